package app.common.base.util.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StringCipherTest {

	private static final String LOGIN = "{\"type\":\"4\",\"value\":\"13912345678\",\"password\":\"密码abc\"}";

	@Test
	public void roundTripWithTheEmptyKey() {
		String sealed = StringCipher.encrypt(LOGIN, "");
		assertFalse(sealed.contains("13912345678"));
		assertEquals(LOGIN, StringCipher.decrypt(sealed, ""));
	}

	@Test
	public void roundTripWithAKey() {
		String sealed = StringCipher.encrypt(LOGIN, "some key");
		assertFalse(sealed.contains("13912345678"));
		assertEquals(LOGIN, StringCipher.decrypt(sealed, "some key"));
	}
}
