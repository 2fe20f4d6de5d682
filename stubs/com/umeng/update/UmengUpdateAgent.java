// Stand-in for the update-check SDK's UmengUpdateAgent: logs what it is given and does no more.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

    private static final String TAG = "UmengUpdateAgent";

    public static void setUpdateCheckConfig(boolean check) {
        Log.d(TAG, "setUpdateCheckConfig " + check);
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        Log.d(TAG, "setUpdateOnlyWifi " + onlyWifi);
    }

    public static void update(Context context) {
        Log.d(TAG, "update");
    }
}
