/*
 * Final guide step, where the user picks a birthday on a date picker that is mirrored as text. The
 * next button sends the sex and hobby extras together with the date to ServerApi.reportUserInfo
 * and then closes the activity. formatDate reads the picker, zero-pads the month and day, writes
 * the result into dateText and returns it. The same method produces both the display form with
 * suffixes and the dash-separated form that is sent. DateChangeListener uses the package-private
 * nextButton and formatDate on every picker change.
 */
package com.android.shihuo.activity.guide;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.android.shihuo.R;
import com.android.shihuo.api.ServerApi;

/**
 * 用户信息第3步的Activity
 *
 */
public class UserInfoStep3Activity extends FragmentActivity implements View.OnClickListener {
	private TextView dateText;
	private DatePicker datePicker;
	Button nextButton;
	private String birthday;
	private int sex;
	private String hobby;
	
	/**
	 * The field initializer runs before onCreate; the listener only stores this reference, so no
	 * views are touched yet.
	 */
	private DateChangeListener dateChangedListener = new DateChangeListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_step3);
		initViews();
		sex = getIntent().getIntExtra("sex", 0);
		hobby = getIntent().getStringExtra("hobby");
	}
	
	@Override
	public void onBackPressed() {
		//需要禁用此函数
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.tv_birthday_text:
			nextButton.setEnabled(true);
			break;
		case R.id.btn_next_step3:
			// Writes the dash form, e.g. "1990-06-15", into dateText; the next line restores the
			// suffixed display text.
			birthday = getDateText();
			formatDate("年", "月", "日");
			ServerApi.reportUserInfo(v.getContext(), sex, hobby, birthday, "", "", "", "", "", null);
			finish();
			break;
		default: 
			break;
		}
	}

	private String getDateText() {
		return formatDate("-", "-", "");
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		dateText = (TextView) findViewById(R.id.tv_birthday_text);
		nextButton = (Button) findViewById(R.id.btn_next_step3);
		datePicker = (DatePicker) findViewById(R.id.dp_date_picker);
		
		nextButton.setEnabled(false);
		
		//禁止日期控件的键盘输入
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		
		dateText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// Month is zero-based, so 5 means June; the formatDate call that follows shows
		// "1990年06月15日".
		datePicker.init(1990, 5, 15, dateChangedListener);
		formatDate("年", "月", "日");
	}
	
	/**
	 * 格式化日期
	 */
	String formatDate(String year, String month, String day) {
		//如果选择日期只有一位了，就需要补上前面一位0保持两位的格式
		if(datePicker.getMonth() + 1 < 10  && datePicker.getDayOfMonth() < 10) {
			// Both parts are single-digit; for example, month index 2 and day 7 are shown as "03"
			// and "07".
			dateText.setText(String.valueOf(datePicker.getYear()) + year + 
					"0" + String.valueOf(datePicker.getMonth() + 1) + month + 
					"0" + String.valueOf(datePicker.getDayOfMonth()) + day);
		} else if(datePicker.getMonth() + 1 < 10 && datePicker.getDayOfMonth() > 9) {
			dateText.setText(String.valueOf(datePicker.getYear()) + year + 
					"0" + String.valueOf(datePicker.getMonth() + 1) + month + 
					String.valueOf(datePicker.getDayOfMonth()) + day);
		} else if(datePicker.getMonth() + 1 > 9 && datePicker.getDayOfMonth() < 10) {
			dateText.setText(String.valueOf(datePicker.getYear()) + year + 
					String.valueOf(datePicker.getMonth() + 1) + month + 
					"0" + String.valueOf(datePicker.getDayOfMonth()) + day);
		} else {
			dateText.setText(String.valueOf(datePicker.getYear()) + year + 
					String.valueOf(datePicker.getMonth() + 1) + month + 
					String.valueOf(datePicker.getDayOfMonth()) + day);
		}
		// Reading back from dateText gives callers exactly the displayed string.
		return dateText.getText().toString();
	}
}
