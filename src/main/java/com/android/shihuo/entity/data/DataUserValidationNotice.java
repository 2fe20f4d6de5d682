/*
 * Gson model for the verification notice reply, holding only the notice text in content.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * 认证说明
 */
public class DataUserValidationNotice {

	@Expose
	private String content; // 说明文字

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
