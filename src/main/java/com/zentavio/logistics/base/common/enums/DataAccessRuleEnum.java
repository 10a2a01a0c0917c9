package com.zentavio.logistics.base.common.enums;

/**
 * 数据权限规则
 */
public enum DataAccessRuleEnum {
	/** 组织权限 */
	ORGAN
}
