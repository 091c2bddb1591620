/*
 * Runnable posted to the location view so that it runs after layout. It reads that view's position
 * within its window. It then passes the vertical coordinate, the current button height and a mode
 * label built from the local byte table to the top layout's half-screen arrangement.
 */
package com.melvivio.nfilter;

final class NFilterChar$4 implements Runnable {
	@Override
	public final void run() {
		final int[] cordinates = new int[2];
		owner.locationView.getLocationInWindow(cordinates);

		owner.topLayout.xlargeHalfScreenOrientation(
				decodeString(encodedStrings[7] - 1),
				owner.displaySizeManager.getBtnHeight(), cordinates[1]);

	}

	private static final byte[] encodedStrings = {
		52, -111, 69, -113, 2, 6, 5, 1, -14, 11, 14
	};
	private static int seed = 115;

	// Decodes the layout mode string from the table
	private static String decodeString(int step) {
		// Length, start value and starting table index all derive from step. Each later character
		// is the previous value plus the next table byte minus 3.
		int value = step * 3 + 112;
		int index = 3 - step * 4;
		int length = step * 4 + 8;
		byte[] data = encodedStrings;
		byte[] result = new byte[length];
		int last = length - 1;
		int count = 0;
		if (data == null) {
			value = last + value - 3;
		}
		for (;;) {
			result[count] = (byte) value;
			index++;
			if (count == last)
				break;
			value = data[index] + value - 3;
			count++;
		}
		return new String(result, 0).intern();
	}

	NFilterChar$4(NFilterChar owner) {
		this.owner = owner;
	}

	final NFilterChar owner;
}
