/*
 * Walks a new QQ account through the three guide steps that follow its first login, then checks
 * what the session stores and what the user centre shows. Each step enables its next button only
 * once its choice is valid. Each finished step starts the following activity, which next picks up.
 */
package com.android.shihuo.activity.guide;

import static com.android.shihuo.AppTestSupport.await;
import static com.android.shihuo.AppTestSupport.next;
import static com.android.shihuo.AppTestSupport.texts;
import static com.android.shihuo.activity.AccountSteps.awaitToast;
import static com.android.shihuo.activity.AccountSteps.backTo;
import static com.android.shihuo.activity.AccountSteps.openLogin;
import static com.android.shihuo.activity.AccountSteps.signInWithQq;
import static com.android.shihuo.activity.AccountSteps.text;
import static com.android.shihuo.activity.AccountSteps.userCentre;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;

import com.android.shihuo.MainActivity;
import com.android.shihuo.R;
import com.android.shihuo.activity.LoginActivity;
import com.android.shihuo.session.UserSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The first-time guide a new account gets after its first login: gender, three hobbies, birthday. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	@Test
	public void genderHobbiesAndBirthdayAreReportedAndShown() throws Exception {
		ActivityController<MainActivity> main = userCentre();
		LoginActivity login = signInWithQq(main);

		UserInfoStep1Activity step1 = next(login, UserInfoStep1Activity.class);
		// Nothing is chosen yet, so the button is disabled and a back press does not leave the
		// step.
		assertFalse(step1.findViewById(R.id.bt_next_step).isEnabled());
		step1.onBackPressed();
		assertFalse(step1.isFinishing());
		// The female choice is stored as gender 2, which is checked at the end.
		step1.findViewById(R.id.tv_female_avatar).performClick();
		step1.findViewById(R.id.bt_next_step).performClick();
		assertTrue(step1.isFinishing());

		UserInfoStep2Activity step2 = next(step1, UserInfoStep2Activity.class);
		for (int tag : new int[]{R.id.tag_label2, R.id.tag_label5, R.id.tag_label9}) {
			step2.findViewById(tag).performClick();
		}
		assertTrue(step2.findViewById(R.id.btn_next_step2).isEnabled());
		// A fourth tag is refused with a toast. Unselecting label9 drops the count to two and
		// disables the button, and label12 brings it back to three.
		step2.findViewById(R.id.tag_label1).performClick();
		awaitToast("客官，最多只能挑3个标签哦");
		step2.findViewById(R.id.tag_label9).performClick();
		assertFalse(step2.findViewById(R.id.btn_next_step2).isEnabled());
		step2.findViewById(R.id.tag_label12).performClick();
		step2.findViewById(R.id.btn_next_step2).performClick();

		UserInfoStep3Activity step3 = next(step2, UserInfoStep3Activity.class);
		assertEquals("1990年06月15日", text(step3, R.id.tv_birthday_text));
		assertFalse(step3.findViewById(R.id.btn_next_step3).isEnabled());
		((DatePicker) step3.findViewById(R.id.dp_date_picker)).updateDate(1995, 11, 25);
		assertEquals("1995年12月25日", text(step3, R.id.tv_birthday_text));
		step3.findViewById(R.id.btn_next_step3).performClick();
		assertTrue(step3.isFinishing());

		// The profile is stored asynchronously, so the test waits for the hobbies before reading
		// them. The three names match labels 2, 5 and 12, and the constellation is the one derived
		// from 25 December.
		await(() -> UserSessionStore.getUserInfo(step3).getHobby() != null);
		assertArrayEquals(new String[]{"美妆", "家居", "宠物"}, UserSessionStore.getUserInfo(step3).getHobby());
		assertEquals(2, UserSessionStore.getUserInfo(step3).getGender());
		assertEquals("摩羯座", UserSessionStore.getUserInfo(step3).getConstellation());
		backTo(main);
		// The user centre shows the chosen hobbies once it has refreshed.
		await(() -> texts(main.get()).contains("宠物"));
		assertTrue(texts(main.get()).containsAll(java.util.Arrays.asList("美妆", "家居", "宠物")));
	}
}
