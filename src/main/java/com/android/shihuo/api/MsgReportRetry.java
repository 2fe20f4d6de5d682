/*
 * Resends the message report with the exact arguments its listener kept after a token refresh, or
 * reports the refresh failure to the same callback.
 */
package com.android.shihuo.api;

class MsgReportRetry implements RefreshRetryCallback {
	final MsgReportListener parent;
	MsgReportRetry(MsgReportListener parent){
		this.parent = parent;
	}

	@Override
	public void retry() {
		ServerApi.reportWeiboUser(parent.context, parent.phone, parent.msgType,
				parent.page, parent.pageSize, parent.title, parent.content,
				parent.link, parent.extra, parent.sign, parent.callback);
	}

	@Override
	public void onRefreshFailed() {
		parent.callback.onError("刷新token出错");
	}
}
