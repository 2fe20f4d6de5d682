/*
 * Reacts to date picker changes by enabling the step-three next button and redisplaying the picked
 * date with year, month and day suffixes.
 */
package com.android.shihuo.activity.guide;

import android.widget.DatePicker;

class DateChangeListener implements DatePicker.OnDateChangedListener {

	final UserInfoStep3Activity activity;
	
	DateChangeListener(UserInfoStep3Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.nextButton.setEnabled(true);
		activity.formatDate("年", "月", "日");
	}

}
