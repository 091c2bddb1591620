/*
 * Runs a full-screen numeric entry screen backed by a custom on-screen keypad and hands the typed
 * value back to the caller as an activity result. onCreate reads the launch extras into fields,
 * packs keypad options into an NFilterViewTO for NFilterNumUtil, then calls onConfigurationChanged
 * itself so that initLayout builds the input row before sizing. The keypad reports each key press
 * through onNFilterClick, which decrypts the current value, masks it for display and queues
 * delayed Handler messages that replace the newest visible digit with a bullet. The OK and cancel
 * listeners, the back key and finish end the screen and clear any pending masking messages.
 * User-visible keys and labels are rebuilt at runtime from byte tables by small static helpers.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;

import com.melvivio.antivirus.DroidxRooting;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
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

/**
 * Also implements KeyListener so that every hardware key event reports as handled, and
 * NFilterOnClickListener so that it can receive keypad results.
 */
public class NFilterNum extends Activity implements KeyListener, NFilterOnClickListener {
	/**
	 * When set, initLayout marks the left field and clears the right one, and this wins over
	 * rightAligned.
	 */
	private boolean leftAligned;
	/**
	 * Built in onCreate using one of three constructors, then reconfigured on every
	 * onConfigurationChanged call.
	 */
	DisplaySizeManager displaySizeManager = null;

	private String title = "";
	private String descText = "";
	private String descColor = null;
	private int descSize = 0;
	private int descType = 0;
	private String descSecond = "";
	private String descSecondColor = null;
	private int descSecondSize = 0;
	private Intent intent = null;
	private String packageName = "";
	private boolean rightAligned = false;
	private boolean xlargeFullScreen = true;
	private boolean isIdCardNum = false;
	NFilterCommonUtil commonUtil = null;

	private boolean plainDataMode = false;
	private boolean isCustomDisplay = false;
	private boolean wifiCheck = false;
	private boolean useHeightGap = true;
	private boolean deleting = false;
	private boolean rootingCheck = false;

	private String bgColor = null;
	private String customLogoInfo = null;
	private boolean isCustomLogoLayout = false;
	/**
	 * Chooses how onNFilterClick masks the value: 0 shows every digit, 1 (the default) shows only
	 * the newest digit, 2 shows only bullets, and 4 and 5 keep the first six digits visible. When
	 * the extra is non-empty it is replaced with the parsed extra.
	 */
	private int maskingType = 1;
	private int editViewSize = 0;
	private int editViewHeight = 0;
	/**
	 * Defaults to 3 when the gravity extra is absent and is copied to topLayout unchanged.
	 */
	private int gravity = 3;
	private String extraString = "";
	private String customEditViewLayout = "";
	private String serialNumberLayout = "";
	/**
	 * Sets how many single-character boxes splitInput fills, and it is also the keypad's maximum
	 * length unless the ID card mode is on.
	 */
	private int editViewLayoutCount = 0;
	private boolean focusable = false;
	private boolean isOkCancelChange = false;
	private boolean isDynamicCustomLogoLayout = false;
	private Bitmap nfLogo = null;
	private String locale = null;
	private boolean customDisplaySize = false;
	private int displayWidth = 0;
	private int displayHeight = 0;
	private boolean useLocale = false;
	private boolean originalKeyPad = false;
	private String okButtonParam = null;
	private String cancelButtonParam = null;
	private String editTextParam = null;
	private int maxKeyPadHeight = 0;
	private int marginHeight = 0;
	private String numPadBackground = null;
	private int numKeyPadButtonHeight = 0;
	private String numPadSrc = null;
	private boolean noPadding = false;
	private String fontAssetPath = "";
	private int customKeypadWidth = 0;
	private int customKeypadLeftMargin = 0;
	private int customKeypadRightMargin = 0;
	private int customKeypadGravity = 1;
	private boolean fixedButtonSize = true;
	private boolean showPopup = true;
	private float numPadHeight = 0.0f;
	private HashMap<Integer, String> foregroundImageSet = null;
	private String backgroundDrawableName = null;
	/**
	 * Both drawable arrays are replaced by the intent's string-array extras in onCreate, which can
	 * be null when the extras are absent.
	 */
	private String[] replaceButtonDrawableSet = new String[2];
	private String[] deleteButtonDrawableSet = new String[2];
	private boolean noSound = false;

	/**
	 * Message 100 masks the first edit text and message 200 masks the second one; onNFilterClick
	 * posts them with a 2000 ms delay.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Replaces only the last character with a bullet, so a digit just shown in clear turns
			// into a bullet two seconds later while earlier characters stay as they are.
			case 100:
				// An empty field is left alone, so substring(0, length - 1) never runs on a
				// zero-length string.
				if (topLayout._editText.getText().length() != 0) {
					String tmpStr = topLayout._editText.getText().toString();
					tmpStr = tmpStr.substring(0, tmpStr.length() - 1);
					tmpStr += Character.toString('\u2022');
					topLayout._editText.setText(tmpStr);
					// Resetting the text moves the caret, so it is put back at the end where the
					// next digit is appended.
					topLayout._editText.setSelection(tmpStr.length());
				}
				break;
			case 200:
				// Message 200 does the same for the second field of the ID card layout, which only
				// holds text once more than six characters are in.
				if (topLayout._editText2.getText().length() != 0) {
					String tmpStr = topLayout._editText2.getText().toString();
					tmpStr = tmpStr.substring(0, tmpStr.length() - 1);
					tmpStr += Character.toString('\u2022');
					topLayout._editText2.setText(tmpStr);
					topLayout._editText2.setSelection(tmpStr.length());
				}
				break;

			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Created once by initLayout and then reused on every configuration change, and set to null in
	 * onDestroy.
	 */
	NFilterNumTopLayout topLayout = null; // top layout
	/**
	 * Latest keypad value as reported by the keypad; onNFilterClick passes it to
	 * nSaferDecryptWithBase64 to get the digits, and the OK button passes it back in the result.
	 */
	String plainData = null;
	String encData = "";
	String dummyData = null;
	/**
	 * Number of digits entered so far; the OK button returns nothing while this is 0.
	 */
	int plainLength = 0;
	/**
	 * Field name bytes reported by the keypad, returned as a String extra only when non-null.
	 */
	private byte[] fieldName = null;
	private String plainNormalData = null;
	private String aesEncData = null;
	/**
	 * Set only in the non-full-screen branch for large screens, and resized inside a posted
	 * Runnable once the decor view has its real size.
	 */
	View layoutView = null;

	/**
	 * Reads all configuration from the launch intent, then builds the keypad only if the layout
	 * resource resolves to a non-zero id. If the id is 0 it only logs, and the activity stays up
	 * with no content view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 8192 is WindowManager.LayoutParams.FLAG_SECURE, which keeps the window out of
		// screenshots and non-secure displays; the flag is only added above SDK level 10.
		if (android.os.Build.VERSION.SDK_INT > 10) {
			this.getWindow().addFlags(8192);
		}
		intent = getIntent();
		// Both the locale value and the switch come from the intent, and setLocale runs before
		// requestWindowFeature and setContentView so that resources resolve in the chosen locale.
		locale = intent.getStringExtra(decodeString(stringTable[1149], 414, stringTable[79]));
		useLocale = intent.getBooleanExtra(decodeString(stringTable[1149], stringTable[1149] | 0x5b2, stringTable[30]), false);
		if (useLocale) {
			setLocale(locale);
		}
		// requestWindowFeature must be called before setContentView, which is why the title is
		// removed before the layout lookup below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[37], 193, -stringTable[116]));
		try {
			// The package name is later passed to every getIdentifier call, so resources are
			// looked up in the host app's package.
			packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
			if (packageName.equals("") && packageName.equals(null)) {
				NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(-stringTable[1578], -stringTable[1578] | 0x251, stringTable[108]));
			}
		} catch (PackageManager.NameNotFoundException e) {
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), (decodeString(-stringTable[1578], cipherSeed | 0x684, stringTable[141]) + e));
		}

		// view set
		int layoutId = getResources().getIdentifier(decodeString(stringTable[385] - 1, 901, stringTable[117]), decodeString(stringTable[1149], stringTable[1149] | 0x22, stringTable[79]), packageName);
		// getIdentifier returns 0 when no resource with that name and type exists in the package.
		if (layoutId == 0) {
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[385] - 1, 1476, stringTable[117]));
		} else {
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), (decodeString(stringTable[1149], 183, -stringTable[116]) + layoutId));
			setContentView(layoutId);
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[569], 279, stringTable[124]));

			// get data from component
			byte[] serverPubKey = intent.getByteArrayExtra(decodeString(stringTable[307] + 1, 1795, stringTable[529]));
			// fixNull is applied to string extras that are later compared with equals, so these
			// fields are not left null when the extra is missing.
			String serverXmlPubKey = StringMisc.fixNull(intent.getStringExtra(decodeString(stringTable[307] + 1, 349, stringTable[1427])));
			// Both security flags default to true when the caller does not send them, and they are
			// only logged here.
			boolean keyPadSecurityFlag = intent.getBooleanExtra(decodeString(stringTable[307] + 1, stringTable[0], stringTable[117]), true);
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[379], cipherSeed | 0x40c, stringTable[141]) + keyPadSecurityFlag);

			boolean keyboardSecurityFlag = intent.getBooleanExtra(decodeString(stringTable[307] + 1, 1695, stringTable[108]), true);
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[379], 1314, stringTable[165]) + keyboardSecurityFlag);
			// useHeightGap defaults to true and decides whether small screens get
			// setButtonSizeHeightGap(7) here and in onConfigurationChanged.
			useHeightGap = intent.getBooleanExtra(decodeString(stringTable[307] + 1, cipherSeed | 0x28c, stringTable[108]), true);
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[379], 1126, stringTable[165]) + useHeightGap);
			// Passed to setPlainNormalData; when the keypad then reports non-null plain normal
			// data, the OK button also returns a decrypted string.
			boolean useSimpleServerCall = intent.getBooleanExtra(decodeString(stringTable[977], 331, -stringTable[150]), false);
			plainDataMode = intent.getBooleanExtra(decodeString(stringTable[977], 1740, -stringTable[838]), false);
			customDisplaySize = intent.getBooleanExtra(decodeString(stringTable[1263] - 1, 533, stringTable[21]), false);
			displayWidth = intent.getIntExtra(decodeString(stringTable[1263] - 1, 1027, stringTable[30]), 0);
			displayHeight = intent.getIntExtra(decodeString(stringTable[1263] - 1, 1565, -stringTable[116]), 0);
			// The ID card mode fixes the length at 13 and splits the display into two fields at
			// the sixth character.
			isIdCardNum = intent.getBooleanExtra(decodeString(stringTable[379], stringTable[65], -stringTable[838]), false);
			String fieldNameExtra = intent.getStringExtra(decodeString(stringTable[385] - 1, 571, -stringTable[1578]));
			isCustomDisplay = intent.getBooleanExtra(decodeString(stringTable[1263] - 1, 1455, stringTable[540]), false);
			isCustomLogoLayout = intent.getBooleanExtra(decodeString(stringTable[1263] - 1, 1006, stringTable[529]), false);
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[379], 395, stringTable[310]) + isCustomLogoLayout);
			title = StringMisc.fixNull(intent.getStringExtra(decodeString(-stringTable[1084], 409, -stringTable[1415])));
			NFilterLOG.i(decodeString(-stringTable[1578], stringTable[307], stringTable[310]), decodeString(-stringTable[1084], cipherSeed | 0x480, -stringTable[78]) + title);
			descText = StringMisc.fixNull(intent.getStringExtra(decodeString(stringTable[1263], 536, -stringTable[1578])));
			descColor = StringMisc.fixNull(intent.getStringExtra(decodeString(stringTable[1263], 1096, -stringTable[838])));
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[1263], cipherSeed | 0x188, stringTable[540]) + descColor);
			descSize = intent.getIntExtra(decodeString(stringTable[1263], 929, stringTable[46]), 0);
			descType = intent.getIntExtra(decodeString(stringTable[1263], stringTable[1263] | 0x192, stringTable[46]), 0);
			descSecond = StringMisc.fixNull(intent.getStringExtra(decodeString(stringTable[1263], stringTable[1263] | 0x63a, stringTable[33])));
			descSecondColor = StringMisc.fixNull(intent.getStringExtra(decodeString(stringTable[1263], stringTable[1263] | 0x39b, -stringTable[150])));
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[1263], 1624, stringTable[1427]) + descSecondColor);
			descSecondSize = intent.getIntExtra(decodeString(stringTable[1263], 800, stringTable[76]), 0);

			// When enabled, the rooting check object is called with true here, and the OK button
			// calls it again with false before returning a result.
			rootingCheck = intent.getBooleanExtra(decodeString(stringTable[76], stringTable[86], stringTable[79]), false);
			NFilterLOG.i(decodeString(-stringTable[1578], stringTable[307], stringTable[310]), decodeString(stringTable[379], 1174, stringTable[33]) + rootingCheck);
			if (rootingCheck) {
				DroidxRooting rooting = new DroidxRooting(this);
				rooting.rooting(true);
			}

			// When true, onNFilterClick moves focus between the two ID card fields and makes the
			// focused one non-clickable.
			focusable = intent.getBooleanExtra(decodeString(stringTable[217], cipherSeed | 0x605, -stringTable[838]), false);
			leftAligned = intent.getBooleanExtra(decodeString(stringTable[1149], 1361, -stringTable[838]), false);
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[1149], 726, stringTable[30]) + leftAligned);
			rightAligned = intent.getBooleanExtra(decodeString(stringTable[307], cipherSeed | 0x88, stringTable[33]), false);
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[307], 156, stringTable[540]) + rightAligned);
			// Defaults to true, which selects the full-screen landscape and portrait layouts on
			// large screens in onConfigurationChanged.
			xlargeFullScreen = intent.getBooleanExtra(decodeString(stringTable[1033], 1504, stringTable[1427]), true);
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[379], stringTable[379] | 0x20, stringTable[569]) + xlargeFullScreen);
			// Only used as the fallback in checkWiFi when reading the stored flag throws.
			boolean dataBaseExist = intent.getBooleanExtra(decodeString(stringTable[379], stringTable[238], stringTable[79]), false);
			wifiCheck = intent.getBooleanExtra(decodeString(stringTable[1575] + 1, 1606, -stringTable[116]), false);
			// checkWiFi runs before the layout is built, so any alert it shows appears while the
			// rest of onCreate is still running.
			if (wifiCheck) {
				checkWiFi(dataBaseExist);
			}

			String maskingTypeStr = StringMisc.fixNull(intent.getStringExtra(decodeString(stringTable[1149] + 1, cipherSeed | 0x486, -stringTable[78])));
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[1149] + 1, 227, -stringTable[116]) + maskingTypeStr);

			// Integer.parseInt throws NumberFormatException for a non-numeric masking extra, and
			// nothing here catches it.
			if (!maskingTypeStr.equals("")) {
				maskingType = Integer.parseInt(maskingTypeStr);
			}
			// Chooses how many input boxes are used: 13 for the ID card mode or masking type 5,
			// otherwise the parsed extra, falling back to 18 when the extra is empty.
			editViewLayoutCount = 0;
			if (isIdCardNum) {
				editViewLayoutCount = 13;
			} else if (maskingType == 5) {
				editViewLayoutCount = 13;
			} else {
				String editViewLayoutCountStr = StringMisc.fixNull(intent.getStringExtra(decodeString(stringTable[1149], 1732, stringTable[238])));
				if (!editViewLayoutCountStr.equals("")) {
					editViewLayoutCount = Integer.parseInt(editViewLayoutCountStr);
					NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[1149] + 1, cipherSeed | 0x388, -stringTable[116]) + editViewLayoutCount);
				} else {
					editViewLayoutCount = 18; // default
					NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[385] - 1, cipherSeed | 0x304, stringTable[37]) + editViewLayoutCount);
				}
			}
			bgColor = StringMisc.fixNull(intent.getStringExtra(decodeString(-stringTable[592], 317, -stringTable[78])));
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(-stringTable[592], 1385, -stringTable[116]) + bgColor);
			customLogoInfo = StringMisc.fixNull(intent.getStringExtra(decodeString(stringTable[1263] - 1, 1443, stringTable[33])));
			NFilterLOG.i(decodeString(-stringTable[1578], 1045, stringTable[1427]), decodeString(stringTable[1263] - 1, 1828, stringTable[529]) + customLogoInfo);
			editViewSize = intent.getIntExtra(decodeString(-stringTable[844], 217, stringTable[30]), 0);
			editViewHeight = intent.getIntExtra(decodeString(-stringTable[844], 652, stringTable[76]), 0);
			// When the extra is absent, 3 is used, matching the field's initial value.
			gravity = intent.getIntExtra(decodeString(stringTable[1033] - 1, stringTable[540], -stringTable[78]), 3);
			isOkCancelChange = intent.getBooleanExtra(decodeString(stringTable[385], 977, stringTable[76]), false);
			isDynamicCustomLogoLayout = intent.getBooleanExtra(decodeString(stringTable[76], stringTable[76] | 0x1c8, stringTable[141]), false);

			// A Bitmap is Parcelable, so the logo can be sent directly as an extra and given to
			// topLayout in initLayout.
			nfLogo = (Bitmap) intent.getParcelableExtra(decodeString(stringTable[385] - 1, stringTable[46], stringTable[79]));

			originalKeyPad = intent.getBooleanExtra(decodeString(stringTable[385], 517, stringTable[76]), false);
			NFilterLOG.i(decodeString(-stringTable[1578], 1813, stringTable[33]), decodeString(stringTable[379], stringTable[379] | 0x500, stringTable[603]) + originalKeyPad);
			extraString = StringMisc.fixNull(intent.getStringExtra(decodeString(-stringTable[1084], 1240, stringTable[238])));
			NFilterLOG.i(decodeString(-stringTable[1578], stringTable[307], stringTable[310]), decodeString(-stringTable[1084], 547, -stringTable[78]) + extraString);
			customEditViewLayout = StringMisc.fixNull(intent.getStringExtra(decodeString(-stringTable[844], 206, stringTable[76])));
			serialNumberLayout = StringMisc.fixNull(intent.getStringExtra(decodeString(stringTable[307] + 1, 864, stringTable[310])));

			noSound = intent.getBooleanExtra(decodeString(stringTable[379], 429, -stringTable[838]), false);
			okButtonParam = intent.getStringExtra(decodeString(stringTable[385], 1577, stringTable[540]));
			cancelButtonParam = intent.getStringExtra(decodeString(stringTable[1263] - 1, stringTable[1263] - 1 - 4, stringTable[21]));
			editTextParam = intent.getStringExtra(decodeString(-stringTable[844], 833, stringTable[540]));
			maxKeyPadHeight = intent.getIntExtra(decodeString(stringTable[1149] + 1, 1284, -stringTable[150]), 0);
			marginHeight = intent.getIntExtra(decodeString(stringTable[1149] + 1, 1707, stringTable[30]), 0);
			numPadBackground = intent.getStringExtra(decodeString(stringTable[385] - 1, 1329, stringTable[529]));
			numKeyPadButtonHeight = intent.getIntExtra(decodeString(stringTable[385] - 1, 1238, stringTable[37]), 0);
			numPadSrc = intent.getStringExtra(decodeString(stringTable[307] + 1, 1847, -stringTable[150]));
			// getFloatExtra returns 0.0f when the extra is absent, and that value is still passed
			// on through setNumPadHeight.
			numPadHeight = intent.getFloatExtra(decodeString(stringTable[385] - 1, 311, stringTable[30]), 0.0f);
			NFilterLOG.i(decodeString(-stringTable[1578], 1813, stringTable[33]), decodeString(stringTable[385], 1218, stringTable[529]) + okButtonParam);
			NFilterLOG.i(decodeString(-stringTable[1578], 1813, stringTable[33]), decodeString(stringTable[1263] - 1, 1596, stringTable[310]) + cancelButtonParam);
			NFilterLOG.i(decodeString(-stringTable[1578], 1813, stringTable[33]), decodeString(-stringTable[844], 614, stringTable[529]) + editTextParam);
			NFilterLOG.i(decodeString(-stringTable[1578], 1813, stringTable[33]), decodeString(stringTable[385] - 1, stringTable[1427], stringTable[1427]) + numPadBackground);
			NFilterLOG.i(decodeString(-stringTable[1578], 1813, stringTable[33]), decodeString(stringTable[307] + 1, 173, stringTable[117]) + numPadSrc);
			noPadding = intent.getBooleanExtra(decodeString(stringTable[385] - 1, 1670, -stringTable[838]), false);
			fontAssetPath = intent.getStringExtra(decodeString(stringTable[1263], 421, stringTable[46]));
			customKeypadWidth = intent.getIntExtra(decodeString(stringTable[1263] - 1, 964, stringTable[21]), 0);
			customKeypadLeftMargin = intent.getIntExtra(decodeString(stringTable[1263] - 1, 568, stringTable[839]), 0);
			customKeypadRightMargin = intent.getIntExtra(decodeString(stringTable[1263] - 1, 693, stringTable[141]), 0);
			// Defaults to 16 here, while the field starts at 1; initLayout copies it to topLayout
			// only when it is positive.
			customKeypadGravity = intent.getIntExtra(decodeString(stringTable[1263] - 1, 1758, stringTable[1427]), 16);
			// When false, screens whose width plus height exceed 2080 switch to the larger button
			// configurations below.
			fixedButtonSize = intent.getBooleanExtra(decodeString(stringTable[379], 144, stringTable[30]), true);
			showPopup = intent.getBooleanExtra(decodeString(stringTable[307] + 1, 579, -stringTable[838]), true);
			// The cast is unchecked: the extra must be a HashMap with Integer keys and String
			// values, or a ClassCastException is thrown here or when it is read.
			foregroundImageSet = (HashMap<Integer, String>) intent.getSerializableExtra(decodeString(stringTable[217], cipherSeed | 0x108, stringTable[16]));
			backgroundDrawableName = intent.getStringExtra(decodeString(-stringTable[592], 1068, stringTable[569]));
			replaceButtonDrawableSet = intent.getStringArrayExtra(decodeString(stringTable[307], 948, stringTable[310]));
			deleteButtonDrawableSet = intent.getStringArrayExtra(decodeString(stringTable[1263], 1258, stringTable[1427]));

			// set data
			NFilterViewTO nFilterTO = new NFilterViewTO();
			// Any exception while passing on the binary key is swallowed, which leaves the key
			// unset on the transfer object.
			try {
				if (serverPubKey.length != 0 && serverPubKey != null) {
					nFilterTO.setServerPublickKey(serverPubKey);
				}
			} catch (Exception e) {
			}
			// Exceptions from the string key hand-off are ignored in the same way.
			try {
				if (!serverXmlPubKey.equals("") || serverXmlPubKey != null) {
					nFilterTO.setServerXMLPublickKey(serverXmlPubKey);
				}
			} catch (Exception e) {
			}
			// The field name is converted with the platform default charset, and the OK button
			// turns it back into a String the same way.
			if (fieldNameExtra != null) {
				nFilterTO.setFieldName(fieldNameExtra.getBytes());
			}
			nFilterTO.setPlainNormalData(useSimpleServerCall);
			// Caps input at 13 digits in the ID card mode, otherwise at the box count chosen
			// above.
			if (isIdCardNum) {
				nFilterTO.setMaxLength(13);
			} else {
				nFilterTO.setMaxLength(editViewLayoutCount);
			}
			nFilterTO.setIDCardNum(isIdCardNum);
			// The same run-mode string is passed to displaySizeManager.init in
			// onConfigurationChanged when no custom display size is set.
			nFilterTO.setRunMode(decodeString(-stringTable[384], -stringTable[384] | 0x5b2, stringTable[46]));
			nFilterTO.setMasking(maskingType);
			nFilterTO.setOriginalKeyPad(originalKeyPad);
			nFilterTO.setOkButtonParam(okButtonParam);
			nFilterTO.setCancelButtonParam(cancelButtonParam);
			nFilterTO.setCancelButtonParam(editTextParam);
			nFilterTO.setNumPadSrc(numPadSrc);
			nFilterTO.setNumPadHeight(numPadHeight);
			nFilterTO.setNoPadding(noPadding);
			nFilterTO.setPlainData(plainDataMode);
			nFilterTO.setShowPopup(showPopup);
			// Zero means the caller sent nothing, so these size and background options are only
			// applied when they were actually supplied.
			if (maxKeyPadHeight != 0) {
				nFilterTO.setMaxKeyPadHeight(maxKeyPadHeight);
			}
			if (marginHeight != 0) {
				nFilterTO.setMarginHeight(marginHeight);
			}
			if (numPadBackground != null) {
				nFilterTO.setNumPadBackground(numPadBackground);
			}
			if (numKeyPadButtonHeight != 0) {
				nFilterTO.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
			}
			nFilterTO.setForegroundImageSet(foregroundImageSet);
			nFilterTO.setBackgroundDrawableName(backgroundDrawableName);
			nFilterTO.setReplaceButtonDrawableSet(replaceButtonDrawableSet);
			nFilterTO.setDeleteButtonDrawableSet(deleteButtonDrawableSet);
			nFilterTO.setNoSound(noSound);

			// A custom display size takes priority over a custom keypad width, and the default
			// constructor is used when neither is set.
			if (customDisplaySize) {
				displaySizeManager = new DisplaySizeManager(this, customDisplaySize, displayWidth, displayHeight);
			} else if (customKeypadWidth != 0) {
				displaySizeManager = new DisplaySizeManager(this, customKeypadWidth);
			} else {
				displaySizeManager = new DisplaySizeManager(this);
			}
			// The same release and screen-size test is repeated in both orientation branches of
			// onConfigurationChanged, so changes here usually need to be mirrored there.
			int release = NFilterUtils.getReleaseVersion(android.os.Build.VERSION.SDK_INT);
			// Sum of width and height from displaySizeManager; a sum above 2080 counts as a large
			// panel in the non-fixed button size checks.
			int sumwidthheight = displaySizeManager.getHeight() + displaySizeManager.getWidth();
			if ((release == 3 || release == 4 || release == 5) && (displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[1360], 541, stringTable[79])) || displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[79], 1459, -stringTable[1415])))) {
				displaySizeManager.buttonSizeConfig(3, 4);
				// buttonSizeConfig(3, 4) is always applied first, and (6, 8) replaces it only when
				// button sizes are not fixed and the screen is large.
				if (!fixedButtonSize && sumwidthheight > 2080) {
					displaySizeManager.buttonSizeConfig(6, 8);
				}
			} else if (useHeightGap && displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[357] + 1, 1486, -stringTable[1415]))) {
				displaySizeManager.setButtonSizeHeightGap(7);
				displaySizeManager.buttonSizeConfig(3, 4);
			} else {
				displaySizeManager.buttonSizeConfig(3, 4);
			}
			// The activity passes itself as context, so keypad results can come back through
			// onNFilterClick.
			commonUtil = new NFilterNumUtil(this, packageName, nFilterTO);
			// getResource loads the keypad resources for the current display size; when it returns
			// false, no listeners are added and the initial layout pass below is skipped.
			boolean getResource = commonUtil.getResource(displaySizeManager);
			if (getResource) {
				// Listeners are attached before the first layout so that key presses are delivered
				// as soon as the keypad is shown.
				commonUtil.nFilterAddListener();

				// Brings the container to the front, shows it with a transparent background and
				// makes it non-clickable, then hides its top_layout child.
				View view = findViewById(getResources().getIdentifier(decodeString(stringTable[385] - 1, 293, -stringTable[150]), decodeString(stringTable[379], 1696, stringTable[714]), packageName));
				view.bringToFront();
				view.setVisibility(View.VISIBLE);
				view.setBackgroundColor(Color.TRANSPARENT);
				view.setClickable(false);
				View top_layout = view.findViewById(getResources().getIdentifier(decodeString(stringTable[385] - 1, 1516, stringTable[540]), decodeString(stringTable[379], 1696, stringTable[714]), packageName));
				top_layout.setVisibility(View.GONE);

				// Configuration changes are not called at startup, so this call runs initLayout
				// and the orientation-specific sizing for the current configuration.
				this.onConfigurationChanged(this.getResources().getConfiguration());
			}
		}
	}

	/**
	 * Copies the launch options into topLayout and wires its buttons. The null check makes it run
	 * only once, even though onConfigurationChanged calls it on every rotation.
	 */
	private void initLayout() {
		if (this.topLayout == null) {
			this.topLayout = new NFilterNumTopLayout(this, packageName);
			this.topLayout.title = title;
			// Log output only; the sizes themselves are copied one by one in the lines below.
			NFilterLOG.i(decodeString(-stringTable[1578], 1555, stringTable[839]), decodeString(stringTable[1263], 1165, stringTable[540]) + descSize + decodeString(stringTable[0], stringTable[0] | 0x335, stringTable[839]) + editViewHeight + decodeString(stringTable[0], stringTable[0] | 0x55f, -stringTable[150]) + gravity);
			this.topLayout.descSize = descSize;
			this.topLayout.descType = descType;
			this.topLayout.descSecond = descSecond;
			this.topLayout.descSecondColor = descSecondColor;
			// A second description size of 0 is treated as unset, leaving topLayout's own default.
			if (descSecondSize != 0) {
				this.topLayout.descSecondSize = descSecondSize;
			}
			this.topLayout.editViewSize = editViewSize;
			this.topLayout.editViewHeight = editViewHeight;
			this.topLayout.gravity = gravity;
			this.topLayout.isOkCancelChange = isOkCancelChange;
			this.topLayout.isDynamicCustomLogoLayout = isDynamicCustomLogoLayout;
			this.topLayout.nfLogo = nfLogo;
			NFilterLOG.i(decodeString(-stringTable[1578], 1555, stringTable[839]), decodeString(stringTable[1263] - 1, 133, stringTable[569]) + customEditViewLayout);
			NFilterLOG.i(decodeString(-stringTable[1578], 1555, stringTable[839]), decodeString(stringTable[307] + 1, 787, stringTable[569]) + serialNumberLayout);

			// The serial number layout takes priority over the custom edit view layout when both
			// are given.
			if (serialNumberLayout != null && !serialNumberLayout.equals("")) {
				// The first piece is the layout name and the rest are integers; for example, three
				// pieces "name", "3", "4" give the name and the array {3, 4}. Non-numeric pieces
				// throw NumberFormatException.
				String[] inputSet = serialNumberLayout.split(decodeString(stringTable[14], cipherSeed | 0x605, stringTable[680]));
				this.topLayout.serialNumberEditViewLayoutName = inputSet[0];
				this.topLayout.serialNumberEditViewLayoutCount = editViewLayoutCount;
				// A layout string without a separator gives a zero-length array.
				int[] input = new int[inputSet.length - 1];
				for (int i = 0; i < input.length; i++) {
					input[i] = Integer.parseInt(inputSet[i + 1]);
				}
				this.topLayout.serialNumberEditViewLayoutInput = input;
			} else if (customEditViewLayout != null && !customEditViewLayout.equals("")) {
				this.topLayout.customEditViewLayoutName = customEditViewLayout;
				this.topLayout.customEditViewLayoutCount = editViewLayoutCount;
			}
			this.topLayout.isCustomDisplay = isCustomDisplay;
			this.topLayout.isCustomLogoLayout = isCustomLogoLayout;
			this.topLayout.isIDCardNum = isIdCardNum;
			// Optional colors and parameters are copied only when present, so topLayout keeps its
			// own defaults otherwise.
			if (bgColor != null) {
				this.topLayout.bgColor = bgColor;
			}
			if (descColor != null) {
				this.topLayout.descColor = descColor;
			}
			// customLogoInfo went through fixNull, so it is checked against the empty string
			// instead of null.
			if (!customLogoInfo.equals("")) {
				this.topLayout.customLogoInfo = customLogoInfo;
			}
			if (okButtonParam != null) {
				this.topLayout.okButtonParam = okButtonParam;
			}
			if (cancelButtonParam != null) {
				this.topLayout.cancelButtonParam = cancelButtonParam;
			}
			if (editTextParam != null) {
				this.topLayout.editTextParam = editTextParam;
			}
			// Zero or negative widths and margins are ignored, which leaves topLayout's own values
			// in place.
			if (customKeypadWidth > 0) {
				this.topLayout.customKeypadWidth = customKeypadWidth;
			}
			if (customKeypadLeftMargin > 0) {
				this.topLayout.customKeypadLeftMargin = customKeypadLeftMargin;
			}
			if (customKeypadRightMargin > 0) {
				this.topLayout.customKeypadRightMargin = customKeypadRightMargin;
			}
			if (customKeypadGravity > 0) {
				this.topLayout.customKeypadGravity = customKeypadGravity;
			}

			// All fields must be set before init(), which builds the views from them.
			this.topLayout.focusable = focusable;
			// _tv_desc and the button views used below are only accessed after init().
			this.topLayout.init();

			// One fixed name, compared ignoring case, selects the system default typeface; any
			// other path is loaded from the app's assets.
			if (fontAssetPath != null && !fontAssetPath.equals("")) {
				if (decodeString(stringTable[1263], 1482, -stringTable[78]).equalsIgnoreCase(fontAssetPath)) {
					this.topLayout._tv_desc.setTypeface(Typeface.DEFAULT);
				} else {
					Typeface font = Typeface.createFromAsset(this.getAssets(), fontAssetPath);
					this.topLayout._tv_desc.setTypeface(font);
				}
			}
			// The description text is set after the typeface so that the text is shown in the
			// chosen font.
			this.topLayout._tv_desc.setText(descText);
			// ok,cancel button listener
			this.topLayout._ok_btn.setOnClickListener(new View.OnClickListener() {
				// Byte table read by decodeOkString to build the result keys and log text used by
				// this listener.
				private static final byte[] okStringTable = {111, 104, -90, -13, 1, 8, -11, -8, -9, -7, 1, 5, 4, -12, 4, -16, 9, 1,
						8, -11, -8, 38, -44, 8, 12, -20, -22, 1, 81, -29, -3, 23, 1, 8, -11, -8, -9, -7, 1, -13, 32,
						-31, 8, -11, -8, 39, -32, -22, 16, 62, -29, -3, 23, -7, 1, -3, -3, -3, -3, -3, -3, -3, -3, -3,
						-3, -3, -3, -3, -3, -3, -3, -47, -8, -9, 12, -12, -9, 52, -3, -3, -3, -3, -3, -3, -3, -3, -3,
						-3, -3, -3, -3, -3, -12, 8, -4, 0, -22, 16, 62, -29, -3, 23, 5, -38, -6, -11, 12, -16, 33, -42,
						5, 74, -81, 5, 15, -30, -4, 63, -52, -19, 1, 9, -6, -21, 3, -12, 8, -4, 0, -22, 16, 10, -15, 5,
						-12, 8, 28, -32, -22, 16, 62, -29, -3, 23, -20, 5, -3, -15, 18, 0, -22, 16, 1, 8, -11, -8, 29,
						-36, -6, 2, 9, -14, 21, -39, 1, 1, 8, -11, -8, -9, -7, 1, 5, 4, -12, 4, -16, 9, 69, -29, -3, 23,
						-7, -17, 11, -12, 8, -4, 0, -22, 16};
				private static int okSeed = 129;

				// Returns a result only when at least one digit was entered; with an empty entry
				// the press does nothing.
				@Override
				public void onClick(View v) {
					// Calls the rooting check with false on the way out, matching the true call
					// made in onCreate.
					if (rootingCheck) {
						DroidxRooting rooting = new DroidxRooting(NFilterNum.this);
						rooting.rooting(false);
					}
					// The results are added to the activity's own launch intent, so every extra
					// the caller sent is returned along with the results.
					if (plainLength != 0) {
						intent.putExtra(decodeOkString(-okStringTable[115], -okStringTable[115] - 3, okStringTable[28] - 1), plainData);
						// When the keypad reported plain normal data, the keypad value is also
						// decrypted and returned as a String.
						if (plainNormalData != null) {
							intent.putExtra(decodeOkString(okStringTable[31] + 1, okSeed | 0x12, okStringTable[28] - 1), new String(NFilterUtils.getInstance().decrypt(plainData)));
						}
						NFilterLOG.i(decodeOkString(-okStringTable[161], 97, 46), decodeOkString(okStringTable[31], okStringTable[108] + 1, okStringTable[111] - 1) + plainDataMode);
						// The keypad value is put under the same key again when plainDataMode is
						// off.
						if (!plainDataMode) {
							intent.putExtra(decodeOkString(-okStringTable[115], -okStringTable[115] - 3, okStringTable[28] - 1), plainData);
						}

						// Along with the encrypted value, the result carries the AES value, the
						// digit count, the dummy data and the caller's extra string.
						intent.putExtra(decodeOkString(-okStringTable[41], 120, okStringTable[178]), encData);
						intent.putExtra(decodeOkString(okStringTable[136], okSeed | 0x30, 65), aesEncData);
						NFilterLOG.i(decodeOkString(-okStringTable[161], 97, 46), decodeOkString(okStringTable[136] - 1, okSeed, okStringTable[178]) + encData);
						intent.putExtra(decodeOkString(okStringTable[31] + 1, -okStringTable[4], -okStringTable[4] & 0x50), plainLength);
						intent.putExtra(decodeOkString(okStringTable[156], okSeed | 0xa, okStringTable[178] - 1), dummyData);
						if (fieldName != null) {
							intent.putExtra(decodeOkString(okStringTable[108] + 1, (okStringTable[108] + 1) | 0x5c, ((okStringTable[108] + 1) | 0x5c) & 0x1cf), new String(fieldName));
						}
						intent.putExtra(decodeOkString(35, 48, 84), extraString);
						// -1 is Activity.RESULT_OK.
						setResult(-1, intent);
						NFilterLOG.i(decodeOkString(okStringTable[21] - 1, -okStringTable[4], okStringTable[95]), decodeOkString(okStringTable[21] - 1, -okStringTable[4], okStringTable[95]));
						NFilterLOG.i(decodeOkString(okStringTable[21] - 1, -okStringTable[4], okStringTable[95]), decodeOkString(okStringTable[21] - 1, -okStringTable[4], okStringTable[95]));
						NFilterLOG.i(decodeOkString(okStringTable[21] - 1, -okStringTable[4], okStringTable[95]), decodeOkString(okStringTable[21] - 1, -okStringTable[4], okStringTable[95]));

						NFilterLOG.i(decodeOkString(-okStringTable[161], 97, 46), decodeOkString(okStringTable[95], okStringTable[95] | 0x32, okStringTable[156]));
						NFilterLOG.i(decodeOkString(-okStringTable[161], 97, 46), decodeOkString(okStringTable[136] - 1, 87, okStringTable[178]) + intent.getStringExtra(decodeOkString(-okStringTable[41], 120, okStringTable[178])));
						NFilterLOG.i(decodeOkString(-okStringTable[161], 97, 46), decodeOkString(-okStringTable[26], okStringTable[24], okStringTable[28] - 1) + intent.getStringExtra(decodeOkString(-okStringTable[115], -okStringTable[115] - 3, okStringTable[28] - 1)));
						NFilterLOG.i(decodeOkString(-okStringTable[161], 97, 46), decodeOkString(-okStringTable[25], 160, 80) + intent.getIntExtra(decodeOkString(okStringTable[31] + 1, -okStringTable[4], -okStringTable[4] & 0x50), 0));
						NFilterLOG.i(decodeOkString(okStringTable[21] - 1, -okStringTable[4], okStringTable[95]), decodeOkString(okStringTable[21] - 1, -okStringTable[4], okStringTable[95]));
						NFilterLOG.i(decodeOkString(okStringTable[21] - 1, -okStringTable[4], okStringTable[95]), decodeOkString(okStringTable[21] - 1, -okStringTable[4], okStringTable[95]));
						NFilterLOG.i(decodeOkString(okStringTable[21] - 1, -okStringTable[4], okStringTable[95]), decodeOkString(okStringTable[21] - 1, -okStringTable[4], okStringTable[95]));

						// Pending masking messages are removed so that none runs against views
						// that finish is about to tear down.
						handler.removeMessages(100);
						handler.removeMessages(200);
						finish();

					}
				}

				// Builds a string of 38 - lengthKey bytes: the first byte is first + 32, and each
				// next byte is the previous value minus okStringTable[index] minus 3, reading from
				// index offset + 5 onward. interned results compare by reference.
				private static String decodeOkString(int lengthKey, int offset, int first) {
					int index = offset + 4;
					int value = first + 32;
					byte[] table = okStringTable;
					// For example, lengthKey 35 gives a 3-byte string, which reads okStringTable
					// at offset + 5 and offset + 6.
					int length = 38 - lengthKey;
					byte[] out = new byte[length];
					int pos = 0;
					if (table == null) {
						value = -length + value - 3;
					}
					// The loop returns as soon as pos reaches length, so a length of 1 returns
					// right after writing the first byte.
					while (true) {
						out[pos] = (byte) value;
						if (++pos == length) {
							return new String(out, 0).intern();
						}
						index++;
						// The value is truncated to a byte on each write, so the arithmetic can
						// wrap without any error.
						value = -table[index] + value - 3;
					}
				}
			});

			// Cancelling sets RESULT_CANCELED with 110 under a built key, the same code the back
			// key returns.
			this.topLayout._cancel_btn.setOnClickListener(new View.OnClickListener() {
				// Byte table read below to build the cancel result key.
				private static final byte[] cancelStringTable = {39, 74, 76, -26, 3, -12, 12, -1, -6, 8, 2};
				private static int cancelSeed = 153;

				@Override
				public void onClick(View v) {
					// Pending masking messages are removed first, so none of them fires after the
					// activity starts finishing.
					handler.removeMessages(100);
					handler.removeMessages(200);
					// Uses the launch intent again, so any caller extras are still in the cancel
					// result.
					Intent intent = getIntent();
					// The start value, the length and the first read position of the key are all
					// derived from cancelStringTable[7].
					int first = cancelStringTable[7] + 1;
					byte base = cancelStringTable[7];
					int index = base + 4;
					int pos = -1;
					int value = first * 2 + 67;
					int length = 8 - (base + 1) * 4;
					byte[] table = cancelStringTable;
					byte[] keyBytes = new byte[length];
					int last = length - 1;
					if (table == null) {
						value = -value + last + 1;
					}
					// Each pass writes one byte, then the next value is the previous value minus
					// table[index] plus 1, with index moving forward one step per byte.
					while (true) {
						pos++;
						index++;
						keyBytes[pos] = (byte) value;
						if (pos == last) {
							// The key is complete once the last position is written, and only then
							// is the result set and the activity finished.
							intent.putExtra(new String(keyBytes, 0).intern(), 110);
							setResult(RESULT_CANCELED, intent);
							finish();
							return;
						}
						value = -table[index] + value + 1;
					}
				}
			});
			// The Wi-Fi button is only shown when the caller asked for the Wi-Fi check, and its
			// ids are resolved once and captured by the listener.
			if (wifiCheck) {
				// Both ids are final, so the anonymous listener can capture them and pass them to
				// the alert as strings.
				final int layoutId = getResources().getIdentifier(decodeString(stringTable[385] - 1, 1088, stringTable[37]), decodeString(stringTable[1149], stringTable[1149] | 0x22, stringTable[79]), packageName);
				final int imageId = getResources().getIdentifier(decodeString(stringTable[385] - 1, 739, stringTable[76]), decodeString(stringTable[379], 1696, stringTable[714]), packageName);
				ImageView wifiBtn = (ImageView) findViewById(getResources().getIdentifier(decodeString(stringTable[385] - 1, 922, stringTable[839]), decodeString(stringTable[379], 1696, stringTable[714]), packageName));
				// The button is shown here because the layout may leave it hidden.
				wifiBtn.setVisibility(View.VISIBLE);
				wifiBtn.setOnClickListener(new View.OnClickListener() {
					// Char deltas read by decodeWifiString to build the map keys and values for
					// the Wi-Fi alert.
					private static final short[] encodedChars = {0, -128, -74, -124, -102, 1514, 1499, 1523, 1510, 1505, -3801,
							-2555, 6552, 3584, -17756, 1457, 1494, 1547, 1477, 1585, 17756, -21, -13199, 17636, -265,
							4676, 1523, 1501, 1520, 1519, 1523, 1488, 1522, 1506, 1513, 1555, 1517, 1525, 1516, 1494,
							1558, 1517, 5317, 1516};
					private static int wifiSeed = 123;

					@Override
					public void onClick(View v) {
						// Each click builds a new alert and a new map, so nothing is kept between
						// clicks.
						NFilterAlert nFilterAlert = new NFilterAlert(NFilterNum.this, packageName);
						Map<String, String> map = new HashMap<String, String>();
						map.put(decodeWifiString(54761, 6, 24), layoutId + "");
						map.put(decodeWifiString(54751, 4, 31), imageId + "");
						map.put(decodeWifiString(54753, wifiSeed & 7, 20), decodeWifiString(10837, 14, 4));
						map.put(decodeWifiString(54758, encodedChars[0], encodedChars[0] | 0x25), decodeWifiString(encodedChars[0], encodedChars[0], encodedChars[0] | 0x24));
						map.put(decodeWifiString(54770, 4, -1), decodeWifiString(2157, encodedChars[0], encodedChars[0] | 0x13));
						// wifiCreate receives the layout id and image id as decimal strings
						// together with three fixed entries.
						nFilterAlert.wifiCreate(map);
					}

					// Builds lengthKey + 2 chars: the first char is 54869 - first, and each next
					// char is the previous value minus table[index] plus 1512, with index starting
					// at offset + 6.
					private static String decodeWifiString(int first, int lengthKey, int offset) {
						short[] table = encodedChars;
						int index = offset + 5;
						int pos = 0;
						// For example, lengthKey 4 gives 6 chars, reading six table entries minus
						// one after the first char.
						int length = lengthKey + 2;
						int value = 54869 - first;
						char[] out = new char[length];
						int last = length - 1;
						if (table == null) {
							value = -value + last + 1512;
						}
						// The char cast keeps the low 16 bits, so intermediate values outside the
						// char range wrap.
						while (true) {
							out[pos] = (char) value;
							if (pos == last) {
								return new String(out).intern();
							}
							index++;
							short delta = table[index];
							pos++;
							value = -delta + value + 1512;
						}
					}
				});
			}
			// leftAligned is checked first, so setting both flags aligns left; with neither flag
			// set, topLayout's own values are kept.
			if (leftAligned) {
				this.topLayout.leftField = true;
				this.topLayout.rightField = false;
			} else if (rightAligned) {
				this.topLayout.leftField = false;
				this.topLayout.rightField = true;
			}
		}
	}

	/**
	 * Invalidating the decor view before the base call forces a redraw whenever the activity
	 * returns to the foreground.
	 */
	@Override
	protected void onResume() {
		this.getWindow().getDecorView().invalidate();
		super.onResume();
	}

	/**
	 * Callback from the keypad on every key press: it stores the latest values, decrypts the
	 * digits when plainData is non-null, builds the masked display text, spreads it over the edit
	 * views, and schedules the delayed masking messages.
	 */
	@Override
	public void onNFilterClick(NFilterTO nFilterTO) {
		// These fields are overwritten on every press, so the OK button always returns the latest
		// state.
		plainLength = nFilterTO.getPlainLength();
		plainData = nFilterTO.getPlainData();
		plainNormalData = nFilterTO.getPlainNormalData();
		deleting = nFilterTO.isDeleting();
		fieldName = nFilterTO.getFieldName();
		aesEncData = nFilterTO.getAESEncData();
		// The text is built up with += in loops; each bullet is U+2022.
		String displayText = "";
		byte[] converting;
		// Without plain data, the display is only plainLength bullets and no decryption takes
		// place.
		if (plainData == null) {
			for (int i = 0; i < plainLength; i++) {
				displayText += Character.toString('\u2022');
			}
			converting = null;
		} else {
			// Messages from the previous press are removed before new ones are queued, so only the
			// newest digit is masked on time.
			handler.removeMessages(100);
			handler.removeMessages(200);
			// converting holds the decrypted digits and is zeroed at the end of this method.
			converting = NFilterUtils.getInstance().nSaferDecryptWithBase64(plainData);
			dummyData = nFilterTO.getDummyData();

			// The first branch handles typing when masking is not type 2; type 2 or a deletion
			// falls through to the branches further down.
			if (maskingType != 2 && !deleting) {
				// Type 0 shows every digit as typed.
				if (maskingType == 0) { // non-masking
					displayText = new String(converting);
				} else if (maskingType == 4) {
					// The loop adds characters only from index 6 on, so the six leading digits are
					// not added twice.
					if (plainLength > 7) {
						displayText = new String(converting, 0, 6);
						for (int i = 0; i < plainLength; i++) {
							if (i > 5) {
								displayText += (i == plainLength - 1 ? new String(converting, plainLength - 1, 1) : Character.toString('\u2022'));
							}
						}
					} else {
						displayText = new String(converting);
					}
				} else if (maskingType == 5) {
					if (plainLength >= 7) {
						displayText = new String(converting, 0, 6) + decodeString(stringTable[65], 1624, stringTable[680]);
						for (int i = 0; i < plainLength; i++) {
							if (i > 5) {
								displayText += (i == plainLength - 1 ? new String(converting, plainLength - 1, 1) : Character.toString('\u2022'));
							}
						}
					} else {
						displayText = new String(converting);
					}
				} else if (plainLength == 1) {
					displayText = "" + new String(converting);
				} else if (maskingType == 0) {
					displayText = "" + new String(converting, plainLength - 1, 1);
				} else if (maskingType == 1) {
					for (int i = 0; i < plainLength; i++) {
						displayText += (i == plainLength - 1 ? new String(converting, plainLength - 1, 1) : Character.toString('\u2022'));
					}
				}
			} else if ((maskingType != 4 || !deleting) && (maskingType != 5 || !deleting)) {
				for (int i = 0; i < plainLength; i++) {
					displayText += Character.toString('\u2022');
				}
			} else if (plainLength >= 7) {
				displayText = maskingType == 5
						? new String(converting, 0, 6) + decodeString(stringTable[65], 1624, stringTable[680])
						: new String(converting, 0, 6);
				for (int i = 0; i < plainLength; i++) {
					if (i > 5) {
						displayText += Character.toString('\u2022');
					}
				}
			} else {
				// A deletion with fewer than 7 digits under type 4 or 5 shows all the remaining
				// digits.
				displayText = new String(converting);
			}
		}
		// The encrypted value is taken on every press, even when the display was built from
		// bullets only.
		encData = nFilterTO.getEncData();

		// The custom layouts get one character per box; splitInput returns editViewLayoutCount
		// entries, so the customEditText array must have at least that many views.
		if (serialNumberLayout != null && !serialNumberLayout.equals("")) {
			// An empty type string selects the one-character-per-box path in splitInput.
			String[] result = splitInput(displayText, "", editViewLayoutCount);
			for (int i = 0; i < result.length; i++) {
				topLayout.customEditText[i].setText(result[i]);
			}
		} else if (customEditViewLayout != null && !customEditViewLayout.equals("")) {
			String[] result = splitInput(displayText, "", editViewLayoutCount);
			for (int i = 0; i < result.length; i++) {
				topLayout.customEditText[i].setText(result[i]);
			}
		} else if (isIdCardNum) {
			// The type string passed here is the same one splitInput tests for, so it takes the
			// two-part branch.
			String[] parsing = splitInput(displayText, decodeString(stringTable[379], 1833, stringTable[79]), 2);
			topLayout._editText.setText(parsing[0]);
			topLayout._editText2.setText(parsing[1]);
			// The first field is active while the second part is still empty; once it holds six
			// characters, focus moves to the second field.
			if (parsing[1] == "") {
				if (focusable) {
					topLayout._editText.requestFocus();
					topLayout._editText.setClickable(false);
				}
				// Reaching six characters moves the cursor to the second field, so the next digit
				// is shown there.
				if (parsing[0].length() == 6) {
					topLayout._editText2.requestFocus();
				}
				topLayout._editText.setSelection(parsing[0].length());
			} else {
				if (focusable) {
					topLayout._editText2.requestFocus();
					topLayout._editText2.setClickable(false);
				}
				if (parsing[1].length() == 0) {
					topLayout._editText.requestFocus();
				}
				topLayout._editText2.setSelection(parsing[1].length());
			}
			// Message 100 masks the first field 2 seconds later, unless masking is off.
			if (plainLength != 0 && maskingType != 0) {
				handler.sendEmptyMessageDelayed(100, 2000);
			}

			// More than 7 digits means the second field holds at least two digits, so message 200
			// masks its newest one.
			if (plainLength > 7 && maskingType != 0) {
				handler.sendEmptyMessageDelayed(200, 2000);
			}
		} else {
			topLayout._editText.setText(displayText);
			// Under type 5 the separator makes the text longer than the digit count, so the caret
			// is placed from plainLength instead of the text length; exactly 7 digits falls
			// through to the generic case.
			if (maskingType == 5 && plainLength < 7) {
				topLayout._editText.setSelection(plainLength);
			} else if (maskingType == 5 && plainLength > 7) {
				topLayout._editText.setSelection(plainLength + 1);
				handler.sendEmptyMessageDelayed(100, 2000);
			} else {
				topLayout._editText.setSelection(displayText.length());
				if (displayText.length() > 0) {
					handler.sendEmptyMessageDelayed(100, 2000);
				}
			}
		}

		// wipe the decrypted input
		if (converting != null) {
			// The decrypted bytes are zeroed once the views are updated, so the array does not
			// keep the digits after the call.
			for (int i = 0; i < converting.length; i++) {
				converting[i] = 0x00;
			}
		}
	}

	/**
	 * Splits the display text either into two parts at index 6 or into count single characters,
	 * padding missing positions with empty strings.
	 */
	private static String[] splitInput(String input, String type, int count) {
		int length = input.length();
		String[] splitedInput = null;
		// Only the one type string used for the ID card display picks the two-part split; any
		// other type, including an empty string, splits per character.
		if (type.equals(decodeString(stringTable[379], 1833, stringTable[79]))) {
			splitedInput = new String[2];

			// Up to six characters stay in the first part with an empty second part; for example,
			// "1234567" gives "123456" and "7".
			if (length <= 6) {
				splitedInput[0] = input;
				splitedInput[1] = "";
			} else {
				splitedInput[0] = input.substring(0, 6);
				splitedInput[1] = input.substring(6);
			}
		} else {
			// Positions past the end of the input become empty strings, so callers always receive
			// exactly count entries.
			splitedInput = new String[count];
			for (int i = 0; i < count; i++) {
				// substring throws StringIndexOutOfBoundsException past the end of the input, and
				// that exception is used to detect the missing positions.
				try {
					splitedInput[i] = input.substring(i, i + 1);
				} catch (StringIndexOutOfBoundsException e) {
					splitedInput[i] = "";
				}
			}
		}
		// Input longer than count is cut at count characters on this path.
		return splitedInput;
	}

	// orientation change listener
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Called by the system on rotation and by onCreate for the first layout. It creates
		// topLayout if needed, resets the height gap and display metrics, applies
		// orientation-specific button sizes and layouts, and then reloads the keypad resources for
		// the new size.
		NFilterLOG.i(decodeString(-stringTable[1578], 1804, stringTable[33]), decodeString(stringTable[385], 1434, stringTable[0]) + newConfig.orientation);
		// initLayout must run before the orientation branches, which call methods on topLayout.
		initLayout();
		// The height gap is reset on every change, so only small screens with useHeightGap keep a
		// gap of 7.
		if (useHeightGap && displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[357] + 1, 1486, -stringTable[1415]))) {
			displaySizeManager.setButtonSizeHeightGap(7);
		} else {
			displaySizeManager.setButtonSizeHeightGap(0);
		}
		// A custom display size passes an empty run mode together with the orientation; otherwise
		// the same run mode used in onCreate is passed.
		if (customDisplaySize) {
			displaySizeManager.init("", newConfig.orientation);
		} else {
			displaySizeManager.init(decodeString(-stringTable[384], -stringTable[384] | 0x5b2, stringTable[46]));
		}
		// Only landscape and portrait are handled; for any other orientation value, no layout
		// change or resource reload takes place.
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE: {
			// The release value is recomputed here and only logged before the screen-size test.
			int release = NFilterUtils.getReleaseVersion(android.os.Build.VERSION.SDK_INT);
			int sumwidthheight = displaySizeManager.getHeight() + displaySizeManager.getWidth();
			NFilterLOG.i(decodeString(-stringTable[1578], 1203, stringTable[12]), decodeString(stringTable[1575], 405, -stringTable[116]) + release);
			// The same release and screen-size test as in onCreate; matching screens choose
			// between the full-screen and the decor-sized layouts.
			if ((release == 3 || release == 4 || release == 5) && (displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[1360], 541, stringTable[79])) || displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[79], 1459, -stringTable[1415])))) {
				// The full-screen landscape layout starts from (3, 4), or (6, 12) on large panels
				// when button sizes are not fixed.
				if (xlargeFullScreen) {
					displaySizeManager.buttonSizeConfig(3, 4);
					if (!fixedButtonSize && sumwidthheight > 2080) {
						displaySizeManager.buttonSizeConfig(6, 12);
					}
					// topLayout receives the button height computed by the configuration just
					// applied.
					topLayout.xlargeFullScreenOrientationLandscape(displaySizeManager.getBtnHeight());
				} else {
					// The non-full-screen path uses (3, 8), or (6, 16) on large panels.
					displaySizeManager.buttonSizeConfig(3, 8);
					if (!fixedButtonSize && sumwidthheight > 2080) {
						displaySizeManager.buttonSizeConfig(6, 16);
					}
					// Two layouts are hidden while layoutView is resized to fill the window.
					layoutView = findViewById(getResources().getIdentifier(decodeString(stringTable[385] - 1, 671, stringTable[310]), decodeString(stringTable[379], 1696, stringTable[714]), packageName));
					View hiddenLayout = findViewById(getResources().getIdentifier(decodeString(stringTable[385] - 1, 1730, stringTable[569]), decodeString(stringTable[379], 1696, stringTable[714]), packageName));
					hiddenLayout.setVisibility(View.INVISIBLE);
					View top_layout = findViewById(getResources().getIdentifier(decodeString(stringTable[385] - 1, 293, -stringTable[150]), decodeString(stringTable[379], 1696, stringTable[714]), packageName));
					top_layout.setVisibility(View.INVISIBLE);

					// The resize is posted because the decor view only has its final width and
					// height after the next layout pass; reading them right away can give stale
					// sizes.
					layoutView.post(new Runnable() {
						@Override
						public void run() {
							// LayoutParams are changed in place, and requestLayout applies them
							// before the view is shown again.
							LayoutParams param = layoutView.getLayoutParams();
							param.height = getWindow().getDecorView().getHeight();
							param.width = getWindow().getDecorView().getWidth();
							layoutView.requestLayout();
							layoutView.setVisibility(View.VISIBLE);
						}
					});

				}
			} else if (displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[357] + 1, 1486, -stringTable[1415]))) {
				topLayout.normalOrientationLandscape();
				topLayout.smallOrientationLandscape();
			} else {
				topLayout.normalOrientationLandscape();
			}

			// Resources are reloaded after every landscape layout, so keypad button images match
			// the new sizes.
			commonUtil.getResource(displaySizeManager);
			break;
		}
		// The portrait branch matches the landscape one, except that the full-screen path starts
		// at (3, 6) and the posted Runnable does not change visibility.
		case Configuration.ORIENTATION_PORTRAIT: {
			int release = NFilterUtils.getReleaseVersion(android.os.Build.VERSION.SDK_INT);
			int sumwidthheight = displaySizeManager.getHeight() + displaySizeManager.getWidth();
			NFilterLOG.i(decodeString(-stringTable[1578], 1203, stringTable[12]), decodeString(stringTable[1575], 405, -stringTable[116]) + release);
			if ((release == 3 || release == 4 || release == 5) && (displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[1360], 541, stringTable[79])) || displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[79], 1459, -stringTable[1415])))) {
				if (xlargeFullScreen) {
					// For example, a large screen in full-screen mode with non-fixed buttons and
					// width plus height of 2400 ends at (6, 12), because the second call replaces
					// the first.
					displaySizeManager.buttonSizeConfig(3, 6);
					if (!fixedButtonSize && sumwidthheight > 2080) {
						displaySizeManager.buttonSizeConfig(6, 12);
					}
					topLayout.xlargeFullScreenOrientationPortait(displaySizeManager.getBtnHeight());
				} else {
					displaySizeManager.buttonSizeConfig(3, 8);
					if (!fixedButtonSize && sumwidthheight > 2080) {
						displaySizeManager.buttonSizeConfig(6, 16);
					}

					layoutView = findViewById(getResources().getIdentifier(decodeString(stringTable[385] - 1, 671, stringTable[310]), decodeString(stringTable[379], 1696, stringTable[714]), packageName));
					View hiddenLayout = findViewById(getResources().getIdentifier(decodeString(stringTable[385] - 1, 1730, stringTable[569]), decodeString(stringTable[379], 1696, stringTable[714]), packageName));
					hiddenLayout.setVisibility(View.INVISIBLE);
					View top_layout = findViewById(getResources().getIdentifier(decodeString(stringTable[385] - 1, 293, -stringTable[150]), decodeString(stringTable[379], 1696, stringTable[714]), packageName));
					top_layout.setVisibility(View.INVISIBLE);

					// Here the posted Runnable only resizes layoutView, and its visibility is left
					// unchanged.
					layoutView.post(new Runnable() {
						@Override
						public void run() {
							LayoutParams param = layoutView.getLayoutParams();
							param.height = getWindow().getDecorView().getHeight();
							param.width = getWindow().getDecorView().getWidth();
							layoutView.requestLayout();
						}
					});
				}
			} else {
				// A matching screen size at 160 dpi gets the small portrait layout, and every
				// other screen gets the normal one.
				if (displaySizeManager.getScreenlayoutSize().equals(decodeString(-stringTable[1578], 1153, stringTable[79])) && displaySizeManager.getDensityDpi() == 160) {
					topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());
				} else {
					topLayout.normalOrientationPortait(displaySizeManager.getBtnHeight());
				}
			}
			// Small screens get the small portrait layout on top of whichever branch ran above.
			if (displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[357] + 1, 1486, -stringTable[1415]))) {
				topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());
			}

			// Resources are reloaded after the portrait layout, as in landscape.
			commonUtil.getResource(displaySizeManager);

			break;
		}
		}
		// The base implementation is called last, after the layout changes.
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Shifts each code point of the first len bytes up by i + 134, where i is the position; for
	 * example, code point 65 at position 0 becomes 199. The bytes are decoded with the platform
	 * default charset, so len must not exceed the character count.
	 */
	public String ReplaceEncrypt(int len, byte[] val) {
		int val2 = 0;
		String encData = "";
		for (int i = 0; i < len; i++) {
			// The String is rebuilt on every pass; only the code point at i is used.
			val2 = new String(val, 0, len).codePointAt(i);
			val2 = val2 + (i + 5 + 129);
			encData += Character.toChars(val2)[0];
		}
		return encData;
	}

	/**
	 * Reverses ReplaceEncrypt for plainLength characters: it subtracts i + 134 at each position,
	 * working backwards, then reverses the collected string to restore the order.
	 */
	public String ReplaceDecrypt(byte[] rdata) {
		int val = 0;
		String decData = "";
		// Reads plainLength from the field, so it has to match the length of the encoded data.
		for (int i = plainLength - 1; i >= 0; i--) {
			val = new String(rdata).codePointAt(i);
			val = val - (i + 5 + 129);
			decData += Character.toChars(val)[0];
		}
		// Characters were collected from last to first, so reversing puts them back in input
		// order.
		StringBuffer buffer = new StringBuffer(decData);
		String finalData = new String(buffer.reverse());
		return finalData;
	}

	/**
	 * Reads a stored flag; when it is true, asks the connectivity helper for alert content and
	 * shows an alert when content comes back.
	 */
	public void checkWiFi(boolean dataBaseExist) {
		boolean notSecured;
		NFilterDataBase dataBase = null;
		// Reading the stored flag may throw; in that case the caller's dataBaseExist value decides
		// the result.
		try {
			dataBase = new NFilterDataBase(this);
			notSecured = dataBase.getFileValue();
			NFilterLOG.i(decodeString(-stringTable[1578], 1645, stringTable[839]), decodeString(stringTable[217], stringTable[217] | 0xa9, stringTable[540]) + notSecured);
		} catch (Exception e) {
			NFilterLOG.i(decodeString(-stringTable[1578], 1645, stringTable[839]), decodeString(stringTable[839], 463, stringTable[17]));
			// When the caller says the store exists, a failed read counts as true and true is
			// written back.
			if (dataBaseExist) {
				notSecured = true;
				dataBase.setFileValue(true);
				NFilterLOG.i(decodeString(-stringTable[1578], 1645, stringTable[839]), decodeString(stringTable[217], stringTable[217] | 0x211, stringTable[37]) + true);
			} else {
				notSecured = false;
				NFilterLOG.i(decodeString(-stringTable[1578], 1645, stringTable[839]), decodeString(stringTable[217], 715, stringTable[141]) + false);
			}
		}
		NFilterLOG.i(decodeString(-stringTable[1578], 1645, stringTable[839]), decodeString(stringTable[217], 845, stringTable[540]) + notSecured);
		// Only a true flag opens the alert, and a null map from the connectivity helper shows
		// nothing.
		if (notSecured) { // if value is true then popup open
			NFilterConnectivityManager connectivityManager = new NFilterConnectivityManager();
			Map<String, String> map = connectivityManager.wifiConnectivity(this);
			if (map != null) {
				NFilterAlert alert = new NFilterAlert(this, "");
				alert.defaultCreate(map);
			}
		}
	}

	/**
	 * Sets the app default locale and the base context resources to the language code str, so
	 * resources loaded afterwards use that language.
	 */
	public void setLocale(String str) {
		// Locale(String) treats the whole string as a language code; a null str makes the
		// constructor throw.
		Locale locale = new Locale(str);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// Changes the base context's resources in place with a fresh Configuration holding only
		// the locale.
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * Hands the view tree to RecycleUtils.recursiveRecycle and then drops the references to
	 * helpers, the layout and the handler.
	 */
	@Override
	protected void onDestroy() {
		RecycleUtils.recursiveRecycle(this.getWindow().getDecorView());
		// The references are cleared after recycling because recursiveRecycle still walks the
		// views they belong to.
		displaySizeManager = null;
		topLayout = null;
		commonUtil = null;
		handler = null;
		super.onDestroy();
	}

	/**
	 * Every exit path goes through here: pending masking messages are removed and
	 * NFilter.initalize is called before the base finish.
	 */
	@Override
	public void finish() {
		handler.removeMessages(100);
		handler.removeMessages(200);
		// Runs on both OK and cancel, since both listeners call finish.
		NFilter.initalize();
		super.finish();
	}

	/**
	 * The back key returns RESULT_CANCELED with 110 under a key, the same code the cancel button
	 * uses.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = getIntent();
		// The launch intent is reused, so caller extras come back in the cancel result too.
		intent.putExtra(decodeString(-stringTable[150], 300, stringTable[46]), 110);
		setResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}

	/**
	 * The KeyListener methods below keep no key state.
	 */
	@Override
	public void clearMetaKeyState(View arg0, Editable arg1, int arg2) {
	}

	/**
	 * 0 is InputType.TYPE_NULL, meaning no text input type is requested.
	 */
	@Override
	public int getInputType() {
		return 0;
	}

	/**
	 * Returning true from these handlers reports every key event as handled.
	 */
	@Override
	public boolean onKeyDown(View arg0, Editable arg1, int arg2, KeyEvent arg3) {
		return true;
	}

	@Override
	public boolean onKeyOther(View arg0, Editable arg1, KeyEvent arg2) {
		return true;
	}

	@Override
	public boolean onKeyUp(View arg0, Editable arg1, int arg2, KeyEvent arg3) {
		return true;
	}

	/**
	 * Delta table read by decodeString: each entry is added to the running byte value, and calls
	 * pick their starting point with the offset argument.
	 */
	private static final byte[] stringTable = {0, -128, -74, -124, -102, 2, -12, -13, 21, 10, -4, 1, 20, -2, 6, -33, 22, 15, -5,
			-2, -30, 33, 20, -11, 21, 1, 4, -2, 1, -30, 38, -5, -27, 40, -5, 12, -76, 29, 3, -5, 38, 6, 11, -12, 16,
			-33, 42, -5, -5, 38, 6, 11, -12, 16, -33, 10, -5, -11, 16, 7, -14, 16, -31, 40, -16, 13, 0, -3, 11, -29, 29,
			23, 22, 15, -5, -20, 36, 8, -43, 44, 9, -4, -7, -28, 54, -18, 5, 14, 7, -8, 9, 2, -75, 29, 21, 1, 4, -2, 1,
			1, -3, 23, -6, -12, 6, 6, 14, -14, 24, -10, 14, 8, -1, -8, 11, 8, -39, 32, 22, -16, -4, 12, -5, -4, 18, 10,
			-5, -11, 24, -2, 4, -14, 20, -12, 20, -10, 12, 9, -18, 16, -8, 27, -7, 9, 2, -9, 20, -8, 5, 8, -35, 32, 7,
			1, 4, 15, -2, 5, -2, 3, 2, 6, 5, 2, -29, 19, 18, -10, 3, 12, -31, 24, 20, -8, 1, -15, 19, 18, -10, 3, 12, 8,
			4, -28, 20, 6, 3, 8, 8, -4, 4, 17, -13, -13, 21, 1, 15, 2, -7, 12, -9, 21, 1, -15, 4, 13, -4, -5, 38, 6, 11,
			-12, 16, -33, 42, -5, -74, 70, 8, 0, 1, 11, -17, 21, -32, 38, -62, 4, 4, 17, -13, -13, 21, 1, 15, 2, -7,
			-30, 47, 0, 6, 6, -79, 29, 3, -23, -11, 0, 6, -33, 44, -10, 4, 13, -4, 2, 1, 16, -8, 5, 10, -39, 54, 2, 3,
			-2, 2, -27, 20, 20, -14, 15, -74, 33, -27, -1, -38, 54, 2, 3, -2, 2, -27, 20, 20, -14, 15, 21, 1, 4, -2, 1,
			-19, 21, -2, 19, -9, -5, 38, 6, 11, -12, 16, -33, 42, -5, -74, 82, 2, -23, 30, 4, -23, 22, -1, 21, -76, 4,
			6, -9, 1, 14, -4, -29, 44, -10, 4, 13, -4, 5, 20, -8, 16, -10, 14, 8, -5, -4, 10, 18, -4, -12, 18, 5, -14,
			24, -2, 4, 10, 2, -6, 23, -19, 15, 1, -8, -25, 50, -6, 3, 10, -13, 18, -10, 3, 12, -3, -9, 14, 3, 4, 4, -2,
			23, -6, 11, 4, 8, -81, 73, 12, 9, -4, -7, -65, 79, -8, 27, -7, 9, 2, -40, -2, -8, 20, -8, 1, 21, 1, 4, -2,
			1, -38, 40, 13, 0, -1, -8, 27, 21, 1, 4, -2, 1, 2, 6, -5, 11, 2, -40, 47, 2, -5, 6, 1, 17, 0, -14, 22, -8,
			9, 2, -40, 40, -4, 16, -4, 1, 2, -57, 30, 47, 2, -5, 6, 1, 17, 0, -14, 22, -8, 9, 2, -75, 81, -6, 21, -49,
			47, 2, -5, 6, 1, -59, -6, 29, 3, 8, -33, 47, 0, 6, 6, -79, 29, 3, -23, 18, -12, 74, 14, -14, 24, -10, 14, 8,
			-86, 33, 3, 3, -27, -4, 4, 17, -43, 38, -1, 10, -5, 13, -33, 38, -6, 1, 5, 8, -10, 14, -30, 29, 23, -38, 20,
			6, -65, 33, 3, 3, 3, 3, 3, 3, -27, 10, -5, -26, 20, 6, -31, 34, 5, 11, -1, 14, 0, 9, -4, -7, 13, -29, 37,
			-2, 3, 2, 6, 5, 2, -29, 19, 18, -10, 3, 12, -31, 24, 20, -8, 1, -15, 19, 18, -10, 3, 12, 8, -80, 29, 3, -9,
			26, -42, 29, 23, -38, 20, 6, -25, 32, 7, 1, 4, 15, -9, 21, -5, 1, 8, -4, -8, 14, -5, -4, -66, 29, 4, 10, -4,
			18, -12, -3, 8, 17, -14, 25, -19, 4, 13, -4, -3, 23, -11, 18, 7, -1, 10, -5, -31, 29, 23, -38, 20, 6, -31,
			54, 2, 3, -2, 2, -35, 32, 7, 1, 4, 15, -1, -38, 54, 2, 3, -2, 2, -27, 20, 20, -14, 15, -74, 33, -27, -5, 38,
			6, 11, -12, 16, -44, 40, -4, 20, -79, 82, 6, -6, -1, 12, 9, -16, 22, -8, 9, 2, -27, 34, 6, 5, -16, 11, 14,
			13, -44, 49, 0, -3, -2, 23, -85, 29, 4, 17, -13, -13, 25, 20, -18, -66, 33, 3, 3, -27, 4, 6, -2, -9, 14, 13,
			-29, 37, -2, 3, 2, 6, 5, 2, -47, 48, 14, -50, 36, 12, 8, -7, 14, 8, -86, 29, 3, 13, -29, 37, -2, 3, 2, 6, 5,
			2, -29, 19, 18, -10, 3, 12, -24, 29, -9, 14, 3, -22, 19, 18, -10, 3, 12, 8, -80, 29, 3, 4, 17, -13, -29, 47,
			0, 6, 6, -5, 6, 6, 11, -12, 16, -16, 8, 8, -5, 14, 6, -5, -5, 16, -8, 27, -7, 9, 2, 2, 5, 11, -1, 14, 0, 9,
			-4, -7, -2, 8, 17, -14, 25, -19, 4, 13, -4, -3, 18, -10, 15, -5, -5, 38, 6, 11, -12, 16, -33, 42, -5, -74,
			82, 2, -40, 50, -10, -1, 22, -12, 21, 1, 4, -2, 1, -34, 32, 7, 1, 4, 15, -9, 26, -41, 28, 12, -4, 16, -9,
			-69, 29, 21, 1, 4, -2, 1, 2, 6, -5, 11, -32, 24, 27, -7, 9, 2, 4, 17, -13, -13, 21, 1, 15, 2, -7, -30, 47,
			0, 6, 6, -1, -37, 33, 16, -8, 5, 10, -38, 40, -4, 16, -4, 1, 21, 1, 4, -2, 1, 1, -3, 23, -6, -12, 6, 22,
			-11, -2, 19, -9, -10, 14, -1, -8, 5, 5, -3, 8, 17, -14, 25, -19, 4, 13, -4, -3, 23, -11, 18, 4, 17, -13,
			-13, 25, 20, -18, -5, -4, 18, 10, -5, -11, 18, -6, 18, 6, -5, 6, -4, -9, 23, -11, 18, 3, -8, 8, -4, -5, 6,
			6, 11, -12, 16, -16, 18, 10, -5, -11, 16, -8, 27, -7, 9, 2, 4, 8, -81, 73, 12, 9, -4, -7, -65, 80, -9, 26,
			-41, 28, 12, -4, 16, -9, -69, 29, -11, 16, -6, -5, 14, -27, 42, -5, -8, 6, 16, -42, 34, 8, 14, -27, 22, -1,
			21, 6, 6, -4, -12, 14, 14, 12, -13, -66, 21, 11, 3, 2, 8, 14, -29, 20, 22, -1, -33, 20, 20, -14, 15, 18,
			-12, 72, 2, 8, 14, -27, 22, -1, 21, -44, 32, 7, 1, 4, 15, -81, 33, 3, 3, -27, 4, 17, -13, -13, 21, 1, 15, 2,
			-7, -14, 25, 20, -18, -11, 16, -6, -5, 14, -27, 42, -5, -8, 6, 16, -42, 34, 8, 14, -27, 22, -1, 21, -84, 33,
			3, -27, 5, -2, 3, 2, 6, 5, 2, -29, 19, 18, -10, 3, 12, -24, 29, -9, 14, 3, -22, 19, 18, -10, 3, 12, 8, -5,
			-4, 8, 8, -5, 14, 6, -5, -5, 22, 0, 3, 8, -4, 4, 17, -43, 38, -1, 10, -5, -65, 29, 3, 6, 6, -4, -12, 14, 14,
			12, -13, -66, 11, -4, 2, 76, 13, -25, 21, -32, 38, -61, -6, 29, 3, 21, 1, 4, -2, 1, 1, -3, 23, -6, -12, 6,
			17, -6, 1, 4, 15, -4, -9, 20, -8, 5, 8, -5, -4, 18, 10, -5, -11, 15, -3, 23, -6, -12, 6, -2, 20, -12, 20,
			-10, 12, 9, 2, 8, 14, -27, 22, -1, 21, -44, 32, 7, 1, 4, 15, 22, 15, -5, -20, 36, 8, -43, 44, 9, -4, -7,
			-28, 54, -18, 5, 14, 7, -8, 9, 2, -75, 81, 10, -6, 3, 2, 8, 14, -29, 20, 22, -1, -33, 20, 20, -14, 15, -74,
			33, -27, 6, 6, -4, -12, 14, 14, 12, -13, -66, 11, 68, 13, -25, 21, -32, 38, -61, -6, 29, 3, -8, 10, 11, -4,
			2, 4, 8, -2, -10, 15, -5, 21, 1, 4, -2, 1, 1, -3, 23, -6, -12, 6, 11, -4, 4, 17, -4, -9, 20, -8, 5, 8, 7,
			-1, -81, 29, 3, -23, -9, -8, 20, -8, 1, 4, 17, -13, 21, 1, 4, -2, 1, -38, 40, 13, 0, -1, -8, 27, -35, 25,
			20, -18, 6, -6, 1, 5, 8, -10, 14, -30, 29, 23, -38, 20, 6, 4, 17, -13, -29, 47, 0, 6, 6, -79, 29, 3, -23,
			56, -8, -10, 15, -1, -3, -29, 53, 1, 4, -2, 1, -30, 38, -5, 11, -32, 24, 27, -7, 9, 2, 4, 17, -13, -12, 40,
			-6, -8, 3, 53, -37, 38, 6, 11, -12, 16, -43, 32, 22, -16, -28, 34, 21, -11, -66, 40, 54, -18, 5, 14, 7, -8,
			9, 2, -45, 3, 3, 3, 3, 3, 3, 3, 13, -34, 36, -25, 31, 9, -4, -7, 4, 17, -13, 6, 12, 2, 9, 6, -9, 1, 14, -4,
			-8, 14, -5, -4, -14, 16, 4, -7, 9, 2, -75, 33, 3, 3, 13, -45, 53, 1, 4, -2, 1, -30, 38, -5, 11, -32, 24, 27,
			-7, 9, 2, -81, 29, 12, 6, -10, 5, 14, 0, 9, -4, -7, -2, 8, 17, -14, 25, -19, 4, 13, -4, -3, 18, -10, 15, -5,
			-3, 23, -11, 18, -11, 16, 7, -14, 16, -31, 40, -16, 13, 0, -3, 11, -29, 29, 23, -33, 0, -3, -1, -8, 11, 8,
			-29, 36, 6, -2, -9, 14, -37, 32, 22, -16, 8, -33, 47, 0, 6, 6, 10, -5, -26, 20, 6, -25, 32, 7, 1, 4, 15, 1,
			16, -8, 5, 10, -4, 2, -5, -4, 18, 10, -5, -11, 5, 5, 20, -8, 16, -10, 14, 8, 3, -23, 86, -11, 18, -46, 47,
			2, 9, -12, 12, 9, -27, 22, -1, 21, -76, -5, 79, -8, 27, -7, 9, 2, -40, -2, -33, 12, -6, 29, 3, -6, 1, 4, 15,
			-43, 38, -1, 10, -5, 6, 6, -4, -12, 14, 14, 12, -13, -66, 20, 12, 3, -9, 21, -5, 1, 8, -4, -68, 29, 3, -23,
			2, 8, 14, -27, 22, -1, 21, -33, 25, 20, -18, 2, 8, 14, -27, 22, -1, 21, -40, 24, 27, -7, 9, 2, 3, 3, 40, 6,
			5, 5, 8, -46, 3, 3, -8, 27, -7, 9, 2, -40, -2, -33, 29, 3, 2, -12, -13, 21, 10, -4, 1, 20, -2, 6, -33, 22,
			15, -5, -66, 33, -27, -6, 1, 4, 15, -43, 38, -1, 10, -5, -65, 29, 3, 13, -15, 16, 14, -18, 4, 12, 8, -7, 14,
			8, 21, 1, 4, -2, 1, -37, 34, 8, 14, -27, 22, -1, 21, -40, 24, 27, -7, 9, 2, -81, 33, 3, -27, -8, 27, -7, 9,
			2, 13, -40, 42, 2, -6, 23, -19, 15, 1, -8, -25, 50, -6, 3, 10, -13, 18, -10, 3, 12, -75, 29, 3, -5, 38, 6,
			11, -12, 16, -44, 40, -4, 20, -79, 82, 2, -40, 50, -10, -1, 22, -12, 1, 16, -8, 5, 10, -39, 54, 2, 3, -2, 2,
			-27, 20, 20, -14, 15, 13, -25, 21, 0, 6, -5, -23, 38, -5, 11, 14, -14, 24, -10, 14, 8, 10, -5, -26, 20, 6,
			-31, 34, 5, 11, -1, 14, 0, 9, -4, -7, -65, 33, -27, -2, -30, 33, 20, -11, -19, 42, -5, 49, 0, -3, -2, -9, 5,
			-2, 3, 2, 6, 5, 2, -47, 48, 14, -50, 36, 12, 8, -7, 14, 8};

	/**
	 * Builds a string of 50 - lengthKey bytes: the first byte is first + 32, and each next byte is
	 * the previous value plus stringTable[index] minus 3, reading from index 1852 - offset onward.
	 * A negative lengthKey gives a string longer than 50 bytes.
	 */
	private static String decodeString(int first, int offset, int lengthKey) {
		// Larger offsets start reading earlier in the table; for example, offset 1045 starts
		// reading at index 807.
		int index = 1851 - offset;
		int pos = -1;
		// For example, lengthKey 47 gives a 3-byte result, which reads two table entries after the
		// first byte.
		int length = 50 - lengthKey;
		int value = first + 32;
		byte[] table = stringTable;
		byte[] out = new byte[length];
		int last = length - 1;
		if (table == null) {
			value = value + index - 3;
		}
		// pos starts at -1 and is incremented first, so the first byte goes to index 0 and the
		// loop ends right after the byte at the last position.
		while (true) {
			pos++;
			out[pos] = (byte) value;
			index++;
			if (pos == last) {
				return new String(out, 0).intern();
			}
			// The byte cast on the next write truncates the running sum, so values outside the
			// byte range wrap.
			value = table[index] + value - 3;
		}
	}

	/**
	 * OR-ed into many offsets above; for example, cipherSeed | 0x40c gives 0x47c, which is 1148.
	 */
	private static int cipherSeed = 0x70;

}
