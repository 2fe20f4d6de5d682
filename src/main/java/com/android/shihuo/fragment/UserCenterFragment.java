/*
 * Runs the user-centre screen. initViews wires the click handlers, fills the profile panel from
 * stored data and decides whether the guide overlay is shown. onResume switches the logged-in and
 * logged-out layouts by uid and, when logged in, asks the server for user info. The reply comes
 * through UserInfoCallback, which posts UserInfoRefreshRunnable to this fragment's handler to
 * re-render via refreshUserInfo. Clicks that need an account go to login when uid is 0, otherwise
 * to their screen.
 */
package com.android.shihuo.fragment;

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
import com.nostra13.universalimageloader.core.ImageLoader;

import app.common.base.util.text.StringChecker;

public class UserCenterFragment extends BaseFragment implements View.OnClickListener{
	
	/**
	 * Exactly one of these two layouts is visible after onResume, chosen by whether uid is 0.
	 */
	private RelativeLayout loggedInLayout;
	private RelativeLayout loggedOutLayout;
	private ImageView avatarImage;
	private TextView nickNameText;
	private TextView userTypeText;
	private TextView enableAccountText;
	private TextView disableAccountText;
	/**
	 * Filled only when the stored hobby array has exactly three entries; otherwise they keep
	 * whatever text they had.
	 */
	private TextView hobbyOne;
	private TextView hobbyTwo;
	private TextView hobbyThree;
	
	/**
	 * Full-screen guide overlay; once btn_go records the guide as shown, initViews hides it on
	 * later creations.
	 */
	private View tipView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_center, null);
		
		return view;
	}
		

	/**
	 * Bound to the constructing thread's looper; TopMarginRunnable and the user-info refresh are
	 * posted through it.
	 */
	Handler handler = new Handler();
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() == null){
			return;
		}
		
		// uid 0 marks a logged-out session here and in every other login check in this class.
		if (UserSessionStore.getLoginResult(getActivity()).getUid() == 0){
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
		}else{
			loggedInLayout.setVisibility(View.VISIBLE);
			loggedOutLayout.setVisibility(View.GONE);
			// Each resume while logged in sends a new query. refreshUserInfo later reads from
			// UserSessionStore, not from the reply object.
			ServerApi.queryUserInfo(getActivity(), new UserInfoCallback(this));
		}
		
	}
	
	
	
	@Override
	public void onPause() {
		super.onPause();
	}

	private void initViews(View view){
		// Kept in a local because its position on screen later sets the title bar's top margin.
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
		
		// Fills the panel from stored info straight away. onResume() renders it again once the server
		// query returns.
		if (getActivity() != null && UserSessionStore.getLoginResult(getActivity()).getUid() != 0){
			refreshUserInfo();
		}
		
		tipView = view.findViewById(R.id.fullScreenLayout);
		tipView.setOnClickListener(this);
		View tipButton = view.findViewById(R.id.btn_go);
		tipButton.setOnClickListener(this);
		View titleBar = view.findViewById(R.id.title_layout);
		// Pins title_layout's top margin to my_try's top on screen, computed in a posted task
		// after initViews returns.
		handler.post(new TopMarginRunnable(this, myTry, titleBar));
		
		// The guide overlay stays visible until btn_go marks "USERCENTER" as shown. A null getActivity()
		// also leaves it visible.
		boolean guideShown = getActivity() != null && GuideStore.isGuideShown(getActivity(), "USERCENTER");
		if (guideShown){
			tipView.setVisibility(View.GONE);
		}else{
			tipView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Every branch builds intents or dialogs from getActivity(), so a null getActivity() drops the click.
		if (getActivity() == null){
			return;
		}
		
		switch(v.getId()){
		case R.id.my_try:{
			if (UserSessionStore.getLoginResult(getActivity()).getUid() == 0){
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("from", "Home_UserCenterFragment_mytry");
				startActivity(intent);
			}else{
				// Started through the activity with request code 4, so by the Android rules the
				// result goes to the activity's onActivityResult, not this fragment's.
				getActivity().startActivityForResult(new Intent(getActivity(), TryRecordActivity.class), 4); // 我的试用
			}
			break;
		}
		case R.id.taobao_hot:{
			// Opens a fixed web page in TaobaoProductDetailactivity, passed in the url extra.
			Intent taobaoHotIntent = new Intent(getActivity(), TaobaoProductDetailactivity.class);
			taobaoHotIntent.putExtra("url", "http://h5.m.taobao.com/awp/mtb/mtb.htm?#!/awp/mtb/olist.htm?sta=4");
			startActivity(taobaoHotIntent);
			break;
		}
		// 淘宝购物车
		case R.id.cart:{
			Intent taobaoCart = new Intent(getActivity(), TaobaoProductDetailactivity.class);
			taobaoCart.putExtra("url", "http://h5.m.taobao.com/awp/base/cart.htm?pds=cart%23h%23taojia#!/awp/base/cart.htm");
			startActivity(taobaoCart);
			break;
		}
		
		case R.id.myrebate:{
			if (UserSessionStore.getLoginResult(getActivity()).getUid() == 0){
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("from", "Home_UserCenterFragment_myrebate");
				startActivity(intent);
			}else{
				// Also started through the activity with request code 4, the same code used for
				// my_try.
				getActivity().startActivityForResult(new Intent(getActivity(), RebateRecordActivity.class), 4);
			}
			break;
		}
		
		case R.id.btn_login:{
			Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
			loginIntent.putExtra("from", "Home_UserCenterFragment_btn_login");
			startActivity(loginIntent);
			break;
		}
		
		case R.id.duiba:{
			//兑吧登陆
			if (UserSessionStore.getLoginResult(getActivity()).getUid() == 0){
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("from", "Home_UserCenterFragment_duiba");
				startActivity(intent);
			}else{
				startActivity(new Intent(getActivity(), GiftExchangeFragment.class));
			}
			break;
		}
		
		// Opened without a login check, unlike the my_try, myrebate and duiba entries.
		case R.id.user_info_layout:{
			startActivity(new Intent(getActivity(), UserInfoActivity.class));
			break;
		}
		
		case R.id.disable_account_tip:{
			PlainFragment dialog = PlainFragment.newInstance();
			// DialogCloseClickListener is given this same dialog instance and dismisses it when
			// clicked.
			dialog.setClickListener(new DialogCloseClickListener(this, dialog));
			dialog.show(getFragmentManager(), "showDisable_account");
			break;
		}
		
		case R.id.more:{
			//消息列表
			Intent msgIntent = new Intent(getActivity(), MsgActivity.class);
			startActivity(msgIntent);
			break;
		}
		
		case R.id.btn_go:{
			// Hides the overlay and records the guide as shown so later initViews calls keep it
			// hidden. It then broadcasts the update action with tab 3 to any registered receiver.
			tipView.setVisibility(View.GONE);
			GuideStore.markGuideShown(getActivity(), "USERCENTER");
			Intent dataIntent = new Intent("com.android.shihuo.updatemsg");
			dataIntent.putExtra("tab", 3);
			getActivity().sendBroadcast(dataIntent);
			break;
		}
		
		}
	}
	
	/**
	 * Renders the stored user info into the panel. It is called from initViews when logged in, and
	 * again by UserInfoRefreshRunnable after each server reply. With no activity attached it
	 * changes nothing.
	 */
	final void refreshUserInfo(){
		if (getActivity() == null){
			return;
		}
		
		DataUserQueryUserInfo userInfo = UserSessionStore.getUserInfo(getActivity());
		
		// With no avatar URL the placeholder follows gender: 1 gives sex_man_pic, 2 gives
		// sex_woman_pic, and 0 or any other value gives sex_unknow_pic.
		if (StringChecker.isEmpty(userInfo.getHeadimgurl())){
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
			// ImageLoader fetches the URL and sets the image asynchronously.
			ImageLoader.getInstance().displayImage(userInfo.getHeadimgurl(), avatarImage);
		}
		
		if (StringChecker.isEmpty(userInfo.getNickname())){
			// Without a nickname the numeric uid is shown instead, e.g. uid 1024 displays "1024".
			nickNameText.setText("" + userInfo.getUid());
		}else{
			nickNameText.setText(userInfo.getNickname());
		}
		
		// A complete profile gets the certified label with white text on certificated_pic.
		// Otherwise the plain label uses uncertificated_pic and the own_user_no_certificated
		// colour.
		boolean completed = UserSessionStore.isInfoComplete(getActivity());
		if (completed){
			userTypeText.setText("认证用户");
			userTypeText.setBackgroundResource(R.drawable.certificated_pic);
			userTypeText.setTextColor(Color.WHITE);
		}else{
			userTypeText.setText("普通用户");
			userTypeText.setBackgroundResource(R.drawable.uncertificated_pic);
			userTypeText.setTextColor(getResources().getColor(R.color.own_user_no_certificated)); 
		}
		
		String[] hobbyStrings = userInfo.getHobby();
		// Any other length, including a null array, leaves the three hobby views unchanged.
		if (hobbyStrings != null && hobbyStrings.length == 3){
			hobbyOne.setText(hobbyStrings[0]);
			hobbyTwo.setText(hobbyStrings[1]);
			hobbyThree.setText(hobbyStrings[2]);
		}
		
		// Both balances are shown as the value's string form with the yuan character appended.
		enableAccountText.setText(userInfo.getEnable_account() + "元");
		disableAccountText.setText(userInfo.getDisable_account() + "元");
	}
}
