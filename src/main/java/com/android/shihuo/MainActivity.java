/*
 * Hosts the five main tabs in a ViewPager and keeps the custom tab bar, the tab-dependent views,
 * the analytics page name and the pager in step. Tab touches, the back key, activity results and
 * the switch-tab broadcast set currentTab and move the pager; when the page changes,
 * MainPageChangeListener repaints the tab bar and calls onTabChanged and refreshTabState. At
 * creation it handles an optional link extra, registers two receivers that onDestroy unregisters,
 * and requests an announcement whose callback posts back through handler.
 */
package com.android.shihuo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.shihuo.api.ServerApi;
import com.android.shihuo.fragment.IndexFragment;
import com.android.shihuo.fragment.MsgActivity;
import com.android.shihuo.fragment.RebateListFragment;
import com.android.shihuo.fragment.SettingsFragment;
import com.android.shihuo.fragment.TryFragment;
import com.android.shihuo.fragment.UserCenterFragment;
import com.android.shihuo.fragment.account.DualActionFragment;
import com.android.shihuo.session.GuideStore;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.util.ActionLinkHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import lib.app.common.util.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 首页
 * 
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener,
		View.OnTouchListener {

	/**
	 * Package-visible so MainPageChangeListener can switch these icons and labels between their
	 * normal and hover drawables and colours.
	 */
	ImageView homeIcon;
	ImageView tryIcon;
	ImageView rebateIcon;
	ImageView userCenterIcon;
	ImageView moreIcon;

	TextView homeLabel;
	TextView tryLabel;
	TextView rebateLabel;
	TextView userCenterLabel;
	TextView moreLabel;

	private LinearLayout homeTab;
	private LinearLayout tryTab;
	private LinearLayout rebateTab;
	private LinearLayout userCenterTab;
	private LinearLayout moreTab;

	/**
	 * homeContent is visible only on tab 0, and subPageContent with titleText only on tabs 1 to 4;
	 * refreshTabState toggles them.
	 */
	private View homeContent;
	private View subPageContent;
	private TextView titleText;

	/**
	 * Guide views for the user center: refreshTabState shows them on tab 3 until GuideStore
	 * reports the USERCENTER guide as shown, and UpdateMsgReceiver can hide them.
	 */
	View userCenterTipView;
	View userCenterBannerView;

	private TextView messageBadge;

	ViewPager viewPager;

	private FragmentPagerAdapter pagerAdapter;

	/**
	 * Created on the thread that constructs the activity, the main thread, so tasks posted by
	 * AnnouncementCallback run on the UI thread.
	 */
	Handler handler = new Handler();

	/**
	 * Page names reported to MobclickAgent; onTabChanged swaps them so each onPageStart is later
	 * matched by an onPageEnd with the same name.
	 */
	private String currentPageName = "Home";
	private String previousPageName = "Home";

	// last clicked tab
	int currentTab = 0;

	private FeedbackAgent feedbackAgent;

	/**
	 * The list index is the tab index used by the case numbers in onTouch, refreshTabState and
	 * onTabChanged; MainPagerAdapter reads this list directly.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	private BroadcastReceiver updateMsgReceiver = new UpdateMsgReceiver(this);
	private BroadcastReceiver switchTabReceiver = new SwitchTabReceiver(this);

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Optional link from the launch intent, handed to ActionLinkHandler before the layout is
		// set.
		String link = getIntent().getStringExtra("link");

		registerSwitchReceivers();

		ActionLinkHandler.getInstance().handleLink(this, link);

		setContentView(R.layout.activity_main);

		feedbackAgent = new FeedbackAgent(this);
		feedbackAgent.sync();

		UmengUpdateAgent.setUpdateCheckConfig(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);

		// init views
		initTabViews();
		initContentViews();

		// Must run before initViewPager, because the adapter's getCount reads the fragments list.
		initFragments();

		initViewPager();

		// The result arrives through AnnouncementCallback, which posts a task onto handler.
		loadAnnouncement();

	}

	private void registerSwitchReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.shihuo.updatemsg");
		registerReceiver(updateMsgReceiver, filter);

		filter = new IntentFilter();
		filter.addAction("com.android.shihuo.switchtab");
		registerReceiver(switchTabReceiver, filter);
	}

	private void initTabViews() {
		homeIcon = (ImageView) findViewById(R.id.home_icon);
		tryIcon = (ImageView) findViewById(R.id.try_icon);
		rebateIcon = (ImageView) findViewById(R.id.rebate_icon);
		userCenterIcon = (ImageView) findViewById(R.id.user_center_icon);
		moreIcon = (ImageView) findViewById(R.id.more_icon);

		homeLabel = (TextView) findViewById(R.id.home_tab_label);
		tryLabel = (TextView) findViewById(R.id.try_tab_label);
		rebateLabel = (TextView) findViewById(R.id.rebate_tab_label);
		userCenterLabel = (TextView) findViewById(R.id.user_center_tab_label);
		moreLabel = (TextView) findViewById(R.id.more_tab_label);

		homeTab = (LinearLayout) findViewById(R.id.home_tab);
		tryTab = (LinearLayout) findViewById(R.id.try_tab);
		rebateTab = (LinearLayout) findViewById(R.id.rebate_tab);
		userCenterTab = (LinearLayout) findViewById(R.id.user_center_tab);
		moreTab = (LinearLayout) findViewById(R.id.more_tab);

		homeTab.setOnTouchListener(this);
		tryTab.setOnTouchListener(this);
		rebateTab.setOnTouchListener(this);
		userCenterTab.setOnTouchListener(this);
		moreTab.setOnTouchListener(this);
	}

	private void initContentViews() {

		homeContent = findViewById(R.id.home_content);
		subPageContent = findViewById(R.id.sub_page_content);

		findViewById(R.id.home_msg).setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.sub_page_title);
		messageBadge = (TextView) findViewById(R.id.message_badge);
	}

	private void initFragments() {
		// add page content
		fragments.add(new IndexFragment());
		fragments.add(new TryFragment());
		fragments.add(new RebateListFragment());
		fragments.add(new UserCenterFragment());
		fragments.add(new SettingsFragment());

		userCenterTipView = findViewById(R.id.first_tip_container);
		userCenterBannerView = findViewById(R.id.user_center_banner);
	}

	private void initViewPager() {

		viewPager = (ViewPager) findViewById(R.id.main_pager);

		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		// A limit of 4 keeps all five pages alive, the current one plus four off-screen, so
		// switching tabs does not recreate fragments.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		viewPager.setCurrentItem(currentTab, false);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// On press, every tab goes back to normal, then the touched one is highlighted and its
		// index stored; the page does not change until release.
		case MotionEvent.ACTION_DOWN:
			resetTabIcons();

			switch (v.getId()) {
			case R.id.home_tab:
				currentTab = 0;
				homeIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.tab_index_hover));
				homeLabel.setTextColor(getResources().getColor(
						R.color.tab_label_hover));
				break;
			case R.id.try_tab:
				currentTab = 1;
				tryIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.tab_try_hover));
				tryLabel.setTextColor(getResources().getColor(
						R.color.tab_label_hover));
				break;
			case R.id.rebate_tab:
				currentTab = 2;
				rebateIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.tab_rebate_hover));
				rebateLabel.setTextColor(getResources().getColor(
						R.color.tab_label_hover));
				break;
			case R.id.user_center_tab:
				currentTab = 3;
				userCenterIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.tab_profile_hover));
				userCenterLabel.setTextColor(getResources().getColor(
						R.color.tab_label_hover));
				break;
			case R.id.more_tab:
				currentTab = 4;
				moreIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.tab_more_hover));
				moreLabel.setTextColor(getResources().getColor(
						R.color.tab_label_hover));
				break;
			}
			break;
		// If this switches the page, MainPageChangeListener already calls onTabChanged, so the
		// call below finds the name unchanged and reports nothing twice.
		case MotionEvent.ACTION_UP:
			viewPager.setCurrentItem(currentTab, false);
			onTabChanged(currentTab);
			break;
		}
		// Returning true claims the gesture; without it the view would not receive the ACTION_UP
		// that switches the page.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_msg: {
			Intent intent = new Intent();
			intent.setClass(this, MsgActivity.class);
			startActivity(intent);
		}
		}
	}

	/**
	 * Restores every tab icon and label to its normal drawable and colour; callers then highlight
	 * a single tab.
	 */
	final void resetTabIcons() {
		homeIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.tab_index));
		tryIcon.setImageDrawable(getResources()
				.getDrawable(R.drawable.tab_try));
		rebateIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.tab_rebate));
		userCenterIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.tab_profile));
		moreIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.tab_more));

		homeLabel.setTextColor(getResources().getColor(R.color.tab_label));
		tryLabel.setTextColor(getResources().getColor(R.color.tab_label));
		rebateLabel.setTextColor(getResources().getColor(R.color.tab_label));
		userCenterLabel.setTextColor(getResources()
				.getColor(R.color.tab_label));
		moreLabel.setTextColor(getResources().getColor(R.color.tab_label));
	}

	public void openFeedback() {
		if (feedbackAgent != null) {
			feedbackAgent.startFeedbackActivity();
		}
	}

	/**
	 * Hides all four optional views first so only those for currentTab end up visible; for
	 * example, tab 2 shows subPageContent with the title set in its case.
	 */
	final void refreshTabState() {
		homeContent.setVisibility(View.GONE);
		subPageContent.setVisibility(View.GONE);
		userCenterTipView.setVisibility(View.GONE);
		userCenterBannerView.setVisibility(View.GONE);

		switch (currentTab) {
		case 0:
			homeContent.setVisibility(View.VISIBLE);
			break;
		case 1:
			subPageContent.setVisibility(View.VISIBLE);
			titleText.setText("免费试用");
			break;
		case 2:
			subPageContent.setVisibility(View.VISIBLE);
			titleText.setText("超级返利");
			break;
		case 3:
			subPageContent.setVisibility(View.VISIBLE);
			titleText.setText("个人中心");

			if (!GuideStore.isGuideShown(this, "USERCENTER")) {
				userCenterBannerView.setVisibility(View.VISIBLE);
				userCenterTipView.setVisibility(View.VISIBLE);
			}

			break;
		case 4:
			subPageContent.setVisibility(View.VISIBLE);
			titleText.setText("更多");
			break;
		}

		refreshMessageBadge();
	}

	/**
	 * Updates the unread badge only while tab 0 is current. A count of 7 shows "7" on
	 * message_badge_rect_1, 12 shows "12" on message_badge_rect_2, because the background switches
	 * at 10; zero or less hides it.
	 */
	private void refreshMessageBadge() {
		if (this.currentTab == 0) {
			try {
				int newMsgCount = UserSessionStore.getUserInfo(this)
						.getMessage_to_read();

				if (newMsgCount > 0) {
					this.messageBadge.setVisibility(View.VISIBLE);
					this.messageBadge.setText("" + newMsgCount);

					if (newMsgCount >= 10) {
						this.messageBadge.setBackgroundResource(R.drawable.message_badge_rect_2);
					} else {
						this.messageBadge.setBackgroundResource(R.drawable.message_badge_rect_1);
					}
				} else {
					this.messageBadge.setVisibility(View.GONE);
				}
			} catch (Exception ex) {
				// Any failure reading the user info is only logged, and the badge keeps its
				// previous state.
				try {
					DebugLog.a("Test", "首页showshowMsg出错" + ex.getMessage());
				} catch (Exception e) {
					DebugLog.a("Test", "首页showshowMsg出错,e为nul");
				}
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled;
		// Back from tabs 1 to 4 returns to tab 0, and the pager listener repaints the tab bar;
		// back on tab 0 opens the exit confirmation dialog instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentTab >= 1) {
				currentTab = 0;
				viewPager.setCurrentItem(currentTab, false);
			} else {
				DualActionFragment exitDialog = DualActionFragment
						.newInstance();
				exitDialog.setClickListener(new ExitDialogClickListener(this,
						exitDialog));
				exitDialog.show(getSupportFragmentManager(),
						"Exit_Dialog");
			}

			// Consuming back here keeps the default handling, which would close the activity, from
			// running.
			handled = true;
		} else {
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so the badge and guide views reflect changes made while the
		// activity was paused.
		refreshTabState();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(currentPageName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(currentPageName);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registrations made in onCreate, so the receivers no longer touch this
		// activity's views after destruction.
		unregisterReceiver(updateMsgReceiver);
		unregisterReceiver(switchTabReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		// Result 1 opens tab 1 and result 2 opens tab 2; any other result or request code leaves
		// the current tab unchanged.
		case 4:
			if (resultCode == 1) {
				currentTab = 1;
				viewPager.setCurrentItem(currentTab, false);
			} else if (resultCode == 2) {
				currentTab = 2;
				viewPager.setCurrentItem(currentTab, false);
			}
		}
	}

	/**
	 * Maps a tab index to its analytics page name and reports only when the name changes. An index
	 * outside 0 to 4 keeps the name, so nothing is reported. Example: index 2 from tab 0 ends Home
	 * and starts HomeRebate.
	 */
	void onTabChanged(int i) {
		previousPageName = currentPageName;
		switch (i) {
		case 0:
			currentPageName = "Home";
			break;
		case 1:
			currentPageName = "HomeTry";
			break;
		case 2:
			currentPageName = "HomeRebate";
			break;
		case 3:
			currentPageName = "HomeUserCenter";
			break;
		case 4:
			currentPageName = "HomeMore";
			break;
		}

		if (!currentPageName.equals(previousPageName)) {
			MobclickAgent.onPageEnd(previousPageName);
			MobclickAgent.onPageStart(currentPageName);
		}
	}

	private void loadAnnouncement() {
		ServerApi.fetchAnnouncement(this, new AnnouncementCallback(this));
	}

}
