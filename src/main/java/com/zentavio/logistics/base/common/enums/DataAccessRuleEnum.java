/*
 * Data access rules; ORGAN makes owner-scoped queries also match on organCode.
 */
package com.zentavio.logistics.base.common.enums;

/**
 * 数据权限规则，ORGAN为组织权限
 */
public enum DataAccessRuleEnum {
	ORGAN
}
