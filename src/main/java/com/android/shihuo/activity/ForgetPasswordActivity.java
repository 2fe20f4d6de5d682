/*
 * Lets a user reset a password by phone. The phone number is checked and sent to SMSSDK to request
 * a code. The code, phone and new password are then validated, and the code is submitted to SMSSDK
 * for checking. The SMSSDK event handler is registered in onCreate and unregistered in onDestroy,
 * so it is attached only while the activity lives. setSendCodeState locks or unlocks the phone
 * field and send-code button, and setInputState does the same for the whole form; setInputState's
 * unlock path leaves the send-code controls alone while countdownSeconds shows a countdown in
 * progress.
 */
package com.android.shihuo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;
import com.android.shihuo.R;
import com.android.shihuo.util.PhoneUtils;

public class ForgetPasswordActivity extends FragmentActivity implements View.OnClickListener {
    private EditText phoneInput;
    private EditText codeInput;
    EditText passwordInput;
    CheckBox agreementCheckBox;
    Button sendCodeButton;
    private Button submitButton;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * activity.
     */
    Handler handler;
    /**
     * Starts at 120; setInputState reads 120, or any value at or below 0, as no countdown running.
     */
    int countdownSeconds;
    Timer countdownTimer;
    TimerTask countdownTask;
    EventHandler smsEventHandler;

    public ForgetPasswordActivity() {
        handler = new Handler();
        countdownSeconds = 120;
        countdownTimer = new Timer();
        countdownTask = null;
        // The handler is given this activity, and the same instance goes to both
        // registerEventHandler and unregisterEventHandler, which keeps the pair matched.
        smsEventHandler = new ForgetPasswordSmsEventHandler(this);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_forget_password);
        initViews();
        // initViews has already run, so every view field is set before the SDK is initialised and
        // the handler registered.
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ForgetPasswordActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetPasswordActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same handler instance registered in onCreate.
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title_text_a)).setText("\u5FD8\u8BB0\u5BC6\u7801");
        findViewById(R.id.title_back_a).setOnClickListener(this);
        sendCodeButton = (Button) findViewById(R.id.btn_get_code);
        sendCodeButton.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        codeInput = (EditText) findViewById(R.id.et_code);
        passwordInput = (EditText) findViewById(R.id.et_new_password);
        agreementCheckBox = (CheckBox) findViewById(R.id.cb_remember);
        submitButton = (Button) findViewById(R.id.btn_reset_submit);
        submitButton.setOnClickListener(this);
        // Both calls with false leave every control enabled; the send-code controls are restored
        // too because countdownSeconds still holds its starting 120.
        setSendCodeState(false);
        setInputState(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            default:
                return;
            case R.id.title_back_a:
                finish();
                return;
            case R.id.btn_get_code:
                String phoneNumber = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(this, "\u8BF7\u8F93\u5165\u624B\u673A\u53F7\u7801", Toast.LENGTH_SHORT).show();
                    return;
                } else if (PhoneUtils.isValidPhone(phoneNumber)) {
                    // The country code is fixed at 86, and the phone field and send-code button
                    // stay locked after the request until setSendCodeState(false) is called.
                    SMSSDK.getVerificationCode("86", phoneNumber);
                    setSendCodeState(true);
                    return;
                } else {
                    Toast.makeText(this, "\u624B\u673A\u53F7\u975E\u6CD5", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.btn_reset_submit:
                String phone = phoneInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "\u8BF7\u8F93\u5165\u624B\u673A\u53F7", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!phone.matches("^1(3|5|7|8|4)\\d{9}")) {
                    Toast.makeText(this, "\u624B\u673A\u53F7\u975E\u6CD5", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "\u8BF7\u8F93\u5165\u9A8C\u8BC1\u7801", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "\u8BF7\u8F93\u5165\u5BC6\u7801", Toast.LENGTH_SHORT).show();
                    return;
                } else if (password.length() < 6) {
                    Toast.makeText(this, "\u5BC6\u7801\u957F\u5EA6\u5FC5\u987B\u5927\u4E8E6\u4F4D", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // SMSSDK receives the country code, phone and code, and then
                    // setInputState(true) locks the whole form.
                    SMSSDK.submitVerificationCode("86", phone, code);
                    setInputState(true);
                    return;
                }
        }
    }

    /**
     * Package-private and final. true disables the phone field and send-code button and greys the
     * button text with textTitleColor. false re-enables both, turns the text white and resets the
     * label.
     */
    final void setSendCodeState(boolean sending) {
        if (sending) {
            phoneInput.setEnabled(false);
            sendCodeButton.setEnabled(false);
            sendCodeButton.setTextColor(getResources().getColor(R.color.textTitleColor));
            return;
        }
        sendCodeButton.setEnabled(true);
        phoneInput.setEnabled(true);
        sendCodeButton.setTextColor(Color.WHITE);
        sendCodeButton.setText("\u9A8C\u8BC1\u7801");
    }

    /**
     * true disables every input and both buttons and greys both button texts. false re-enables
     * code, password and submit at once, but the phone field and send-code button only when no
     * countdown is running.
     */
    final void setInputState(boolean submitting) {
        if (submitting) {
            codeInput.setEnabled(false);
            passwordInput.setEnabled(false);
            submitButton.setEnabled(false);
            phoneInput.setEnabled(false);
            submitButton.setTextColor(getResources().getColor(R.color.textTitleColor));
            sendCodeButton.setEnabled(false);
            sendCodeButton.setTextColor(getResources().getColor(R.color.textTitleColor));
            sendCodeButton.setEnabled(false);
            return;
        }
        codeInput.setEnabled(true);
        passwordInput.setEnabled(true);
        submitButton.setEnabled(true);
        submitButton.setTextColor(Color.WHITE);
        // Restore the send-code button only when no countdown is running
        if (countdownSeconds <= 0 || countdownSeconds == 120) {
            // Example: with countdownSeconds at 45 the phone field and send-code button stay
            // disabled, while at 0 or 120 they are re-enabled and the label is reset.
            phoneInput.setEnabled(true);
            sendCodeButton.setTextColor(Color.WHITE);
            sendCodeButton.setText("\u9A8C\u8BC1\u7801");
            sendCodeButton.setEnabled(true);
        }
    }
}
