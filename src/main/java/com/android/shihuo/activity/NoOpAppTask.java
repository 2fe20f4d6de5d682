/*
 * Runnable whose run method does nothing with its stored HostActivity.
 */
package com.android.shihuo.activity;

class NoOpAppTask implements Runnable {
    private final HostActivity app;

    NoOpAppTask(HostActivity app) {
        this.app = app;
    }

    @Override
    public void run() {
    }
}
