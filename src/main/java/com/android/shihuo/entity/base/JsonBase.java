/*
 * Generic envelope for a server reply: status code c (0 means success, as TryProductDetailListener
 * checks), message msg, and a payload data whose type is T.
 */
package com.android.shihuo.entity.base;

import com.google.gson.annotations.Expose;

/**
 * 接口返回基类：{"c":状态码, "msg":说明, "data":数据}
 */
public class JsonBase<T> {

	@Expose
	private int c; // 状态码，0 为成功
	@Expose
	private String msg; // 说明
	@Expose
	private T data; // 数据

	public int getC() {
		return c;
	}

	public void setC(int c) {
		this.c = c;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
