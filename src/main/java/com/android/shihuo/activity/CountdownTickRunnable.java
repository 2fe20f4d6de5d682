/*
 * Decrements the countdown shared with the registration activity and shows the remaining seconds
 * on the code button.
 */
package com.android.shihuo.activity;

class CountdownTickRunnable implements Runnable {

    CountdownTask task;

    CountdownTickRunnable(CountdownTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.countdown--;
        if (task.activity.countdown >= 0) {
            task.activity.getCodeButton.setText(task.activity.countdown + "s");
        } else {
            // Once the count drops below zero (e.g. 0 becomes -1), the timer task is stopped and
            // the code button state is reset.
            if (task.activity.timerTask != null) task.activity.timerTask.cancel();
            task.activity.setCodeButtonState(false);
        }
    }
}
