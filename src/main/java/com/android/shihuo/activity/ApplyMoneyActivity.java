/*
 * Shows the refund-request page: onCreate inflates the layout, sets the title text and registers
 * this activity as the click listener for the back, submit and cancel buttons. onResume and
 * onPause report the page start and end to MobclickAgent.
 */
package com.android.shihuo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.android.shihuo.R;
import com.umeng.analytics.MobclickAgent;

public class ApplyMoneyActivity extends FragmentActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_money);
		findViewById(R.id.back).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("申请返款");
		findViewById(R.id.submit_button).setOnClickListener(this);
		findViewById(R.id.cancel_button).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here pairs with onPageEnd in onPause under the same page name, so each visit
		// to this screen is timed.
		MobclickAgent.onPageStart("ApplyMoneyActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ApplyMoneyActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closes the activity and returns to the previous screen.
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

}
