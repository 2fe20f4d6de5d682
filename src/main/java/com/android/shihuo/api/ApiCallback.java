package com.android.shihuo.api;

/**
 * 接口请求回调。出错时 messages 可为空，有内容时第一项是给用户看的说明。
 */
public interface ApiCallback<T> {
	// 请求成功，data 为返回的数据
	void onSuccess(T data);
	// 请求失败
	void onError(String... messages);
}
