/*
 * Shows a dialog whose progress_bar view plays the button_rotate animation, which is loaded when
 * the view is created.
 */
package com.android.shihuo.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.android.shihuo.R;

public class AnimationFragment extends BaseDialogFragment {


    private Animation animation;

    public static AnimationFragment newInstance(Context contenxt) {
        return new AnimationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so layout params on the root of frag_animation are not
        // applied against a container.
        View view = inflater.inflate(R.layout.frag_animation, null);

        // Any failure while loading or starting the animation is swallowed, so the dialog still
        // returns its view, only without motion.
        try {
            animation = AnimationUtils.loadAnimation(
                    getActivity(), R.anim.button_rotate);
            view.findViewById(R.id.progress_bar).setAnimation(animation);
            animation.start();
        } catch (Exception ignore) {        	
        }

        return view;
    }
}
