/*
 * Shows four collapsible steps of the rebate process, each made of a header, a text view and an
 * arrow. onCreate binds the four groups through the ids header1 to header4, item_text1 to
 * item_text4 and item_arrow1 to item_arrow4. It also registers this activity for header and back
 * taps. onClick toggles the tapped step: it swaps the text between a rebate_process_hint and a
 * rebate_process_text string, inverts that step's flag and plays a newly loaded arrow animation.
 * The steps share only the two Animation fields.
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

/**
 * 帮助中心----返利流程
 * 
 *
 */
public class RebateProcessActivity extends FragmentActivity implements OnClickListener {
	
	/**
	 * Overwritten on every tap by whichever step was clicked, so no step keeps its own animation
	 * object.
	 */
	private Animation expandAnimation;
	private Animation collapseAnimation;
	
	private ImageView itemArrow1;
	private ImageView itemArrow2;
	private ImageView itemArrow3;
	private ImageView itemArrow4;
	
	private TextView itemText1;
	private TextView itemText2;
	private TextView itemText3;
	private TextView itemText4;
	
	private LinearLayout itemHeader1;
	private LinearLayout itemHeader2;
	private LinearLayout itemHeader3;
	private LinearLayout itemHeader4;
	
	private ScrollView     contentScroll;
	
	/**
	 * Start false, so the first tap on a step writes its text string. As plain fields, they reset
	 * along with the views when the activity is recreated.
	 */
	private boolean itemExpanded1 = false;
	private boolean itemExpanded2 = false;
	private boolean itemExpanded3 = false;
	private boolean itemExpanded4 = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rebate_process);
		
		findViewById(R.id.title_btn_leftLayout).setOnClickListener(this);
		TextView tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText("返利流程");
		
		// The ids item_arrowN, headerN and item_textN are the same names TryJDProcessActivity
		// uses. Each activity looks them up in its own layout, so the numbering in
		// activity_rebate_process must match these fields.
		itemArrow1 = (ImageView) findViewById(R.id.item_arrow1);
		itemArrow2 = (ImageView) findViewById(R.id.item_arrow2);
		itemArrow3 = (ImageView) findViewById(R.id.item_arrow3);
		itemArrow4 = (ImageView) findViewById(R.id.item_arrow4);
		
		itemHeader1 = (LinearLayout) findViewById(R.id.header1);
		itemHeader2 = (LinearLayout) findViewById(R.id.header2);
		itemHeader3 = (LinearLayout) findViewById(R.id.header3);
		itemHeader4 = (LinearLayout) findViewById(R.id.header4);
		
		itemText1 = (TextView) findViewById(R.id.item_text1);
		itemText2 = (TextView) findViewById(R.id.item_text2);
		itemText3 = (TextView) findViewById(R.id.item_text3);
		itemText4 = (TextView) findViewById(R.id.item_text4);
		
		contentScroll = (ScrollView) findViewById(R.id.process_content_scroll);
		
		itemHeader1.setOnClickListener(this);
		itemHeader2.setOnClickListener(this);
		itemHeader3.setOnClickListener(this);
		itemHeader4.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RebateProcessActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RebateProcessActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_leftLayout:
			finish();
			break;
		case R.id.header1:
			// Step 1's strings have no numeric suffix, rebate_process_hint and
			// rebate_process_text, while steps 2 to 4 append their number.
			if(itemExpanded1){
				itemText1.setText(R.string.rebate_process_hint);
				// The negation flips the flag. In this branch it always gives false, just as the
				// expand branch's negation always gives true.
				itemExpanded1 = !itemExpanded1;
				
				collapseAnimation = AnimationUtils.loadAnimation(RebateProcessActivity.this, R.anim.roate_180);
				// The animation starts only if loading returned an object. The text and flag
				// change even when no animation runs.
				if(collapseAnimation != null){
					itemArrow1.startAnimation(collapseAnimation);
				}
			}else{
				// Trace: the first tap, with the flag false, shows rebate_process_text and plays
				// roate_00. The second tap shows rebate_process_hint and plays roate_180.
				itemText1.setText(R.string.rebate_process_text);
				itemExpanded1 = !itemExpanded1;
				
				expandAnimation = AnimationUtils.loadAnimation(RebateProcessActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					itemArrow1.startAnimation(expandAnimation);
				}
			}
			break;
		// Steps 2 to 4 repeat step 1, each with its own views, flag and suffixed strings.
		case R.id.header2:
			if(itemExpanded2){
				itemText2.setText(R.string.rebate_process_hint2);
				itemExpanded2 = !itemExpanded2;
				
				collapseAnimation = AnimationUtils.loadAnimation(RebateProcessActivity.this, R.anim.roate_180);
				if(collapseAnimation != null){
					itemArrow2.startAnimation(collapseAnimation);
				}
			}else{
				itemText2.setText(R.string.rebate_process_text2);
				itemExpanded2 = !itemExpanded2;
				
				expandAnimation = AnimationUtils.loadAnimation(RebateProcessActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					itemArrow2.startAnimation(expandAnimation);
				}
			}
			break;
		case R.id.header3:
			if(itemExpanded3){
				itemText3.setText(R.string.rebate_process_hint3);
				itemExpanded3 = !itemExpanded3;
				
				collapseAnimation = AnimationUtils.loadAnimation(RebateProcessActivity.this, R.anim.roate_180);
				if(collapseAnimation != null){
					itemArrow3.startAnimation(collapseAnimation);
				}
			}else{
				itemText3.setText(R.string.rebate_process_text3);
				itemExpanded3 = !itemExpanded3;
				
				expandAnimation = AnimationUtils.loadAnimation(RebateProcessActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					itemArrow3.startAnimation(expandAnimation);
				}
			}
			break;
		case R.id.header4:
			if(itemExpanded4){
				itemText4.setText(R.string.rebate_process_hint4);
				itemExpanded4 = !itemExpanded4;
				
				collapseAnimation = AnimationUtils.loadAnimation(RebateProcessActivity.this, R.anim.roate_180);
				if(collapseAnimation != null){
					itemArrow4.startAnimation(collapseAnimation);
				}
			}else{
				itemText4.setText(R.string.rebate_process_text4);
				itemExpanded4 = !itemExpanded4;
				
				expandAnimation = AnimationUtils.loadAnimation(RebateProcessActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					itemArrow4.startAnimation(expandAnimation);
				}
			}
			break;
		// Other ids are ignored.
		default:
			break;
		}
	}
}
