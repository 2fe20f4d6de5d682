package com.android.shihuo.fragment;

import a.a.a.a.a.b;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.b.g_2;
import com.android.shihuo.R;
import com.android.shihuo.activity.GiftExchangeFragment;
import com.android.shihuo.activity.LoginActivity;
import com.android.shihuo.activity.RebateRecordActivity;
import com.android.shihuo.activity.TaobaoProductDetailactivity;
import com.android.shihuo.activity.TryRecordActivity;
import com.android.shihuo.activity.UserInfoActivity;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.entity.data.DataUserQueryUserInfo;
import com.android.shihuo.fragment.base.BaseFragment;
import com.android.shihuo.fragment.account.PlainFragment;
import com.android.shihuo.session.GuideStore;
import com.android.shihuo.session.UserSessionStore;

/**
 * Shows either the logged-in or the logged-out panel and routes every tile tap. A uid of 0 in the
 * stored login result counts as logged out everywhere in this class.
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener{
	
	private RelativeLayout loggedInLayout;
	private RelativeLayout loggedOutLayout;
	private ImageView avatarImage;
	private TextView nickNameText;
	private TextView userTypeText;
	private TextView enableAccountText;
	private TextView disableAccountText;
	private TextView hobbyOne;
	private TextView hobbyTwo;
	private TextView hobbyThree;
	
	private View tipView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_center, null);
		
		return view;
	}
		

	/**
	 * Bound to the looper of the thread that creates this fragment. Server callbacks post view
	 * updates through it.
	 */
	Handler handler = new Handler();
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}
	
	@Override
	public void p() {
		// Re-checks the login state on each run. A logged-in user also gets a fresh server query,
		// whose result is applied through handler.
		super.p();
		if (h() == null){
			return;
		}
		
		if (UserSessionStore.getLoginResult(h()).getUid() == 0){
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
		}else{
			loggedInLayout.setVisibility(View.VISIBLE);
			loggedOutLayout.setVisibility(View.GONE);
			// The response entity is not read here. UserInfoCallback only triggers
			// refreshUserInfo, which reads from UserSessionStore.
			ServerApi.queryUserInfo(h(), new UserInfoCallback(this));
		}
		
	}
	
	
	
	@Override
	public void q() {
		super.q();
	}

	private void initViews(View view){
		View myTry = view.findViewById(R.id.my_try);
		myTry.setOnClickListener(this);
		View taobaoHot = view.findViewById(R.id.taobao_hot);
		taobaoHot.setOnClickListener(this);
		View cart = view.findViewById(R.id.cart);
		cart.setOnClickListener(this);
		view.findViewById(R.id.myrebate).setOnClickListener(this);
		view.findViewById(R.id.duiba).setOnClickListener(this);
		view.findViewById(R.id.user_info_layout).setOnClickListener(this);
		view.findViewById(R.id.disable_account_tip).setOnClickListener(this);
		view.findViewById(R.id.more).setOnClickListener(this);
		
		View btnLogin = view.findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(this);
		
		loggedInLayout = (RelativeLayout) view.findViewById(R.id.loggedInLayout);
		loggedOutLayout = (RelativeLayout) view.findViewById(R.id.loggedOutLayout);
		
		avatarImage = (ImageView) view.findViewById(R.id.img_head_pic);
		nickNameText = (TextView) view.findViewById(R.id.user_name);
		userTypeText = (TextView) view.findViewById(R.id.user_type);
		
		enableAccountText = (TextView) view.findViewById(R.id.moneyAvailable);
		disableAccountText = (TextView) view.findViewById(R.id.moneyLocked);
		
		hobbyOne = (TextView) view.findViewById(R.id.hobby_1);
		hobbyTwo = (TextView) view.findViewById(R.id.hobby_2);
		hobbyThree = (TextView) view.findViewById(R.id.hobby_3);
		
		// Fills the panel from stored info straight away. p() renders it again once the server
		// query returns.
		if (h() != null && UserSessionStore.getLoginResult(h()).getUid() != 0){
			refreshUserInfo();
		}
		
		tipView = view.findViewById(R.id.fullScreenLayout);
		tipView.setOnClickListener(this);
		View tipButton = view.findViewById(R.id.btn_go);
		tipButton.setOnClickListener(this);
		View titleBar = view.findViewById(R.id.title_layout);
		// Deferred until after initViews returns. myTry's on-screen position is read when the
		// runnable runs.
		handler.post(new TopMarginRunnable(this, myTry, titleBar));
		
		// The guide overlay stays visible until btn_go marks "USERCENTER" as shown. A null h()
		// also leaves it visible.
		boolean guideShown = h() != null && GuideStore.isGuideShown(h(), "USERCENTER");
		if (guideShown){
			tipView.setVisibility(View.GONE);
		}else{
			tipView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Every branch builds intents or dialogs from h(), so a null h() drops the click.
		if (h() == null){
			return;
		}
		
		switch(v.getId()){
		case R.id.my_try:{
			// Gated tiles send logged-out users to login, with a "from" tag naming the tile.
			if (UserSessionStore.getLoginResult(h()).getUid() == 0){
				Intent intent = new Intent(h(), LoginActivity.class);
				intent.putExtra("from", "Home_UserCenterFragment_mytry");
				a(intent);
			}else{
				// Both record screens are started with request code 4.
				h().startActivityForResult(new Intent(h(), TryRecordActivity.class), 4); // 我的试用
			}
			break;
		}
		case R.id.taobao_hot:{
			Intent taobaoHotIntent = new Intent(h(), TaobaoProductDetailactivity.class);
			taobaoHotIntent.putExtra("url", "http://h5.m.taobao.com/awp/mtb/mtb.htm?#!/awp/mtb/olist.htm?sta=4");
			a(taobaoHotIntent);
			break;
		}
		// 淘宝购物车
		case R.id.cart:{
			Intent taobaoCart = new Intent(h(), TaobaoProductDetailactivity.class);
			taobaoCart.putExtra("url", "http://h5.m.taobao.com/awp/base/cart.htm?pds=cart%23h%23taojia#!/awp/base/cart.htm");
			a(taobaoCart);
			break;
		}
		
		case R.id.myrebate:{
			if (UserSessionStore.getLoginResult(h()).getUid() == 0){
				Intent intent = new Intent(h(), LoginActivity.class);
				intent.putExtra("from", "Home_UserCenterFragment_myrebate");
				a(intent);
			}else{
				h().startActivityForResult(new Intent(h(), RebateRecordActivity.class), 4);
			}
			break;
		}
		
		case R.id.btn_login:{
			Intent loginIntent = new Intent(h(), LoginActivity.class);
			loginIntent.putExtra("from", "Home_UserCenterFragment_btn_login");
			a(loginIntent);
			break;
		}
		
		case R.id.duiba:{
			//兑吧登陆
			if (UserSessionStore.getLoginResult(h()).getUid() == 0){
				Intent intent = new Intent(h(), LoginActivity.class);
				intent.putExtra("from", "Home_UserCenterFragment_duiba");
				a(intent);
			}else{
				a(new Intent(h(), GiftExchangeFragment.class));
			}
			break;
		}
		
		case R.id.user_info_layout:{
			a(new Intent(h(), UserInfoActivity.class));
			break;
		}
		
		case R.id.disable_account_tip:{
			PlainFragment dialog = PlainFragment.newInstance();
			dialog.setOnButtonClickListener(new DialogCloseClickListener(this, dialog));
			// DialogCloseClickListener closes this dialog on its button. "showDisable_account" is
			// the tag it is shown under.
			dialog.a(j(), "showDisable_account");
			break;
		}
		
		case R.id.more:{
			//消息列表
			Intent msgIntent = new Intent(h(), MsgActivity.class);
			a(msgIntent);
			break;
		}
		
		case R.id.btn_go:{
			// The flag is persisted so the overlay stays hidden on the next initViews. The
			// broadcast carries tab 3.
			tipView.setVisibility(View.GONE);
			GuideStore.markGuideShown(h(), "USERCENTER");
			Intent dataIntent = new Intent("com.android.shihuo.updatemsg");
			dataIntent.putExtra("tab", 3);
			h().sendBroadcast(dataIntent);
			break;
		}
		
		}
	}
	
	/**
	 * Package-visible so UserInfoRefreshRunnable can call it. It reads only stored data and sets
	 * views, so it must run on handler's thread.
	 */
	final void refreshUserInfo(){
		if (h() == null){
			return;
		}
		
		DataUserQueryUserInfo userInfo = UserSessionStore.getUserInfo(h());
		
		if (b.a(userInfo.getHeadimgurl())){
			// Gender 1 and 2 get their own placeholder. 0 and any other value use the unknown one.
			switch(userInfo.getGender()){
			case 0:{
				avatarImage.setImageResource(R.drawable.sex_unknow_pic);
				break;
			}
			case 1:{
				avatarImage.setImageResource(R.drawable.sex_man_pic);
				break;
			}
			case 2:{
				avatarImage.setImageResource(R.drawable.sex_woman_pic);
				break;
			}
			default:{
				avatarImage.setImageResource(R.drawable.sex_unknow_pic);
				break;
			}
			}
		}else{
			g_2.a().a(userInfo.getHeadimgurl(), avatarImage);
		}
		
		if (b.a(userInfo.getNickname())){
			// Concatenating with "" turns the int uid into a String, e.g. uid 1024 shows "1024".
			// setText(int) would instead look it up as a string resource ID.
			nickNameText.setText("" + userInfo.getUid());
		}else{
			nickNameText.setText(userInfo.getNickname());
		}
		
		boolean completed = UserSessionStore.isInfoComplete(h());
		if (completed){
			userTypeText.setText("认证用户");
			userTypeText.setBackgroundResource(R.drawable.certificated_pic);
			userTypeText.setTextColor(Color.WHITE);
		}else{
			userTypeText.setText("普通用户");
			userTypeText.setBackgroundResource(R.drawable.uncertificated_pic);
			userTypeText.setTextColor(i().getColor(R.color.own_user_no_certificated)); 
		}
		
		String[] hobbyStrings = userInfo.getHobby();
		// The hobby views change only when exactly three hobbies come back. Otherwise they keep
		// their previous text.
		if (hobbyStrings != null && hobbyStrings.length == 3){
			hobbyOne.setText(hobbyStrings[0]);
			hobbyTwo.setText(hobbyStrings[1]);
			hobbyThree.setText(hobbyStrings[2]);
		}
		
		// Amounts get a 元 suffix, e.g. 12.5 shows as "12.5元".
		enableAccountText.setText(userInfo.getEnable_account() + "元");
		disableAccountText.setText(userInfo.getDisable_account() + "元");
	}
}
