/*
 * Receives the result of queryUserInfo. Success posts UserInfoRefreshRunnable on the fragment's
 * handler without using the entity, and an error does nothing, so the panel stays as last
 * rendered.
 */
package com.android.shihuo.fragment;

import com.android.shihuo.api.ApiCallback;
import com.android.shihuo.entity.data.DataUserQueryUserInfo;

class UserInfoCallback implements ApiCallback<DataUserQueryUserInfo>{
	final UserCenterFragment outer;
	
	UserInfoCallback(UserCenterFragment outer){
		this.outer = outer;
	}
	
	@Override
	public void onSuccess(DataUserQueryUserInfo entity) {
		outer.handler.post(new UserInfoRefreshRunnable(this));
	}

	@Override
	public void onError(String... error) {
		
	}
}
