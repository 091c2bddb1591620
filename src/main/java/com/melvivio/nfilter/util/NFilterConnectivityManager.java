/*
 * Reports a fixed set of key/value pairs when the device's network of type 1 is connected or
 * connecting, and returns null otherwise. Every key and value, and the system service name, come
 * from decodeString. decodeString rebuilds each string from a start value and a run of deltas in
 * encodedShorts. Since encodedShorts[0] is 0, the argument expressions built on it reduce to plain
 * numbers.
 */
package com.melvivio.nfilter.util;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashMap;
import java.util.Map;

public class NFilterConnectivityManager{	

	/**
	 * Callers must handle a null result, because the map is created only inside the connected
	 * branch. A network that is neither connected nor connecting gives null, not an empty map.
	 */
	public Map<String, String> wifiConnectivity(Context context){
		Map<String, String> wifiConnectionData = null;
		
		ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(decodeString(67, 38, encodedShorts[0]));
		
		if(connectivity.getNetworkInfo(1).isConnectedOrConnecting())
		{
			wifiConnectionData = new HashMap<String, String>();
			wifiConnectionData.put(decodeString(5, 45, 17), decodeString(69, 47, 50409));
			wifiConnectionData.put(decodeString(encodedShorts[0], encodedShorts[0] | 0x2b, (encodedShorts[0] | 0x2b) >>> 2), decodeString(56, encodedShorts[0], 0xbad1 | encodedShorts[0]));
			wifiConnectionData.put(decodeString(encodedShorts[0] + 1, 48, 12), decodeString(69, 49, 50597));
			wifiConnectionData.put(decodeString(-encodedShorts[2], 44, encodedShorts[0]), decodeString(7, 47, 50401));
		}		

		return wifiConnectionData;
	}
	private static final short[] encodedShorts = new short[] { 0, -128, -74, -124, -102, 178, 193, 169, 182, 187, 15240, -17840, 192, 179, 180, 171, 178, 197, 169, 193, 167, 191, 185, 1696, 16308, -14324, 2668, -8005, 20389, 227, 198, 145, 215, 116, -14757, -1024, 16312, -14311, -3756, 2923, 15864, -17016, 2312, 15244, -14440, 4033, -3981, 15108, -19956, 7384, -6344, 19636, -15700, 16060, -14308, -1055, -3897, 208, 19966, 166, -21160, 5501, 16199, -16064, 1713, 3939, -4552, -5512, 5833, -3897, -968, 21159, -4552, 5136, 169, 191, 172, 173, 176, 172, 194, 180, 162, 186, 178 };
	private static int seed = 216;
	// Decodes an obfuscated string stored as character deltas in encodedShorts
	private static String decodeString(int offset, int length, int start)
	{
		// The result has 50 - length chars, and the first char is start + 99. Each later char adds
		// source[position] - 180 to the previous one, reading from position 79 - offset onward.
		// For example, length 45 gives a 5-char string built from four deltas.
		int current = start + 99;
		short[] source = encodedShorts;
		int size = 50 - length;
		int index = 0;
		int position = 78 - offset;
		char[] chars = new char[size];
		
		if (source == null) {
			current = current + size - 180;
		}
		
		while (true) {
			position++;
			chars[index] = (char) current;
			if (++index == size) {
				// The result is interned, so equal results share one String instance.
				return new String(chars).intern();
			}
			current = source[position] + current - 180;
		}
	}
}
