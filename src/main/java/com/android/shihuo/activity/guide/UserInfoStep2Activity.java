/*
 * Shows twelve tappable tag labels, each paired with a check icon, and requires exactly three to
 * be picked. An icon's view tag holds 1 while it is selected and 0 otherwise, and mNumber counts
 * the selected icons. Each tap toggles one icon, refuses a fourth pick with a toast, and then
 * re-evaluates the next button, which is enabled only at a count of three. On next,
 * buildHobbyString turns the selected positions into an underscore-joined string, which is
 * forwarded with the sex extra to step three. initViews must run before any click, because it
 * fills the icon array and sets every icon tag to 0.
 */
package com.android.shihuo.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.shihuo.R;

/**
 * 用户信息页面第2步的Activity
 *
 */
public class UserInfoStep2Activity extends FragmentActivity implements View.OnClickListener {
	private Button nextButton;
	private TextView tagLabel1,tagLabel2,tagLabel3,tagLabel4,tagLabel5,tagLabel6,
	                 tagLabel7,tagLabel8,tagLabel9,tagLabel10,tagLabel11,tagLabel12;
	private ImageView tagIcon1,tagIcon2,tagIcon3,tagIcon4,tagIcon5,tagIcon6,
	                  tagIcon7,tagIcon8,tagIcon9,tagIcon10,tagIcon11,tagIcon12;
	/**
	 * Icons in label order; index i becomes number i+1 in the hobby string.
	 */
	private ImageView[] tagIcons;
	
	/**
	 * Selected-icon count. The limit check stops increments at 3 and deselection decrements it, so
	 * it stays in 0..3.
	 */
	private int mNumber = 0;

	private String hobby;
	private int sex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_step2);
		initViews();
		// Defaults to 0 if the extra is missing; it is forwarded unchanged to step three.
		sex = getIntent().getIntExtra("sex", 0);
	}
	
	@Override
	public void onBackPressed() {
		//需要禁用此函数
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_next_step2:
		    // Built from the icon tags rather than mNumber, so it reflects which icons are
		    // actually checked.
		    hobby = buildHobbyString();
			
			Log.v("选择的Hobby", hobby);
			Intent intent = new Intent(UserInfoStep2Activity.this, UserInfoStep3Activity.class);
			intent.putExtra("sex", sex);
			intent.putExtra("hobby", hobby);
			startActivity(intent);
			finish();
			break;
		case R.id.tag_label1:
			// Tags are boxed Integers, so equals(1) matches Integer 1. Tapping an already selected
			// label unselects it and lowers the count.
			if(tagIcon1.getTag().equals(1)) {
				tagIcon1.setVisibility(View.INVISIBLE);
				tagIcon1.setTag(0);
				mNumber--;
			} else {
				// A fourth pick is refused; the return skips the button update below, and the
				// button stays enabled because the count is still 3.
				if(isTagLimitReached()) {
					Toast.makeText(UserInfoStep2Activity.this, "客官，最多只能挑3个标签哦", Toast.LENGTH_SHORT).show();
					return;
				} else {
					tagIcon1.setVisibility(View.VISIBLE);
					mNumber++;
				}
				tagIcon1.setTag(1);
			}
			break;
		case R.id.tag_label2:
			if(tagIcon2.getTag().equals(1)) {
				tagIcon2.setVisibility(View.INVISIBLE);
				tagIcon2.setTag(0);
				mNumber--;
			} else {
				if(isTagLimitReached()) {
					Toast.makeText(UserInfoStep2Activity.this, "客官，最多只能挑3个标签哦", Toast.LENGTH_SHORT).show();
					return;
				} else {
					tagIcon2.setVisibility(View.VISIBLE);
					mNumber++;
				}
				tagIcon2.setTag(1);
			}
			break;
		case R.id.tag_label3:
			if(tagIcon3.getTag().equals(1)) {
				tagIcon3.setVisibility(View.INVISIBLE);
				tagIcon3.setTag(0);
				mNumber--;
			} else {
				if(isTagLimitReached()) {
					Toast.makeText(UserInfoStep2Activity.this, "客官，最多只能挑3个标签哦", Toast.LENGTH_SHORT).show();
					return;
				} else {
					tagIcon3.setVisibility(View.VISIBLE);
					tagIcon3.setTag(1);
					mNumber++;
				}
			}
			break;
		case R.id.tag_label4:
			if(tagIcon4.getTag().equals(1)) {
				tagIcon4.setVisibility(View.INVISIBLE);
				tagIcon4.setTag(0);
				mNumber--;
			} else {
				if(isTagLimitReached()) {
					Toast.makeText(UserInfoStep2Activity.this, "客官，最多只能挑3个标签哦", Toast.LENGTH_SHORT).show();
					return;
				} else {
					tagIcon4.setVisibility(View.VISIBLE);
					tagIcon4.setTag(1);
					mNumber++;
				}
			}
			break;
		case R.id.tag_label5:
			if(tagIcon5.getTag().equals(1)) {
				tagIcon5.setVisibility(View.INVISIBLE);
				tagIcon5.setTag(0);
				mNumber--;
			} else {
				if(isTagLimitReached()) {
					Toast.makeText(UserInfoStep2Activity.this, "客官，最多只能挑3个标签哦", Toast.LENGTH_SHORT).show();
					return;
				} else {
					tagIcon5.setVisibility(View.VISIBLE);
					tagIcon5.setTag(1);
					mNumber++;
				}
			}
			break;
		case R.id.tag_label6:
			if(tagIcon6.getTag().equals(1)) {
				tagIcon6.setVisibility(View.INVISIBLE);
				tagIcon6.setTag(0);
				mNumber--;
			} else {
				if(isTagLimitReached()) {
					Toast.makeText(UserInfoStep2Activity.this, "客官，最多只能挑3个标签哦", Toast.LENGTH_SHORT).show();
					return;
				} else {
					tagIcon6.setVisibility(View.VISIBLE);
					tagIcon6.setTag(1);
					mNumber++;
				}
			}
			break;
		case R.id.tag_label7:
			if(tagIcon7.getTag().equals(1)) {
				tagIcon7.setVisibility(View.INVISIBLE);
				tagIcon7.setTag(0);
				mNumber--;
			} else {
				if(isTagLimitReached()) {
					Toast.makeText(UserInfoStep2Activity.this, "客官，最多只能挑3个标签哦", Toast.LENGTH_SHORT).show();
					return;
				} else {
					tagIcon7.setVisibility(View.VISIBLE);
					tagIcon7.setTag(1);
					mNumber++;
				}
			}
			break;
		case R.id.tag_label8:
			if(tagIcon8.getTag().equals(1)) {
				tagIcon8.setVisibility(View.INVISIBLE);
				tagIcon8.setTag(0);
				mNumber--;
			} else {
				if(isTagLimitReached()) {
					Toast.makeText(UserInfoStep2Activity.this, "客官，最多只能挑3个标签哦", Toast.LENGTH_SHORT).show();
					return;
				} else {
					tagIcon8.setVisibility(View.VISIBLE);
					tagIcon8.setTag(1);
					mNumber++;
				}
			}
			break;
		case R.id.tag_label9:
			if(tagIcon9.getTag().equals(1)) {
				tagIcon9.setVisibility(View.INVISIBLE);
				tagIcon9.setTag(0);
				mNumber--;
			} else {
				if(isTagLimitReached()) {
					Toast.makeText(UserInfoStep2Activity.this, "客官，最多只能挑3个标签哦", Toast.LENGTH_SHORT).show();
					return;
				} else {
					tagIcon9.setVisibility(View.VISIBLE);
					tagIcon9.setTag(1);
					mNumber++;
				}
			}
			break;
		case R.id.tag_label10:
			if(tagIcon10.getTag().equals(1)) {
				tagIcon10.setVisibility(View.INVISIBLE);
				tagIcon10.setTag(0);
				mNumber--;
			} else {
				if(isTagLimitReached()) {
					Toast.makeText(UserInfoStep2Activity.this, "客官，最多只能挑3个标签哦", Toast.LENGTH_SHORT).show();
					return;
				} else {
					tagIcon10.setVisibility(View.VISIBLE);
					tagIcon10.setTag(1);
					mNumber++;
				}
			}
			break;
		case R.id.tag_label11:
			if(tagIcon11.getTag().equals(1)) {
				tagIcon11.setVisibility(View.INVISIBLE);
				tagIcon11.setTag(0);
				mNumber--;
			} else {
				if(isTagLimitReached()) {
					Toast.makeText(UserInfoStep2Activity.this, "客官，最多只能挑3个标签哦", Toast.LENGTH_SHORT).show();
					return;
				} else {
					tagIcon11.setVisibility(View.VISIBLE);
					tagIcon11.setTag(1);
					mNumber++;
				}
			}
			break;
		case R.id.tag_label12:
			if(tagIcon12.getTag().equals(1)) {
				tagIcon12.setVisibility(View.INVISIBLE);
				tagIcon12.setTag(0);
				mNumber--;
			} else {
				if(isTagLimitReached()) {
					Toast.makeText(UserInfoStep2Activity.this, "客官，最多只能挑3个标签哦", Toast.LENGTH_SHORT).show();
					return;
				} else {
					tagIcon12.setVisibility(View.VISIBLE);
					tagIcon12.setTag(1);
					mNumber++;
				}
			}
			break;
		default: 
			break;
		}
		
		// Runs after every handled tap. For example, picks 1, 2 and 3 raise the count to 3 and
		// enable the button; unselecting one drops it to 2 and disables the button again.
		if(mNumber == 3) {
			nextButton.setEnabled(true);
		} else if (mNumber > 3) {
			nextButton.setEnabled(false);
			Toast.makeText(UserInfoStep2Activity.this, "客官，只能挑3个标签哦", Toast.LENGTH_SHORT).show();
			mNumber = 3;
		}
		if(mNumber < 3) {
			nextButton.setEnabled(false);
		}
		Log.v("mNumber:", mNumber + "");
	}
	
	/**
	 * 是否选择标签数量达最大的3个
	 */
	private boolean isTagLimitReached() {
		boolean isReached = false;
		// Exact equality is enough because a pick made at a count of 3 is refused before the
		// increment.
		if(mNumber == 3) {
			isReached = true;
		}
		return isReached;
	}

	/**
	 * Collects the 1-based positions of selected icons in array order, joined by underscores, and
	 * stops after the third.
	 */
	private String buildHobbyString() {
		StringBuffer sb = new StringBuffer();
		//计数
		int count  = 0;
		for(int i = 0; i < tagIcons.length; i++) {
			if(tagIcons[i].getTag().equals(1)) {
				// The third item gets no trailing separator. For example, selected icons 2, 5 and
				// 11 give "2_", then "2_5_", then "2_5_11". With fewer than three selected, the
				// string ends in "_".
				if(count == 2) {
					sb.append(i+1);
					count++;
				} else {
					sb.append((i+1) + "_");
					count++;
				}	
			}
			// Stops scanning once three positions are collected, even if later icons are tagged.
			if(count == 3) {
				break;
			}
		}
		return sb.toString();
	}

	private void initViews() {
		nextButton = (Button)findViewById(R.id.btn_next_step2);
		tagLabel1 = (TextView)findViewById(R.id.tag_label1);
		tagLabel2 = (TextView)findViewById(R.id.tag_label2);
		tagLabel3 = (TextView)findViewById(R.id.tag_label3);
		tagLabel4 = (TextView)findViewById(R.id.tag_label4);
		tagLabel5 = (TextView)findViewById(R.id.tag_label5);
		tagLabel6 = (TextView)findViewById(R.id.tag_label6);
		tagLabel7 = (TextView)findViewById(R.id.tag_label7);
		tagLabel8 = (TextView)findViewById(R.id.tag_label8);
		tagLabel9 = (TextView)findViewById(R.id.tag_label9);
		tagLabel10 = (TextView)findViewById(R.id.tag_label10);
		tagLabel11 = (TextView)findViewById(R.id.tag_label11);
		tagLabel12 = (TextView)findViewById(R.id.tag_label12);
		
		tagLabel1.setOnClickListener(this);
		tagLabel1.setTag(1);
		tagLabel2.setOnClickListener(this);
		tagLabel3.setOnClickListener(this);
		tagLabel4.setOnClickListener(this);
		tagLabel5.setOnClickListener(this);
		tagLabel6.setOnClickListener(this);
		tagLabel7.setOnClickListener(this);
		tagLabel8.setOnClickListener(this);
		tagLabel9.setOnClickListener(this);
		tagLabel10.setOnClickListener(this);
		tagLabel11.setOnClickListener(this);
		tagLabel12.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		tagIcon1 = (ImageView)findViewById(R.id.tag_icon1);
		tagIcon2 = (ImageView)findViewById(R.id.tag_icon2);
		tagIcon3 = (ImageView)findViewById(R.id.tag_icon3);
		tagIcon4 = (ImageView)findViewById(R.id.tag_icon4);
		tagIcon5 = (ImageView)findViewById(R.id.tag_icon5);
		tagIcon6 = (ImageView)findViewById(R.id.tag_icon6);
		tagIcon7 = (ImageView)findViewById(R.id.tag_icon7);
		tagIcon8 = (ImageView)findViewById(R.id.tag_icon8);
		tagIcon9 = (ImageView)findViewById(R.id.tag_icon9);
		tagIcon10 = (ImageView)findViewById(R.id.tag_icon10);
		tagIcon11 = (ImageView)findViewById(R.id.tag_icon11);
		tagIcon12 = (ImageView)findViewById(R.id.tag_icon12);
		
		// This array order fixes the numbering that buildHobbyString produces.
		tagIcons = new ImageView[]{tagIcon1, tagIcon2, tagIcon3, tagIcon4, tagIcon5, tagIcon6, 
				tagIcon7,tagIcon8,tagIcon9,tagIcon10,tagIcon11,tagIcon12};
		
		// Every icon starts hidden with tag 0, so getTag() in onClick and buildHobbyString returns
		// a value for each icon.
		tagIcon1.setVisibility(View.INVISIBLE);
		tagIcon1.setTag(0);
		tagIcon2.setVisibility(View.INVISIBLE);
		tagIcon2.setTag(0);
		tagIcon3.setVisibility(View.INVISIBLE);
		tagIcon3.setTag(0);
		tagIcon4.setVisibility(View.INVISIBLE);
		tagIcon4.setTag(0);
		tagIcon5.setVisibility(View.INVISIBLE);
		tagIcon5.setTag(0);
		tagIcon6.setVisibility(View.INVISIBLE);
		tagIcon6.setTag(0);
		tagIcon7.setVisibility(View.INVISIBLE);
		tagIcon7.setTag(0);
		tagIcon8.setVisibility(View.INVISIBLE);
		tagIcon8.setTag(0);
		tagIcon9.setVisibility(View.INVISIBLE);
		tagIcon9.setTag(0);
		tagIcon10.setVisibility(View.INVISIBLE);
		tagIcon10.setTag(0);
		tagIcon11.setVisibility(View.INVISIBLE);
		tagIcon11.setTag(0);
		tagIcon12.setVisibility(View.INVISIBLE);
		tagIcon12.setTag(0);
		
		// Stays disabled until onClick sees exactly three selections.
		nextButton.setEnabled(false);
	}
}
