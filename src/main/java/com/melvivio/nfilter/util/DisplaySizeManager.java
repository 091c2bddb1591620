/*
 * Works out the keypad's pixel size and the size of each key from the host activity's display, its
 * orientation and a caller-supplied grid of columns and rows. Each constructor seeds width and
 * height and then runs setupDisplay, which caches the orientation, reloads the real display size
 * unless a custom size was requested, and records a screen-size label and the display density. The
 * init overloads repeat that setup and then call calculateButtonSize, and buttonSizeConfig stores
 * the column and row counts and recomputes straight away. Key width, key height and key gap stay 0
 * until both counts are non-zero, and the getters return whatever the last calculation left. Every
 * log tag, log message and resource name comes from decodeString reading the static delta table at
 * the end of the class.
 */
package com.melvivio.nfilter.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Manages display size and orientation for the virtual keyboard.
 * <p>
 * 기기별 디스플레이 크기와 방향을 결정 처리한다.
 * </p>
 */
public class DisplaySizeManager {
	/** Activity for which to manage display size */
	private Activity activity = null;
	/** Keypad width in pixels */
	private int width = 0;
	/** Keypad height in pixels */
	private int height = 0;
	/** Base height in dp, scaled by density */
	private int basicHeightRatio = 50;
	/** Device density factor */
	private float density = 1.0f;
	/** Device density DPI */
	private int densityDpi = 0;
	/** Calculated key width */
	private int btnWidth = 0;
	/** Calculated key height */
	private int btnHeight = 0;
	/** Gap between keys */
	private int keyGap = 0;
	/** Indicates whether layout size is fixed manually */
	private boolean isCustomDisplaySize = false;
	/** Screen layout size label */
	private String screenlayoutSize = "";
	/** Fixed width of the custom keypad for scaling */
	private int customKeypadWidth = 0;
	/** Margin in DP used for layout calculations */
	private int marginDp = 10;
	/** Current layout mode identifier */
	private String viewMode = decodeString(decodeKey | 0x20a, encodedStrings[75], encodedStrings[264]);
	/** Number of columns used to divide the width */
	private int widthDivisor = 0;
	/** Number of rows used to divide the height */
	private int heightDivisor = 0;
	/** Button height adjustment */
	private int buttonSizeHeightGap = 0;

	/** Cached screen orientation */
	public int orientation = 0;
	/** Constant landscape orientation */
	public int ORIENTATION_LANDSCAPE = 0;
	/** Constant portrait orientation */
	public int ORIENTATION_PORTRAIT = 0;

	/**
	 * Default size path: setupDisplay fills width and height from the real display. The cast means
	 * the Context must be an Activity, otherwise a ClassCastException is thrown before anything is
	 * set up.
	 */
	public DisplaySizeManager(Context context) {
		NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]), decodeString(450, encodedStrings[61], encodedStrings[235]));
		this.activity = (Activity) context;
		setupDisplay();
	}

	public DisplaySizeManager(Context context, int customKeypadWidth) {
		// 커스텀처리시에 사용한다.
		NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]), decodeString(579, encodedStrings[61], -encodedStrings[76]));
		this.activity = (Activity) context;
		// Must be set before setupDisplay, because updateSizeFromDisplay uses any non-zero value
		// here instead of the display width, while the height still comes from the display.
		this.customKeypadWidth = customKeypadWidth;
		setupDisplay();
	}

	/**
	 * Sets custom display size relative to the real display size.
	 *
	 * @param context
	 *            the context
	 * @param isCustomDisplaySize
	 *            whether custom size is used
	 * @param customHeight
	 *            ratio of keypad height to display height
	 */
	public DisplaySizeManager(Context context, boolean isCustomDisplaySize, float customHeight) {
		NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]), decodeString(579, encodedStrings[61], -encodedStrings[76]));
		this.activity = (Activity) context;
		// If this flag is false, setupDisplay later calls updateSizeFromDisplay, which overwrites
		// the width and height computed below with the real display size.
		this.isCustomDisplaySize = isCustomDisplaySize;

		int[] displaySize = NFilterUtils.getRealDisplaySize(activity);
		// The float parameter is reused to hold pixels. For example, a display of 1080x2340 with a
		// ratio of 0.4 gives 936.0, which the cast truncates to 936.
		customHeight = displaySize[1] * customHeight;

		// The next step doubles the custom height, e.g. 936 becomes 1872.
		// computePortraitBtnHeight, and the tablet branch of computeLandscapeBtnHeight, divide
		// height by 2 before dividing by rows, so the keys then share exactly the requested
		// fraction of the display.
		int[] size = { displaySize[0], (int) customHeight };

		// 높이 값 * 2
		height = size[1] * 2;
		width = size[0];
		NFilterLOG.i(decodeString(414, encodedStrings[61], encodedStrings[6]), new StringBuilder(decodeString(1177, encodedStrings[83], encodedStrings[100])).append(height)
				.append(decodeString(decodeKey | 0x30a, encodedStrings[160], encodedStrings[100])).append(width).toString());
		setupDisplay();
	}

	/**
	 * Sets custom display size with explicit height and width.
	 *
	 * @param context
	 *            the context
	 * @param isCustomDisplaySize
	 *            whether custom size is used
	 * @param customHeight
	 *            custom height
	 * @param customWidth
	 *            custom width
	 */
	public DisplaySizeManager(Context context, boolean isCustomDisplaySize, int customHeight, int customWidth) {
		NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]), decodeString(decodeKey | 0xa, encodedStrings[61], 99));
		this.activity = (Activity) context;
		this.isCustomDisplaySize = isCustomDisplaySize;
		// These explicit values survive setupDisplay only when isCustomDisplaySize is true.
		// Otherwise they are replaced by the real display size.
		this.width = customWidth;
		this.height = customHeight;
		setupDisplay();
	}

	/**
	 * Initializes screen metrics and orientation constants.
	 */
	private void setupDisplay() {
		NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]), decodeString(506, encodedStrings[97], encodedStrings[6]));

		// The framework constants are copied into these public fields here. Because every
		// constructor runs setupDisplay, callers see the real values and not the initial 0 once
		// construction has finished.
		ORIENTATION_LANDSCAPE = Configuration.ORIENTATION_LANDSCAPE;
		ORIENTATION_PORTRAIT = Configuration.ORIENTATION_PORTRAIT;

		// Orientation always comes from the activity's current configuration, never from an
		// orientation argument. calculateButtonSize uses it to choose between the landscape and
		// portrait key-height formulas.
		orientation = activity.getResources().getConfiguration().orientation;
		NFilterLOG.i(decodeString(845, encodedStrings[97], encodedStrings[241]),
				new StringBuilder(decodeString(983, encodedStrings[267], encodedStrings[100])).append(orientation == ORIENTATION_LANDSCAPE ? decodeString(690, -encodedStrings[134], -encodedStrings[51]) : decodeString(206, encodedStrings[95] - 1, encodedStrings[21])).toString());

		// A custom size must not be overwritten by the display size. That is also why a width and
		// height swapped by applyOrientation are kept only in custom mode.
		if (!isCustomDisplaySize) {
			updateSizeFromDisplay();
		}

		// This runs after the size update so that its log lines show the final width and height.
		// It also refreshes density, which getBasicHeight depends on.
		configureScreenLayout();
	}

	/**
	 * Updates width/height based on the actual display when not using custom
	 * size.
	 */
	private void updateSizeFromDisplay() {
		int[] displaySize = NFilterUtils.getRealDisplaySize(activity);
		// A customKeypadWidth of 0 means no custom width was given, so the real display width is
		// used.
		width = customKeypadWidth != 0 ? customKeypadWidth : displaySize[0];
		height = displaySize[1];
	}

	/** This method called by view init */
	public void init() {
		NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]), decodeString(816, encodedStrings[241], encodedStrings[97]));
		// setupDisplay must run first so that orientation and size are current when
		// calculateButtonSize picks a formula. If buttonSizeConfig has not supplied divisors yet,
		// the calculation returns without changing the key sizes.
		setupDisplay();
		calculateButtonSize();
	}

	/**
	 * W,H를 강제로 orientation에 맞게 변경한다.
	 *
	 * @param orientation
	 *            target orientation
	 */
	private void applyOrientation(int orientation) {
		NFilterLOG.i(decodeString(decodeKey | 0x189, encodedStrings[97], encodedStrings[264]),
				new StringBuilder(decodeString(521, encodedStrings[120], encodedStrings[25])).append(height).append(decodeString(1280, encodedStrings[10], encodedStrings[46])).append(width).toString());

		// Both originals are saved because the first assignment in each case overwrites height
		// before width is worked out.
		int temp_h = height;
		int temp_w = width;

		// In the portrait case the second comparison sees the height that was just updated.
		// Tracing height 1080 and width 1920: height becomes 1920, then 1920 > 1920 is false, so
		// width becomes 1080. Height 1920 and width 1080 stay as they are. Any orientation other
		// than portrait or landscape leaves both values unchanged.
		switch (orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			// => h가 더 작으면 w로 변경
			height = (height > width) ? temp_h : temp_w;
			// => w가 더 크면 h로 변경
			width = (height > width) ? temp_w : temp_h;

			NFilterLOG.i(decodeString(1053, encodedStrings[97], encodedStrings[451]),
					new StringBuilder(decodeString(521, encodedStrings[120], encodedStrings[25])).append(height).append(decodeString(1280, encodedStrings[10], encodedStrings[46])).append(width).toString());
			break;

		// Landscape puts the smaller original value in height and the larger in width. For
		// example, height 1920 and width 1080 become height 1080 and width 1920. Equal values stay
		// equal.
		case Configuration.ORIENTATION_LANDSCAPE:
			// => h가 더 크면 w로 변경
			height = (height > width) ? temp_w : temp_h;
			// => w가 더 작으면 h로 변경
			width = (temp_h > temp_w) ? temp_h : temp_w;

			NFilterLOG.i(decodeString(489, encodedStrings[97], -encodedStrings[711]),
					new StringBuilder(decodeString(521, encodedStrings[120], encodedStrings[25])).append(height).append(decodeString(1280, encodedStrings[10], encodedStrings[46])).append(width).toString());
			break;
		default:
			break;
		}

		NFilterLOG.i(decodeString(decodeKey | 0x189, encodedStrings[97], encodedStrings[264]),
				new StringBuilder(decodeString(521, encodedStrings[120], encodedStrings[25])).append(height).append(decodeString(1280, encodedStrings[10], encodedStrings[46])).append(width).toString());

	}

	/**
	 * Initializes using the specified view mode.
	 *
	 * @param viewMode
	 *            layout mode
	 */
	public void init(String viewMode) {
		NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]), decodeString(924, encodedStrings[241], encodedStrings[594]));
		NFilterLOG.i(decodeString(1180, encodedStrings[241], encodedStrings[264]), decodeString(269, encodedStrings[10], encodedStrings[10] | 0x3e));
		// The stored mode is replaced on every call to this overload. The size and key
		// calculations that follow do not depend on it.
		this.viewMode = viewMode;
		setupDisplay();
		calculateButtonSize();
	}

	/**
	 * Initializes using the specified view mode and orientation.
	 *
	 * @param viewMode
	 *            layout mode
	 * @param orientation
	 *            target orientation
	 */
	public void init(String viewMode, int orientation) {
		NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]), decodeString(924, encodedStrings[241], encodedStrings[594]));
		NFilterLOG.i(decodeString(1180, encodedStrings[241], encodedStrings[264]), decodeString(decodeKey | 0x481, encodedStrings[10], encodedStrings[82]));
		this.viewMode = viewMode;
		// The swap happens before setupDisplay. Unless a custom size is in use, setupDisplay then
		// reloads the display size, and orientation is re-read from the configuration and not
		// taken from this argument.
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			applyOrientation(Configuration.ORIENTATION_LANDSCAPE);
			break;

		case Configuration.ORIENTATION_PORTRAIT:
			applyOrientation(Configuration.ORIENTATION_PORTRAIT);
			break;
		default:
			break;
		}

		setupDisplay();
		calculateButtonSize();
	}

	/**
	 * Determines screen size category and logs density information.
	 */
	private void configureScreenLayout() {
		// This switch only logs the size class together with the current width and height. The
		// label itself is chosen by the if chain below.
		switch ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)) {
		case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(970, encodedStrings[518], encodedStrings[73])).append(width).append(decodeString(1164, encodedStrings[160], encodedStrings[46])).append(height).toString());
			break;
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(343, encodedStrings[518], encodedStrings[9])).append(width).append(decodeString(1164, encodedStrings[160], encodedStrings[46])).append(height).toString());
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(737, encodedStrings[518], encodedStrings[1078])).append(width).append(decodeString(366, encodedStrings[122], encodedStrings[17])).append(height).toString());
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(1084, encodedStrings[518], encodedStrings[9])).append(width).append(decodeString(1164, encodedStrings[160], encodedStrings[46])).append(height).toString());
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(1116, encodedStrings[518], encodedStrings[1078])).append(width).append(decodeString(1164, encodedStrings[160], encodedStrings[46])).append(height).toString());
			break;
		default:
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(397, encodedStrings[89], encodedStrings[241])).append(width).append(decodeString(1164, encodedStrings[160], encodedStrings[46])).append(height).toString());
			break;
		}

		// The masked values 4, 3, 2 and 1 are the framework's XLARGE, LARGE, NORMAL and SMALL size
		// classes. Each one maps to its own label. An undefined size class leaves screenlayoutSize
		// at its previous value, which is an empty string on first use.
		if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4) {
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(682, -encodedStrings[72], encodedStrings[518])).append(width).append(decodeString(1164, encodedStrings[160], encodedStrings[46])).append(height).toString());
			screenlayoutSize = decodeString(371, encodedStrings[1078], encodedStrings[97]);
		}
		else if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 3) {
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(encodedStrings[10], -encodedStrings[72], encodedStrings[235])).append(width).append(decodeString(1164, encodedStrings[160], encodedStrings[46])).append(height).toString());
			screenlayoutSize = decodeString(898, -encodedStrings[134], encodedStrings[83]);
		}
		else if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 2) {
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(1153, -encodedStrings[72], encodedStrings[518])).append(width).append(decodeString(366, encodedStrings[122], encodedStrings[17])).append(height).toString());
			screenlayoutSize = decodeString(811, -encodedStrings[515], encodedStrings[97]);
		}
		else if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 1) {
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(881, -encodedStrings[72], encodedStrings[235])).append(width).append(decodeString(1164, encodedStrings[160], encodedStrings[46])).append(height).toString());
			screenlayoutSize = decodeString(902, encodedStrings[518], encodedStrings[83]);
		}
		else {
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(decodeKey | 0x383, -encodedStrings[72], encodedStrings[89])).append(width).append(decodeString(1164, encodedStrings[160], encodedStrings[46])).append(height).toString());
		}

		DisplayMetrics metrics = new DisplayMetrics();
		// The metrics are read from the default display of the activity's window manager.
		// densityDpi and density are refreshed on every setupDisplay call.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		densityDpi = metrics.densityDpi;
		density = metrics.density;

		// The dpi comparisons below only choose a log message. No size is changed by the density
		// bucket.
		if (densityDpi == DisplayMetrics.DENSITY_HIGH) { // hdpi(240dpi)
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(encodedStrings[102], encodedStrings[61], encodedStrings[61] >>> 1)).append(String.valueOf(densityDpi)).append(
							decodeString(296, encodedStrings[122], encodedStrings[10])).append(String.valueOf(density)).toString());

		}
		else if (densityDpi == DisplayMetrics.DENSITY_DEFAULT) { // mdpi(160dpi)
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(176, encodedStrings[61], -encodedStrings[584])).append(String.valueOf(densityDpi)).append(decodeString(296, encodedStrings[122], encodedStrings[10])).append(
							String.valueOf(density)).toString());
		}
		else if (densityDpi == DisplayMetrics.DENSITY_LOW) { // ldpi(120dpi)

			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(604, encodedStrings[61], encodedStrings[143])).append(String.valueOf(densityDpi)).append(decodeString(296, encodedStrings[122], encodedStrings[10])).append(
							String.valueOf(density)).toString());

		}
		else {
			NFilterLOG.i(decodeString(635, encodedStrings[97], encodedStrings[46]),
					new StringBuilder(decodeString(806, encodedStrings[61], encodedStrings[673])).append(String.valueOf(densityDpi)).append(decodeString(296, encodedStrings[122], encodedStrings[10]))
							.append(String.valueOf(density)).toString());
		}
	}

	/**
	 * Configures the button size grid.
	 *
	 * @param width_div
	 *            width divisor used for column layout
	 * @param height_div
	 *            height divisor used for row layout
	 */
	public void buttonSizeConfig(int width_div, int height_div) {
		// The divisors are the number of columns and rows. Passing 0 for either one makes
		// calculateButtonSize skip, so the key sizes keep their previous values. For example,
		// width 1080 with 4 columns gives keys 270 pixels wide.
		widthDivisor = width_div;
		heightDivisor = height_div;
		calculateButtonSize();
	}

	/**
	 * Sets the button height gap.
	 *
	 * @param buttonSizeHeightGap
	 *            gap value
	 */
	public void setButtonSizeHeightGap(int buttonSizeHeightGap) {
		this.buttonSizeHeightGap = buttonSizeHeightGap;
	}

	/**
	 * Calculates key width and height based on divisors and orientation.
	 */
	private void calculateButtonSize() {
		// This guard prevents division by zero in the width and height helpers. Before
		// buttonSizeConfig is called, the key size getters return 0.
		if (widthDivisor == 0 || heightDivisor == 0) {
			return;
		}

		// Both branches below choose the same way: the landscape formula for a landscape
		// orientation, and the portrait formula for any other value, including undefined.
		btnWidth = computeButtonWidth();
		if (NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 3) {
			btnHeight = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? computeLandscapeBtnHeight() : (computePortraitBtnHeight());
		} else {
			btnHeight = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? computeLandscapeBtnHeight() : (computePortraitBtnHeight());
		}

		NFilterLOG.i(decodeString(705, encodedStrings[594], encodedStrings[241]), new StringBuilder(decodeString(decodeKey | 0x10a, encodedStrings[594], encodedStrings[46]))
				.append(btnHeight).toString());
		// The gap is half the key width, using integer division. For example, a key width of 270
		// gives a gap of 135, and 155 gives 77.
		keyGap = (int) (btnWidth / 2);
	}

	/**
	 * Computes device key width using {@link #widthDivisor}.
	 *
	 * @return key width in pixels
	 */
	private int computeButtonWidth() {
		NFilterLOG.i(decodeString(624, encodedStrings[6], encodedStrings[89]), new StringBuilder(decodeString(645, encodedStrings[10], encodedStrings[21])).append(width).toString());

		// modWidth is the remainder of width divided by widthDivisor, and subWidth is the largest
		// multiple of the divisor that fits, so the result is the floor of width / widthDivisor.
		// For example, width 1080 and 7 columns: 1080/7 = 154, 154*7 = 1078, remainder 2, result
		// 154. The 2 leftover pixels are not given to any key.
		int modWidth = width - (int) (width / widthDivisor) * widthDivisor;
		int subWidth = width - modWidth;
		int computedWidth = subWidth / widthDivisor;
		NFilterLOG.i(decodeString(624, encodedStrings[6], encodedStrings[89]), new StringBuilder(decodeString(935, encodedStrings[44], encodedStrings[46])).append(subWidth).toString());
		NFilterLOG.i(decodeString(624, encodedStrings[6], encodedStrings[89]), new StringBuilder(decodeString(312, encodedStrings[46], encodedStrings[120])).append(modWidth).toString());
		NFilterLOG.i(decodeString(624, encodedStrings[6], encodedStrings[89]), new StringBuilder(decodeString(755, -encodedStrings[51], encodedStrings[297])).append(computedWidth).toString());

		return computedWidth;
	}

	/**
	 * Computes landscape key height using {@link #heightDivisor} and system
	 * dimensions.
	 *
	 * @return key height in pixels
	 */
	private int computeLandscapeBtnHeight() {
		NFilterLOG.i(decodeString(829, encodedStrings[61], encodedStrings[100]), new StringBuilder(decodeString(350, -encodedStrings[1138], encodedStrings[21])).append(width)
				.append(decodeString(830, 75, encodedStrings[10])).append(decodeString(1189, encodedStrings[160], encodedStrings[267]))
				.append(height).toString());
		NFilterLOG.i(decodeString(829, encodedStrings[61], encodedStrings[100]), new StringBuilder(decodeString(995, encodedStrings[509], encodedStrings[25])).append(heightDivisor)
				.append(decodeString(830, 75, encodedStrings[10])).append(decodeString(1189, encodedStrings[160], encodedStrings[267]))
				.append(height).toString());

		NFilterLOG.i(decodeString(829, encodedStrings[61], encodedStrings[100]), new StringBuilder(decodeString(279, encodedStrings[241], encodedStrings[17])).append(
				NFilterUtils.isTablet(activity)).toString());

		// Two formulas are possible. When the release version helper returns 3, or the device is a
		// tablet, half the height is split across the rows. Otherwise the height minus three times
		// the system dimension is split across the rows.
		int rowHeight;
		if (NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 3) {
			rowHeight = (height / 2) / heightDivisor;
		}
		else {
			if (NFilterUtils.isTablet(activity)) {
				rowHeight = (height / 2) / heightDivisor;
			}
			else {
				// For example, height 1080, a system dimension of 63 and 4 rows give (1080 - 189)
				// / 4 = 222.
				rowHeight = (height - (getSystemDimension() * 3)) / heightDivisor;
			}
		}

		NFilterLOG.i(decodeString(829, encodedStrings[61], encodedStrings[100]), new StringBuilder(decodeString(199, encodedStrings[83], encodedStrings[585])).append(rowHeight).toString());

		// The pixel value NFilterUtils returns for marginDp (10 by default) is subtracted from
		// each row. The result is not clamped, so many rows or a small height can give a key
		// height of zero or less.
		return rowHeight - (int) NFilterUtils.convertDpToPixel(marginDp, activity);
	}

	/**
	 * Computes portrait key height using {@link #heightDivisor}.
	 *
	 * @return key height in pixels
	 */
	private int computePortraitBtnHeight() {
		NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);

		// 상대적인 높이 => 2등분 하고 다시 나눠서 처리
		int rowHeight = ((height / 2)) / heightDivisor;

		NFilterLOG.i(decodeString(829, encodedStrings[61], encodedStrings[100]), new StringBuilder(decodeString(148, encodedStrings[83], encodedStrings[594])).append(rowHeight).toString());

		// Unlike the landscape formula, no margin is subtracted here. For example, height 2340
		// with 4 rows gives 1170 / 4 = 292.
		return rowHeight;
	}

	/**
	 * Looks up a system dimension resource and returns its pixel size.
	 *
	 * @return dimension in pixels, or 0 if the resource is not found
	 */
	private int getSystemDimension() {
		// This local variable shadows the height field, so this lookup never changes the keypad
		// height.
		int height = 0;
		// The resource is found by name, type and package through getIdentifier, which returns 0
		// when there is no match.
		int dimensionid = activity.getResources().getIdentifier(decodeString(295, encodedStrings[97], encodedStrings[120]), decodeString(741, encodedStrings[89], encodedStrings[83]),
				decodeString(356, encodedStrings[585], encodedStrings[44]));
		// When the id is 0, the method returns 0, and the landscape phone formula then splits the
		// full height across the rows.
		if (dimensionid > 0) {
			height = activity.getResources().getDimensionPixelSize(dimensionid);
		}

		return height;
	}

	/**
	 * Returns key gap.
	 *
	 * @return gap in pixels
	 */
	public int getKeyGap() {
		// The gap is 0 until calculateButtonSize has run with non-zero divisors. It is not reset
		// when later divisors are 0.
		return keyGap;
	}

	/**
	 * Returns key height.
	 *
	 * @return height in pixels
	 */
	public int getBtnHeight() {
		// This reflects the orientation that was cached when calculateButtonSize last ran.
		// Rotating the device without calling init again leaves it out of date.
		return btnHeight;
	}

	/**
	 * Returns key width.
	 *
	 * @return width in pixels
	 */
	public int getBtnWidth() {
		return btnWidth;
	}

	/**
	 * Returns base height multiplied by density.
	 *
	 * @return scaled base height
	 */
	public int getBasicHeight() {
		// The base of 50 is scaled by the last density read and truncated. For example, a density
		// of 2.75 gives 137.
		return (int) (basicHeightRatio * density);
	}

	/**
	 * Returns screen layout size label.
	 *
	 * @return screen layout size label, or empty string
	 */
	public String getScreenlayoutSize() {
		// The label changes only for the four known size classes. Otherwise it keeps its previous
		// value.
		return screenlayoutSize;
	}

	public int getWidth() {
		// This returns the width after any custom override, customKeypadWidth or applyOrientation
		// swap that setupDisplay kept.
		return width;
	}

	public int getHeight() {
		// This can be the doubled custom height from the ratio constructor, not the display
		// height.
		return height;
	}

	public int getDensityDpi() {
		// Set by configureScreenLayout during construction, and refreshed by every init call.
		return densityDpi;
	}

	/**
	 * decodeString reads this table as a sequence of signed byte deltas, not as text. Each call
	 * starts at a position derived from its first argument, so changing or reordering entries
	 * changes every string that overlaps them.
	 */
	private static final byte[] encodedStrings = { 54, -18, 127, 83, -14, -5, 16, -12, -72, 30, 0, 0, 0, 0, -30, -15, -3, 9, -78, 89, -10, 6, -85, 67, -2, 11, 0, -76, 77, -8, -68, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, -1, 80, 5, -19, 10, -3, -6, -67, 86, -7, -6, -5, -68, 73, 5, -5, 11, -76, -8, 51, 33, -2, -9, 5, -7, -71, 86, -13, -4, 18, -42, 34, -11, 1, -57, -12, 73, 5, 6, -84, 79, 3, -9,
			-4, 9, 6, -19, 19, -11, 6, -1, -78, 9, 40, 29, 4, -2, 1, 12, -84, 26, -26, 5, -5, 11, -12, 1, 10, -69, 58, -3, 4, -2, 1, 12, -84, 26, -26, 15, -15, 72, -3, 4, -2, 1, 12, -84, 26, 0, -12,
			18, -8, -43, 51, -16, 15, -13, 0, 9, -2, -11, 24, -10, 6, -1, 11, -12, -10, 17, -21, 26, -17, 1, 3, -5, -12, 11, -44, 87, -14, -5, 16, -12, -72, 26, 0, -16, 15, -13, 0, 9, -2, -11, 24,
			-10, 6, -1, 11, -12, -10, 17, -21, 26, -7, -12, -11, 17, -11, -2, -37, 87, -14, -5, 16, -12, -72, 26, 0, -16, 15, -13, 0, 9, -2, -11, 24, -10, 6, -1, 11, -12, -10, 17, -21, 26, -19,
			-11, 17, -11, -2, -37, 87, -14, -5, 16, -12, -72, 26, 0, 4, -22, 15, -80, 35, 44, -1, -8, 3, -2, 14, -3, -17, 19, -11, 6, -1, -64, 33, 3, -9, -4, 9, 6, -19, 19, -11, 6, -1, 17, -15,
			-1, 3, 2, -2, -17, 8, 11, -12, 18, -8, -43, 68, 1, 1, -5, 20, -9, 8, -84, 87, -14, -5, 16, -12, -72, 26, 0, 29, 4, -2, 1, 12, -21, 5, 5, 13, -86, 26, -26, 3, -9, -4, 9, 6, -19, 19, -11,
			6, -1, -78, 26, -26, -16, 15, -13, 0, 9, -2, -11, 24, -10, 6, -1, 11, -12, -10, 17, -21, 26, -10, -7, -10, 1, 1, 3, 5, -9, -1, -36, 87, -14, -5, 16, -12, -72, 26, 0, -13, -4, 11, -21,
			18, -5, 16, -12, -72, 26, -26, 5, -5, 11, -76, -8, 51, 33, -2, -9, 5, -7, -71, 86, -13, -4, 18, -42, 34, -11, 1, -69, 9, -6, -12, 11, 0, -11, 17, -11, -2, 84, -12, 1, 10, -69, 73, -14,
			-5, 16, -12, -72, 26, -26, -12, 18, -8, -43, 51, -16, 15, -13, 0, 9, -2, -11, 24, -10, 6, -1, 11, -12, -10, 17, -21, 26, -12, -6, -12, 11, 0, -44, 87, -14, -5, 16, -12, -72, 26, 0, -16,
			15, -13, 0, 9, -43, 44, -1, -8, 3, -2, -30, 37, -5, 11, -12, 37, 10, -3, -4, -11, 24, -44, 20, 13, -13, 6, -2, 13, 5, -5, 11, -76, 1, 1, 3, -5, -12, 11, 33, 9, 5, -10, 11, 5, -89, 73,
			10, -83, 78, -9, 4, 11, -12, -3, 13, -82, 40, 1, -2, 1, -28, -12, 45, -8, -1, 5, 12, -8, -45, 47, 3, -50, 44, 3, 8, -41, -14, 0, 36, 33, 9, 5, -10, 11, 5, -89, 73, 10, -83, -11, 13, -12,
			-1, -2, 17, -29, 18, -5, 16, -12, -72, 26, -26, 5, 4, -8, 9, -16, 15, -13, 0, 9, -2, -11, 24, -10, 6, -1, 11, -12, -10, 17, -21, 26, -17, 1, 3, -5, -12, 11, -44, 87, -14, -5, 16, -12,
			-72, 26, 0, 19, -1, 0, -5, -1, -27, 22, 17, -21, -34, 44, -1, -8, 3, -2, 21, 13, -10, -17, 16, -2, 15, -11, -12, 18, -8, -43, 51, -16, 15, -13, 0, 9, -2, -11, 24, -10, 6, -1, 11, -12,
			-10, 17, -21, 26, -7, -12, -11, 17, -11, -2, -37, 87, -14, -5, 16, -12, -72, 26, 0, -14, -5, 16, -12, -72, 26, -26, -13, -4, 18, -16, 15, -13, 0, 9, -43, 44, -1, -8, 3, -2, -2, 15, -36,
			21, 13, -12, -1, -2, 17, -43, 37, 6, -50, 50, -6, -23, 18, -5, 16, -12, 1, 9, 5, -10, 11, 5, 6, -19, 3, 8, -41, 0, 0, -14, 36, 33, 9, 5, -10, 11, 5, -89, 73, 10, -83, 37, 10, -3, -4, -11,
			24, -38, 22, 17, -21, -24, 20, 13, -13, 6, -2, 13, -74, -8, 35, 44, -1, 6, -15, 19, -4, -84, 67, 12, -1, 6, -15, 19, -4, -72, -12, 73, 5, 6, -84, 67, 18, -2, 1, -5, -2, -34, 26, 20,
			-9, -15, 3, -13, 18, -5, 16, -84, 9, -3, 4, -2, 1, 12, -84, 30, 0, 0, 0, 0, -30, 4, -22, 15, -16, 15, -13, 0, 9, -43, 44, -1, -8, 3, -2, -30, 37, -5, 11, -76, 1, 4, -22, 15, -80, 35,
			44, -1, -8, 3, -2, 14, -3, -17, 19, -11, 6, -1, -64, 33, 3, -9, -4, 9, 6, -19, 19, -11, 6, -1, 17, -19, -11, 13, -10, 15, -16, -2, 15, -11, 37, 10, -3, -4, -11, 24, -38, 22, 17, -21,
			-24, 20, 13, -13, 6, -2, 13, -74, -8, 35, 44, -1, 6, -15, 19, -4, -84, 67, 12, -1, 6, -15, 19, -4, -84, 9, 37, 10, -3, -4, -11, 24, -38, 22, 17, -21, -24, 20, 13, -13, 6, -2, 13, 1, 1,
			-5, 20, -9, 8, -84, 87, -14, -5, 16, -12, -72, 26, 0, 18, -6, -38, 29, 4, -2, 1, 12, -84, 26, 0, -12, -11, 17, -11, -2, -15, 72, -3, 4, -2, 1, 12, -84, 26, 0, 13, -10, 14, -3, -6, -5,
			18, -5, 16, -12, -72, 26, -26, -16, 15, -13, 0, 9, -2, -11, 24, -10, 6, -1, 11, -12, -10, 17, -21, 26, -12, -6, -12, 11, 0, -44, 87, -14, -5, 16, -12, -72, 26, 0, -12, 17, -11, 2, 5, -9,
			-1, -5, 24, -14, -5, 16, -12, -72, 26, -26, -15, 1, -19, 19, 1, -2, -20, 3, -1, 17, -19, 9, -3, 4, -2, 1, 12, 10, -31, 13, 1, 10, -7, 15, -84, 26, -26, -15, -3, 9, -78, 89, -10, 6, -85,
			67, -2, 11, 0, -76, 77, -8, -68, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, 80, 5, -19, 10, -3, -6, -67, 86, -7, -6, -5, -68, 73, 5, -5, 11, -76, -8, 51, 33, -2, -9, 5, -7, -71, 86, -13, -4,
			18, -42, 34, -11, 1, -69, 9, 31, 3, 2, -2, -17, 8, 11, -7, 3, -36, 21, 13, -10, -17, 16, -2, 15, -11, -35, 50, -6, -38, 29, 4, -2, 1, 12, -84, 26, -26, 1, 9, 5, -10, 11, 5, 6, -18, -8,
			-1, 5, 12, -8, -31, 0, 0, -14, 36, 33, 9, 5, -10, 11, 5, -89, 73, 10, -83, -7, 3, -32, 31, 3, 2, -2, -17, 8, 11, -50, 50, -6, -38, 29, 4, -2, 1, 12, -84, 26, -26, 37, 10, -3, -4, -11,
			24, -38, 22, 17, -21, -24, 20, 13, -13, 6, -2, 13, -74, -8, 35, 44, -1, 6, -15, 19, -4, -84, 67, 12, -1, 6, -15, 19, -4, -72, -12, 66, 13, 0, -3, -7, -4, 13, -78, 73, 10, -48, 50, -2,
			1, -5, -2, -41, 37, 10, -3, -4, -11, 24, -38, 22, 17, -21, -57, -12, 73, 5, 6, -84, 67, 18, -2, 1, -5, -2, -37, 29, 4, -2, 1, 12, -72, -12, 73, 5, 6, -84, 67, 18, -2, 1, -5, -2, -22, 18,
			-5, 16, -12, -72, 9, 1, 9, 5, -10, 11, 5, 6, -23, 1, -2, 1, -26, 0, 0, -14, 36, 33, 9, 5, -10, 11, 5, -89, 73, 10, -83, -12, 18, -8, -43, 51, -16, 15, -13, 0, 9, -2, -11, 24, -10, 6,
			-1, 11, -12, -10, 17, -21, 26, -19, -11, 17, -11, -2, -37, 87, -14, -5, 16, -12, -72, 26, 0 };
	/**
	 * Call sites OR this value into the first argument of decodeString. Because it is static and
	 * not final, changing it shifts the table position those calls read from.
	 */
	private static int decodeKey = 116;

	// Builds a string from the delta table: start value, table offset and length - 2
	private static String decodeString(int sKey, int eKey, int l) {
		// The position is incremented before each read, so the first delta used is at 1284 - sKey.
		int eidx = 1283 - sKey;
		byte[] b = encodedStrings;
		// The output is always l + 2 bytes long. With l = 1, for example, three bytes are
		// produced: the start value and two more built from deltas.
		l = l + 2;
		// The first output byte is 119 - eKey, truncated to a byte when stored.
		int rk = 119 - eKey;
		byte buf[] = new byte[l];
		int sidx;
		if (b == null) {
			rk = l + rk;
			sidx = 0;
		} else {
			sidx = 0;
		}
		while (true) {
			eidx++;
			int next = sidx + 1;
			// Each step writes the running value and then adds the next delta. Exactly l values
			// are written and l - 1 deltas are read.
			buf[sidx] = (byte) rk;
			if (next == l) {
				// The String(byte[], int) constructor turns each byte into a char whose high byte
				// is the given value, 0 here, giving chars from 0 to 255. intern then returns the
				// shared canonical instance.
				return new String(buf, 0).intern();
			}
			// The running sum is an int and is truncated to a byte only when stored in buf, so a
			// value past the byte range wraps around in the output.
			rk += b[eidx];
			sidx = next;
		}
	}
}
