/*
 * Holds the single status int returned after a rebate appeal; a missing key reads as 0.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 返利申诉
 */
public class DataRebateAppeal {

	@Expose
	private int status; // 申诉后状态

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
