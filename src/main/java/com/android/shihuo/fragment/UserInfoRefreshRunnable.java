/*
 * Re-renders the user-centre panel from stored data when run on the fragment's handler.
 */
package com.android.shihuo.fragment;

class UserInfoRefreshRunnable implements Runnable{
	final UserInfoCallback outer;
	
	UserInfoRefreshRunnable(UserInfoCallback outer){
		this.outer = outer;
	}
	
	@Override
	public void run() {
		outer.outer.refreshUserInfo();
	}
}
