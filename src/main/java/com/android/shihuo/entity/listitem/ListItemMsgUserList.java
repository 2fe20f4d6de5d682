/*
 * Gson model for one conversation in the user message list: fid, a type code, an image, a name, a
 * date and content, and the read flag.
 */
package com.android.shihuo.entity.listitem;

import com.google.gson.annotations.Expose;

/**
 * 用户消息
 */
public class ListItemMsgUserList {

	@Expose
	private int fid;
	/**
	 * The class does not check this value, so any number the server sends is kept as it is.
	 */
	@Expose
	private int type; // 1 试用 2 返利
	@Expose
	private String img;
	@Expose
	private String name;
	@Expose
	private String date;
	@Expose
	private String content;
	/**
	 * The server sends 0 or 1; an int field lets Gson read that number directly.
	 */
	@Expose
	private int is_read; // 是否已读 0/1

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public int getIs_read() {
		return is_read;
	}

	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}

}
