/*
 * Drives a numeric keypad for serial-number entry on Android: it wires up the keypad's buttons,
 * lays out ten digits and blank slots in random positions, and reports each change to the
 * registered listeners. getResource finds the views, sizes them and attaches handlers, then ends
 * by calling applyPermutation(shuffleKeyValues()), which places the digits through showKeyButtons
 * and clears any input. Each digit press stores one per-key string, built from the nFilterIP
 * random sources, and one encrypted byte; these go into parallel arrays indexed by enteredCount,
 * and remove trims the last entry. notifyListeners turns this shared state into a fresh NFilterTO
 * for each listener, carrying encrypted data, the plain length and dummy text.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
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

import java.util.Arrays;

public class NFilterDynamicSerialNumUtil extends NFilterCommonUtil {

	/**
	 * Delta table read by the outer decodeString; the resource names, tags, labels and log texts
	 * used in this class are rebuilt from it at run time.
	 */
	private static final short[] encodedStrings = { 0, -128, -74, -124, -102, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -13, 15, -9, 19, -4, 1, 5, -84, 70, 9, 6, -7, -10, -68, 82, -13, 14, -4, 6, -3, -15, 2, -69, 26, -26, 52, 13, 6, -71, 26, -26, 69, -33, 29, 19, -19, -14, 18, -2, 18, -3, -13, -69, 26, -26, 1, 1, 1, 1, 1, 1, 1, 1, -9, -8, -7, 7, 15, -7, -15, 20, -14, 13, -9, -8, 11, -13, 19, -13, 11, -4, -11, 2, 2, -5, -8, -7, 7, 15, -7, -15, 3, 13, 5, 0, -5, -2, -14, 20, -14, 13, -9, -8, 11, -13, 5, 11, -1, -9, 14, -17, 22, -22, 1, 10, -7, -8, 35, 3, 8, -15, 13, -36, 39, -8, -24, 31, -11, 3, -14, 15, -32, 13, 6, -71, 73, 10, -83, -8, -7, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, 2, 17, -11, 13, -13, 11, 5, 48, 37, -19, 10, -3, -6, 8, -6, 20, -89, 26, -26, -8, 35, 3, 8, -15, 13, -31, 18, 13, -9, -8, 11, -30, 39, -8, -77, 71, -2, 15, -34, 19, 14, -4, 6, -3, -15, 2, -8, 25, -17, 7, -8, 1, 7, -7, 15, -15, -69, 75, -6, 20, -13, 11, -4, -11, 2, 2, -69, 75, -6, 20, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -13, 17, 2, -13, -4, -75, 66, 19, -1, 0, -5, -1, 6, 8, 3, 4, 5, 5, -7, 6, 7, -9, -19, 19, 14, -4, 6, -3, -15, 2, 14, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -75, -8, 70, 3, 5, -13, 11, -76, 73, 5, 6, -25, 2, -61, 77, -12, 19, -2, -9, 15, -88, 9, 9, 6, -7, -10, -68, 82, -13, 14, -4, 6, -3, -15, 2, -69, 26, -26, -11, 24, -10, 6, -1, -34, 29, 0, 5, -84, 73, 10, -83, 78, 1, 5, -84, 70, 9, 6, -7, -10, 1, 5, -84, 70, 9, 6, -7, -10, -68, 78, -8, 3, 3, 8, -15, 13, -19, 15, 7, -8, -14, 12, -6, 20, -26, 23, -13, -4, 18, -73, 74, -11, -1, -8, 35, 3, 8, -15, 13, -36, 39, -8, -77, 82, -13, 14, 2, -9, 8, -34, 19, 15, 1, -3, -4, -40, 35, 3, 8, -15, 13, -8, -7, 7, 15, -7, -15, 20, -14, 13, -9, -8, 11, -13, 21, -5, 1, -8, -7, 7, 15, -7, -15, 20, -14, 13, -9, -8, 11, -13, 5, 1, 7, -7, 15, -15, 7, -8, -77, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -83, 69, -8, -7, 20, -14, 13, -9, -8, 11, -13, 15, 7, -8, -13, 14, -4, 6, -3, -15, 2, -69, 26, -26, 7, -8, -29, 17, 3, -34, 31, 2, 8, -4, 11, -3, 6, -7, -10, -68, 30, -30, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -13, 5, 11, -1, -9 };
	/**
	 * Static and mutable; it is combined arithmetically into several decodeString arguments, so
	 * changing it changes the text those calls produce.
	 */
	private static int stringKey = 54;
	private final int digitCount = 10; // 최대 버튼 개수
	private final int keyCount = 12; // 버튼 총개수
	private String[] enteredStrings = null; // 클릭된 키의 스트링 값 : 정보 누출 방지를 위해서 랜덤변환
	private byte[] enteredBytes = null; // 클릭된 키의 원래 값 : 정보 누출 방지를 위해서 암호화
	private int enteredCount = 0; // 클릭된 키 개수
	/**
	 * Upper bound on entries: resetData sizes both entry arrays to it, and key presses are ignored
	 * once enteredCount reaches it.
	 */
	private int capacity = 18;
	/**
	 * Used as both the width and the height of each digit button, so digit keys are square.
	 */
	private int keyHeight;
	/**
	 * Width given to the backspace, shuffle and confirm buttons.
	 */
	private int buttonWidth;
	private ViewGroup keypadLayout;
	private LinearLayout.LayoutParams layoutParams = null;
	/**
	 * Each entry is built with a zero length argument, so each is a single character;
	 * generateDummyData draws from this array.
	 */
	private String[] dummyChars = new String[] { decodeString(51048, 412, encodedStrings[0]), decodeString(51047, 412, encodedStrings[0]),
	decodeString(51046, 412, encodedStrings[0]), decodeString(51045, 412, encodedStrings[0]),
	decodeString(51044, 412, encodedStrings[0]), decodeString(51043, 412, encodedStrings[0]),
	decodeString(51042, 412, encodedStrings[0]), decodeString(51041, 412, encodedStrings[0]),
	decodeString(51040, 412, encodedStrings[0]), decodeString(51039, 412, encodedStrings[0]) }; // 더미 데이터 생성 로직 필요시 사용
	/**
	 * When true, notifyListeners also copies the plain data into the normal-data field of each
	 * NFilterTO.
	 */
	private boolean normalDataEnabled = false;;
	/**
	 * Base64 form of text from decodeString; notifyListeners places it between the public key and
	 * the server parameter unless the view asks for no padding.
	 */
	private String encodedPrefix = NFilterUtils.base64Encode(decodeString(51018, 334, encodedStrings[27]).getBytes());
	
	private ImageButton shuffleButton = null;
	private ImageButton backspaceButton = null;
	private ImageButton confirmButton = null;

	/**
	 * Sent with each update; remove sets it when masking is on, and any digit press clears it.
	 */
	private boolean deleting = false;

	/**
	 * 생성자
	 * 
	 * @param act
	 * @param to
	 */
	public NFilterDynamicSerialNumUtil(Context act, NFilterViewTO to) {
		super(act, to);

		// Twelve slots, one per key position; showKeyButtons fills them from the layout.
		keyButton = new NFilterButton[keyCount];
	}

	/**
	 * 생성자
	 * 
	 * @param act
	 * @param packageName
	 * @param to
	 */
	public NFilterDynamicSerialNumUtil(Context act, String packageName, NFilterViewTO to) {
		super(act, packageName, to);
		keyButton = new NFilterButton[keyCount];
	}

	/**
	 * 리소스 가지고 온다.
	 */
	@Override
	public boolean getResource(DisplaySizeManager dispSize) {
		boolean result = true;
		// If native initialisation fails, nothing else is set up and false is returned.
		if (!init_nsafer()) {
			return false;
		}

		// The view held by the transfer object is the keypad root; a null root is only logged
		// here.
		keypadLayout = (ViewGroup) nFilterViewTO.getView();
		if (keypadLayout == null) {
			NFilterLOG.i(decodeString(51018, 361, stringKey >>> 1),
					decodeString(50988, 178, encodedStrings[122]));
		} else {
			// A background that is not clickable is also made transparent.
			if (!backgroundClickable) {
				// 키패드 백그라운드 클릭 기능
				keypadLayout.setClickable(backgroundClickable);

				// 키패드 백그라운드 투명하게 처리
				if (!backgroundClickable){
					keypadLayout.setBackgroundColor(Color.TRANSPARENT);
				}
			}
			/*
			 * 키패드 백그라운드 클릭시 닫아 주는 기능
			 */

			if (backgroundClickable && BackgroundClickClose) {
				keypadLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						keypadLayout.setVisibility(View.GONE);
						notifyListeners(NFilter.CLOSEFOCUS);
					}

				});
			}

		}

		// A configured height of zero means the display manager's button height is used.
		keyHeight = nFilterViewTO.getNumKeyPadButtonHeight() == 0?dispSize.getBtnHeight():nFilterViewTO.getNumKeyPadButtonHeight();

		buttonWidth = dispSize.getBtnWidth();

		// 상단 버튼 높이.
		int sideButtonLen = dispSize.getBtnWidth();
		int sideButtonHeight = (nFilterViewTO.getNumKeyPadButtonHeight() == 0?dispSize.getBtnHeight():nFilterViewTO.getNumKeyPadButtonHeight());
		// Top toolbar buttons are half a key wide and four fifths of a key tall; with a key width
		// of 200 and a height of 100 they become 100 by 80, and the toolbar height defaults to 90.
		sideButtonLen = sideButtonLen / 2;
		sideButtonHeight = sideButtonHeight - sideButtonHeight / 5;

		ImageButton btn;
		RelativeLayout btnLayout = (RelativeLayout) keypadLayout
				.findViewById(resources.getIdentifier(decodeString(50986, 95, 16),
						decodeString(50991, 457, encodedStrings[26]), defPackage));

		// Without a top layout, the toolbar is hidden and none of its buttons get listeners.
		if (!viewTopLayoutable) {
			btnLayout.setVisibility(View.GONE);
		} else {
			// 상단 툴바 높이 설정
			if (!nFilterViewTO.isCustomTopToolbar()) {
				// A custom toolbar keeps its own height; the cast requires the toolbar's parent to
				// be a LinearLayout.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btnLayout
						.getLayoutParams();
				lp.height = nFilterViewTO.getTopToolbarHeight() == 0?sideButtonHeight+10:nFilterViewTO.getTopToolbarHeight();
				btnLayout.setLayoutParams(lp);
			}

			int btnId = resources.getIdentifier(
					decodeString(50986, 296, encodedStrings[13]),
					decodeString(50991, 457, encodedStrings[26]), defPackage);
			btn = (ImageButton) keypadLayout
					.findViewById(btnId);
			// The previous button only reports PREFOCUS to the listeners.
			btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					notifyListeners(NFilter.PREFOCUS);
				}
			});

			if (nFilterViewTO.getPreButtonLayout() == null) {
				setButtonSize(btn, sideButtonLen, sideButtonHeight);
			} else {
				// A custom layout string is split into width then height; Integer.parseInt throws
				// NumberFormatException on non-numeric parts, and a string with no separator fails
				// on temp[1].
				String[] temp = nFilterViewTO.getPreButtonLayout().split(
						decodeString(51052, 412, encodedStrings[0]));
				setButtonSize(btn, Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));
			}


			btn = (ImageButton) keypadLayout
					.findViewById(resources.getIdentifier(
							decodeString(50986, 547, encodedStrings[470]),
							decodeString(50991, 457, encodedStrings[26]), defPackage));
			// The next button reports NEXTFOCUS and is sized the same way as the previous button.
			btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					notifyListeners(NFilter.NEXTFOCUS);
				}
			});
			if (nFilterViewTO.getNextButtonLayout() == null) {
				setButtonSize(btn, sideButtonLen, sideButtonHeight);
			} else {
				String[] temp = nFilterViewTO.getNextButtonLayout().split(
						decodeString(51052, 412, encodedStrings[0]));
				setButtonSize(btn, Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));
			}
			
			btn = (ImageButton) keypadLayout
					.findViewById(resources.getIdentifier(
							decodeString(50986, encodedStrings[0], encodedStrings[470]),
							decodeString(50991, 457, encodedStrings[26]), defPackage));
			// The toolbar done button sends the same DONEFOCUS as the confirm button.
			btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					notifyListeners(NFilter.DONEFOCUS);
				}
			});
			if (nFilterViewTO.getDoneButtonLayout() == null) {
				setButtonSize(btn, sideButtonLen, sideButtonHeight);
			} else {
				String[] temp = nFilterViewTO.getDoneButtonLayout().split(
						decodeString(51052, 412, encodedStrings[0]));
				setButtonSize(btn, Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));
			}
		}

		// 수정/삭제/확인 버튼 설정.
		int buttonWidth = this.buttonWidth;
		int buttonHeight = this.keyHeight;
		int buttonId = resources.getIdentifier(
				decodeString(50986, encodedStrings[387] + 1, encodedStrings[24]),
				decodeString(50991, 457, encodedStrings[26]), defPackage);
		backspaceButton = (ImageButton) keypadLayout.findViewById(buttonId);
		backspaceButton.setContentDescription(decodeString(50996, 329, encodedStrings[30]));
		layoutParams = (LinearLayout.LayoutParams) backspaceButton.getLayoutParams();
		layoutParams.width = buttonWidth;
		layoutParams.height = buttonHeight - (buttonHeight / 10);
		backspaceButton.setLayoutParams(layoutParams);
		backspaceButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				remove();
			}

		});

		// 롱클릭 이벤트 처리
		backspaceButton.setOnLongClickListener(
			new OnLongClickListener() {
				public boolean onLongClick(View v) {
					// Removing before sending keeps at most one message 0 queued; what message 0
					// does is up to mHandler.
					mHandler.removeMessages(0);
					mHandler.sendEmptyMessage(0);
					return true;
				}
			}
		);

		// 롱클릭 이벤트 취소를 위한 터치 이벤트
		backspaceButton.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// Lifting the finger cancels any queued message 0; returning false lets the
				// button's normal click and long-click handling still run.
				case MotionEvent.ACTION_UP:
					mHandler.removeMessages(0);
					break;
				}
				return false;
			}
		});

		buttonId = resources.getIdentifier(
				decodeString(50986, 477, encodedStrings[13]),
				decodeString(50991, 457, encodedStrings[26]), defPackage);
		shuffleButton = (ImageButton) keypadLayout.findViewById(buttonId);
		shuffleButton.setContentDescription(decodeString(50982, 320, encodedStrings[125]));
		layoutParams = (LinearLayout.LayoutParams) shuffleButton.getLayoutParams();
		layoutParams.width = buttonWidth;
		layoutParams.height = buttonHeight - (buttonHeight / 10);
		shuffleButton.setLayoutParams(layoutParams);
		shuffleButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A reshuffle lays the keys out again and, through applyPermutation, discards
				// everything entered so far.
				applyPermutation(shuffleKeyValues());
			}
		});

		buttonId = resources.getIdentifier(
				decodeString(50986, 456, encodedStrings[375]),
				decodeString(50991, 457, encodedStrings[26]), defPackage);
		confirmButton = (ImageButton) keypadLayout.findViewById(buttonId);
		confirmButton.setContentDescription(decodeString(50985, 276, encodedStrings[130]));
		layoutParams = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
		layoutParams.width = buttonWidth;
		layoutParams.height = buttonHeight - (buttonHeight / 10);
		confirmButton.setLayoutParams(layoutParams);
		// Confirm sends DONEFOCUS with the current state.
		confirmButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					notifyListeners(NFilter.DONEFOCUS);
				}
			});

		// 특정 실행 모드일때, 확인버튼 안보이게 처리.
		if (nFilterViewTO.getRunMode().equals(decodeString(stringKey | 0xc701, 380, encodedStrings[7])))
			confirmButton.setVisibility(View.GONE);

		// The first layout of the keys; it also wipes any entries and notifies listeners with an
		// empty state.
		applyPermutation(shuffleKeyValues());

		return result;
	}

	@Override
	public void configurationChanged(DisplaySizeManager dispSize) {
		// Rebuilds everything, so a rotation reshuffles the keys and drops the entered digits;
		// listeners are attached again to the same views.
		getResource(dispSize);
	}

	/**
	 * Acts only when the toolbar is not custom; the cast assumes the button sits in a
	 * RelativeLayout.
	 */
	private void setButtonSize(ImageButton btn, int width, int height) {
		if(!nFilterViewTO.isCustomTopToolbar()) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn
					.getLayoutParams();
			lp.width = width;
			lp.height = height;
			btn.setLayoutParams(lp);
		}
	}


	/**
	 * 삭제 버튼을 눌렀을때, 마지막 입력값을 지운다.
	 */
	@Override
	protected void remove() {
		// Nothing to delete when there are no entries.
		if ((enteredCount - 1) == -1)
			return;
		// The removed slot is cleared to null and -1, the same markers applyPermutation uses.
		enteredStrings[enteredCount - 1] = null;
		enteredBytes[enteredCount - 1] = -1;

		if (enteredCount > 0)
			enteredCount--;
		if (nFilterViewTO.getMasking() != 0) {
			deleting = true;
		}

		// Click data is rebuilt from the remaining entries in order, so it always matches what is
		// left.
		String clickString = "";
		for (int i=0; i<enteredCount; i++) {
			if (!enteredStrings[i].equals(null)) {
				clickString += enteredStrings[i];
			} else {
				NFilterLOG.i(decodeString(50986, 101, encodedStrings[31]),
						decodeString(encodedStrings[0], encodedStrings[0] | 0x187, encodedStrings[20]));
			}
		}

		// nFilterIP.remove runs before the click data is replaced and listeners are sent command
		// 0.
		nFilterIP.remove();
		nFilterViewTO.setClickData(clickString.getBytes());
		notifyListeners(0L);
	}

	@Override
	public void resetData() {
		// Fresh arrays replace the old ones; until this runs both arrays are null, so it must be
		// called before the first key press.
		enteredStrings = new String[capacity];
		enteredBytes = new byte[capacity];
		enteredCount = 0;
	}


	/**
	 * 버튼 생성 & 입력값 변환 처리
	 */
	private void showKeyButtons(final int[] keyValues, final int[] allowedValues) {

		// keyValues holds the value shown in each of the twelve slots, and allowedValues is the
		// permutation; each slot's drawable is looked up by the common image name plus its value.
		int resId = 0;
		String commonImageName = decodeString(50986, -encodedStrings[451],
										encodedStrings[11]);

		NFilterLOG.i(decodeString(50997, stringKey | 0x100, encodedStrings[37]),
						decodeString(51034, 249, stringKey+1));

		for (int i = 0; i < keyCount; i++) {
			resId = resources.getIdentifier(commonImageName + keyValues[i],
							decodeString(50996, 432, encodedStrings[7]), defPackage);
			NFilterLOG.i(decodeString(50997, stringKey | 0x100, encodedStrings[37]),
							decodeString(50982, encodedStrings[166], encodedStrings[125])
											+ commonImageName + keyValues[i]);

			// A value with no drawable makes its slot invisible and disabled, with a fallback
			// image, so the slot acts as a blank key.
			if (resId <= 0) {
				int id = resources.getIdentifier(decodeString(50986, 403,
								encodedStrings[11])+ (i + 1),
								decodeString(50991, 457, encodedStrings[26]), defPackage);
				keyButton[i] = (NFilterButton) keypadLayout.findViewById(id);
				keyButton[i].setVisibility(View.INVISIBLE);
				keyButton[i].setEnabled(false);
				keyButton[i].setImageDrawable(
						resources.getDrawable(resources.getIdentifier(commonImageName
									+ decodeString(51001, 268, encodedStrings[27]),
									decodeString(50996, 432, encodedStrings[7]), defPackage)));
				NFilterLOG.i(decodeString(50997, stringKey | 0x100, encodedStrings[37]), decodeString(50986, 526, encodedStrings[13]));
			} else {

			// Slot ids run from 1 to 12, so slot i maps to the id suffix i + 1.
			int id = resources.getIdentifier(decodeString(50986, 403, encodedStrings[11]) + (i + 1),
				decodeString(50991, 457, encodedStrings[26]), defPackage);
			keyButton[i] = (NFilterButton) keypadLayout.findViewById(id);

			keyButton[i].setVisibility(View.VISIBLE);
			keyButton[i].setEnabled(true);
			keyButton[i].setContentDescription(String.valueOf(keyValues[i]));
			NFilterLOG.i(decodeString(50997, stringKey | 0x100, encodedStrings[37]), decodeString(50994, 194, stringKey & 0x58));
			// The tag records the slot index, so the click handler can read that slot's value from
			// keyValues.
			keyButton[i].setTag(i);
			NFilterLOG.i(decodeString(50997, 263, encodedStrings[37]), decodeString(50981, 412, encodedStrings[30]) + i);
			if (keyButton[i] == null)
				NFilterLOG.i(decodeString(50997, stringKey | 0x100, encodedStrings[37]), decodeString(50986, 156, -encodedStrings[53]));

			keyButton[i].setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Presses beyond capacity are ignored.
					if (capacity != enteredCount) {
						deleting = false;

						// Two random bytes drive each entry: the first, read as 0 to 255, seeds an
						// int array from nFilterIP, and the second chooses which element of that
						// array is overwritten.
						byte[] gen = nFilterIP.GenPadString(1, digitCount);
						int[] boxSeed = nFilterIP.GenRandFromSeed(gen[0] & 0xff);
						int seedIdx = gen[1] & 0xff;

						// Inside this listener, decodeString resolves to the listener's own static
						// method, which reads encodedBytes rather than the outer table.
						Integer clickedValue = (Integer) keyValues[(Integer) v.getTag()];
						NFilterLOG.i(decodeString(mask & 0x3f, encodedBytes[42]-1, encodedBytes.length),
							decodeString(-encodedBytes[12], encodedBytes[17], encodedBytes[17]|0x43) + clickedValue);
						// boxIndex is the position of the pressed value in the permutation: with
						// allowedValues {4, 0, 7, ...}, pressing 7 gives 2, and a value not found
						// leaves -1; the Integer is unboxed for the comparison.
						int boxIndex = -1;
						for (int i=0; i<allowedValues.length; i++) {
							if(clickedValue == allowedValues[i]) {
								boxIndex = i;
								break;
							}
						}
						boxSeed[seedIdx] = boxIndex;
						
						// The seeded array, with that one element replaced, is joined as decimal
						// text; this string is the entry kept in enteredStrings.
						String clickString = "";
						for (int i=0; i<boxSeed.length; i++) {
							clickString = clickString + boxSeed[i];
						}

						// Only the first byte of the encrypted digit text is kept per entry;
						// notifyListeners decrypts these bytes back to plain data.
						byte[] enc = NFilterUtils.getInstance().encrypt( decodeString(encodedBytes[17], encodedBytes[14], encodedBytes[17]),
								((keyValues[(Integer) v.getTag()]) + "").getBytes());
						enteredBytes[enteredCount] = enc[0];

						// Both arrays are written at the old count before it is incremented, so
						// entry n always sits at index n - 1.
						enteredStrings[enteredCount] = clickString;
						enteredCount++;

						// Click data becomes the concatenation of every entry so far and replaces
						// the previous value.
						String clickData = "";
						for (int i = 0; i < enteredCount; i++) {
							if (!enteredStrings[i].equals(null)) {
								clickData += enteredStrings[i];
							} else {
								NFilterLOG.i( decodeString(encodedBytes[40], -encodedBytes[12], -encodedBytes[12]|0x34),
												decodeString(24, encodedBytes[46]-1, encodedBytes[46]-1|0xc763));
							}
						}

						nFilterViewTO.setClickData(clickData.getBytes());
						notifyListeners(0L);
					}// 최대 입력개수 체크
				}

				// 암호화 문자열 해독
				private static String decodeString(int idx, int len, int key) {
					idx += 4;
					int i = 0;
					len = 16 - len;
					short[] codes = encodedBytes;
					key += 49;
					char[] ret = new char[len];
					if (codes == null) {
						idx++;
						key = len + key;
					}
					while (true) {
						ret[i] = (char) key;
						if (++i == len)
							break;
						key += codes[idx++];
					}
					return new String(ret).intern();
				}

				// 암호화 문자열 배열
				private static final short[] encodedBytes = { 3, -81, 63, -5, 1, 1, 1, 1, 1, 1, 1, 1, -9, -19, 6, -71, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, -40, 35, 3, 8, -15, 13, 3, 5, -10, -27, 37, -10, 1, 19 };

				private static int mask = 233;
			});
			}

			// 버튼 크기 셋팅
			layoutParams = (LinearLayout.LayoutParams) keyButton[i].getLayoutParams();
			layoutParams.height = keyHeight;
			layoutParams.width = keyHeight;
			keyButton[i].setLayoutParams(layoutParams);

			try {
				// A found drawable is applied; hidden slots keep the fallback image.
				if (resId > 0)
					keyButton[i].setImageDrawable(resources.getDrawable(resId));

				// 키패드 백그라운드 이미지 지정
				if (nFilterViewTO.getNumPadBackground() != null) {
					NFilterLOG.i( decodeString(51018, 425, encodedStrings[17]),
					decodeString(50986, encodedStrings[58], encodedStrings[58]) + nFilterViewTO.getNumPadBackground());

					resId = resources.getIdentifier( nFilterViewTO.getNumPadBackground(),
												decodeString(50996, 432, encodedStrings[7]), defPackage);
					if (resId != 0)
						keyButton[i].setBackgroundResource(resId);
				}

			} catch (Exception e) {
				Log.i(decodeString(50986, 101, encodedStrings[31]), decodeString(50986, 60, encodedStrings[13]) + e);
				NFilterLOG.i(decodeString(50997, stringKey | 0x100, encodedStrings[37]), decodeString(50986, 526, encodedStrings[13]) + i);
			}
		}
	}

	/**
	 * 생성된 셔플값을 통해 버튼 그리기
	 * @param shuffledKeyValues 생성된 셔플 값
	 */
	private void applyPermutation(int[] shuffledKeyValues) {
		// A null array leaves both the keypad and the entries untouched.
		if (shuffledKeyValues != null) {
			// A new permutation on each call, so the box index for a given digit changes with
			// every shuffle.
			final int index[] =  generatePermutation();
			showKeyButtons(shuffledKeyValues, index);

			// Existing entries refer to the old layout, so they are wiped and listeners get an
			// empty update.
			for (int i=0; i< enteredCount; i++) {
				enteredStrings[i] = null;
				enteredBytes[i] = -1;
			}
			enteredCount = 0;
			notifyListeners(0L);
		}
	}


	@Override
	public void resetWithViewClear() {
		// Drops the drawables of the shuffle and backspace buttons and all key buttons, but not
		// the confirm button; showKeyButtons must have filled keyButton first.
		shuffleButton.setImageDrawable(null);
		shuffleButton.setBackgroundDrawable(null);
		backspaceButton.setImageDrawable(null);
		backspaceButton.setBackgroundDrawable(null);
		for (int j = 0, noOfCh = keyButton.length; j < noOfCh; j++) {
			keyButton[j].setImageDrawable(null);
			keyButton[j].setBackgroundDrawable(null);
		}
	}

	private void notifyListeners(long cmd) {
		// Each listener gets its own NFilterTO built from the current state.
		int size = listeners.size();
		for (int i = 0; i < size; i++) {
			NFilterOnClickListener listener = listeners.elementAt(i);
			NFilterTO to = new NFilterTO();
			to.setFieldName(nFilterViewTO.getFieldName());
			to.setKeyPadType(NFilter.KEYPADSERIALNUM);
			to.setFocus(cmd);

			// Data fields are set only for command 0 with at least one entry; other commands with
			// entries carry just the name, type and focus.
			if (enteredCount > 0) {
				if (cmd == 0L) {
					// The stored first bytes are copied into an array of exact length, decrypted,
					// and encrypted again as Base64 for plainData, whose length is the entry
					// count.
					byte[] encryptedData = new byte[enteredCount];
					for (int j=0; j< enteredCount; j++) {
						encryptedData[j] = enteredBytes[j];
					}
					String plainData = NFilterUtils.getInstance().encryptBase64(decodeString(51047, 486, encodedStrings[30]),
										NFilterUtils.getInstance().decrypt(decodeString(51047, 486,	encodedStrings[30]),
										encryptedData));
					to.setPlainData(plainData);
					to.setPlainLength(enteredCount);
					if (normalDataEnabled)
						to.setPlainNormalData(plainData);
					
					to.setDeleting(deleting);
					
					// The click data is encrypted by nFilterIP and prefixed with the public key;
					// without the no-padding flag, encodedPrefix sits between the two.
					String svrParam = nFilterIP.encrypt(nFilterViewTO.getClickData());
					if (nFilterViewTO.isNoPadding()) {
						to.setEncData(String.valueOf(nFilterIP.GetPublicKey())+svrParam);
					} else {
						to.setEncData(String.valueOf(nFilterIP.GetPublicKey()) + encodedPrefix + svrParam);
						NFilterLOG.i(decodeString(51018, 123, encodedStrings[122]),
								decodeString(51064, 373, encodedStrings[11]) + nFilterIP.GetPublicKey());
						NFilterLOG.i(decodeString(51018, 123, encodedStrings[122]),
								decodeString(51064, 506, encodedStrings[31]) + new String(NFilterUtils.getInstance().base64Decode(encodedPrefix)));
						NFilterLOG.i(decodeString(51018, 123, encodedStrings[122]),
								decodeString(51064, 500, encodedStrings[37]) + svrParam);
					}
					// Dummy text has one character per entry, so its length tracks the input.
					to.setDummyData(generateDummyData(enteredCount));
				}
			} else {
				// With no entries, every data field is cleared whatever the command.
				to.setPlainData(null);
				to.setEncData("");
				to.setDummyData("");
				to.setPlainLength(0);
			}

			listener.onNFilterClick(to);
		}
	}

	/**
	 * 빈칸 위치 생성
	 * @return 정렬된 빈칸 위치
	 */
	private int[] generateKeyGaps() {
		// Bytes are read unsigned, 0 to 255, and sorted so that shuffleKeyValues can match them in
		// one ascending pass.
		byte[] gaps = nFilterIP.GenKeyGapString(1, keyCount -1);
		int[] res = new int[gaps.length];
		for (int i=0; i<gaps.length; i++) {
			res[i] = gaps[i] & 0xff;
		}
		Arrays.sort(res);
		return res;
	}

	/**
	 * 키값 셔플
	 * @return 셔플된 키값
	 */
	final int[] shuffleKeyValues() {
		// Slots at gap positions get digitCount, 10, the blank value; the others take 1 to 9 and
		// then 0, in order. With gaps {3, 7} the result is 1,2,3,10,4,5,6,10,7,8,9,0.
		int[] shuffledValues = new int[keyCount];

		// 숫자10은 빈칸으로 처리
		int[] keyGaps = generateKeyGaps();
		int[] digits = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 };
		int gapIndex = 0;
		int keyIndex = 0;

		for (int i=0; i<keyCount; i++) {
			if (i == keyGaps[gapIndex]) {
				shuffledValues[i] = digitCount;
				gapIndex++;
				// Wrapping keeps gapIndex in range; since the gaps are sorted and i only grows,
				// the first gap cannot match again unless a value repeats.
				if (gapIndex == keyGaps.length) {
					gapIndex = 0;
				}
			}
			else {
				shuffledValues[i] = digits[keyIndex];
				keyIndex++;
			}
		}
		return shuffledValues;
	}

	/**
	 * Permutation 생성
	 * @return 생성된 Permutation
	 */
	private int[] generatePermutation() {
		byte[] p = nFilterIP.GenPermutation(digitCount);
		int[] res = new int[digitCount];
		// On null, a new NFilterIP replaces the field and the call is retried up to five times; if
		// every attempt fails, the result stays all zeros.
		if (p == null) {
			// 생성 실패시 최대 5회 다시 시도
			for (int i = 0; i < 5; i++){
				nFilterIP = new NFilterIP(activity);
				p = nFilterIP.GenPermutation(digitCount);
				if (p != null) {
					for (int j=0; j<p.length; j++) {
						res[j] = p[j] & 0xff;
					}
					break;
				}
			}
		} else {
			// Bytes are read unsigned, so each value falls between 0 and 255.
			for (int i=0; i<p.length; i++) {
				res[i] = p[i] & 0xff;
			}
		}
		return res;
	}

	/**
	 * 더미데이터 생성
	 * @param length 입력받은 길이와 같은 길이 더미데이터 생성
	 */
	private String generateDummyData(int length) {
		String dummy = "";
		for (int i=0; i<length; i++) {
			// Math.random() times 9, truncated, gives an index from 0 to 8.
			int idx = (int)(Math.random() * (dummyChars.length-1));

			if (dummy.equals("")) {
				dummy = dummyChars[idx];
			} else {
				dummy = dummy + dummyChars[idx];
			}
		}
		return dummy;
	}

	// 암호화 문자열 해독
	private static String decodeString(int key, int idx, int len) {
		len = len + 1;
		idx = 552 - idx;
		int i = 0;
		key = 51096 - key;
		short[] codes = encodedStrings;
		char[] ret = new char[len];
		if (codes == null) {
			key += len;
			idx++;
		}
		while (true) {
			ret[i] = (char) key;
			if (++i == len)
				break;
			key += codes[idx++];
		}
		return new String(ret).intern();
	}
}
