/*
 * Read-only one-based page number and page size; the manager turns page 2 of size 10 into result
 * items 10 to 19.
 */
package com.zentavio.logistics.base.common.utils;

/**
 * 分页参数，页码从1开始
 */
public class SimplePage {

	private int pageNo;

	private int pageSize;

	public SimplePage(int pageNo, int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}
}
