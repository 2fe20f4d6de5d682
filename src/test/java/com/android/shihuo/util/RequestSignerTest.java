/*
 * Tests RequestSigner: encodeBody's output must RC4-decrypt and inflate back to the JSON text, and
 * signParams must give the same 32-character digest whatever the parameter order.
 */
package com.android.shihuo.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.zip.Inflater;

import org.json.JSONObject;
import org.junit.Test;

public class RequestSignerTest {

	@Test
	public void signedBodyDecryptsAndInflatesBackToTheJson() throws Exception {
		JSONObject json = new JSONObject();
		json.put("uid", 7);
		// The non-ASCII content checks that the round trip keeps the UTF-8 bytes intact.
		json.put("content", "想试用这个商品");
		byte[] body = RequestSigner.encodeBody(json);

		Inflater inflater = new Inflater();
		// The body is decrypted first and inflated second, so the test passes only if encodeBody
		// deflates and then encrypts under this same key.
		inflater.setInput(Rc4Cipher.crypt("RC4_KEY_PLACEHOLDER".getBytes("UTF-8"), body));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[256];
		while (!inflater.finished()) {
			out.write(buffer, 0, inflater.inflate(buffer));
		}
		assertEquals(json.toString(), out.toString("UTF-8"));
	}

	@Test
	public void paramDigestIgnoresInsertionOrder() throws Exception {
		// LinkedHashMap keeps insertion order, so a and b iterate the same three entries in
		// different orders.
		HashMap<String, String> a = new LinkedHashMap<String, String>();
		a.put("uid", "7");
		a.put("event", "list_try");
		a.put("network", "wifi");
		HashMap<String, String> b = new LinkedHashMap<String, String>();
		b.put("network", "wifi");
		b.put("uid", "7");
		b.put("event", "list_try");
		String digest = RequestSigner.signParams(a, "SIGN_KEY_PLACEHOLDER");
		assertEquals(digest, RequestSigner.signParams(b, "SIGN_KEY_PLACEHOLDER"));
		assertEquals(32, digest.length());
	}
}
