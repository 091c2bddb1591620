/*
 * Builds and runs a numeric keypad whose ten digit images are placed in a shuffled order on
 * Android. getResource loads the layout, wires the delete, reshuffle and toolbar buttons, and
 * applies a first arrangement through applyKeyImages. Each digit press, or each digit pasted from
 * the clipboard, fills the next slot of entries and encryptedBytes, where inputCount is both the
 * digit count and the next free slot. notifyListeners then packages those buffers into a fresh
 * NFilterTO for each registered listener. The constructor sizes the buffers, getResource must run
 * before any key can be pressed, and resetWithOutViewClear wipes the buffers and drops them.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFAESEncryptor;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class NFilterNumUtil extends NFilterCommonUtil
{
	/**
	 * Delta table read by decodeString: each decoded character after the first is the previous one
	 * plus the next entry. The entries carry no meaning on their own.
	 */
	static final short[] encodedTable = {119, -39, 6, -108, -13, 14, -4, 6, -3, -15, 2, -28, -5, -36, 26, 0, 1, 5, -84, 70, 9, 6,
			-7, -10, -68, 82, -13, 14, -4, 6, -3, -15, 2, -69, 26, -26, 52, 13, 6, -71, 26, -26, 69, -33, 29, 19, -19,
			-14, 18, -2, 18, -3, -13, -69, 26, -26, -19, 6, -71, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, 1, 1, 1, 1, 1,
			1, 1, 1, -9, 1903, -8, 35, 3, 8, -15, 13, -28, 19, -4, 18, -35, -5, -47, 38, 41, 3, -13, 2, 11, -3, 6, -7,
			-10, -32, 46, -17, 22, -22, 1, 10, -7, -23, 19, 12, -8, -18, 18, 15, -84, 29, -29, -5, -1, 2, 8, -4, 11, -3,
			6, -7, -10, -33, 41, -3, -6, 8, -10, 1, 10, -7, -69, 26, 0, -8, -7, 15, 2, -17, 7, 15, -7, -15, 12, -6, 20,
			-26, 19, -13, 11, -4, -11, 2, 2, -6, 21, -15, 19, -4, 14, -17, 22, -22, 1, 10, -7, -8, 35, 3, 8, -15, 13,
			-36, 39, -8, -24, 31, -11, 3, -8, 35, 3, 8, -15, 13, -28, 19, -4, 18, -35, -5, -47, 34, 31, 2, 8, -4, 8, 3,
			3, -7, -10, -32, 46, -17, 22, -22, 1, 10, -7, -23, 19, 12, -8, -69, 29, -29, -8, -7, 7, 15, -7, -15, 12, -6,
			20, -26, 15, 2, -17, 17, -15, 18, 1, -15, 1, 5, -84, 70, 9, 6, -7, -10, -68, 78, -8, -7, 15, 7, -8, -14, 23,
			-13, -4, 18, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 15, 2, -17, 17, 2, -13, -8, -7, 15, 2, -17, 7, 15, -7,
			-15, 12, -6, 20, -26, 19, -13, 11, -4, -11, 2, 2, -8, -7, 15, 7, -8, -14, 23, -13, -4, 18, -72, 57, -2, 15,
			-32, 13, 6, -63, 1, 5, 70, -5, -28, 33, -2, -9, 5, -7, -63, 1, 5, 57, -2, 15, -50, 55, -5, -15, 14, -75, 1,
			-9, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, -12, -3, -69, 82, -13, 14, -4, 3, -15, 2, -69, 78, -13, 12, -8,
			-69, 79, -9, -70, 17, -1, -16, 82, -13, 12, 4, -12, 9, -13, -1, -54, -14, 66, 19, -1, -84, -3293, -1695,
			19460, -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, 2, 17, -11, 13, -13, 11, 5, -8, -7, 7, 15, -7,
			-15, 15, 2, -17, 21, -5, 1, -8, 35, 3, 8, -15, 13, -36, 39, -8, -24, 31, -11, 3, -62, 60, -9, 21, -21, -39,
			-2, 0, 1, 5, -84, 70, 9, 6, -7, -10, -68, 78, -8, -7, 15, 7, -8, -14, 2, 2, 17, -11, 13, -13, 11, 5, 48, 37,
			-19, 10, -3, -6, 8, -6, 20, -89, 26, -26, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 15, 2, -17, 15, -9, 19,
			-4, -8, 35, 3, 8, -15, 13, -36, 39, -8, -24, 31, -11, 3, -62, 60, -9, 21, -21, -39, -1, -6, -2940, 2500, 10,
			-36, 35, -9, -2, 2, 5, -13, 11, -33, 26, 20, -41, 17, 3, -68, 84, -2, 3, -16, -69, 30, 0, 0, -30, -8, 25,
			-17, 7, -8, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -1, -43, 41, -3, -6, 8, -8, -7, 15, 2,
			-17, 7, 15, -7, -15, 12, -6, 20, -26, 5, 1, 7, -7, 15, -15, -8, -7, 15, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, -30, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -75, -8, 70, 3, 5, -13,
			11, -76, 73, 5, 6, -25, 2, -61, 77, -12, 19, -2, -9, 15, -88, 9, 10, -36, 35, -9, -2, 2, 5, -13, 11, -33,
			26, 20, -41, 17, 3, -68, 70, -5, 11, 7, -14, -69, 30, 0, 0, -30, 1, 5, -84, 70, 9, 6, -7, -10, -68, 78, -8,
			3, 3, 8, -15, 13, -19, 15, 7, -8, -14, 12, -6, 20, -26, 23, -13, -4, 18, -73, 74, -11, -1, -8, -7, 7, 15,
			-7, -15, 12, -6, 20, -26, 15, 2, -17, 5, 11, -1, -9, -8, 35, 3, 8, -15, 13, -36, 39, -8, -77, 82, -13, 14,
			2, -9, 8, -34, 19, 15, 1, -3, -4, -8, -7, 15, 7, -8, -14, 2, 2, 17, -11, 13, -13, 11, 5, -40, 35, 3, 8, -15,
			13, 10, -36, 35, -9, -2, 2, 5, -13, 11, -33, 26, 20, -41, 17, 3, -68, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30,
			-8, -7, 12, -6, 20, -26, 15, 2, 7, -8, -77, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -83,
			69, 5, -10, 1, 19, -88, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, 3, 0, -16, 27, 0, -3, 8, -11, 7, 3, 5, -10,
			-27, 37, -10, 1, 19};
	private static int tableSeed = 95;

	/**
	 * Number of digit keys. It sizes keyButton and the permutation arrays, and applyKeyImages
	 * loops over this many buttons.
	 */
	private final int keyCount = 10;
	private LinearLayout rootLayout;
	private char[] maskChars = null;
	/**
	 * One entry per typed digit, holding the concatenated values of a seed-derived array in which
	 * one slot marks the pressed key. The entries are joined into the click data.
	 */
	String[] entries = null;
	/**
	 * One byte per typed digit, taken from an encryption result. notifyListeners copies the first
	 * inputCount bytes. A deleted or cleared slot is set to -1.
	 */
	byte[] encryptedBytes = null;
	/**
	 * Count of digits entered so far and the index the next digit is written to. It stays within
	 * 0..maxLength because the key handlers stop when it equals maxLength.
	 */
	int inputCount = 0;
	/**
	 * The default is replaced in both constructors by the configured maximum, which also sizes
	 * entries, encryptedBytes and maskChars.
	 */
	int maxLength = 18;
	private int buttonHeight = 50;
	private LinearLayout.LayoutParams keyLayoutParams = null;
	private String[] numPadPrefixes = { decodeString(encodedTable[15], encodedTable[15] | 0x245, 51068),
			decodeString(encodedTable[15], encodedTable[15] | 0x245, 51067),
			decodeString(encodedTable[15], encodedTable[15] | 0x245, 51066),
			decodeString(encodedTable[15], encodedTable[15] | 0x245, 51065),
			decodeString(encodedTable[15], encodedTable[15] | 0x245, 51064),
			decodeString(encodedTable[15], encodedTable[15] | 0x245, 0xc532 | (encodedTable[15] | 0x245)),
			decodeString(encodedTable[15], encodedTable[15] | 0x235, 51062),
			decodeString(encodedTable[15], encodedTable[15] | 0x221, 0xc554 | (encodedTable[15] | 0x221)),
			decodeString(encodedTable[15], encodedTable[15] | 0x221, 51060),
			decodeString(encodedTable[15], encodedTable[15] | 0x221, 0xc552 | (encodedTable[15] | 0x221))
	};
	/**
	 * Set after a deletion when masking is configured, cleared by the next digit, and passed to
	 * listeners through setDeleting.
	 */
	boolean deleting = false;
	private boolean plainNormalData = false;
	boolean originalKeyPad = false;
	/**
	 * Stored base64-encoded and placed between the public key and the ciphertext in EncData unless
	 * noPadding is set. resetWithOutViewClear sets it to null.
	 */
	private String separator = NFilterUtils.base64Encode(decodeString(encodedTable[17], encodedTable[17] | 0x12a, 51038).getBytes());
	private boolean plainData = false;
	private ImageButton replaceButton = null, deleteButton = null;
	private Button replaceTextButton;
	/**
	 * Index of the button drawn as pressed between ACTION_DOWN and ACTION_UP when fake press mode
	 * is on. It stays -1 until the first touch.
	 */
	int fakeIndex = -1;

	private int backgroundResId = 0;

	/**
	 * With maxLength 0 all three buffers are empty and every key press returns at the maxLength
	 * check. A negative value makes the array allocation throw. This constructor leaves
	 * plainNormalData false.
	 */
	public NFilterNumUtil(Context context, NFilterViewTO nFilterViewTO){
		super(context, nFilterViewTO);
		maxLength = nFilterViewTO.getMaxLength();
		keyButton = new ImageButton[10];
		entries = new String[maxLength];
		encryptedBytes = new byte[maxLength];
		maskChars = new char[maxLength];
		plainData = nFilterViewTO.isPlainData();
		originalKeyPad = nFilterViewTO.isOriginalKeyPad();
	}

	/**
	 * Same as the other constructor, except that it also reads plainNormalData, which decides
	 * whether notifyListeners fills setPlainNormalData.
	 */
	public NFilterNumUtil(Context context, String apk, NFilterViewTO nFilterViewTO)
	{
		super(context, apk, nFilterViewTO);
		maxLength = nFilterViewTO.getMaxLength();
		keyButton = new ImageButton[10];
		entries = new String[maxLength];
		encryptedBytes = new byte[maxLength];
		maskChars = new char[maxLength];
		plainNormalData = nFilterViewTO.isPlainNormalData();
		plainData = nFilterViewTO.isPlainData();
		originalKeyPad = nFilterViewTO.isOriginalKeyPad();
	}

	/**
	 * Loads and wires the keypad views and returns false when initialisation fails. It must
	 * succeed before any key input, because it fills keyButton and sets buttonHeight, which
	 * applyKeyImages uses.
	 */
	@Override
	public boolean getResource(DisplaySizeManager displaySizeManager)
	{
		if (init_nsafer()) {
			if(foregroundDrawableNameSet!=null){
				// A custom foreground image set must hold exactly one name per digit. Any other
				// size closes the keypad with code 980 and aborts setup.
				if (foregroundDrawableNameSet.size() != 10) {
					Log.e(decodeString(encodedTable[2], -encodedTable[644], 51006), decodeString(-encodedTable[13], 491, 51000) + foregroundDrawableNameSet.size());
					close(980);
					return false;
				}
			}
		} else return false;
		
		int rootId;
		// The run mode picks which root layout is loaded. A missing identifier gives 0 and is only
		// logged, so the cast and later calls on rootLayout depend on the layout existing.
		if (nFilterViewTO.getRunMode().equals(decodeString(encodedTable[149], 444, 51019))) {
			rootId = resources.getIdentifier(decodeString(encodedTable[5], 102, 51006), decodeString(encodedTable[16], 724, 51011), defPackage);
			if (rootId == 0)
				NFilterLOG.i(decodeString(encodedTable[165], 425, 51038), decodeString(-encodedTable[185], 404, 51006));
		} else {
			rootId = resources.getIdentifier(decodeString(encodedTable[110], 545, 51006), decodeString(encodedTable[16], 724, 51011), defPackage);
			if (rootId == 0)
				NFilterLOG.i(decodeString(encodedTable[165], encodedTable[165] | 0x14a, 51038), decodeString(encodedTable[155], 601, 51006));
		}

		NFilterLOG.i(decodeString(encodedTable[20], encodedTable[20], 0xc742 | encodedTable[20]), decodeString(encodedTable[114], 842, 51002) + rootId);
		rootLayout = (LinearLayout) findViewById(rootId);
		// Outside the first run mode, when a root LinearLayout is used, the top margin is set to
		// the negative decor view height, which shifts the root up by the window's height.
		if(!nFilterViewTO.getRunMode().equals(decodeString(encodedTable[149], 444, 51019)) && nFilterViewTO.isUsingRootLinearLayout()) {
			LinearLayout.MarginLayoutParams linearLayoutParams = (LinearLayout.MarginLayoutParams) rootLayout.getLayoutParams();
			linearLayoutParams.topMargin = -activity.getWindow().getDecorView().getHeight();
			rootLayout.setLayoutParams(linearLayoutParams);
		}
		NFilterLOG.i(decodeString(encodedTable[37], 670, 51038), decodeString(encodedTable[165], 723, 51018) + backgroundClickable);

		if(!nFilterViewTO.getRunMode().equals(decodeString(encodedTable[149], 444, 51019))) {
			// A clickable background here makes the root itself non-clickable and transparent, so
			// touches reach the views behind it.
			if (backgroundClickable) {
				rootLayout.setClickable(!backgroundClickable);
				rootLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		// Only when the background is not pass-through and close-on-background is enabled does
		// tapping the root hide the keypad and send CLOSEFOCUS.
		if (!backgroundClickable && BackgroundClickClose) {
			rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rootLayout.setVisibility(View.GONE);
					notifyListeners(NFilter.CLOSEFOCUS);
				}
			});
		}

		// A configured height of 0 means use the display manager's height. The result is reused
		// for every key, delete and replace button.
		this.buttonHeight = nFilterViewTO.getNumKeyPadButtonHeight() == 0 ? displaySizeManager.getBtnHeight() : nFilterViewTO.getNumKeyPadButtonHeight();
		layoutKeyPad(displaySizeManager);
		
		// Drawable set index 0 is the foreground image and index 1 the background. Each is applied
		// only when its resource lookup returns a positive id.
		deleteButton = (ImageButton) findViewById(decodeString(encodedTable[45], 278, 51006));
		if (deleteButton != null) {
			deleteButton
					.setContentDescription(decodeString(encodedTable[16], 766, 1791));
			deleteButton.setSoundEffectsEnabled(!nFilterViewTO.isNoSound());
			
			int dImageResId = getIdentifier(nFilterViewTO.getDeleteButtonDrawableSet()[0], type.drawable);
			if(dImageResId > 0)
			deleteButton.setImageResource(dImageResId);
			
			int dbackgrundSet = getIdentifier(nFilterViewTO.getDeleteButtonDrawableSet()[1], type.drawable);
			if(dbackgrundSet > 0)
			deleteButton.setBackgroundResource(dbackgrundSet);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) deleteButton
					.getLayoutParams();
			params.height = buttonHeight;
			deleteButton.setLayoutParams(params);
			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					remove();
				}
			});
			// A long press starts repeated deletion through message 0 on mHandler. Clearing
			// pending messages first keeps only one message queued.
			deleteButton.setOnLongClickListener(new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View view)
				{
					mHandler.removeMessages(0);
					mHandler.sendEmptyMessage(0);
					return true;
				}
			});
			// On ACTION_UP the pending message 0 is removed, which stops repeated deletion.
			// Returning false lets the click and long-click handlers still run.
			deleteButton.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent)
				{
					switch (motionEvent.getAction())
					{
						case MotionEvent.ACTION_UP:
							mHandler.removeMessages(0);
							break;
					}
					return false;
				}
			});
		}

		replaceButton = (ImageButton) findViewById(decodeString(encodedTable[155], encodedTable[155] | 0x221, 51006));
		if (replaceButton != null) {
			replaceButton
					.setContentDescription(decodeString(encodedTable[10], encodedTable[10] | 0x148, encodedTable[15]));
			replaceButton.setSoundEffectsEnabled(!nFilterViewTO.isNoSound());

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) replaceButton
					.getLayoutParams();
			params.height = buttonHeight;
			replaceButton.setLayoutParams(params);
			
			
			int normalImageResId = getIdentifier(nFilterViewTO.getReplaceButtonDrawableSet()[0], type.drawable);
			if(normalImageResId > 0)
			replaceButton.setImageResource(normalImageResId);
			
			int backgroundSet = getIdentifier(nFilterViewTO.getReplaceButtonDrawableSet()[1], type.drawable);
			if(backgroundSet > 0)
			replaceButton.setBackgroundResource(backgroundSet);

			// Reshuffles the key images and sends focus code 1000. applyKeyImages also clears any
			// typed digits and sends a 0 update before this one.
			replaceButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					applyKeyImages(genPermutation());
					notifyListeners(1000L);
				}
			});

		}

		replaceTextButton = (Button) findViewById(decodeString(encodedTable[544], 702, 51006));

		if (replaceTextButton != null) {
			replaceTextButton.setContentDescription(decodeString(encodedTable[10], encodedTable[10] | 0x148, encodedTable[15]));
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) replaceTextButton.getLayoutParams();
			params.height = buttonHeight;
			replaceTextButton.setLayoutParams(params);
			replaceTextButton.setSoundEffectsEnabled(!nFilterViewTO.isNoSound());

			if (nFilterViewTO.getReplaceButtonDrawableSet()[0]
					!= null && !(nFilterViewTO.getReplaceButtonDrawableSet()[0].equals("")))
				replaceTextButton.setText(nFilterViewTO.getReplaceButtonDrawableSet()[0]);


			int backgroundSet = getIdentifier(nFilterViewTO.getReplaceButtonDrawableSet()[1], type.drawable);
			if(backgroundSet > 0)
				replaceTextButton.setBackgroundResource(backgroundSet);
			
			// The text variant only reshuffles. Its label comes from index 0 of the replace
			// drawable set when that entry is non-empty.
			replaceTextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					applyKeyImages(genPermutation());
				}
			});

		}

		// The first arrangement is applied last, after buttonHeight is known, because
		// applyKeyImages sizes each key from it.
		applyKeyImages(genPermutation());

		return true;
	}

	/**
	 * Only the top toolbar is re-laid out here. Key heights keep the buttonHeight value set in
	 * getResource.
	 */
	@Override
	public void configurationChanged(DisplaySizeManager displaySizeManager) {
		layoutKeyPad(displaySizeManager);
		
	}
	
	/**
	 * Sizes the top toolbar and its buttons. Default sizes are derived from the button width and
	 * height. For example, a width of 200 and a height of 60 give 100 by 50 for the previous, next
	 * and done buttons and 150 by 50 for the clipboard button.
	 */
	private void layoutKeyPad(DisplaySizeManager displaySizeManager) {
		int screenWidth, smallButtonWidth, emptyButtonHeight, keyButtonHeight;
		screenWidth = displaySizeManager.getBtnWidth();
		keyButtonHeight = nFilterViewTO.getNumKeyPadButtonHeight() == 0 ? displaySizeManager.getBtnHeight() : nFilterViewTO.getNumKeyPadButtonHeight();

		smallButtonWidth = screenWidth/2;
		emptyButtonHeight = keyButtonHeight-10;

		RelativeLayout layout = (RelativeLayout)findViewById(resources.getIdentifier(decodeString(encodedTable[114], 437, 51006), decodeString(encodedTable[16], 724, 51011), defPackage));

		// Without a top layout the whole toolbar is hidden and none of its buttons are wired.
		if(!viewTopLayoutable)
			layout.setVisibility(View.GONE);
		else
		{
			if(!nFilterViewTO.isCustomTopToolbar()){
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
				// A toolbar height of 0 means twice the status bar height.
				params.height = nFilterViewTO.getTopToolbarHeight() == 0 ? (NFilterUtils.getStatusBarHeight(activity))*2 : nFilterViewTO.getTopToolbarHeight();
				layout.setLayoutParams(params);
			}

			ImageButton preButton = (ImageButton)findViewById(resources.getIdentifier(decodeString(-encodedTable[376], 581, 51006), decodeString(encodedTable[16], 724, 51011), defPackage));
			if(preButton!=null)
			{
				preButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						notifyListeners(NFilter.PREFOCUS);
					}
				});
				if(nFilterViewTO.getPreButtonLayout() == null)
					setButtonSize(preButton, smallButtonWidth, emptyButtonHeight);
				else
				{
					// A custom layout string holds a width and a height joined by the same
					// separator that formatTag uses. A malformed number makes Integer.parseInt
					// throw.
					String[] wh = nFilterViewTO.getPreButtonLayout().split(decodeString(encodedTable[15], encodedTable[15] | 0x259, 51072));
					setButtonSize(preButton, Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
				}
			}
			ImageButton nextButton = (ImageButton)findViewById(resources.getIdentifier(decodeString(encodedTable[240], 368, 51006), decodeString(encodedTable[16], 724, 51011), defPackage));
			if(nextButton!=null)
			{
				try
				{
					nextButton.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							notifyListeners(NFilter.NEXTFOCUS);
						}
					});
					if(nFilterViewTO.getNextButtonLayout() == null)
						setButtonSize(nextButton, smallButtonWidth, emptyButtonHeight);
					else
					{
						String[] wh = nFilterViewTO.getNextButtonLayout().split(decodeString(encodedTable[15], encodedTable[15] | 0x259, 51072));
						setButtonSize(nextButton,Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
					}
				}
				catch(java.lang.NullPointerException e)
				{}
			}
			ImageButton clipAuthButton = (ImageButton)findViewById(resources.getIdentifier(decodeString(encodedTable[48], 619, 51006), decodeString(encodedTable[16], 724, 51011), defPackage));
			if(clipAuthButton !=null)
			{
				clipAuthButton.setOnClickListener(new View.OnClickListener(){
					// Delta table read by decodeClipString. Each step subtracts the next entry.
					private final short[] clipTable = {12, 109, -16, -30, -1, -1, -1, -1, -1, -1, -1, -1, 9, 3293, 1695,
							-19460, 15052, -4324, -28, -10700, 21518, -21518, 14491, 3936, 40, -35, -3, -8, 15, -13};
					private int clipSeed = 180;

					@Override
					public void onClick(View view) {
						// Pasting replaces any typed input: the buffers are reset, then every
						// digit from the clipboard is entered as if typed, up to maxLength.
						resetData();
						String buffer = readFromClipboard(context);
						if(buffer != null && !buffer.equals("")) {
							byte[] padedEntries = getOnlyDigit(buffer);
							for(int i=0; i<padedEntries.length; i++){
								deleting = false;
								// Stops at capacity, so a clipboard with more digits than
								// maxLength is cut off.
								if (maxLength == inputCount) {
									break;
								}

								// As on a key press, two generated bytes give a seed and a slot.
								// The seed-derived array is then given, at that slot, the position
								// of the digit in the current arrangement, found with findIndex.
								byte s[] = nFilterIP.GenPadString(1, keyCount);
								int seed = (s[0] & 0xff);
								int value = (s[1] & 0xff);

								int permutation[] = nFilterIP.GenRandFromSeed(seed);
								String paddedEncoded = String.valueOf((char) padedEntries[i]);
								permutation[value] = findIndex(Integer.parseInt(paddedEncoded), reGenPermutation());

								String idArray = "";
								for (int k = 0; k < permutation.length; k++)
								{
									idArray += permutation[k];
								}

								// clipSeed & 0x5f is 180 & 95 = 20, so decodeClipString starts its
								// deltas at clipTable[4]. The first byte of the encryption result
								// is kept as this digit's byte.
								encryptedBytes[inputCount] = NFilterUtils.getInstance().encrypt(decodeClipString(51047, 2, clipSeed & 0x5f).intern(), paddedEncoded.getBytes())[0];
								entries[inputCount] = idArray;
								inputCount++;
								String value1 = "";
								for (int i1 = 0; i1 < inputCount; i1++) {
									if (!entries[i1].equals(null)) {
										value1 += entries[i1];
									} else {
										int offset = clipTable[4] + 1;
										NFilterLOG.i(decodeClipString(50986, 5, 0).intern(), decodeClipString(offset, offset, offset | 0xb).intern());
									}
								}

								// Listeners are notified once per pasted digit, each time with the
								// click data built from all entries so far.
								nFilterViewTO.setClickData(value1.getBytes());
								notifyListeners(0L);
							}
						}
						else if(nFilterViewTO.getEmptyMessage() != null)
							Toast.makeText(context, nFilterViewTO.getEmptyMessage(), Toast.LENGTH_SHORT).show();
					}

					// Decodes a string from this listener's delta table.
					private String decodeClipString(int base, int lengthOffset, int start) {
						// Builds 12 - lengthOffset characters. The first is 51096 - base, and each
						// later one subtracts clipTable[index], where index starts at 24 - start.
						// For example, start 20 and lengthOffset 2 give 10 characters using deltas
						// clipTable[4] to clipTable[12].
						int index = 23 - start;
						short[] table = clipTable;
						int length = 12 - lengthOffset;
						int value = 51096 - base;
						int pos = 0;
						char[] chars = new char[length];
						int last = length - 1;
						if (table == null) {
							value = last + -index;
						}
						// The index is advanced before each character is written, and the loop
						// returns before reading a delta for the last character, so it reads
						// length - 1 deltas.
						while (true) {
							index++;
							chars[pos] = (char) value;
							if (pos == last) {
								return new String(chars);
							}
							short delta = table[index];
							pos++;
							value += -delta;
						}
					}
				});
				// The clipboard button defaults to one and a half times the small width. A custom
				// done layout width is scaled the same way.
				if(nFilterViewTO.getDoneButtonLayout() == null)
					setButtonSize(clipAuthButton, (int)(smallButtonWidth*1.5), emptyButtonHeight);
				else
				{
					String[] wh = nFilterViewTO.getDoneButtonLayout().split(decodeString(encodedTable[15], encodedTable[15] | 0x259, 51072));
					setButtonSize(clipAuthButton,(int)(Integer.parseInt(wh[0])*1.5), Integer.parseInt(wh[1]));
				}
			}
			ImageButton completeButton = (ImageButton)findViewById(resources.getIdentifier(decodeString(encodedTable[240], 141, 51006), decodeString(encodedTable[16], 724, 51011), defPackage));
			if(completeButton !=null)
			{
				completeButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view) {
						notifyListeners(NFilter.DONEFOCUS);
					}
				});
				if(nFilterViewTO.getDoneButtonLayout() == null)
					setButtonSize(completeButton, smallButtonWidth, emptyButtonHeight);
				else
				{
					String[] wh = nFilterViewTO.getDoneButtonLayout().split(decodeString(encodedTable[15], encodedTable[15] | 0x259, 51072));
					setButtonSize(completeButton,Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
				}
			}
		}
	}

	/**
	 * Has no effect when a custom top toolbar is used, so custom sizes are left to that layout.
	 */
	private void setButtonSize(ImageButton item, int w, int h) {
		if(!nFilterViewTO.isCustomTopToolbar())
		{
			ViewGroup.LayoutParams params = item.getLayoutParams();
			params.width = w;
			params.height = h;
			item.setLayoutParams(params);
		}
	}

	/**
	 * Deletes the most recent digit and notifies listeners with focus 0 even when nothing was
	 * entered.
	 */
	@Override
	protected void remove() {
		// Equivalent to inputCount > 0. With no input only the notification is sent.
		if (inputCount - 1 != -1) {
			entries[inputCount - 1] = null;
			maskChars[inputCount - 1] = 0;
			// -1 marks the freed slot, matching what applyKeyImages writes when it clears input.
			encryptedBytes[inputCount - 1] = -1;
			if(inputCount > 0)
				inputCount--;
			if (nFilterViewTO.getMasking() != 0) {
				deleting = true;
			}
			// The click data is rebuilt from the remaining entries, so listeners see the shortened
			// sequence.
			String value = "";
			for (int j = 0; j < inputCount; j++) {
				if(!entries[j].equals(null))
					value += entries[j];
				else
					NFilterLOG.i(decodeString(encodedTable[2], -encodedTable[644], 51006), decodeString(encodedTable[99], 455, encodedTable[155]));
			}

			// The nFilterIP state is shortened together with the local buffers so the two stay
			// aligned.
			nFilterIP.remove();
			nFilterViewTO.setClickData(value.getBytes());

			notifyListeners(0L);
		} else {
			notifyListeners(0L);
		}
	}

	/**
	 * Starts fresh buffers and sets the count to 0. It neither notifies listeners nor changes
	 * click data or nFilterIP.
	 */
	@Override
	public void resetData() {
		entries = new String[maxLength];
		encryptedBytes = new byte[maxLength];
		inputCount = 0;
	}

	/**
	 * Releases the key buttons and root listeners. The finally block makes sure the buffers are
	 * wiped even when view cleanup throws, for example when keyButton is already null.
	 */
	@Override
	public void resetWithViewClear() {

		try {
			for (int i = 0, len = keyButton.length; i < len; i++) {
				resetView(keyButton[i]);
				keyButton[i] = null;
			}
			keyButton = null;
			rootLayout.setOnClickListener(null);
			rootLayout.setOnTouchListener(null);
			rootLayout.setOnLongClickListener(null);
			rootLayout.setAnimation(null);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			resetWithOutViewClear();
		}

	}

	/**
	 * Detaches the handlers set by this class before the base class removes its own. keyButton
	 * must still be non-null here.
	 */
	@Override
	public void removeListener() {

		for (int i = 0; i < keyButton.length; i++)
		{
			keyButton[i].setOnClickListener(null);
			keyButton[i].setOnTouchListener(null);
		}
		if(replaceButton != null)
			replaceButton.setOnClickListener(null);
		if(replaceTextButton != null)
			replaceTextButton.setOnClickListener(null);
		if(deleteButton != null)
		{
			deleteButton.setOnTouchListener(null);
			deleteButton.setOnLongClickListener(null);
		}
		if(replaceButton != null)
			replaceButton.setOnClickListener(null);
		super.removeListener();
	}

	/**
	 * Overwrites every buffer slot before dropping the arrays. resetData must recreate entries and
	 * encryptedBytes before input is accepted again.
	 */
	@Override
	public void resetWithOutViewClear() {
		if (entries != null) {
			for (int i = 0, len = entries.length; i < len; i++) {
				entries[i] = null;
			}
		}
		entries = null;

		if (encryptedBytes != null) {
			for (int i = 0, len = encryptedBytes.length; i < len; i++) {
				encryptedBytes[i] = 0;
			}
		}
		encryptedBytes = null;

		keyButton = null;
		separator = null;
		super.resetWithOutViewClear();
	}

	/**
	 * Builds one NFilterTO per listener, so the conversion and encryption below are repeated for
	 * each listener.
	 */
	private void notifyListeners(long arg) {
		for (int i = 0, size = listeners.size(); i < size; i++) {
			NFilterOnClickListener listener = listeners.elementAt(i);
			NFilterTO nFilterTO = new NFilterTO();

			nFilterTO.setFieldName(nFilterViewTO.getFieldName());
			nFilterTO.setKeyPadType(NFilter.KEYPADNUM);
			nFilterTO.setFocus(arg);

			// With no input, listeners get empty values. With input and a nonzero focus code, only
			// the field name, keypad type and focus are set.
			if (inputCount > 0) {

				if(arg ==0L){
					// Copies only the used prefix of encryptedBytes. For example, three digits
					// give a 3-byte array even when maxLength is 18.
					byte sData[] = new byte[inputCount];

					for (int i1 = 0; i1 < inputCount; i1++) {
						sData[i1] = encryptedBytes[i1];
					}

					// The per-digit bytes are decrypted, re-encrypted as base64 and then decrypted
					// to plain bytes, which are AES-encrypted with a key derived from the server
					// public key.
					byte[] rData = NFilterUtils.getInstance().decrypt(
							decodeString(encodedTable[20], 775, 51067), sData);
					String nSDecryptClickData = NFilterUtils.getInstance()
							.encryptBase64(decodeString(encodedTable[20], 775, 51067), rData);
					try
					{
						byte[] plainData = NFilterUtils.getInstance().nSaferDecryptWithBase64(nSDecryptClickData);
						byte[] aesKey = AESKeyGenerator(nFilterIP.getServerPublicKey());
						nFilterTO.setAESEncData(NFAESEncryptor.getInstance().encrypt(aesKey, plainData));
						// The plain digit bytes are zeroed after use. Inside the try block,
						// plainData names this local array and not the boolean field.
						for(int i1=0;i1<plainData.length;i1++)plainData[i1]=0;
					} catch (Exception e)
					{
						e.printStackTrace();
					}
		
					// This plainData is the boolean field. When it is set, the raw per-digit bytes
					// are also passed on as base64.
					if (plainData) {
						nFilterTO.setPlainData(NFilterUtils.base64Encode(sData));
					}
					nFilterTO.setPlainLength(inputCount);

					if (plainNormalData)
						nFilterTO.setPlainNormalData(nSDecryptClickData);

					nFilterTO.setDeleting(deleting);

					String nSaferEncryptValue;

					// EncData is the public key, the separator unless noPadding is set, and
					// nFilterIP's encryption of the current click data.
					nSaferEncryptValue = nFilterIP
							.encrypt(nFilterViewTO.getClickData());

			

					if (nFilterViewTO.isNoPadding()) {
						nFilterTO.setEncData(nFilterIP.GetPublicKey()
								+ nSaferEncryptValue);

						NFilterLOG.i(decodeString(encodedTable[107], 124, 51038),
								decodeString(encodedTable[114], encodedTable[114] | 0x170, 51084)+nFilterIP.GetPublicKey());

					} else {
						nFilterTO.setEncData(nFilterIP.GetPublicKey() + separator
								+ nSaferEncryptValue);

						NFilterLOG.i(decodeString(encodedTable[107], 124, 51038),
								decodeString(encodedTable[114], encodedTable[114] | 0x170, 51084)+nFilterIP.GetPublicKey());
						NFilterLOG.i(decodeString(encodedTable[107], 124, 51038),
								decodeString(encodedTable[2], 810, 51084)+new String(NFilterUtils.base64Decode(separator)));
						NFilterLOG.i(decodeString(encodedTable[107], 124, 51038),
								decodeString(encodedTable[5], 804, 51084)+nSaferEncryptValue);
					}

					// The dummy data has one character per entered digit, taken from the hash
					// string at shuffled positions.
					nFilterTO.setDummyData(shuffleChars(NFilterUtils.getInstance().getSHA256(""), inputCount));

				}

			} else {
				// Cleared values tell the listener that the field is empty.
				nFilterTO.setPlainData(null);
				nFilterTO.setEncData("");
				nFilterTO.setDummyData("");
				nFilterTO.setPlainLength(0);

			}

			listener.onNFilterClick(nFilterTO);
		}
	}

	/**
	 * If generation fails, the nFilterIP instance is replaced up to 5 times. If every attempt fails,
	 * an all-zero map is returned. The nFilterIP field keeps the last instance tried.
	 */
	final int[] genPermutation(){
		int[] permInp = new int[keyCount];
		byte s[] = nFilterIP.GenPermutation(keyCount);
		if(s == null){
			for(int i =0; i< 5 ; i++){
				nFilterIP = new NFilterIP(activity);
				byte[] s1 = nFilterIP.GenPermutation(keyCount);
				if(s1 != null){
					for (int inx = 0; inx < s1.length; inx++)
					{
						// Masking with 0xff keeps generated bytes 128 to 255 positive instead of
						// negative.
						permInp[inx] = (s1[inx] & 0xff);
					}

					return permInp;
				}
			}
		}else{
			for (int i = 0; i < s.length; i++)
			{
				permInp[i] = (s[i] & 0xff);
			}
		}

		return permInp;
	}

	/**
	 * Works like genPermutation, but it first asks for the arrangement again. Its fallback creates
	 * a fresh nFilterIP and calls GenPermutation, which yields a new arrangement rather than the
	 * previous one.
	 */
	protected int[] reGenPermutation(){
		int[] permInp = new int[keyCount];
		byte s[] = nFilterIP.reGenPermutation(keyCount);
		if(s == null){
			for(int i =0; i< 5 ; i++){
				nFilterIP = new NFilterIP(activity);
				byte[] s1 = nFilterIP.GenPermutation(keyCount);
				if(s1 != null){
					for (int inx = 0; inx < s1.length; inx++)
					{
						permInp[inx] = (s1[inx] & 0xff);
					}

					return permInp;
				}
			}
		}else{
			for (int i = 0; i < s.length; i++)
			{
				permInp[i] = (s[i] & 0xff);
			}
		}

		return permInp;
	}

	/**
	 * Picks size characters of mChars at the first size positions of a permutation of maxLength.
	 * size must not exceed maxLength, which the inputCount limit guarantees, and mChars must be
	 * long enough for every index in that permutation.
	 */
	private String shuffleChars(String mChars, int size) {
		char[] fakes = new char[size];

		int[] rand = NFilterUtils.getInstance().permutation(maxLength);

		for (int i = 0; i < size; i++) {
			fakes[i] = mChars.charAt(rand[i]);
		}
		return new String(fakes);
	}

	/**
	 * Key tags hold two numbers joined by a separator. For example, formatTag(3, 7) gives 3, the
	 * separator, then 7, and getTagValue returns "3".
	 */
	private static String formatTag(int id, int rand){
		return String.valueOf(id) + decodeString(encodedTable[15], encodedTable[15] | 0x259, 51072) + rand;
	}

	/**
	 * Returns only the first number of a tag, which is what the key handlers parse with
	 * Integer.valueOf.
	 */
	static String getTagValue(View view){
		return view.getTag().toString().trim().split(decodeString(encodedTable[15], encodedTable[15] | 0x259, 51072))[0];
	}

	/**
	 * Linear search returning the first position holding the value, or -1 when it is absent. For
	 * example, 4 in {2, 9, 4, …} gives 2. The Integer is unboxed for each comparison.
	 */
	static int findIndex(Integer paddedEncoded, int[] ids)
	{
		int index = -1;
		NFilterLOG.i(decodeString(encodedTable[84], encodedTable[15], encodedTable[15] | 0xc746),
				decodeString(encodedTable[118], 790, 51000)+paddedEncoded);
		for (int i = 0; i < ids.length; i++) {
			if (paddedEncoded == ids[i]) {
				index = i;
				break;
			}
		}

		NFilterLOG.i(decodeString(encodedTable[84], encodedTable[15], encodedTable[15] | 0xc746),
				decodeString(encodedTable[240], encodedTable[14], 51011)+index);
		return index;
	}

	/**
	 * Assigns an image, size, tag and press handler to each of the ten keys from keyMap, then
	 * clears all typed digits. Every reshuffle therefore discards input, and it ends by notifying
	 * listeners with focus 0.
	 */
	private void applyKeyImages(int keyMap[]) {
		if(keyMap!=null){
			NFilterLOG.i(decodeString(encodedTable[5], 298, 51017), decodeString(encodedTable[336], encodedTable[336] | 0xc8, 51054));

			String id = decodeString(encodedTable[380], 259, 51006);

			NFilterLOG.i(decodeString(encodedTable[5], 298, 51017), decodeString(encodedTable[95], encodedTable[95] | 0x2d4, 51038)+foregroundDrawableNameSet);
			NFilterLOG.i(decodeString(encodedTable[5], 298, 51017), decodeString(encodedTable[94], 657, 51038)+backgroundDrawableName);
			// The common key background is looked up once per call and applied only when the id is
			// positive.
			backgroundResId = getIdentifier(backgroundDrawableName, type.drawable);
			/* 키패드 이미지 적용 */
			for (int i = 0; i < keyCount; i++) {
				// resId selects this button's image. ii is the digit shown on button i, or its
				// fixed number in original mode.
				int resId=0;
				int ii;

				if (originalKeyPad) {
					// KEY_PAD_IMAGE 의 번호를 버튼에 순서에 맞도록 변환
					if (i == 9) {
						// Original mode uses fixed numbering: buttons 0 to 8 show 1 to 9 and
						// button 9 shows 0.
						ii = 0;
					} else {
						ii = i + 1;
					}

					if (nFilterViewTO.getNumPadSrc()
							!= null) {
						resId = resources.getIdentifier(id + ii + nFilterViewTO.getNumPadSrc()
								, decodeString(encodedTable[149], 677, 51016), defPackage);

					} else {
						resId = resources.getIdentifier(id + ii,
								decodeString(encodedTable[149], 677, 51016), defPackage);
					}
				} else {
					// 키패드 이미지를 랜덤 배치한 순서에 맞도록 변환
					ii = keyMap[i];
					// The image lookup order is a numPadSrc suffix first, then the custom
					// foreground set when it has one name per key, then the default prefix plus
					// ii.
					if (nFilterViewTO.getNumPadSrc()
							!= null) {
						resId = resources.getIdentifier(id + ii + nFilterViewTO.getNumPadSrc(),
								decodeString(encodedTable[149], 677, 51016), defPackage);

					} else if(foregroundDrawableNameSet!=null && foregroundDrawableNameSet.size() == keyCount){
						resId = getIdentifier(foregroundDrawableNameSet.get(ii), type.drawable);
					}else {
						resId = resources.getIdentifier(id + ii,
								decodeString(encodedTable[149], 677, 51016), defPackage);
					}

				}

				// A key whose image is not found is skipped entirely, so it gets no size, tag or
				// handler.
				if (resId > 0) {
					int rId = 0;
					// Buttons are found by name plus i + 1 on the first call only. Later
					// reshuffles reuse the stored views.
					if (keyButton[i] == null) {

						int nameOffset = -encodedTable[385];
						rId = resources
								.getIdentifier(decodeString(encodedTable[84], nameOffset, 0xc708 | nameOffset) + (i + 1),
										decodeString(encodedTable[16], 724, 51011), defPackage);

						keyButton[i] = (ImageButton) findViewById(rId);
					}

					if(keyButton[i] == null)
						NFilterLOG.i(decodeString(encodedTable[5], 298, 51017), decodeString(encodedTable[324], 174, 51006));
					// keypad -> 동적변화	
					keyLayoutParams = (LinearLayout.LayoutParams) keyButton[i]
							.getLayoutParams();
					// Every key takes the height computed in getResource.
					keyLayoutParams.height = buttonHeight;
					keyButton[i].setLayoutParams(keyLayoutParams);
					keyButton[i].setSoundEffectsEnabled(!nFilterViewTO.isNoSound());

					// In original mode the tag holds the fixed digit. Otherwise it holds the
					// button index. Both forms add keyMap[i] as the second part.
					if (originalKeyPad) {
						keyButton[i].setTag(formatTag(ii, keyMap[i]));
						NFilterLOG.i(decodeString(encodedTable[5], 298, 51017), decodeString(encodedTable[544], 328, 51011)+keyMap[i]);
					} else {
						keyButton[i].setTag(formatTag(i, keyMap[i]));
						NFilterLOG.i(decodeString(encodedTable[5], 298, 51017), decodeString(encodedTable[14], 200, 51011)+i);
					}

					// Fake press mode records the digit on touch release rather than on click. It
					// also draws the press on the button chosen by getFakeIndex instead of the one
					// touched.
					if (nFilterViewTO.isFakeBtnPress()) {
						keyButton[i].setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View view, MotionEvent motionEvent) {

								if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
									int index = getFakeIndex(keyCount, Integer.valueOf(getTagValue(view)));
									fakeIndex = index;
									keyButton[fakeIndex].setPressed(true);
								}else if(motionEvent.getAction() == MotionEvent.ACTION_UP){

									// Recording mirrors the click handler below. Returning false
									// at capacity, and at the end, leaves the touch event
									// unconsumed.
									keyButton[fakeIndex].setPressed(false);
									NFilterNumUtil.this.deleting = false;
									if (maxLength == inputCount) {
										return false;
									}

									byte s[] = nFilterIP.GenPadString(1, keyCount);
									int seed = (s[0] & 0xff);
									int value = (s[1] & 0xff);

									int permutation[] = nFilterIP.GenRandFromSeed(seed);

									NFilterLOG.i(decodeString(encodedTable[2], 284, 51005), decodeString(encodedTable[396], encodedTable[25], 51011) + originalKeyPad);
									NFilterLOG.i(decodeString(encodedTable[2], 284, 51005), decodeString(encodedTable[118], 790, 51000) + Integer.valueOf(getTagValue(view)));
									NFilterLOG.i(decodeString(encodedTable[2], 284, 51005), decodeString(44, 535, 50998) + getTagValue(view));

									// Original mode stores where the tapped digit sits in keyMap.
									// Otherwise it stores the button index, so in both cases the
									// entry holds a key position.
									if(originalKeyPad)
										permutation[value] = findIndex(Integer.valueOf(getTagValue(view)), keyMap);
									else
										permutation[value] = Integer.valueOf(getTagValue(view));

									String idArray = "";
									for (int k = 0; k < permutation.length; k++)
									{
										idArray += permutation[k];
									}

									String nsPadStr = "";
									for (int i =0; i<(inputCount)%16;i++) {
										nsPadStr +=  decodeString(encodedTable[15], encodedTable[15] | 0x2a5, 51084);
									}
									// The padding count is inputCount % 16, and the byte at that
									// same index of the result is kept. For example, the fourth
									// digit uses 3 padding copies and byte 3.
									if(originalKeyPad)
										encryptedBytes[inputCount] = NFilterUtils.getInstance().nSaferEncrypt((nsPadStr + getTagValue(view)).getBytes())[(inputCount) % 16];
									else
										encryptedBytes[inputCount] = NFilterUtils.getInstance().nSaferEncrypt((nsPadStr + keyMap[Integer.valueOf(getTagValue(view))]).getBytes())[(inputCount) % 16];

									entries[inputCount] = idArray;
									inputCount++;
									String value1 = "";
									for (int i1 = 0; i1 < inputCount; i1++) {
										if (!entries[i1].equals(null)) {
											value1 += entries[i1];
										} else
											NFilterLOG.i(decodeString(encodedTable[2], -encodedTable[644], 51006), decodeString(encodedTable[99], 455, encodedTable[155]));
									}

									nFilterViewTO.setClickData(value1.getBytes());

									notifyListeners(0L);

								}
								return false;
							}
						});

					} else {

						keyButton[i]
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View view) {
										// Each new digit clears the deletion flag, so listeners
										// see deleting only for the update right after a deletion.
										NFilterNumUtil.this.deleting = false;
										// A full buffer ignores further presses. Without this
										// check the next write would run past the arrays sized by
										// maxLength.
										if (maxLength == inputCount) {
											return;
										}


										byte s[] = nFilterIP.GenPadString(1,
												keyCount);
										int seed = (s[0] & 0xff);
										int value = (s[1] & 0xff);

										int permutation[] = nFilterIP
												.GenRandFromSeed(seed);

										NFilterLOG.i(decodeString(encodedTable[2], 284, 51005), decodeString(encodedTable[396], encodedTable[25], 51011) + originalKeyPad);
										NFilterLOG.i(decodeString(encodedTable[2], 284, 51005), decodeString(encodedTable[118], 790, 51000) + Integer.valueOf(getTagValue(view)));
										NFilterLOG.i(decodeString(encodedTable[2], 284, 51005), decodeString(44, 535, 50998) + getTagValue(view));

										// Example without original mode: if keyMap[3] is 7, button
										// 3 shows image 7, its entry stores 3, and its byte is
										// computed from 7.
										if(originalKeyPad)
											permutation[value] = findIndex(Integer.valueOf(getTagValue(view)), keyMap);
										else
											permutation[value] = Integer.valueOf(getTagValue(view));

										String idArray = "";
										for (int k = 0; k < permutation.length; k++)
										{
											idArray += permutation[k];
										}

										String nsPadStr = "";
										for (int i =0; i<(inputCount)%16;i++) {
											nsPadStr +=  decodeString(encodedTable[15], encodedTable[15] | 0x2a5, 51084);
										}
										// In original mode the tag digit itself is encrypted.
										// Otherwise the digit is looked up as keyMap at the tapped
										// button index.
										if(originalKeyPad)
											encryptedBytes[inputCount] = NFilterUtils.getInstance().nSaferEncrypt((nsPadStr + getTagValue(view)).getBytes())[(inputCount) % 16];
										else
											encryptedBytes[inputCount] = NFilterUtils.getInstance().nSaferEncrypt((nsPadStr + keyMap[Integer.valueOf(getTagValue(view))]).getBytes())[(inputCount) % 16];

										entries[inputCount] = idArray;
										inputCount++;
										String value1 = "";
										for (int i1 = 0; i1 < inputCount; i1++) {
											if (!entries[i1].equals(null)) {
												value1 += entries[i1];
											} else
												NFilterLOG.i(decodeString(encodedTable[2], -encodedTable[644], 51006), decodeString(encodedTable[99], 455, encodedTable[155]));
										}

										nFilterViewTO.setClickData(value1.getBytes());

										notifyListeners(0L);

									}
								});
					}
					// Image or background failures for one key are logged, and setup continues
					// with the next key.
					try {
						keyButton[i].setImageResource(resId);

						if(backgroundResId > 0)
							keyButton[i].setBackgroundResource(backgroundResId);

					} catch (Exception e) {
						Log.i(decodeString(encodedTable[2], -encodedTable[644], 51006), decodeString(encodedTable[155], encodedTable[105], 0xc710 | encodedTable[105])+e);

						NFilterLOG.i(decodeString(encodedTable[5], 298, 51017), decodeString(encodedTable[155], encodedTable[155] | 0x32a, 0xc400 | (encodedTable[155] | 0x32a)) + i);

					}
				} else {
					NFilterLOG.i(decodeString(encodedTable[5], 298, 51017), decodeString(encodedTable[155], encodedTable[155] | 0x32a, 0xc400 | (encodedTable[155] | 0x32a)) + id + ii);
				}
			}
			/* 화면을 다시갱신 */
			for (int i = 0; i < inputCount; i++) {
				// Slots are cleared to null and -1 and the count is reset, because the old entries
				// record positions in the previous arrangement.
				entries[i] = null;
				encryptedBytes[i] = -1;
			}
			inputCount = 0;
			notifyListeners(0L);
		}
	}

	// Decodes a string from the delta table: lastIndex + 1 chars, deltas read from 846 - offset.
	private static String decodeString(int lastIndex, int offset, int base) {
		// Builds lastIndex + 1 characters. The first is 51116 - base, and each later one adds
		// encodedTable[index], where index starts at 846 - offset. For example, lastIndex 2,
		// offset 800 and base 51000 give a first char of 116, plus encodedTable[46], plus
		// encodedTable[47].
		short[] table = encodedTable;
		int pos = 0;
		int value = 51116 - base;
		int length = lastIndex + 1;
		int index = 846 - offset;
		char[] chars = new char[length];
		int last = length - 1;
		if (table == null) {
			index++;
			value = last + value;
		} else {
			pos = 0;
		}
		// Exactly lastIndex deltas are read, because the loop returns right after writing the last
		// character.
		while (true) {
			chars[pos] = (char) value;
			int next = pos + 1;
			if (pos == last) {
				// Results are interned, so repeated decodes of the same arguments return the same
				// String instance.
				return new String(chars).intern();
			}
			short delta = table[index];
			index++;
			value += delta;
			pos = next;
		}
	}
}
