/*
 * Checked exception the manager throws, wrapping the underlying cause with a message.
 */
package com.zentavio.logistics.base.common.exception;

/**
 * 业务管理层异常
 */
public class ManagerException extends Exception {

	public ManagerException(String message, Throwable cause) {
		super(message, cause);
	}
}
