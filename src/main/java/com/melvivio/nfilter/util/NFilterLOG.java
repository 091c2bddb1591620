/*
 * Wraps Log.i behind the static debug switch, so nothing is written unless debug is true. Both i
 * overloads join TAG and MSG with a separator from decodeString. The class overload also prefixes
 * the caller's simple class name. The log tag itself comes from decodeString too.
 */
package com.melvivio.nfilter.util;

import android.util.Log;

public class NFilterLOG {
	
private static final byte[] encodedBytes = new byte[] { 3, 82, -69, 4, -60, -39, 36, 4, 9, -14, 14, 31, 1, -29, 60 };
	
	private static int seed = 232;
	// Decodes an obfuscated string stored as byte deltas in encodedBytes
	private static String decodeString(int offset, int start, int length)
	{
		// The result has length + 1 bytes, starting at start + 32. Each later byte is previous +
		// delta - 1, with deltas read from encodedBytes from offset + 5 onward. new String(bytes,
		// 0) makes each char the unsigned byte value with a zero high byte.
		int size = length + 1;
		int current = start + 32;
		byte[] source = encodedBytes;
		int position = offset + 4;
		byte[] bytes = new byte[size];
		int last = size - 1;
		int index;
		
		if (source == null) {
			index = 0;
			current = current + last - 1;
		}
		else {
			index = 0;
		}
		
		while (true) {
			bytes[index] = (byte) current;
			position++;
			if (index == last) {
				return new String(bytes, 0);
			}
			byte delta = source[position];
			index++;
			current = delta + current - 1;
		}
	}
	
	
	
	/**
	 * This flag is public and mutable so host code can switch logging on at run time; it is off by
	 * default.
	 */
	public static boolean debug = false;

	public static void i(String TAG, String MSG) {
		if (debug)
			Log.i(decodeString(encodedBytes[12] - 1, (encodedBytes[12] - 1) | 0x4e, ((encodedBytes[12] - 1) | 0x4e) & 0x17).intern(), new StringBuilder(decodeString(-encodedBytes[12], -encodedBytes[12] & 0x3b, encodedBytes[12] - 1).intern()).append(TAG).append(decodeString(-encodedBytes[12], -encodedBytes[12] & 0x3d, encodedBytes[12]).intern()).append(MSG).toString());
	}
	
	public static void i(Class<?> CLASS, String TAG, String MSG) {
		if (debug)
			Log.i(decodeString(encodedBytes[12] - 1, (encodedBytes[12] - 1) | 0x4e, ((encodedBytes[12] - 1) | 0x4e) & 0x17).intern(), new StringBuilder(String.valueOf(CLASS.getSimpleName())).append(decodeString(6, (encodedBytes[12] - 1), encodedBytes[3]).intern()).append(TAG).append(decodeString(-encodedBytes[12], (-encodedBytes[12] & 0x3d), encodedBytes[12]).intern()).append(MSG).toString());
	}
}
