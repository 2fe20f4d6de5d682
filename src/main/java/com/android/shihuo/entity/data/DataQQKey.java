/*
 * Holds a single key string from a reply's data object; an absent key leaves it null.
 */
package com.android.shihuo.entity.data;

import com.google.gson.annotations.Expose;

/**
 * QQ key
 */
public class DataQQKey {

	@Expose
	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
