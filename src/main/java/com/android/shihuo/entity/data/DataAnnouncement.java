/*
 * Holds an announcement's content and its timestramp string; Gson leaves either one null when its
 * key is absent.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 公告
 */
public class DataAnnouncement {

	@Expose
	private String content; // 公告内容
	@Expose
	private String timestramp; // 时间戳，变化时才显示

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTimestramp() {
		return timestramp;
	}

	public void setTimestramp(String timestramp) {
		this.timestramp = timestramp;
	}

}
