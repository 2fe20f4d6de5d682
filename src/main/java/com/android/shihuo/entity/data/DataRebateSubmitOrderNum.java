/*
 * Holds the status int the server returns after a rebate order number is submitted; if absent, it
 * reads 0.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 返利提交订单号
 */
public class DataRebateSubmitOrderNum {

	@Expose
	private int status; // 提交后状态

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
