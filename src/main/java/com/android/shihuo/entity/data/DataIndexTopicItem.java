package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 首页专题项
 */
public class DataIndexTopicItem {

	@Expose
	private String img; // 图片
	@Expose
	private String link; // action:// 链接
	@Expose
	private String title; // 标题

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
