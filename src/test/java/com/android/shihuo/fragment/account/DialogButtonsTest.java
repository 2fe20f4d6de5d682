package com.android.shihuo.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.shihuo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Each dialog button reaches the shared listener with the id its caller's listener checks.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogButtonsTest {

	private FragmentActivity activity;
	private final List<Integer> clicked = new ArrayList<Integer>();
	private final View.OnClickListener recorder = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			clicked.add(v.getId());
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
	}

	private View show(DialogFragment dialog) {
		dialog.show(activity.getSupportFragmentManager(), "test");
		activity.getSupportFragmentManager().executePendingTransactions();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(dialog.getView());
		return dialog.getView();
	}

	private int click(View root, int id) {
		clicked.clear();
		root.findViewById(id).performClick();
		assertEquals(1, clicked.size());
		return clicked.get(0);
	}

	@Test
	public void logoutButtonCarriesTheIdLogoutClickListenerChecks() {
		ActionsDialogFragment dialog = ActionsDialogFragment.newInstance();
		dialog.setClickListener(recorder);
		assertEquals(0x7f0700f1, click(show(dialog), R.id.dialog_delete));
	}

	@Test
	public void awardButtonsCarryTheIdsAwardButtonClickListenerChecks() {
		DetailFragment dialog = DetailFragment.newInstance("message", "heading", 2, 7);
		dialog.setClickListener(recorder);
		View root = show(dialog);
		assertEquals(0x7f0700cd, click(root, R.id.shihuo_detail_primary));
		assertEquals(View.VISIBLE, root.findViewById(R.id.shihuo_detail_content).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.shihuo_detail_secondary).getVisibility());
	}

	@Test
	public void soldOutAwardShowsTheAcknowledgeButton() {
		DetailFragment dialog = DetailFragment.newInstance("message", "heading", 1, 10);
		dialog.setClickListener(recorder);
		View root = show(dialog);
		assertEquals(0x7f0700ce, click(root, R.id.shihuo_detail_secondary));
		assertEquals(View.GONE, root.findViewById(R.id.shihuo_detail_content).getVisibility());
	}

	@Test
	public void refundDialogWiresShareRefundAndCancel() {
		ActionFragment dialog = ActionFragment.newInstance(false);
		dialog.setClickListener(recorder);
		View root = show(dialog);
		assertEquals(R.id.user_confirm, click(root, R.id.user_confirm));
		assertEquals(R.id.account_button, click(root, R.id.account_button));
		assertEquals(R.id.user_mobile_layout, click(root, R.id.user_mobile_layout));
	}

	@Test
	public void twoButtonDialogsWireBothButtons() {
		TwoButtonFragment evaluate = TwoButtonFragment.newInstance();
		evaluate.setClickListener(recorder);
		assertEquals(R.id.shihuo_button_secondary, click(show(evaluate), R.id.shihuo_button_secondary));

		DualActionFragment exit = DualActionFragment.newInstance();
		exit.setClickListener(recorder);
		assertEquals(R.id.shihuo_dual_primary, click(show(exit), R.id.shihuo_dual_primary));

		OptionsDialogFragment options = OptionsDialogFragment.newInstance();
		options.setClickListener(recorder);
		View root = show(options);
		assertEquals(R.id.go_to_see_trial, click(root, R.id.go_to_see_trial));
		assertEquals(R.id.go_to_help, click(root, R.id.go_to_help));
	}

	@Test
	public void trialTipsDialogWiresItsThreeButtons() {
		TrialTipsDialogFragment dialog = TrialTipsDialogFragment.newInstance();
		dialog.setClickListener(recorder);
		View root = show(dialog);
		assertEquals(R.id.tip_to_see_my_trial, click(root, R.id.tip_to_see_my_trial));
		assertEquals(R.id.tip_to_see_trial_procedure, click(root, R.id.tip_to_see_trial_procedure));
		assertEquals(R.id.tip_to_take_trial, click(root, R.id.tip_to_take_trial));
	}
}
