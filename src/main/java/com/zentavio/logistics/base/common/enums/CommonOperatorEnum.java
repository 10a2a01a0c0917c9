/*
 * Names the three operations that the manager's save method dispatches on.
 */
package com.zentavio.logistics.base.common.enums;

/**
 * 通用操作类型
 */
public enum CommonOperatorEnum {
	ADD, MODIFY, DELETE
}
