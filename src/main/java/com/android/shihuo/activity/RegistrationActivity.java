/*
 * Drives phone registration in two steps. Tapping the code button validates the phone and asks
 * SMSSDK for a code; tapping register checks every field and submits the code.
 * RegistrationSmsEventHandler posts each SDK result to the handler, and the two state methods lock
 * the inputs while a request is pending and unlock them afterwards. The SDK event handler is
 * registered in onCreate once the views exist, and removed in onDestroy.
 */
package com.android.shihuo.activity;

import android.content.Intent;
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

import com.android.shihuo.R;
import com.android.shihuo.util.PhoneUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Registration with the phone number: an SMS code verifies the phone, then the phone, password and
 * type "注册" go back to LoginActivity with result 1, which logs in.
 */
public class RegistrationActivity extends FragmentActivity implements View.OnClickListener {
    private EditText phoneInput;
    private EditText codeInput;
    EditText passwordEdit;
    CheckBox showPasswordCheckBox;
    Button getCodeButton;
    private Button registerButton;
    /**
     * Built in the constructor, so it posts to the thread that created the activity; SMS results
     * reach the views through it.
     */
    Handler handler;
    /**
     * Seconds left on the code countdown. setRegisterState treats 120, the start value, and zero
     * or less as no countdown running.
     */
    int countdown;
    Timer timer;
    TimerTask timerTask;
    EventHandler smsEventHandler;

    public RegistrationActivity() {
        handler = new Handler();
        countdown = 120;
        timer = new Timer();
        timerTask = null;
        smsEventHandler = new RegistrationSmsEventHandler(this);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_registration);
        initViews();
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        // Registered after initViews, so the posted results find the views already set.
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RegistrationActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegistrationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the SDK from calling into this finished activity.
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title_text_a)).setText("注册");
        findViewById(R.id.title_back_a).setOnClickListener(this);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        getCodeButton.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        codeInput = (EditText) findViewById(R.id.et_code);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.cb_remember);
        registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        // Starts idle, with the phone, the code button and the register button all enabled.
        setCodeButtonState(false);
        setRegisterState(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.title_back_a:
                finish();
                return;
            case R.id.tv_agreement:
                startActivity(new Intent(this, ProtocolActivity.class));
                return;
            case R.id.btn_get_code:
                String phoneNumber = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (PhoneUtils.isValidPhone(phoneNumber)) {
                    // Asks for a code with the China country code 86, then locks the phone and the
                    // code button so the number cannot change while the code is pending.
                    SMSSDK.getVerificationCode("86", phoneNumber);
                    setCodeButtonState(true);
                    return;
                } else {
                    Toast.makeText(this, "手机号非法", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.btn_register:
                String phone = phoneInput.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                String code = codeInput.getText().toString().trim();
                // Checks run in order and stop at the first failure: an empty phone; a number that
                // is not 1, then 3, 4, 5, 7 or 8, then nine more digits; an empty code; an empty
                // password; a password shorter than six characters. For example, 13812345678 with
                // code 1234 and password abc12 fails only on length.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!phone.matches("^1(3|5|7|8|4)\\d{9}")) {
                    Toast.makeText(this, "手机号非法", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (password.length() < 6) {
                    Toast.makeText(this, "密码长度必须大于6位", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Submits the code with the same 86 prefix and locks every input until the SDK
                    // result is posted back.
                    SMSSDK.submitVerificationCode("86", phone, code);
                    setRegisterState(true);
                    return;
                }
        }
    }

    /**
     * True while a code is being sent or counted down: the phone and the button are locked.
     */
    final void setCodeButtonState(boolean counting) {
        // Counting also locks the phone, so the number the code was sent to cannot be edited; the
        // button text is left as it is.
        if (counting) {
            phoneInput.setEnabled(false);
            getCodeButton.setEnabled(false);
            getCodeButton.setTextColor(getResources().getColor(R.color.textTitleColor));
            return;
        }
        // Idle: both controls are enabled again and the button label is reset to the plain code
        // text.
        getCodeButton.setEnabled(true);
        phoneInput.setEnabled(true);
        getCodeButton.setTextColor(Color.WHITE);
        getCodeButton.setText("验证码");
    }

    /**
     * True while the code is being verified: every input is locked.
     */
    final void setRegisterState(boolean submitting) {
        // Submitting also disables the code button and the phone, so neither the number nor a new
        // code request can get in the way of the pending check.
        if (submitting) {
            codeInput.setEnabled(false);
            passwordEdit.setEnabled(false);
            registerButton.setEnabled(false);
            phoneInput.setEnabled(false);
            registerButton.setTextColor(getResources().getColor(R.color.textTitleColor));
            getCodeButton.setEnabled(false);
            getCodeButton.setTextColor(getResources().getColor(R.color.textTitleColor));
            return;
        }
        codeInput.setEnabled(true);
        passwordEdit.setEnabled(true);
        registerButton.setEnabled(true);
        registerButton.setTextColor(Color.WHITE);
        // The code button comes back only when no countdown is running
        if (countdown <= 0 || countdown == 120) {
            // Reached only at 120 or at zero or less; with 45 seconds left, a failed submit leaves
            // the phone and the code button locked.
            phoneInput.setEnabled(true);
            getCodeButton.setTextColor(Color.WHITE);
            getCodeButton.setText("验证码");
            getCodeButton.setEnabled(true);
        }
    }
}
