/*
 * Gson model for one broadcast message: title, date, body text and image, all kept as strings.
 */
package com.android.shihuo.entity.listitem;

import com.google.gson.annotations.Expose;

/**
 * 广播消息
 */
public class ListItemMsgBroList {

	@Expose
	private String title;
	/**
	 * The date stays the server's string, and nothing in this class parses or checks it.
	 */
	@Expose
	private String date;
	@Expose
	private String content;
	@Expose
	private String img;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
