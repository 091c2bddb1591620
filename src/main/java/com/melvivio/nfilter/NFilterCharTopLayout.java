/*
 * Lays out and styles a character keypad screen whose views live in the hosting Activity, finding
 * each view by resource name and type under resPackageName. The constructor records display
 * density, usable height and whether the screen is extra large, then builds an NFilterHandler
 * around this object. init sends message 6, which fetches the views once and queues message 7;
 * message 7 applies colors, text, logo, focus and button settings, leaves the keypad invisible and
 * sends message 5 to the activity's handler, and message 8 shows the keypad again. The orientation
 * methods reposition the same views for normal, small and extra-large screens, so they depend on
 * the views fetched in message 6. Button and edit-text sizes come from separator-joined dp strings
 * that the apply helpers split and convert to pixels.
 */
package com.melvivio.nfilter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivio.nfilter.handle.INFilterHandler;
import com.melvivio.nfilter.handle.NFilterHandler;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.lang.reflect.Method;

/**
 * NFilterChar for TOP Type
 *
 */
public class NFilterCharTopLayout implements INFilterHandler
{
	// Private constants
	private static int keySeed = 175;

	// Private variables
	private RelativeLayout keypadLayout = null;
	/**
	 * Host whose views are found and restyled here; message 7 also casts it to NFilterChar to
	 * reach that class's handler.
	 */
	Activity activity = null;
	/**
	 * Package passed to getIdentifier for the view ids and drawables looked up in this class.
	 */
	private String resPackageName = "";
	protected EditText			_editText = null;
	protected ImageButton 		_ok_btn = null;
	protected ImageButton 		_cancel_btn = null;
	protected TextView 			_tv_desc = null;
	/**
	 * Description text size in pixels, read in message 6 before anything changes it, so the
	 * extra-large portrait layout scales from the original size.
	 */
	private float				descTextSize = 0;
	protected ImageView 		_network_btn = null;
	/**
	 * When non-empty, message 6 fetches the title view and message 7 shows it with this text.
	 */
	protected String title = null;
	private LinearLayout bottomLayout = null;
	private RelativeLayout infoLayout = null;
	private LinearLayout titleBarLayout = null;
	private LinearLayout rowLayout = null;
	private LinearLayout logoContainer = null;
	private LinearLayout buttonRowLayout = null;
	/**
	 * Button row top margin as first read in message 6; the extra-large portrait layout doubles it
	 * on non-baseline densities.
	 */
	private int originalTopMargin = 0;
	protected TextView 			_tv_desc_second = null;
	protected String 			descSecond = null;
	protected String			descSecondColor = null;
	protected int descSecondSize = 0;
	/**
	 * When true, the orientation methods still change visibility and orientation but skip all
	 * their margin and size adjustments.
	 */
	protected boolean 			isCustomDisplay = true;
	protected String			descColor = null;
	protected String			bgColor = null;
	protected String			bgKeyPadColor = null;

	/**
	 * Split on a separator in message 6 and message 7: part 0 names the logo drawable, part 1 a
	 * vertical margin, part 2 a color for the strip under the logo, parts 3 and 4 drawable names
	 * for the OK and cancel buttons.
	 */
	protected String customLogoInfo = null;
	/**
	 * Read only when customLogoInfo is empty, where it shows customLogoLayout in place of
	 * logoContainer; the extra-large methods also skip resizing logoContainer when it is set.
	 */
	protected boolean isCustomLogoLayout = false; // Omit the logo layout
	/**
	 * Reverses the left and right margin pairs given to the OK and cancel buttons in each
	 * orientation method.
	 */
	protected boolean isOkCancelChange = false;
	/**
	 * Together with isCustomLogoLayout, fills dynamicLogoImage from nfLogo, or from a packaged
	 * drawable when nfLogo is null.
	 */
	protected boolean isDynamicCustomLogoLayout = false;
	protected Bitmap nfLogo=null;

	/**
	 * Paired with descType as the unit in setTextSize(unit, size); zero leaves the description's
	 * own size.
	 */
	protected int descSize = 0;
	protected int descType = 0;
	/**
	 * Passed to setTextSize(float), which reads it in scaled sp units; zero leaves the size alone.
	 */
	protected int editViewSize = 0;
	/**
	 * When nonzero and editTextParam is null, replaces whatever height the layout code computes
	 * for the edit text.
	 */
	protected int editViewHeight = 0;
	/**
	 * Applied to the edit text only when it differs from Gravity.LEFT.
	 */
	protected int gravity = Gravity.LEFT;
	/**
	 * False makes the edit text non-focusable with TYPE_NULL input; true gives it focus and a
	 * cursor while the soft keyboard is hidden.
	 */
	protected boolean focusable = false;
	/**
	 * Tag string of infoLayout; the small-screen methods compare it with one fixed tag to decide
	 * on extra margins.
	 */
	private String keypadTag = "";
	protected Handler handler = null;
	/**
	 * Format is width, separator, height, both in dp; an empty side keeps the button's current
	 * value.
	 */
	protected String okButtonParam = null;
	protected String cancelButtonParam = null;
	/**
	 * Three separator-joined dp values: width, height and bottom margin of the edit text.
	 */
	protected String editTextParam = null;
	private int pendingValue = 0;
	/**
	 * Display height minus the status bar height, in pixels, fixed at construction.
	 */
	private int usableHeight = 0;
	private int densityDpi = 0;
	/**
	 * Resource id of the keypad's parent view, found in message 6; the half-screen layout makes it
	 * visible and a keypad background color is applied to it.
	 */
	protected int keypadParentId = 0;
	/**
	 * Used only on extra-large screens, together with the margin and gravity fields below, to give
	 * the keypad a fixed width.
	 */
	protected int customKeypadWidth = 0;
	protected int customKeypadLeftMargin = 0;
	protected int customKeypadRightMargin = 0;
	protected int customKeypadGravity = Gravity.CENTER_HORIZONTAL;
	private boolean isLargeScreen = false;
	private LinearLayout keypadBgLayout = null;
	private ImageView bgImage = null;
	private ImageView	logoImage=null;
	private LinearLayout logoBottomLayout = null;
	private LinearLayout customLogoLayout = null;
	private ImageView	dynamicLogoImage = null;
	private TextView	titleText=null;

	/**
	 * The context must be an Activity, since it is cast immediately; the density, height and
	 * screen size measured here are not refreshed later.
	 */
	public NFilterCharTopLayout(Context activity, String resPackageName) 
	{
		super();
		this.activity = (Activity) activity;
		this.resPackageName = resPackageName;
		
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.densityDpi = metrics.densityDpi;
		
		int measuredHeight = this.activity.getWindowManager().getDefaultDisplay().getHeight();
        int statusHeight = 0;
		
        // At the baseline 160 dpi the status bar counts as zero height; other densities look up a
        // dimension resource by name and read its pixel size, keeping zero when no id is found.
        if(densityDpi == DisplayMetrics.DENSITY_DEFAULT)
			statusHeight = 0;
		else
		{
	        int resourceId = this.activity.getResources().getIdentifier(
	        		decodeString(654,16,77),
	        		decodeString(301,4,62),
	        		decodeString(579,keySeed&0x16,59));
	        
	        if (resourceId > 0) 
	            statusHeight = this.activity.getResources().getDimensionPixelSize(resourceId);
		}
        
        // Example: a 1920-pixel display with a 72-pixel status bar gives a usable height of 1848.
        this.usableHeight = measuredHeight - statusHeight;
        // True only for the XLARGE screen size class, which gates the custom keypad width in
        // message 7.
        this.isLargeScreen = ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        
		// NFilterHandler is given this INFilterHandler; init and handleMessage send their step
		// numbers through it.
		this.handler = new NFilterHandler(this);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void init() 
	{
		// Starts setup; message 6 looks up the views and then queues message 7.
		handler.sendEmptyMessage(6);
	}
	
	/**
	 * Stacks the input row vertically with the title bar shown; unless isCustomDisplay, the button
	 * row gets a top margin of usableHeight / 5 and the edit text a height of usableHeight / 1.2,
	 * so 1848 gives 369 and 1540 pixels.
	 */
	protected void normalOrientationPortait(int usableHeight)
	{
		titleBarLayout.setVisibility(View.VISIBLE);

		if (_tv_desc_second != null) {
			_tv_desc_second.setVisibility(View.VISIBLE);
			_tv_desc_second.setGravity(Gravity.CENTER);
		}

		rowLayout.setOrientation(LinearLayout.VERTICAL);

		if (this.isCustomDisplay == false) {
			this.setInputRowTopMargin(usableHeight / 5);
			applyEditTextParams(this._editText,(int) (usableHeight / 1.2), 15, 40, 40);
			// By default OK gets 80 left and 5 right and cancel the mirror; isOkCancelChange
			// reverses both pairs.
			if(this.isOkCancelChange)
			{
				this.applyOkButtonParams(5, 80);
				this.applyCancelButtonParams(80, 5);
			}
			else
			{
				this.applyOkButtonParams(80, 5);
				this.applyCancelButtonParams(5, 80);
			}

			// Runs after the apply calls, so any default it writes into an empty button string is
			// read only by the next apply call.
			this.initButtonParams(usableHeight);
		} // if
	}
	
	/**
	 * Hides the title bar and second description and lays the row out horizontally; unless
	 * isCustomDisplay, fixed pixel margins replace the portrait values.
	 */
	protected void normalOrientationLandscape()
	{
		titleBarLayout.setVisibility(View.GONE);
		
		if (_tv_desc_second != null)
			_tv_desc_second.setVisibility(View.GONE);
		
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setGravity(Gravity.CENTER_VERTICAL);

		if (this.isCustomDisplay == false) {
			// set row margin
			LinearLayout.LayoutParams rowParam = (LinearLayout.LayoutParams) rowLayout.getLayoutParams();
			rowParam.topMargin = 15;
			rowLayout.setLayoutParams(rowParam);
			
			// set edittext margin
			LinearLayout.LayoutParams _editParam = (LinearLayout.LayoutParams) _editText.getLayoutParams();
			_editParam.leftMargin = 10;
			_editParam.rightMargin = 0;
			_editParam.topMargin = 0;
			_editText.setLayoutParams(_editParam);

			// set button margin
			LinearLayout.LayoutParams buttonParam = (LinearLayout.LayoutParams) _ok_btn.getLayoutParams();
			buttonParam.leftMargin = 5;
			buttonParam.rightMargin = 5;
			_ok_btn.setLayoutParams(buttonParam);
			_cancel_btn.setLayoutParams(buttonParam);

			// set button row margin
			LinearLayout.LayoutParams buttonRowParam = (LinearLayout.LayoutParams) buttonRowLayout.getLayoutParams();
			// Clears the top margin the portrait layout sets to usableHeight / 5.
			buttonRowParam.topMargin = 0;
			buttonRowLayout.setLayoutParams(buttonRowParam);
		} // if
	}

	/**
	 * Hides the logo container and second description; button margins are half those of the normal
	 * portrait layout.
	 */
	protected void smallOrientationPortait(int usableHeight)
	{
		logoContainer.setVisibility(View.GONE);

		if (_tv_desc_second != null) 
			_tv_desc_second.setVisibility(View.GONE);

		if (this.isCustomDisplay == false) {
			if(this.isOkCancelChange)
			{
				this.applyOkButtonParams(5, 40);
				this.applyCancelButtonParams(40, 5);
			}
			else
			{
				this.applyOkButtonParams(40, 5);
				this.applyCancelButtonParams(5, 40);
			}
			
			// set default button size
			this.initButtonParams(usableHeight);
			
			// Only for the one keypad tag compared here are the edit text and button row margins
			// tightened and the heights recomputed from usableHeight.
			if(keypadTag.equals(decodeString(229,keySeed&0x16,60))) 
			{
				// set edittext margin
				LinearLayout.LayoutParams _editParam = (LinearLayout.LayoutParams) _editText.getLayoutParams();
				_editParam.topMargin = 5;
				_editText.setLayoutParams(_editParam);
				
				// set row margin
				LinearLayout.LayoutParams buttonRowParam = (LinearLayout.LayoutParams) buttonRowLayout.getLayoutParams();
				buttonRowParam.topMargin = 5;
				buttonRowLayout.setLayoutParams(buttonRowParam);

				// set row margin
				this.setInputRowTopMargin(usableHeight / 5);
				applyEditTextParams(this._editText, (int) (usableHeight / 1.2), 15, 40, 40);
			} // if
		} // if
	}

	/**
	 * Hides only the second description, and for the matching keypad tag pulls the row to a
	 * 2-pixel top margin.
	 */
	protected void smallOrientationLandscape()
	{
		if (_tv_desc_second != null)
			_tv_desc_second.setVisibility(View.GONE);

		if (this.isCustomDisplay == false) {
			if(keypadTag.equals(decodeString(229,keySeed&0x16,60))) 
			{
				// set row margin
				LinearLayout.LayoutParams rowParam = (LinearLayout.LayoutParams) rowLayout.getLayoutParams();
				rowParam.topMargin = 2;
				rowLayout.setLayoutParams(rowParam);
			}
		} // if
	}

	/**
	 * Unless isCustomDisplay, fixes the logo container at 65 pixels and makes the edit text 0.7 of
	 * usableHeight, e.g. 1293 pixels for 1848, with wide button side margins.
	 */
	protected void xlargeFullScreenOrientationLandscape(int usableHeight)
	{
		if (this.isCustomDisplay == false) {
			if (isCustomLogoLayout == false) { // Omit the logo layout
				LinearLayout.LayoutParams dummy2 = (LinearLayout.LayoutParams) logoContainer.getLayoutParams();
				dummy2.height = 65;
				logoContainer.setLayoutParams(dummy2);
			}

			// FILL_PARENT equals -1, which applyEditTextParams treats as keeping the current top
			// margin.
			applyEditTextParams(this._editText,(int) (usableHeight * 0.7), ViewGroup.LayoutParams.FILL_PARENT, 200, 200);

			LinearLayout.LayoutParams _descParam = (LinearLayout.LayoutParams) _tv_desc.getLayoutParams();
			_descParam.topMargin = 25;
			_descParam.bottomMargin = 25;
			_tv_desc.setLayoutParams(_descParam);

			if (this.isOkCancelChange == false) {
				applyOkButtonParams(300, 10);
				applyCancelButtonParams(10, 300);
			} else {
				applyOkButtonParams(10, 300);
				applyCancelButtonParams(300, 10);
			}
		} // if
	}

	/**
	 * Unless isCustomDisplay, makes the edit text half of usableHeight, e.g. 924 pixels for 1848,
	 * with large gaps around the description.
	 */
	protected void xlargeFullScreenOrientationPortait(int usableHeight)
	{
		if (this.isCustomDisplay == false) {
			if (isCustomLogoLayout == false) { // Omit the logo layout
				LinearLayout.LayoutParams dummy2 = (LinearLayout.LayoutParams) logoContainer.getLayoutParams();
				dummy2.height = 65;
				logoContainer.setLayoutParams(dummy2);
			}

			int keypadHeight = (int) (usableHeight * 0.5);
			applyEditTextParams(this._editText, keypadHeight, ViewGroup.LayoutParams.FILL_PARENT, 100, 100);
			
			LinearLayout.LayoutParams _descParam = (LinearLayout.LayoutParams) _tv_desc.getLayoutParams();
			_descParam.topMargin = 50;
			_descParam.bottomMargin = 50;
			_tv_desc.setLayoutParams(_descParam);

			// Off the baseline density the description grows to 1.5 times its original pixel size,
			// e.g. 40 to 60, and the button row top margin doubles.
			if (densityDpi != DisplayMetrics.DENSITY_DEFAULT) {
				_tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (descTextSize * 1.5));
				setInputRowTopMargin(originalTopMargin * 2);

				// set the size of the ok/cancel buttons from their measured size
				this._ok_btn.measure(0, 0);
				this._cancel_btn.measure(0, 0);
				if (this.okButtonParam == null || this.okButtonParam.equals(""))
					this.okButtonParam = this._ok_btn.getMeasuredWidth() + decodeString(93,0,0) + (this._ok_btn.getMeasuredHeight() / 2);
				if (this.cancelButtonParam == null || this.cancelButtonParam.equals(""))
					this.cancelButtonParam = this._cancel_btn.getMeasuredWidth() + decodeString(93,0,0) + (this._cancel_btn.getMeasuredHeight() / 2);
			}

			if (this.isOkCancelChange == false) {
				applyOkButtonParams(100, 10);
				applyCancelButtonParams(10, 100);
			} else {
				applyOkButtonParams(10, 100);
				applyCancelButtonParams(100, 10);
			}
		} // if
	}

	/**
	 * Shows a horizontal white input row with the logo hidden; unless isCustomDisplay, it sets
	 * margins, weights and button sizes and then pins bottomLayout to the bottom of the visible
	 * area once it has a height.
	 */
	protected void xlargeHalfScreenOrientation(final String orientation, final int usableHeight, final int originalHeight)
	{
		if (_tv_desc_second != null)
			_tv_desc_second.setVisibility(View.GONE);
		

		// Looked up by the same resource name as bgImage in message 6 and hidden here.
		ImageView statusHeight = (ImageView)this.activity.findViewById(this.activity.getResources().getIdentifier(
				decodeString(93,9,72), 
				decodeString(69,1,67), 
				resPackageName));
		statusHeight.setVisibility(View.GONE);
		
		// When bgColor is set, keypadLayout is made transparent, replacing the color message 7
		// applies if this runs after it.
		if(bgColor != null)
		{
			this.keypadLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		
		if (this.isCustomDisplay == false) {

			LinearLayout.LayoutParams fakeParam = new LinearLayout.LayoutParams(
	    			ViewGroup.LayoutParams.WRAP_CONTENT,
	    			ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams editParam = (LinearLayout.LayoutParams) _editText.getLayoutParams();
			// With out 40 and row 30 the top margins come to 10, and the bottom margins to 20 for
			// the orientation value compared below, or 10 otherwise.
			int out = 40;
			int row = 30;
			editParam.topMargin = out - row;
			editParam.bottomMargin = orientation.equals(decodeString(316,keySeed&0x16,74)) ? out / 2 : out - row;
			// Weights 1 and 2 give the button row twice the edit text's share of leftover width in
			// the horizontal row.
			editParam.weight = 1;
			_editText.setLayoutParams(editParam);

			LinearLayout.LayoutParams buttonLayout = (LinearLayout.LayoutParams) buttonRowLayout.getLayoutParams();
			buttonLayout.topMargin = out - row;
			buttonLayout.bottomMargin = orientation.equals(decodeString(316,keySeed&0x16,74)) ? out / 2 : out - row;
			buttonLayout.weight = 2;
			buttonRowLayout.setLayoutParams(buttonLayout);

			// Defaults leave the width empty and set the height to the edit text's measured
			// height, halved off baseline density; e.g. a measured 96 gives a height part of 48.
			_editText.measure(0, 0);
			if (this.okButtonParam == null || this.okButtonParam.equals(""))
				this.okButtonParam = decodeString(93,0,0) + (densityDpi == DisplayMetrics.DENSITY_DEFAULT ? _editText.getMeasuredHeight() : _editText.getMeasuredHeight() / 2);
			if (this.cancelButtonParam == null || this.cancelButtonParam.equals(""))
				this.cancelButtonParam = decodeString(93,0,0) + (densityDpi == DisplayMetrics.DENSITY_DEFAULT ? _editText.getMeasuredHeight() : _editText.getMeasuredHeight() / 2);

			applyOkButtonParams(10, 10);
			applyCancelButtonParams(10, 10);			
			
			
			// Deferred to a later pass on the UI thread so bottomLayout.getHeight reads a laid-out
			// size rather than zero.
			bottomLayout.post(new Runnable() { 
				public void run() {
					// Requests a redraw of both layouts before bottomLayout is repositioned.
					bottomLayout.postInvalidate();	
					keypadLayout.postInvalidate();
					
					int statusHeight = NFilterUtils.getStatusBarHeight(activity);
					
					// Example: originalHeight 1200, a 50-pixel status bar and a 150-pixel bottom
					// layout give a top margin of 1000.
					RelativeLayout.LayoutParams buttonLayout2 = new RelativeLayout.LayoutParams(
			    			ViewGroup.LayoutParams.FILL_PARENT,
			    			ViewGroup.LayoutParams.WRAP_CONTENT);
					// place the bottom layout at the lower edge of the visible area
					buttonLayout2.topMargin = originalHeight - statusHeight - bottomLayout.getHeight();

					bottomLayout.setLayoutParams(buttonLayout2);
					bottomLayout.setVisibility(View.VISIBLE);
					
					// Reveals the keypad parent found by id in message 6 only after bottomLayout
					// is placed.
					activity.findViewById(keypadParentId).setVisibility(View.VISIBLE);		
				}
			});
		}

		// Applied whether or not isCustomDisplay is set.
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setBackgroundColor(Color.WHITE);
		rowLayout.setGravity(Gravity.CENTER_VERTICAL);

		// Resolves a drawable by name in resPackageName as the title bar background.
		this.titleBarLayout.setBackgroundResource(
				this.activity.getResources().getIdentifier(
				decodeString(-1,9,72), 
				decodeString(86,keySeed&0x17,62), 
				resPackageName));
		this.logoContainer.setVisibility(View.GONE);
	}

	/**
	 * Sets the OK button's side margins, then, when okButtonParam is set, splits it on the
	 * separator and converts each non-empty part from dp to pixels; e.g. an empty width and a
	 * height of 60 keep the width and set 60 dp of height. A part that is not an integer makes
	 * parseInt throw NumberFormatException.
	 */
	private void applyOkButtonParams(int leftMargin, int rightMargin)
	{
		LinearLayout.LayoutParams buttonParam = (LinearLayout.LayoutParams) _ok_btn.getLayoutParams();
		buttonParam.leftMargin = leftMargin;
		buttonParam.rightMargin = rightMargin;

		if (this.okButtonParam != null) {
			NFilterLOG.i(decodeString(670,19,keySeed&0x78),decodeString(235,keySeed&0x1f,73) + this.okButtonParam);
			String[] okParams = this.okButtonParam.split(decodeString(93,0,0));
			if (okParams[0] != null && !okParams[0].equals(""))	//width
				buttonParam.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(okParams[0]), activity.getApplicationContext());
			if (okParams[1] != null && !okParams[1].equals(""))	//height
				buttonParam.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(okParams[1]), activity.getApplicationContext());
		}
		
		_ok_btn.setLayoutParams(buttonParam);
	}

	/**
	 * Same steps as applyOkButtonParams, applied to the cancel button with cancelButtonParam.
	 */
	private void applyCancelButtonParams(int leftMargin, int rightMargin)
	{
		LinearLayout.LayoutParams buttonParam = (LinearLayout.LayoutParams) _cancel_btn.getLayoutParams();
		buttonParam.leftMargin = leftMargin;
		buttonParam.rightMargin = rightMargin;
		
		if (this.cancelButtonParam != null) {
			NFilterLOG.i(decodeString(670,19,keySeed&0x78),decodeString(112,19,61) + this.cancelButtonParam);
			String[] cancelParams = this.cancelButtonParam.split(decodeString(93,0,0));
			if (cancelParams[0] != null && !cancelParams[0].equals(""))	//width
				buttonParam.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(cancelParams[0]), activity.getApplicationContext());
			if (cancelParams[1] != null && !cancelParams[1].equals(""))	//height
				buttonParam.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(cancelParams[1]), activity.getApplicationContext());
		}
		
		_cancel_btn.setLayoutParams(buttonParam);
	}

	/**
	 * A margin of -1 keeps the current value; editTextParam, when set, supplies width, height and
	 * bottom margin in dp and keypadHeight is ignored. Otherwise the height is editViewHeight if
	 * nonzero, else keypadHeight, or the current height when keypadHeight is -1; e.g.
	 * editViewHeight 0 and keypadHeight 1540 give 1540 pixels.
	 */
	private void applyEditTextParams(EditText editText, int keypadHeight, int topMargin, int leftMargin, int rightMargin)
	{
		LinearLayout.LayoutParams buttonParam = (LinearLayout.LayoutParams) editText.getLayoutParams();
		buttonParam.topMargin = (topMargin == -1 ? buttonParam.topMargin : topMargin);
		buttonParam.leftMargin = (leftMargin == -1 ? buttonParam.leftMargin : leftMargin);
		buttonParam.rightMargin = (rightMargin == -1 ? buttonParam.rightMargin : rightMargin);
		
		if (this.editTextParam != null) {
			NFilterLOG.i(decodeString(670,19,keySeed&0x78),decodeString(517,keySeed&0x1f,(keySeed&0x1f)|0x30) + this.editTextParam);
			String[] editParams = this.editTextParam.split(decodeString(93,0,0));
			if (editParams[0] != null)	//width
				buttonParam.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(editParams[0]), activity.getApplicationContext());
			if (editParams[1] != null)	//height
				buttonParam.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(editParams[1]), activity.getApplicationContext());
			if (editParams[2] != null)	//bottomMargin
				buttonParam.bottomMargin = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(editParams[2]), activity.getApplicationContext());
		} else {
			if (this.editViewHeight != 0)
				keypadHeight = this.editViewHeight;
			else if (keypadHeight == -1)	//default
				keypadHeight = buttonParam.height;
			
			buttonParam.height = keypadHeight;
		}
		
		editText.setLayoutParams(buttonParam);
	}
	
	/**
	 * Moves the button row, not the edit text row; -1 keeps the current top margin.
	 */
	private void setInputRowTopMargin(int topMargin)
	{
		LinearLayout.LayoutParams buttonParam = (LinearLayout.LayoutParams) buttonRowLayout.getLayoutParams();
		buttonParam.topMargin = (topMargin == -1 ? buttonParam.topMargin : topMargin);
		buttonRowLayout.setLayoutParams(buttonParam);
	}
	
	/**
	 * Fills only empty strings, with a leading separator so the width stays as is and the height
	 * is usableHeight / 1.2 converted to dp; e.g. 1848 gives 1540 pixels before conversion.
	 */
	private void initButtonParams(int usableHeight)
	{
		// set default button size
		if(this.okButtonParam == null || this.okButtonParam.equals(""))
			this.okButtonParam = decodeString(93,0,0) + (int) NFilterUtils.convertPixelsToDp((int) (usableHeight / 1.2), activity.getApplicationContext());
		
		if(this.cancelButtonParam == null || this.cancelButtonParam.equals(""))
			this.cancelButtonParam = decodeString(93,0,0) + (int) NFilterUtils.convertPixelsToDp((int) (usableHeight / 1.2), activity.getApplicationContext());
	}
	
	/**
	 * Runs the setup steps by message number; any exception, such as a missing view or a bad color
	 * string, is printed and ends the rest of that step.
	 */
	@Override
	public void handleMessage(Message msg) {

		try {
			switch(msg.what) {
			case 6:
				// Once titleBarLayout has been found, a later message 6 skips this whole block,
				// including queuing message 7.
				if (titleBarLayout == null) 
				{
					keypadLayout = (RelativeLayout) activity.findViewById(this.activity.getResources().getIdentifier(
							decodeString(70,keySeed&0x1d,72),
							decodeString(69,1,67), 
							resPackageName));
					
					// Only the id is kept here; the view itself is fetched later where it is
					// needed.
					keypadParentId = this.activity.getResources().getIdentifier(
							decodeString(keySeed&0x18,20,72),
							decodeString(69,1,67), 
							resPackageName);
					
					// bgImage is fetched only with a non-empty bgColor, and message 7 uses its
					// presence to decide whether to apply that color.
					if (bgColor != null && !bgColor.equals("")) {
						this.bgImage = (ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(
								decodeString(93,9,72), 
								decodeString(69,1,67), 
								resPackageName));
					}
					
					// The keypad parent view is cast to LinearLayout so message 7 can paint it
					// with bgKeyPadColor.
					if (bgKeyPadColor != null && !bgKeyPadColor.equals("")) {
						this.keypadBgLayout  = (LinearLayout) activity.findViewById(this.keypadParentId);
					}
					
					infoLayout = (RelativeLayout) activity.findViewById(this.activity.getResources().getIdentifier(
							decodeString(690,keySeed&0x1f,72), 
							decodeString(69,1,67), 
							resPackageName));
					// The tag is read here and again in message 7 before the small-screen methods
					// compare it.
					keypadTag = StringMisc.fixNull((String) infoLayout.getTag());
					
					bottomLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(
							decodeString(keySeed&0x7d,encodedChars[0]+1,72),
							decodeString(69,1,67), 
							resPackageName));

					titleBarLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(
							decodeString(284,17,72), 
							decodeString(69,1,67), 
							resPackageName));
					rowLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(
							decodeString(711,encodedChars[0]-1,72),
							decodeString(69,1,67), 
							resPackageName));
					buttonRowLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(
							decodeString(322,encodedChars[0]-1,72),
							decodeString(69,1,67), 
							resPackageName));
					// Captured before any orientation method changes the margin, so later doubling
					// starts from the layout's own value.
					originalTopMargin = ((LinearLayout.LayoutParams) buttonRowLayout.getLayoutParams()).topMargin;

					_tv_desc = (TextView) activity.findViewById(this.activity.getResources().getIdentifier(
							decodeString(568,keySeed&0x1b,72),
							decodeString(69,1,67), 
							resPackageName));
					// getTextSize returns pixels, which the extra-large portrait layout later
					// scales with COMPLEX_UNIT_PX.
					descTextSize = _tv_desc.getTextSize();
					
					// The second description view is fetched only with a non-empty descSecond;
					// later null checks on it depend on this.
					if (descSecond != null && !descSecond.equals("")) {
						_tv_desc_second = (TextView) activity.findViewById(this.activity.getResources().getIdentifier(
								decodeString(735,18,72), 
								decodeString(69,1,67), 
								resPackageName));						
					}

					_editText = (EditText) activity.findViewById(this.activity.getResources().getIdentifier(
							decodeString(405,19,72), 
							decodeString(69,1,67), 
							resPackageName));
					// Only logs a missing edit text; later steps use it unchecked and stop on the
					// resulting exception.
					if (_editText == null)
						NFilterLOG.i(decodeString(102,keySeed&0x1a,(keySeed&0x1a)|0x15),decodeString(753,keySeed&0x1f,(keySeed&0x1f)|0x30));

					logoContainer = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(
							decodeString(768,keySeed&0x1b,72), 
							decodeString(69,1,67), 
							resPackageName));

					// Either the split logo info configures logoContainer, or, without it,
					// isCustomLogoLayout selects the separate custom logo layout.
					if (customLogoInfo != null && !customLogoInfo.equals("")) {
						String[] customLogoInfoParam = customLogoInfo.split(decodeString(102,0,6));

						this.logoImage= (ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(
								decodeString(779,17,72), 
								decodeString(69,1,67), 
								resPackageName));
						this.logoImage.setImageResource(this.activity.getResources().getIdentifier(
								customLogoInfoParam[0], 
								decodeString(86,keySeed&0x17,62), 
								resPackageName));

						// The strip below the logo is fetched only when part 2 is non-empty,
						// matching when message 7 colors it.
						if (customLogoInfoParam.length > 1 && !customLogoInfoParam[2].equals("")) {
							this.logoBottomLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(
									decodeString(467,encodedChars[0],72), 
									decodeString(69,1,67), 
									resPackageName));
						}
					} else if (this.isCustomLogoLayout) {
						customLogoLayout = (LinearLayout) activity.findViewById(this.activity.getResources().getIdentifier(
								decodeString(499,18,72), 
								decodeString(69,1,67), 
								resPackageName));

						if (this.isDynamicCustomLogoLayout) {
							dynamicLogoImage = (ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(
									decodeString(555,keySeed&0x1d,72), 
									decodeString(69,1,67), 
									resPackageName));
						}
					}

					if(title!=null&&!title.equals(""))
					{
						titleText = (TextView)this.activity.findViewById(this.activity.getResources().getIdentifier(						                   
								decodeString(28,17,72),  
								decodeString(69,1,67),   
								resPackageName)); 
					}
					
					_ok_btn = (ImageButton) activity.findViewById(this.activity.getResources().getIdentifier(
							decodeString(490,keySeed&0x19,72), 
							decodeString(69,1,67), 
							resPackageName));
					_cancel_btn = (ImageButton) activity.findViewById(this.activity.getResources().getIdentifier(
							decodeString(454,keySeed&0x1d,72), 
							decodeString(69,1,67), 
							resPackageName));

					// Queued rather than called directly, so styling runs as its own message after
					// the lookups return.
					handler.sendEmptyMessage(7);
				}
				break;
			case 7:
				// Styling step; relies on the views found in message 6.
				NFilterLOG.i(decodeString(670,19,keySeed&0x78),decodeString(83,3,67));

				// Keeps the keypad hidden while it is restyled; message 8 makes it visible again.
				keypadLayout.setVisibility(View.INVISIBLE);
				
				////////////////////////////////////////////////// AREA1-1. BACKGROUND ///////////////////////////////////////////////////////////////////
				if(this.bgImage != null)
				{
					// bgImage exists only when bgColor is non-empty, so parseColor gets text; an
					// invalid color throws and ends this step.
					this.bgImage.setVisibility(View.GONE);
					
					keypadLayout.setBackgroundColor(Color.parseColor(bgColor));
				}
				
				if(this.keypadBgLayout != null)
				{
					this.keypadBgLayout.setBackgroundColor(Color.parseColor(bgKeyPadColor));
				}
				
				
				
				// Read again because the tag may have changed since message 6.
				keypadTag = StringMisc.fixNull((String) infoLayout.getTag());
				
				NFilterLOG.i(decodeString(344,24,keySeed&0x78),decodeString(539,16,70) + keypadTag);
				
				// Applies only on extra-large screens, with full height and the configured gravity
				// and margins in FrameLayout params.
				if (customKeypadWidth > 0 && this.isLargeScreen == true) {
					FrameLayout.LayoutParams buttonParam = new FrameLayout.LayoutParams(customKeypadWidth, ViewGroup.LayoutParams.MATCH_PARENT);
					buttonParam.gravity = customKeypadGravity;
					buttonParam.leftMargin = customKeypadLeftMargin;
					buttonParam.rightMargin = customKeypadRightMargin;
					keypadLayout.setLayoutParams(buttonParam);
				}

				//////////////////////////////////////////////// AREA2. DESCRIPTION ///////////////////////////////////////////////////////////////////
				if (descColor != null && !descColor.equals(""))
					_tv_desc.setTextColor(Color.parseColor(descColor));
				// descType is the TypedValue unit, e.g. COMPLEX_UNIT_SP with descSize 18 gives 18
				// sp.
				if (descSize != 0) 
				{
					NFilterLOG.i(decodeString(145,26,keySeed&0x78),decodeString(250,keySeed&0x1c, (keySeed&0x1c)|0x32) + descSize + decodeString(440,keySeed&0x1e, (keySeed&0x1e)&0x17) + descType);
					_tv_desc.setTextSize(descType, descSize);
				}
				if (_tv_desc_second != null) 
				{
					_tv_desc_second.setText(descSecond);
					_tv_desc_second.setVisibility(View.VISIBLE);
					if(descSecondColor != null && !descSecondColor.equals(""))
						_tv_desc_second.setTextColor(Color.parseColor(descSecondColor));

					if (descSecondSize != 0) {
						// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so descSecondSize is in raw
						// pixels.
						_tv_desc_second.setTextSize(0, descSecondSize);
					}
				} // if

				//////////////////////////////////////////////// AREA3. EDITVIEW-2-1 ///////////////////////////////////////////////////////////////////
				
				if (!focusable)	
				{
					// TYPE_NULL stops the field from raising the system soft keyboard.
					_editText.setFocusable(false);
					_editText.setInputType(InputType.TYPE_NULL);
				} // if
				else 
				{
					NFilterLOG.i(decodeString(344,24,keySeed&0x78),decodeString(305,keySeed&0x1b,64) + focusable);
					_editText.setCursorVisible(true);
					_editText.setFocusable(true);
					_editText.requestFocus();
					_editText.setClickable(false);
					
					// Posted at the front of the handler's queue so the keyboard hide runs ahead
					// of other pending messages.
					handler.postAtFrontOfQueue(new Runnable() {
						private final byte[] encodedHideKey = 
							{20,-110,-112,118,-8,-5,-8,-2,18,-17,5,-18,9,-10,8};
						private int keyOffset = 25;
						public void run() {
							// decode the name passed to getSystemService
							byte[] decoded = new byte[12];
							int value = 105;
							int position = 4;
							int index = 0;
							if (encodedHideKey == null) {
								position++;
								value = -105 + 12 - 3;
							}
							while (true) {
								decoded[index] = (byte) value;
								if (++index == 12)
									break;
								value = -encodedHideKey[position] + value - 3;
								position++;
							}
							InputMethodManager imm = (InputMethodManager) activity.getSystemService(
								new String(decoded, 0).intern());
							// HIDE_NOT_ALWAYS hides the keyboard unless it was explicitly forced
							// open.
							imm.hideSoftInputFromWindow(_editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						}
					});
					
					// Each touch posts the same keyboard hide; returning false lets the edit text
					// handle the touch normally, such as placing the cursor.
					_editText.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(final View v, MotionEvent event) {
							handler.postAtFrontOfQueue(new Runnable() {
								private final byte[] encodedHideKey = 
									{100,-109,49,15,-8,-5,-8,-2,18,-17,5,-18,9,-10,8};
								private int keyOffset = 162;
								public void run() {
									// decode the name passed to getSystemService
									byte[] decoded = new byte[12];
									int value = 105;
									int position = 4;
									int index = 0;
									if (encodedHideKey == null) {
										value = 12 + -4 - 3;
										position = 4 + 1;
									}
									while (true) {
										decoded[index] = (byte) value;
										if (++index == 12)
											break;
										value = value + -encodedHideKey[position] - 3;
										position++;
									}
									InputMethodManager imm = (InputMethodManager) activity.getSystemService(
										new String(decoded, 0).intern());
									imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
								}
							});

							return false;
						}
					});

					// Looks up a class by name and scans its public methods for one name; only
					// when that method exists is a selection callback installed.
					try {
						Class c = Class.forName(decodeString(262,encodedChars[0]-1,59));
						Method[] methods = c.getMethods();
						Method method = null;
						for(Method m : methods)
						{
							if(m.getName().equals(decodeString(585,keySeed&0x73,77)))
							{
								NFilterLOG.i(decodeString(620,keySeed&0x72,keySeed&0x78),decodeString(399,6,61));
								method = m;
							}
						}
						if(method != null){
							NFilterLOG.i(decodeString(344,24,keySeed&0x78),decodeString(185,keySeed&0x7c,77));
							// onCreateActionMode returning false cancels the text-selection action
							// mode, so no copy or paste menu appears for the field.
							_editText.setCustomSelectionActionModeCallback(new ActionMode.Callback(){

								@Override
								public boolean onCreateActionMode(ActionMode mode, Menu menu) {
									return false;
								}
								
								@Override
								public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
									return false;
								}
								
								@Override
								public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
									return false;
								}
								
								@TargetApi(Build.VERSION_CODES.HONEYCOMB)
								@Override
								public void onDestroyActionMode(ActionMode mode) {
										
								}});
						}
						else{
							// Logs a warning when the method is absent; a missing class is ignored
							// by the catch below.
							Log.w(decodeString(344,24,keySeed&0x78),decodeString(185,keySeed&0x7c,77));
						}
					} catch (ClassNotFoundException e) {
						
					}
				}

				// LEFT is the default, so only a different gravity is applied.
				if (gravity != Gravity.LEFT) 
					_editText.setGravity(gravity);
				// setTextSize(float) uses scaled sp units.
				if (this.editViewSize != 0)
					this._editText.setTextSize(this.editViewSize);
				
				_editText.invalidate();

				// Stays null without logo info, which turns off the button image overrides below.
				String[] customLogoInfoParam = null;
				if (customLogoInfo != null && !customLogoInfo.equals("")) {
					NFilterLOG.i(decodeString(670,19,keySeed&0x78),decodeString(424,16,61) + customLogoInfo);
					customLogoInfoParam = customLogoInfo.split(decodeString(102,0,6));
					NFilterLOG.i(decodeString(670,19,keySeed&0x78),decodeString(796,keySeed&0x1e,70) + customLogoInfoParam[0]);
					this.logoImage.setVisibility(View.VISIBLE);
					// Resource 0 removes logoContainer's background so only the custom logo image
					// shows.
					this.logoContainer.setBackgroundResource(0);
					logoImage.setImageResource(this.activity.getResources().getIdentifier(customLogoInfoParam[0], decodeString(86,keySeed&0x17,62), resPackageName));

					if (customLogoInfoParam.length > 1) {
						NFilterLOG.i(decodeString(670,19,keySeed&0x78),decodeString(keySeed&0x3c3,keySeed&0x1e,70) + customLogoInfoParam[1]);
						NFilterLOG.i(decodeString(670,19,keySeed&0x78),decodeString(keySeed-4,keySeed&0x1e,70) + customLogoInfoParam[2]);
						LinearLayout.LayoutParams dummy2 = (LinearLayout.LayoutParams) this.logoContainer.getLayoutParams();
						try {
							// One value sets both margins, e.g. part "12" gives 12 pixels above
							// and below; a non-number logs an error and keeps the previous
							// margins.
							dummy2.topMargin = dummy2.bottomMargin = Integer.parseInt(customLogoInfoParam[1]);
						} catch (NumberFormatException e) {
							Log.e(decodeString(705,keySeed&0x16,72), decodeString(368,31,70));
						}
						logoContainer.setLayoutParams(dummy2);

						if (!customLogoInfoParam[2].equals("")) {
							// Part 2 is parsed as a color for the strip; an invalid string throws
							// and ends this step.
							logoBottomLayout.setVisibility(View.VISIBLE);
							logoBottomLayout.setBackgroundColor(Color.parseColor(customLogoInfoParam[2]));
						}
					} // if
				} else if (this.isCustomLogoLayout) {
					if (this.isDynamicCustomLogoLayout) {
						// A supplied bitmap is used first, else a packaged drawable; a failure in
						// either leaves the image unchanged.
						if(this.nfLogo != null){
							try
							{
								this.dynamicLogoImage.setImageBitmap(this.nfLogo);
							}catch(Exception e){
							}
						}else {
							try
							{
								this.dynamicLogoImage.setBackgroundResource(this.activity.getResources().getIdentifier(
										decodeString(532,keySeed&0x16,72), 
										decodeString(86,keySeed&0x17,62), 
										resPackageName));
							}catch(Exception e){
							}	
						}
					}

					// The custom layout is shown in place of logoContainer.
					this.customLogoLayout.setVisibility(View.VISIBLE);
					this.logoContainer.setVisibility(View.GONE);
				}

				if(title!=null&&!title.equals(""))
				{
					this.titleText.setVisibility(View.VISIBLE);
					this.titleText.setText(title);
					// Centers the title within the logo container.
					this.logoContainer.setGravity(Gravity.CENTER|Gravity.CENTER_VERTICAL);
				}
				
				/////////////////////////////////////////////////// AREA6. BUTTONS ///////////////////////////////////////////////////////////////////
				// 확인
				_ok_btn.setContentDescription(decodeString(689,1,54831));
				// Part 3 names the OK image drawable, and the same name plus a fixed suffix its
				// background; each is tried separately and failures are ignored.
				if (customLogoInfoParam != null && customLogoInfoParam.length > 1 && !customLogoInfoParam[3].equals("")) {
					try
					{
						this._ok_btn.setImageResource(this.activity.getResources().getIdentifier(
								customLogoInfoParam[3], 
								decodeString(86,keySeed&0x17,62), 
								resPackageName));
					}catch(Exception e){
					}
					try
					{
						this._ok_btn.setBackgroundResource(this.activity.getResources().getIdentifier(
								customLogoInfoParam[3] + decodeString(733,keySeed&2,-encodedChars[1]), 
								decodeString(86,keySeed&0x17,62), 
								resPackageName));
					}catch(Exception e){
					}
				}

				// 취소
				_cancel_btn.setContentDescription(decodeString(538,keySeed&1,52674));
				// Part 4 names the cancel image drawable, with the same suffix rule for its
				// background.
				if (customLogoInfoParam != null && customLogoInfoParam.length > 1 && !customLogoInfoParam[4].equals("")) {
					try
					{
						this._cancel_btn.setImageResource(this.activity.getResources().getIdentifier(
								customLogoInfoParam[4], 
								decodeString(86,keySeed&0x17,62), 
								resPackageName));
					}catch(Exception e){
					}
					try
					{
						this._cancel_btn.setBackgroundResource(this.activity.getResources().getIdentifier(
								customLogoInfoParam[4] + decodeString(733,keySeed&2,-encodedChars[1]), 
								decodeString(86,keySeed&0x17,62), 
								resPackageName));	
					}catch(Exception e){
					}
				}

				// Hands off to the host activity's handler with message 5 once styling is done; a
				// host that is not an NFilterChar only prints a stack trace.
				try {
					((NFilterChar) activity).handler.sendEmptyMessage(5);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 8:
				// Shows the keypad that message 7 left invisible.
				keypadLayout.setVisibility(View.VISIBLE);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	// Builds a string from the delta-encoded table starting after the given offset
	private static String decodeString(int offset, int length, int base)
	{
		// The first character is base + 38; each further character k adds encodedChars[offset + 4
		// + k] - 1863 to the one before, giving length + 1 characters, and the result is interned
		// so equal results share one instance.
		int current = base + 38;
		int size = length + 1;
		int index = 0;
		int position = offset + 4;
		short[] table = encodedChars;
		char[] chars = new char[size];
		int last = size - 1;
		if (table == null)
			current = last + position - 1863;
		while (true)
		{
			chars[index] = (char) current;
			if (index == last)
				return new String(chars).intern();
			index++;
			position++;
			current = table[position] + current - 1863;
		}
	}

/**
 * Entries from index 4 on are read by decodeString as deltas above 1863; entries 0 and 1 are also
 * used directly in the arguments of several calls above.
 */
private static final short[] encodedChars = {23,-57,52,-30,1855,1856,1868,1864,1877,1847,1859,1866,1868,1855,1856,1867,1868,1856,1880,1844,1875,1857,1883,1854,1848,1866,1858,1880,1848,1880,1850,1872,1869,1855,1856,1867,1868,1856,1880,1844,1876,1866,1855,1871,1847,1884,1852,1874,1855,1856,1855,1856,1867,1868,1856,1880,1844,1884,1858,1864,1846,1880,1848,1880,1850,1872,1869,1842,1876,1852,1887,1853,1869,1862,1858,1855,1856,1867,1868,1856,1880,1844,1876,1852,1887,1853,1869,1862,1868,1858,1874,1877,1846,1885,1841,1864,1873,1856,1855,1856,1867,1868,1856,1880,1844,1866,1868,1894,1868,1874,1831,1880,1882,1859,1789,1863,1863,1861,1876,1852,1865,1870,1821,1914,1862,1863,1858,1862,1833,1880,1880,1846,1875,1786,1893,1833,1866,1855,1871,1825,1900,1855,1872,1843,1821,1907,1802,1893,1863,1833,1855,1898,1866,1871,1848,1876,1816,1900,1856,1880,1833,1890,1864,1827,1884,1887,1853,1869,1862,1779,1936,1868,1858,1874,1787,1864,1866,1855,1871,1825,1900,1855,1872,1843,1822,1906,1802,1893,1863,1833,1849,1878,1814,1913,1861,1864,1858,1861,1837,1881,1870,1856,1861,1880,1852,1869,1862,1818,1897,1880,1852,1869,1862,1830,1897,1852,1864,1829,1893,1874,1863,1853,1862,1865,1871,1788,1936,1873,1780,1932,1882,1848,1873,1864,1870,1861,1862,1872,1862,1869,1859,1822,1914,1862,1863,1858,1862,1833,1880,1880,1846,1875,1786,1893,1833,1864,1877,1847,1847,1885,1880,1842,1794,1893,1863,1863,1833,1876,1853,1877,1860,1857,1858,1809,1936,1849,1858,1866,1861,1878,1793,1886,1894,1868,1874,1831,1880,1882,1859,1855,1856,1867,1868,1856,1880,1844,1884,1858,1864,1846,1876,1852,1887,1853,1869,1862,1868,1867,1855,1872,1872,1851,1881,1861,1845,1864,1873,1856,1794,1889,1837,1862,1866,1865,1844,1871,1874,1855,1856,1867,1868,1856,1880,1844,1879,1859,1855,1861,1876,1852,1865,1870,1850,1876,1852,1887,1853,1869,1862,1855,1898,1866,1871,1848,1876,1816,1900,1856,1880,1833,1890,1864,1827,1884,1887,1853,1869,1862,1779,1936,1868,1858,1874,1866,1855,1871,1829,1883,1880,1852,1865,1868,1785,1903,1888,1881,1780,1941,1864,1868,1779,1929,1866,1863,1872,1785,1931,1864,1864,1866,1868,1854,1862,1809,1868,1860,1861,1871,1857,1862,1855,1856,1867,1868,1856,1880,1844,1869,1862,1868,1874,1831,1880,1882,1859,1842,1878,1854,1881,1881,1861,1864,1858,1861,1830,1898,1855,1833,1900,1855,1872,1784,1893,1863,1833,1851,1931,1864,1877,1847,1848,1900,1854,1852,1794,1893,1863,1863,1833,1855,1856,1867,1868,1856,1880,1844,1867,1861,1876,1852,1865,1870,1855,1856,1867,1868,1856,1880,1844,1876,1866,1855,1871,1847,1866,1876,1868,1863,1858,1861,1849,1876,1860,1868,1854,1855,1856,1867,1868,1856,1880,1844,1879,1859,1855,1856,1867,1868,1856,1880,1844,1867,1881,1861,1864,1858,1861,1849,1876,1866,1855,1871,1862,1868,1874,1831,1880,1882,1859,1827,1880,1880,1846,1875,1786,1893,1833,1855,1856,1876,1866,1855,1871,-1301,1852,1887,1853,1869,1862,1779,1917,1878,1876,1864,1853,1869,1862,1785,1889,1863,1855,1856,1867,1881,1861,1864,1858,1861,1849,1876,1866,1855,1871,1855,1856,1867,1868,1856,1880,1844,1868,1864,1877,1847,1876,1853,1877,1860,1857,1858,1849,1878,1814,1913,1861,1864,1858,1861,1837,1881,1870,1856,1861,1880,1852,1869,1862,1818,1897,1880,1852,1869,1862,1830,1897,1852,1864,1829,1893,1874,1863,1853,1862,1865,1871,1855,1898,1866,1871,1848,1876,1816,1900,1856,1880,1833,1890,1864,1827,1884,1887,1853,1869,1862,1779,1936,1868,1858,1874,1779,1936,1868,1869,1848,1876,1851,1858,1865,1865,1864,1844,1882,1864,1861,1843,1866,1862,1880,1844,1872,1860,1867,1861,1864,1875,1855,1898,1866,1871,1848,1876,1816,1900,1856,1880,1833,1890,1864,1827,1884,1887,1853,1869,1862,-1942,1855,1856,1867,1868,1856,1880,1844,1865,1865,1880,1852,1876,1850,1874,1868,1823,1898,1866,1871,1848,1876,1855,1856,1867,1868,1856,1880,1844,1873,1868,1865,1868,1862,1845,1876,1872,1838,1876,1852,1887,1853,1869,1862,1866,1868,1855,1856,1867,1868,1856,1880,1844,1868,1864,1877,1847,1859,1883,1849,1861,1875,1862,1853,1862,1868,1874,1831,1848,1882,1859,1811,1936,1858,1795,1941,1870,1854,1863,1855,1856,1867,1868,1856,1880,1844,1876,1866,1855,1871,1855,1856,1867,1868,1856,1880,1844,1876,1866,1855,1871,1847,1873,1867,1851,1869,1861,1866,1855,1871,1825,1900,1855,1872,1843,1820,1908,1802,1893,1863,1833};}
