/*
 * Shows the notice that follows a trial application: a tips text built when the view is created
 * and three buttons routed to one caller-supplied listener. The last tip states how many more
 * trial items can be applied for today, taken from SessionData.tryApplyData.
 */
package com.android.shihuo.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.shihuo.R;
import com.android.shihuo.SessionData;

public class TrialTipsDialogFragment extends BaseDialogFragment{

    private View.OnClickListener clickListener;

    public static TrialTipsDialogFragment newInstance() {
        return new TrialTipsDialogFragment();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View outerView = inflater.inflate(R.layout.dialog_trial_tips, null);

        // Falls back to 0 when no apply data is loaded. For example, getOver() returning 3 puts 3
        // into the fourth tip, while missing data puts 0 there.
        int remaining = SessionData.getInstance().tryApplyData != null ? SessionData.getInstance().tryApplyData.getOver() : 0;
        String tips = "1.您的试用申请已提交，商家将在近期内审核，请耐心等待 \n2.您可在“我的试用”中查看申请动态\n3.请务必认真阅读“试用流程”\n4.您今天还能申请" + remaining + "件试用商品";
        ((TextView) outerView.findViewById(R.id.trial_tips_tv)).setText(tips);

        // The listener is read at this point, so it must be set before the view is created; a null
        // leaves all three buttons inert.
        outerView.findViewById(R.id.tip_to_take_trial).setOnClickListener(clickListener);
        outerView.findViewById(R.id.tip_to_see_my_trial).setOnClickListener(clickListener);
        outerView.findViewById(R.id.tip_to_see_trial_procedure).setOnClickListener(clickListener);
        return outerView;
    }
}
