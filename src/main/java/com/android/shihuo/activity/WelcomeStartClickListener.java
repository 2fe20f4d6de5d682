/*
 * Start-button handler for the welcome screen. If the splash guide has not yet been marked shown,
 * it marks it and opens MainActivity. In every case the welcome activity then finishes.
 */
package com.android.shihuo.activity;

import android.content.Intent;
import android.view.View;

import com.android.shihuo.MainActivity;
import com.android.shihuo.session.GuideStore;

class WelcomeStartClickListener implements View.OnClickListener {
  final WelcomeNewYearActivity activity;

  WelcomeStartClickListener(WelcomeNewYearActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (!GuideStore.isSplashGuideShown(activity)) {
      GuideStore.markSplashGuideShown(activity);
      Intent intent = new Intent(activity, MainActivity.class);
      activity.startActivity(intent);
    }
    activity.finish();
  }
}
