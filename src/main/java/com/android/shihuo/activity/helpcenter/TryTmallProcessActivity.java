/*
 * Shows a help page of five collapsible steps, each made of a clickable header, a text view and an
 * arrow image. onCreate binds the views and registers the activity as click listener for the back
 * button and every header. onClick then switches a step's text between its collapsed and expanded
 * string resources and rotates its arrow. Each step keeps its own boolean flag, so steps open and
 * close independently of one another. onResume and onPause report page start and end to the Umeng
 * analytics agent.
 */
package com.android.shihuo.activity.helpcenter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.shihuo.R;
import com.umeng.analytics.MobclickAgent;

public class TryTmallProcessActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Headers are the click targets; the clicked header's id picks the step in onClick.
	 */
	private LinearLayout step1Header;
	private LinearLayout step2Header;
	private LinearLayout step3Header;
	private LinearLayout step4Header;
	private LinearLayout step5Header;
	
	/**
	 * Each text view's content is swapped between the collapsed and expanded string of its step.
	 */
	private TextView step1Text;
	private TextView step2Text;
	private TextView step3Text;
	private TextView step4Text;
	private TextView step5Text;
	
	/**
	 * Arrows turn 0 to 180 degrees on expand and 180 to 360 on collapse.
	 */
	private ImageView step1Arrow;
	private ImageView step2Arrow;
	private ImageView step3Arrow;
	private ImageView step4Arrow;
	private ImageView step5Arrow;
	
	private ScrollView scrollView;
	
	/**
	 * Hold only the most recently loaded animation; each click loads a new one, so nothing carries
	 * over between clicks.
	 */
	private Animation expandAnimation;
	private Animation collapseAnimation;
	
	/**
	 * True while the step shows its expanded text; all start false, so the first click on any
	 * header expands it.
	 */
	private boolean step1Expanded = false;
	private boolean step2Expanded = false;
	private boolean step3Expanded = false;
	private boolean step4Expanded = false;
	private boolean step5Expanded = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before the findViewById calls below, or every lookup would
		// return null.
		setContentView(R.layout.activity_try_tmall_process);
		findViewById(R.id.header_common_back_layout).setOnClickListener(this);
		((TextView)findViewById(R.id.header_text_center)).setText("淘宝天猫试用流程");
		// The casts require the layout to declare these ids with these view types; a mismatch
		// throws ClassCastException here.
		step1Arrow = (ImageView) findViewById(R.id.iv_step1_arrow);
		step2Arrow = (ImageView) findViewById(R.id.iv_step2_arrow);
		step3Arrow = (ImageView) findViewById(R.id.iv_step3_arrow);
		step4Arrow = (ImageView) findViewById(R.id.iv_step4_arrow);
		step5Arrow = (ImageView) findViewById(R.id.iv_step5_arrow);
		step1Header = (LinearLayout) findViewById(R.id.ll_step1_header);
		step2Header = (LinearLayout) findViewById(R.id.ll_step2_header);
		step3Header = (LinearLayout) findViewById(R.id.ll_step3_header);
		step4Header = (LinearLayout) findViewById(R.id.ll_step4_header);
		step5Header = (LinearLayout) findViewById(R.id.ll_step5_header);
		step1Text = (TextView) findViewById(R.id.tv_step1_text);
		step2Text = (TextView) findViewById(R.id.tv_step2_text);
		step3Text = (TextView) findViewById(R.id.tv_step3_text);
		step4Text = (TextView) findViewById(R.id.tv_step4_text);
		step5Text = (TextView) findViewById(R.id.tv_step5_text);
		scrollView = (ScrollView) findViewById(R.id.sv);
		// Registering this activity on every header routes all their clicks through the single
		// switch in onClick.
		step1Header.setOnClickListener(this);
		step2Header.setOnClickListener(this);
		step3Header.setOnClickListener(this);
		step4Header.setOnClickListener(this);
		step5Header.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name here matches the one in onPause so the analytics agent can pair start and
		// end.
		MobclickAgent.onPageStart("TryTmallProcessActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TryTmallProcessActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; any id not listed reaches default and is ignored.
		switch (v.getId()) {
		case R.id.header_common_back_layout:
			finish();
			break;
		case R.id.ll_step1_header:
			// Example: the first click sees false, shows the expanded text, sets the flag true and
			// turns the arrow 0 to 180; the second click sees true, restores the collapsed text,
			// sets false and turns it 180 to 360.
			if(step1Expanded) {
				step1Text.setText(R.string.step1_text_collapsed);
				step1Expanded = !step1Expanded;
				collapseAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_180_to_360);
				// The arrow is animated only when the animation resource loaded.
				if(collapseAnimation != null) {
					step1Arrow.startAnimation(collapseAnimation);
				}
			}else {
				step1Text.setText(R.string.step1_text_expanded);
				step1Expanded = !step1Expanded;
				expandAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_0_to_180);
				if(expandAnimation != null) {
					step1Arrow.startAnimation(expandAnimation);
				}
			}
			break;
		// Steps 2 to 5 repeat the step 1 logic with their own flag, text and arrow, so a change to
		// one case has to be copied to the others.
		case R.id.ll_step2_header:
			if(step2Expanded) {
				step2Text.setText(R.string.step2_text_collapsed);
				step2Expanded = !step2Expanded;
				collapseAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_180_to_360);
				if(collapseAnimation != null) {
					step2Arrow.startAnimation(collapseAnimation);
				}
			}else {
				step2Text.setText(R.string.step2_text_expanded);
				step2Expanded = !step2Expanded;
				expandAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_0_to_180);
				if(expandAnimation != null) {
					step2Arrow.startAnimation(expandAnimation);
				}
			}
			break;
		case R.id.ll_step3_header:
			if(step3Expanded) {
				step3Text.setText(R.string.step3_text_collapsed);
				step3Expanded = !step3Expanded;
				collapseAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_180_to_360);
				if(collapseAnimation != null) {
					step3Arrow.startAnimation(collapseAnimation);
				}
			}else {
				step3Text.setText(R.string.step3_text_expanded);
				step3Expanded = !step3Expanded;
				expandAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_0_to_180);
				if(expandAnimation != null) {
					step3Arrow.startAnimation(expandAnimation);
				}
			}
			break;
		case R.id.ll_step4_header:
			if(step4Expanded) {
				step4Text.setText(R.string.step4_text_collapsed);
				step4Expanded = !step4Expanded;
				collapseAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_180_to_360);
				if(collapseAnimation != null) {
					step4Arrow.startAnimation(collapseAnimation);
				}
			}else {
				step4Text.setText(R.string.step4_text_expanded);
				step4Expanded = !step4Expanded;
				expandAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_0_to_180);
				if(expandAnimation != null) {
					step4Arrow.startAnimation(expandAnimation);
				}
			}
			break;
		case R.id.ll_step5_header:
			if(step5Expanded) {
				step5Text.setText(R.string.step5_text_collapsed);
				step5Expanded = !step5Expanded;
				collapseAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_180_to_360);
				if(collapseAnimation != null) {
					step5Arrow.startAnimation(collapseAnimation);
				}
			}else {
				step5Text.setText(R.string.step5_text_expanded);
				step5Expanded = !step5Expanded;
				expandAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_0_to_180);
				if(expandAnimation != null) {
					step5Arrow.startAnimation(expandAnimation);
				}
			}
			break;
	
		default:
			break;
		}
	}
	
	
}
