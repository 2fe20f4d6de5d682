package com.android.shihuo.fragment.account;

import com.android.shihuo.util.ScreenUtils;

class ImageHeightRunnable implements Runnable {
    final GuideDialogFragment fragment;

    ImageHeightRunnable(GuideDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // falls back to screen width minus margins when not measured yet; keeps a 480:262 ratio
        int width = fragment.imageView.getMeasuredWidth() == 0 ? ScreenUtils.getScreenWidth(fragment.getActivity()) - 144 : fragment.imageView.getMeasuredWidth();
        // Multiply before dividing to keep integer precision: 480 gives 262, 1000 gives 545
        // (545.83 truncated).
        fragment.imageView.getLayoutParams().height = width * 262 / 480;
    }
}
