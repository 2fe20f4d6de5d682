/*
 * Holds the uid, nickname and headimgurl returned after a third-party user's profile is reported.
 * Missing strings stay null and a missing uid reads 0.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 第三方用户信息上报
 */
public class DataUserMsgReport {

	@Expose
	private int uid;
	@Expose
	private String nickname;
	@Expose
	private String headimgurl;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

}
