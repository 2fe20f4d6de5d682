package com.android.shihuo.api;

/**
 * Resends the user info report with the arguments and callback the listener captured.
 */
class UserInfoReportRetry implements RefreshRetryCallback{
	final UserInfoReportListener parent;
	UserInfoReportRetry(UserInfoReportListener parent){
		this.parent = parent;
	}

	@Override
	public void retry() {
		ServerApi.reportUserInfo(parent.context, parent.category,
				parent.nickName, parent.userHead, parent.gender,
				parent.birthday, parent.city, parent.signature,
				parent.taobaoAccount, parent.callback);
	}

	@Override
	public void onRefreshFailed() {
	}
}
