/*
 * Shows the signed-in user's profile from the cached login result and user info, and lets each
 * field be changed through its own dialog. loadProfile sizes the header from the screen width,
 * fills the avatar, hobbies and account rows, keeps each account value as the dialog's starting
 * text, and wires the row clicks. onClick opens the dialog for a row with this activity as its
 * listener. Each confirm callback then sends one reportUserInfo request with only that field set
 * and every other string empty, passing the dialog to a callback for that field. Logout goes
 * through a confirmation dialog.
 */
package com.android.shihuo.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.android.shihuo.R;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.entity.data.DataUserLoginAndRegister;
import com.android.shihuo.entity.data.DataUserQueryUserInfo;
import com.android.shihuo.fragment.account.ActionsDialogFragment;
import com.android.shihuo.fragment.account.BindPhoneFragment;
import com.android.shihuo.fragment.account.BindQqFragment;
import com.android.shihuo.fragment.account.JdAccountDialogFragment;
import com.android.shihuo.fragment.account.JdAccountListener;
import com.android.shihuo.fragment.account.NicknameFragment;
import com.android.shihuo.fragment.account.OnNicknameConfirmListener;
import com.android.shihuo.fragment.account.OnPhoneConfirmListener;
import com.android.shihuo.fragment.account.OnQqConfirmListener;
import com.android.shihuo.fragment.account.TaobaoAccountDialogFragment;
import com.android.shihuo.fragment.account.TaobaoAccountListener;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;
import app.common.base.util.text.StringChecker;

public class UserInfoActivity extends FragmentActivity implements
		View.OnClickListener,JdAccountListener,TaobaoAccountListener, OnPhoneConfirmListener, OnQqConfirmListener, OnNicknameConfirmListener {
	/**
	 * Hold an empty string when unbound, never the label shown for an unbound row, so dialogs open
	 * with an empty starting value.
	 */
	String jdAccount;
	String taobaoAccount;
	String phone;
	String qq;
	TextView nicknameText;
	TextView phoneText;
	TextView qqText;
	TextView taobaoText;
	TextView jdText;

	private RelativeLayout headerLayout;
	private RelativeLayout infoLayout;
	
	
	/**
	 * Reassigned at the end of loadProfile straight from the user info, so it may hold whatever
	 * getNickname returns, including an empty value.
	 */
	String nickname = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.look_user_center_info);
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("个人信息");
		
		// All texts and click listeners are set inside loadProfile, so the rows do nothing until
		// it has run.
		loadProfile();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserInfoActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserInfoActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.bind_taobao:
			TaobaoAccountDialogFragment tbDialog = TaobaoAccountDialogFragment.newInstance(taobaoAccount);
			tbDialog.setCallback(this);
			tbDialog.show(getSupportFragmentManager(), "BandingTaobao");
			break;
		case R.id.bind_phone:
			BindPhoneFragment mPhoneFragment = BindPhoneFragment.newInstance(phone);
			mPhoneFragment.setListener(this);
			mPhoneFragment.show(getSupportFragmentManager(), "BandingPhone");
			break;
		case R.id.bind_qq:
			BindQqFragment mQqFragment = BindQqFragment.newInstance(qq);
			mQqFragment.setListener(this);
			mQqFragment.show(getSupportFragmentManager(), "BandingQQ");
			break;
		case R.id.bind_jd:
			JdAccountDialogFragment jdDialog = JdAccountDialogFragment.newInstance(jdAccount);
			jdDialog.setCallback(this);
			jdDialog.show(getSupportFragmentManager(), "BandingJD");
			break;
		case R.id.exit:
			logout();

			break;
		case R.id.nickname_row:
			// Receives the stored nickname, not the uid shown as a fallback.
			NicknameFragment nicknameFragment = NicknameFragment.newInstance(nickname);
			nicknameFragment.setListener(this);
			nicknameFragment.show(getSupportFragmentManager(), "ModifyNickname");
		default:
			break;
		}
	}

	private void loadProfile() {
		int screenWidth = ScreenUtils
				.getScreenWidth(getApplicationContext());
		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		headerLayout.getLayoutParams().width = screenWidth;
		// Sizes scale from a 720-wide design: at width 720 the header is 720 by 256, the info bar
		// 96 tall, and the avatar a square of 720*14/52 = 193 after truncation.
		headerLayout.getLayoutParams().height = (int) (screenWidth * 256.0/720);

		// 加载用户头像信息
		DataUserLoginAndRegister loginResult = UserSessionStore
				.getLoginResult(this);
		DataUserQueryUserInfo userInfo = UserSessionStore
				.getUserInfo(this);

		infoLayout = (RelativeLayout) findViewById(R.id.info_layout);
		infoLayout.getLayoutParams().height = (int)(screenWidth*96.0/720);
		ImageView headerImage = (ImageView) findViewById(R.id.header_image);
		headerImage.getLayoutParams().height = (int) (screenWidth*14.0/52);
		headerImage.getLayoutParams().width = headerImage.getLayoutParams().height;
		
		if (StringChecker.isEmpty(loginResult.getHeadimgurl())) {
			// 是系统的头像图片
			switch (loginResult.getGender()) {
			case 0:
				headerImage.setImageResource(R.drawable.look_ucenter_other_icon);
				break;
			case 1:
				headerImage.setImageResource(R.drawable.user_center_photo);
				break;
			case 2:
				headerImage.setImageResource(R.drawable.look_ucenter_girl_icon);
				break;
			default:
				break;
			}

		} else {
			// 远程图片
			ImageLoader.getInstance().displayImage(loginResult.getHeadimgurl(),
					headerImage);
		}
		
		String[] hobby = loginResult.getHobby();
		// Hobbies are shown only when exactly three are returned; otherwise the three texts keep
		// their layout defaults.
		if (hobby != null && hobby.length == 3) {
			((TextView)findViewById(R.id.hobby1)).setText(hobby[0]);
			((TextView)findViewById(R.id.hobby2)).setText(hobby[1]);
			((TextView)findViewById(R.id.hobby3)).setText(hobby[2]);
		}

		nicknameText = (TextView) findViewById(R.id.nickname_tv);
		phoneText = (TextView) findViewById(R.id.phone_tv);
		qqText = (TextView) findViewById(R.id.qq_account);
		taobaoText = (TextView) findViewById(R.id.taobao_tv);
		jdText = (TextView) findViewById(R.id.jd_tv);


		if (!StringChecker.isEmpty(userInfo.getNickname())) {
			nicknameText.setText(userInfo.getNickname());
		} else {		
			// 没有昵称时显示用户 uid
			nicknameText.setText(String.valueOf(loginResult.getUid()));

			
		}
		//显示星座
		if (!StringChecker.isEmpty(userInfo.getConstellation())) {
			((TextView)findViewById(R.id.constellation_tv)).setText(userInfo.getConstellation());
		}else{
			//如果后台没有返回数值我们采用默认值或则为空
			((TextView)findViewById(R.id.constellation_tv)).setText("");
		}

		// The same pattern repeats for qq, taobao and jd: a present value is shown in the title
		// colour and kept for its dialog, and a missing one shows the unbound label in
		// binding_color and is stored as empty.
		if (!StringChecker.isEmpty(userInfo.getPhone())) {
			phoneText.setText(userInfo.getPhone());
			this.phone = userInfo.getPhone();
			phoneText.setTextColor(getResources().getColor(R.color.textTitleColor));
		} else {
			// 这里每次需要清空
			phoneText.setText("未绑定");
			this.phone = "";
			phoneText.setTextColor(getResources().getColor(R.color.binding_color));
		}

		if (!StringChecker.isEmpty(userInfo.getQq())) {
			qqText.setText(userInfo.getQq());
			this.qq = userInfo.getQq();
			qqText.setTextColor(getResources().getColor(R.color.textTitleColor));
		} else {
			qqText.setText("未绑定");
			this.qq = "";
			qqText.setTextColor(getResources().getColor(R.color.binding_color));
		}

		if (!StringChecker.isEmpty(userInfo.getTb_account())) {
			taobaoText.setText(userInfo.getTb_account());
			this.taobaoAccount = userInfo.getTb_account();
			taobaoText.setTextColor(getResources().getColor(R.color.textTitleColor));
		} else {
			taobaoText.setText("未绑定");
			this.taobaoAccount = "";
			taobaoText.setTextColor(getResources().getColor(R.color.binding_color));
		}
		if (!StringChecker.isEmpty(userInfo.getJd_account())) {
			jdText.setText(userInfo.getJd_account());
			this.jdAccount = userInfo.getJd_account();
			jdText.setTextColor(getResources().getColor(R.color.textTitleColor));
		} else {
			jdText.setText("未绑定");
			this.jdAccount = "";
			jdText.setTextColor(getResources().getColor(R.color.binding_color));
		}
		

		findViewById(R.id.bind_phone).setOnClickListener(this);
		findViewById(R.id.bind_taobao).setOnClickListener(this);
		findViewById(R.id.bind_jd).setOnClickListener(this);
		findViewById(R.id.bind_qq).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
		findViewById(R.id.nickname_row).setOnClickListener(this);
		nickname = userInfo.getNickname();
	}

	/**
	 * 确定绑定电话
	 * */
	@Override
	public void onPhoneConfirm(DialogFragment dialog, String phone) {
		// Only the phone slot is filled, in the order submitProfile uses;
		// UserInfoPhoneBindCallback gets the dialog so it can act on it when the response arrives.
		ServerApi.reportUserInfo(this, -1, "", "", phone, "", "", "", "", new UserInfoPhoneBindCallback(this, dialog));
	}
	
	/** 绑定淘宝会员名  */
	@Override
	public void onSubmit(DialogFragment dialog,String tbAccount){
		// Only the taobao slot is set; the dialog goes to its callback together with the response.
		ServerApi.reportUserInfo(this, -1, "", "", "", tbAccount, "", "", "", new UserInfoTaobaoBindCallback(this, dialog));
	}

	@Override
	public void onNicknameConfirm(DialogFragment dialog, String nickname) {
		// The nickname fills the slot between jd and qq.
		ServerApi.reportUserInfo(this, -1, "", "", "", "", "", nickname, "", new UserInfoNicknameCallback(this, dialog));
		
	}
	
	private void logout() {
		ActionsDialogFragment actions = ActionsDialogFragment.newInstance();
		// The dialog only offers the choice; the listener holding both the activity and the dialog
		// acts on it.
		actions.setClickListener(new LogoutClickListener(this, actions));
		actions.show(getSupportFragmentManager(), "logout");
	}

	/** 绑定QQ  */
	@Override
	public void onQqConfirm(DialogFragment dialog, String qq) {
		// qq is the last string slot.
		ServerApi.reportUserInfo(this, -1, "", "", "", "", "", "", qq, new UserInfoQqBindCallback(this, dialog));
	}

	/** 绑定京东*/
	@Override
	public void onJdAccountSubmit(DialogFragment dialog, String jdAccount) {
		// Only the jd slot is set, and the generic UserInfoBindCallback handles the response.
		ServerApi.reportUserInfo(this, -1, "", "", "", "", jdAccount, "", "", new UserInfoBindCallback(this, dialog));
	}



}
