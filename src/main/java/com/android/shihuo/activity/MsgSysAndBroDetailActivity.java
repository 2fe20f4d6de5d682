package com.android.shihuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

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
        rootView = getLayoutInflater().inflate(2130903048, null);
        setContentView(rootView);
        findViewById(2131165349).setOnClickListener(this);
        ((TextView) findViewById(2131165350)).setText("\u6D88\u606F\u8BE6\u60C5");
        titleView = (TextView) findViewById(2131165256);
        timeView = (TextView) findViewById(2131165257);
        contentView = (TextView) findViewById(2131165258);
        Intent intent = getIntent();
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
            case 2131165349:
                finish();
                break;
        }
    }
}
