/*
 * Displays one message's title, time and content, each taken from the launching Intent's extra of
 * the same name, under a fixed header whose back button closes the screen. Analytics page tracking
 * starts in onResume and ends in onPause.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.android.shihuo.R;

public class MsgSysAndBroDetailActivity extends FragmentActivity implements View.OnClickListener {
    private String title;
    private TextView titleView;
    private String time;
    private TextView timeView;
    private String content;
    private TextView contentView;
    private View rootView;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // Inflated by hand and kept in rootView before being set as the content view.
        rootView = getLayoutInflater().inflate(R.layout.activity_msg_detail, null);
        setContentView(rootView);
        findViewById(R.id.title_back_b).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text_b)).setText("\u6D88\u606F\u8BE6\u60C5");
        titleView = (TextView) findViewById(R.id.msg_detail_title);
        timeView = (TextView) findViewById(R.id.msg_detail_time);
        contentView = (TextView) findViewById(R.id.msg_detail_content);
        Intent intent = getIntent();
        // Extras are read once, here; a missing extra leaves that field null, and it is set on its
        // view as is.
        title = intent.getStringExtra("title");
        time = intent.getStringExtra("time");
        content = intent.getStringExtra("content");
        titleView.setText(title);
        timeView.setText(time);
        contentView.setText(content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MsgSysAndBroDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MsgSysAndBroDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.title_back_b:
                finish();
                break;
        }
    }
}
