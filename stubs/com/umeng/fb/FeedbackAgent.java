// Stand-in for the feedback SDK's FeedbackAgent: logs what it is asked; opening the feedback screen only shows a toast.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class FeedbackAgent {

    private static final String TAG = "FeedbackAgent";

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void sync() {
        Log.d(TAG, "sync");
    }

    /**
     * The feedback screen is the SDK's own; the stand-in only says that it was asked for.
     */
    public void startFeedbackActivity() {
        Log.d(TAG, "startFeedbackActivity");
        Toast.makeText(context, "意见反馈", Toast.LENGTH_SHORT).show();
    }
}
