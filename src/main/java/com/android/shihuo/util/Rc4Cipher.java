/*
 * Implements the RC4 stream cipher. setKey runs the key schedule over the 256-byte state, reset
 * zeroes both indices, and nextByte returns one keystream byte while permuting the state. crypt
 * runs all three on a fresh instance and XORs the message with the keystream, so the same call
 * both encrypts and decrypts.
 */
package com.android.shihuo.util;

public class Rc4Cipher {
	/**
	 * Stays -666 unless a schedule shorter than 256 steps sets it.
	 */
	private int jTemp = -666;
	private byte[] sBox = new byte[256];
	private int j;
	private int i;
	private static int keyBits = 8;

	private static void swap(byte[] arr, int x, int y) {
		byte temp = arr[x];
		arr[x] = arr[y];
		arr[y] = temp;
	}

	/**
	 * Maps a signed byte into 0..255, so -1 becomes 255.
	 */
	public static int toUnsigned(byte b) {
		int c = b;
		if (c < 0)
			c += 256;
		return c;
	}

	/**
	 * The output is as long as the message, and an empty message gives an empty array. An empty
	 * key makes i % keySize divide by zero and throw ArithmeticException.
	 */
	public static byte[] crypt(byte[] key, byte[] msg) {
		int length = msg.length;
		byte[] result = new byte[length];
		Rc4Cipher rc4 = new Rc4Cipher();
		rc4.setKey(key);
		// Needed because initState leaves i at keyLength and j at its last value, while the
		// keystream must start from i = j = 0.
		rc4.reset();
		for (int c = 0; c < length; c++)
			result[c] = (byte) (msg[c] ^ rc4.nextByte());
		return result;
	}

	public void initState(int keyLength, byte[] key, boolean trace) {

		int keySize = key.length;

		for (i = 0; i < 256; i++) {
			sBox[i] = (byte) i;

		}
		j = 0;
		i = 0;
		while (i < keyLength) {

			// Key bytes repeat in a cycle: with a 5-byte key, step 7 uses key[2].
			j = (j + toUnsigned(sBox[i]) + toUnsigned(key[i % keySize])) % 256;
			swap(sBox, i, j);
			i++;

		}

		// Runs only for a shortened schedule, giving the next j for the trace output; setKey
		// passes 256, so it is skipped there.
		if (keyLength != 256) {
			jTemp = (j + toUnsigned(sBox[keyLength]) + toUnsigned(key[keyLength
					% keySize]))
					% 256;
		}

		if (trace) {
			System.out.print("S_" + (keyLength - 1) + ":");
			for (int t = 0; t <= keyLength; t++) {
				System.out.print(" " + toUnsigned(sBox[t]));
			}

			System.out.print("   " + "j_" + (keyLength - 1) + "=" + j);
			System.out.print("   " + "j_" + (keyLength) + "=" + jTemp);
			System.out.print("   " + "S_" + (keyLength - 1) + "[j_"
					+ (keyLength - 1) + "]=" + (toUnsigned(sBox[j])));
			System.out.print("   " + "S_" + (keyLength - 1) + "[j_"
					+ (keyLength) + "]=" + (toUnsigned(sBox[jTemp])));
			if (sBox[1] != 0)
				System.out.print("   " + "S[1]!=0");
			System.out.println();
		}
	}

	public void setKey(byte[] key) {
		initState(256, key, false);
	}

	public void reset() {
		j = 0;
		i = 0;
	}

	byte nextByte() {
		// i moves first, so the first output byte uses sBox[1]; every sum wraps at 256.
		i = (i + 1) % 256;
		j = (j + toUnsigned(sBox[i])) % 256;
		swap(sBox, i, j);
		return sBox[(toUnsigned(sBox[i]) + toUnsigned(sBox[j]))
				% 256];
	}

}
