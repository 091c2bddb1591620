/*
 * Builds and drives an on-screen numeric keypad whose ten digit keys are laid out in a random
 * order and whose presses are stored as per-press entries rather than as the digits themselves.
 * getResource finds the views under the root view, wires the toolbar, delete and shuffle buttons,
 * then lays out the keys with applyKeyOrder(generateKeyOrder()). Each key's click handler writes
 * into pinEntries and pinBytes at index pinCount, and remove takes the last slot back out; both
 * then call notifyListeners, which packs the current state into an NFilterTO for every listener.
 * pinEntries, pinBytes, pinCount and deleting are shared by all these handlers: slots below
 * pinCount are filled and the rest are empty.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

/**
 * Numeric keypad built on NFilterCommonUtil; it uses the inherited keyButton, nFilterIP,
 * resources, listeners, mHandler, nFilterViewTO and defPackage, which are set or declared outside
 * this class.
 */
public class NFilterDynamicNumUtil extends NFilterCommonUtil {
	/**
	 * Sizes keyButton, sets the permutation length asked of nFilterIP and bounds the per-key loop
	 * in applyKeyOrder.
	 */
	private final int					keyCount			= 10; // 키패드 키 버튼 개수
	/**
	 * One slot per press holding the concatenated digits of a random sequence from nFilterIP; it
	 * is sized to maxLength in the constructors.
	 */
	String[]							pinEntries			= null;								// 실제 PIN 번호 구성
	/**
	 * One byte per press, the first byte returned by NFilterUtils.encrypt for the pressed digit;
	 * -1 marks a slot cleared by remove or applyKeyOrder.
	 */
	byte[]								pinBytes			= null;
	/**
	 * Count of filled slots in pinEntries and pinBytes, and therefore also the index the next key
	 * press writes to.
	 */
	int									pinCount			= 0;									// PIN 번호 개수
	/**
	 * The default 18 is replaced by nFilterViewTO.getMaxLength() in both constructors before the
	 * arrays are created.
	 */
	int									maxLength			= 18;
	private int							buttonHeight		= 50;									// 버튼 높이 - Pixel
	/**
	 * Set from the ten strings built in the constructor; makeDummyData picks its pieces from here.
	 */
	private String[]					dummyDigits;											// DATA 더미 숫자값.
	/**
	 * Stays 0 in this class and is only passed to funKeyTOPHeight.
	 */
	private int							dummyIndex;
	private LinearLayout.LayoutParams	layoutParams		= null;
	/**
	 * Set true by remove when masking is on and false by every key press; notifyListeners forwards
	 * it through setDeleting.
	 */
	boolean								deleting;
	private ImageButton					shuffleButton, deleteButton;								// accessibility용
	/**
	 * The keypad's root view; every findViewById in this class searches under it.
	 */
	private ViewGroup					rootView;

	/**
	 * Only the second constructor sets this; when true, notifyListeners also copies plainData into
	 * setPlainNormalData.
	 */
	private boolean						plainNormal			= false;

	//encodedData
	private String						encodedLabel;

	/**
	 * Shares its setup with the three-argument constructor but leaves plainNormal false. A
	 * negative getMaxLength() makes the array creation throw NegativeArraySizeException.
	 */
	public NFilterDynamicNumUtil(Context context, NFilterViewTO nFilterViewTO) {
		super(context, nFilterViewTO);

		// Ten strings built by decodeString from stringTable deltas; they become dummyDigits
		// below.
		String[] nFilterDynamicNumPadDummy = new String[] { decodeString(xorKey & 0x50, stringTable[158], stringTable[158] | 0x57),
				decodeString(stringTable[55], stringTable[158], stringTable[158] | 0x57),
				decodeString(stringTable[36], stringTable[158], stringTable[158] | 0x57),
				decodeString(stringTable[33], stringTable[158], stringTable[158] | 0x57),
				decodeString(stringTable[64], stringTable[158], stringTable[158] | 0x57),
				decodeString(stringTable[181], stringTable[158], stringTable[158] | 0x57),
				decodeString(stringTable[3], stringTable[158], stringTable[158] | 0x67),
				decodeString(stringTable[403], stringTable[158], stringTable[158] | 0x7b),
				decodeString(stringTable[133], stringTable[158], stringTable[158] | 0x7b),
				decodeString(stringTable[237], stringTable[158], stringTable[158] | 0x7b) };
		dummyIndex = 0;
		deleting = false;

		// Same expression as encodedKey in notifyListeners, so both hold the same Base64 text.
		encodedLabel = NFilterUtils.getInstance().base64Encode(decodeString(xorKey & 0xef, stringTable[5], stringTable[5] | 0xe2).getBytes());

		// Must run before the arrays below, because they are sized by maxLength.
		maxLength = nFilterViewTO.getMaxLength();

		keyButton = new NFilterButton[keyCount];
		pinEntries = new String[maxLength];
		pinBytes = new byte[maxLength];
		dummyDigits = nFilterDynamicNumPadDummy;
	}

	/**
	 * Also passes the field name to the superclass and copies the plain-normal flag from
	 * nFilterViewTO; the other setup matches the first constructor.
	 */
	public NFilterDynamicNumUtil(Context context, String fieldname, NFilterViewTO nFilterViewTO) {
		super(context, fieldname, nFilterViewTO);

		String[] nFilterDynamicNumPadDummy = new String[] { decodeString(xorKey & 0x50, stringTable[158], stringTable[158] | 0x57),
				decodeString(stringTable[55], stringTable[158], stringTable[158] | 0x57),
				decodeString(stringTable[36], stringTable[158], stringTable[158] | 0x57),
				decodeString(stringTable[33], stringTable[158], stringTable[158] | 0x57),
				decodeString(stringTable[64], stringTable[158], stringTable[158] | 0x57),
				decodeString(stringTable[181], stringTable[158], stringTable[158] | 0x57),
				decodeString(stringTable[3], stringTable[158], stringTable[158] | 0x67),
				decodeString(stringTable[403], stringTable[158], stringTable[158] | 0x7b),
				decodeString(stringTable[133], stringTable[158], stringTable[158] | 0x7b),
				decodeString(stringTable[237], stringTable[158], stringTable[158] | 0x7b) };
		dummyIndex = 0;
		deleting = false;

		encodedLabel = NFilterUtils.getInstance().base64Encode(decodeString(xorKey & 0xef, stringTable[5], stringTable[5] | 0xe2).getBytes());

		maxLength = nFilterViewTO.getMaxLength();

		keyButton = new NFilterButton[keyCount];
		pinEntries = new String[maxLength];
		pinBytes = new byte[maxLength];
		// Read here only, so the two-argument constructor always leaves this flag false.
		plainNormal = nFilterViewTO.isPlainNormalData();
		dummyDigits = nFilterDynamicNumPadDummy;
	}

	/**
	 * Removes the most recent press, rebuilds clickData from the remaining entries and notifies
	 * listeners with focus 0.
	 */
	@Override
	protected void remove() {

		// With no entries it only notifies; notifyListeners then takes its pinCount == 0 branch
		// and sends empty data.
		if (pinCount - 1 == -1) {
			notifyListeners(0L);
			return;
		}

		// Clears the last filled slot before pinCount is decremented, so the index still points at
		// that slot.
		pinEntries[(pinCount - 1)] = null;
		pinBytes[(pinCount - 1)] = -1;
		if (pinCount > 0) {
			pinCount -= 1;
		}

		// deleting is raised only when masking is on; with masking 0 it keeps its previous value.
		if (nFilterViewTO.getMasking() != 0) {
			deleting = true;
		}

		// Concatenates the entries still held, in press order; with three presses, one removed,
		// only the first two entries remain in clickData.
		String plainData = "";
		for (int i = 0; i < pinCount; i++) {
			if (!pinEntries[i].equals(null)) {
				plainData += pinEntries[i];
			} else {
				NFilterLOG.i(decodeString(stringTable[387], stringTable[9], 445), decodeString(51064, stringTable[123], 156));
			}
		}

		nFilterIP.remove();
		nFilterViewTO.setClickData(plainData.getBytes());

		// Focus 0 makes notifyListeners rebuild plain and encrypted data from the shortened state.
		notifyListeners(0L);
	}

	/**
	 * Returns false when init_nsafer fails or the root view is missing; otherwise wires every view
	 * and returns true. configurationChanged calls it again, so each listener is simply set anew
	 * and the entered data is cleared by applyKeyOrder.
	 */
	@Override
	public boolean getResource(DisplaySizeManager displaySizeManager) {

		if (!init_nsafer()) {
			return false;
		}

		rootView = (ViewGroup) nFilterViewTO.getView();
		if (rootView == null) {
			NFilterLOG.i(getClass().getName() + decodeString(stringTable[158], stringTable[123], 451), decodeString(stringTable[387], stringTable[403], 208));
			return false;
		}

		// Moves the root up by the full display height, e.g. a height of 800 gives topMargin -800;
		// the old margin and the height are logged first.
		if (nFilterViewTO.isUsingRootLinearLayout()) {
			ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
			NFilterLOG.i(getClass().getName() + decodeString(stringTable[158], stringTable[123], 451),
					decodeString(80, stringTable[36], stringTable[184] + 1) + mp.topMargin);
			NFilterLOG.i(getClass().getName() + decodeString(stringTable[158], stringTable[123], 451),
					decodeString(-stringTable[12], -stringTable[31], -stringTable[31] | 0x5a) + displaySizeManager.getHeight());

			mp.topMargin = -displaySizeManager.getHeight();
			rootView.setLayoutParams(mp);
		}

		// A non-clickable background also gets a fully transparent color.
		if (!backgroundClickable) {
			rootView.setClickable(backgroundClickable);
			if (!backgroundClickable) {
				rootView.setBackgroundColor(0x00000000);
			}
		}

		// Tapping the background hides the whole keypad and reports CLOSEFOCUS.
		if (backgroundClickable && BackgroundClickClose) {
			rootView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					rootView.setVisibility(View.GONE);
					notifyListeners(NFilter.CLOSEFOCUS);
				}
			});
		}

		// A configured height of 0 means use the display manager's button height.
		if (nFilterViewTO.getNumKeyPadButtonHeight() == 0)
			buttonHeight = displaySizeManager.getBtnHeight();
		else
			buttonHeight = nFilterViewTO.getNumKeyPadButtonHeight();

		int horizontalGap = displaySizeManager.getBtnWidth();
		int verticalGap;
		// Same 0 test: a configured height replaces the computed gap as well.
		if (nFilterViewTO.getNumKeyPadButtonHeight() == 0)
			verticalGap = funKeyTOPHeight(displaySizeManager, 5, dummyIndex);
		else
			verticalGap = nFilterViewTO.getNumKeyPadButtonHeight();

		// Half the gap rounded up, e.g. 101 - 101 / 2 = 101 - 50 = 51.
		int buttonWidth = horizontalGap - horizontalGap / 2;
		// The 10 taken off here is added back for the toolbar height below, so by default the
		// toolbar is exactly verticalGap tall.
		int toolbarButtonHeight = verticalGap - 10;

		/*
		 * 0. Top Toolbar
		 */
		ViewGroup viewTopToolBarLayout = (ViewGroup) rootView.findViewById(resources.getIdentifier(decodeString(stringTable[387], stringTable[57], 167),
				decodeString(stringTable[338], stringTable[4], stringTable[184]), defPackage));

		// With the toolbar hidden, the previous, next and done buttons get no listeners or sizes.
		if (!viewTopLayoutable) {
			viewTopToolBarLayout.setVisibility(View.GONE);
		} else {

			if (!nFilterViewTO.isCustomTopToolbar()) {
				LinearLayout.LayoutParams toolbarLayoutParams = (LinearLayout.LayoutParams) viewTopToolBarLayout.getLayoutParams();
				// Example: verticalGap 60 gives 50-pixel buttons inside a 60-pixel toolbar unless
				// a toolbar height is configured.
				toolbarLayoutParams.height = nFilterViewTO.getTopToolbarHeight() == 0 ? toolbarButtonHeight + 10 : nFilterViewTO.getTopToolbarHeight();
				viewTopToolBarLayout.setLayoutParams(toolbarLayoutParams);
			}

			/*
			 * 1. 이전 버튼 클릭.
			 */
			ImageButton preBtn = (ImageButton) rootView.findViewById(resources.getIdentifier(decodeString(stringTable[387], xorKey & 0x50, (xorKey & 0x50) | 0x47),
					decodeString(stringTable[338], stringTable[4], stringTable[184]), defPackage));
			// Previous only reports PREFOCUS; the entered data is untouched.
			preBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					notifyListeners(NFilter.PREFOCUS);
				}
			});
			// A layout string is split on a separator from decodeString into width and height; a
			// non-numeric part throws NumberFormatException and fewer than two parts throws
			// ArrayIndexOutOfBoundsException.
			if (nFilterViewTO.getPreButtonLayout() == null) {
				setButtonSize(preBtn, buttonWidth, toolbarButtonHeight);
			} else {
				String[] buttonSize = nFilterViewTO.getPreButtonLayout().split(decodeString(stringTable[57], stringTable[158], stringTable[158] | 0x57));
				int width = Integer.parseInt(buttonSize[0]);
				int height = Integer.parseInt(buttonSize[1]);
				setButtonSize(preBtn, width, height);
			}

			/*
			 *  2. 다음 버튼 클릭.
			 */
			ImageButton nexBtn = (ImageButton) rootView.findViewById(resources.getIdentifier(decodeString(stringTable[387], stringTable[55], stringTable[55] | 0xae),
					decodeString(stringTable[338], stringTable[4], stringTable[184]), defPackage));
			// Next reports NEXTFOCUS, leaving entries as they are.
			nexBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					notifyListeners(NFilter.NEXTFOCUS);
				}
			});

			if (nFilterViewTO.getNextButtonLayout() == null) {
				setButtonSize(nexBtn, buttonWidth, toolbarButtonHeight);
			} else {
				String[] buttonSize = nFilterViewTO.getNextButtonLayout().split(decodeString(stringTable[57], stringTable[158], stringTable[158] | 0x57));
				int width = Integer.parseInt(buttonSize[0]);
				int height = Integer.parseInt(buttonSize[1]);
				setButtonSize(nexBtn, width, height);
			}

			/*
			 *  3. 완료 버튼 클릭.
			 */
			ImageButton doneBtn = (ImageButton) rootView.findViewById(resources.getIdentifier(decodeString(stringTable[387], stringTable[55], 406),
					decodeString(stringTable[338], stringTable[4], stringTable[184]), defPackage));
			// Done reports DONEFOCUS, leaving entries as they are.
			doneBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					notifyListeners(NFilter.DONEFOCUS);
				}
			});

			if (nFilterViewTO.getDoneButtonLayout() == null) {
				setButtonSize(doneBtn, buttonWidth, toolbarButtonHeight);
			} else {
				String[] buttonSize = nFilterViewTO.getDoneButtonLayout().split(decodeString(stringTable[57], stringTable[158], stringTable[158] | 0x57));
				int width = Integer.parseInt(buttonSize[0]);
				int height = Integer.parseInt(buttonSize[1]);
				setButtonSize(doneBtn, width, height);
			}
		}

		/*
		 *  4. DEL 버튼 클릭.
		 */
		deleteButton = (ImageButton) rootView.findViewById(resources.getIdentifier(decodeString(stringTable[387], stringTable[33], 269),
				decodeString(stringTable[338], stringTable[4], stringTable[184]), defPackage));
		// Accessibility label for the delete button, built from stringTable.
		deleteButton.setContentDescription(decodeString(-stringTable[12], stringTable[8], 236));
		// layoutParams is reused as scratch for each button resized in this class.
		layoutParams = (LinearLayout.LayoutParams) deleteButton.getLayoutParams();
		layoutParams.height = buttonHeight;
		deleteButton.setLayoutParams(layoutParams);

		// A single tap removes exactly one entry.
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				remove();
			}
		});

		// Removing before sending keeps at most one message 0 queued on mHandler per long press.
		deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				mHandler.removeMessages(0);
				mHandler.sendEmptyMessage(0);

				return true;
			}
		});
		// Lifting the finger drops any pending message 0; returning false lets click and
		// long-click handling proceed.
		deleteButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						mHandler.removeMessages(0);
				}
				return false;
			}
		});

		/*
		 *  5. 재배열 버튼 클릭.
		 */
		shuffleButton = (ImageButton) rootView.findViewById(resources.getIdentifier(decodeString(stringTable[387], stringTable[64], 103),
				decodeString(stringTable[338], stringTable[4], stringTable[184]), defPackage));
		shuffleButton.setContentDescription(decodeString(stringTable[13], stringTable[77], 245));
		layoutParams = (LinearLayout.LayoutParams) shuffleButton.getLayoutParams();
		layoutParams.height = buttonHeight;
		shuffleButton.setLayoutParams(layoutParams);

		// Each shuffle lays the keys out again, which also discards everything entered so far.
		shuffleButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				applyKeyOrder(generateKeyOrder());
			}
		});

		// Initial layout; on a configuration change this also resets any entered digits.
		applyKeyOrder(generateKeyOrder());

		return true;
	}

	/**
	 * Re-runs the full setup; key buttons already cached in keyButton are reused rather than
	 * looked up again.
	 */
	@Override
	public void configurationChanged(DisplaySizeManager displaySizeManager) {
		getResource(displaySizeManager);
	}

	/**
	 * Only resizes when the toolbar is not custom, and expects the button to sit in a
	 * RelativeLayout.
	 */
	private void setButtonSize(ImageButton button, int width, int height) {

		if (!nFilterViewTO.isCustomTopToolbar()) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
			params.width = width;
			params.height = height;
			button.setLayoutParams(params);
		}
	}

	/**
	 * Gets a keyCount-long permutation from nFilterIP; on null it replaces the shared nFilterIP
	 * with a new instance up to five times. If every attempt returns null, the result stays all
	 * zeros.
	 */
	final int[] generateKeyOrder() {
		int[] keyOrder = new int[keyCount];
		byte[] newKeyOder;

		newKeyOder = nFilterIP.GenPermutation(keyCount);
		if (newKeyOder != null) {
			for (int count = 0; count < newKeyOder.length; count++) {
				// Masking turns a signed byte into 0 to 255, e.g. byte -1 becomes 255.
				keyOrder[count] = newKeyOder[count] & 0xff;
			}
		} else {
			for (int count = 0; count < 5; count++) {
				// retry with a fresh instance
				nFilterIP = new NFilterIP(activity);

				// The replacement instance stays in nFilterIP, so later calls and key presses use
				// it too.
				newKeyOder = nFilterIP.GenPermutation(keyCount);
				if (newKeyOder != null) {
					for (int count1 = 0; count1 < newKeyOder.length; count1++) {
						keyOrder[count1] = newKeyOder[count1] & 0xff;
					}
					break;
				}
			}
		}

		return keyOrder;
	}

	/**
	 * Concatenates length random picks from dummyDigits; length 0 returns an empty string.
	 */
	private String makeDummyData(int length) {
		String reSult = "";

		for (int i = 0; i < length; i++) {
			// With ten dummy strings the index is (int)(random * 9), so it falls in 0 to 8.
			int random = (int) (Math.random() * (dummyDigits.length - 1));
			if (reSult.equals("")) {
				reSult = dummyDigits[random];
			} else {
				reSult += dummyDigits[random];
			}
		}

		return reSult;
	}

	/**
	 * Position i gets the image resource named keyBaseId + keyOrders[i] and is bound to the button
	 * whose id ends in i + 1; a null array does nothing.
	 */
	private void applyKeyOrder(int[] keyOrders) {
		if (keyOrders != null) {
			NFilterLOG.i(decodeString(stringTable[315], stringTable[15], stringTable[15] | 0xf1), decodeString(stringTable[374], 55, 292));
			String keyBaseId = decodeString(stringTable[387], stringTable[151], 288);
			for (int i = 0; i < keyCount; i++) {
				int keyIndex = keyOrders[i];
				int keyId = resources.getIdentifier(keyBaseId + keyIndex, decodeString(-stringTable[12], stringTable[94], stringTable[315]), defPackage);
				// An unknown image name is logged and that position keeps its previous image and
				// listener.
				if (keyId <= 0) {
					NFilterLOG.i(decodeString(stringTable[315], stringTable[15], stringTable[15] | 0xf1),
							decodeString(stringTable[387], stringTable[64], stringTable[227]) + keyBaseId + keyIndex);
				} else {
					// Buttons are looked up only once and then cached in keyButton for later
					// shuffles.
					if (keyButton[i] == null) {
						keyButton[i] = (NFilterButton) rootView.findViewById(resources.getIdentifier(decodeString(stringTable[387], stringTable[82], stringTable[82] | 0x1c6)
								+ (i + 1), decodeString(stringTable[338], stringTable[4], stringTable[184]), defPackage));
					}
					if (keyButton[i] == null) {
						NFilterLOG.i(decodeString(stringTable[315], stringTable[15], stringTable[15] | 0xf1),
								decodeString(stringTable[387], -stringTable[31], -stringTable[31] | 0x154));
					}
					layoutParams = (LinearLayout.LayoutParams) keyButton[i].getLayoutParams();
					layoutParams.height = buttonHeight;
					keyButton[i].setLayoutParams(layoutParams);
					// The tag is the position i, not the digit; the click handler maps it back
					// through originKeyOders.
					keyButton[i].setTag(i);

					NFilterLOG.i(decodeString(stringTable[315], stringTable[15], stringTable[15] | 0xf1),
							decodeString(stringTable[338], stringTable[22], stringTable[22] | 0x141) + i);
					// The accessibility label is the digit shown at this position.
					keyButton[i].setContentDescription(String.valueOf(keyOrders[i]));
					// Each layout captures its own order array; a shuffle installs new listeners
					// holding the new array.
					final int[] originKeyOders = keyOrders;
					keyButton[i].setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Any digit press ends a deletion run.
							deleting = false;

							// Once maxLength presses are stored, further presses are ignored
							// without notifying.
							if (maxLength == pinCount) {
								return;
							}

							String cipherKeyOrder = "";
							// Byte 0 seeds GenRandFromSeed and byte 1 picks the slot overwritten
							// with the pressed position, so byte 1 must be below that sequence's
							// length.
							byte[] bXorKeyArray = nFilterIP.GenPadString(1, keyCount);
							int nPos = bXorKeyArray[0] & 0xFF;
							int nXorKey = bXorKeyArray[1] & 0xFF;
							int[] newKeyOrder = nFilterIP.GenRandFromSeed(nPos);
							newKeyOrder[nXorKey] = (Integer) v.getTag();

							// Digits are joined without separators, e.g. [3, 7, 1] becomes "371".
							for (int nCnt = 0; nCnt < newKeyOrder.length; nCnt++) {
								cipherKeyOrder += newKeyOrder[nCnt];
							}

							String tmpData = "";
							// Encrypts the pressed digit's decimal text with a key from
							// decodeStringWithTable and keeps only the first byte; notifyListeners
							// later decrypts all stored bytes together.
							int keyOffset = decodeTable[26] - 1;
							pinBytes[pinCount] = NFilterUtils.getInstance().encrypt(
									decodeStringWithTable(keyOffset, 0xc765 | keyOffset, -decodeTable[4]).intern(),
									String.valueOf(originKeyOders[(Integer) v.getTag()]).getBytes())[0];

							// Both arrays are written at pinCount before it is incremented,
							// keeping the two arrays aligned by press.
							pinEntries[pinCount] = cipherKeyOrder;

							pinCount++;

							// clickData is rebuilt from every stored entry, not appended to.
							for (int i = 0; i < pinCount; i++) {
								if (!pinEntries[i].equals(null)) {
									tmpData += pinEntries[i];
								} else {
									NFilterLOG.i(decodeStringWithTable(5, 50986, decodeTable[2] - 1).intern(),
											decodeStringWithTable(decodeTable[4] - 1, decodeTable[4] - 1, decodeTable[27]).intern());
								}
							}

							nFilterViewTO.setClickData(tmpData.getBytes());

							notifyListeners(0L);
						}
					});
					// A configured background name is applied only when it resolves to a non-zero
					// id; any exception is logged with the position and the rest of the loop
					// continues.
					try {
						keyButton[i].setImageDrawable(resources.getDrawable(keyId));
						if (nFilterViewTO.getNumPadBackground() != null) {
							NFilterLOG.i(decodeString(xorKey & 0xef, stringTable[25], stringTable[408]),
									decodeString(stringTable[387], stringTable[36], 490) + nFilterViewTO.getNumPadBackground());
							int backgroundId = resources.getIdentifier(nFilterViewTO.getNumPadBackground(),
									decodeString(-stringTable[12], stringTable[94], stringTable[315]), defPackage);
							if (backgroundId != 0) {
								keyButton[i].setBackgroundResource(backgroundId);
							}
						}
					} catch (Exception e) {
						Log.i(decodeString(stringTable[387], stringTable[9], 445), decodeString(stringTable[387], stringTable[64], stringTable[64] | 0x1c2) + e);
						NFilterLOG.i(decodeString(stringTable[315], stringTable[15], stringTable[15] | 0xf1),
								decodeString(stringTable[387], stringTable[64], stringTable[227]) + i);
					}
				}

			}
			// Entries made on the old layout are wiped, and focus 0 tells listeners the data is
			// now empty.
			for (int i = 0; i < pinCount; i++) {
				pinEntries[i] = null;
				pinBytes[i] = -1;
			}
			pinCount = 0;
			notifyListeners(0L);
		}
	}

	/**
	 * Gives fresh arrays whose bytes start at 0, not -1; it neither notifies listeners nor resets
	 * deleting.
	 */
	@Override
	public void resetData() {
		pinEntries = new String[maxLength];
		pinBytes = new byte[maxLength];
		pinCount = 0;
	}

	/**
	 * Needs getResource to have run first, since shuffleButton, deleteButton and every keyButton
	 * entry are dereferenced.
	 */
	@Override
	public void resetWithViewClear() {
		shuffleButton.setImageDrawable(null);
		shuffleButton.setBackgroundDrawable(null);
		deleteButton.setImageDrawable(null);
		deleteButton.setBackgroundDrawable(null);

		for (ImageButton keyButton : this.keyButton) {
			keyButton.setImageDrawable(null);
			keyButton.setBackgroundDrawable(null);
		}
	}

	/**
	 * Sends each listener its own new NFilterTO. Data is filled only when entries exist and result
	 * is 0; with entries and a non-zero focus only field name, type and focus are set.
	 */
	private void notifyListeners(long result) {
		int length = listeners.size();
		for (int i = 0; i < length; i++) {

			NFilterOnClickListener listener = listeners.elementAt(i);
			NFilterTO nFilterTO = new NFilterTO();

			nFilterTO.setFieldName(nFilterViewTO.getFieldName());

			nFilterTO.setKeyPadType(NFilter.KEYPADNUM);
			nFilterTO.setFocus(result);

			if (pinCount > 0) {

				if (result == 0) {

					// Only the filled slots are copied, so stale bytes past pinCount are never
					// decrypted.
					byte[] bActualPin = new byte[pinCount];
					for (int i1 = 0; i1 < pinCount; i1++) {
						bActualPin[i1] = pinBytes[i1];
					}

					// The stored bytes are decrypted and then encrypted again as Base64 with the
					// same key string from decodeString.
					String plainData = NFilterUtils.getInstance().encryptBase64(
							decodeString(stringTable[55], stringTable[8], stringTable[86]),
							NFilterUtils.getInstance().decrypt(decodeString(stringTable[55], stringTable[8], stringTable[86]), bActualPin));

					nFilterTO.setPlainData(plainData);
					nFilterTO.setPlainLength(pinCount);

					if (plainNormal) {
						nFilterTO.setPlainNormalData(plainData);
					}

					nFilterTO.setDeleting(deleting);

					// clickData, the joined random sequences, is what gets encrypted here, not the
					// digits.
					String encodedData = nFilterIP.encrypt(nFilterViewTO.getClickData());

					NFilterUtils nFilterUtils = NFilterUtils.getInstance();
					String encodedKey = nFilterUtils.base64Encode(decodeString(xorKey & 0xef, stringTable[5], stringTable[5] | 0xe2).getBytes());

					// encData is the public key followed by the encrypted data, with the Base64
					// key text between them unless no padding is requested.
					if (nFilterViewTO.isNoPadding()) {
						nFilterTO.setEncData(nFilterIP.GetPublicKey() + encodedData);
					} else {
						nFilterTO.setEncData(nFilterIP.GetPublicKey() + encodedKey + encodedData);
					}

					// The dummy string has one piece per entry, so its piece count matches the
					// real length.
					nFilterTO.setDummyData(makeDummyData(pinCount));
				}
			} else {
				// An empty state clears every data field, so listeners can tell that nothing has
				// been entered.
				nFilterTO.setPlainData(null);
				nFilterTO.setEncData("");
				nFilterTO.setDummyData("");
				nFilterTO.setPlainLength(0);
			}

			listener.onNFilterClick(nFilterTO);
		}
	}

	// encoded string table
	private static final short[]	stringTable			= { 42, -105, -90, 22, 1, 5, -84, 70, 9, 6, -7, -10, -68, 82, -13, 14, -4, 6, -3, -15, 2, -69, 26, -26, 52, 13, 6, -71, 26, -26, 69, -33, 29, 19, -19, -14, 18, -2, 18, -3, -13, -69,
			26, -26, 1, 1, 1, 1, 1, 1, 1, 1, -9, -5, -15, 17, -17, 12, 6, -69, 70, -5, 1, -35, 20, 17, -11, 2, 5, -78, 26, -26, 14, -17, 22, -22, 1, 10, -7, -8, 35, 3, 8, -15, 13, -36, 39, -8, -24, 31, -11, 3, -8, -7,
			7, 15, -7, -15, 12, -6, 20, -26, 15, 2, -17, 17, 2, -13, -8, -7, 15, 2, -17, 7, 15, -7, -15, 12, -6, 20, -26, 19, -13, 11, -4, -11, 2, 2, 5, 10, -3, -4, -11, 24, -38, 22, 17, -21, -24, 20, 13, -13, 6, -2,
			13, -68, 57, -2, 15, -44, 29, 4, -2, 1, 12, -76, 1, -9, 0, 26, -26, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, -8, -7, 7, 15, -7, -15, 15, 2, -17, 21, -5, 1, 48, 37, -19, 10,
			-3, -6, 8, -6, 20, -89, 26, -26, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 15, 2, -17, 15, -9, 19, -4, 1, 5, -84, 70, 9, 6, -7, -10, -68, 76, -11, 24, -10, 6, -1, -34, 29, 0, 5, -84, 26, 0, -26, -8,
			25, -17, 7, -8, 1, 7, -7, 15, -15, -69, 75, -6, 20, -13, 11, -4, -11, 2, 2, -69, 75, -6, 20, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -8, -7, 15, 2, -17, 7, 15, -7, -15, 12, -6, 20, -26,
			5, 1, 7, -7, 15, -15, -8, -7, 15, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -75, -8, 70, 3, 5, -13, 11, -76, 73, 5, 6, -25,
			2, -61, 77, -12, 19, -2, -9, 15, -88, 9, 10, -36, 35, -9, -2, 2, 5, -13, 11, -33, 26, 20, -41, 17, 3, -68, 70, -5, 11, 7, -14, -69, 30, 0, 0, -30, 1, 5, -84, 70, 9, 6, -7, -10, -68, 78, -8, 3, 3, 8, -15, 13,
			-19, 15, 7, -8, -14, 12, -6, 20, -26, 23, -13, -4, 18, -73, 74, -11, -1, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 15, 2, -17, 5, 11, -1, -9, -8, 35, 3, 8, -15, 13, -36, 39, -8, -77, 82, -13, 14, 2, -9, 8, -34,
			19, 15, 1, -3, -4, -40, 35, 3, 8, -15, 13, 71, -2, 15, -34, 19, 14, -4, 6, -3, -15, 2, -8, -7, 12, -6, 20, -26, 15, 2, 7, -8, -77, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -83, 69, 7, -8,
			-29, 17, 3, -34, 31, 2, 8, -4, 11, -3, 6, -7, -10, -68, 30, -30 };

	/**
	 * Masked with constants to form offset arguments, e.g. 62 & 0x50 = 16.
	 */
	private static int				xorKey				= 62;

	// builds a string of length + 1 chars, starting at offset + 32 and adding the table deltas from seed + 5 on
	private static String decodeString(int offset, int length, int seed) {
		int i = 0;
		// One character more than the length argument is produced.
		int count = length + 1;
		int k = seed + 4;
		int j = offset + 32;
		short[] stringTable = NFilterDynamicNumUtil.stringTable;
		char[] c = new char[count];
		if (stringTable == null) {
			j += k;
		}
		while (true) {
			int next = i + 1;
			// Each character is the running total: the first is offset + 32, and each later one
			// adds the next table delta.
			c[i] = (char) j;
			k++;
			if (next == count) {
				// intern returns one shared instance for equal results, so repeated calls do not
				// pile up copies.
				return new String(c).intern();
			}
			// The first delta read is stringTable[seed + 5]; a seed near the end of the table
			// throws ArrayIndexOutOfBoundsException.
			short delta = stringTable[k];
			i = next;
			j += delta;
		}
	}

	/**
	 * Deltas for decodeStringWithTable; several entries are also passed as arguments at call
	 * sites.
	 */
	private static final short[]	decodeTable			= new short[] { 66, 31, 20, -35, 1, 1, 1, 1, 1, 1, 1, 1, -9, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, -40, 35, 3, 8,
			-15, 13 };

	private static int				decodeKey			= 225;

	// builds a string of 12 - offset chars, starting at 51096 - length and adding the table deltas from seed + 5 on
	private static final String decodeStringWithTable(int offset, int length, int seed) {
		int i = -1;
		int j = seed + 4;
		short[] stringTable = NFilterDynamicNumUtil.decodeTable;
		// The first character is 51096 - length; each later one adds decodeTable[seed + 5] onward.
		int k = 51096 - length;
		// An offset of 12 or more gives zero or a negative size, and the array creation then
		// fails.
		int size = 12 - offset;
		char[] c = new char[size];
		int l = size - 1;
		if (stringTable == null) {
			k = j + k;
		}
		while (true) {
			i++;
			j++;
			c[i] = (char) k;
			if (i == l) {
				// No intern here; the callers in this class call intern() on the result
				// themselves.
				return new String(c);
			}
			k += stringTable[j];
		}
	}

}
