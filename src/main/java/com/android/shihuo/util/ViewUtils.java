/*
 * Shows or hides the child with id tv_read_indicator in the given view, and does nothing when the
 * view or that child is missing.
 */
package com.android.shihuo.util;

import android.view.View;

import com.android.shihuo.R;

public class ViewUtils {

    public static void setIndicatorVisible(View view, boolean visible) {
        if(view == null)
            return;

        View indicator = view.findViewById(R.id.tv_read_indicator);
        if(indicator == null)
            return;

        if(visible) {
            indicator.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
            indicator.setVisibility(View.GONE);
        }
    }
}
