/*
 * Resends the user-info report with the exact fields its listener kept after a token refresh; a
 * failed refresh becomes an error message, skipped when there is no callback.
 */
package com.android.shihuo.api;

class UserInfoReportRetry implements RefreshRetryCallback{
	final UserInfoReportListener parent;
	UserInfoReportRetry(UserInfoReportListener parent){
		this.parent = parent;
	}

	@Override
	public void retry() {
		ServerApi.reportUserInfo(parent.context, parent.gender,
				parent.hobby, parent.birthday, parent.phone,
				parent.tbAccount, parent.jdAccount, parent.nickname,
				parent.qq, parent.callback);
	}

	@Override
	public void onRefreshFailed() {
		if (parent.callback != null) parent.callback.onError("刷新token出错");
	}
}
