/*
 * Shows the detail screen for one of the user's rebates, taking the rebate from the shared
 * SessionData singleton rather than from the Intent. onCreate reads that rebate and then fills the
 * title bar, the product header and the status section, in that order. The rebate's status code
 * decides which one of five status layouts is visible and sets tipText, the hint later handed to
 * the order-number and appeal dialogs. Those dialogs report back through the two onSubmit
 * callbacks, which send the user's input through RebateApi. Clicks from every wired view go
 * through the single onClick switch on view id.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.api.RebateApi;
import com.android.shihuo.entity.listitem.ListItemRebateMyRebate;
import com.android.shihuo.fragment.account.ComplaintDialogFragment;
import com.android.shihuo.fragment.account.ComplaintListener;
import com.android.shihuo.fragment.account.EditOrderNumberDialogFragment;
import com.android.shihuo.fragment.account.EditOrderNumberListener;
import com.android.shihuo.session.GuideStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class MyRebateDetailActivity extends FragmentActivity implements View.OnClickListener, EditOrderNumberListener, ComplaintListener {
	
	
	private ImageView rebateImage;
	private TextView statusLabel;
	
	private View orderNumberLayout, paybackLayout, finishedLayout, appealLayout, closedLayout;
	private LinearLayout submitLayout;
	private ImageView statusIcon;
	private TextView paybackTime;
	
	private Button btnAppeal;
	
	private Button btnShare, btnRate;
	
	/**
	 * Read once in onCreate and may be null, in which case the header and status section keep
	 * their layout defaults.
	 */
	ListItemRebateMyRebate rebate;
	
	TextView orderNumber;
	
	Handler handler = new Handler();
	
	/**
	 * Hint text shown inside the dialogs; it stays empty for statuses whose case does not set it.
	 */
	private String tipText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myrebate_detail);
		
		// Must be read before the init methods run, because each of them reads rebate.
		rebate = SessionData.getInstance().myRebateItem;
		
		initTitleBar();
		initRebateHeader();
		initStatusViews();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page-start call here pairs with the page-end call in onPause so each visit is
		// counted with its duration.
		MobclickAgent.onPageStart("MyRebateDetailActivity"); //统计页面
		MobclickAgent.onResume(this);		//统计时长
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyRebateDetailActivity");
		MobclickAgent.onPause(this);
	}
	
	private void initTitleBar(){
		View btnBack = findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		
		TextView title = (TextView)findViewById(R.id.title);
		title.setText("我的返利");
	}
	
	private void initRebateHeader(){
		rebateImage = (ImageView)findViewById(R.id.img_rebateimg);
		rebateImage.setOnClickListener(this);
		
		if(rebate != null){
			ImageLoader.getInstance().displayImage(rebate.getImg(), rebateImage);
			
			((TextView)findViewById(R.id.rebate_name)).setText(rebate.getName());
			((TextView)findViewById(R.id.rebate_deal_price)).setText("￥" + rebate.getD_price());
			
			((TextView)findViewById(R.id.text_rebate_double_price)).setText("返" + rebate.getP_price());
		}
	}
	
	private void initStatusViews(){
		statusLabel = (TextView)findViewById(R.id.text_status_label);
		
		// This is the same layout_submit view that is later cast to submitLayout, so it receives
		// the click listener twice.
		View btnProvideOrderNum = findViewById(R.id.layout_submit);
		btnProvideOrderNum.setOnClickListener(this);
		
		orderNumberLayout = findViewById(R.id.layout_order_num);
		paybackLayout = findViewById(R.id.layout_payback);
		finishedLayout = findViewById(R.id.layout_finished);
		appealLayout = findViewById(R.id.layout_appeal);
		closedLayout = findViewById(R.id.layout_closed);
		
		submitLayout = (LinearLayout)findViewById(R.id.layout_submit);
		statusIcon = (ImageView)findViewById(R.id.img_status);
		paybackTime = (TextView)findViewById(R.id.tv_payback_time);
		
		orderNumber = (TextView)findViewById(R.id.text_order_number);
		btnAppeal = (Button)findViewById(R.id.btn_appeal);
		btnShare = (Button)findViewById(R.id.btn_share);
		btnRate = (Button)findViewById(R.id.btn_rate);
		
		submitLayout.setOnClickListener(this);
		btnAppeal.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnRate.setOnClickListener(this);
		
		if(rebate != null){
			
			statusLabel.setText(rebate.getInfo().getText());
			// Colour codes 1, 2 and 3 select the blue, red and grey label; any other value leaves
			// the layout's background.
			switch(rebate.getInfo().getColor()){
			case 1:
				statusLabel.setBackgroundResource(R.drawable.label_blue);
				break;
			case 2:
				statusLabel.setBackgroundResource(R.drawable.label_red);
				break;
			case 3:
				statusLabel.setBackgroundResource(R.drawable.label_grey);
				break;
			}
			
			// Hiding all five layouts first means at most one is shown; a status not listed below,
			// such as 0, shows none of them.
			hideStatusViews();
			tipText = "";
			
			// For example, status 11 and status 12 both show the payback layout with the remaining
			// time, while 20 reuses the order-number layout with the error icon and a resubmit
			// hint.
			switch(rebate.getStatus()){
			case 10:
				orderNumberLayout.setVisibility(View.VISIBLE);
				orderNumber.setText(rebate.getOrder_num());
				statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_wait));
				tipText = "若提交的淘宝订单号有误，可在商家未审核前可进行修改";
				break;
			case 11:
				paybackLayout.setVisibility(View.VISIBLE);
				paybackTime.setText(formatDuration(rebate.getPayback_in()));
				break;
			case 12:
				paybackLayout.setVisibility(View.VISIBLE);
				paybackTime.setText(formatDuration(rebate.getPayback_in()));
				break;
			case 13:
				finishedLayout.setVisibility(View.VISIBLE);
				break;
			case 20:
				orderNumberLayout.setVisibility(View.VISIBLE);
				orderNumber.setText(rebate.getOrder_num());
				statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_error));
				tipText = "提交的淘宝订单号未能通过审核，请核对修改正确后重新提交";
				break;
			case 21:
				appealLayout.setVisibility(View.VISIBLE);
				tipText = "你的返款被中止，若有疑问，可提交理由进行申诉";
				break;
			case 22:
				appealLayout.setVisibility(View.VISIBLE);
				tipText = "提交的申诉理由未能通过审核，可再次提交";
				break;
			case 30:
				closedLayout.setVisibility(View.VISIBLE);
				break;
			}
			
			// tipView is assigned only when rebate is non-null, and the guide stays visible until
			// btn_got_it records the "MYREBATEDETAIL" key in GuideStore.
			tipView = findViewById(R.id.layout_tips);
			if(GuideStore.isGuideShown(this, "MYREBATEDETAIL")){
				tipView.setVisibility(View.GONE);
			} else {
				tipView.setVisibility(View.VISIBLE);
				tipView.setOnClickListener(this);
				findViewById(R.id.btn_got_it).setOnClickListener(this);
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			finish();
			break;
		case R.id.img_rebateimg:
			if (rebate == null) {
				break;
			}
			// The product id travels through the session singleton, since the Intent carries no
			// extras.
			SessionData.getInstance().rebateProductId = rebate.getRid();
			Intent intent = new Intent();
			intent.setClass(this, RebateDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_submit:
			// The dialog gets the current hint and order number as a string, and reports back
			// through onSubmit(DialogFragment, String).
			EditOrderNumberDialogFragment dialog =  EditOrderNumberDialogFragment.newInstance(tipText, "" + rebate.getOrder_num());
			dialog.setCallback(this);
			dialog.show(getSupportFragmentManager(), "DialogSubmitOrder");
			break;
		case R.id.btn_appeal:
			ComplaintDialogFragment dialogAppeal = ComplaintDialogFragment.newInstance(tipText);
			dialogAppeal.setCallback(this);
			dialogAppeal.show(getSupportFragmentManager(), "DialogAppeal");
			
			break;
		case R.id.btn_share:
			showShareDialog();
			break;
		case R.id.btn_rate:
			// The market URI opens the store page for this app's own package name.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			 Intent in = new Intent(Intent.ACTION_VIEW, uri);
			 in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 startActivity(in);
			break;
		case R.id.btn_got_it:
			// Hiding the guide and marking it shown keeps it from reappearing on later visits.
			tipView.setVisibility(View.GONE);
			GuideStore.markGuideShown(this, "MYREBATEDETAIL");
			break;
		}
	}

	private void hideStatusViews(){
		orderNumberLayout.setVisibility(View.GONE);
		paybackLayout.setVisibility(View.GONE);
		finishedLayout.setVisibility(View.GONE);
		appealLayout.setVisibility(View.GONE);
		closedLayout.setVisibility(View.GONE);
	}
	
	private View tipView;
	
	/**
	 * Splits seconds into whole days and leftover hours, dropping minutes. For example, 90000 s
	 * gives 1 day and 3600 s left, so "1天1小时". A zero hour count is raised to 1, so 86400 gives
	 * "1天1小时" and 0 gives "1小时".
	 */
	private String formatDuration(long secs) {
		long days = secs / (60 * 60 * 24);
		long hours = (secs - days * 60 * 60 * 24) / (60 * 60);
		String text = "";
		if (days > 0) {
			text = text + days + "天";
		}
		if (hours == 0) {
			hours = 1;
		}
		text = text + hours + "小时";
		return text;
	}
	
	private void showShareDialog() {
		if (rebate == null) {
			return;
		}
		
		// The SDK is initialised before the OnekeyShare object is built. The share link fills the
		// title URL, content URL and site URL alike, and the result is reported to
		// RebateShareListener with this activity's handler.
		ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setCallback(new RebateShareListener(this, handler));
        // 分享时Notification的图标和文字
        oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
        // title标题
        oks.setTitle("超多返利，不想吃亏就快来");
        // titleUrl是标题的网络链接
        oks.setTitleUrl(rebate.getShare_link());
        // text是分享文本
        oks.setText("\"" + rebate.getName() + "\"" + "已加入\"试货\"超级返利，" + rebate.getDiscount() + "折好便宜");
        oks.setImageUrl(rebate.getImg());
        oks.setUrl(rebate.getShare_link());
        // comment是我对这条分享的评论
        oks.setComment("真好");
        // site是分享此内容的网站名称
        oks.setSite("试货");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(rebate.getShare_link());
        // 启动分享GUI
        oks.show(this);
	}

	@Override
	public void onSubmit(DialogFragment dialog, String orderNum) {
		// An empty order number sends nothing. Otherwise the dialog and number go to the callback
		// so it can act on them when the request returns.
		if(!TextUtils.isEmpty(orderNum)){
			RebateApi.submitOrderNum(this, rebate.getRid(), orderNum, new RebateOrderNumCallback(this, dialog, orderNum));
		}
	}

	@Override
	public void onSubmit(String content) {
		// Appeals are keyed by getRoid while order numbers are keyed by getRid.
		RebateApi.submitAppeal(this, rebate.getRoid(), content, new RebateAppealCallback(this));
	}


	
}
