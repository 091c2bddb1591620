/*
 * Hosts an on-screen number pad for entering a serial or ID-card number and returns the entered
 * values to the caller. onCreate reads launch options from the starting Intent into fields, builds
 * an NFilterViewTO, and passes it with a DisplaySizeManager to NFilterSerialNumUtil. It then calls
 * onConfigurationChanged, which builds the top layout once through initTopLayout and sizes the
 * keypad for the current orientation. Each key press arrives in onNFilterClick, which stores the
 * entered values, renders a masked copy into the edit fields and schedules a handler message that
 * turns the last visible character into a bullet. OK returns RESULT_OK with the stored values;
 * cancel and back return RESULT_CANCELED with an extra set to 110.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
 * Implements KeyListener so it can stand in as a key listener that consumes every key event, and
 * NFilterOnClickListener so the keypad can report each press through onNFilterClick.
 */
public class NFilterSerialNum extends Activity implements KeyListener, NFilterOnClickListener {
	/**
	 * Assigned in onCreate by one of three constructors before onConfigurationChanged is first
	 * called. Every layout pass reads it, so it must be set before that call.
	 */
	DisplaySizeManager displaySizeManager = null;
	private String title = "";
	private String descText = "";
	private String descColor = null;
	/**
	 * A value of 0 means the size was not supplied; descSecondSize is copied to the top layout
	 * only when it is nonzero.
	 */
	private int descSize = 0;
	private int descType = 0;
	private String descSecond = "";	
	private String descSecondColor = null;
	private int descSecondSize = 0;
	/**
	 * Holds the Intent that started the activity. The OK handler adds its result extras to this
	 * same object and passes it to setResult, so the caller's own extras go back with the result.
	 */
	private Intent resultIntent = null;
	private String packageName = "";
	/**
	 * Both flags start false. When both are set, initTopLayout gives leftField precedence.
	 */
	private boolean leftField, rightField = false;
	/**
	 * Chooses between the two large-screen layouts in onConfigurationChanged: full screen is
	 * applied directly, while the other variant hides parts of the layout and resizes them in a
	 * posted runnable.
	 */
	private boolean xlargeFullScreen = true;
	private boolean idCardNum = false;
	NFilterCommonUtil serialNumUtil = null;
	private boolean plainData = false;
	private boolean customDisplay = false;
	private boolean wifiCheck = false;
	private boolean buttonGapEnabled = true;
	private boolean deleting = false;
	private boolean rootingEnabled = false;
	private String bgColor =  null;
	private String customLogoInfo = null;
	private boolean customLogoLayout = false;
	/**
	 * Selects how onNFilterClick renders input. 0 shows everything, 1 bullets all but the last
	 * character, and 2 bullets all characters. 4 and 5 keep the first six characters visible; 5
	 * also inserts a decoded separator after them. The default is 1 when no masking extra is
	 * given.
	 */
	private int masking = 1;
	private int editViewSize = 0;
	private int editViewHeight = 0;
	private int gravity = Gravity.LEFT;
	/**
	 * Passed back unchanged in the OK result, so the caller can tag which request the result
	 * belongs to.
	 */
	private String resultValue = "";
	private String customEditViewLayoutName = "";
	private String serialNumberLayoutSpec = "";
	/**
	 * Maximum input length. It is 13 for ID-card numbers and otherwise comes from the mask extra,
	 * falling back to 18. It also sets how many per-character fields the custom layouts fill.
	 */
	private int editLength = 0;
	private boolean focusable = false;
	private boolean isOkCancelChange = false;
	private boolean dynamicLogoLayout = false;
	private Bitmap nfLogo = null;
	private String language = null;
	private boolean useCustomDisplaySize = false;
	private int customWidth = 0;
	private int customHeight = 0;
	private boolean localeFlag = false;
	private boolean noSound = false;	
	private String okButtonParam = null;
	private String cancelButtonParam = null;
	private String editTextParam = null;
	private int maxKeyPadHeight = 0;
	private int marginHeight = 0;
	private float numPadHeight = 0;
	private int numKeyPadButtonHeight = 0;	
	private boolean noPadding = false;
	private String descTypefaceName = "";
	private int customKeypadWidth = 0;
	private int customKeypadLeftMargin = 0;
	private int customKeypadRightMargin = 0;
	private int customKeypadGravity = 1;
	private boolean skipLargeButtonSize = true;
	private boolean showPopup = true;
	private HashMap<Integer, String> foregroundImageSet = null;
	private String backgroundDrawableName = null;
	/**
	 * These defaults are replaced in onCreate by getStringArrayExtra, which yields null when the
	 * extra is absent.
	 */
	private String[] replaceButtonDrawableSet = new String[2];
	private String[] deleteButtonDrawableSet = new String[2];
	
	/**
	 * Runs the delayed re-mask that onNFilterClick schedules two seconds after a key press.
	 * Message 100 targets the first edit field and message 200 targets the second one, which is
	 * used only for ID-card numbers. Each message swaps the field's last character for a bullet.
	 */
	Handler handler = new Handler()
	{
		@Override
		public final void handleMessage(Message msg)
		{
			switch ( msg.what )
			{
			case 100:
			{
				// For example, if the field shows "•••5", the text becomes "••••" and the cursor
				// moves to the end.
				String currStr = topLayout._editText.getText().toString();
				int currLength = currStr.length();
				
				// An empty field is skipped, because substring(0, -1) would throw.
				if ( currLength == 0 )
					break;
				
				String str = currStr.substring(0, currLength - 1);
				str += Character.toString('\u2022');
				
				topLayout._editText.setText(str);
				// Cursor setting //
				topLayout._editText.setSelection(str.length());
				
				break;
			}
			
			case 200:
			{
				String currStr2 = topLayout._editText2.getText().toString();
				int currLength2 = currStr2.length();
				
				if ( currLength2 == 0 )
					break;
				
				String str2 = currStr2.substring(0, currLength2 - 1);
				str2 += Character.toString('\u2022');
				
				topLayout._editText2.setText(str2);
				// Cursor setting //
				topLayout._editText2.setSelection(str2.length());
			
				break;
			}
			}
			
			super.handleMessage(msg);
		}
	};	
	/**
	 * Created lazily by initTopLayout and kept across configuration changes. The handler and
	 * onNFilterClick dereference it, so it must exist before the first key press.
	 */
	NFilterSerialNumTopLayout topLayout = null;
	/**
	 * The encrypted input string from the last keypad callback. onNFilterClick decrypts it for
	 * display, and the OK handler returns it.
	 */
	String encryptedInput = null;
	String encData = "";
	String dummyData = null;
	/**
	 * Number of characters entered so far. The OK button does nothing while this is 0.
	 */
	int plainLength = 0;
	private byte[] fieldName = null;
	private String plainNormalData = null;
	private String aesEncData = null;
	View layoutView;
	
	/**
	 * Source bytes for decodeString. Each string is read as a run of successive differences
	 * starting at an index derived from the key argument, so editing any byte changes every string
	 * read through it.
	 */
	private static final byte[] stringTable = {121, 103, -73, 121, 8, -2, -12, 0, 3, 2, 30, -33, -20, 11, -21, -1, -4, 2, -1,
            30, -38, 5, 27, -40, 5, -12, 76, -29, -3, 11, -16, -7, 14, -16, 31, -40, 16, -13, 0, 3, -11, 29, -29, -23,
            -22, -15, 5, 20, -36, -8, 43, -44, -9, 4, 7, 28, -54, 18, -5, -14, -7, 8, -9, -2, 75, -29, -21, -1, -4, 2,
            -1, -1, 3, -23, 6, 12, -6, -6, -14, 14, -24, 10, -14, -8, 1, 8, -11, -8, 39, -32, -22, 16, 4, -12, 9, -20,
            8, -5, -8, 35, -32, -7, -1, -4, -15, 2, -5, 2, -3, -2, -6, -5, -2, 29, -19, -18, 10, -3, -12, 31, -24, -20,
            8, -1, 15, -19, -18, 10, -3, -12, -8, 5, 4, -23, 11, -16, 6, 5, -14, 10, -18, -10, 5, 11, -5, -5, -20, 8,
            -16, 10, -14, -8, -4, 28, -20, -6, -3, -8, -8, 4, -4, -17, 13, 13, -21, -1, -15, -2, 7, -12, 9, -21, -1, 15,
            -4, -13, 4, 5, 4, -23, 11, -16, 6, 5, -14, 10, -18, -10, 5, 11, -15, 3, -23, 6, 12, -6, 2, -20, 12, -20, 10,
            -12, -9, -4, -17, 13, 13, -21, -1, -15, -2, 7, 30, -47, 0, -6, -6, 79, -29, -3, 23, 11, 0, -6, 33, -44, 10,
            -4, -13, 4, -2, -1, -16, 8, -5, -10, 39, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, 74, -33, 27, 5, 4, -15,
            3, -23, 23, -23, 11, -16, 6, 5, -14, 1, 38, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, 5, -38, -6, -11, 12,
            -16, 28, -21, -16, 6, 5, -14, 38, -40, 4, -20, 79, -82, -6, 6, 1, -12, -9, 16, -22, 8, -9, -2, 27, -34, -6,
            -5, 16, -11, -14, -21, -1, -4, 2, -1, 19, -21, 2, -19, 9, 5, -38, -6, -11, 12, -16, 33, -42, 5, 74, -82, -2,
            23, -30, -4, 23, -22, 1, -21, 76, -4, -6, 9, -1, -14, 4, 29, -44, 10, -4, -13, 4, 5, -38, -6, -11, 12, -16,
            28, -21, -16, 6, 5, -14, 27, -42, 5, 74, -70, -8, 0, -1, -11, 17, -21, 32, -38, 62, -4, -5, -20, 8, -16, 10,
            -14, -8, -10, -2, 6, -23, 19, -15, -1, 8, 25, -50, 6, -3, -10, 13, -18, 10, -3, -12, 5, -38, -6, -11, 12,
            -16, 28, -21, -16, 6, 5, -14, 27, -42, 5, 5, -38, -6, -11, 12, -16, 28, -21, -16, 6, 5, -14, 27, -10, 5, 3,
            9, -14, -3, -4, -4, 2, -23, 6, -11, -4, -8, 81, -73, -12, -9, 4, 7, 65, -79, 8, -27, 7, -9, -2, 40, 2, 8,
            -20, 8, -1, -21, -1, -4, 2, -1, 38, -40, -13, 0, 1, 8, -27, -21, -1, -4, 2, -1, -2, -6, 5, -11, -2, 40, -47,
            -2, 5, -6, -1, -17, 0, 14, -22, 8, -9, -2, 40, -40, 4, -16, 4, -1, -2, 57, -30, -47, -2, 5, -6, -1, -17, 0,
            14, -22, 8, -9, -2, 75, -81, 6, -21, 49, -47, -2, 5, -6, -1, 59, 6, -29, -3, -8, 33, -47, 0, -6, -6, 79,
            -29, -3, 23, 1, 37, -33, -16, 8, -5, -10, 29, -24, -27, 7, -9, -2, 33, -20, -20, 14, -15, 74, -33, 27, -18,
            12, -74, -14, 14, -24, 10, -14, -8, 86, -33, -3, -3, 27, 4, -4, -17, 43, -38, 1, -10, 5, -13, 29, -37, 2,
            -3, -2, -6, -5, -2, 29, -19, -18, 10, -3, -12, 31, -24, -20, 8, -1, 15, -19, -18, 10, -3, -12, -8, 80, -29,
            -3, 9, -26, 42, -29, -23, 38, -20, -6, 25, -32, -7, -1, -4, -15, 9, -21, 5, -1, -8, 4, 8, -14, 5, 4, 66,
            -29, -4, -10, 4, -18, 12, 3, -8, -17, 14, -25, 19, -4, -13, 4, 3, -23, 11, -18, -7, 1, -10, 5, 31, -29, -23,
            38, -20, -6, 31, -54, -2, -3, 2, -2, 35, -32, -7, -1, -4, -15, 1, 38, -54, -2, -3, 2, -2, 27, -20, -20, 14,
            -15, 74, -33, 27, -13, 44, -49, 0, 3, 2, -23, 85, -29, -4, -17, 13, 13, -25, -20, 18, 66, -33, -3, -3, 27,
            5, -38, -6, -11, 12, -16, 28, -21, -16, 6, 5, -14, 27, -42, 5, 74, -82, -2, 40, -50, 10, 1, -22, 12, -4, -6,
            2, 9, -14, -13, 29, -37, 2, -3, -2, -6, -5, -2, 47, -48, -14, 50, -36, -12, -8, 7, -14, -8, 86, -29, -3,
            -13, 29, -37, 2, -3, -2, -6, -5, -2, 29, -19, -18, 10, -3, -12, 24, -29, 9, -14, -3, 22, -19, -18, 10, -3,
            -12, -8, 80, -29, -3, -4, -17, 13, 29, -47, 0, -6, -6, 5, -6, -6, -11, 12, -16, 16, -8, -8, 5, -14, -6, 5,
            5, -16, 8, -27, 7, -9, -2, -2, -5, -11, 1, -14, 0, -9, 4, 7, 2, -8, -17, 14, -25, 19, -4, -13, 4, 3, -18,
            10, -15, 5, 5, -38, -6, -11, 12, -16, 33, -42, 5, 74, -82, -2, 40, -50, 10, 1, -22, 12, -21, -1, -4, 2, -1,
            34, -32, -7, -1, -4, -15, 9, -26, 41, -28, -12, 4, -16, 9, 69, -29, -21, -1, -4, 2, -1, -2, -6, 5, -11, 32,
            -24, -27, 7, -9, -2, -4, -17, 13, 13, -21, -1, -15, -2, 7, 30, -47, 0, -6, -6, 1, 37, -33, -16, 8, -5, -10,
            38, -40, 4, -16, 4, -1, -21, -1, -4, 2, -1, -1, 3, -23, 6, 12, -6, -22, 11, 2, -19, 9, 10, -14, 1, 8, -5,
            -5, 3, -8, -17, 14, -25, 19, -4, -13, 4, 3, -23, 11, -18, -4, -17, 13, 13, -25, -20, 18, 5, 4, -18, -10, 5,
            11, -18, 6, -18, -6, 5, -6, 4, 9, -23, 11, -18, -3, 8, -8, 4, -4, -8, 81, -73, -12, -9, 4, 7, 65, -80, 9,
            -26, 41, -28, -12, 4, -16, 9, 69, -29, 5, -6, -6, -11, 12, -16, 16, -18, -10, 5, 11, -23, 11, -16, 6, 5,
            -14, 10, -16, 8, -27, 7, -9, -2, 1, 37, -33, -16, 8, -5, -10, 29, -24, -27, 7, -9, -2, 33, -20, -20, 14,
            -15, 11, -16, 6, 5, -14, 27, -42, 5, 8, -6, -16, 42, -34, -8, -14, 27, -22, 1, -21, -6, -6, 4, 12, -14, -14,
            -12, 13, 66, -21, -11, -3, -18, 12, -72, -2, -8, -14, 27, -22, 1, -21, 44, -32, -7, -1, -4, -15, 81, -33,
            -3, -3, 27, -4, -17, 13, 13, -21, -1, -15, -2, 7, 14, -25, -20, 18, 11, -16, 6, 5, -14, 27, -42, 5, 8, -6,
            -16, 42, -34, -8, -14, 27, -22, 1, -21, 84, -33, -3, 27, -5, 2, -3, -2, -6, -5, -2, 29, -19, -18, 10, -3,
            -12, 24, -29, 9, -14, -3, 22, -19, -18, 10, -3, -12, -8, 5, 4, -8, -8, 5, -14, -6, 5, 5, -22, 0, -3, -8, 4,
            -4, -17, 43, -38, 1, -10, 5, 65, -29, -3, -6, -6, 4, 12, -14, -14, -12, 13, 66, -11, 4, -2, -76, -13, 25,
            -21, 32, -38, 61, 6, -29, -3, -21, -1, -4, 2, -1, -1, 3, -23, 6, 12, -6, -17, 6, -1, -4, -15, 4, 9, -20, 8,
            -5, -8, -2, -8, -14, 27, -22, 1, -21, 44, -32, -7, -1, -4, -15, -22, -15, 5, 20, -36, -8, 43, -44, -9, 4, 7,
            28, -54, 18, -5, -14, -7, 8, -9, -2, 75, -81, -10, 6, -3, -6, -6, 4, 12, -14, -14, -12, 13, 66, -11, -68,
            -13, 25, -21, 32, -38, 61, 6, -29, -3, 8, -10, -11, 4, -2, -4, -8, 2, 10, -15, 5, -21, -1, -4, 2, -1, -1, 3,
            -23, 6, 12, -6, -11, 4, -4, -17, 4, 9, -20, 8, -5, -8, -7, 1, 81, -29, -3, 23, 9, 8, -20, 8, -1, 5, -38, -6,
            -11, 12, -16, 28, -21, -16, 6, 5, -14, 27, -42, 5, 74, -82, -2, 23, -30, -4, 23, -22, 1, -21, 76, -4, 5, 4,
            -23, 11, -16, 6, 5, -14, 10, -18, -10, 5, 11, -24, 2, -4, 14, -20, 12, -20, 10, -12, -9, 18, -16, 8, -27, 7,
            -9, -2, -4, -17, 13, -21, -1, -4, 2, -1, 38, -40, -13, 0, 1, 8, -27, 35, -25, -20, 18, -4, -17, 13, 29, -47,
            0, -6, -6, 79, -29, -3, 23, 5, -38, -6, -11, 12, -16, 28, -21, -16, 6, 5, -14, 27, -10, 5, 42, -82, -6, 6,
            1, -12, -9, 16, -22, 8, -9, -2, 27, -34, -6, -5, 16, -11, -14, -56, 8, 10, -15, 1, 3, 29, -53, -1, -4, 2,
            -1, 30, -38, 5, -11, 32, -24, -27, 7, -9, -2, -4, -17, 13, 12, -40, 6, 8, -3, -53, 37, -38, -6, -11, 12,
            -16, 43, -32, -22, 16, 28, -34, -21, 11, 66, -40, -54, 18, -5, -14, -7, 8, -9, -2, 45, -3, -3, -3, -3, -3,
            -3, -3, -13, 34, -36, 25, -31, -9, 4, 7, -4, -17, 13, -6, -12, -2, -9, -6, 9, -1, -14, 4, 8, -14, 5, 4, 14,
            -16, -4, 7, -9, -2, 75, -33, -3, -3, -13, 45, -53, -1, -4, 2, -1, 30, -38, 5, -11, 32, -24, -27, 7, -9, -2,
            81, -29, -12, -6, 10, -5, -14, 0, -9, 4, 7, 2, -8, -17, 14, -25, 19, -4, -13, 4, 3, -18, 10, -15, 5, 3, -23,
            11, -18, 11, -16, -7, 14, -16, 31, -40, 16, -13, 0, 3, -11, 29, -29, -23, 33, 0, 3, 1, 8, -11, -8, 29, -36,
            -6, 2, 9, -14, 37, -32, -22, 16, -8, 33, -47, 0, -6, -6, -10, 5, 26, -20, -6, 25, -32, -7, -1, -4, -15, -1,
            -16, 8, -5, -10, 4, -2, 5, -38, -6, -11, 12, -16, 28, -21, -16, 6, 5, -14, 38, -40, 4, -20, 79, -82, -2, 40,
            -50, 10, 1, -22, 12, -3, 23, -86, 11, -18, 46, -47, -2, -9, 12, -12, -9, 27, -22, 1, -21, 76, 5, -79, 8,
            -27, 7, -9, -2, 40, 2, 33, -12, 6, -29, -3, 6, -1, -4, -15, 43, -38, 1, -10, 5, -6, -6, 4, 12, -14, -14,
            -12, 13, 66, -20, -12, -3, 9, -21, 5, -1, -8, 4, 68, -29, -3, 23, -2, -8, -14, 27, -22, 1, -21, 33, -25,
            -20, 18, -2, -8, -14, 27, -22, 1, -21, 40, -24, -27, 7, -9, -2, -3, -3, -40, -6, -5, -5, -8, 46, -3, -3, 8,
            -27, 7, -9, -2, 40, 2, 33, -29, -3, 5, 4, -10, -18, 4, 12, -23, 11, -16, 6, 5, -14, 10, -24, 2, -4, 6, -1,
            -4, -15, 43, -38, 1, -10, 5, 65, -29, -3, -13, 15, -16, -14, 18, -4, -12, -8, 7, -14, -8, -21, -1, -4, 2,
            -1, 37, -34, -8, -14, 27, -22, 1, -21, 40, -24, -27, 7, -9, -2, 81, -33, -3, 27, 8, -27, 7, -9, -2, -13, 40,
            -42, -2, 6, -23, 19, -15, -1, 8, 25, -50, 6, -3, -10, 13, -18, 10, -3, -12, 75, -29, -3, -1, -16, 8, -5,
            -10, 39, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, -13, 25, -21, 0, -6, 5, 23, -38, 5, -11, -14, 14, -24,
            10, -14, -8, 2, 30, -33, -20, 11, 19, -42, 5, -49, 0, 3, 2, 9, -5, 2, -3, -2, -6, -5, -2, 47, -48, -14, 50,
            -36, -12, -8, 7, -14, -8};

	/**
	 * Used only masked with constants to form length arguments for decodeString.
	 */
	private static int decodeKey = 222;

	/**
	 * Source bytes for decodeOkString, read the same difference-by-difference way with its own
	 * offsets.
	 */
	private static final byte[] okStringTable = {80, 86, -67, -99, 4, 11, -8, -5, -6, -4, 4, 8, 7, -9, 7, -13, 12, 4,
            11, -8, -5, 41, -41, 11, 15, -17, -19, 4, 84, -26, 0, 26, -10, 35, -28, 11, -8, -5, 42, -29,
            -19, 19, 57, -76, 2, -3, 16, 60, 9, -80, 4, 11, -8, -5, 41, -41, 11, 15, -17, -19, 4, 84, -26,
            0, 26, -10, 35, -28, 11, -8, -5, 42, -29, -19, 19, 57, -62, 5, -11, -7, 14, 60, 9, -80, 4, 11,
            -8, -5, 41, -41, 11, 15, -17, -19, 4, 84, -26, 0, 26, 4, 11, -8, -5, -6, -4, 4, -10, 35, -28,
            11, -8, -5, 42, -29, -19, 19, 65, -26, 0, 26, -4, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, -44, -5, -6, 15, -9, -6, 55, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -9, 11, -1, 3, -19,
            19, 65, -26, 0, 26, -9, 11, -1, 3, -19, 19, 13, -12, 8, -9, 11, 31, -29, -19, 19, 65, -26, 0,
            26, 4, 11, -8, -5, 26, -17, -19, 4, 40, -25, -9, 7, -13, 12, 72, -26, 0, 26, 1, 43, -41, 3, 6,
            -8, 67, -46, -19, 4, -18, 87, -86, 77, 9, -30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 8, -35, -3, -8, 15, -13, 31, -18, -13, 9, 8, -11, 30, -39, 8, 77, -78, 8, 18, -27, -1, 66,
            -49, -16, 4, 12, -3, -18, 6, -17, 8, 0, -12, 21, 3, -19, 19, 4, 11, -8, -5, 32, -33, -3, 5, 12,
            -11, 24, -36, 4, 4, 11, -8, -5, -6, -4, 4, 8, 7, -9, 7, -13, 12, 72, -26, 0, 26, -4, -14, 14,
            -9, 11, -1, 3, -19, 19};

	private static final byte[] cancelStringTable = {15, -25, -97, -54, 3, -12, 12, -1, -6, 8, 2};

	/**
	 * 16-bit source values for decodeWifiString. Because they are shorts, the decoded characters
	 * are not limited to a single byte.
	 */
	private static final short[] wifiStringTable = {70, 107, 114, 47, -1514, -1499, -1523, -1510, -1505, 3801, 2555,
            -6552, -3584, 17756, -1457, -1494, -1547, -1477, -1585, -17756, 21, 13199, -17636, 265,
            -4676, -1523, -1501, -1520, -1519, -1523, -1488, -1522, -1506, -1513, -1555, -1517, -1525,
            -1516, -1494, -1558, -1517, -5317, -1516};

	private static int wifiKeySeed = 90;
	
	// Decodes an obfuscated string from stringTable.
	private static String decodeString(int nIndex, int nKey, int nLength)
	{
		int nArrayIndex = 1925 - nKey;
		int nCryptKey = nLength + 32;
		byte [] table = stringTable;
		byte [] buffer = new byte[nIndex + 1];
		int nLast = buffer.length - 1;
		int i = 0;
		
		if (table == null)
			nCryptKey = -nCryptKey + nLast - 3;
		
		while (true) {
			buffer[i] = (byte)(nCryptKey);
			nArrayIndex++;
			if (i == nLast)
				return new String(buffer, 0).intern();
			nCryptKey = -table[nArrayIndex] + nCryptKey - 3;
			i++;
		}
	}

	// Decodes an obfuscated string from okStringTable.
	private static String decodeOkString(int seed, int offset, int lengthKey)
	{
		int index = 305 - offset;
		int value = seed + 32;
		byte [] table = okStringTable;
		int length = 38 - lengthKey;
		byte [] buffer = new byte[length];
		int i = 0;
		
		if (table == null)
			value = length + -value;
		
		while (true) {
			buffer[i] = (byte)value;
			i++;
			index++;
			if (i == length)
				return new String(buffer, 0).intern();
			value += -table[index];
		}
	}

	// Decodes the result key written when the cancel button is pressed.
	private static String decodeCancelKey()
	{
		int base = cancelStringTable[7] + 1;
		int value = base * 3 + 67;
		int length = 8 - base * 2;
		int i = -1;
		int start = 4 - base * 4;
		byte [] table = cancelStringTable;
		byte [] buffer = new byte[length];
		int last = length - 1;
		int index = start;
		
		if (table == null) {
			index++;
			value = -value + start + 1;
		}
		
		while (true) {
			i++;
			buffer[i] = (byte)value;
			if (i == last)
				return new String(buffer, 0).intern();
			byte b = table[index];
			index++;
			value = -b + value + 1;
		}
	}

	// Decodes an obfuscated string from wifiStringTable.
	private static String decodeWifiString(int seed, int lengthKey, int offsetKey)
	{
		short [] table = wifiStringTable;
		int start = 42 - offsetKey;
		int length = lengthKey + 2;
		int value = 54869 - seed;
		int i = -1;
		char [] chars = new char[length];
		int last = length - 1;
		int index = start;
		
		if (table == null) {
			index++;
			value = value + start + 1512;
		}
		
		while (true) {
			i++;
			chars[i] = (char)value;
			if (i == last)
				return new String(chars).intern();
			short s = table[index];
			index++;
			value = s + value + 1512;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The extra window flag is added only on platform versions above API level 10.
		if (Build.VERSION.SDK_INT > 10) {
			getWindow().addFlags(8192);
		}
		
		// Every option below is read from this Intent. A missing extra takes the default given in
		// its get call, and StringMisc.fixNull wraps string extras that later code compares with
		// equals.
		resultIntent = getIntent();
		
		language = resultIntent.getStringExtra(decodeString(stringTable[21], 387, stringTable[26]));
		
		localeFlag = resultIntent.getBooleanExtra(decodeString(stringTable[13], 1586, stringTable[26]), false);

		// The locale has to be applied before setContentView, so that layouts and strings resolve
		// against the chosen language's resources.
		if ( localeFlag )
		{
			setLocale(language);
		}
		
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		
		NFilterLOG.i(decodeString(stringTable[57], stringTable[57] | 0x421, stringTable[1690]), decodeString(stringTable[81], stringTable[81] | 0x91, stringTable[41]));
		
		try {
			// The package name is later used with getIdentifier to look up layouts and views by
			// name, because this class refers to its resources by name rather than through
			// generated ids.
			packageName=getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
			
			if (packageName.equals("") && packageName.equals(null) ) {
				NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]) , decodeString(stringTable[393], 675, stringTable[1690]));
			}
		
		} catch (PackageManager.NameNotFoundException e) {
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]) , decodeString(stringTable[790], 1882, stringTable[1690]) + e);
		}

		// getIdentifier returns 0 when no resource has the name. In that case only a log line is
		// written and the activity stays without content, so none of the options below are read.
		int contentViewID = getResources().getIdentifier(decodeString(stringTable[785], 911, decodeKey & 0x16f), decodeString(stringTable[21], -stringTable[2], stringTable[26]), packageName);

		if (contentViewID == 0) {
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[372], 1483, decodeKey & 0x16f));
		} else {
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[81], 145, stringTable[26]) + contentViewID);
			
			setContentView(contentViewID);
		
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[34], 241, stringTable[1644]));

			// Three server key forms may be supplied: a byte array and two XML strings. They are
			// applied to the view settings further down.
			byte[] serverPublicKey = resultIntent.getByteArrayExtra(decodeString(stringTable[124], 1897, stringTable[1141] - 1));
			String publicKeyXML = StringMisc.fixNull(resultIntent.getStringExtra(decodeString(stringTable[57], 322, stringTable[1141] - 1)));
			String publicKeyXMLAlt = StringMisc.fixNull(resultIntent.getStringExtra(decodeString(stringTable[21], 1922, decodeKey & 0x178)));
			boolean padEncrypt = resultIntent.getBooleanExtra(decodeString(stringTable[372], stringTable[7], stringTable[7] | 0x53), true);
			
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[790], 1178, -stringTable[2]) + padEncrypt);

			boolean userConfirm = resultIntent.getBooleanExtra(decodeString(stringTable[393], 1820, stringTable[1141] - 1), true);
			
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[10], 1339, -stringTable[2]) + userConfirm);
			
			buttonGapEnabled = resultIntent.getBooleanExtra(decodeString(stringTable[393], 781, stringTable[1141] - 1), true);
			
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[10], 1156, -stringTable[2]) + buttonGapEnabled);

			boolean usePlainNormalData = resultIntent.getBooleanExtra(decodeString(stringTable[32], 304, stringTable[614]), false);
			plainData = resultIntent.getBooleanExtra(decodeString(stringTable[4], 1842, stringTable[614]), false);
			useCustomDisplaySize = resultIntent.getBooleanExtra(decodeString(stringTable[36], 527, stringTable[1743] - 1), false);
			customWidth = resultIntent.getIntExtra(decodeString(stringTable[13], 1057, stringTable[1743] - 1), 0);
			customHeight = resultIntent.getIntExtra(decodeString(stringTable[81], 1617, stringTable[1743] - 1), 0);
			idCardNum = resultIntent.getBooleanExtra(decodeString(stringTable[4], stringTable[162], -stringTable[2]), false);
			
			String fieldNameText = resultIntent.getStringExtra(decodeString(stringTable[8], 622, 78));
			customDisplay = resultIntent.getBooleanExtra(decodeString(stringTable[75], 1462, stringTable[1743] - 1), false);
			customLogoLayout = resultIntent.getBooleanExtra(decodeString(stringTable[124], 1036, stringTable[1743] - 1), false);
			
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[314], 368, -stringTable[2]) + customLogoLayout);
			
			title = StringMisc.fixNull(resultIntent.getStringExtra(decodeString(stringTable[53], stringTable[53] | 0x17a, stringTable[1141])));
			
			NFilterLOG.i(decodeString(stringTable[393], 266, stringTable[1690]), decodeString(stringTable[74], 1289, stringTable[1141]) + title);
			descText = StringMisc.fixNull(resultIntent.getStringExtra(decodeString(stringTable[8], 530, stringTable[1743])));

			descColor = StringMisc.fixNull(resultIntent.getStringExtra(decodeString(stringTable[4], 1126, stringTable[1743])));
			
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[75], stringTable[75] | 0x1f3, stringTable[1743]) + descColor);
			
			descSize = resultIntent.getIntExtra(decodeString(stringTable[54], stringTable[54] | 0x3b8, stringTable[1743]), 0);
			descType = resultIntent.getIntExtra(decodeString(stringTable[54], 443, stringTable[1743]), 0);
			
			descSecond = StringMisc.fixNull(resultIntent.getStringExtra(decodeString(stringTable[94], 1766, stringTable[1743])));
			
			descSecondColor = StringMisc.fixNull(resultIntent.getStringExtra(decodeString(stringTable[32], 1021, stringTable[1743])));
			
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[57], stringTable[57] | 0x6a9, stringTable[1743]) + descSecondColor);

			descSecondSize = resultIntent.getIntExtra(decodeString(stringTable[162], 817, stringTable[1743]), 0);
			
			rootingEnabled = resultIntent.getBooleanExtra(decodeString(stringTable[21], stringTable[21], -stringTable[48]), false);

			NFilterLOG.i(decodeString(stringTable[393], 266, stringTable[1690]), decodeString(stringTable[94], 1228, -stringTable[2]) + rootingEnabled);
			
			// The rooting check runs with true here and with false again when OK is pressed.
			if ( rootingEnabled )
			{
				DroidxRooting droidxRooting = new DroidxRooting(this);
				droidxRooting.rooting(true);
			}
			
			focusable = resultIntent.getBooleanExtra(decodeString(stringTable[4], stringTable[4] | 0x6d5, -stringTable[367]), false);
			
			editLength = 0;
			
			// ID-card input has a fixed length of 13. Otherwise the mask extra is parsed, and a
			// non-numeric value throws NumberFormatException out of onCreate.
			if ( idCardNum )
			{
				editLength = 13;
			}
			else
			{
				String mask = StringMisc.fixNull(resultIntent.getStringExtra( decodeString(stringTable[9], stringTable[9] | 0x728, stringTable[26])));
				if(!mask.equals("")){
		        	editLength = Integer.parseInt(mask);
		        	NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[81], 1046, stringTable[26] + 1) + editLength);
				}else{
					editLength = 18;
					NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[47], 931, decodeKey & 0x16f) + editLength);
				}
			}			
			
			leftField = resultIntent.getBooleanExtra( decodeString(stringTable[4], 1347, stringTable[26]), false);
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[13], 743, stringTable[26]) + leftField);

			rightField = resultIntent.getBooleanExtra( decodeString(stringTable[94], decodeKey & 0x3f3, -stringTable[291]), false);
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[75], 119, -stringTable[291]) + rightField);

			xlargeFullScreen = resultIntent.getBooleanExtra(decodeString(stringTable[57], 1541, -stringTable[1090]), true);
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[220], stringTable[1743], -stringTable[2]) + xlargeFullScreen);
			
			// wifiVisibility is only a fallback for checkWiFi when the stored setting cannot be
			// read, and it is used only when wifiCheck is set.
			boolean wifiVisibility = resultIntent.getBooleanExtra(decodeString(stringTable[21], stringTable[41], -stringTable[2]), false);
			
			wifiCheck = resultIntent.getBooleanExtra(decodeString(stringTable[81], 1705, stringTable[574] + 1), false);
			
			if (wifiCheck) {
				checkWiFi(wifiVisibility);
			}
			
			String maskingValue = StringMisc.fixNull(resultIntent.getStringExtra(decodeString(stringTable[74], stringTable[74] | 0x509, stringTable[26] + 1)));

			NFilterLOG.i(decodeString(stringTable[393], 266, stringTable[1690]),  decodeString(stringTable[81], 189, stringTable[26] + 1) + maskingValue);

			// An empty masking extra keeps the default mode of 1. A non-numeric value throws here.
			if ( !maskingValue.equals("") )
			{
				masking = Integer.parseInt(maskingValue);
			}

			bgColor = StringMisc.fixNull(resultIntent.getStringExtra(decodeString(stringTable[74], 290, stringTable[641])));

			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[81], 1392, stringTable[641]) + bgColor);
			
			customLogoInfo = StringMisc.fixNull(resultIntent.getStringExtra(decodeString(stringTable[94], 1450, stringTable[1743] - 1)));
			
			NFilterLOG.i(decodeString(stringTable[785], 1207, stringTable[1690]), decodeString(stringTable[124], 1912, stringTable[1743] - 1) + customLogoInfo);
			
			editViewSize = resultIntent.getIntExtra(decodeString(stringTable[13], 179, stringTable[888]), 0);
			editViewHeight = resultIntent.getIntExtra(decodeString(stringTable[162], 688, stringTable[888]), 0);
			// Gravity defaults to left alignment when the caller does not set it.
			gravity = resultIntent.getIntExtra(decodeString(stringTable[74], stringTable[314], 71), Gravity.LEFT);
			
			isOkCancelChange = resultIntent.getBooleanExtra(decodeString(stringTable[162], stringTable[162] | 0x3e2, stringTable[217]), false);
			
			dynamicLogoLayout = resultIntent.getBooleanExtra(decodeString(stringTable[790], 465, -stringTable[48]), false);
			
			nfLogo = (Bitmap)resultIntent.getParcelableExtra(decodeString(stringTable[21], stringTable[785], decodeKey & 0x16f));
			
			resultValue = StringMisc.fixNull(resultIntent.getStringExtra(decodeString(stringTable[9], 1265, stringTable[1141])));
			
			NFilterLOG.i(decodeString(stringTable[393], 266, stringTable[1690]), decodeString(stringTable[74], stringTable[74] | 0x250, stringTable[1141]) + resultValue);
			
			customEditViewLayoutName = StringMisc.fixNull(resultIntent.getStringExtra(decodeString(stringTable[162], 168, stringTable[888])));
			
			serialNumberLayoutSpec = StringMisc.fixNull(resultIntent.getStringExtra(decodeString(stringTable[314], 869, stringTable[1141] - 1)));
			
			noSound = resultIntent.getBooleanExtra(decodeString(stringTable[4], 402, -stringTable[2]), false);
			okButtonParam = resultIntent.getStringExtra(decodeString(stringTable[75], 1664, stringTable[217]));			
			cancelButtonParam = resultIntent.getStringExtra(decodeString(stringTable[36], stringTable[1516], stringTable[1743] - 1));			
			editTextParam = resultIntent.getStringExtra(decodeString(stringTable[57], stringTable[57] | 0x365, stringTable[217]));
			maxKeyPadHeight = resultIntent.getIntExtra(decodeString(stringTable[32], 1309, stringTable[26] + 1), 0);
			marginHeight = resultIntent.getIntExtra(decodeString(stringTable[13], 1832, stringTable[26] + 1), 0);		
			
			NFilterLOG.i(decodeString(stringTable[124], 1523, stringTable[1690]), decodeString(stringTable[124], 1243, stringTable[217]) + okButtonParam);
			NFilterLOG.i(decodeString(stringTable[124], 1523, stringTable[1690]), decodeString(stringTable[314], stringTable[314] | 0x68c, stringTable[1743] - 1) + cancelButtonParam);
			NFilterLOG.i(decodeString(stringTable[124], 1523, stringTable[1690]), decodeString(-stringTable[14], 1382, stringTable[217]) + editTextParam);
			
			numKeyPadButtonHeight = resultIntent.getIntExtra(decodeString(stringTable[47], 1263, 78), 0);
			noPadding = resultIntent.getBooleanExtra( decodeString(stringTable[4], stringTable[4] | 0x6e6, (stringTable[4] | 0x6e6) & 0x15f), false);
			descTypefaceName = resultIntent.getStringExtra( decodeString(stringTable[54], 394, stringTable[1743]));
			customKeypadWidth = resultIntent.getIntExtra( decodeString(stringTable[36], 994, stringTable[1743] - 1), 0);
			customKeypadLeftMargin = resultIntent.getIntExtra( decodeString(-stringTable[14], 619, 67), 0);
			customKeypadRightMargin = resultIntent.getIntExtra( decodeString(stringTable[790], 710, stringTable[1743] - 1), 0);
			customKeypadGravity = resultIntent.getIntExtra( decodeString(stringTable[57], 1860, stringTable[1743] - 1), Gravity.CENTER_VERTICAL);
			skipLargeButtonSize = resultIntent.getBooleanExtra( decodeString(stringTable[13], stringTable[13] | 0x60, -stringTable[2]), true);
			showPopup = resultIntent.getBooleanExtra(decodeString(stringTable[4], 630, stringTable[1141] - 1), true);
			// The cast is unchecked. A map with other key or value types would fail only when the
			// values are used, and an absent extra gives null.
			foregroundImageSet = (HashMap<Integer, String>)resultIntent.getSerializableExtra(decodeString(stringTable[22], 349, -stringTable[367]));
			backgroundDrawableName = resultIntent.getStringExtra(decodeString(stringTable[220], 1098, stringTable[641]));
			replaceButtonDrawableSet = resultIntent.getStringArrayExtra(decodeString(stringTable[314], 978, -stringTable[291]));
			deleteButtonDrawableSet = resultIntent.getStringArrayExtra(decodeString(stringTable[57], 1283, stringTable[1743]));
			numPadHeight = resultIntent.getFloatExtra(decodeString(stringTable[13], 284, decodeKey & 0x16f), 0);		
			
			NFilterViewTO viewTO = new NFilterViewTO();
			
			// Each key form is applied inside its own try with an empty catch, so a failing setter
			// only skips that form. The alternate XML key is set first and the main XML key after
			// it.
			try {
                if (!publicKeyXMLAlt.equals("")) {
                    viewTO.setServerXMLPublickKey(publicKeyXMLAlt);
                }
            } catch (Exception e) {
            }
			
			try {
                // When the byte-array extra is absent, the array is null and reading its length
                // throws. The empty catch absorbs that, so no byte key is set.
                if (serverPublicKey.length != 0 && serverPublicKey != null) {
                    viewTO.setServerPublickKey(serverPublicKey);
                }
            } catch (Exception e) {
            }


			try {
                if (!publicKeyXML.equals("")) {
                    viewTO.setServerXMLPublickKey(publicKeyXML);
                }
            } catch (Exception e) {
            }
			
			// getBytes uses the platform default charset. The OK handler turns these bytes back
			// into a String the same way.
			if (fieldNameText!=null) {
				viewTO.setFieldName(fieldNameText.getBytes());
			}
			
			viewTO.setPlainNormalData(usePlainNormalData);
			
			// Both branches give 13 for ID cards, because editLength was already set to 13 above.
			if (idCardNum) {
                viewTO.setMaxLength(13);
            }
			else {
                viewTO.setMaxLength(editLength);
            }
			
			viewTO.setIDCardNum(idCardNum);
			viewTO.setRunMode(decodeString(stringTable[54], 1548, stringTable[451]));
			viewTO.setMasking(masking);
			viewTO.setNoSound(noSound);
			viewTO.setOkButtonParam(okButtonParam);
			viewTO.setCancelButtonParam(cancelButtonParam);			
			viewTO.setCancelButtonParam(editTextParam);
			viewTO.setNoPadding(noPadding);
			viewTO.setPlainData(plainData);
			viewTO.setShowPopup(showPopup);
			// A value of 0 means the option was not supplied, so its setter is skipped and the
			// view settings keep their own default.
			if (maxKeyPadHeight != 0) {
                viewTO.setMaxKeyPadHeight(maxKeyPadHeight);
            }
			if (marginHeight != 0) {
                viewTO.setMarginHeight(marginHeight);
            }
			if (numKeyPadButtonHeight != 0) {
                viewTO.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
            }
			viewTO.setNumPadHeight(numPadHeight);
			viewTO.setForegroundImageSet(foregroundImageSet);
			viewTO.setBackgroundDrawableName(backgroundDrawableName);
			viewTO.setReplaceButtonDrawableSet(replaceButtonDrawableSet);
			viewTO.setDeleteButtonDrawableSet(deleteButtonDrawableSet);

			 // A custom width and height take priority, then a positive number-pad height;
			 // otherwise the manager measures the display itself.
			 if ( useCustomDisplaySize )
			 {
			 	 displaySizeManager = new DisplaySizeManager(this, useCustomDisplaySize, customWidth, customHeight);
			 }
			 else  if ( numPadHeight > 0 )
			{
				displaySizeManager = new DisplaySizeManager(this, true, numPadHeight);
			}
			 else
			 {
				 displaySizeManager = new DisplaySizeManager(this);
			 }

			int SDKVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			// The sum of the display's height and width, compared with 2080 to choose larger
			// buttons. For example, 1920 + 1200 = 3120 qualifies, while 1280 + 800 = 2080 does
			// not, because the test is strictly greater.
			final int BTN_SIZE = displaySizeManager.getHeight() + displaySizeManager.getWidth();
			
			// This applies when NFilterUtils.getReleaseVersion reports 3, 4 or 5 and the screen
			// layout size matches either of two decoded names. Larger buttons additionally need
			// skipLargeButtonSize to be false.
			if( (SDKVersion == 3 || SDKVersion == 4 || SDKVersion ==5) && ( displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[21], 592, -stringTable[1461])) || displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[53], 1466, stringTable[699])) ) ){
				displaySizeManager.buttonSizeConfig(4, 5);
				
				if ( !skipLargeButtonSize && BTN_SIZE > 2080)
					displaySizeManager.buttonSizeConfig(8, 10);
			}
			else{
				// Otherwise, a button height gap of 7 is added only for one screen size name and
				// only while buttonGapEnabled is set.
				if ( buttonGapEnabled && displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[53], stringTable[53] | 0x5d1, stringTable[760] + 1)) )
					displaySizeManager.setButtonSizeHeightGap(7);
				
				displaySizeManager.buttonSizeConfig(4, 4);
			}
			
			// getResource reports whether the keypad resources loaded. Only on success are
			// listeners attached, the overlay view configured and the first layout pass run, so
			// topLayout stays null when it fails.
			serialNumUtil = new NFilterSerialNumUtil(this, packageName,viewTO);

			if( serialNumUtil.getResource(displaySizeManager))
			{
				serialNumUtil.nFilterAddListener();

				View areaLayer = findViewById(getResources().getIdentifier( decodeString(-stringTable[14], 1795, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName));
				// The overlay is made visible but transparent and not clickable, so touches pass
				// through to the views beneath it. One child view inside it is hidden.
				areaLayer.setVisibility(View.VISIBLE);
				areaLayer.setBackgroundColor(Color.TRANSPARENT);
				areaLayer.setClickable(false);

				areaLayer.findViewById(getResources().getIdentifier( decodeString(stringTable[36], 135, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName)).setVisibility(View.GONE);

				// Calling this directly runs the first layout pass, which also builds the top
				// layout, with the current configuration.
				onConfigurationChanged(getResources().getConfiguration());
			}
		}
	}
	
	/**
	 * Built only once, because later configuration changes call this again and must reuse the
	 * existing layout. Every option is copied onto topLayout before init() runs.
	 */
	private void initTopLayout() {
		if (topLayout == null) {
			topLayout = new NFilterSerialNumTopLayout(this, packageName);
			topLayout.title = title;

			NFilterLOG.i(decodeString(-stringTable[14], 1607, stringTable[1690]), decodeString(stringTable[75], 1219, stringTable[1743]) + descSize + decodeString(-stringTable[14], 838, stringTable[7]) + editViewHeight + decodeString(stringTable[32], 1361, stringTable[7]) + gravity);

			topLayout.descSize = descSize;
			topLayout.descType = descType;
			
			topLayout.descSecond = descSecond;
			topLayout.descSecondColor = descSecondColor;
			
			if( descSecondSize != 0 ) {
                topLayout.descSecondSize = descSecondSize;
            }
			
			topLayout.editViewSize = editViewSize;
			topLayout.editViewHeight = editViewHeight;
			topLayout.gravity = gravity;
			topLayout.isOkCancelChange = isOkCancelChange;
			topLayout.isDynamicCustomLogoLayout = dynamicLogoLayout;
			topLayout.nfLogo = nfLogo;
			
			NFilterLOG.i(decodeString(stringTable[22], 587, stringTable[1690]), decodeString(stringTable[220], 96, stringTable[1743] - 1) + customEditViewLayoutName);
			NFilterLOG.i(decodeString(stringTable[22], 587, stringTable[1690]), decodeString(stringTable[220], 804, stringTable[1141] - 1) + serialNumberLayoutSpec);
			
			// A layout spec takes precedence over a custom edit-view layout name. The spec is
			// split on a decoded separator: the first token names the layout and the remaining
			// tokens must be integers. For example, the tokens [name, "3", "4"] give {3, 4}. A
			// non-numeric token throws.
			if(serialNumberLayoutSpec!=null && !serialNumberLayoutSpec.equals("")){
				String[] temp = serialNumberLayoutSpec.split(decodeString(stringTable[7], stringTable[7] | 0x6dd, stringTable[74]));
				
				topLayout.serialNumberEditViewLayoutName = temp[0];
				topLayout.serialNumberEditViewLayoutCount = editLength;	
				int[] seperateByCount = new int[temp.length-1];
				
				for(int i=0; i<seperateByCount.length; i++){
					seperateByCount[i] = Integer.parseInt(temp[i+1]);
				}
				
				topLayout.serialNumberEditViewLayoutInput = seperateByCount;
			}
			else if(customEditViewLayoutName!=null && !customEditViewLayoutName.equals("")){
				topLayout.customEditViewLayoutName = customEditViewLayoutName;
				topLayout.customEditViewLayoutCount = editLength;
			}
            topLayout.isCustomDisplay = customDisplay;
			topLayout.isCustomLogoLayout = customLogoLayout;
			topLayout.isIDCardNum = idCardNum;
			
			if ( bgColor != null )
			{
				topLayout.bgColor = bgColor;
			}
			if ( descColor != null )
			{
				topLayout.descColor = descColor;	
			}
			
			// customLogoInfo has passed through fixNull in onCreate, so it is not null here.
			if ( !customLogoInfo.equals("") )
			{
				topLayout.customLogoInfo = customLogoInfo;
			}
			
			if ( okButtonParam != null )
			{
				topLayout.okButtonParam = okButtonParam;
			}			
			if ( cancelButtonParam != null )
			{
				topLayout.cancelButtonParam = cancelButtonParam;
			}			
			if ( editTextParam != null )
			{
				topLayout.editTextParam = editTextParam;
			}		
			if ( customKeypadWidth > 0 )
			{
				topLayout.customKeypadWidth = customKeypadWidth;
			}
			if ( customKeypadLeftMargin > 0 )
			{
				topLayout.customKeypadLeftMargin = customKeypadLeftMargin;
			}
			if ( customKeypadRightMargin > 0 )
			{
				topLayout.customKeypadRightMargin = customKeypadRightMargin;
			}
			// The gravity defaults to center-vertical and is therefore positive, so it is always
			// copied unless the caller passes 0 or a negative value.
			if ( customKeypadGravity > 0 )
			{
				topLayout.customKeypadGravity = customKeypadGravity;
			}
			
			topLayout.focusable = focusable;
			topLayout.init();

			// No typeface name leaves the layout's font in place. A name matching one decoded
			// value, ignoring case, selects the default typeface. Any other name is loaded from
			// the app's assets, and createFromAsset throws if the asset is missing.
			if ( descTypefaceName == null || descTypefaceName.equals("") )
			{
			}
			else
			{
				if ( decodeString(stringTable[74], 1489, stringTable[1743]).equalsIgnoreCase(descTypefaceName) )
				{
					topLayout._tv_desc.setTypeface(Typeface.DEFAULT);
				}
				else
				{
					Typeface font = Typeface.createFromAsset(getAssets(), descTypefaceName);
					topLayout._tv_desc.setTypeface(font);
				}
			}
			
			topLayout._tv_desc.setText(descText);
			// Pressing OK with nothing entered does nothing, so an empty value cannot be
			// confirmed.
			topLayout._ok_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					
					NFilterLOG.i(decodeOkString(-okStringTable[213], okStringTable[212], okStringTable[11]), decodeOkString(okStringTable[0] - 1, 100, okStringTable[4]));
					NFilterLOG.i(decodeOkString(-okStringTable[213], okStringTable[212], okStringTable[11]), decodeOkString(okStringTable[0], okStringTable[0] | 0x26, okStringTable[41]) + plainLength);
					
					if ( rootingEnabled )
					{
						DroidxRooting droidxRooting = new DroidxRooting(NFilterSerialNum.this);
						droidxRooting.rooting(false);
					}

					if( plainLength != 0 ){

						// Clears the keypad state and views before the result is assembled from
						// the fields, which hold their own copies of the values.
						serialNumUtil.resetWithViewClear();
						
						// The encrypted input goes under the same key in both plainData branches;
						// the flag only changes what is logged.
						resultIntent.putExtra(decodeOkString(okStringTable[0], 207, okStringTable[251]), encryptedInput);
						if(plainNormalData!=null){							
							// Added only when the last callback carried a normal-data value. It
							// stores the decrypted text under a second key.
							resultIntent.putExtra(decodeOkString(okStringTable[0], okStringTable[251], okStringTable[286]), new String(NFilterUtils.getInstance().decrypt(encryptedInput)));
						}
						
						NFilterLOG.i(decodeOkString(-okStringTable[213], okStringTable[212], okStringTable[11]), decodeOkString(okStringTable[202] + 1, 200, okStringTable[286] - 1) + plainData);
						if ( plainData )
						{
							NFilterLOG.i(decodeOkString(-okStringTable[213], okStringTable[212], okStringTable[11]), decodeOkString(okStringTable[202] + 1, 274, okStringTable[4]) + encryptedInput);
							resultIntent.putExtra(decodeOkString(okStringTable[0], 207, okStringTable[251]), encryptedInput);
						}
						else
						{
							NFilterLOG.i(decodeOkString(-okStringTable[213], okStringTable[212], okStringTable[11]), decodeOkString(okStringTable[202] + 1, 241, okStringTable[162]) + encryptedInput);
							resultIntent.putExtra(decodeOkString(okStringTable[0], 207, okStringTable[251]), encryptedInput);	
						}

						resultIntent.putExtra(decodeOkString(okStringTable[116], okStringTable[30], -okStringTable[34]), aesEncData);							
						resultIntent.putExtra(decodeOkString(69, 137, okStringTable[180]), encData);	

						NFilterLOG.i(decodeOkString(-okStringTable[213], okStringTable[212], okStringTable[11]), decodeOkString(69, 128, -okStringTable[258]) + encData);	

						// The length, dummy data and the caller's resultValue are also returned,
						// so the caller can check the input without decrypting it.
						resultIntent.putExtra( decodeOkString(okStringTable[0], 302, okStringTable[286]), plainLength);
						resultIntent.putExtra( decodeOkString(okStringTable[212] + 1, 38, -okStringTable[39]), dummyData);
						
						if (fieldName!=null) {
							resultIntent.putExtra(decodeOkString(-okStringTable[255], 131, okStringTable[33] - 1), new String(fieldName));
						}
						
						resultIntent.putExtra( decodeOkString(okStringTable[28], 186, okStringTable[33]), resultValue);
						// setResult must come before finish so the caller receives RESULT_OK with
						// these extras.
						NFilterSerialNum.this.setResult(RESULT_OK, resultIntent);	
						NFilterLOG.i(decodeOkString(okStringTable[30], okStringTable[30] | 0x12e, 37), decodeOkString(okStringTable[30], okStringTable[30] | 0x12e, 37));
						NFilterLOG.i(decodeOkString(okStringTable[30], okStringTable[30] | 0x12e, 37), decodeOkString(okStringTable[30], okStringTable[30] | 0x12e, 37));
						NFilterLOG.i(decodeOkString(okStringTable[30], okStringTable[30] | 0x12e, 37), decodeOkString(okStringTable[30], okStringTable[30] | 0x12e, 37));
						NFilterLOG.i(decodeOkString(-okStringTable[213], okStringTable[212], okStringTable[11]), decodeOkString(-okStringTable[39], 184, okStringTable[30]));
						NFilterLOG.i(decodeOkString(-okStringTable[213], okStringTable[212], okStringTable[11]), decodeOkString(69, 147, -okStringTable[258]) + resultIntent.getStringExtra(decodeOkString(69, 137, okStringTable[180])));
						NFilterLOG.i(decodeOkString(-okStringTable[213], okStringTable[212], okStringTable[11]), decodeOkString(okStringTable[0], 289, okStringTable[272] + 1) + resultIntent.getStringExtra(decodeOkString(okStringTable[0], 207, okStringTable[251])));
						NFilterLOG.i(decodeOkString(-okStringTable[213], okStringTable[212], okStringTable[11]), decodeOkString(okStringTable[0], -okStringTable[25], -okStringTable[25] + 3) + resultIntent.getIntExtra( decodeOkString(okStringTable[0], 302, okStringTable[286]), 0));
						NFilterLOG.i(decodeOkString(okStringTable[30], okStringTable[30] | 0x12e, 37), decodeOkString(okStringTable[30], okStringTable[30] | 0x12e, 37));
						NFilterLOG.i(decodeOkString(okStringTable[30], okStringTable[30] | 0x12e, 37), decodeOkString(okStringTable[30], okStringTable[30] | 0x12e, 37));
						NFilterLOG.i(decodeOkString(okStringTable[30], okStringTable[30] | 0x12e, 37), decodeOkString(okStringTable[30], okStringTable[30] | 0x12e, 37));
						
						// Pending re-mask messages are dropped so none of them run after the
						// activity finishes.
						handler.removeMessages(100);
						handler.removeMessages(200);						

						finish();
					}
				};
			});

            topLayout._cancel_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Clears the keypad state and drops the pending re-mask messages before
					// returning.
					serialNumUtil.resetWithViewClear();
					
					handler.removeMessages(100);
					handler.removeMessages(200);						

					// getIntent returns the same object as resultIntent, so the cancel key is
					// added alongside any extras the caller sent.
					Intent intent = getIntent();
                    intent.putExtra(decodeCancelKey(), 110);
					NFilterSerialNum.this.setResult(RESULT_CANCELED, intent);		
					finish();
				};
			});

			// The Wi-Fi icon is shown only when the check was requested. Tapping it opens an alert
			// whose settings map carries the icon and layout resource ids plus decoded settings.
			if ( wifiCheck )
			{
				final int wifiIconId = getResources().getIdentifier(decodeString(stringTable[47], stringTable[47] | 0x44a, (stringTable[47] | 0x44a) & 0x1ef), decodeString(stringTable[21], -stringTable[2], stringTable[26]), packageName);
				final int wifiLayout = getResources().getIdentifier(decodeString(stringTable[162], 756, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName);
				ImageView areaLayer = (ImageView)findViewById(getResources().getIdentifier(decodeString(-stringTable[14], 952, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName));
				areaLayer.setVisibility(View.VISIBLE);
				areaLayer.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {	
							NFilterAlert alert = new NFilterAlert(NFilterSerialNum.this, packageName);

							Map<String, String> setting = new HashMap<String, String>();
							setting.put(decodeWifiString(54761, 6, 13), Integer.toString(wifiIconId));
							// 90 | 0xd585 is 0xd5df, so the length key is 0xd5df & 4 = 4 and the
							// offset key is 6.
							int layoutKeySeed = wifiKeySeed | 0xd585;
							int layoutKeyLength = layoutKeySeed & 4;
                            setting.put(decodeWifiString(layoutKeySeed, layoutKeyLength, layoutKeyLength + 2), Integer.toString(wifiLayout));
							setting.put(decodeWifiString(54753, 3, 17), decodeWifiString(10837, 14, 33));
							setting.put(decodeWifiString(54758, 0, 0), decodeWifiString(0, 0, 1));
							setting.put(decodeWifiString(54770, 4, 38), decodeWifiString(2157, 0, 18));

							alert.wifiCreate(setting);
						};
					});
			}
						
			// Only one side is set on the layout. If both flags are true, the left side wins.
			if ( leftField )
			{				
				topLayout.leftField = true;
				topLayout.rightField = false;
			}
			else if ( rightField )
			{
				topLayout.leftField = false;
				topLayout.rightField = true;
			}
		}
	}
	
	/**
	 * Views are recycled before super.onDestroy, while the decor view is still reachable.
	 */
	@Override
	protected void onDestroy() {
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		super.onDestroy();
	}
	
	/**
	 * Called by the keypad on each key press or deletion. Stores the new values, builds a display
	 * string according to the masking mode, writes it into the right edit fields and schedules the
	 * re-mask. The decrypted bytes are zeroed at the end.
	 */
	@Override 
	public void onNFilterClick(NFilterTO to) {
		plainLength = to.getPlainLength();
		encryptedInput = to.getPlainData();
		plainNormalData = to.getPlainNormalData();
		deleting = to.isDeleting();
		
		fieldName = to.getFieldName();
		byte [] tmpData = null;
		String strText = "";
		
		// Without an encrypted value, the display is one bullet per entered character. For
		// example, a length of 3 shows "•••".
		if ( encryptedInput == null ) {
			for (int i = 0; i < plainLength; i++) {
				strText = strText + Character.toString ('\u2022');
			}
		}
		else {
			handler.removeMessages(100);
			handler.removeMessages(200);						
			
			// The decrypted bytes are indexed by character position below, so each entered
			// character is assumed to take exactly one byte.
			tmpData = NFilterUtils.getInstance().nSaferDecryptWithBase64(encryptedInput);
			dummyData = to.getDummyData();

			if( masking != 2 && !deleting ) {
				if( masking == 0 ) {
					strText = new String(tmpData);
				}
				else if( masking == 4 ) {
					// With more than 7 characters, the first six and the last stay visible. For
					// example, "123456789" becomes "123456••9". With 7 or fewer characters the
					// input is shown in full.
					if(plainLength>7){
						strText = new String(tmpData,0,6);
						
						for (int i = 0; i < plainLength; i++) {
							if(i>5){
								strText = strText + (i==(plainLength-1)?new String(tmpData,plainLength-1,1):Character.toString ('\u2022'));
							}
						}
					}else{
						strText = new String(tmpData);
					}
				}
				else if( masking == 5 ) {
					// With 7 or more characters, the first six are shown, then the decoded
					// separator, then bullets, then the last character. For example, "12345678"
					// becomes "123456", the separator and "•8". Shorter input is shown in full.
					if(plainLength>=7){
						strText = new String(tmpData,0,6)+decodeString(stringTable[7], stringTable[7] | 0x6bb, stringTable[162]);
						
						for (int i = 0; i < plainLength; i++) {
							if(i>5){
								strText = strText + (i==(plainLength-1)?new String(tmpData,plainLength-1,1):Character.toString ('\u2022'));
							}
						}
					}else{
						strText = new String(tmpData);
					}
				}
				else if( plainLength == 1 ) {
					strText = strText + new String(tmpData);
				}
				else if( masking == 0 ) {
					strText = strText + new String(tmpData,plainLength-1 , 1);
				}
				else if( masking == 1 ) {
					for (int i = 0; i < plainLength; i++) {
						strText = strText + (i==(plainLength-1)?new String(tmpData,plainLength-1,1):Character.toString ('\u2022'));
					}
				}
			}
			else if( (masking != 4 || !deleting) && (masking != 5 || !deleting) ) {
				for (int i = 0; i < plainLength; i++) {
					strText = strText + Character.toString ('\u2022');
				}
			}
			else if(plainLength>=7){
				if(masking == 5){
					strText = new String(tmpData,0,6)+decodeString(stringTable[7], stringTable[7] | 0x6bb, stringTable[162]);
				}else{
					strText = new String(tmpData,0,6);
				}	
				
				for (int i = 0; i < plainLength; i++) {
					if(i>5){
						strText = strText + Character.toString ('\u2022');
					}
				}
			}
			else {
				strText = new String(tmpData);
			}
		}
		
		aesEncData = to.getAESEncData();
		encData = to.getEncData();		
		
	   	// The custom layouts get one character per field. customEditText must have at least
	   	// editLength fields, because splitByMode returns editLength entries.
	   	if( serialNumberLayoutSpec!=null && !serialNumberLayoutSpec.equals("") ){			

	   		String[] arrText = splitByMode(strText, "", editLength);
	   		
	   		for(int i=0; i<arrText.length; i++){
	   			topLayout.customEditText[i].setText(arrText[i]);
	   		}		   
	   		
	   	}else if(customEditViewLayoutName!=null && !customEditViewLayoutName.equals("")){
	   		
	   		String[] arrText = splitByMode(strText, "", editLength);
	   		
	   		for(int i=0; i<arrText.length; i++){			
	   			topLayout.customEditText[i].setText(arrText[i]);
	   		}
	   	
	   	}else{	
			if ( idCardNum )
			{
				// ID-card input is split into the first six characters and the rest, one part per
				// field.
				String[] applyText = splitByMode(strText, decodeString(stringTable[21], stringTable[21] | 0x778, -stringTable[2]), 2);

				topLayout._editText.setText(applyText[0]);
				topLayout._editText2.setText(applyText[1]);

				// splitByMode stores the literal "" for an empty second part, and literals are
				// interned, so this identity test matches exactly when the second field is empty.
				if( applyText[1]=="" ){
					if( focusable == true ) {
						topLayout._editText.requestFocus();
						topLayout._editText.setClickable(false);
					}
					// When the first part reaches six characters, focus moves to the second field.
					if( applyText[0].length() == 6 ) {
						topLayout._editText2.requestFocus();
					}
					
					topLayout._editText.setSelection(applyText[0].length());
				}
				else {
					if( focusable == true ) {
						topLayout._editText2.requestFocus();
						topLayout._editText2.setClickable(false);
					}
					if( applyText[1].length() == 0 ) {
						topLayout._editText.requestFocus();
					}
					
					topLayout._editText2.setSelection(applyText[1].length());
				}

				// Queue a re-mask for each field that has content. The second field has content
				// only beyond 6 characters.
				if( plainLength != 0 ) {
					handler.sendEmptyMessageDelayed(100, 2000);
				}
				if( plainLength > 6 ) {
					handler.sendEmptyMessageDelayed(200, 2000);
				}
				
			}
			else
			{	
				topLayout._editText.setText(strText);
				
				// In mode 5 the cursor goes to plainLength when there are fewer than 7 characters,
				// and one past it when there are more than 7. Exactly 7 characters take the final
				// branch, which puts the cursor at the end of the text.
				if(masking == 5 && plainLength < 7 ) {
					topLayout._editText.setSelection(plainLength);
				}else if(masking == 5 && plainLength > 7 ) {
					topLayout._editText.setSelection(plainLength + 1);
					handler.sendEmptyMessageDelayed(100, 2000);
				}
				else {
					// Cursor setting //
					topLayout._editText.setSelection(strText.length());
					handler.sendEmptyMessageDelayed(100, 2000);
				}
			}
	   	}
	   	
		// The decrypted bytes are overwritten so the plain input does not stay in memory after
		// rendering.
		if ( tmpData != null )
		{
			for (int i = 0; i < tmpData.length; i++)
				tmpData[i] = 0;
		}
	}
	
	
	/**
	 * Splits text for display. In the decoded ID-card mode it returns two parts split at position
	 * 6. In any other mode it returns _editLength single characters, with positions past the end
	 * of the text filled with "". For example, "12" with a length of 4 gives ["1", "2", "", ""].
	 * Characters beyond _editLength are dropped.
	 */
	private static String[] splitByMode(String _text, String _mode, int _editLength) {

		int textLength = _text.length();
		String[] returnText;

		if ( _mode.equals(decodeString(stringTable[21], stringTable[21] | 0x778, -stringTable[2])) )
		{
			returnText = new String[2];
			if( textLength <= 6 ) {
				returnText[0] = _text;
				returnText[1] = "";
			}
			else {
				returnText[0] = _text.substring(0, 6);
				returnText[1] = _text.substring(6);
			}
		}
		else
		{
			returnText = new String[_editLength];
			
			for(int i=0; i<_editLength; i++){
				try{
					// substring throws once i passes the text's end, and the catch turns that
					// position into an empty entry.
					returnText[i] = _text.substring(i, i+1);
				}catch(StringIndexOutOfBoundsException e){
					returnText[i] = "";
				}
				
			}
		}
		
		return returnText;
	}
	
	/**
	 * Also called from onCreate for the first layout. Each call builds the top layout if needed,
	 * resets the button gap, reinitializes the display size for the new orientation, applies the
	 * orientation layout, and reloads the keypad resources at the new sizes.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		NFilterLOG.i(decodeString(stringTable[124], 1508, stringTable[1690]), decodeString(stringTable[524], 1441, stringTable[217]) + newConfig.orientation);
		
		initTopLayout();
		
		// The gap is reset to 0 unless it applies, so a value from an earlier configuration does
		// not carry over.
		if ( buttonGapEnabled && displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[53], stringTable[53] | 0x5d1, stringTable[760] + 1)))
			displaySizeManager.setButtonSizeHeightGap(7);
		else
			displaySizeManager.setButtonSizeHeightGap(0);
		
		// A custom display size is reinitialized with the new orientation; otherwise the decoded
		// run-mode name is passed.
		if ( useCustomDisplaySize )
		{
			displaySizeManager.init("", newConfig.orientation);
		}
		else
		{
			displaySizeManager.init(decodeString(stringTable[54], 1548, stringTable[451]));
		}
		
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				
				int SDKVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
				final int BTN_SIZE = displaySizeManager.getHeight() + displaySizeManager.getWidth();				
				
				NFilterLOG.i(decodeString(stringTable[99], 1652, stringTable[1690]), decodeString(stringTable[81], stringTable[81] | 0x170, stringTable[574]) + SDKVersion);
				
				if( (SDKVersion == 3 || SDKVersion == 4 || SDKVersion ==5) && ( displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[21], 592, -stringTable[1461])) || displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[53], 1466, stringTable[699])) ) ){

					// The non-full-screen variant hides two views and resizes the layout in a
					// posted runnable. The runnable runs after the current layout pass and then
					// shows the views again, so they stay hidden until resized.
					if (xlargeFullScreen) {
						displaySizeManager.buttonSizeConfig(3, 6);

						if ( !skipLargeButtonSize && BTN_SIZE > 2080)
							displaySizeManager.buttonSizeConfig(6, 12);

						topLayout.xlargeFullScreenOrientationLandscape(displaySizeManager.getBtnHeight());
					}
					else {
						displaySizeManager.buttonSizeConfig(3, 8);

						if ( !skipLargeButtonSize && BTN_SIZE > 2080)
							displaySizeManager.buttonSizeConfig(6, 16);
						
						layoutView = findViewById(getResources().getIdentifier(decodeString(stringTable[75], stringTable[75] | 0x680, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName));
						
						findViewById(getResources().getIdentifier(decodeString(stringTable[10], 560, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName)).setVisibility(View.INVISIBLE);
						findViewById(getResources().getIdentifier(decodeString(-stringTable[14], 1795, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName)).setVisibility(View.INVISIBLE);
					
						layoutView.post(new Runnable() {
							@Override
							public void run() {								
								topLayout.xlargeFullScreenOrientationLandscape(displaySizeManager.getBtnHeight());

								findViewById(getResources().getIdentifier(decodeString(-stringTable[14], 1795, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName)).setVisibility(View.VISIBLE);		
								findViewById(getResources().getIdentifier(decodeString(stringTable[10], 560, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName)).setVisibility(View.VISIBLE);
							}
						});
					}
				}
				else
				{
					// One screen size name gets both the normal and the small landscape
					// adjustments; all other sizes get only the normal one.
					if ( displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[53], stringTable[53] | 0x5d1, stringTable[760] + 1)))
					{						
						topLayout.normalOrientationLandscape();
						topLayout.smallOrientationLandscape();						
					}
					else
					{						
						topLayout.normalOrientationLandscape();
					}				
				}
				
				// Reloading the resources applies the button sizes just configured to the keypad.
				serialNumUtil.getResource(displaySizeManager);
				break;
				
			case Configuration.ORIENTATION_PORTRAIT:
				
				int SDKVersion2 = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
				final int BTN_SIZE2 = displaySizeManager.getHeight() + displaySizeManager.getWidth();
				
				NFilterLOG.i(decodeString(stringTable[874], stringTable[874] | 0x1d1, stringTable[1690]), decodeString(stringTable[81], stringTable[81] | 0x170, stringTable[574]) + SDKVersion2);
				
				if( (SDKVersion2 == 3 || SDKVersion2 == 4 || SDKVersion2 ==5) && ( displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[21], 592, -stringTable[1461])) || displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[53], 1466, stringTable[699])) ) ){

					if (xlargeFullScreen) {
						displaySizeManager.buttonSizeConfig(3, 4);
						
						if ( !skipLargeButtonSize && BTN_SIZE2 > 2080)
							displaySizeManager.buttonSizeConfig(6, 12);					
	
						topLayout.xlargeFullScreenOrientationPortait(displaySizeManager.getBtnHeight());
					}
					else {
						displaySizeManager.buttonSizeConfig(3, 8);
						
						if ( !skipLargeButtonSize && BTN_SIZE2 > 2080)
							displaySizeManager.buttonSizeConfig(6, 16);
	
						layoutView = findViewById(getResources().getIdentifier(decodeString(stringTable[1644], 1749, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName));

						findViewById(getResources().getIdentifier(decodeString(stringTable[10], 560, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName)).setVisibility(View.INVISIBLE);
						findViewById(getResources().getIdentifier(decodeString(-stringTable[14], 1795, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName)).setVisibility(View.INVISIBLE);
						
						layoutView.post(new Runnable() {
							@Override
							public void run() {								
								topLayout.xlargeFullScreenOrientationPortait(displaySizeManager.getBtnHeight());		
								
								findViewById(getResources().getIdentifier(decodeString(-stringTable[14], 1795, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName)).setVisibility(View.VISIBLE);
								findViewById(getResources().getIdentifier(decodeString(stringTable[10], 560, decodeKey & 0x16f), decodeString(stringTable[84], stringTable[84] | 0x71c, -stringTable[2]), packageName)).setVisibility(View.VISIBLE);
							}
						});
					}
				}
				else
				{
					// The small portrait layout is used only for one decoded size name at a
					// density of exactly 160 dpi.
					if ( displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[21], stringTable[21] | 0x49a, stringTable[1690])) && displaySizeManager.getDensityDpi() == 160 )
					{
						topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());
					}
					else
					{
						topLayout.normalOrientationPortait(displaySizeManager.getBtnHeight());
					}
				}

				// This runs after the branch above for every portrait layout, so a matching screen
				// size gets the small portrait adjustment even after another layout was applied.
				if ( displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[53], stringTable[53] | 0x5d1, stringTable[760] + 1)))
					topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());
				
				serialNumUtil.getResource(displaySizeManager);
				break;
		}
		
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * This no-op satisfies the KeyListener interface, which requires the method.
	 */
	@Override
	public void clearMetaKeyState(View view, Editable content, int states) {
	}

	/**
	 * Shifts each code point at position i by i + 134. For example, "12" gives code points 49 +
	 * 134 = 183 and 50 + 135 = 185. Only the first char from toChars is kept, so shifted values
	 * above the 16-bit range lose their low surrogate.
	 */
	public String ReplaceEncrypt(int plainLength, byte[] plainText)
	{
		String encryptedData = "";
		
		for (int i = 0; i < plainLength; i++) {
			int replaceValue = (i + 5 + 129);
			
			int data = new String(plainText, 0, plainLength).codePointAt(i) + replaceValue;
			encryptedData += Character.toChars(data)[0];
		}
		
		return encryptedData;
	}
	
	/**
	 * Reverses ReplaceEncrypt using the plainLength field rather than the array length, so that
	 * field must match the encoded length. Characters are unshifted from last to first and then
	 * reversed back. For example, 185 and 183 map to "2" and "1", giving "12" after the reversal.
	 */
	public String ReplaceDecrypt(byte rdata[])
	{
		String returnData = "";
		String temp = "";
		
		for (int i = plainLength - 1; i >= 0; i--) {
			int replaceValue = (i + 5 + 129);
			
			// rdata is decoded with the default charset, so the shifted characters must survive
			// that conversion for the indexes to line up.
			int data = new String(rdata).codePointAt(i) - replaceValue;
			temp += Character.toChars(data)[0];
		}
		
		StringBuffer b = new StringBuffer(temp); 
		returnData = new String(b.reverse());

		return returnData;
	}
	
	
	
	/**
	 * Returns 0, declaring no input type.
	 */
	@Override
	public int getInputType() {
		return 0;
	}

	/**
	 * The key callbacks all return true, reporting every event as handled, so hardware keys do not
	 * edit the field when this object is its key listener.
	 */
	@Override
	public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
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
	
	/**
	 * Reads the stored Wi-Fi setting. If reading throws, it falls back to wifiVisibility and
	 * stores true when that flag is set. When the final setting is true and wifiConnectivity
	 * returns a map, an alert is built from that map; a null map shows nothing.
	 */
	public void checkWiFi(boolean wifiVisibility) 
	{
		boolean wifiData = false;
		NFilterDataBase db = null;
		
		try 
		{
			db = new NFilterDataBase(this);
			wifiData = db.getFileValue();					
			NFilterLOG.i(decodeString(stringTable[22], 1575, stringTable[1690]), decodeString(stringTable[75], 201, -stringTable[367]) + wifiData);
		}
		catch (Exception e)
		{
			NFilterLOG.i(decodeString(stringTable[22], 1575, stringTable[1690]), decodeString(stringTable[874], 436, stringTable[55]));

			if ( wifiVisibility ) 
			{
				wifiData = true;				
				db.setFileValue(wifiData);
				NFilterLOG.i(decodeString(stringTable[22], 1575, stringTable[1690]), decodeString(stringTable[47], 650, -stringTable[367]) + wifiData);
			}
			else 
			{
				wifiData = false;
				NFilterLOG.i(decodeString(stringTable[22], 1575, stringTable[1690]), decodeString(stringTable[790], 732, -stringTable[367]) + wifiData);
			}
		}
		
		NFilterLOG.i(decodeString(stringTable[22], 1575, stringTable[1690]), decodeString(stringTable[75], 850, -stringTable[367]) + wifiData);
		
		if (wifiData) 
		{
			NFilterConnectivityManager connectivity = new NFilterConnectivityManager();
			Map<String, String> map = connectivity.wifiConnectivity(this);
			
			if (map != null) 
			{
				NFilterAlert alert = new NFilterAlert(this, "");
				alert.defaultCreate(map);
			}
		}
	}
	
	/**
	 * Locale.setDefault changes the default for the whole process, not only this activity. The
	 * base context's resources are then updated so resources loaded afterwards use the language.
	 */
	public void setLocale(String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
	
	/**
	 * Every exit path that calls finish drops both pending re-mask messages and calls
	 * NFilter.initalize before the activity finishes.
	 */
	@Override
	public void finish() {
		
		handler.removeMessages(100);
		handler.removeMessages(200);	
		
		NFilter.initalize();
		
		super.finish();
	}

	/**
	 * Returns the same result code and extra value as the cancel button, with the key decoded from
	 * stringTable. Unlike cancel, it does not call resetWithViewClear before leaving.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = getIntent();
		intent.putExtra(decodeString(stringTable[54], 273, stringTable[99]), 110);
		NFilterSerialNum.this.setResult(RESULT_CANCELED, intent);	
		
		super.onBackPressed();
	}
}
