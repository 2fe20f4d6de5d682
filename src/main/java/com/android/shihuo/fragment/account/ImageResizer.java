/*
 * A runnable that sets the height of the TipsFragment image from its width, falling back to the
 * screen width minus 144 when the view has not been measured yet.
 */
package com.android.shihuo.fragment.account;

import com.android.shihuo.util.ScreenUtils;

class ImageResizer implements Runnable {
    final TipsFragment fragment;
    ImageResizer(TipsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        int i;
        int j = fragment.imageView.getMeasuredWidth();
        if (j == 0) {
            i = ScreenUtils.getScreenWidth(fragment.getActivity()) - 144;
        } else {
            i = j;
        }
        // Keep the image at a 480:262 aspect ratio
        fragment.imageView.getLayoutParams().height = i * 262 / 480;
    }
}
