/*
 * Runs a daily sign-in campaign page and reloads the sign-in state through ServerApi on every
 * onResume. The sign button sends the user to LoginActivity when the stored uid is 0, and
 * otherwise sends a check-in request unless a prize has been claimed. refreshView redraws the day
 * badge, state icon, prize stock and streak text from signDays, claimed and prizes. It then calls
 * showPrizeDialog, which acts only on days 7, 10 and 15. Network replies go to separate callback
 * objects that are handed this activity.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.shihuo.R;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.entity.listitem.ListItemNewYearGift;
import com.android.shihuo.fragment.account.DetailFragment;
import com.android.shihuo.session.GuideStore;
import com.android.shihuo.session.UserSessionStore;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 签到活动
 */
public class AttendanceActivity extends FragmentActivity implements View.OnClickListener {

    private ImageView signButton;
    private ImageView dayBadge;
    private ImageView signStateIcon;
    private TextView firstPrizeCount;
    private TextView secondPrizeCount;
    private TextView thirdPrizeCount;
    private TextView streakText;
    private TextView rulesText;

    /**
     * Prize stock in the order A, B, C; refreshView and showPrizeDialog use it only when it holds
     * exactly three entries.
     */
    List<ListItemNewYearGift> prizes;
    Handler handler = new Handler();
    /**
     * True once a prize has been claimed: it blocks further sign-ins from the button, switches the
     * state icon to signed_icon and suppresses prize dialogs.
     */
    boolean claimed = false;
    boolean resumed = false;
    /**
     * Consecutive sign-in days; it picks the badge image, the streak text and which prize dialog
     * can appear.
     */
    int signDays = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AttendanceActivity");
        MobclickAgent.onResume(this);

        // Set before loadSignInfo so that showPrizeDialog, which checks this flag, may show its
        // dialog while the page is in front. Because this runs on every resume, returning from
        // LoginActivity also reloads the state.
        resumed = true;
        loadSignInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AttendanceActivity");
        MobclickAgent.onPause(this);

        resumed = false;
    }

    private void initViews() {
        ((TextView) findViewById(R.id.attendance_title)).setText("签到活动");
        findViewById(R.id.attendance_back).setOnClickListener(this);
        signButton = (ImageView) findViewById(R.id.sign_button);
        dayBadge = (ImageView) findViewById(R.id.day_badge);
        signStateIcon = (ImageView) findViewById(R.id.sign_state_icon);
        firstPrizeCount = (TextView) findViewById(R.id.first_prize_count);
        secondPrizeCount = (TextView) findViewById(R.id.second_prize_count);
        thirdPrizeCount = (TextView) findViewById(R.id.third_prize_count);
        streakText = (TextView) findViewById(R.id.streak_text);
        rulesText = (TextView) findViewById(R.id.rule_text);

        signButton.setOnClickListener(this);
        rulesText.setText(Html.fromHtml("4，活动时间为" +
                "<B><font color=\"#ffc364\">02.14-03.03（19天）</font></B>，" +
                "奖品领取时间为<B><font color=\"#ffc364\">03.04-03.08" +
                "</font></B>，请准时上试货兑换对应奖品试用资格，" +
                "过期失效。\n\n"));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attendance_back:
                finish();
                break;
            case R.id.sign_button:
                // A uid of 0 in the stored login result is treated as not logged in. The extra
                // from carries this page's name to LoginActivity, and the method returns without
                // signing in.
                if(UserSessionStore.getLoginResult(this).getUid() == 0) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("from","AttendanceActivity");
                    startActivity(intent);
                    return;
                }
                if(!claimed) {
                    signIn();
                } else {
                    Toast.makeText(this, "已领奖，不可再签到", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 加载签到信息
     */
    final void loadSignInfo() {
        ServerApi.fetchNewYearIndex(this, new AttendanceDataCallback(this));
    }

    /**
     * 签到
     */
    private void signIn() {
        ServerApi.checkInNewYear(this, new AttendanceCallback(this));
    }

    final void loadPrizeList() {
        ServerApi.awardAttendance(this, new AttendanceUiCallback(this));
    }

    /**
     * 刷新界面
     */
    final void refreshView() {
        setDayBadge(signDays);
        if(!claimed) {
            signStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.sign_icon));
        } else {
            signStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.signed_icon));
        }

        // Counts are written only when all three prizes are present; otherwise the labels keep
        // their previous text.
        if(prizes != null && prizes.size() == 3) {
            firstPrizeCount.setText(prizes.get(0).getAmount() + "份");
            secondPrizeCount.setText(prizes.get(1).getAmount() + "份");
            thirdPrizeCount.setText(prizes.get(2).getAmount() + "份");
        }
        // This is called on every refresh, so reaching day 7, 10 or 15 raises the matching dialog.
        // Sold-out notices are skipped once GuideStore reports them shown.
        showPrizeDialog(signDays);
        streakText.setText("已连续签到" + signDays + "天");
    }

    /**
     * Maps a day count to the badge drawables n_0 to n_15. Any value outside 0..15, such as 16 or
     * a negative count, falls back to n_0.
     */
    private void setDayBadge(int i) {
        switch (i) {
            case 0:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_0));
                break;
            case 1:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_1));
                break;
            case 2:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_2));
                break;
            case 3:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_3));
                break;
            case 4:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_4));
                break;
            case 5:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_5));
                break;
            case 6:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_6));
                break;
            case 7:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_7));
                break;
            case 8:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_8));
                break;
            case 9:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_9));
                break;
            case 10:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_10));
                break;
            case 11:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_11));
                break;
            case 12:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_12));
                break;
            case 13:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_13));
                break;
            case 14:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_14));
                break;
            case 15:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_15));
                break;
            default:
                dayBadge.setImageDrawable(getResources().getDrawable(R.drawable.n_0));
                break;
        }
    }

    /**
     * Days 7, 10 and 15 check prizes 0, 1 and 2. A positive amount offers the prize (mode 2), and
     * zero or less reports it gone (mode 1). Example: day 10 with prizes.get(1).getAmount() == 0
     * gives the prize-B-gone text and mode 1.
     */
    private void showPrizeDialog(int day) {
        // No dialog once a prize is claimed, or while the prize list is missing or not exactly
        // three long.
        if(claimed || prizes == null || prizes.size() != 3) {
            return;
        }
        String text = "";
        int realText = 0;
        switch(day) {
            case 7:
                if(prizes.get(0).getAmount() > 0) {
                    text = "恭喜，获得奖品A试用资格，是否领取" +
                            "？机会只有一次，若放弃领取，则只能继续抢B、C奖品";
                    realText = 2;
                } else {
                    text = "好可惜，奖品A已被领完，继续签到领取其他奖品吧";
                    realText = 1;
                }
                break;
            case 10:
                if(prizes.get(1).getAmount() > 0) {
                    text = "恭喜，获得奖品B试用资格，是否领取" +
                            "？机会只有一次，若放弃领取，则只能继续抢C奖品";
                    realText = 2;
                } else {
                    text = "好可惜，奖品B已被领完，继续签到领取其他奖品吧";
                    realText = 1;
                }
                break;
            case 15:
                if(prizes.get(2).getAmount() > 0) {
                    text = "恭喜恭喜，连续签到15天，获得奖品C试用资格";
                    realText = 2;
                } else {
                    text = "晴天霹雳，动作太慢，奖品C已经被抢光了";
                    realText = 1;
                }
                break;
        }

        // Any other day leaves text empty, so no dialog is built.
        if(TextUtils.isEmpty(text)) {
            return;
        }
        // Only mode 1 notices are checked against GuideStore, under keys such as award10 for day
        // 10; offer dialogs (mode 2) are never filtered this way.
        if(realText == 1) {
            if(GuideStore.isNewYearShown(this, "award" + day)) {
                return;
            }
        }

        // The dialog receives the text, the button label, the mode and the day;
        // AwardButtonClickListener gets the fragment and the day so it can handle the button.
        DetailFragment fragment = DetailFragment.newInstance(text,
                "领取奖品", realText, day);
        fragment.setClickListener(
                new AwardButtonClickListener(this,fragment,day));

        if(resumed) { // 避免用户离开的时候弹窗
            fragment.show(getSupportFragmentManager(), "show_award");
        }
    }

}
