/*
 * Shows a help screen for the trial process as five rows that fold and unfold one at a time.
 * onCreate binds the rows, their text views and arrow icons, and registers the activity as the
 * click listener for the rows and the back button. onClick then flips one boolean per step, swaps
 * that step's text between a folded and a full string resource, and plays a collapse or expand
 * animation on the step's arrow. onResume and onPause report the page start and end and the
 * session to Umeng analytics.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.shihuo.R;
import com.umeng.analytics.MobclickAgent;

public class TryProcessActivity extends FragmentActivity implements OnClickListener {

	/** 步骤1 */
	private LinearLayout stepOneRow;

	/** 步骤2 */
	private LinearLayout stepTwoRow;

	/** 步骤3 */
	private LinearLayout stepThreeRow;

	/** 步骤4 */
	private LinearLayout stepFourRow;

	/** 步骤5 */
	private LinearLayout stepFiveRow;

	/** 步骤1内容 */
	private TextView stepOneText;

	/** 步骤2内容 */
	private TextView stepTwoText;

	/** 步骤3内容 */
	private TextView stepThreeText;

	/** 步骤4内容 */
	private TextView stepFourText;

	/** 步骤5内容 */
	private TextView stepFiveText;

	/** 内容滚动 */
	private ScrollView contentScrollView;

	/** 展开动画 */
	private Animation expandAnimation;

	/** 折叠动画 */
	private Animation collapseAnimation;

	/** 步骤1图标 */
	private ImageView stepOneArrow;

	/** 步骤2图标 */
	private ImageView stepTwoArrow;

	/** 步骤3图标 */
	private ImageView stepThreeArrow;

	/** 步骤4图标 */
	private ImageView stepFourArrow;

	/** 步骤5图标 */
	private ImageView stepFiveArrow;

	/** 步骤1是否展开 */
	private boolean stepOneExpanded = false;

	/** 步骤2是否展开 */
	private boolean stepTwoExpanded = false;

	/** 步骤3是否展开 */
	private boolean stepThreeExpanded = false;

	/** 步骤4是否展开 */
	private boolean stepFourExpanded = false;

	/** 步骤5是否展开 */
	private boolean stepFiveExpanded = false;

	/**
	 * Every view is looked up by id and cast, so each id in activity_tryprocess must exist with a
	 * matching widget type, or the cast or the later listener call fails here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tryprocess);
		// The back view shares the activity's onClick, where its id leads to finish().
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("试用流程");

		stepOneArrow = (ImageView) findViewById(R.id.stepOneArrow);
		stepTwoArrow = (ImageView) findViewById(R.id.stepTwoArrow);
		stepThreeArrow = (ImageView) findViewById(R.id.stepThreeArrow);
		stepFourArrow = (ImageView) findViewById(R.id.stepFourArrow);
		stepFiveArrow = (ImageView) findViewById(R.id.stepFiveArrow);
		stepOneRow = (LinearLayout) findViewById(R.id.stepOneRow);
		stepTwoRow = (LinearLayout) findViewById(R.id.stepTwoRow);
		stepThreeRow = (LinearLayout) findViewById(R.id.stepThreeRow);
		stepFourRow = (LinearLayout) findViewById(R.id.stepFourRow);
		stepFiveRow = (LinearLayout) findViewById(R.id.stepFiveRow);
		stepOneText = (TextView) findViewById(R.id.stepOneText);
		stepTwoText = (TextView) findViewById(R.id.stepTwoText);
		stepThreeText = (TextView) findViewById(R.id.stepThreeText);
		stepFourText = (TextView) findViewById(R.id.stepFourText);
		stepFiveText = (TextView) findViewById(R.id.stepFiveText);
		contentScrollView = (ScrollView) findViewById(R.id.contentScrollView);

		// All five rows route clicks to onClick, which tells them apart only by view id.
		stepOneRow.setOnClickListener(this);
		stepTwoRow.setOnClickListener(this);
		stepThreeRow.setOnClickListener(this);
		stepFourRow.setOnClickListener(this);
		stepFiveRow.setOnClickListener(this);
	}

	/**
	 * The page name passed here must match the one in onPause, so Umeng can pair page start and
	 * page end for this screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TryProcessActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TryProcessActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Each step case follows one pattern: if the step's flag is true, show the folded text, clear
	 * the flag and play the collapse animation; otherwise show the full text, set the flag and
	 * play the expand animation. No case touches any other step's state, so several steps can be
	 * open at once.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.stepOneRow:
			// A true flag means the full text is showing, so this tap folds it.
			if (stepOneExpanded) {
				stepOneText.setText(R.string.tryprocesss_tip_folded);
				// The ternary just negates the flag; in this branch it always becomes false.
				stepOneExpanded = stepOneExpanded ? false : true;
				// A new Animation is loaded on every tap and overwrites the shared field, so the
				// field only holds the one most recently loaded.
				collapseAnimation = AnimationUtils.loadAnimation(
						TryProcessActivity.this, R.anim.collapse);
				if (collapseAnimation != null) {
					stepOneArrow.startAnimation(collapseAnimation);
				}
			} else {
				// Flags start false, so the first tap on a row lands here and shows the full text.
				stepOneText.setText(R.string.tryprocesss_tip);
				// In this branch the flag always becomes true, so the next tap on this row takes
				// the collapse branch.
				stepOneExpanded = stepOneExpanded ? false : true;
				expandAnimation = AnimationUtils.loadAnimation(
						TryProcessActivity.this, R.anim.expand);
				if (expandAnimation != null) {
					stepOneArrow.startAnimation(expandAnimation);
				}
			}
			break;
		// Step two mirrors step one, using the resulttip pair of strings.
		case R.id.stepTwoRow:
			if (stepTwoExpanded) {
				stepTwoText.setText(R.string.tryprocesss_resulttip_folded);
				stepTwoExpanded = stepTwoExpanded ? false : true;
				collapseAnimation = AnimationUtils.loadAnimation(
						TryProcessActivity.this, R.anim.collapse);
				if (collapseAnimation != null) {
					stepTwoArrow.startAnimation(collapseAnimation);
				}
			} else {
				stepTwoText.setText(R.string.tryprocesss_resulttip);
				stepTwoExpanded = stepTwoExpanded ? false : true;
				expandAnimation = AnimationUtils.loadAnimation(
						TryProcessActivity.this, R.anim.expand);
				if (expandAnimation != null) {
					stepTwoArrow.startAnimation(expandAnimation);
				}
			}
			break;
		// Step three mirrors step one, using the receivetip pair of strings.
		case R.id.stepThreeRow:
			if (stepThreeExpanded) {
				stepThreeText.setText(R.string.tryprocesss_receivetip_folded);
				stepThreeExpanded = stepThreeExpanded ? false : true;
				collapseAnimation = AnimationUtils.loadAnimation(
						TryProcessActivity.this, R.anim.collapse);
				if (collapseAnimation != null) {
					stepThreeArrow.startAnimation(collapseAnimation);
				}
			} else {
				stepThreeText.setText(R.string.tryprocesss_receivetip);
				stepThreeExpanded = stepThreeExpanded ? false : true;
				expandAnimation = AnimationUtils.loadAnimation(
						TryProcessActivity.this, R.anim.expand);
				if (expandAnimation != null) {
					stepThreeArrow.startAnimation(expandAnimation);
				}
			}
			break;
		// Step four mirrors step one, using the usetip pair of strings.
		case R.id.stepFourRow:
			if (stepFourExpanded) {
				stepFourText.setText(R.string.tryprocesss_usetip_folded);
				stepFourExpanded = stepFourExpanded ? false : true;
				collapseAnimation = AnimationUtils.loadAnimation(
						TryProcessActivity.this, R.anim.collapse);
				if (collapseAnimation != null) {
					stepFourArrow.startAnimation(collapseAnimation);
				}
			} else {
				stepFourText.setText(R.string.tryprocesss_usetip);
				stepFourExpanded = stepFourExpanded ? false : true;
				expandAnimation = AnimationUtils.loadAnimation(
						TryProcessActivity.this, R.anim.expand);
				if (expandAnimation != null) {
					stepFourArrow.startAnimation(expandAnimation);
				}
			}
			break;
		// Step five uses the resulttip_1 pair, which is separate from step two's resulttip pair,
		// so changing one string does not change the other.
		case R.id.stepFiveRow:
			if (stepFiveExpanded) {
				stepFiveText.setText(R.string.tryprocesss_resulttip_1_folded);
				stepFiveExpanded = stepFiveExpanded ? false : true;
				collapseAnimation = AnimationUtils.loadAnimation(
						TryProcessActivity.this, R.anim.collapse);
				if (collapseAnimation != null) {
					stepFiveArrow.startAnimation(collapseAnimation);
				}
			} else {
				stepFiveText.setText(R.string.tryprocesss_resulttip_1);
				stepFiveExpanded = stepFiveExpanded ? false : true;
				expandAnimation = AnimationUtils.loadAnimation(
						TryProcessActivity.this, R.anim.expand);
				if (expandAnimation != null) {
					stepFiveArrow.startAnimation(expandAnimation);
				}
			}
			break;
		}
	}

}
