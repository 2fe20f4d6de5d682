/*
 * Gson data holder for the user profile report. It carries hobbies as a String array, a gender
 * code, constellation, phone, two shop account names, nickname and qq.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 用户信息上报
 */
public class DataUserInfoReport {

	/**
	 * Gson leaves hobby null when the key is absent. getHobby returns the stored array itself, so
	 * changes made through it alter this object.
	 */
	@Expose
	private String[] hobby; // 爱好
	/**
	 * Gender 1 is male and 2 is female; a missing key reads 0, which matches neither.
	 */
	@Expose
	private int gender; // 性别 1 男 2 女
	@Expose
	private String constellation; // 星座
	@Expose
	private String phone;
	@Expose
	private String tb_account; // 淘宝账号
	@Expose
	private String jd_account; // 京东账号
	@Expose
	private String nickname;
	@Expose
	private String qq;

	public String[] getHobby() {
		return hobby;
	}

	public void setHobby(String[] hobby) {
		this.hobby = hobby;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTb_account() {
		return tb_account;
	}

	public void setTb_account(String tb_account) {
		this.tb_account = tb_account;
	}

	public String getJd_account() {
		return jd_account;
	}

	public void setJd_account(String jd_account) {
		this.jd_account = jd_account;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

}
