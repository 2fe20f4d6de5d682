/*
 * Gson model for one system message: its id mid, its title, date, content and image, and is_read,
 * the read flag the server sends as 0 or 1.
 */
package com.android.shihuo.entity.listitem;

import com.google.gson.annotations.Expose;

/**
 * 系统消息
 */
public class ListItemMsgSysList {

	@Expose
	private int mid; // 消息id
	@Expose
	private String title;
	@Expose
	private String date;
	@Expose
	private String content;
	@Expose
	private String img;
	/**
	 * Kept as an int because Gson reads a JSON 0 or 1 into an int, where a boolean field would not
	 * accept a number.
	 */
	@Expose
	private int is_read; // 是否已读 0/1

	public int getMid() {
		return mid;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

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

	public int getIs_read() {
		return is_read;
	}

	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}

}
