package com.android.shihuo.api;

/**
 * 无返回数据的操作回调
 */
public interface ActionCallback {
	// 操作成功
	void onSuccess();
	// 操作失败，message 为给用户看的说明
	void onError(String message);
	// 操作失败，没有说明
	void onFailed();
}
