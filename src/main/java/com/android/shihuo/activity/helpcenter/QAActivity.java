/*
 * Shows nine question-and-answer entries whose headers switch each entry's text between a hint
 * string and a full answer, with an arrow animation. onCreate looks up the arrow, header and text
 * views for all nine entries and fetches the scroll container. It also attaches this activity as
 * the listener on every header and the back area. onClick matches the header id and checks that
 * entry's flag. It then sets the text resource for the new state, flips the flag and plays one of
 * two arrow animations. The entries share no state except the two Animation fields, which each tap
 * overwrites.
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
 * 帮助中心---疑问解答
 * 
 *
 */
public class QAActivity extends FragmentActivity implements OnClickListener {
	
	/**
	 * Shared by all nine entries. Every tap loads a new Animation from roate_00 or roate_180 into
	 * one of these fields, so they only ever refer to the latest load.
	 */
	private Animation expandAnimation;
	private Animation collapseAnimation;
	
	/**
	 * Arrow n, header n, text n and flag n belong to the same entry. The ids qa_arrowN, qa_headerN
	 * and qa_textN in activity_qa must follow this numbering, or a tap will change the wrong
	 * entry's text or arrow.
	 */
	private ImageView itemArrow1;
	private ImageView itemArrow2;
	private ImageView itemArrow3;
	private ImageView itemArrow4;
	private ImageView itemArrow5;
	private ImageView itemArrow6;
	private ImageView itemArrow7;
	private ImageView itemArrow8;
	private ImageView itemArrow9;
	
	private TextView itemText1;
	private TextView itemText2;
	private TextView itemText3;
	private TextView itemText4;
	private TextView itemText5;
	private TextView itemText6;
	private TextView itemText7;
	private TextView itemText8;
	private TextView itemText9;
	
	private LinearLayout itemHeader1;
	private LinearLayout itemHeader2;
	private LinearLayout itemHeader3;
	private LinearLayout itemHeader4;
	private LinearLayout itemHeader5;
	private LinearLayout itemHeader6;
	private LinearLayout itemHeader7;
	private LinearLayout itemHeader8;
	private LinearLayout itemHeader9;
	
	private ScrollView     contentScroll;
	
	/**
	 * All start false, so the first tap on an entry takes the expand branch and sets item_textN.
	 * As plain fields, they reset to false when the activity is recreated.
	 */
	private boolean itemExpanded1 = false;
	private boolean itemExpanded2 = false;
	private boolean itemExpanded3 = false;
	private boolean itemExpanded4 = false;
	private boolean itemExpanded5 = false;
	private boolean itemExpanded6 = false;
	private boolean itemExpanded7 = false;
	private boolean itemExpanded8 = false;
	private boolean itemExpanded9 = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflating must come first, because every findViewById below reads from this layout. A
		// null header would make its setOnClickListener call throw.
		setContentView(R.layout.activity_qa);
		
		findViewById(R.id.title_btn_leftLayout).setOnClickListener(this);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("疑问解答");
		
		itemArrow1 = (ImageView) findViewById(R.id.qa_arrow1);
		itemArrow2 = (ImageView) findViewById(R.id.qa_arrow2);
		itemArrow3 = (ImageView) findViewById(R.id.qa_arrow3);
		itemArrow4 = (ImageView) findViewById(R.id.qa_arrow4);
		itemArrow5 = (ImageView) findViewById(R.id.qa_arrow5);
		itemArrow6 = (ImageView) findViewById(R.id.qa_arrow6);
		itemArrow7 = (ImageView) findViewById(R.id.qa_arrow7);
		itemArrow8 = (ImageView) findViewById(R.id.qa_arrow8);
		itemArrow9 = (ImageView) findViewById(R.id.qa_arrow9);
		
		itemHeader1 = (LinearLayout) findViewById(R.id.qa_header1);
		itemHeader2 = (LinearLayout) findViewById(R.id.qa_header2);
		itemHeader3 = (LinearLayout) findViewById(R.id.qa_header3);
		itemHeader4 = (LinearLayout) findViewById(R.id.qa_header4);
		itemHeader5 = (LinearLayout) findViewById(R.id.qa_header5);
		itemHeader6 = (LinearLayout) findViewById(R.id.qa_header6);
		itemHeader7 = (LinearLayout) findViewById(R.id.qa_header7);
		itemHeader8 = (LinearLayout) findViewById(R.id.qa_header8);
		itemHeader9 = (LinearLayout) findViewById(R.id.qa_header9);
		
		itemText1 = (TextView) findViewById(R.id.qa_text1);
		itemText2 = (TextView) findViewById(R.id.qa_text2);
		itemText3 = (TextView) findViewById(R.id.qa_text3);
		itemText4 = (TextView) findViewById(R.id.qa_text4);
		itemText5 = (TextView) findViewById(R.id.qa_text5);
		itemText6 = (TextView) findViewById(R.id.qa_text6);
		itemText7 = (TextView) findViewById(R.id.qa_text7);
		itemText8 = (TextView) findViewById(R.id.qa_text8);
		itemText9 = (TextView) findViewById(R.id.qa_text9);
		
		contentScroll = (ScrollView) findViewById(R.id.qa_content_scroll);
		
		// This registration is what sends header taps into onClick. A new header in the layout
		// needs both a line here and a case in the switch.
		itemHeader1.setOnClickListener(this);
		itemHeader2.setOnClickListener(this);
		itemHeader3.setOnClickListener(this);
		itemHeader4.setOnClickListener(this);
		itemHeader5.setOnClickListener(this);
		itemHeader6.setOnClickListener(this);
		itemHeader7.setOnClickListener(this);
		itemHeader8.setOnClickListener(this);
		itemHeader9.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The name given to onPageStart matches the one given to onPageEnd in onPause, so each
		// visible span is recorded as the same page.
		MobclickAgent.onPageStart("QAActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("QAActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// The switch uses R.id values as case labels, which compiles only while those ids are
		// compile-time constants.
		switch (v.getId()) {
		case R.id.title_btn_leftLayout:
			finish();
			break;
		case R.id.qa_header1:
			// Trace for entry 1: with the flag false, the first tap sets item_text1, sets the flag
			// true and plays roate_00. The second tap sets item_hint1, sets the flag false and
			// plays roate_180. A third tap repeats the first.
			if(itemExpanded1){
				itemText1.setText(R.string.item_hint1);
				itemExpanded1 = false;
				
				collapseAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_180);
				// If loading yields null, only the text and flag change for this tap.
				if(collapseAnimation != null){
					itemArrow1.startAnimation(collapseAnimation);
				}
			}else{
				// The expand branch writes the full answer over the hint, and the collapse branch
				// puts the hint back. Apart from the arrow, the view's own text is the only
				// visible sign of the entry's state.
				itemText1.setText(R.string.item_text1);
				itemExpanded1 = true;
				
				expandAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					itemArrow1.startAnimation(expandAnimation);
				}
			}
			break;
		// Entries 2 to 9 repeat entry 1, each with its own flag, text view and arrow and the
		// matching item_hintN and item_textN strings.
		case R.id.qa_header2:
			if(itemExpanded2){
				itemText2.setText(R.string.item_hint2);
				itemExpanded2 = false;
				
				collapseAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_180);
				if(collapseAnimation != null){
					itemArrow2.startAnimation(collapseAnimation);
				}
			}else{
				itemText2.setText(R.string.item_text2);
				itemExpanded2 = true;
				
				expandAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					itemArrow2.startAnimation(expandAnimation);
				}
			}
			break;
		case R.id.qa_header3:
			if(itemExpanded3){
				itemText3.setText(R.string.item_hint3);
				itemExpanded3 = false;
				
				collapseAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_180);
				if(collapseAnimation != null){
					itemArrow3.startAnimation(collapseAnimation);
				}
			}else{
				itemText3.setText(R.string.item_text3);
				itemExpanded3 = true;
				
				expandAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					itemArrow3.startAnimation(expandAnimation);
				}
			}
			break;
		case R.id.qa_header4:
			if(itemExpanded4){
				itemText4.setText(R.string.item_hint4);
				itemExpanded4 = false;
				
				collapseAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_180);
				if(collapseAnimation != null){
					itemArrow4.startAnimation(collapseAnimation);
				}
			}else{
				itemText4.setText(R.string.item_text4);
				itemExpanded4 = true;
				
				expandAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					itemArrow4.startAnimation(expandAnimation);
				}
			}
			break;
		case R.id.qa_header5:
			if(itemExpanded5){
				itemText5.setText(R.string.item_hint5);
				itemExpanded5 = false;
				
				collapseAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_180);
				if(collapseAnimation != null){
					itemArrow5.startAnimation(collapseAnimation);
				}
			}else{
				itemText5.setText(R.string.item_text5);
				itemExpanded5 = true;
				
				expandAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					itemArrow5.startAnimation(expandAnimation);
				}
			}
			break;
		case R.id.qa_header6:
			if(itemExpanded6){
				itemText6.setText(R.string.item_hint6);
				itemExpanded6 = false;
				
				collapseAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_180);
				if(collapseAnimation != null){
					itemArrow6.startAnimation(collapseAnimation);
				}
			}else{
				itemText6.setText(R.string.item_text6);
				itemExpanded6 = true;
				
				expandAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					itemArrow6.startAnimation(expandAnimation);
				}
			}
			break;
		case R.id.qa_header7:
			if(itemExpanded7){
				itemText7.setText(R.string.item_hint7);
				itemExpanded7 = false;
				
				collapseAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_180);
				if(collapseAnimation != null){
					itemArrow7.startAnimation(collapseAnimation);
				}
			}else{
				itemText7.setText(R.string.item_text7);
				itemExpanded7 = true;
				
				expandAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					itemArrow7.startAnimation(expandAnimation);
				}
			}
			break;
		case R.id.qa_header8:
			if(itemExpanded8){
				itemText8.setText(R.string.item_hint8);
				itemExpanded8 = false;
				
				collapseAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_180);
				if(collapseAnimation != null){
					itemArrow8.startAnimation(collapseAnimation);
				}
			}else{
				itemText8.setText(R.string.item_text8);
				itemExpanded8 = true;
				
				expandAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					itemArrow8.startAnimation(expandAnimation);
				}
			}
			break;
		// This is the last entry. A tenth entry would need new fields, lookups in onCreate, a
		// listener call and a case here.
		case R.id.qa_header9:
			if(itemExpanded9){
				itemText9.setText(R.string.item_hint9);
				itemExpanded9 = false;
				
				collapseAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_180);
				if(collapseAnimation != null){
					itemArrow9.startAnimation(collapseAnimation);
				}
			}else{
				itemText9.setText(R.string.item_text9);
				itemExpanded9 = true;
				
				expandAnimation = AnimationUtils.loadAnimation(QAActivity.this, R.anim.roate_00);
				if(expandAnimation != null){
					itemArrow9.startAnimation(expandAnimation);
				}
			}
			break;
		// Any other id that reaches this listener is ignored.
		default:
			break;
		}
	}
}
