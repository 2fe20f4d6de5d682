/*
 * One step of the code-button countdown, run on the activity handler.
 */
package com.android.shihuo.activity;

class CountdownTick implements Runnable {
    final CountdownTimerTask parent;

    CountdownTick(CountdownTimerTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.countdownSeconds--;
        // Starting from 120, the button shows 119s down to 0s; the next tick brings the count to
        // -1, which cancels the task and resets the button.
        if (parent.activity.countdownSeconds >= 0) {
            parent.activity.getCodeButton.setText(parent.activity.countdownSeconds + "s");
        } else {
            if (parent.activity.timerTask != null) {
                parent.activity.timerTask.cancel();
            }
            parent.activity.setCodeButtonEnabled(false);
        }
    }
}
