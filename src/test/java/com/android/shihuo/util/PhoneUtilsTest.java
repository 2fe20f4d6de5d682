package com.android.shihuo.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneUtilsTest {

	@Test
	public void acceptsAMainlandMobileNumber() {
		assertTrue(PhoneUtils.isValidPhone("13812345678"));
	}

	@Test
	public void rejectsAWrongPrefixOrLength() {
		assertFalse(PhoneUtils.isValidPhone("12812345678"));
		assertFalse(PhoneUtils.isValidPhone("1381234567"));
	}
}
