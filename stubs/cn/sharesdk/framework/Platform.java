// Stand-in for the share SDK's Platform: sign-in (showUser), share and logout, answering through the listener on the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;

    /** Action codes given to the listener: 8 is the user-info request the app checks for. */
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context.getApplicationContext();
        this.db = new PlatformDb(context, getName());
    }

    public abstract int getId();

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(db.getUserId());
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
        Log.d("Platform", getName() + " SSOSetting " + disabled);
    }

    /**
     * Authorises (when not yet) and answers onComplete(ACTION_USER_INFOR) with the account's "id" and
     * "nickname". The id and name follow from the platform and the device, so each sign-in on a device
     * gives the same account. A null account means the authorised user's own info.
     */
    public void showUser(String account) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = UUID.nameUUIDFromBytes((getName() + "/" + androidId).getBytes(Charset.forName("UTF-8")))
                .toString().replace("-", "");
        String userName = getName() + "_" + userId.substring(0, 6);
        db.save(userId);
        Log.d("Platform", getName() + " signed in as " + userName + " (" + userId + ")");
        final HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", userId);
        res.put("nickname", userName);
        answer(ACTION_USER_INFOR, res, null);
    }

    /**
     * Completes when the params hold a text or a link to share, otherwise answers onError.
     */
    public void share(ShareParams params) {
        Log.d("Platform", getName() + " share " + params.title + " | " + params.text + " | "
                + (params.url != null ? params.url : params.titleUrl) + " | " + params.imageUrl);
        if (TextUtils.isEmpty(params.text) && TextUtils.isEmpty(params.url) && TextUtils.isEmpty(params.titleUrl)) {
            answer(ACTION_SHARE, null, new Throwable(getName() + ": nothing to share"));
        } else {
            answer(ACTION_SHARE, new HashMap<String, Object>(), null);
        }
    }

    public void removeAccount() {
        db.clear();
        Log.d("Platform", getName() + " account removed");
    }

    private void answer(final int action, final HashMap<String, Object> res, final Throwable error) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    l.onError(Platform.this, action, error);
                } else {
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    /**
     * What a share carries; each platform's ShareParams extends it.
     */
    public static class ShareParams {
        String title;
        String titleUrl;
        String text;
        String imageUrl;
        String url;
        int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
