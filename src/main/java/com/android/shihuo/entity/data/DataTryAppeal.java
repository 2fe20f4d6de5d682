/*
 * Holds the status int returned after a trial appeal; it is the payload type of
 * TryApi.submitAppeal's callback.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 试用申诉
 */
public class DataTryAppeal {

	@Expose
	private int status; // 申诉后状态

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
