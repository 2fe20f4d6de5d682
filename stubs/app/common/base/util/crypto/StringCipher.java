/*
 * Stand-in for the maker's common library (its string cipher), which is not available here.
 * Only the members the app calls. encrypt gives Base64 text of a random IV followed by the
 * AES/CBC/PKCS5 cipher text; the AES key is the first 16 bytes of SHA-256 over the key text, so
 * any key works, the empty one included. decrypt(encrypt(text, key), key) gives text back.
 */
package app.common.base.util.crypto;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StringCipher {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;

	/** Encrypts text with key; the result is Base64 text. */
	public static String encrypt(String text, String key) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
			byte[] data = cipher.doFinal(text.getBytes("UTF-8"));
			byte[] out = new byte[IV_LENGTH + data.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(data, 0, out, IV_LENGTH, data.length);
			return Base64.getEncoder().encodeToString(out);
		} catch (Exception e) {
			throw new IllegalStateException("encrypt failed", e);
		}
	}

	/** Gives back the text that encrypt was given, when key is the same. */
	public static String decrypt(String text, String key) {
		try {
			byte[] in = Base64.getDecoder().decode(text);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, secretKey(key),
					new IvParameterSpec(Arrays.copyOfRange(in, 0, IV_LENGTH)));
			byte[] data = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
			return new String(data, "UTF-8");
		} catch (Exception e) {
			throw new IllegalArgumentException("decrypt failed", e);
		}
	}

	private static SecretKeySpec secretKey(String key) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest((key == null ? "" : key).getBytes("UTF-8"));
		return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
	}
}
