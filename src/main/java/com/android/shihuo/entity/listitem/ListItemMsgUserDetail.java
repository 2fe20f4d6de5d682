/*
 * Gson model for one entry of a user message thread, a date string and its content;
 * UserDetailCallback stores the list in SessionData.
 */
package com.android.shihuo.entity.listitem;

import com.google.gson.annotations.Expose;

/**
 * 用户消息详情
 */
public class ListItemMsgUserDetail {

	@Expose
	private String date;
	@Expose
	private String content;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
