/*
 * Shows a tips dialog whose image ImageResizer resizes after it is posted. The next button records
 * in shared preferences that the tips were shown, then dismisses the dialog.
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

public class TipsFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Created along with the fragment, so it posts to the looper of the thread that constructs it.
     */
    private Handler handler = new Handler();

    public static TipsFragment newInstance(Context ctx) {
        // Not kept: onClick and ImageResizer use the activity the fragment is attached to, which a
        // restored fragment has too.
        return new TipsFragment();
    }

    /**
     * Package-private so that ImageResizer can read it and set its height.
     */
    ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_tips, null);
        imageView = (ImageView) view.findViewById(R.id.iamge);
        // Posted rather than run inline, so it runs after the current message and the view has a
        // chance to be measured first.
        handler.post(new ImageResizer(this));
        view.findViewById(R.id.shihuo_good_next).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shihuo_good_next:
                // Remember that the tips have been shown
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("IGNORE_AUTH",
                        Context.MODE_APPEND).edit();
                editor.putBoolean("shownjdtips",true);
                // commit writes synchronously, so the flag is stored before dismiss is called.
                editor.commit();
                dismiss();
                break;
        }

    }
}
