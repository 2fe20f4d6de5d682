/*
 * Shows a three-tab message screen whose tabs sit over a ViewPager holding three fragments in tab
 * order. onCreate reads the starting tab from the "tab" intent extra. initViews then finds the tab
 * views and builds the fragments, before initPager creates the adapter and selects that tab. Every
 * tab touch goes through selectTab, which resets all three tabs, highlights one, shows unread
 * badges and moves the pager. MobclickAgent page events are sent for the activity in onResume and
 * onPause, and for each tab switch in updateFragmentTag.
 */
package com.android.shihuo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends FragmentActivity implements OnClickListener, OnTouchListener {
    private ImageView userIcon;
    private ImageView sysIcon;
    private ImageView broIcon;
    private TextView userText;
    private TextView sysText;
    private TextView broText;
    private View userTab;
    private View sysTab;
    private View broTab;
    private View userTabBg;
    private View sysTabBg;
    private View broTabBg;
    private ImageView sysBadge;
    private ImageView userBadge;
    private View broIndicator;
    private View userIndicator;
    /**
     * Index of the selected tab, 0 to 2; set from the intent, then by tab touches.
     */
    private int currentTab = 0;
    private ViewPager viewPager;
    private View rootView;
    private FragmentPagerAdapter pagerAdapter;
    
    /**
     * Fragments in tab order: user at 0, sys at 1, bro at 2, the same indices selectTab uses.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    
    /**
     * Analytics page tags; both start as the tab-0 tag, so selecting tab 0 first reports no
     * switch.
     */
    private String currentFragmentTag = "MsgUserFragment";
    private String previousFragmentTag = "MsgUserFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to tab 0.
        currentTab = getIntent().getIntExtra("tab", 0);
        rootView = getLayoutInflater().inflate(R.layout.activity_msg, null);
        setContentView(rootView);
        initViews();
        initPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Activity-level page timing; onPause closes it with the matching onPageEnd.
        MobclickAgent.onPageStart("MsgActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MsgActivity");
        MobclickAgent.onPause(this);
    }
    
    private void initViews() {
        findViewById(R.id.backAction).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.txtTitle);
        titleText.setText("我的消息");

        userIcon = (ImageView) findViewById(R.id.imgMsgUserIcon);
        sysIcon = (ImageView) findViewById(R.id.imgMsgSysIcon);
        broIcon = (ImageView) findViewById(R.id.imgMsgBroIcon);
        userText = (TextView) findViewById(R.id.txtMsgUser);
        sysText = (TextView) findViewById(R.id.txtMsgSys);
        broText = (TextView) findViewById(R.id.txtMsgBro);
        userTab = findViewById(R.id.boxMsgUser);
        sysTab = findViewById(R.id.boxMsgSys);
        broTab = findViewById(R.id.boxMsgBro);
        
        userTabBg = findViewById(R.id.boxMsgUserBg);
        sysTabBg = findViewById(R.id.boxMsgSysBg);
        broTabBg = findViewById(R.id.boxMsgBroBg);
        
        sysBadge = (ImageView) findViewById(R.id.imgMsgSysBadge);
        userBadge = (ImageView) findViewById(R.id.imgMsgUserBadge);

        broIndicator = findViewById(R.id.viewMsgBroIndicator);
        userIndicator = findViewById(R.id.viewMsgUserIndicator);
        
        userTab.setOnTouchListener(this);
        sysTab.setOnTouchListener(this);
        broTab.setOnTouchListener(this);
        
        // initPager runs after this, so the list is complete before the adapter is created.
        fragments.add(new MsgUserListFragment());
        fragments.add(new MsgSysFragment());
        fragments.add(new MsgBroFragment());
    }
    
    private void initPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPagerMsg);
        // A limit of 2 keeps all three pages alive whichever one is shown.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new MsgPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MsgPageChangeListener(this));
        // This needs initViews to have run already, because selectTab touches every tab view.
        selectTab(currentTab);
    }
    
    /**
     * Package-private, so same-package types given this activity can call it. An index outside 0
     * to 2 resets every tab with none highlighted and leaves the analytics tag unchanged.
     */
    void selectTab(int index) {
        updateFragmentTag(index);
        // The reset clears every highlight and hides both badges, so each case only has to style
        // its own tab.
        resetTabs();
        switch (index) {
        case 0:
            userTabBg.setBackgroundColor(Color.WHITE);
            userIcon.setImageDrawable(getResources().getDrawable(R.drawable.iocn_msg_user_current));
            userText.setTextColor(getResources().getColor(R.color.text_brown));
            userTab.setBackgroundColor(Color.WHITE);
            userIndicator.setBackgroundColor(getResources().getColor(R.color.bg_medium_brown));
            // On tab 0, userBadge appears when SessionData.unreadSysCount is positive.
            if (SessionData.getInstance().unreadSysCount > 0) {
                userBadge.setVisibility(View.VISIBLE);
            }
            break;
        case 1:
            sysTabBg.setBackgroundColor(Color.WHITE);
            sysIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_msg_sys_current));
            sysText.setTextColor(getResources().getColor(R.color.text_brown));
            sysTab.setBackgroundColor(Color.WHITE);
            // On tab 1, sysBadge appears when unreadUserCount is positive.
            if (SessionData.getInstance().unreadUserCount > 0) {
                sysBadge.setVisibility(View.VISIBLE);
            }
            break;
        case 2:
            broTabBg.setBackgroundColor(Color.WHITE);
            broIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_msg_bro_current));
            broText.setTextColor(getResources().getColor(R.color.text_brown));
            broTab.setBackgroundColor(Color.WHITE);
            broIndicator.setBackgroundColor(getResources().getColor(R.color.bg_medium_brown));
            // Tab 2 can show both badges, driven by the same counters as tabs 0 and 1.
            if (SessionData.getInstance().unreadSysCount > 0) {
                userBadge.setVisibility(View.VISIBLE);
            }
            if (SessionData.getInstance().unreadUserCount > 0) {
                sysBadge.setVisibility(View.VISIBLE);
            }
            break;
        }
        // Switches the page without animation.
        viewPager.setCurrentItem(index, false);
    }
    
    /**
     * Only the user and bro tabs have an indicator bar; the sys tab has none.
     */
    private void resetTabs() {
        userTabBg.setBackgroundColor(getResources().getColor(R.color.bg_medium_grey));
        userIcon.setImageDrawable(getResources().getDrawable(R.drawable.iocn_msg_user));
        userText.setTextColor(getResources().getColor(R.color.fontShallowGrey));
        userTab.setBackgroundColor(getResources().getColor(R.color.bg_medium_brown));
        sysTabBg.setBackgroundColor(getResources().getColor(R.color.bg_medium_grey));
        sysIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_msg_sys));
        sysText.setTextColor(getResources().getColor(R.color.fontShallowGrey));
        sysTab.setBackgroundColor(getResources().getColor(R.color.bg_medium_brown));
        broTabBg.setBackgroundColor(getResources().getColor(R.color.bg_medium_grey));
        broIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_msg_bro));
        broText.setTextColor(getResources().getColor(R.color.fontShallowGrey));
        broTab.setBackgroundColor(getResources().getColor(R.color.bg_medium_brown));
        broIndicator.setBackgroundColor(getResources().getColor(R.color.bg_medium_grey));
        userIndicator.setBackgroundColor(getResources().getColor(R.color.bg_medium_grey));
        sysBadge.setVisibility(View.GONE);
        userBadge.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A down event gives pressed feedback by whitening the tab, and the up event selects it.
        // Returning true consumes the whole gesture, so the up event arrives here and the tabs
        // need no click listener.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            switch (view.getId()) {
            case R.id.boxMsgUser:
                userTab.setBackgroundColor(Color.WHITE);
                break;
            case R.id.boxMsgSys:
                sysTab.setBackgroundColor(Color.WHITE);
                break;
            case R.id.boxMsgBro:
                broTab.setBackgroundColor(Color.WHITE);
                break;
            }
            break;
        case MotionEvent.ACTION_UP:
            switch (view.getId()) {
            case R.id.boxMsgUser:
                currentTab = 0;
                break;
            case R.id.boxMsgSys:
                currentTab = 1;
                break;
            case R.id.boxMsgBro:
                currentTab = 2;
                break;
            }
            selectTab(currentTab);
            break;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Only the back button is wired to this listener.
        case R.id.backAction:
            finish();
            break;

        }
    }

    /**
     * Example: going from tab 0 to tab 2 ends "MsgUserFragment" and starts "MsgBroFragment";
     * selecting the same tab again reports nothing.
     */
    private void updateFragmentTag(int index) {
        previousFragmentTag = currentFragmentTag;
        switch (index) {
        case 0:
            currentFragmentTag = "MsgUserFragment";
            break;
        case 1:
            currentFragmentTag = "MsgSysFragment";
            break;
        case 2:
            currentFragmentTag = "MsgBroFragment";
            break;
        }
        if (!currentFragmentTag.equals(previousFragmentTag)) {
            MobclickAgent.onPageEnd(previousFragmentTag);
            MobclickAgent.onPageStart(currentFragmentTag);
        }
    }
}
