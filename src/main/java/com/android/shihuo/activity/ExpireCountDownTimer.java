package com.android.shihuo.activity;

import android.os.CountDownTimer;

/**
 * Counts the last hour of a trial's qualification down on the detail screen, once a second.
 */
class ExpireCountDownTimer extends CountDownTimer {
    final MytryDetailActivity activity;

    ExpireCountDownTimer(MytryDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Same form as the first text set in onResume, e.g. 125000 ms shows 2分5秒.
        activity.countdownText.setText("剩余：" + String.format("%1$d分%2$d秒",
                millisUntilFinished / 60000L, millisUntilFinished % 60000L / 1000L));
    }

    @Override
    public void onFinish() {
        activity.countdownText.setText("剩余：" + String.format("%1$d分%2$d秒", 0, 0));
    }
}
