/*
 * Process-wide broadcast receiver that tracks whether a headset is plugged in. getInstance creates
 * one instance bound to the context of the first call; register subscribes it to a single
 * broadcast action built by decodeString, and onReceive sets the static plug flag from an int
 * extra of that intent. unregister detaches the receiver and clears the flag, the singleton and
 * the context, so the next getInstance builds a fresh object. The registered flag is only stored
 * and read for callers; register and unregister never change it.
 */
package com.melvivio.nfilter.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HeadSetIntentReceiver extends BroadcastReceiver {

	private Context context;
	private static HeadSetIntentReceiver instance = null;
	
	private static final byte [] encodedData = {111,104,-90,-13,-6,14,-24,10,-18,5,-19,-2,1,0,49,-64,-10,-11,10,-14,-11,65,-56,-7,-22,6,-11,-4,59,-31,-2,-1,-8,-20,9,-20,-16,10,-1,-14,9};
	private static int seed = 247 ;
	
	private static boolean isRegistered = false; // 리시버가 등록유무
	private static boolean isHeadsetPlug = false; // 이어폰이 꽂혀있는 유무

	/**
	 * Later calls return the existing instance and ignore their context argument, until unregister
	 * clears it.
	 */
	public static synchronized HeadSetIntentReceiver getInstance(Context context) {

		if (instance == null) {
			instance = new HeadSetIntentReceiver(context);
		}
		return instance;
	}

	private HeadSetIntentReceiver() {
	}

	private HeadSetIntentReceiver(Context c) {
		context = c;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only intents carrying the same action that register subscribes to can change state.
		if (action.equals(HeadSetIntentReceiver.decodeString(encodedData[12],encodedData[12],encodedData[13]).intern())) {
			// An extra of 0 clears the flag and 1 sets it; a missing extra yields -1 and, like any
			// other value, leaves the flag as it was.
			switch (intent.getIntExtra(HeadSetIntentReceiver.decodeString(encodedData[13],encodedData[13],encodedData[12]).intern(), -1)) {
			case 0:
				isHeadsetPlug = false;
				break;
			case 1:
				isHeadsetPlug = true;
				break;
			}
		}
	}

	/**
	 * Must come after register on this object; because context is cleared here, a new getInstance
	 * call is needed before registering again.
	 */
	public void unregister() {
		context.unregisterReceiver(this);
		isHeadsetPlug = false;
		instance = null;
		context = null;
	}

	public void register() {
		IntentFilter intentFilter = new IntentFilter(HeadSetIntentReceiver.decodeString(encodedData[12],encodedData[12],encodedData[13]).intern());
		context.registerReceiver(this, intentFilter);
	}

	/**
	 * Static, so it reflects the last broadcast seen by whichever instance was registered, and
	 * reads false after unregister.
	 */
	public static boolean isHeadsetPlug() {
		return isHeadsetPlug;
	}

	public static boolean isRegistered() {
		return isRegistered;
	}

	public static void setRegistered(boolean isRegistered) {
		HeadSetIntentReceiver.isRegistered = isRegistered;
	}
	
	/**
	 * Builds lengthFactor*29+5 bytes, each turned into one char with a zero high byte: the first
	 * is 115 - charBase*18, and each next one is the previous minus 5 minus the next table byte,
	 * reading from index 8 - indexBase*4 onward; lengthFactor 0, for example, reads 4 table bytes
	 * for 5 chars.
	 */
	private static String decodeString( int charBase, int lengthFactor, int indexBase ) {
		int index = 7 - indexBase * 4;
		byte[] data = HeadSetIntentReceiver.encodedData;
		int value = 115 - charBase * 18;
		int length = lengthFactor * 29 + 5;
		byte[] out = new byte[length];
		int pos;
		if (data == null) {
			pos = 0;
			value = -index + value - 5;
		} else {
			pos = 0;
		}
		while (true) {
			index++;
			out[pos] = (byte) value;
			pos++;
			if (pos == length) {
				return new String(out, 0);
			}
			value = -data[index] + value - 5;
		}
	}
}
