/*
 * Reacts when an animation on TaobaoProductDetailactivity ends by swapping the assistant icon for
 * the assistant layout, fading the layout in and resetting slideStartX; animation start and repeat
 * are ignored.
 */
package com.android.shihuo.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class BannerAnimationListener implements Animation.AnimationListener {
    final TaobaoProductDetailactivity activity;

    BannerAnimationListener(TaobaoProductDetailactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        activity.assistantIcon.setVisibility(View.GONE);
        activity.assistantLayout.setVisibility(View.VISIBLE);
        // Fades from 0.1 alpha to full opacity over 200 ms.
        Animation fadeIn = new AlphaAnimation(0.1F, 1.0F);
        fadeIn.setDuration(200L);
        activity.assistantLayout.startAnimation(fadeIn);
        activity.slideStartX = 0.0F;
        // The close tip is shown only if closeTipShown is still false and assistantType is 2.
        if (!activity.closeTipShown && activity.assistantType == 2)
            activity.showCloseTip();
    }
}
