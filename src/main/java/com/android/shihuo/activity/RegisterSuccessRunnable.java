/*
 * Completes registration after the SMS code is verified. It puts the phone, the password and a
 * type into the activity's own intent, then saves or clears the stored login. Finally it returns
 * result code 1 and finishes the activity.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.shihuo.session.UserSessionStore;

import java.util.HashMap;

class RegisterSuccessRunnable implements Runnable {

    RegistrationSmsEventHandler listener;
    Object result;

    RegisterSuccessRunnable(RegistrationSmsEventHandler listener,Object result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            Intent i = listener.activity.getIntent();
            // The phone comes from the SMS result map; the password is the trimmed text the user
            // typed.
            i.putExtra("phone", (String) ((HashMap<String, Object>) result).get("phone"));
            i.putExtra("password", listener.activity.passwordEdit.getText().toString().trim());
            i.putExtra("type", "注册");
            // The checkbox decides whether these credentials are stored or any stored login is
            // cleared.
            if (listener.activity.showPasswordCheckBox.isChecked()) {
                UserSessionStore.saveLogin(listener.activity, 4, i.getStringExtra("phone"), i.getStringExtra("password"));
            } else {
                UserSessionStore.clearLogin(listener.activity);
            }
            listener.activity.setResult(1, i);
            listener.activity.finish();
        } catch (Exception ex) {
            Toast.makeText(listener.activity, "验证失败，请稍后再试", Toast.LENGTH_SHORT).show();
            listener.activity.setRegisterState(false);
        }
    }
}
