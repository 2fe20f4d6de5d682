/*
 * Holds the status int returned after TryApi.submitOrderNum submits or changes a trial order
 * number.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 试用提交订单号
 */
public class DataTryUserSubmitOrderNum {

	@Expose
	private int status; // 提交后状态

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
