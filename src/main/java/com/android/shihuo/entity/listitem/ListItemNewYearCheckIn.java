/*
 * Gson model for the New Year check-in, holding only the streak length in days.
 */
package com.android.shihuo.entity.listitem;

import com.google.gson.annotations.Expose;

/**
 * 签到
 */
public class ListItemNewYearCheckIn {

	@Expose
	private int days; // 连续签到天数

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

}
