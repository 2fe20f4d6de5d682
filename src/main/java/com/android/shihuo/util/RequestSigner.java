/*
 * Provides two request helpers. signParams builds an MD5 hex signature from the parameters, sorted
 * by key, plus a secret suffix. encodeBody deflates a JSON object's UTF-8 text and encrypts the
 * result with Rc4Cipher. Neither method calls the other.
 */
package com.android.shihuo.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.Deflater;

import org.json.JSONObject;

public class RequestSigner {
    public static String signParams(HashMap<String, String> params, String skey)
            throws IOException {
        // TreeMap sorts by key, so the signature does not depend on HashMap order; {b=2, a=1} with
        // suffix s hashes "a=1b=2s".
        Set<Map.Entry<String, String>> set = new TreeMap<String, String>(params).entrySet();
        StringBuilder sb = new StringBuilder();
        // Pairs are joined with no separator between them, and a null value is appended as the
        // text "null".
        for (Map.Entry<String, String> entry : set)
            sb.append(entry.getKey()).append("=")
                    .append(entry.getValue());
        sb.append(skey);
        MessageDigest digest = null;
        byte[] bytes = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            bytes = digest.digest(sb.toString().getBytes("UTF-8"));
        } catch (GeneralSecurityException gse) {
        }
        // Each byte becomes two lowercase hex digits, with a leading zero where needed (0x0a gives
        // "0a"), so the 16-byte digest yields 32 characters.
        StringBuilder md5 = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xff & bytes[i]);
            if (hex.length() == 1)
                md5.append("0");
            md5.append(hex);
        }
        return md5.toString();
    }
    // Deflates the JSON text and encrypts it with RC4
    public static byte[] encodeBody(JSONObject json)
    {
      try
      {
          byte[] str = json.toString().getBytes(
                  "UTF-8");

          // Deflater() writes zlib-wrapped output at the default level, and finish() marks the
          // input complete so the loop below can drain it.
          Deflater deflater = new Deflater();
          deflater.setInput(str);
          deflater.finish();
          ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
          byte[] buffer = new byte[8192];
          // Each deflate call fills at most 8192 bytes, and the loop repeats until all compressed
          // output is written.
          while (!deflater.finished())
          {
            int i = deflater.deflate(buffer);
            outputStream.write(buffer, 0, i);
          }

          // Frees the native memory held by the Deflater.
          deflater.end();
          buffer = outputStream.toByteArray();

          byte[] arr = "RC4_KEY_PLACEHOLDER"
                  .getBytes("UTF-8");

          // Encryption comes after compression, so reading the body back means decrypting first
          // and then inflating.
          arr = Rc4Cipher.crypt(arr, buffer);

          outputStream.close();

          return arr;
      }
      catch (Throwable throwable)
      {
          // Any failure is logged under the tag Sign and the method returns null, which callers
          // must handle.
          Log.e("Sign", throwable.toString());
      }
      return null;
    }
}
