/*
 * Runnable posted to the location view so that it runs after layout. It reads the view's position
 * on the whole screen, not within its window, and passes that y coordinate, the button height and
 * a label built from the local table to the top layout's half-screen arrangement.
 */
package com.melvivio.nfilter;

final class NFilterChar$5 implements Runnable {
	@Override
	public final void run() {
		final int[] cordinates = new int[2];
		owner.locationView.getLocationOnScreen(cordinates);

		owner.topLayout
				.xlargeHalfScreenOrientation(
				decodeString(),
				owner.displaySizeManager.getBtnHeight(),
				cordinates[1]);
	}

	private static final byte[] encodedStrings = {
		47, -26, -8, 100, -11, 13, -10, 15, -16, -2, 15, -11
	};
	private static int seed = 109;

	// Decodes the layout mode string from the table
	private static String decodeString() {
		// Starts from 108 and adds each table byte from index 4 onward to the previous value,
		// stopping after nine values.
		int value = 108;
		int index = 3;
		byte[] data = encodedStrings;
		byte[] result = new byte[9];
		int count = 0;
		if (data == null) {
			value = 9 + 108;
		}
		for (;;) {
			index++;
			result[count] = (byte) value;
			count++;
			if (count == 9)
				break;
			value = value + data[index];
		}
		return new String(result, 0).intern();
	}

	NFilterChar$5(NFilterChar owner) {
		this.owner = owner;
	}

	final NFilterChar owner;
}
