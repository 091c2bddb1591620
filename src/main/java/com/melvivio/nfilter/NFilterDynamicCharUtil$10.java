/*
 * Handles touches on one key of the dynamic character keypad. On press it shows a tooltip for the
 * key, and on release it hides the tooltip. If there is room for more input, the release also
 * records the key as an encrypted byte and, when padding is on, as a padded random string. It then
 * updates the view's click data and notifies the listeners. It reads and writes inputCount,
 * inputStrings and inputBytes on the shared NFilterDynamicCharUtil.
 */
package com.melvivio.nfilter;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

final class NFilterDynamicCharUtil$10 implements View.OnTouchListener
{
	final NFilterDynamicCharUtil util;
	private final int position;
	
	NFilterDynamicCharUtil$10(NFilterDynamicCharUtil util, int position)
	{
		this.util = util;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e)
	{
		int orientation = this.util.context.getResources().getConfiguration().orientation;
		int i_os_ver = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// Tooltips are shown only when the release version code is not 3, the screen is not
			// landscape, and the view's settings enable tooltips. The release branch hides the
			// tooltip under the same test.
			if ((i_os_ver != 3) && (orientation != Configuration.ORIENTATION_LANDSCAPE) && (this.util.nFilterViewTO.isTooltip())) {
				this.util.toolTipView.invalidate();
				int[] btnXY = this.util.btnXY(v);
				
  			  	BitmapFactory.decodeResource(this.util.context.getResources(), this.util.keyImageId(v, this.position));
  			  	
  			  	this.util.showToolTip(this.util.keyImageId(v, this.position), btnXY);
			}
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			if ((i_os_ver != 3) && (orientation != Configuration.ORIENTATION_LANDSCAPE) && (this.util.nFilterViewTO.isTooltip())) {
				this.util.hideToolTip();
			}
			// When the input is full, the key press is not recorded, but the shift double-tap
			// action can still fire.
			if (!this.util.hasRoom()) {
				if ((this.util.currentState == -6247240307665525874L) && (!this.util.doubleTapFlag) && (this.util.nFilterViewTO.isShiftDoubleTap())) {
					this.util.handleAction(854218771530054135L);
				}
			} else {
				// inputCount is incremented before use, so every new key goes into the next slot
				// of both inputStrings and inputBytes.
				this.util.clearDeleting();
				this.util.inputCount += 1;
				
				byte [] button = this.util.tagBytes(v.getTag());

				if (!this.util.nFilterViewTO.isNoPadding()) {
					byte[] randV = this.util.nFilterIP.GenPadString(1, 10);

					int rand1 = randV[0] & 0x000000FF; // 패딩 문자열의 길이
					int rand2 = randV[1] & 0x000000FF; // 실제 문자가 들어갈 위치
					
					// The array has rand1 bytes and is written at index rand2, so rand2 has to be
					// below rand1.
					byte[] tempAry = this.util.nFilterIP.GenRandFromSeedChar(rand1);
					tempAry[rand2] = button[0];   // 원하는 문자값이 들어가야하는 위치에 값 넣어줍니다.

					StringBuffer rndData = new StringBuffer();	// 섞기가 끝나면 문자열로...
					for (int i = 0; i < tempAry.length; i++) {
						if (i == rand2) {
							rndData.append((char) (tempAry[rand2] & 0xFF));
						} else {
							// Each filler byte becomes a printable ASCII character from 0x21 to
							// 0x7E. For example, byte 200 gives 200 % 94 = 12, and 12 + 33 = 45,
							// which is '-'. The real key byte at rand2 is appended unchanged.
							rndData.append(((char) (((tempAry[i] & 0xFF) % 0x5e) + 0x21)));
						}
					}
					this.util.inputStrings[this.util.inputCount] = rndData.toString();
				}
				// Only the first element of the array that encrypt returns is kept for this slot.
				this.util.inputBytes[this.util.inputCount] = NFilterUtils.getInstance().encrypt(decodeString(encodedShorts[4] - 1, encodedShorts[4] - 1, encodedShorts[4] - 1 + 2).intern(), button)[0];

				if (this.util.toolTipView != null) {
					this.util.toolTipView.invalidate();
				}

				if (!this.util.nFilterViewTO.isNoPadding()) {
					String pad = "";
					// Joins the padded strings for slots 0 through inputCount, so the click data
					// always covers every key entered so far.
					for(int i = 0 ; i < this.util.inputCount+1 ;i++) {
						if(!this.util.inputStrings[i].equals(null)) {
							pad += this.util.inputStrings[i];
						} else {
							NFilterLOG.i(decodeString((seed | 52), ((seed | 52) & 86), (((seed | 52) & 86) >>> 2)).intern(), decodeString(51047, seed, encodedShorts[4] - 1).intern());
						}
					}
					this.util.nFilterViewTO.setClickData(pad.getBytes());
				}
				this.util.notifyListeners(0x0L);
				if ((this.util.currentState == -6247240307665525874L) && (!this.util.doubleTapFlag) && (this.util.nFilterViewTO.isShiftDoubleTap())) {
					this.util.handleAction(854218771530054135L);
				}
			}
		}

		// Returning false leaves the event unconsumed, so other handlers still receive it.
		return false;
	}

	private static int seed = 9;
	private static final short[] encodedShorts = {
			100, -109, 49, 15,
			1, 1, 1, 1,
			1, 1, 1, 1,
			-9, -3293, -1695, 19460,
			-15052, 4324, 28, 10700,
			-21518, 21518, -14491, -3936,
			-40, 35, 3, 8,
			-15, 13,
	};

	// builds a string by accumulating deltas from encodedShorts
	private static String decodeString(int start, int from, int shrink) {
		int value = start + 49;
		short[] table = encodedShorts;
		int size = 12 - shrink;
		int i = 0;
		int pos = from + 4;
		char[] out = new char[size];
		int last = size - 1;
		int index;
		// encodedShorts is a non-null static array, so only the else branch runs.
		if (table == null) {
			index = pos;
			index++;
			value = pos + last;
		} else {
			index = pos;
		}

		while (true) {
			out[i] = (char) (value);
			if (i == last) {
				return new String(out);
			}
			short step = table[index];
			i += 1;
			index += 1;
			value += step;
		}
	}
}
