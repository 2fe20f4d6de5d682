/*
 * Logs a user in either by phone and password or through Sina Weibo or QZone via ShareSDK, then
 * passes the server result to callbacks built around this activity. Third-party login first checks
 * that the platform is authorised and has a user id, and requests user info through showUser when
 * it is not. The platform answers through onComplete, onError and onCancel. loginInternal sends
 * the chosen login type to ServerApi. handleLoginState then either clears a failed session and
 * retries the same platform, or on success reports the push id, broadcasts a refresh and closes.
 */
package com.android.shihuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;
import com.android.shihuo.activity.guide.UserInfoStep1Activity;
import com.android.shihuo.api.ServerApi;
import com.android.shihuo.entity.data.DataUserQueryUserInfo;
import com.android.shihuo.fragment.account.AnimationFragment;
import com.android.shihuo.session.UserSessionStore;
import com.android.shihuo.util.StatisticsHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class LoginActivity extends FragmentActivity implements View.OnClickListener, PlatformActionListener {
    private EditText phoneInput;
    private EditText passwordInput;
    CheckBox rememberCheckBox;
    /**
     * Both request codes equal the literals 1 and 2 passed to startActivityForResult in onClick,
     * which onActivityResult checks against.
     */
    private final int requestCodeSignUp = 1;
    private final int requestCodeRegister = 2;
    Handler handler;
    /**
     * Built in the constructor with the activity as context and shown under the tag DialogLoggin
     * before each login request.
     */
    final AnimationFragment loadingDialog;
    /**
     * Starts empty and is set to sina or qq when a platform button is pressed; handleLoginState
     * uses it to retry that platform.
     */
    private String thirdPartyType;
    private String fromPage;

    public LoginActivity() {
        handler = new Handler();
        loadingDialog = AnimationFragment.newInstance((Context) this);
        thirdPartyType = "";
        fromPage = "";
    }

    @Override
    protected void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_login);
        ShareSDK.initSDK(this);
        // A missing or empty from extra becomes unknown, so the statistics event always carries a
        // value.
        fromPage = getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(fromPage)) {
            fromPage = "unknown";
        }
        initViews();
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("from", fromPage);
        StatisticsHelper.trackEvent(this, "login_page", data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // ShareSDK is stopped before super.onDestroy, pairing with initSDK in onCreate.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title_text_a)).setText("\u767B\u5F55");
        ((TextView) findViewById(R.id.title_right_a)).setText("\u6CE8\u518C");
        findViewById(R.id.title_right_a).setOnClickListener(this);
        findViewById(R.id.title_back_a).setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        passwordInput = (EditText) findViewById(R.id.et_password);
        rememberCheckBox = (CheckBox) findViewById(R.id.cb_remember);

        findViewById(R.id.btn_login_sina).setOnClickListener(this);
        findViewById(R.id.btn_login_qq).setOnClickListener(this);
        findViewById(R.id.btn_do_login).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        HashMap<String, Object> loginData = UserSessionStore
                .getLogin(this);
        // The fields are prefilled only when the stored map holds both a non-empty value and a
        // non-empty password.
        if ((loginData != null) && (loginData.size() > 0)) {
            String phone = (String) loginData.get("value");
            String password = (String) loginData.get("password");
            if ((!TextUtils.isEmpty(phone)) && !TextUtils.isEmpty(password)) {
                phoneInput.setText(phone);
                passwordInput.setText(password);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            default:
                return;
            case R.id.title_right_a:
                // Request code 1 matches requestCodeSignUp.
                startActivityForResult(new Intent(this,
                        RegistrationActivity.class), 1);
                return;
            case R.id.title_back_a:
                finish();
                return;
            case R.id.btn_login_sina:
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("platform", "sina");
                StatisticsHelper.trackEvent(this,
                        "login", data);
                if (loadingDialog != null) {
                    loadingDialog.show(getSupportFragmentManager(),
                            "DialogLoggin");
                }

                // Recorded before the platform call, so a later retry in handleLoginState knows
                // which platform to use.
                thirdPartyType = "sina";
                loginWithPlatform(new SinaWeibo(this));
                return;
            case R.id.btn_login_qq:
                HashMap<String, String> data1 = new HashMap<String, String>();
                data1.put("platform", "qq");
                StatisticsHelper.trackEvent(this, "login", data1);
                if (loadingDialog != null) {
                    loadingDialog.show(this.getSupportFragmentManager(), "DialogLoggin");
                }

                thirdPartyType = "qq";
                loginWithPlatform(new QZone(this));
                return;
            case R.id.btn_do_login:
                String phoneNumber = phoneInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(this, "\u8BF7\u8F93\u5165\u624B\u673A\u53F7", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!phoneNumber.matches("^1(3|5|7|8|4)\\d{9}")) {
                    Toast.makeText(this, "\u624B\u673A\u53F7\u975E\u6CD5", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "\u8BF7\u8F93\u5165\u5BC6\u7801", Toast.LENGTH_SHORT).show();
                    return;
                } else if (password.length() < 6) {
                    Toast.makeText(this, "\u5BC6\u7801\u957F\u5EA6\u5FC5\u987B\u5927\u4E8E6", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.show(this.getSupportFragmentManager(), "DialogLoggin");
                    }

                    // A null platform and osInfo with a non-empty phone send loginInternal down
                    // its phone branch.
                    loginInternal(this, null, phoneNumber, password, null);
                    return;
                }
            case R.id.tv_forget_password:
                // Request code 2 matches requestCodeRegister; onActivityResult treats both codes
                // alike.
                startActivityForResult(new Intent(this,
                        ForgetPasswordActivity.class), 2);
        }
    }

    private void loginWithPlatform(Platform platform) {
        boolean valid = platform.isValid();
        // Authorisation is requested only when the platform is invalid or has no stored user id.
        // showUser(null) with SSO off asks for the user's info, whose outcome arrives in
        // onComplete, onError or onCancel as ACTION_USER_INFOR. An already authorised platform
        // goes straight to LoginRefreshRunnable through the handler.
        if ((!valid) || (TextUtils.isEmpty(platform.getDb().getUserId()))) {
            platform.setPlatformActionListener(this);
            platform.SSOSetting(false);
            platform.showUser(null);
        } else {
            handler.post(new LoginRefreshRunnable(this));
        }
    }

    // ACTION_USER_INFOR is the user info request started by showUser
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            // Empty phone and password select the third-party branch of loginInternal, and res is
            // passed on as osInfo.
            loginInternal(this, platform, "", "", res);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            // onError and onCancel post their work to the handler, while onComplete calls
            // loginInternal directly on the calling thread.
            handler.post(new AuthErrorToastRunnable(this, platform));
        }

        // The stack trace is printed for every action, not only user-info requests.
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.post(new AuthCancelRunnable(this));
        }
    }

    // Phone login when a phone number is given, otherwise login with the third-party platform
    private void loginInternal(final Context context, final Platform platform, final String phone,
                               final String password, final HashMap<String, Object> osInfo) {
        // Type is 2 by default, 3 for a platform whose id is 3, and 4 for a phone login. For
        // example, a phone login sends type 4 with an empty openId, while a platform login sends
        // the platform's stored user id as openId.
        int type = 2;
        String openId;
        if (TextUtils.isEmpty(phone)) {
            // With an empty phone the platform must be non-null, since its id and database are
            // read here.
            switch (platform.getId()) {
                default:
                    break;
                case 3:
                    type = 3;
                    break;
            }
            // The platform type and user id are saved before the server call, whatever its
            // outcome.
            UserSessionStore.saveLoginPlatform(context, type, platform.getDb().getUserId(), "");
            openId = platform.getDb().getUserId();
        } else {
            openId = "";
            type = 4;
        }

        // The first argument is always an empty string, and the callback gets phone, password,
        // platform and osInfo alongside this activity.
        ServerApi.login(context, "", password, type, openId, phone,
                new PlatformLoginCallback(this, phone, password, platform, osInfo));
    }

    /**
     * Package-private; passes password and value to ServerApi.registerByPhone with a callback that
     * also holds str.
     */
    final void loginWithPassword(final String password, final String value, final String str) {
        ServerApi.registerByPhone(this, password, value,
                new PhoneLoginCallback(this, password, value, str));
    }

    final void showLoginFailure(final Platform mPlatform) {
        Toast.makeText(this, mPlatform.getName() + "\u767B\u5F55\u5931\u8D25\uFF0C\u8BF7\u91CD\u65B0\u767B\u5F55", Toast.LENGTH_SHORT).show();
        // The account is removed right after the toast, clearing the platform's stored
        // authorisation.
        mPlatform.removeAccount();
    }

    final void handleLoginState() {
        DataUserQueryUserInfo userInfo = UserSessionStore
                .getUserInfo(this);
        String[] hobby = userInfo.getHobby();
        // A uid of 0 means no user came back. Both platform authorisations are removed, stored
        // user info and session lists are cleared, and the platform in thirdPartyType is tried
        // again. With thirdPartyType empty, nothing is retried.
        if (userInfo.getUid() == 0) {
            Platform platform = new SinaWeibo(this);
            if (platform.isValid()) {
                platform.removeAccount();
            }

            platform = new QZone(this);
            if (platform.isValid()) {
                platform.removeAccount();
            }

            UserSessionStore.clearUserInfo(this);
            SessionData.getInstance().clearLists();
            if (!TextUtils.isEmpty(thirdPartyType)
                    && "sina".equals(thirdPartyType)) {
                this.loginWithPlatform(new SinaWeibo(this));
            } else if (!TextUtils.isEmpty(thirdPartyType)
                    && "qq".equals(thirdPartyType)) {
                this.loginWithPlatform(new QZone(this));
            }
        } else {
            // Example: a hobby array of 2 entries, or null, opens UserInfoStep1Activity, while 3
            // or more skips it; the activity finishes in both cases.
            if (hobby == null || hobby.length < 3) {
                startActivity(new Intent(this, UserInfoStep1Activity.class));
            }

            // The push registration id is reported and other screens are told to refresh through a
            // broadcast before this screen closes.
            ServerApi.reportPushRegisterId(this, JPushInterface.getRegistrationID(this));
            sendBroadcast(new Intent("com.android.shihuo.mytry.refresh"));
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The check is for resultCode 1, not RESULT_OK, and the returned Intent is handed to
        // AutoLoginRunnable through the handler.
        if ((requestCode == requestCodeSignUp || requestCode == requestCodeRegister)
                && resultCode == 1) {
            handler.post(new AutoLoginRunnable(this, data));
        }

    }
}
