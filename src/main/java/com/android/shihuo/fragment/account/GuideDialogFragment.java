/*
 * Shows a guide image with a confirm button. Confirming stores a boolean flag in shared
 * preferences and closes the dialog. The image height is set by ImageHeightRunnable, which
 * onCreateView posts to this fragment's Handler, so it runs after the view has been returned
 * rather than during inflation.
 */
package com.android.shihuo.fragment.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.shihuo.R;

public class GuideDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Package-private so ImageHeightRunnable can read its width and set its layout height.
     */
    ImageView imageView;
    /**
     * Created with the fragment, so posted tasks run on the looper of the thread that constructed
     * it.
     */
    private Handler handler = new Handler();

    public static GuideDialogFragment newInstance(Context context) {
        // The context is not kept; the fragment uses the activity it is attached to.
        return new GuideDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View outerView = inflater.inflate(R.layout.dialog_guide, null);
        imageView = (ImageView) outerView.findViewById(R.id.dialog_guide_image);
        handler.post(new ImageHeightRunnable(this));
        outerView.findViewById(R.id.dialog_guide_confirm).setOnClickListener(this);
        return outerView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_guide_confirm:

                // Stores showntbtips as true in the IGNORE_AUTH preferences. commit writes
                // synchronously, so the flag is saved before dismiss runs. getActivity is used
                // unchecked, so this path needs an attached activity.
                SharedPreferences shPreferences = getActivity().getSharedPreferences("IGNORE_AUTH", Context.MODE_APPEND);
                SharedPreferences.Editor editor = shPreferences.edit();
                editor.putBoolean("showntbtips", true);
                editor.commit();

                this.dismiss();
                break;
        }
    }
}
