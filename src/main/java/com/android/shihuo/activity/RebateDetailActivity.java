/*
 * Shows one rebate product and drives the order-number submission for it. Each resume shows the
 * loading view and asks RebateApi for the detail of SessionData's rebateProductId, with
 * RebateDetailCallback receiving the result and this activity. The apply button sends users who
 * have already applied to their rebate records. Everyone else passes login, user-info and
 * taobao-account checks before the order-number dialog opens. That dialog calls
 * onOrderNumberSubmit, which sends the number through RebateApi.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.activity.helpcenter.RebateProcessActivity;
import com.android.shihuo.api.RebateApi;
import com.android.shihuo.entity.data.DataUserLoginAndRegister;
import com.android.shihuo.fragment.account.OrderNumberDialogFragment;
import com.android.shihuo.fragment.account.OrderNumberListener;
import com.android.shihuo.fragment.account.TaobaoAccountDialogFragment;
import com.android.shihuo.session.GuideStore;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.util.ScreenUtils;
import com.android.shihuo.util.StatisticsHelper;
import com.android.volley.toolbox.NetworkImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import app.common.base.util.text.StringChecker;

/**
 * Detail page for one rebate product, keyed by SessionData rebateProductId. Actions read the detail
 * from SessionData.rebateProductDetail.
 */
public class RebateDetailActivity extends FragmentActivity implements OnClickListener,
		OrderNumberListener {
	ImageView badgeImage;
	NetworkImageView productImage;
	ImageView headerIcon;
	TextView titleView;
	TextView subtitleView;
	TextView priceView;
	TextView discountView;
	TextView countView;
	/**
	 * Gets its click listener only in showGuide, so it does not react until showGuide has run.
	 */
	Button applyButton;
	RelativeLayout imageContainer;
	/**
	 * Like applyButton, this button is wired only in showGuide.
	 */
	Button taobaoButton;

	View bottomBar;
	View loadingView;
	View errorView;
	View contentView;

	Handler handler = new Handler();
	private View guideView;
	View guideStepView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rebate_detail);
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RebateDetailActivity"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
		
		// Reloads on every resume, so the apply state is fetched again after the user returns from
		// login, authentication or the record list.
		loadDetail();
	}
	
	/**
	 * Resets the views to loading before the request, the same way for the first load and for a
	 * retry from the error view.
	 */
	private void loadDetail() {
		contentView.setVisibility(View.GONE);
		
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		
		RebateApi.getRebateProductDetail(this,
				SessionData.getInstance().rebateProductId,
				new RebateDetailCallback(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RebateDetailActivity"); 
		MobclickAgent.onPause(this);	
	}
	
	private void initViews() {
		findViewById(R.id.head_bar_back).setOnClickListener(this);
		findViewById(R.id.head_bar_share).setOnClickListener(this);
		
		TextView headBarTitle = (TextView) findViewById(R.id.head_bar_title);
		headBarTitle.setText("超级返利");
		
		bottomBar = findViewById(R.id.bottomBar);
		productImage = (NetworkImageView) findViewById(R.id.productImage);
		headerIcon = (ImageView) findViewById(R.id.headerIcon);
		badgeImage = (ImageView) findViewById(R.id.badgeImage);
		titleView = (TextView) findViewById(R.id.rebate_title);
		subtitleView = (TextView) findViewById(R.id.rebate_subtitle);
		priceView = (TextView) findViewById(R.id.rebate_price);
		discountView = (TextView) findViewById(R.id.discountView);
		countView = (TextView) findViewById(R.id.rebate_count);
		
		findViewById(R.id.moduleIcon).setOnClickListener(this);

		// Both the image and its container are 5/6 of the screen width tall. For example, a width
		// of 720 gives 720 * 5 / 6 = 600.
		int imageHeight = ScreenUtils.getScreenWidth(this);
		productImage.getLayoutParams().height = imageHeight * 5 / 6;

		imageContainer = (RelativeLayout) findViewById(R.id.imageContainer);
		imageContainer.getLayoutParams().height = imageHeight * 5 / 6;

		applyButton = (Button) findViewById(R.id.rebate_apply);
		taobaoButton = (Button) findViewById(R.id.taobaoButton);
		
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.load_error);
		contentView = findViewById(R.id.rebate_content);
		errorView.setOnClickListener(this);
	}
	
	/**
	 * Binds the taobao and apply buttons. The guide overlay is shown only until it has been
	 * dismissed once, and that state is stored under the key REBATEDETAIL.
	 */
	final void showGuide() {
		taobaoButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		
		guideView = findViewById(R.id.guideLayout);
		if (GuideStore.isGuideShown(this,
				"REBATEDETAIL")) {
			guideView.setVisibility(View.GONE);
		} else {
			guideView.setVisibility(View.VISIBLE);
			guideView.setOnClickListener(this);
			
			guideStepView = findViewById(R.id.guideStepView);
			findViewById(R.id.iconKnown).setOnClickListener(this);
			
			handler.post(new Runnable() {
				
				public void run() {
					int headerHeight = (int) getResources().getDimension(
							R.dimen.productdetail_image_top_height);
					int topHeight = (int) getResources().getDimension(
							R.dimen.productdetail_top_layout_height);
					int bottomHeight = (int) getResources().getDimension(
							R.dimen.productdetail_bottom_height);
					int imageHeight = ScreenUtils.getScreenWidth(RebateDetailActivity.this);
					
					// Uses the same formula as the try detail page. For example, 1200 - 100 - 50 -
					// 2 * 1080 / 3 = 1200 - 150 - 720 = 330. A result of zero or less keeps the
					// layout height.
					final int stepViewTop = headerHeight - topHeight - bottomHeight - 2 * imageHeight / 3;
					
					if (stepViewTop > 0) {
						guideStepView.getLayoutParams().height = stepViewTop;
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The cases below also receive clicks from the buttons and guide views bound in showGuide.
		case R.id.head_bar_back:
			finish();
			break;

		case R.id.moduleIcon:
			startActivity(new Intent(this, RebateProcessActivity.class));
			break;

		// Go to taobao
		case R.id.taobaoButton: {
			//统计分析
			HashMap<String, String> map = new HashMap<String, String>();
			// Statistics get rebateProductId as the key. The name is added only once a detail is
			// loaded.
			map.put("rid", "" + SessionData.getInstance().rebateProductId);
			if (SessionData.getInstance().rebateProductDetail != null)
			map.put("name", SessionData.getInstance().rebateProductDetail.getName());
			StatisticsHelper.trackEvent(this, "taobao_rebate", map);
			//结束
			
			Intent intent = new Intent(this,
					TaobaoProductDetailactivity.class);
			// Besides the link, this page also passes the notice. The rebate type is sent as the
			// assistant extra, the rid as the product id, and the module is fixed to rebate.
			intent.putExtra("url",
					SessionData.getInstance().rebateProductDetail.getLink());
			intent.putExtra("notice",
					SessionData.getInstance().rebateProductDetail.getNotice());
			intent.putExtra("assistant",
					SessionData.getInstance().rebateProductDetail.getRebate_type());
			
			intent.putExtra("product_id",
					SessionData.getInstance().rebateProductDetail.getRid());
			
			intent.putExtra("module", "rebate");
			startActivity(intent);
			break;
		}

		// Request rebate
		case R.id.rebate_apply: {
			//统计分析
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("rid", "" + SessionData.getInstance().rebateProductId);
			if (SessionData.getInstance().rebateProductDetail != null)
			map.put("name", SessionData.getInstance().rebateProductDetail.getName());
			StatisticsHelper.trackEvent(this, "product_submit_rebate", map);
			//结束
			
			// Open record list.
			if (SessionData.getInstance().rebateProductDetail.getApply() == 1) {
				startActivity(new Intent(this, RebateRecordActivity.class));
				break;
			}
			
			DataUserLoginAndRegister user = UserSessionStore
					.getLoginResult(this);
			// A uid of 0 counts as not logged in. Returning here ends onClick just as break would,
			// since nothing follows the switch.
			if (user.getUid() == 0) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("from", "RebateDetailActivity");
				startActivity(intent);
				return;
			} 
			
			// The product source decides whether the info check may be skipped. It is 0 while no
			// detail is in SessionData.
			int type = 0;
			if (SessionData.getInstance().rebateProductDetail == null) {
				type = 0;
			} else {
				type = SessionData.getInstance().rebateProductDetail.getFrom();
			}
			
			// Let user input basic information if necessary.
			if (!UserSessionStore.isAuthIgnored(this, type)
					&& !UserSessionStore.isInfoComplete(this)) {
				Intent intent = new Intent(this, UserAuthenticationActivity.class);
				intent.putExtra("from", "rebate");
				intent.putExtra("type", type);
				startActivity(intent);
				
				break;
			}
			
			if (StringChecker.isEmpty(user.getTb_account())) {
				// Input taobao account.
				TaobaoAccountDialogFragment accountFragment = TaobaoAccountDialogFragment.newInstance("");
				// The bind listener gets both this activity and the dialog. No order-number dialog
				// opens in this pass.
				accountFragment.setCallback(new TaobaoBindDialogListener(this, accountFragment));
				accountFragment.show(getSupportFragmentManager(), "BandingTaobao");
				
				break;
			}
			
			// Submit order number.
			OrderNumberDialogFragment dialog = OrderNumberDialogFragment
					.newInstanceWithMode(1);
			dialog.setCallback(this);
			dialog.show(getSupportFragmentManager(), "DialogSubmitOrder");
			break;
		}

		// Hide guide page
		case R.id.iconKnown: {
			guideView.setVisibility(View.GONE);
			GuideStore.markGuideShown(this,
					"REBATEDETAIL");
			break;
		}

		// Retry
		case R.id.load_error: {
			loadDetail();
			break;
		}

		case R.id.head_bar_share: {
			// Show share dialog.
			shareRebate();
			break;
		}
		}
	}

	// Show share dialog.
	private void shareRebate() {
		// Does nothing until a detail is loaded. The share link fills the title URL, the URL and
		// the site URL.
		if (SessionData.getInstance().rebateProductDetail == null) {
			return;
		}

		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		// The share listener gets this activity and the shared handler.
		oks.setCallback(new RebateShareListener(this, handler));
		
		oks.setNotification(R.drawable.ic_launcher,
				getString(R.string.app_name));
		
		oks.setTitle("超多返利，不想吃亏就快来");
		oks.setTitleUrl(SessionData.getInstance().rebateProductDetail.getShare_link());
		// The share body is built from the product name in quotes, a fixed phrase, and the
		// discount followed by the 折 suffix.
		oks.setText("\"" + SessionData.getInstance().rebateProductDetail.getName()
				+ "\"" + "已加入" + "\"" + "试货" + "\"" + "超级返利，"
				+ SessionData.getInstance().rebateProductDetail.getDiscount() + "折好便宜");
		 oks.setImageUrl(SessionData.getInstance().rebateProductDetail.getImg());
		oks.setUrl(SessionData.getInstance().rebateProductDetail.getShare_link());
		oks.setComment("真好");
		oks.setSite("试货");
		oks.setSiteUrl(SessionData.getInstance().rebateProductDetail.getShare_link());
		// 启动分享GUI
		oks.show(this);
	}

	// Submit order.
	@Override
	public void onOrderNumberSubmit(DialogFragment dialog, String input) {
		// Null or empty input is dropped without sending any request.
		if (TextUtils.isEmpty(input)) {
			return;
		}
		
		// The order number is sent keyed by rebateProductId. The dialog is handed
		// on to RebateSubmitCallback.
		RebateApi.submitOrderNum(this,
				SessionData.getInstance().rebateProductId, input,
				new RebateSubmitCallback(this, dialog));
	}

}
