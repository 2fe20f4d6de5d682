/*
 * Shows the help menu screen and sends taps to the five help pages. onCreate inflates the layout.
 * initViews then sets the title and registers this activity as the click listener on the back area
 * and on each menu row, so onClick is the single place where taps are handled. The screen keeps no
 * state of its own, and resume and pause only report the page to Umeng analytics.
 */
package com.android.shihuo.activity.helpcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.android.shihuo.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 帮助中心
 * 点击跳转相应分页
 * 
 *
 */
public class HelpCenterActivity extends FragmentActivity implements OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_helpcenter);
		
		// Must run after setContentView, because every findViewById in initViews looks up views in
		// the layout that was just inflated.
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The same page name goes to onPageEnd in onPause, so each visible span is recorded under
		// one name.
		MobclickAgent.onPageStart("HelpCenterActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HelpCenterActivity");
		MobclickAgent.onPause(this);
	}
	
	private void initViews() {
		findViewById(R.id.title_btn_leftLayout).setOnClickListener(this);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("帮助中心");
		
		findViewById(R.id.item_trytmall_layout).setOnClickListener(this);
		findViewById(R.id.item_tryjd_layout).setOnClickListener(this);
		findViewById(R.id.item_rebate_layout).setOnClickListener(this);
		findViewById(R.id.item_mustread_layout).setOnClickListener(this);
		findViewById(R.id.item_QA_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each row id maps to one explicit Intent for its page. finish on the back area returns to
		// whatever started this screen. Ids with no case reach default and do nothing.
		switch (v.getId()) {
		case R.id.title_btn_leftLayout:
			finish();
			break;
		case R.id.item_trytmall_layout:
			startActivity(new Intent(HelpCenterActivity.this,
					TryTmallProcessActivity.class));
			break;
		case R.id.item_tryjd_layout:
			startActivity(new Intent(HelpCenterActivity.this,
					TryJDProcessActivity.class));
			break;
		case R.id.item_rebate_layout:
			startActivity(new Intent(HelpCenterActivity.this,
					RebateProcessActivity.class));
			break;
		case R.id.item_mustread_layout:
			startActivity(new Intent(HelpCenterActivity.this,
					MustReadActivity.class));
			break;
		case R.id.item_QA_layout:
			startActivity(new Intent(HelpCenterActivity.this,
					QAActivity.class));
			break;
		default:
			break;
		}
	}

}
