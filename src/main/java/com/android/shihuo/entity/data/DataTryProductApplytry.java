/*
 * Holds the result of a trial application as two int counters, apply and over, which Gson leaves
 * at 0 when absent.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 试用申请
 */
public class DataTryProductApplytry {

	@Expose
	private int apply;
	@Expose
	private int over;
	public int getApply() {
		return apply;
	}
	public void setApply(int apply) {
		this.apply = apply;
	}
	public int getOver() {
		return over;
	}
	public void setOver(int over) {
		this.over = over;
	}
	
	 
}
