/*
 * Activity that hosts a character keypad. It reads its settings from the launching intent, builds
 * its screen through a chain of handler messages and returns the entered data to the caller as
 * result extras. onCreate posts 2, which reads the extras and posts 1. Message 1 inflates the
 * layout and posts 4, which builds the keypad and posts 3 once the keypad resources load; 3 builds
 * the top bar. Message 5 wires the buttons and posts 6, which applies the orientation layout and
 * masks the last character. Keypad input arrives through onNFilterClick, which fills the fields
 * that the OK listener copies into the result intent.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melvivio.antivirus.DroidxRooting;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.handle.INFilterHandler;
import com.melvivio.nfilter.handle.NFilterHandler;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterAlert;
import com.melvivio.nfilter.util.NFilterConnectivityManager;
import com.melvivio.nfilter.util.NFilterDataBase;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.RecycleUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NFilterChar extends Activity
		implements
		KeyListener, NFilterOnClickListener, INFilterHandler {

	/**
	 * Built in initDisplay and rebuilt in onConfigurationChanged; its button height drives every
	 * top-layout arrangement.
	 */
	DisplaySizeManager displaySizeManager = null;
	private String title = "";
	private String description = "";
	private Intent intent = null;
	private String packageName = "";
	NFilterCommonUtil charUtil = null;
	private boolean isFullScreen = true;
	private boolean plainData = false;
	private boolean isCustomDisplay = false;
	private boolean wifiCheck = false;
	private boolean isRootingCheck = false;
	private boolean isDeleting = false;
	private String bgColor = null;
	private String descColor = null;
	private String bgKeyPadColor = null;
	private String descSecond = "";
	private String descSecondColor = null;
	private int descSecondSize = 0;
	private String customLogoInfo = null;
	private boolean isCustomLogoLayout = false;
	/**
	 * Display mode for typed characters, read from the intent as a numeric string. 0 shows the
	 * decrypted text, 2 shows only bullets, and any other value shows the last character with
	 * bullets before it.
	 */
	private int masking = 1;
	private int descSize = 0;
	private int descType = 0;
	private boolean shiftDoubleTap = false;
	private int editViewSize = 0;
	private int editViewHeight = 0;
	/**
	 * Default text gravity passed to the top layout, replaced by the intent extra in message 2
	 * (whose default is also 3).
	 */
	private int gravity = 3;
	private String secondaryData = "";
	private boolean wifiCheckDefault = false;
	private boolean isReplaceDot = false;
	private boolean isOkCancelChange = false;
	private boolean isDynamicCustomLogoLayout = false;
	private Bitmap nfLogo = null;
	private String language = null;
	private boolean isCustomDisplaySize = false;
	private int customWidth = 0;
	private int customHeight = 0;
	private boolean useLocale = false;
	private boolean noSound = false;
	private String okButtonParam = null;
	private String cancelButtonParam = null;
	private String editTextParam = null;
	private int padOption = 0;
	private int keyMode = 0;
	private String fieldName = null;
	private boolean useButtonHeight = true;
	private boolean defaultFlag = true;
	private int charKeyPadButtonHeight = 0;
	private boolean fitScreen = true;
	private boolean showPopup = true;
	private boolean supportCertKeypad = false;
	private byte[] serverPublicKey = null;
	private String serverXMLPublicKey = null;
	private int maxLength = 0;
	private int maxKeyPadHeight = 0;
	private String fontAssetName = "";
	private int customKeypadWidth = 0;
	private int customKeypadLeftMargin = 0;
	private int customKeypadRightMargin = 0;
	private int customKeypadGravity = 1;
	private boolean focusable = false;
	private int marginHeight = 0;
	private boolean noPadding = false;

	/**
	 * Character count reported by the keypad. The OK listener does nothing while it is zero, and
	 * it sets how many bullets are drawn.
	 */
	private int plainLength = 0;
	private byte[] fieldNameBytes = null;
	private String plainNormalText = null;
	private String aesEncData = null;
	/**
	 * View whose on-screen position the half-screen runnables read; it is looked up again on each
	 * orientation change that takes the large-screen, non-full-screen branch.
	 */
	View locationView = null;
	/**
	 * Initial value is FUNCTIONBAR_TOGGLE, but message 2 overwrites it with the extra, whose
	 * fallback is FUNCTIONBAR_A.
	 */
	private long functionBar = NFilter.FUNCTIONBAR_TOGGLE;
	private boolean shiftNumber = false;
	private HashMap<Integer, String> foregroundImageSet = null;
	private String backgroundDrawableName = null;
	private String[] replaceButtonDrawableSet = new String[2];
	private String[] deleteButtonDrawableSet = new String[2];
	private boolean tooltip = true;

	/**
	 * Dispatches the setup messages 1 to 6 and the delayed mask message 100 to handleMessage. It
	 * is set to null in onDestroy.
	 */
	protected Handler handler = null;
	NFilterCharTopLayout topLayout = null;

	/**
	 * Base64 ciphertext from the keypad. onNFilterClick decrypts it to draw the text, and the OK
	 * listener returns it when plainData is set.
	 */
	private String encryptedPlainData = null;
	private String dummyData = null;

	/**
	 * Starts as an empty string, so the OK listener returns "" rather than null if no keypad event
	 * ever set it.
	 */
	private String encData = "";
	private boolean plainNormalData = false;

	public NFilterChar() {
		// The handler is created in the constructor so that it already exists when onCreate posts
		// the first message.
		handler = new NFilterHandler(this);

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is applied
		// only above API level 10.
		if (Build.VERSION.SDK_INT > 10) {

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}

		// Message 2 is only queued here, so the extras are read after onCreate returns.
		// requestWindowFeature below still precedes setContentView, which runs later in initLayout
		// through message 1.
		handler.sendEmptyMessage(2);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

	}

	/**
	 * 뷰(View) 설정
	 */
	private void setupViews() {

		// A null or empty font name leaves the description typeface unchanged. A name equal to one
		// fixed label selects the platform default, and any other name is loaded as an asset font
		// file.
		if (fontAssetName != null && !fontAssetName.equals("")) {
			if (decodeString(encodedStrings[14], 8261, 1148).equalsIgnoreCase(fontAssetName)) {
				topLayout._tv_desc.setTypeface(Typeface.DEFAULT);
			} else {
				Typeface font = Typeface.createFromAsset(getAssets(),
						fontAssetName);
				topLayout._tv_desc.setTypeface(font);
			}
		}

		topLayout._tv_desc.setText(description);

		// The OK handler returns the keypad state to the caller through the intent obtained in
		// message 2, then closes the activity.
		topLayout._ok_btn.setOnClickListener(new View.OnClickListener() {
			private static final byte[] encodedStrings = {
				66, 31, 20, -35, -4, -11, 8, 5, 6, 4, -4, -8, -7, 9,
				-7, 13, -12, -4, -11, 8, 5, -41, 41, -11, -15, 17, 19,
				-4, -84, 26, 0, -26, 10, -35, 28, -11, 8, 5, -42, 29,
				19, -19, -57, 76, -2, 3, -16, -60, -9, 80, -4, -11, 8,
				5, -41, 41, -11, -15, 17, 19, -4, -84, 26, 0, -26, 10,
				-35, 28, -11, 8, 5, -42, 29, 19, -19, -57, 62, -5, 11,
				7, -14, -60, -9, 80, -4, -11, 8, 5, -41, 41, -11, -15,
				17, 19, -4, -84, 26, 0, -26, -4, -11, 8, 5, 6, 4, -4,
				10, -35, 28, -11, 8, 5, -42, 29, 19, -19, -65, 26, 0,
				-26, 4, -4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 44, 5, 6, -15, 9, 6, -55, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 9, -11, 1, -3, 19, -19, -65,
				26, 0, -26, 9, -11, 1, -3, 19, -19, -13, 12, -8, 4,
				-4, -84, 26, 0, -26, 9, -11, -31, 29, 19, -19, -65,
				26, 0, -26, -4, -11, 8, 5, -26, 17, 19, -4, -40, 25,
				9, -7, 13, -12, -72, 26, 0, -26, -1, -43, 41, -3, -6,
				8, -67, 46, 19, -4, 18, -87, 86, -77, -9, 30, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 17, -8, 0,
				12, -21, -3, 19, -19, -4, -11, 8, 5, -32, 33, 3, -5,
				-12, 11, -24, 36, -4, -4, -11, 8, 5, 6, 4, -4, -8, -7,
				9, -7, 13, -12, -72, 26, 0, -26, 4, 14, -14, 9, -11,
				1, -3, 19, -19, -8, 35, 3, 8, -15, 13, -47, 37, -7,
				17, -82, 78, -8, -18, 27, 1, -66, 49, 16, -4, -12, 3,
				18, -6
			};
			private static int decodeKey = 108;

			public final void onClick(View v) {

				NFilterLOG.i(decodeString(encodedStrings[219], encodedStrings[30], -encodedStrings[263]),
						decodeString(encodedStrings[49] - 1, encodedStrings[49], encodedStrings[258]));
				NFilterLOG.i(decodeString(encodedStrings[219], encodedStrings[30], -encodedStrings[263]),
						decodeString(encodedStrings[49], 98, encodedStrings[222]) + plainLength);

				// The root check is repeated at submit time, with false here against true at
				// launch.
				if (isRootingCheck) {
					DroidxRooting droidx = new DroidxRooting(NFilterChar.this);
					droidx.rooting(false);
				}

				// With nothing entered (plainLength 0), a tap has no effect: no result is set and
				// the activity stays open.
				if (plainLength > 0) {

					// When the keypad supplied plain normal text, the decrypted form of
					// encryptedPlainData is also placed in the result.
					if (plainNormalText != null) {
						intent.putExtra(decodeString(encodedStrings[49], 39, encodedStrings[15]), new String(
								NFilterUtils.getInstance().decrypt(
										encryptedPlainData)));
					}

					NFilterLOG.i(decodeString(encodedStrings[219], encodedStrings[30], -encodedStrings[263]),
							decodeString(73, 186, encodedStrings[284]) + plainData);
					// The plainData flag from the launching intent decides whether the encrypted
					// plain data is put in the result or only logged.
					if (plainData) {

						NFilterLOG.i(decodeString(encodedStrings[219], encodedStrings[30], -encodedStrings[263]),
								decodeString(73, 260, encodedStrings[258])
								+ encryptedPlainData);
						intent.putExtra(decodeString(encodedStrings[49], 193, encodedStrings[79]),
								encryptedPlainData);
					} else {
						NFilterLOG.i(decodeString(encodedStrings[219], encodedStrings[30], -encodedStrings[263]),
								decodeString(73, 227, 34) + encryptedPlainData);
					}

					// The encrypted payload, its AES form, the length, the dummy data and the
					// secondary data are all added; the field name is added only if the keypad
					// sent one.
					intent.putExtra(decodeString(69, 123, encodedStrings[8]), encData);
					intent.putExtra(decodeString(-encodedStrings[116], encodedStrings[13], encodedStrings[13]),
							aesEncData);
					NFilterLOG.i(decodeString(encodedStrings[219], encodedStrings[30], -encodedStrings[263]),
							decodeString(69, decodeKey, encodedStrings[32]) + encData);

					intent.putExtra(decodeString(encodedStrings[49], 288, encodedStrings[15]), plainLength);
					intent.putExtra(decodeString(decodeKey & 0x1d7, -encodedStrings[298], encodedStrings[6]),
							dummyData);
					intent.putExtra(decodeString(-encodedStrings[28], 172, -encodedStrings[44]), secondaryData);
					NFilterLOG.i(decodeString(encodedStrings[219], encodedStrings[30], -encodedStrings[263]),
							decodeString(-encodedStrings[28], 114, encodedStrings[8]) + secondaryData);
					if (fieldNameBytes != null) {
						intent.putExtra(decodeString(encodedStrings[303], 117, encodedStrings[45]), new String(
								fieldNameBytes));
					}

					// setResult must come before finish, or the caller would receive the default
					// cancelled result.
					setResult(RESULT_OK, intent);

					NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x120, encodedStrings[30]),
							decodeString(encodedStrings[30], encodedStrings[30] | 0x120, encodedStrings[30]));
					NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x120, encodedStrings[30]),
							decodeString(encodedStrings[30], encodedStrings[30] | 0x120, encodedStrings[30]));
					NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x120, encodedStrings[30]),
							decodeString(encodedStrings[30], encodedStrings[30] | 0x120, encodedStrings[30]));
					NFilterLOG.i(decodeString(encodedStrings[219], encodedStrings[30], -encodedStrings[263]),
							decodeString(encodedStrings[39], 170, encodedStrings[299]));
					// These logs read values back out of the same intent, showing what the caller
					// will receive.
					NFilterLOG.i(decodeString(encodedStrings[219], encodedStrings[30], -encodedStrings[263]),
							decodeString(69, 133, encodedStrings[32])
									+ intent.getStringExtra(decodeString(69, 123, encodedStrings[8])));
					NFilterLOG.i(decodeString(encodedStrings[219], encodedStrings[30], -encodedStrings[263]),
							decodeString(encodedStrings[49], 275, -encodedStrings[24])
									+ intent.getStringExtra(decodeString(encodedStrings[49], 193, encodedStrings[79])));
					NFilterLOG.i(decodeString(encodedStrings[219], encodedStrings[30], -encodedStrings[263]),
							decodeString(encodedStrings[49], encodedStrings[29], encodedStrings[25])
									+ intent.getIntExtra(decodeString(encodedStrings[49], 288, encodedStrings[15]), 0));

					NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x120, encodedStrings[30]),
							decodeString(encodedStrings[30], encodedStrings[30] | 0x120, encodedStrings[30]));
					NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x120, encodedStrings[30]),
							decodeString(encodedStrings[30], encodedStrings[30] | 0x120, encodedStrings[30]));
					NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x120, encodedStrings[30]),
							decodeString(encodedStrings[30], encodedStrings[30] | 0x120, encodedStrings[30]));
					// Removing message 100 before closing stops a delayed mask from touching the
					// edit text after finish.
					handler.removeMessages(100);
					finish();
				}
			}

			// Decodes a string from this listener's table
			private static String decodeString(int a, int b, int len) {
				// a becomes the first character value and b becomes the table position. Each
				// following value adds the next table byte to the previous one.
				len = len + 1;
				a = a + 32;
				b = 291 - b;
				byte[] encoded = encodedStrings;
				byte[] decoded = new byte[len];
				int i = 0;
				if (encoded == null) {
					a = b + a;
				}
				for (;;) {
					decoded[i] = (byte) a;
					i = i + 1;
					if (i == len)
						break;
					b = b + 1;
					a = a + encoded[b];
				}
				return new String(decoded, 0).intern();
			}

		});

		topLayout._cancel_btn.setOnClickListener(new View.OnClickListener() {
			private static final byte[] encodedStrings = {
				97, -110, -74, -122, 3, -12, 12, -1, -6, 8, 2
			};
			private static int decodeKey = 151;

			public final void onClick(View v) {
				// A pending mask message is dropped so that it cannot run against a closing
				// activity.
				handler.removeMessages(100);

				Intent intent = getIntent();
				// Decodes the name of the result extra
				byte seed = encodedStrings[7];
				// Length, start value and table index all derive from one table byte. Each next
				// value is the previous value minus the table byte plus 1.
				int step = seed + 1;
				int value = 67 - step * 2;
				int len = step * 2 + 8;
				int index = seed + 4;
				byte[] encoded = encodedStrings;
				byte[] decoded = new byte[len];
				int i = 0;
				if (encoded == null) {
					value = -value + index + 1;
				}
				for (;;) {
					int next = i + 1;
					decoded[i] = (byte) value;
					if (next == len)
						break;
					index++;
					value = -encoded[index] + value + 1;
					i = next;
				}
				// The same extra and value 110 are sent by onBackPressed, so the caller gets one
				// cancel signal for both exits.
				intent.putExtra(new String(decoded, 0).intern(), 110);
				setResult(Activity.RESULT_CANCELED, intent);
				finish();
			}
		});

		// The Wi-Fi icon is shown only when the intent asked for the check. Its icon and
		// background resource IDs are looked up by name in this package; getIdentifier returns 0
		// for a missing name.
		if (wifiCheck) {
			int iconID = getResources()
					.getIdentifier(decodeString(encodedStrings[82], decodeKey | 0x2031, 941),
							decodeString(encodedStrings[4], encodedStrings[4] | 0x2038, decodeKey | 0x60),
							packageName);
			int iconBackgroundID = getResources().getIdentifier(
					decodeString(encodedStrings[200], decodeKey | 0x2031, 640),
					decodeString(encodedStrings[119], 8256, decodeKey | 0x584), packageName);

			final ImageView imgView = (ImageView) findViewById(getResources()
					.getIdentifier(decodeString(-encodedStrings[79], decodeKey | 0x2031, 1368),
							decodeString(encodedStrings[119], 8256, decodeKey | 0x584),
							packageName));
			imgView.setVisibility(View.VISIBLE);

			// Tapping the icon opens an alert built from a map of the two resource IDs and three
			// fixed label entries.
			imgView.setOnClickListener(new View.OnClickListener() {
				private static final short[] encodedChars = {
					15, -25, -97, -54, -1514, -1499, -1523, -1510, -1505,
					3801, 2555, -6552, -3584, 17756, -1457, -1494, -1547,
					-1477, -1585, -17756, 21, 13199, -17636, 265, -4676,
					-1523, -1501, -1520, -1519, -1523, -1488, -1522,
					-1506, -1513, -1555, -1517, -1525, -1516, -1494,
					-1558, -1517, -5317, -1516
				};
				private static int decodeKey = 37;

				public final void onClick(View v) {

					NFilterAlert alert = new NFilterAlert(NFilterChar.this,
							packageName);
					Map<String, String> wifiMap = new HashMap<String, String>();
					wifiMap.put(decodeString(13, 8, 54761),
							iconID + "");
					wifiMap.put(decodeString(6, 10, 54751),
							iconBackgroundID + "");
					wifiMap.put(decodeString(17, 11, 54753),
							decodeString(decodeKey - 4, 0, 10837));
					wifiMap.put(decodeString(0, 14, 54758),
							decodeString(decodeKey & 3, encodedChars[0] - 1, 0));
					wifiMap.put(decodeString(decodeKey + 1, 10, 54770),
							decodeString(decodeKey >>> 1, (decodeKey >>> 1) - 4, decodeKey | 0x848));
					alert.wifiCreate(wifiMap);

				}

				// Decodes a string from this listener's table
				private static String decodeString(int start, int shortBy, int key) {
					// The length is 16 minus shortBy and the start is 54869 minus key. Each next
					// char adds the next table value plus 1512 to the previous one.
					int len = 16 - shortBy;
					int value = 54869 - key;
					short[] encoded = encodedChars;
					int index = 41 - start;
					int i = 0;
					char[] decoded = new char[len];
					if (encoded == null) {
						value = value + len + 1512;
					}
					for (;;) {
						int next = i + 1;
						decoded[i] = (char) value;
						if (next == len)
							break;
						index++;
						value = encoded[index] + value + 1512;
						i = next;
					}
					return new String(decoded).intern();
				}
			});

		}

		// Message 6 follows the listener setup, so the first orientation layout and mask run only
		// after the buttons are wired.
		handler.sendEmptyMessage(6);

	}

	protected void onResume() {
		// Invalidating the decor view before super.onResume forces a full redraw when the activity
		// returns to the foreground.
		getWindow().getDecorView().invalidate();

		super.onResume();

	}

	/**
	 * Keypad callback run after each key. It stores the new state, rebuilds the shown text for the
	 * masking mode and schedules the delayed mask.
	 */
	public void onNFilterClick(NFilterTO nFilterTO) {

		plainLength = nFilterTO.getPlainLength();
		encryptedPlainData = nFilterTO.getPlainData();
		plainNormalText = nFilterTO.getPlainNormalData();
		isDeleting = nFilterTO.isDeleting();
		fieldNameBytes = nFilterTO.getFieldName();


		String temp = "";
		byte[] decryptedBytes = null;
		// Without ciphertext, only plainLength bullets are drawn; for example, length 3 gives
		// three bullets.
		if (encryptedPlainData == null) {
			for (int i = 0; i < plainLength; i++) {
				temp += Character.toString('\u2022');
			}
		} else {

			// A new key cancels the pending mask of the previous character, so the new last
			// character gets its full 2000 ms.
			handler.removeMessages(100);

			decryptedBytes = NFilterUtils.getInstance().nSaferDecryptWithBase64(
					encryptedPlainData);

			dummyData = nFilterTO.getDummyData();

			// Mode 2, or a delete, shows bullets only, and mode 0 shows the whole decrypted text.
			// Any other mode reaches the branches below.
			if (masking == 2 || isDeleting) {
				for (int i = 0; i < plainLength; i++) {
					temp += Character.toString('\u2022');
				}
			} else if (masking == 0) {
				temp = new String(decryptedBytes);
			} else {

				// With a single character, the whole decrypted text is shown; there are no earlier
				// characters to hide.
				if (plainLength == 1) {
					temp += new String("") + new String(decryptedBytes);
				} else {
					if (masking == 0) {
						temp += new String("")
								+ new String(decryptedBytes, plainLength - 1,
										1);
					} else {

						// Every position except the last gets a bullet. The last one is taken from
						// decryptedBytes at plainLength-1, so for 3 entered characters the text is
						// two bullets followed by the third character.
						for (int i = 0; i < plainLength; i++) {

							temp += (i == plainLength - 1) ? new String(
									decryptedBytes, plainLength - 1, 1)
									: Character.toString('\u2022');

						}
					}
				}
			}
		}

		encData = nFilterTO.getEncData();
		aesEncData = nFilterTO.getAESEncData();

		// When isReplaceDot is set, every occurrence of one table label in the shown text is
		// swapped for another.
		if (isReplaceDot) {
			temp = temp.replace(
					decodeString(encodedStrings[26], encodedStrings[26] | 0x204d, decodeKey | 0x414),
					decodeString(encodedStrings[26], encodedStrings[26], encodedStrings[26] | 0x247));
		}

		topLayout._editText.setText(temp);
		// The cursor is placed at plainLength, the end of the text in the bullet cases.
		topLayout._editText.setSelection(plainLength);

		// The visible last character is masked 2000 ms later by message 100, but only when
		// something is entered and the mode is not plain.
		if (plainLength != 0) {
			if (masking != 0) {

				handler.sendEmptyMessageDelayed(100, 2000);

			}
		}

		// The decrypted bytes are overwritten with zeros once the text is built, so they are not
		// left in the array.
		if (decryptedBytes != null) {
			for (int i = 0; i < decryptedBytes.length; i++) {
				decryptedBytes[i] = 0;
			}

		}
	}

	/**
	 * Recomputes the display metrics and reapplies the top-layout arrangement for the new
	 * orientation. It is also called directly from message 6 at startup.
	 */
	public void onConfigurationChanged(Configuration newConfig) {

		NFilterLOG.i(decodeString(encodedStrings[58], decodeKey | 0x2051, 1184),
				decodeString(encodedStrings[48], decodeKey | 0x2030, decodeKey | 0x365));


		// A custom display size is re-initialised with the new orientation; otherwise a fixed
		// run-mode label is passed, the same one given to the view TO.
		if (isCustomDisplaySize) {
			displaySizeManager.init("", newConfig.orientation);
		} else {
			displaySizeManager.init(decodeString(encodedStrings[89], 8264, 1209));
		}

		NFilterLOG.i(decodeString(encodedStrings[58], decodeKey | 0x2051, 1184),
				decodeString(-encodedStrings[79], decodeKey | 0x2030, 1303) + newConfig.orientation);

		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			// getReleaseVersion turns the SDK level into a bucket. Buckets 3 to 5, together with
			// one layout-size label, select the large-screen arrangement below.
			int aPILevel = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);

			NFilterLOG.i(decodeString(encodedStrings[67], decodeKey | 0x2051, 1010),
					decodeString(decodeKey, 8243, 349) + aPILevel);
			NFilterLOG.i(decodeString(encodedStrings[67], decodeKey | 0x2051, 1010),
					decodeString(-encodedStrings[79], 8258, 1170) + displaySizeManager.getScreenlayoutSize());

			if ((aPILevel == 3 ||

			aPILevel == 4 ||

			aPILevel == 5)

					&& displaySizeManager.getScreenlayoutSize().equals(
							decodeString(encodedStrings[4], 8273, decodeKey | 0x1c5))) {

							// Full screen uses the large portrait arrangement directly. Otherwise
							// one view is hidden and the position-dependent layout is deferred.
							if (isFullScreen) {
								topLayout
									.xlargeFullScreenOrientationPortait(displaySizeManager
									.getBtnHeight());

							} else {
								findViewById(
										getResources().getIdentifier(
												decodeString(-encodedStrings[76], -encodedStrings[76] | 0x2023, 1446),
												decodeString(encodedStrings[119], 8256, decodeKey | 0x584),
												packageName)).setVisibility(View.INVISIBLE);
								locationView = findViewById(getResources()
										.getIdentifier(
												decodeString(encodedStrings[82], decodeKey | 0x2031, 1571),
												decodeString(encodedStrings[119], 8256, decodeKey | 0x584),
												packageName));

								locationView.setVisibility(View.INVISIBLE);
								// Posting NFilterChar$4 to the view delays the coordinate read
								// until the view has been laid out, since a read made now could
								// return stale values.
								locationView.post(new NFilterChar$4(this));

							}

			} else if (!displaySizeManager.getScreenlayoutSize().equals(
					decodeString(encodedStrings[5], encodedStrings[5] | 0x2059, 1138))
					&& displaySizeManager.getScreenlayoutSize().equals(
							decodeString(encodedStrings[4], decodeKey | 0x2051, decodeKey | 0x3b0))
					&& displaySizeManager.getDensityDpi() == 160) {

							topLayout
								.smallOrientationPortait(displaySizeManager
										.getBtnHeight());

			} else {
							topLayout
								.normalOrientationPortait(displaySizeManager
								.getBtnHeight());

			}
			// This check runs after the if-else chain, so a matching layout size forces the small
			// arrangement even if another branch already ran.
			if (displaySizeManager.getScreenlayoutSize().equals(
					decodeString(encodedStrings[5], encodedStrings[5] | 0x2052, 1142))) {
							topLayout
								.smallOrientationPortait(displaySizeManager
								.getBtnHeight());

			}
			// Keypad resources are reloaded so that the keys pick up the new button sizes.
			charUtil.getResource(displaySizeManager);

			break;
		case Configuration.ORIENTATION_LANDSCAPE:

			aPILevel = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			// The sum of height and width decides whether buttons are doubled. For example,
			// 1280+800 = 2080 is not above 2080 and keeps (11, 8), while 1920+1200 = 3120 with
			// fitScreen off gives (22, 16).
			int screen = displaySizeManager.getHeight()
					+ displaySizeManager.getWidth();
			NFilterLOG.i(decodeString(encodedStrings[67], decodeKey | 0x2051, 1010),
					decodeString(decodeKey, 8243, 349)
							+ aPILevel);
			if ((aPILevel == 3 ||

			aPILevel == 4 ||

			aPILevel == 5)

			&& displaySizeManager.getScreenlayoutSize().equals(
							decodeString(encodedStrings[4], 8273, decodeKey | 0x1c5))) {

				if (isFullScreen) {

					displaySizeManager.buttonSizeConfig(11, 8);

					if (!fitScreen && screen > 2080) {
						displaySizeManager.buttonSizeConfig(22, 16);
					}

					topLayout.xlargeFullScreenOrientationLandscape(displaySizeManager.getBtnHeight());


				} else {

					// The half-screen keypad uses equal button factors, (11, 11), doubled to (22,
					// 22) on big screens.
					displaySizeManager.buttonSizeConfig(11, 11);

					if (!fitScreen && screen > 2080) {
						displaySizeManager.buttonSizeConfig(22, 22);
					}

					findViewById(
							getResources().getIdentifier(
									decodeString(-encodedStrings[76], -encodedStrings[76] | 0x2023, 1446),
									decodeString(encodedStrings[119], 8256, decodeKey | 0x584), packageName))
							.setVisibility(View.INVISIBLE);
					locationView = findViewById(getResources().getIdentifier(
							decodeString(encodedStrings[82], decodeKey | 0x2031, 1571),
							decodeString(encodedStrings[119], 8256, decodeKey | 0x584), packageName));

					locationView.setVisibility(View.INVISIBLE);
					// The landscape counterpart uses NFilterChar$5, which reads screen rather than
					// window coordinates.
					locationView.post(new NFilterChar$5(this));

				}

			} else if (displaySizeManager.getScreenlayoutSize().equals(

			decodeString(encodedStrings[5], encodedStrings[5] | 0x2059, 1138))) {

				// Button factors (11, 6) are set before the normal landscape layout for this size
				// label.
				displaySizeManager.buttonSizeConfig(11, 6);
				topLayout.normalOrientationLandscape();

			} else if (displaySizeManager.getScreenlayoutSize().equals(
					decodeString(encodedStrings[5], encodedStrings[5] | 0x2052, 1142))) {


				// The normal arrangement is applied first and the small one adjusts it, so this
				// order matters.
				topLayout.normalOrientationLandscape();
				topLayout.smallOrientationLandscape();

			} else {
				topLayout.normalOrientationLandscape();

			}

			charUtil.getResource(displaySizeManager);

			break;
		case Configuration.ORIENTATION_SQUARE:
			break;
		case Configuration.ORIENTATION_UNDEFINED:
			break;
		default:
			break;
		}

		// The platform handler runs only after the keypad has been rearranged.
		super.onConfigurationChanged(newConfig);

		NFilterLOG.i(decodeString(encodedStrings[58], decodeKey | 0x2051, 1184),
				decodeString(encodedStrings[381], decodeKey | 0x2030, decodeKey | 0xa1));

		// Message 8 is sent to the top layout's own handler once the rearrangement is finished.
		topLayout.handler.sendEmptyMessage(8);

	}

	@Override
	protected void onDestroy() {

		// Recycles the view tree through RecycleUtils and drops the helper references so that they
		// can be collected after the activity is destroyed.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		displaySizeManager = null;
		topLayout = null;
		charUtil = null;
		handler = null;

		super.onDestroy();
	}

	/**
	 * Shifts each code point of the first length bytes up by its position plus 134. For example,
	 * 'A' (65) at position 0 becomes 199 and 'A' at position 1 becomes 200.
	 */
	public String ReplaceEncrypt(int length, byte[] rdata) {

		String result = "";
		int num = 0;
		for (int j = 0; j < length; j++) {

			// The string is rebuilt from rdata with the default charset on each pass. Only the
			// first char of Character.toChars is kept, so results above U+FFFF lose their low
			// surrogate.
			num = new String(rdata, 0, length).codePointAt(j) + j + 5 + 129;
			result = result + Character.toChars(num)[0];
		}

		return result;

	}

	/**
	 * Reverses ReplaceEncrypt by subtracting position plus 134. The count comes from the
	 * plainLength field, not from rdata, so rdata must hold at least plainLength characters.
	 */
	public String ReplaceDecrypt(byte[] rdata) {

		String result = "";
		int num = 0;
		// Characters are visited from last to first and appended, so the result is built backwards
		// and reversed at the end.
		for (int i = plainLength - 1; i >= 0; i--) {

			num = new String(rdata).codePointAt(i) - i - 5 - 129;

			result = result + Character.toChars(num)[0];
		}

		StringBuffer buf = new StringBuffer(result);
		return new String(buf.reverse());

	}



	/**
	 * Reads a stored Wi-Fi check flag. If reading fails, the caller's default decides the flag,
	 * and a true default is also written back. When the flag ends up true, the connectivity state
	 * is checked and an alert is shown for a non-null result map.
	 */
	public void checkWiFi(boolean checkWiFi) {
		NFilterDataBase readFile = null;


		boolean readFileBoolean = false;
		try {
			readFile = new NFilterDataBase(this);
			readFileBoolean = readFile.getFileValue();
			NFilterLOG.i(decodeString(-encodedStrings[79], decodeKey | 0x2051, decodeKey | 0x530),
					decodeString(encodedStrings[15], 8259, 237)
					+ readFileBoolean);
		} catch (Exception e) {
			NFilterLOG.i(decodeString(-encodedStrings[79], decodeKey | 0x2051, decodeKey | 0x530),
					decodeString(encodedStrings[728], 8301, decodeKey | 0x184));
			if (checkWiFi) {
				readFileBoolean = true;
				readFile.setFileValue(readFileBoolean);
				NFilterLOG.i(decodeString(-encodedStrings[79], decodeKey | 0x2051, decodeKey | 0x530),
						decodeString(encodedStrings[82], 8259, 536) + readFileBoolean);
			} else {
				readFileBoolean = false;
				NFilterLOG.i(decodeString(-encodedStrings[79], decodeKey | 0x2051, decodeKey | 0x530),
						decodeString(-encodedStrings[79], 8259, 627) + readFileBoolean);
			}

		}


			NFilterLOG.i(decodeString(-encodedStrings[79], decodeKey | 0x2051, decodeKey | 0x530),
					decodeString(encodedStrings[15], 8259, 710) + readFileBoolean);
			// Nothing is shown when the flag is false, or when wifiConnectivity returns null.
			if (readFileBoolean) {
				NFilterConnectivityManager ConnectivityManager = new NFilterConnectivityManager();
				Map<String, String> map = ConnectivityManager
						.wifiConnectivity(this);
				if (map != null) {
					NFilterAlert alert = new NFilterAlert(this, "");
					alert.defaultCreate(map);
				}
			}
	}

	/**
	 * Sets both the JVM default locale and the base context's resource configuration, so later
	 * resource lookups use lang.
	 */
	public void setLocale(String lang) {
		Locale myLocale = new Locale(lang);
		Locale.setDefault(myLocale);
		android.content.res.Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						getBaseContext().getResources()
								.getDisplayMetrics());

	}

	/**
	 * Every path through finish clears the pending mask message and calls NFilter.initalize before
	 * the activity closes.
	 */
	public void finish() {
		handler.removeMessages(100);
		NFilter.initalize();
		super.finish();
	}

	public void onBackPressed() {
		Intent intent = getIntent();
		// Cancel value 110 is the same as the Cancel button's, so back and cancel look the same to
		// the caller.
		intent.putExtra(decodeString(encodedStrings[89], 8294, 265), 110);

		setResult(Activity.RESULT_CANCELED, intent);

		super.onBackPressed();
	}

	@Override
	public void clearMetaKeyState(View view, Editable content, int states) {

	}

	@Override
	public int getInputType() {
		// Returning 0 (TYPE_NULL) asks for no soft input method, leaving the custom keypad as the
		// only input.
		return 0;
	}

	@Override
	public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {

		// Reporting key events as handled stops hardware keys from editing the text through this
		// listener.
		return true;
	}

	@Override
	public boolean onKeyOther(View view, Editable text, KeyEvent event) {

		return true;
	}

	@Override
	public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {

		return true;
	}

	private void initLayout() {


		// The locale is applied before setContentView, so the layout inflates with the requested
		// language.
		if (useLocale) {
			setLocale(language);

		}

		try {
			PackageInfo pack = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			// packageName is used by every getIdentifier lookup below and is passed to the top
			// layout and the keypad util.
			packageName = pack.packageName;

			if (packageName.equals("") && packageName.equals(null)) {
				NFilterLOG.i(decodeString(encodedStrings[350], encodedStrings[350] | 0x2048, 101),
						decodeString(encodedStrings[381], encodedStrings[381] | 0x2042, 561));
			}

		} catch (PackageManager.NameNotFoundException e) {
			NFilterLOG.i(decodeString(encodedStrings[350], encodedStrings[350] | 0x2048, 101),
					decodeString(-encodedStrings[79], decodeKey | 0x2051, 1496) + e);

		}

		int viewID = 0;
		viewID = getResources().getIdentifier(
				decodeString(encodedStrings[92], encodedStrings[92] | 0x2029, 1096),
				ResourceType.layout.name(), packageName);

		// A missing layout gives ID 0, which is logged and still passed to setContentView.
		if (viewID == 0) {

			NFilterLOG.i(decodeString(encodedStrings[350], encodedStrings[350] | 0x2048, 101),
					decodeString(encodedStrings[253], encodedStrings[253] | 0x202a, decodeKey | 0x464));

		}


		NFilterLOG.i(decodeString(encodedStrings[350], encodedStrings[350] | 0x2048, 101),
				decodeString(decodeKey, 8253, 136)
				+ viewID);

		setContentView(viewID);

		NFilterLOG.i(decodeString(encodedStrings[350], encodedStrings[350] | 0x2048, 101),
				decodeString(encodedStrings[350], decodeKey | 0x2065, 898) + viewID
						+ decodeString(encodedStrings[5], 8329, 1040));
		View viewKeyPad = findViewById(getResources().getIdentifier(
				decodeString(encodedStrings[183], decodeKey | 0x2031, 225),
				decodeString(encodedStrings[119], 8256, decodeKey | 0x584),
				packageName));

		// The keypad container is made visible, transparent and non-clickable, and one of its
		// child views is hidden with GONE.
		viewKeyPad.setVisibility(View.VISIBLE);
		viewKeyPad.setBackgroundColor(0x00000000);
		viewKeyPad.setClickable(false);

		viewKeyPad.findViewById(
				getResources().getIdentifier(
						decodeString(encodedStrings[154], encodedStrings[154] | 0x2032, 1505),
						decodeString(encodedStrings[119], 8256, decodeKey | 0x584), packageName)).setVisibility(
				View.GONE);

		// Message 4 continues the chain with the keypad setup.
		handler.sendEmptyMessage(4);
	}

	/**
	 * Copies the settings from the intent into an NFilterViewTO, sizes the display and builds the
	 * keypad. Message 3 is posted only if the resources load.
	 */
	private void initDisplay() {
		NFilterViewTO nFilterViewTO = new NFilterViewTO();

		try {
			if (serverPublicKey.length != 0 || serverPublicKey != null) {
				nFilterViewTO.setServerPublickKey(serverPublicKey);
			}
		} catch (Exception e) {
		}
		try {
			if (!serverXMLPublicKey.equals("") || serverXMLPublicKey != null) {
				nFilterViewTO.setServerXMLPublickKey(serverXMLPublicKey);
			}
		} catch (Exception e) {
		}
		// A missing field name becomes an empty byte array.
		if (fieldName != null) {
			nFilterViewTO.setFieldName(fieldName.getBytes());
		} else {
			nFilterViewTO.setFieldName("".getBytes());
		}

		nFilterViewTO.setPlainNormalData(plainNormalData);
		nFilterViewTO.setPlainData(plainData);
		nFilterViewTO.setMaxLength(maxLength);
		nFilterViewTO.setPadOption(padOption);
		nFilterViewTO.setShiftDoubleTap(shiftDoubleTap);
		nFilterViewTO.setKeyMode(keyMode);
		nFilterViewTO.setShiftNumber(shiftNumber);
		// The same run-mode label is used by onConfigurationChanged when no custom size is set.
		nFilterViewTO.setRunMode(decodeString(encodedStrings[89], 8264, 1209));
		nFilterViewTO.setFunctionBar(functionBar);
		NFilterLOG.i(decodeString(encodedStrings[154], 8246, decodeKey | 0x74),
				decodeString(encodedStrings[58], 8252, 841) + masking);
		nFilterViewTO.setMasking(masking);
		nFilterViewTO.setOkButtonParam(okButtonParam);
		nFilterViewTO.setCancelButtonParam(cancelButtonParam);
		nFilterViewTO.setCancelButtonParam(editTextParam);
		nFilterViewTO.setNoPadding(noPadding);
		nFilterViewTO.setShowPopup(showPopup);
		nFilterViewTO.setSupportCertKeypad(supportCertKeypad);
		// Zero means unset for these three sizes, so the TO keeps its own defaults.
		if (charKeyPadButtonHeight != 0) {
			nFilterViewTO.setCharKeyPadButtonHeight(charKeyPadButtonHeight);
		}
		if (maxKeyPadHeight != 0) {
			nFilterViewTO.setMaxKeyPadHeight(maxKeyPadHeight);
		}
		if (marginHeight != 0) {
			nFilterViewTO.setMarginHeight(marginHeight);
		}

		nFilterViewTO.setForegroundImageSet(foregroundImageSet);
		nFilterViewTO.setBackgroundDrawableName(backgroundDrawableName);
		nFilterViewTO.setReplaceButtonDrawableSet(replaceButtonDrawableSet);
		nFilterViewTO.setDeleteButtonDrawableSet(deleteButtonDrawableSet);
		nFilterViewTO.setNoSound(noSound);
		nFilterViewTO.setTooltip(tooltip);



		// A custom width and height take precedence, then a custom keypad width, then the default
		// metrics.
		if (isCustomDisplaySize) {
			displaySizeManager = new DisplaySizeManager(this,
					isCustomDisplaySize, customWidth, customHeight);
		} else if (customKeypadWidth != 0) {
			displaySizeManager = new DisplaySizeManager(this, customKeypadWidth);
		} else {
			displaySizeManager = new DisplaySizeManager(this);
		}
		int aPILevel = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int screen = displaySizeManager.getHeight()
				+ displaySizeManager.getWidth();
		// Large screens in API buckets 3 to 5 get factors (11, 8), doubled to (22, 16) when
		// fitScreen is off and height plus width exceeds 2080; their tooltips are turned off.
		if ((aPILevel == 3 ||
			aPILevel == 4 ||
			aPILevel == 5) &&
			(displaySizeManager.getScreenlayoutSize().equals(
					decodeString(encodedStrings[4], 8273, decodeKey | 0x1c5)) ||
			displaySizeManager.getScreenlayoutSize().equals(
					decodeString(encodedStrings[5], encodedStrings[5] | 0x2059, 1138))) ) {
			displaySizeManager.buttonSizeConfig(11, 8);

			if (!fitScreen && screen > 2080) {
				displaySizeManager.buttonSizeConfig(22, 16);
			}
			nFilterViewTO.setTooltip(false);
		} else {
			// One size label gets (11, 4). Otherwise, turning useButtonHeight off fixes the button
			// height at 15 with (11, 4), and the default is (11, 5).
			if (displaySizeManager.getScreenlayoutSize().equals(
					decodeString(encodedStrings[5], encodedStrings[5] | 0x2052, 1142))) {
				displaySizeManager.buttonSizeConfig(11, 4);
			} else {
				if (!useButtonHeight) {
					nFilterViewTO.setButtonHeight(15);
					displaySizeManager.buttonSizeConfig(11, 4);
				} else {
					displaySizeManager.buttonSizeConfig(11, 5);
				}

			}
		}

		charUtil = new NFilterCharUtil(this, packageName, nFilterViewTO);
		// If getResource fails, no listeners are added and message 3 is not sent, so the top
		// layout is not built.
		if (charUtil.getResource(displaySizeManager)) {
			charUtil.nFilterAddListener();
			handler.sendEmptyMessage(3);
		}
	}

	private void initTopLayout() {
		// The null check makes a repeated message 3 build the top layout only once.
		if (topLayout == null) {
			topLayout = new NFilterCharTopLayout(this, packageName);

			topLayout.title = title;
			NFilterLOG.i(decodeString(-encodedStrings[79], decodeKey | 0x2051, encodedStrings[243]),
					decodeString(encodedStrings[15], 8261, 966)
					+ descSize
					+ decodeString(-encodedStrings[40], 8329, 674)
					+ editViewHeight + decodeString(encodedStrings[58], 8329, 1078) + gravity);
			topLayout.descSize = descSize;
			topLayout.descType = descType;
			topLayout.editViewSize = editViewSize;
			topLayout.editViewHeight = editViewHeight;
			topLayout.gravity = gravity;
			topLayout.isOkCancelChange = isOkCancelChange;
			topLayout.isDynamicCustomLogoLayout = isDynamicCustomLogoLayout;
			topLayout.nfLogo = nfLogo;
			topLayout.focusable = focusable;

			topLayout.descSecond = descSecond;
			topLayout.descSecondColor = descSecondColor;
			// Zero, null or non-positive values are skipped in these copies, so the top layout
			// keeps its own defaults for them.
			if (descSecondSize != 0) {
				topLayout.descSecondSize = descSecondSize;
			}

			topLayout.isCustomDisplay = isCustomDisplay;
			topLayout.isCustomLogoLayout = isCustomLogoLayout;
			if (bgColor != null) {
				topLayout.bgColor = bgColor;
			}
			if (bgKeyPadColor != null) {
				topLayout.bgKeyPadColor = bgKeyPadColor;
			}
			if (descColor != null) {
				topLayout.descColor = descColor;
			}
			// customLogoInfo is copied only when non-empty; message 2 passed it through fixNull
			// first.
			if (!customLogoInfo.equals("")) {
				topLayout.customLogoInfo = customLogoInfo;
			}
			if (okButtonParam != null) {
				topLayout.okButtonParam = okButtonParam;
			}
			if (cancelButtonParam != null) {
				topLayout.cancelButtonParam = cancelButtonParam;
			}
			if (editTextParam != null) {
				topLayout.editTextParam = editTextParam;
			}
			if (customKeypadWidth > 0) {
				topLayout.customKeypadWidth = customKeypadWidth;
			}
			if (customKeypadLeftMargin > 0) {
				topLayout.customKeypadLeftMargin = customKeypadLeftMargin;
			}
			if (customKeypadRightMargin > 0) {
				topLayout.customKeypadRightMargin = customKeypadRightMargin;
			}
			if (customKeypadGravity > 0) {
				topLayout.customKeypadGravity = customKeypadGravity;
			}
			// init runs after every field has been copied, since it reads them.
			topLayout.init();
		}
	}

	/**
	 * Runs the setup steps in the order set by the messages each step posts. Each step catches its
	 * own exceptions, so a failure logs a stack trace and ends the chain at that step.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				initLayout();
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;

		case 2:
			try {
				// The intent is kept in a field because the OK listener later adds the result
				// extras to this same object.
				intent = getIntent();

				language = intent.getStringExtra(
						decodeString(encodedStrings[4], encodedStrings[4] | 0x2038, 339));
				useLocale = intent.getBooleanExtra(decodeString(encodedStrings[55], 8253, 1220),
						false);

				// The server key is read as bytes and the XML key as a string; fixNull turns a
				// missing string into an empty one.
				serverPublicKey = intent
						.getByteArrayExtra(decodeString(encodedStrings[183], 8246, 1520));
				serverXMLPublicKey = StringMisc.fixNull(intent
						.getStringExtra(decodeString(encodedStrings[92], encodedStrings[92] | 0x2024,
								decodeKey | 0x125)));

				if (intent.getByteArrayExtra(decodeString(encodedStrings[183], 8246, 1520)) == null) {
					NFilterLOG.i(decodeString(encodedStrings[350], encodedStrings[350] | 0x2048, 101),
							decodeString(encodedStrings[92], encodedStrings[92] | 0x2024, 200)
									+ intent.getByteArrayExtra(decodeString(encodedStrings[183], 8246, 1520)));
				}

				if (intent.getStringExtra(decodeString(encodedStrings[92], encodedStrings[92] | 0x2024,
						decodeKey | 0x125)) == null) {
					NFilterLOG.i(decodeString(encodedStrings[350], encodedStrings[350] | 0x2048, 101),
							decodeString(-encodedStrings[40], 8246, 258)
									+ intent.getStringExtra(decodeString(encodedStrings[92],
											encodedStrings[92] | 0x2024, decodeKey | 0x125)));
				}

				padOption = intent.getIntExtra(
						decodeString(encodedStrings[24], encodedStrings[24] | 0x2031, decodeKey | 0x331), 0);
				keyMode = intent.getIntExtra(
						decodeString(encodedStrings[14], encodedStrings[14] | 0x2038, -encodedStrings[576]), 0);
				fieldName = intent.getStringExtra(
						decodeString(encodedStrings[12], encodedStrings[12] | 0x2038, 493));
				useButtonHeight = intent.getBooleanExtra(
						decodeString(encodedStrings[253], 8246, encodedStrings[253]), true);
				defaultFlag = intent.getBooleanExtra(
						decodeString(encodedStrings[381], 8246, 1410), true);

				plainNormalData = intent.getBooleanExtra(
						decodeString(encodedStrings[58], 8249, 285), false);


				isCustomDisplaySize = intent.getBooleanExtra(
						decodeString(encodedStrings[10], 8262, 455), false);
				customWidth = intent.getIntExtra(
						decodeString(encodedStrings[55], 8262, 852), 0);
				customHeight = intent.getIntExtra(
						decodeString(decodeKey, 8262, decodeKey | 0x4c4), 0);
				isCustomDisplay = intent.getBooleanExtra(
						decodeString(encodedStrings[15], 8262, 1117), false);
				isCustomLogoLayout = intent.getBooleanExtra(
						decodeString(encodedStrings[183], 8262, 819), false);
				plainData = intent.getBooleanExtra(
						decodeString(encodedStrings[24], encodedStrings[24] | 0x2031, 1456),
						false);
				title = StringMisc.fixNull(intent.getStringExtra(
						decodeString(encodedStrings[5], encodedStrings[5] | 0x2031, decodeKey | 0x144)));
				description = StringMisc.fixNull(intent
						.getStringExtra(decodeString(encodedStrings[12], 8261, decodeKey | 0x1c0)));

				isRootingCheck = intent.getBooleanExtra(
						decodeString(encodedStrings[4], encodedStrings[4] | 0x2060, -encodedStrings[79]),
						false);
				// The root check runs immediately at launch with true, and again on submit with
				// false.
				if (isRootingCheck) {
					DroidxRooting droidx = new DroidxRooting(this);
					droidx.rooting(true);
				}

				focusable = intent.getBooleanExtra(
						decodeString(encodedStrings[24], 8259, 1346), false);
				descSecond = StringMisc.fixNull(intent.getStringExtra(
						decodeString(encodedStrings[154], 8261, 1377)));
				descSecondColor = StringMisc.fixNull(intent
						.getStringExtra(decodeString(encodedStrings[58], 8261, 804)));
				descSecondSize = intent.getIntExtra(decodeString(encodedStrings[200], 8261, 653),
						0);

				// An empty or missing value gives a maximum length of 18. A non-numeric value
				// makes parseInt throw, skipping every later extra and message 1.
				String maxLengthStr = StringMisc.fixNull(intent
						.getStringExtra(decodeString(encodedStrings[17], 8253, 1448))).trim();
				if (!maxLengthStr.equals("")) {
					maxLength = Integer.parseInt(maxLengthStr);
				} else {
					maxLength = 18;
				}
				isFullScreen = intent.getBooleanExtra(decodeString(encodedStrings[92], 8257, 1202),
						true);
				shiftDoubleTap = intent.getBooleanExtra(
						decodeString(encodedStrings[200], 8246, 1316), false);

				wifiCheckDefault = intent.getBooleanExtra(
						decodeString(encodedStrings[4], 8256, encodedStrings[966] - 1), false);
				wifiCheck = intent.getBooleanExtra(decodeString(decodeKey, 8242, 1281), false);
				// The Wi-Fi check runs here during extra parsing, before any layout exists.
				if (wifiCheck) {
					checkWiFi(wifiCheckDefault);
				}

				String maskingStr = StringMisc.fixNull(intent
						.getStringExtra(decodeString(encodedStrings[14], 8252, 1036)));
				NFilterLOG.i(decodeString(encodedStrings[350], encodedStrings[350] | 0x2048, 101),
						decodeString(decodeKey, 8252, 210) + maskingStr);
				// masking keeps its default of 1 unless a non-empty value is given, and parseInt
				// applies the same exception path as the maximum length.
				if (!maskingStr.equals("")) {
					masking = Integer.parseInt(maskingStr);
				}

				bgColor = StringMisc.fixNull(intent
						.getStringExtra(decodeString(encodedStrings[14], encodedStrings[14] | 0x2041,
								decodeKey | 0x105)));
				NFilterLOG.i(decodeString(encodedStrings[350], encodedStrings[350] | 0x2048, 101),
						decodeString(decodeKey, 8263, 1064) + bgColor);
				bgKeyPadColor = StringMisc.fixNull(intent
						.getStringExtra(decodeString(encodedStrings[15], 8263, decodeKey | 0x2b0)));
				NFilterLOG.i(decodeString(encodedStrings[350], encodedStrings[350] | 0x2048, 101),
						decodeString(encodedStrings[10], 8263, encodedStrings[26]) + bgKeyPadColor);
				descColor = StringMisc.fixNull(intent
						.getStringExtra(decodeString(encodedStrings[24], 8261, 949)));
				NFilterLOG.i(decodeString(encodedStrings[350], encodedStrings[350] | 0x2048, 101),
						decodeString(encodedStrings[15], 8261, 439) + descColor);
				customLogoInfo = StringMisc.fixNull(intent
						.getStringExtra(decodeString(encodedStrings[154], 8262, 1105)));
				NFilterLOG.i(decodeString(encodedStrings[350], encodedStrings[350] | 0x2048, 101),
						decodeString(encodedStrings[183], 8262, decodeKey | 0x5f5) + customLogoInfo);
				descSize = intent.getIntExtra(decodeString(encodedStrings[89], 8261, 738), 0);
				descType = intent.getIntExtra(decodeString(encodedStrings[89], 8261, 405), 0);

				editViewSize = intent.getIntExtra(decodeString(encodedStrings[55], 8260, 182), 0);
				editViewHeight = intent.getIntExtra(
						decodeString(encodedStrings[200], 8260, decodeKey | 0x234), 0);
				// Gravity falls back to 3, matching the field's initial value.
				gravity = intent.getIntExtra(decodeString(encodedStrings[14], 8258, encodedStrings[1568]), 3);

				isOkCancelChange = intent.getBooleanExtra(
						decodeString(encodedStrings[200], decodeKey | 0x2030, 790), false);
				isDynamicCustomLogoLayout = intent.getBooleanExtra(
						decodeString(-encodedStrings[79], 8293, decodeKey | 0x1a1), false);
				nfLogo = intent.getParcelableExtra(
						decodeString(encodedStrings[4], decodeKey | 0x2031, 55));

				secondaryData = StringMisc.fixNull(intent
						.getStringExtra(decodeString(encodedStrings[17], 8245, 1012)));
				NFilterLOG.i(decodeString(encodedStrings[350], encodedStrings[350] | 0x2048, 101),
						decodeString(encodedStrings[14], 8245, 469) + secondaryData);

				// The fallback here is FUNCTIONBAR_A, which differs from the field's initial
				// value.
				functionBar = intent.getLongExtra(decodeString(decodeKey, 8259, 146), NFilter.FUNCTIONBAR_A);
				shiftNumber = intent.getBooleanExtra(
						decodeString(decodeKey, 8246, decodeKey | 0x605), false);

				isReplaceDot = intent.getBooleanExtra(decodeString(encodedStrings[5], 8296, 777), false);
				noSound = intent.getBooleanExtra(decodeString(encodedStrings[24], 8256, 364), false);
				okButtonParam = intent.getStringExtra(
						decodeString(encodedStrings[15], decodeKey | 0x2030, decodeKey | 0x4d0));
				cancelButtonParam = intent.getStringExtra(
						decodeString(encodedStrings[10], 8262, encodedStrings[52]));

				editTextParam = intent.getStringExtra(
						decodeString(encodedStrings[15], 8260, decodeKey | 0x2a4));

				maxKeyPadHeight = intent.getIntExtra(
						decodeString(encodedStrings[58], 8252, decodeKey | 0x414), 0);

				marginHeight = intent.getIntExtra(decodeString(encodedStrings[55], 8252, 1421), 0);


				NFilterLOG.i(decodeString(decodeKey, decodeKey | 0x2051, 1271),
						decodeString(encodedStrings[183], decodeKey | 0x2030, 981) + okButtonParam);
				NFilterLOG.i(decodeString(decodeKey, decodeKey | 0x2051, 1271),
						decodeString(encodedStrings[350], 8262, 1261) + cancelButtonParam);
				NFilterLOG.i(decodeString(decodeKey, decodeKey | 0x2051, 1271),
						decodeString(encodedStrings[183], 8260, 516) + editTextParam);

				noPadding = intent.getBooleanExtra(
						decodeString(encodedStrings[24], encodedStrings[24] | 0x2033, 1385), false);

				fontAssetName = intent.getStringExtra(decodeString(encodedStrings[89], 8261, 356));

				customKeypadWidth = intent.getIntExtra(decodeString(encodedStrings[10], 8262, 773), 0);
				customKeypadLeftMargin = intent.getIntExtra(
						decodeString(-encodedStrings[40], 8262, decodeKey | 0x1e0), 0);
				customKeypadRightMargin = intent.getIntExtra(
						decodeString(-encodedStrings[79], 8262, 605), 0);

				// Without the extra, gravity becomes 16 rather than the field's initial 1.
				customKeypadGravity = intent.getIntExtra(decodeString(encodedStrings[92], 8262, 1474), 16);
				charKeyPadButtonHeight = intent.getIntExtra(
						decodeString(-encodedStrings[40], 8262, decodeKey | 0x2d1), 0);
				fitScreen = intent.getBooleanExtra(decodeString(encodedStrings[55], 8256, 117), true);
				showPopup = intent.getBooleanExtra(decodeString(encodedStrings[24], 8246, 501), true);
				supportCertKeypad = intent.getBooleanExtra(
						decodeString(encodedStrings[154], 8294, 583), false);

				// The extra is cast to HashMap without a check, so an extra of another type throws
				// ClassCastException into the catch below.
				foregroundImageSet = (HashMap<Integer, String>) intent
						.getSerializableExtra(decodeString(encodedStrings[48], 8259, decodeKey | 0x140));
				backgroundDrawableName = intent.getStringExtra(
						decodeString(encodedStrings[520], 8263, 921));
				replaceButtonDrawableSet = intent
						.getStringArrayExtra(decodeString(encodedStrings[350], encodedStrings[350] | 0x2024, 757));
				deleteButtonDrawableSet = intent
						.getStringArrayExtra(decodeString(encodedStrings[92], 8261, 1030));
				tooltip = intent.getBooleanExtra(decodeString(encodedStrings[14], 8245, 1541), true);

				// Message 1 is sent only if every extra above was read without an exception.
				handler.sendEmptyMessage(1);

			} catch (Exception e) {
				e.printStackTrace();

			}

			break;

		case 3:

			try {

				initTopLayout();

			} catch (Exception e) {
				e.printStackTrace();

			}
			break;

		case 4:
			try {

				initDisplay();

			} catch (Exception e) {
				e.printStackTrace();

			}
			break;

		case 5:
			try {

				// Only NullPointerException is caught here, so any other exception from setupViews
				// propagates out of handleMessage.
				setupViews();

			} catch (NullPointerException e) {
				e.printStackTrace();

			}
			break;
		case 6:
			try {

				onConfigurationChanged(getResources().getConfiguration());

			} catch (Exception e) {
				e.printStackTrace();

			}
			// falls through to mask the last visible character
		case 100:
			try {

				// Replaces the last shown character with a bullet; for example, two bullets and
				// 'c' become three bullets. An empty text is left alone.
				Editable content = topLayout._editText.getText();

				if (content.length() != 0) {

					String text = topLayout._editText.getText().toString();
					// Everything before the last character is kept, because earlier characters are
					// already bullets from onNFilterClick.
					String maskingText = text.substring(0, text.length() - 1);
					maskingText += Character.toString('\u2022');

					topLayout._editText.setText(maskingText);
					topLayout._editText.setSelection(maskingText.length());
				}

			} catch (NullPointerException e) {
				e.printStackTrace();

			}

			break;

		default:
			break;
		}
	}

	private static final byte[] encodedStrings = {
		39, -39, -45, -74, 5, 4, -7, -8, 4, -20, 16, -15, 3,
		-23, 6, 12, -6, 2, -20, 12, -20, 10, -12, -9, 8, -4,
		0, -17, 35, -42, 5, 8, -6, -16, 2, -3, 0, -11, 8,
		-10, -21, -1, -4, 2, -1, 30, -38, 5, 27, -40, 5, -12,
		76, -29, -3, 11, -16, -7, 14, -16, 31, -40, 16, -13,
		0, 3, -11, 29, -29, -23, 5, 4, -10, -18, 4, 12, -24,
		2, -4, -22, -15, 5, 20, -36, -8, 43, -44, -9, 4, 7,
		28, -54, 18, -5, -14, -7, 8, -9, -2, 75, -29, -21,
		-1, -4, 2, -1, -1, 3, -23, 6, 12, -6, -6, -14, 14,
		-24, 10, -14, -8, 1, 8, -11, -8, 39, -32, -22, 16,
		4, -12, 5, 4, -7, -8, 4, -20, 16, -24, 2, -4, 14, -20,
		12, -20, 10, -12, -9, 18, -16, 8, -27, 7, -9, -2, 2,
		9, -20, 8, -5, -8, 35, -32, -7, -1, -4, -15, -5, 2,
		-3, -2, -6, -5, -2, 29, -19, -18, 10, -3, -12, 31,
		-24, -20, 8, -1, 15, -19, -18, 10, -3, -12, -8, -4,
		28, -20, -6, -3, -8, -8, 4, -4, -17, 13, 13, -21, -1,
		-15, -2, 7, 5, 4, -7, -8, 4, -20, 16, -18, 6, -18, -6,
		5, -6, 4, 9, -23, 11, -18, -3, 8, -8, 4, -12, 9, -21,
		-1, 15, -4, -13, 4, 5, -38, -6, -11, 12, -16, 44, -40,
		4, -20, 79, -70, -8, 0, -1, -11, 17, -21, 32, -38, 62,
		-4, 8, -4, 0, -17, 45, -46, -9, 16, -13, 4, 14, -16,
		-18, -2, 40, -47, -2, 5, -6, -1, -17, 0, 14, -22, 8,
		-9, -2, 40, -40, 4, -16, 4, -1, -2, 65, 11, 0, -6,
		33, -44, 10, -4, -13, 4, -2, 5, -38, -6, -11, 12, -16,
		44, -40, 4, -20, -1, -16, 8, -5, -10, 39, -54, -2,
		-3, 2, -2, 27, -20, -20, 14, -15, 74, -33, 27, 1, 38,
		-54, -2, -3, 2, -2, 27, -20, -20, 14, -15, -21, -1,
		-4, 2, -1, 19, -21, 2, -19, 9, -6, 9, -1, -14, 4, 29,
		-44, 10, -4, -13, 4, -5, -20, 8, -16, 10, -14, -8,
		-10, -2, 6, -23, 19, -15, -1, 8, 25, -50, 6, -3, -10,
		13, -18, 10, -3, -12, 5, -38, -6, -11, 12, -16, 44,
		-40, 4, -20, 26, -34, 8, -6, -1, -18, 30, -19, -18,
		10, -3, -12, -1, 8, -27, 7, -9, -2, 30, -25, -20, 18,
		66, -33, -3, -3, -4, -4, 2, -23, 6, -11, 3, 9, -14,
		-3, 8, -20, 8, -1, -4, -8, 81, -73, -12, -9, 4, 7, 65,
		-79, 8, -27, 7, -9, -2, 40, 2, -21, -1, -4, 2, -1, 38,
		-40, -13, 0, 1, 8, -27, -21, -1, -4, 2, -1, -2, -6, 5,
		-11, 5, -6, -6, -11, 12, -16, 16, -7, -8, 4, -20, 16,
		-16, 8, -27, 7, -9, -2, -18, 12, -74, -14, 14, -24,
		10, -14, -8, 86, -33, -3, -3, 27, -8, 33, -47, 0, -6,
		-6, 79, -29, -3, 23, 9, -26, 42, -29, -23, 38, -20, -6,
		25, -32, -7, -1, -4, -15, -12, 6, -29, -3, 9, -21, 5,
		-1, -8, 4, -4, -10, 4, -18, 12, 3, -8, -17, 14, -25,
		19, -4, -13, 4, 3, -23, 11, -18, -7, 1, 5, -38, -6,
		-11, 12, -16, 44, -40, 4, -20, 79, -82, -6, 6, 1, -12,
		-9, 16, -22, 8, -9, -2, 27, -34, -6, -5, 16, -11, -14,
		1, 38, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, 74,
		-33, 27, -4, -17, 13, 13, -25, -20, 18, 66, -33, -3,
		-3, 27, -4, -6, 2, 9, -14, -4, -17, 13, 29, -47, 0,
		-6, -6, 5, -6, -6, -11, 12, -16, 16, -8, -8, 5, -14,
		-6, 5, 5, -16, 8, -27, 7, -9, -2, -2, -5, -11, 1, -14,
		0, -9, 4, 7, 2, -8, -17, 14, -25, 19, -4, -13, 4, 3,
		-18, 10, -15, 5, -3, 23, -86, 11, -18, 46, -47, -2,
		-9, 12, -12, -9, 27, -22, 1, -21, 76, 5, -3, -2, 40,
		-47, -2, 5, -6, -1, -17, 0, 14, -22, 8, -9, -2, 40,
		-40, 4, -16, 4, -1, -2, 65, -69, -6, -5, -5, -8, -21,
		-1, -4, 2, -1, 34, -32, -7, -1, -4, -15, 9, -21, 5,
		-1, -8, 4, 68, -33, -3, -3, -3, -3, -3, 27, 12, -6, 18,
		-36, -7, 8, -9, -2, -21, -1, -4, 2, -1, -2, -6, 5,
		-11, 32, -24, -27, 7, -9, -2, -4, -17, 13, 13, -21,
		-1, -15, -2, 7, 30, -47, 0, -6, -6, 1, 37, -33, -16,
		8, -5, -10, 38, -40, 4, -16, 4, -1, -21, 13, -9, -3,
		-21, -1, -4, 2, -1, -1, 3, -23, 6, 12, -6, -22, 11, 2,
		-19, 9, 10, -14, 1, 8, -5, -5, 3, -8, -17, 14, -25,
		19, -4, -13, 4, 3, -23, 11, -18, -4, -17, 13, 13, -25,
		-20, 18, -8, 4, -20, 36, -29, -23, 38, -20, -6, 31,
		-54, -2, -3, 2, -2, 35, -32, -7, -1, -4, -15, -6, -6,
		4, 12, -14, -14, -12, 13, 66, -21, -11, -3, -8, 25,
		-29, -23, 38, -20, -6, 30, -47, 0, -6, -6, -2, -8,
		-14, 29, -20, -22, 1, 33, -20, -20, 14, -15, -18, 12,
		-72, -2, -8, -14, 27, -22, 1, -21, 44, -32, -7, -1,
		-4, -15, 81, -33, -3, -3, 27, -4, -17, 13, 13, -21,
		-1, -15, -2, 7, 14, -25, -20, 18, 5, 4, -8, -8, 5,
		-14, -6, 5, 5, -22, 0, -3, -8, -6, -6, 4, 12, -14,
		-14, -12, 13, 66, -11, 4, -2, -76, -13, 25, -21, 32,
		-38, 61, 6, -29, -3, -21, -1, -4, 2, -1, -1, 3, -23,
		6, 12, -6, -17, 6, -1, -4, -15, 4, 9, -20, 8, -5, -8,
		-37, -16, -5, 38, -29, -23, 6, 12, -6, -2, -8, -14,
		27, -22, 1, -21, 44, -32, -7, -1, -4, -15, -22, -15,
		5, 20, -36, -8, 43, -44, -9, 4, 7, 28, -54, 18, -5,
		-14, -7, 8, -9, -2, 75, -81, -10, 6, -3, -6, -6, 4,
		12, -14, -14, -12, 13, 66, -11, -68, -13, 25, -21, 32,
		-38, 61, 6, -29, -3, -2, -8, -14, 29, -20, -22, 1, 33,
		-20, -20, 14, -15, 74, -33, 27, 8, -10, -11, 4, -2,
		-4, -8, 2, 10, -15, 5, -21, -1, -4, 2, -1, -1, 3, -23,
		6, 12, -6, -11, 4, -4, -17, 4, 9, -20, 8, -5, -8, -7,
		1, 81, -29, -3, 23, 9, 8, -20, 8, -1, -4, -17, 13, -21,
		-1, -4, 2, -1, 38, -40, -13, 0, 1, 8, -27, 35, -25,
		-20, 18, -4, -17, 13, 29, -47, 0, -6, -6, 79, -29, -3,
		23, -56, 8, 10, -15, 1, 3, 29, -53, -1, -4, 2, -1, 30,
		-38, 5, -11, 32, -24, -27, 7, -9, -2, -4, -17, 13, 12,
		-40, 6, 8, -3, -53, 37, -38, -6, -11, 12, -16, 43,
		-32, -22, 16, 28, -34, -21, 11, 66, -40, -54, 18, -5,
		-14, -7, 8, -9, -2, 45, -3, -3, -3, -3, -3, -3, -3,
		-13, 34, -36, 25, -31, -9, 4, 7, -4, -17, 13, -6, -12,
		-2, -9, 14, -16, -4, 7, -9, -2, 75, -33, -3, -3, -6,
		9, -1, -14, 4, 8, -14, 5, 4, -12, -6, 10, -5, -14, 0,
		-9, 4, 7, 2, -8, -17, 14, -25, 19, -4, -13, 4, 3, -18,
		10, -15, 5, 3, -23, 11, -18, 11, -16, -7, 14, -16, 31,
		-40, 16, -13, 0, 3, -11, 29, -29, -23, 33, 0, 3, 1, 8,
		-11, -8, 29, -36, -6, 2, 9, -14, 37, -32, -22, 16, -8,
		33, -47, 0, -6, -6, -1, -16, 8, -5, -10, 4, -2, 11,
		-16, -7, 14, -16, 23, 8, -2, -7, -40, 16, -13, 0, 3,
		-11, 29, -29, -23, 86, -29, 23, -6, -6, 4, 12, -14,
		-14, -12, 13, 66, -20, -12, -3, 5, 4, -7, -8, 4, -20,
		16, -5, -5, -20, 8, -16, 10, -14, -8, 9, -21, 5, -1,
		-8, 4, 68, -29, -3, 23, 11, -16, -7, 14, -16, 31, -40,
		16, -13, 0, 3, -11, 29, -29, -23, 86, -29, 23, -2, -8,
		-14, 27, -22, 1, -21, 33, -25, -20, 18, -2, 40, -47,
		-2, 5, -6, -1, -17, 0, 14, -22, 8, -9, -2, 40, -40, 4,
		-16, 4, -1, -2, 65, -72, -12, 7, -18, 4, 8, -20, 8,
		-9, -2, 41, -34, -20, 8, -27, 7, -9, -2, 40, 2, 33,
		-29, -3, 11, -18, 36, -23, -21, 5, -1, -8, 4, -13, 15,
		-16, -14, 18, -4, -12, -8, 7, -14, -8, 8, -27, 7, -9,
		-2, 5, -38, -6, -11, 12, -16, 44, -40, 4, -20, 79,
		-82, -2, 40, -50, 10, 1, -22, 12, 3, -23, 9, -5, 8,
		-4, -1, -16, 8, -5, -10, 39, -54, -2, -3, 2, -2, 27,
		-20, -20, 14, -15, -13, 25, -21, 0, -6, 5, 23, -38, 5,
		-11, -14, 14, -24, 10, -14, -8, 5, -38, -6, -11, 12,
		-16, 44, -40, 4, -20, 79, -82, -2, 23, -30, -4, 23,
		-22, 1, -21, 76, -4, -49, 0, 3, 2, 9, -5, 2, -3, -2,
		-6, -5, -2, 47, -48, -14, 50, -36, -12, -8, 7, -14,
		-8, -8, 25, -29, -23, 38, -20, -6, 30, -47, 0, -6, -6,
		79, -29, -3, 23
	};
	private static int decodeKey = 10;

	// Decodes a string from the class's table
	private static String decodeString(int len, int a, int b) {
		byte[] encoded = encodedStrings;
		len = len + 1;
		char[] decoded = new char[len];
		int last = len - 1;
		a = 8361 - a;
		b = 1574 - b;
		int i = -1;
		if (encoded == null) {
			a = a - b - 3;
		}
		for (;;) {
			i = i + 1;
			decoded[i] = (char) a;
			if (i == last)
				break;
			b = b + 1;
			a = a - encoded[b] - 3;
		}
		return new String(decoded).intern();
	}
}
