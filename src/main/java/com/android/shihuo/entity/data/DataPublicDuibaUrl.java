/*
 * Carries one link string, the login-free address, read from a reply's data object.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 兑吧地址
 */
public class DataPublicDuibaUrl {

	@Expose
	private String link; // 免登录地址

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
