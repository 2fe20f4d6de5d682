package com.android.shihuo.entity.listitem;

import com.google.gson.annotations.Expose;

/**
 * 首页banner
 */
public class ListItemIndexBanners {

	@Expose
	private String img;
	@Expose
	private String link; // action:// 链接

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

}
