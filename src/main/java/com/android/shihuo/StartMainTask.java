/*
 * Posted by Splash after its delay; it opens MainActivity, then finishes the splash so it leaves
 * the back stack.
 */
package com.android.shihuo;

import android.content.Intent;

class StartMainTask implements Runnable {

    final Splash splash;

    StartMainTask(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        this.splash.startActivity(new Intent(splash, MainActivity.class));
        this.splash.finish();
    }
}
