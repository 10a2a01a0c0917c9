/*
 * Holds the owner and organ codes that scoped queries turn into ownerCode and organCode match
 * conditions; models can extend it to expose both as properties.
 */
package com.zentavio.logistics.base.common.model;

/**
 * 拥有者信息
 */
public class AuthorityParams {

	private String ownerCode;

	private String organCode;

	public String getOwnerCode() {
		return ownerCode;
	}

	public void setOwnerCode(String ownerCode) {
		this.ownerCode = ownerCode;
	}

	public String getOrganCode() {
		return organCode;
	}

	public void setOrganCode(String organCode) {
		this.organCode = organCode;
	}
}
