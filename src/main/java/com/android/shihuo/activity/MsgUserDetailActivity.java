/*
 * Shows the detail of one user message: a header with an image, a title and a tag derived from
 * type, and a list filled through ServerApi.loadUserMsgDetails with a callback built around this
 * activity. Extras are read in onCreate before initViews, since the header uses imgUrl, title and
 * type. The detail request goes out only after the views and adapter are set up.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.adapter.UserDetailAdapter;
import com.android.shihuo.api.ServerApi;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MsgUserDetailActivity extends FragmentActivity implements View.OnClickListener {
    private ListView listView;
    UserDetailAdapter adapter;
    private int fid;
    private int type;
    private String imgUrl;
    private String title;
    private ImageLoader imageLoader;
    private ImageView coverImage;
    private TextView titleView;
    private TextView tagView;
    Handler handler;

    public MsgUserDetailActivity() {
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_msg_user_detail);
        Intent intent = getIntent();
        // fid and type default to 0 when the extras are missing; type 0 gives an empty tag.
        fid = intent.getIntExtra("fid", 0);
        type = intent.getIntExtra("type", 0);
        imgUrl = intent.getStringExtra("img_url");
        title = intent.getStringExtra("title");
        initViews();
        loadDetail();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent only changes what getIntent returns; the fields and the header were filled
        // from the first Intent in onCreate.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initViews() {
        findViewById(R.id.title_back_b).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text_b)).setText("\u6D88\u606F\u8BE6\u60C5");
        listView = (ListView) findViewById(R.id.msg_user_list);
        // The shared detail list in SessionData, if present, is emptied before the adapter is
        // built, so entries left from an earlier message are dropped.
        if (SessionData.getInstance().msgUserDetailList != null) {
            SessionData.getInstance().msgUserDetailList.clear();
        }

        adapter = new UserDetailAdapter(this);
        listView.setAdapter(adapter);
        coverImage = (ImageView) findViewById(R.id.msg_user_img);
        titleView = (TextView) findViewById(R.id.msg_user_title);
        tagView = (TextView) findViewById(R.id.msg_user_tag);
        imageLoader = ImageLoader.getInstance();
        // Uses the ImageLoader singleton to show imgUrl in the header image.
        imageLoader.displayImage(imgUrl, coverImage);
        titleView.setText(title);
        String tag = "";
        // Types 1 and 2 each pick their own tag; any other value leaves the tag empty.
        if (type == 1) {
            tag = "\u8BD5\u7528\u5546\u54C1";
        }

        if (type == 2) {
            tag = "\u8FD4\u5229\u5546\u54C1";
        }

        tagView.setText(tag);
    }

    private void loadDetail() {
        // Sends the fid and type read from the Intent, with a new callback tied to this activity.
        ServerApi.loadUserMsgDetails(this, fid, type,
                new UserDetailCallback(this));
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
