/*
 * Shows three collapsible rule sections whose headers switch a status label and animate an arrow.
 * onCreate caches the arrow, header and status views of each section and makes this activity the
 * click listener for the headers and the back area. Each section keeps its own expanded flag.
 * onClick reads that flag to pick a branch, swaps the label text, flips the flag and starts an
 * arrow animation. The two Animation fields are shared by all sections and reloaded on every tap.
 */
package com.android.shihuo.activity.helpcenter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.shihuo.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 帮助中心---必读活动规则
 *
 */
public class MustReadActivity extends FragmentActivity implements OnClickListener{
	
	private ImageView firstArrow;
	private ImageView  secondArrow;
	private ImageView  thirdArrow;
	
	private LinearLayout firstHeader;
	private LinearLayout secondHeader;
	private LinearLayout thirdHeader;
	
	private TextView firstStatus;
	private TextView  secondStatus;
	private TextView  thirdStatus;
	
	/**
	 * Each flag starts false, so the first tap on a header takes the expand branch. The flags are
	 * kept only in these fields, so a recreated activity starts them at false again, along with
	 * freshly inflated views.
	 */
	private boolean firstExpanded = false;
	private boolean secondExpanded = false;
	private boolean thirdExpanded = false;
	
	/**
	 * Holds the animation most recently loaded for any section. A tap on another header replaces
	 * the object rather than reusing it.
	 */
	private Animation expandAnimation;
	private Animation collapseAnimation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mustread);
		
		findViewById(R.id.title_btn_leftLayout).setOnClickListener(this);
		TextView tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText("必读规则");
		
		firstArrow = (ImageView) findViewById(R.id.mustread_arrow1);
		secondArrow = (ImageView) findViewById(R.id.mustread_arrow2);
		thirdArrow = (ImageView) findViewById(R.id.mustread_arrow3);
		
		firstHeader = (LinearLayout) findViewById(R.id.mustread_header1);
		secondHeader = (LinearLayout) findViewById(R.id.mustread_header2);
		thirdHeader = (LinearLayout) findViewById(R.id.mustread_header3);
		
		firstStatus = (TextView) findViewById(R.id.item_status1);
		secondStatus = (TextView)findViewById(R.id.item_status2);
		thirdStatus = (TextView) findViewById(R.id.item_status3);
		
		firstHeader.setOnClickListener(this);
		secondHeader.setOnClickListener(this);
		thirdHeader.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MustReadActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MustReadActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_leftLayout:
			finish();
			break;
		case R.id.mustread_header1:
			// Trace: with the flag false, the first tap sets pack_up, sets the flag true and plays
			// roate_00. The second tap sets explain, sets the flag false and plays roate_180. The
			// label and arrow stay in step with the flag only while every change goes through this
			// branch.
			if(firstExpanded){
				firstStatus.setText(R.string.explain);
				firstExpanded = false;
				
				collapseAnimation = AnimationUtils.loadAnimation(MustReadActivity.this, R.anim.roate_180);
				// The animation starts only when loading returned an object. Otherwise the label
				// and flag still change without motion.
				if(collapseAnimation != null){
					firstArrow.startAnimation(collapseAnimation);
				}
			}else{
				firstStatus.setText(R.string.pack_up);
				firstExpanded = true;
				
				expandAnimation = AnimationUtils.loadAnimation(MustReadActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					firstArrow.startAnimation(expandAnimation);
				}
			}
			break;
		// Sections two and three repeat the same toggle, each against its own flag, label and
		// arrow.
		case R.id.mustread_header2:
			if(secondExpanded){
				secondStatus.setText(R.string.explain);
				secondExpanded = false;
				
				collapseAnimation = AnimationUtils.loadAnimation(MustReadActivity.this, R.anim.roate_180);
				if(collapseAnimation != null){
					secondArrow.startAnimation(collapseAnimation);
				}
			}else{
				secondStatus.setText(R.string.pack_up);
				secondExpanded = true;
				
				expandAnimation = AnimationUtils.loadAnimation(MustReadActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					secondArrow.startAnimation(expandAnimation);
				}
			}
			break;
		case R.id.mustread_header3:
			if(thirdExpanded){
				thirdStatus.setText(R.string.explain);
				thirdExpanded = false;
				
				collapseAnimation = AnimationUtils.loadAnimation(MustReadActivity.this, R.anim.roate_180);
				if(collapseAnimation != null){
					thirdArrow.startAnimation(collapseAnimation);
				}
			}else{
				thirdStatus.setText(R.string.pack_up);
				thirdExpanded = true;
				
				expandAnimation = AnimationUtils.loadAnimation(MustReadActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					thirdArrow.startAnimation(expandAnimation);
				}
			}
			break;
		default:break;
		}
	}

}
