/*
 * Holds the token refresh reply as Gson fills it: a new access token, a new refresh token, and an
 * int lifetime for each.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 刷新token
 */
public class DataUserRefreshToken {

	/**
	 * The access token itself; expires_in below is its lifetime exactly as the server sends it.
	 */
	@Expose
	private String token;
	@Expose
	private int expires_in;
	/**
	 * The refresh token is a separate string, with its own lifetime in refresh_expires_in.
	 */
	@Expose
	private String refresh_token;
	@Expose
	private int refresh_expires_in;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(int expires_in) {
		this.expires_in = expires_in;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public int getRefresh_expires_in() {
		return refresh_expires_in;
	}

	public void setRefresh_expires_in(int refresh_expires_in) {
		this.refresh_expires_in = refresh_expires_in;
	}

}
