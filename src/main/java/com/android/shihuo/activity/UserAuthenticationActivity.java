/*
 * Collects the account details the cached profile still lacks and reports them to the server,
 * after SMS verification when a new phone number is entered. loadUserStatus sets a bound flag for
 * each field, and updateRowVisibility hides the rows of bound fields. isInputEmpty copies every
 * input into the string fields that submitForm, the skip dialog path and submitProfile then read.
 * submitForm either reports at once or sends the code to SMSSDK, whose outcome reaches
 * smsEventHandler. authType from the intent decides which account is required: 1 or 2 need the
 * taobao account, 3 the jd account.
 */
package com.android.shihuo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.android.shihuo.R;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.entity.data.DataUserQueryUserInfo;
import com.android.shihuo.fragment.account.GuideDialogFragment;
import com.android.shihuo.fragment.account.OptionsDialogFragment;
import com.android.shihuo.fragment.account.TipsFragment;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.util.PhoneUtils;
import com.android.shihuo.util.StatisticsHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class UserAuthenticationActivity extends FragmentActivity implements
		View.OnClickListener, View.OnFocusChangeListener {
	Handler handler = new Handler();
	// 用于接收焦点的控件
	TextView focusSink;

	// 输入框
	private EditText nicknameInput;
	private EditText taobaoInput;
	private EditText jdInput;
	private EditText qqInput;
	private EditText phoneInput;
	private EditText codeInput;

	// 控件
	Button getCodeButton;
	private Button submitButton;
	private View nicknameRow;
	private View taobaoRow;
	private View jdRow;
	private View qqRow;
	private View phoneRow;

	// 状态
	private String nickname = "";
	private String taobaoAccount = "";
	private String jdAccount = "";
	private String qqAccount = "";
	private String phoneNumber = "";
	private String verifyCode = "";

	// 短信验证码倒计时
	int countdownSeconds = 120;
	Timer timer = new Timer();
	TimerTask timerTask = null;

	// 上报参数
	HashMap<String, String> params = new HashMap<>();
	/**
	 * Reset at the start of every onClick and set only by the skip button, so it tells whether the
	 * latest click was a skip.
	 */
	boolean ignoreClicked = false;

	// 邦定情况
	private boolean nicknameBound;
	private boolean taobaoBound;
	private boolean jdBound;
	private boolean qqBound;
	private boolean phoneBound;

	// 输入类型
	private int authType = 0;
	private String fromPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_authentication);

		Intent intent = getIntent();
		fromPage = intent.getStringExtra("from");
		authType = intent.getIntExtra("type", 0);
        // A missing or empty "from" extra is reported as "0" in every tracked event, since params
        // is filled once here.
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "0";
        }
		params.put("from", fromPage);

		// Must run before updateRowVisibility, and initViews must run before that too, because
		// updateRowVisibility uses the row views looked up there.
		loadUserStatus();
		initViews();

		loadUserInfo();
		updateRowVisibility();
		StatisticsHelper.trackEventWithUid(this, "user_validation_page", params);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserAuthenticationActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserAuthenticationActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SMSSDK.unregisterEventHandler(smsEventHandler);
	}

	final void loadUserStatus() {
		// Only non-empty values mark a field bound; the flags start false and are never cleared,
		// so an empty field keeps its row visible.
		DataUserQueryUserInfo userInfo = UserSessionStore
				.getUserInfo(this);

		if (!TextUtils.isEmpty(userInfo.getNickname())) {
			nicknameBound = true;
		}
		
		if (!TextUtils.isEmpty(userInfo.getTb_account())) {
			taobaoBound = true;
		}
		if (!TextUtils.isEmpty(userInfo.getJd_account())) {
			jdBound = true;
		}
		if (!TextUtils.isEmpty(userInfo.getQq())) {
			qqBound = true;
		}
		if (!TextUtils.isEmpty(userInfo.getPhone())) {
			phoneBound = true;
		}
	}

	private void initViews() {
		findViewById(R.id.auth_back).setOnClickListener(this);
		((TextView) findViewById(R.id.auth_title)).setText("用户认证");

		TextView ignoreText = (TextView) findViewById(R.id.ignore);
		ignoreText.setText("跳过");
		ignoreText.setTextColor(getResources().getColor(R.color.textTitleColor));
		ignoreText.setOnClickListener(this);

		findViewById(R.id.taobao_tips_button).setOnClickListener(this);
		findViewById(R.id.jd_tips_button).setOnClickListener(this);

		focusSink = (TextView) findViewById(R.id.focus_sink);
		nicknameInput = (EditText) findViewById(R.id.nickname);
		taobaoInput = (EditText) findViewById(R.id.taobao_account);
		jdInput = (EditText) findViewById(R.id.jd_account);
		qqInput = (EditText) findViewById(R.id.qq);
		phoneInput = (EditText) findViewById(R.id.phone);
		codeInput = (EditText) findViewById(R.id.code);
		getCodeButton = (Button) findViewById(R.id.get_code);
		submitButton = (Button) findViewById(R.id.submit);
		nicknameRow = findViewById(R.id.nickname_row);
		taobaoRow = findViewById(R.id.taobao_row);
		jdRow = findViewById(R.id.jd_row);
		qqRow = findViewById(R.id.qq_row);
		phoneRow = findViewById(R.id.phone_row);

		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		taobaoInput.setOnFocusChangeListener(this);
		jdInput.setOnFocusChangeListener(this);

		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		// Registration is paired with the unregister in onDestroy; smsEventHandler is a field
		// built at construction, so it exists here although declared last.
		SMSSDK.registerEventHandler(smsEventHandler);

		// Lets focus rest on focusSink instead of the taobao and jd inputs, whose focus change
		// opens tip dialogs.
		jdInput.clearFocus();
		taobaoInput.clearFocus();
		focusSink.setFocusable(true);
		focusSink.setFocusableInTouchMode(true);
	}

	private void loadUserInfo() {

		ServerApi.fetchValidationNotice(this, new UserAuthValidationCallback(this));
	}

	final void updateRowVisibility() {
		phoneRow.setVisibility(phoneBound ? View.GONE : View.VISIBLE);
		qqRow.setVisibility(qqBound ? View.GONE : View.VISIBLE);
		taobaoRow.setVisibility(taobaoBound ? View.GONE : View.VISIBLE);
		jdRow.setVisibility(jdBound ? View.GONE : View.VISIBLE);
		nicknameRow.setVisibility(nicknameBound ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		ignoreClicked = false;
		switch (v.getId()) {
			case R.id.auth_back:
				finish();
				break;
			case R.id.ignore:
				StatisticsHelper.trackEventWithUid(this, "user_validation_ignore", params);
				ignoreClicked = true;
				// 没有填任何东西
				if (isInputEmpty()) {
					saveAndFinish();
				} else {
					// 填有值，要弹弹窗要不然保存信息，要不就老老实实填完
					OptionsDialogFragment dialog =
							OptionsDialogFragment.newInstance();
					dialog.setClickListener(this);
					dialog.show(getSupportFragmentManager(), "SaveUserAuth");
				}
				break;
			// These ids are not wired in initViews; they reach this method through the options
			// dialog, which is given this activity as its click listener.
			case R.id.go_to_see_trial:
				saveAndFinish();
				break;
			case R.id.go_to_help:
				submitProfile();
				break;
			case R.id.get_code:
				String phone = phoneInput.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(UserAuthenticationActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
				} else if (PhoneUtils.isValidPhone(phone)) {
					// 获取验证码，并设置获取按钮状态
					SMSSDK.getVerificationCode("86", phone);
					setCodeButtonEnabled(true);
				} else {
					Toast.makeText(UserAuthenticationActivity.this, "手机号非法，请检查", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.taobao_tips_button:
				// Button taps pass false, so the tips show every time, unlike the focus path,
				// which respects the stored flag.
				showTaobaoTips(false);
				break;
			case R.id.jd_tips_button:
				showJdTips(false);
				break;
			case R.id.submit:
				StatisticsHelper.trackEventWithUid(this, "user_validation_submit", params);
				submitForm();
				break;
		default:
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			switch (v.getId()) {
				case R.id.taobao_account:
					// The flags are only read here: a true value suppresses the tip, and a missing
					// one counts as false.
					SharedPreferences sp = getSharedPreferences("IGNORE_AUTH", Context.MODE_APPEND);
					showTaobaoTips(sp.getBoolean("showntbtips", false));
					break;
				case R.id.jd_account:
					sp = getSharedPreferences("IGNORE_AUTH", Context.MODE_APPEND);
					showJdTips(sp.getBoolean("shownjdtips", false));
					break;
			default:
				break;
			}
		}
	}

	private void submitForm() {
		// isInputEmpty must run first because the checks below read the fields it fills. Example:
		// authType 3, jd unbound and only a nickname typed; input is not empty, the taobao check
		// is skipped because authType is 3, and the jd check shows its toast.
		if (isInputEmpty()) {
			Toast.makeText(UserAuthenticationActivity.this, "请先完善信息再提交",
					Toast.LENGTH_SHORT).show();
		} else if (!taobaoBound && TextUtils.isEmpty(taobaoAccount) && (authType == 1 || authType == 2)) {
			Toast.makeText(UserAuthenticationActivity.this, "请输入淘宝会员名",
					Toast.LENGTH_SHORT).show();
		} else if (!jdBound && TextUtils.isEmpty(jdAccount) && authType == 3) {
			Toast.makeText(UserAuthenticationActivity.this, "请输入京东用户名",
					Toast.LENGTH_SHORT).show();
		} else {
			// 提交
			if (phoneBound || TextUtils.isEmpty(phoneNumber)) {
				submitProfile();
			} else {
				if (TextUtils.isEmpty(verifyCode)) {
					Toast.makeText(UserAuthenticationActivity.this, "请输入短信验证码",
							Toast.LENGTH_SHORT).show();
					// Returns before the submit button is disabled, so the user can type the code
					// and tap again.
					return;
				} else {
					SMSSDK.submitVerificationCode("86", phoneNumber, verifyCode);
				}
			}
			// Passing true disables submit once a request is sent, so repeated taps cannot send it
			// twice.
			setSubmitButtonEnabled(true);
		}
	}

	private boolean isInputEmpty() {
		nickname = nicknameInput.getText().toString();
		taobaoAccount = taobaoInput.getText().toString();
		jdAccount = jdInput.getText().toString();
		qqAccount = qqInput.getText().toString();
		phoneNumber = phoneInput.getText().toString();
		verifyCode = codeInput.getText().toString();

		// True only when all six inputs are empty; a typed verify code alone already counts as
		// input.
		boolean empty = TextUtils.isEmpty(nickname)
				&& TextUtils.isEmpty(taobaoAccount)
				&& TextUtils.isEmpty(qqAccount)
				&& TextUtils.isEmpty(phoneNumber)
				&& TextUtils.isEmpty(jdAccount)
				&& TextUtils.isEmpty(verifyCode);
		return empty;
	}

	final void saveAndFinish() {
		// Tests the bound flags rather than the typed text, so a required account that was typed
		// but not yet submitted still blocks skipping. The skip time is saved before finishing.
		if (!taobaoBound && (authType == 1 || authType == 2)) {
			Toast.makeText(UserAuthenticationActivity.this,
					"新用户必须填写淘宝会员名并提交", Toast.LENGTH_SHORT).show();
		} else if (!jdBound && authType == 3) {
			Toast.makeText(UserAuthenticationActivity.this,
					"新用户必须填写京东用户名并提交", Toast.LENGTH_SHORT).show();
		} else {
			UserSessionStore.saveIgnoreAuthTime(this);
			finish();
		}
	}

	final void submitProfile() {
		// String order after the fixed -1 and two empty strings is phone, taobao, jd, nickname,
		// qq; the single-field reports in UserInfoActivity use the same order.
		ServerApi.reportUserInfo(this, -1, "", "", phoneNumber,
				taobaoAccount, jdAccount, nickname, qqAccount, new AuthReportCallback(this));
	}

	/**
	 * 展示淘宝的提示
	 * 
	 */
	private void showTaobaoTips(boolean shown) {
		// 淘宝会员名提示框
		// 只展示一次
		if (!shown) {
			GuideDialogFragment guideDialog = GuideDialogFragment
					.newInstance(this);
			guideDialog.show(getSupportFragmentManager(), "showtbtips");
		}
	}

	/**
	 * 展示京东的提示
	 * 
	 */
	private void showJdTips(boolean shown) {
		// 只展示一次
		if (!shown) {
			TipsFragment tipsFragment = TipsFragment.newInstance(this);
			tipsFragment.show(getSupportFragmentManager(), "showjdtips");
		}
	}

	/**
	 * 设置获取验证码的按钮状态
	 */
	final void setCodeButtonEnabled(boolean disabled) {
		// true disables and greys out; false re-enables, restores white text and resets the label
		// to its default caption.
		if (disabled) {
			phoneInput.setEnabled(false);
			getCodeButton.setEnabled(false);
			getCodeButton.setTextColor(getResources().getColor(R.color.textTitleColor));
		} else {
			getCodeButton.setEnabled(true);
			phoneInput.setEnabled(true);
			getCodeButton.setTextColor(Color.WHITE);
			getCodeButton.setText("验证码");
		}
	}

	/**
	 * Same inverted meaning as setCodeButtonEnabled: true disables submit.
	 */
	final void setSubmitButtonEnabled(boolean disabled) {
		if (disabled) {
			submitButton.setEnabled(false);
			submitButton.setTextColor(getResources().getColor(R.color.textTitleColor));
		} else {
			submitButton.setEnabled(true);
			submitButton.setTextColor(Color.WHITE);
		}
	}

	// 监听短信操作
	EventHandler smsEventHandler = new UserAuthSmsEventHandler(this);

}
