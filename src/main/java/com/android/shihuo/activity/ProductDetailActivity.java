/*
 * Shows one try product and walks the user through applying for it. Each resume shows the loading
 * view and asks TryApi for the detail of SessionData's tryProductId, with ProductDetailCallback as
 * the receiver and this activity passed to it. The apply button checks, in order, login, user info
 * and taobao account, opening another screen or dialog at the first check that fails; once all
 * pass it opens the reason dialog. That dialog calls onSubmit, which sends the reason through
 * TryApi. The taobao entry and the guide views get their click listeners only when showGuide runs,
 * not in initViews.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.activity.helpcenter.TryJDProcessActivity;
import com.android.shihuo.activity.helpcenter.TryTmallProcessActivity;
import com.android.shihuo.api.TryApi;
import com.android.shihuo.entity.data.DataTryProductDetail;
import com.android.shihuo.entity.data.DataUserLoginAndRegister;
import com.android.shihuo.fragment.account.ApplyReasonDialogFragment;
import com.android.shihuo.fragment.account.ApplyReasonListener;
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
 * Detail page for one try product, keyed by SessionData tryProductId. Sharing, stats and the taobao
 * link read SessionData.tryProductDetail. The assistant link and the apply source read tryDetail.
 */
public class ProductDetailActivity extends FragmentActivity implements  OnClickListener , ApplyReasonListener {
	NetworkImageView productImage;
	TextView titleView;
	TextView subtitleView;
	TextView priceView;
	TextView countView;
	TextView originalPriceView;
	ImageView imageLeft;
	ImageView imageRight;
	TextView stepOneView;
	TextView stepTwoView;
	TextView stepThreeView;
	View contentView;

	private Button applyButton;
	ImageView headerIcon;
	View bottomBar;
	/**
	 * Read by the assistant link and the apply flow. When it is null the assistant tap does
	 * nothing and the apply flow uses source 0.
	 */
	DataTryProductDetail tryDetail;
	private View guideView;
	View guideStepView;
	View loadingView;
	View errorView;

	/**
	 * Created together with the activity on the main thread, so runnables posted from showGuide
	 * run on the UI thread.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TryProductDetailActivity"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
		
		isResumed = true;
		// Reloads on every resume, not just the first, so the apply state is fetched again after
		// the user comes back from the login or authentication screens.
		loadDetail();
	}
	
	/**
	 * Hides the content and error views and shows the loading view before the request, so a retry
	 * from the error view starts from the same state as a fresh load.
	 */
	private void loadDetail() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		
		TryApi.queryProductDetail(this, SessionData.getInstance().tryProductId,
				new ProductDetailCallback(this));
	}
	
	/**
	 * Binds the taobao entry and, only while the guide has not been dismissed before, shows the
	 * guide overlay and its dismiss icon. The guide state is stored under the key TRYDETAIL, which
	 * the iconKnown click sets.
	 */
	final void showGuide() {
		findViewById(R.id.txt_taobao_enter).setOnClickListener(this);
		
		guideView = findViewById(R.id.guideLayout);
		if (GuideStore.isGuideShown(this, "TRYDETAIL")) {
			guideView.setVisibility(View.GONE);
		} else {
			guideView.setVisibility(View.VISIBLE);
			guideView.setOnClickListener(this);
			
			guideStepView = findViewById(R.id.guideStepView);
			findViewById(R.id.iconKnown).setOnClickListener(this);
			
			// Posted rather than run at once, so the sizing runs after the current main-thread
			// work has finished.
			handler.post(new Runnable() {
				
				public void run() {
					int headerHeight = (int) getResources().getDimension(
							R.dimen.productdetail_image_top_height);
					int topHeight = (int) getResources().getDimension(
							R.dimen.productdetail_top_layout_height);
					int bottomHeight = (int) getResources().getDimension(
							R.dimen.productdetail_bottom_height);
					int imageHeight = ScreenUtils.getScreenWidth(getApplicationContext());
					
					// Space left above the guide step, in pixels. For example, header 1200, top
					// 100, bottom 50 and screen width 720 give 2 * 720 / 3 = 480, so 1200 - 100 -
					// 50 - 480 = 570. The multiply happens before the integer divide.
					final int stepViewTop = headerHeight - topHeight - bottomHeight - 2 * imageHeight / 3;
					
					// A zero or negative result leaves the layout height as it was.
					if (stepViewTop > 0) {
						guideStepView.getLayoutParams().height = stepViewTop;
					}
				}
			});
		}
	}

	// Shows whether the user has already applied for this product.
	void updateApplyButton(DataTryProductDetail detail) {
		// Only 0 shows the apply text in white. Any other value shows the applied text in the
		// applied color. The button is disabled only when the value is exactly 1.
		if (detail.getApply() == 0) {
			applyButton.setText("我要申请");
			applyButton.setTextColor(Color.WHITE);
		} else {
			applyButton.setText("已申请");
			applyButton.setTextColor(getResources().getColor(R.color.text_applied));
		}
		applyButton.setEnabled(detail.getApply() != 1);
	}

	/**
	 * True from onResume until onPause.
	 */
	boolean isResumed = false;

	@Override
	public void onPause() {
		super.onPause();
		isResumed = false;
		MobclickAgent.onPageEnd("TryProductDetailActivity"); 
		MobclickAgent.onPause(this);	
	}

	/**
	 * Wires the static views once. The data-driven views are only looked up here and are filled in
	 * elsewhere.
	 */
	private void initViews() {
		TextView textView = (TextView) findViewById(R.id.head_bar_title);
		textView.setText("试用商品");

		findViewById(R.id.head_bar_back).setOnClickListener(this);

		findViewById(R.id.head_bar_share).setOnClickListener(this);

		applyButton = (Button) findViewById(R.id.applyButton);
		applyButton.setOnClickListener(this);
		
		headerIcon = (ImageView) findViewById(R.id.headerIcon);
		findViewById(R.id.txt_assistant_show).setOnClickListener(this);
		bottomBar = findViewById(R.id.bottomBar);

		titleView = (TextView) findViewById(R.id.titleView);
		productImage = (NetworkImageView) findViewById(R.id.productImageView);
		
		// The product image height is set to the screen width, so the image area is as tall as the
		// screen is wide.
		int screenHeight = ScreenUtils.getScreenWidth(getApplicationContext());
		productImage.getLayoutParams().height = screenHeight;

		subtitleView = (TextView) findViewById(R.id.subtitleView);
		priceView = (TextView) findViewById(R.id.priceView);
		originalPriceView = (TextView) findViewById(R.id.originalPriceView);
		imageLeft = (ImageView) findViewById(R.id.imageLeft);
		imageRight = (ImageView) findViewById(R.id.imageRight);
		
		stepOneView = (TextView) findViewById(R.id.stepOne);
		stepTwoView = (TextView) findViewById(R.id.stepTwo);
		stepThreeView = (TextView) findViewById(R.id.stepThree);
		countView = (TextView) findViewById(R.id.countView);
		
		contentView = findViewById(R.id.contentLayout);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.load_error);
		errorView.setOnClickListener(this);
		
		
	   //设置字体颜色
 	    TextView noticeText = (TextView) findViewById(R.id.notice_message);
 	    TextView buyTipText = (TextView) findViewById(R.id.buy_tip);
 	    TextView receiveTipText = (TextView) findViewById(R.id.receive_tip);
 	    
 	    SpannableStringBuilder builder;
 	    
 	    builder = new SpannableStringBuilder("商家定期发放资格，留意通知");
 	    // Grays the last four characters of the notice, counted from the builder length.
 	    builder.setSpan(new ForegroundColorSpan( this.getResources().getColor(R.color.gray_ff999999)),
 	    		     builder.length()-4, builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
 	    noticeText.setText(builder);
 	    
 	    builder = new SpannableStringBuilder("购买后务必提交订单号，否则按正常购买处理，不予返款");
 	    // Grays characters 5 to 9; the end index 10 is exclusive.
 	    builder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.gray_ff999999)),
 	    		     5, 10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
 	    buyTipText.setText(builder);
 	    
 	    builder = new SpannableStringBuilder("收到商品再确认收货好评");
 	    // Grays everything from index 5 to the end of the text.
 	    builder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.gray_ff999999)),
 	    		     5, builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
 	    receiveTipText.setText(builder);
 	   
	}

	/**
	 * Dispatches on the clicked view's id. Only the views that got this activity as their listener
	 * in initViews or showGuide can reach these cases.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_bar_back: {
				finish();
				break;
			}
			
			case R.id.txt_taobao_enter: {
				//统计分析
				HashMap<String, String> map = new HashMap<String, String>();
				// Statistics get tryProductId as the product key. The name is added only once a
				// detail is in SessionData.
				map.put("gid", "" + SessionData.getInstance().tryProductId);
				if (SessionData.getInstance().tryProductDetail != null)
				    map.put("name", SessionData.getInstance().tryProductDetail.getName());
				
				StatisticsHelper.trackEvent(this, "taobao_try", map);
				//结束
				
				Intent intent = new Intent(this, TaobaoProductDetailactivity.class);
				// The url, the goods type (sent as the assistant extra) and the gid all come from
				// the session detail. The module is fixed to try.
				intent.putExtra("url",
						SessionData.getInstance().tryProductDetail.getLink());
				intent.putExtra("assistant",
						SessionData.getInstance().tryProductDetail.getGoods_type());
				intent.putExtra("product_id",
						SessionData.getInstance().tryProductDetail.getGid());
				intent.putExtra("module", "try");
				startActivity(intent);
				break;
			}
			
			// Go to assistant page.
			case R.id.txt_assistant_show: {
				Intent assistantIntent = null;
				
				if (tryDetail == null) {
					break;
				}
				
				// Sources 1 and 2 open the Tmall process page and source 3 opens the JD page. Any
				// other value leaves the intent null, so nothing starts.
				switch (tryDetail.getFrom()) {
				case 1:
				case 2:
					assistantIntent = new Intent(this,
							TryTmallProcessActivity.class);
					break;
				case 3:
					assistantIntent = new Intent(this,
							TryJDProcessActivity.class);
					break;
				}
				
				if (assistantIntent != null) {
					startActivity(assistantIntent);
				}
				
				break;
			}
				
			case R.id.load_error: {
				loadDetail();
				break;
			}
			
			case R.id.iconKnown: {
				// Once the guide is marked as shown, later showGuide calls hide it at once.
				guideView.setVisibility(View.GONE);
				GuideStore.markGuideShown(this,
						"TRYDETAIL");
				break;
			}
			
			case R.id.applyButton: {
				//统计分析
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("gid", "" + SessionData.getInstance().tryProductId);
				if (SessionData.getInstance().tryProductDetail != null)
				    map.put("name", SessionData.getInstance().tryProductDetail.getName());
				
				StatisticsHelper.trackEvent(this, "product_submit_try", map);
				//结束
				
				DataUserLoginAndRegister user = UserSessionStore.getLoginResult(this);
				// A uid of 0 counts as not logged in. The break skips every later step, and the
				// login screen is told it was opened from this activity.
				if (user.getUid() == 0) {
					Intent loginIntent = new Intent(this, LoginActivity.class);
					loginIntent.putExtra("from", "ProductDetailActivity");
					startActivity(loginIntent);
					
					break;
				}
				
				// The product source decides whether the info check below may be skipped. It falls
				// back to 0 while tryDetail is null.
				int from = tryDetail == null ? 0 : tryDetail.getFrom();
				// Let user input basic information if necessary.
				if (UserSessionStore.isAuthIgnored(this, from) == false
						&& UserSessionStore.isInfoComplete(this) == false) {
					Intent intent = new Intent(this, UserAuthenticationActivity.class);
					intent.putExtra("from", "try");
					intent.putExtra("type", from);
					startActivity(intent);
					
					break;
				}
				
				if (StringChecker.isEmpty(user.getTb_account())) {
					// Input taobao account.
					TaobaoAccountDialogFragment accountFragment = TaobaoAccountDialogFragment.newInstance("");
					// The bind listener gets both this activity and the dialog. In this pass no
					// apply-reason dialog opens.
					accountFragment.setCallback(new BindTaobaoInputListener(this, accountFragment));
					accountFragment.show(getSupportFragmentManager(), "BandingTaobao");
					break;
				}
				
				// Enter the apply reason.
				ApplyReasonDialogFragment orderFragment = ApplyReasonDialogFragment
						.newInstance();
				// Confirming the dialog calls back into onSubmit on this activity.
				orderFragment.setCallback(this);
				orderFragment.show(getSupportFragmentManager(), "apply_reason");
				
				break;
			}
			
			// Share try product
			case R.id.head_bar_share: {
				
				// Show share dialog.
				shareProduct();
				
				break;
			}
		}
	}
	
	/**
	 * Does nothing until a detail is in SessionData. The share link fills the title URL, the URL
	 * and the site URL. The title and body text are fixed, and the image is the product image.
	 */
	private void shareProduct() {
		if (SessionData.getInstance().tryProductDetail == null) {
			return;
		}
		
		// The SDK is initialized before the share dialog is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		oks.setCallback(new ProductShareListener(this));
		
		oks.setNotification(R.drawable.ic_launcher,
				getString(R.string.app_name));
		
		oks.setTitle("泪流满面，多年网购经验都白费了");
		oks.setTitleUrl(SessionData.getInstance().tryProductDetail.getShare_link());
		oks.setText("免费试用，用完东西就是你的了");
		 oks.setImageUrl(SessionData.getInstance().tryProductDetail.getImg());
		oks.setUrl(SessionData.getInstance().tryProductDetail.getShare_link());
		oks.setComment("真好");
		oks.setSite("试货");
		oks.setSiteUrl(SessionData.getInstance().tryProductDetail.getShare_link());
		// 启动分享GUI
		oks.show(this);
	}

	@Override
	public void onSubmit(DialogFragment dialog, String content) {
		// The reason text is sent as entered, keyed by tryProductId. The dialog
		// is handed on to TryApplyListener.
		TryApi.submitOrder(this, SessionData.getInstance().tryProductId,
				content, new TryApplyListener(this, dialog));
	}
	

	
}
