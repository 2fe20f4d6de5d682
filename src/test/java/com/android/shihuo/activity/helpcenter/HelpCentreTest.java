/*
 * Checks the more tab: the feedback row only shows a toast, and the help centre opens five pages.
 * Each page has an entry that toggles between its collapsed and expanded text. page runs the same
 * sequence of opening, toggling twice and closing on each page. It takes the ids as arguments
 * because every page uses its own header, text and back-button ids.
 */
package com.android.shihuo.activity.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.android.shihuo.AppTestSupport;
import com.android.shihuo.MainActivity;
import com.android.shihuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The "more" tab: feedback, and the help centre with its five pages. */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens the page from its row, checks its title, and opens and closes its first item. */
	private static void page(HelpCenterActivity help, int row, Class<? extends Activity> type, String title,
			int header, int item, int collapsed, int expanded, int back) {
		help.findViewById(row).performClick();
		// next gets the page the help centre started, and the title is looked for among all of the
		// page's texts.
		Activity page = AppTestSupport.next(help, type);
		assertTrue(AppTestSupport.texts(page).contains(title));
		// The item starts collapsed. One click on its header expands it and a second click
		// collapses it again, each time compared with the string resources themselves.
		assertEquals(page.getString(collapsed), text(page, item));
		page.findViewById(header).performClick();
		assertEquals(page.getString(expanded), text(page, item));
		assertTrue(page.findViewById(item).isShown());
		page.findViewById(header).performClick();
		assertEquals(page.getString(collapsed), text(page, item));
		page.findViewById(back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void moreTabGivesFeedbackAndTheHelpCentrePages() throws Exception {
		MainActivity main = AppTestSupport.startApp();
		AppTestSupport.tap(main.findViewById(R.id.more_tab));
		assertTrue(AppTestSupport.texts(main).contains("意见反馈"));
		main.findViewById(R.id.settings_feedback).performClick();
		// The feedback row's toast carries the same text as the row, and no activity is started.
		assertEquals("意见反馈", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.settings_help_center).performClick();
		HelpCenterActivity help = AppTestSupport.next(main, HelpCenterActivity.class);
		assertTrue(AppTestSupport.texts(help).containsAll(java.util.Arrays.asList(
				"帮助中心", "淘宝天猫试用流程", "京东试用流程", "返利流程", "必读规则", "疑问解答")));
		// The first page has its own step header and back layout, while the other four share
		// title_btn_leftLayout for back.
		page(help, R.id.item_trytmall_layout, TryTmallProcessActivity.class, "淘宝天猫试用流程", R.id.ll_step1_header,
				R.id.tv_step1_text, R.string.step1_text_collapsed, R.string.step1_text_expanded, R.id.header_common_back_layout);
		page(help, R.id.item_tryjd_layout, TryJDProcessActivity.class, "京东试用流程", R.id.header1,
				R.id.item_text1, R.string.tryjd_process_hint, R.string.tryjd_process_text, R.id.title_btn_leftLayout);
		page(help, R.id.item_rebate_layout, RebateProcessActivity.class, "返利流程", R.id.header1,
				R.id.item_text1, R.string.rebate_process_hint, R.string.rebate_process_text, R.id.title_btn_leftLayout);
		page(help, R.id.item_mustread_layout, MustReadActivity.class, "必读规则", R.id.mustread_header1,
				R.id.item_status1, R.string.explain, R.string.pack_up, R.id.title_btn_leftLayout);
		page(help, R.id.item_QA_layout, QAActivity.class, "疑问解答", R.id.qa_header1,
				R.id.qa_text1, R.string.item_hint1, R.string.item_text1, R.id.title_btn_leftLayout);
		// With every page closed, the help centre's own back button finishes it.
		help.findViewById(R.id.title_btn_leftLayout).performClick();
		assertTrue(help.isFinishing());
	}
}
