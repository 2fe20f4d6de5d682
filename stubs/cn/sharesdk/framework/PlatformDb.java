// Stand-in for the share SDK's PlatformDb: the signed-in account of one platform, kept in SharedPreferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {

    private final SharedPreferences prefs;

    PlatformDb(Context context, String platformName) {
        prefs = context.getApplicationContext().getSharedPreferences("share_stand_in_" + platformName, Context.MODE_PRIVATE);
    }

    /**
     * Empty while the platform is not authorised.
     */
    public String getUserId() {
        return prefs.getString("user_id", "");
    }

    void save(String userId) {
        prefs.edit().putString("user_id", userId).commit();
    }

    void clear() {
        prefs.edit().clear().commit();
    }
}
