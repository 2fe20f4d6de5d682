/*
 * Runnable that AnnouncementCallback posts after a failed announcement request; its run does
 * nothing.
 */
package com.android.shihuo;

class EmptyTask implements Runnable {

    final AnnouncementCallback callback;

    EmptyTask(AnnouncementCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

    }
}
