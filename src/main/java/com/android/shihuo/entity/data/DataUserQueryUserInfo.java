/*
 * Gson data holder for the queried user profile. It holds the id, nickname, avatar URL, unread
 * message count, hobbies, gender, constellation, phone, two shop account names, frozen and usable
 * balances, and qq. Unlike DataUserLoginAndRegister, it carries no token fields. Each getter and
 * setter reads or writes one field.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 用户信息
 */
public class DataUserQueryUserInfo {

	@Expose
	private int uid;
	@Expose
	private String nickname;
	@Expose
	private String headimgurl; // 头像
	@Expose
	private int message_to_read; // 未读消息数
	/**
	 * getHobby returns the stored array itself, not a copy, so a caller that edits it changes this
	 * object.
	 */
	@Expose
	private String[] hobby; // 爱好
	/**
	 * gender is a bare int here; DataUserInfoReport notes 1 as male and 2 as female.
	 */
	@Expose
	private int gender; // 性别
	@Expose
	private String constellation; // 星座
	@Expose
	private String phone;
	@Expose
	private String tb_account; // 淘宝账号
	@Expose
	private String jd_account; // 京东账号
	/**
	 * Both balances are floats; a missing key reads 0.0, so an absent balance shows as zero rather
	 * than unknown.
	 */
	@Expose
	private float disable_account; // 冻结金额
	@Expose
	private float enable_account; // 可用金额
	@Expose
	private String qq;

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

	public int getMessage_to_read() {
		return message_to_read;
	}

	public void setMessage_to_read(int message_to_read) {
		this.message_to_read = message_to_read;
	}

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

	public float getDisable_account() {
		return disable_account;
	}

	public void setDisable_account(float disable_account) {
		this.disable_account = disable_account;
	}

	public float getEnable_account() {
		return enable_account;
	}

	public void setEnable_account(float enable_account) {
		this.enable_account = enable_account;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

}
