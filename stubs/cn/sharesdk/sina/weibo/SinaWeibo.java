// Stand-in for the share SDK's SinaWeibo platform (Weibo sign-in).
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context);
    }

    @Override
    public int getId() {
        return 1;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
