/*
 * Drives an on-screen numeric keypad for serial-number style input. Its views are found in the
 * host activity's layout by resource name, and it sizes and wires the toolbar and action buttons.
 * It fills twelve key buttons with the digits 1 to 9 and 0 in order, with blank keys at generated
 * gap positions. Each key press or pasted digit adds a per-entry string and a one-byte encrypted
 * copy to parallel arrays indexed by entryCount; after each change, notifyListeners packs the
 * arrays into an NFilterTO for every registered listener. getResource must run first: it finds the
 * views and ends with setupKeypad, which clears any entries. Resource names, tags and log text are
 * rebuilt at runtime by decodeString.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.os.Build;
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

import java.util.Arrays;

/**
 * Relies on inherited state from NFilterCommonUtil: activity, resources, defPackage,
 * nFilterViewTO, nFilterIP, listeners, keyButton, mHandler and the visibility and click flags read
 * in getResource.
 */
public class NFilterSerialNumUtil extends NFilterCommonUtil {
    /**
     * Delta table read by the static decodeString. Each output char is the previous char plus the
     * next entry. Many call sites also pass entries of this table as their own arguments, so
     * editing any value changes several strings at once.
     */
    static final short[]  decodeTable = {56, -7, -92, 67, -13, 14, -4, 6, -3, -15, 2, -28, -5, -36, 26, 0, -2, 15, -34, 19, 14,
            -4, 6, -3, -15, 2, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -13, 15, -9, 19, -4, 1,
            5, -84, 70, 9, 6, -7, -10, -68, 82, -13, 14, -4, 6, -3, -15, 2, -69, 26, -26, 52, 13, 6, -71, 26, -26, 69,
            -33, 29, 19, -19, -14, 18, -2, 18, -3, -13, -69, 26, -26, -8, -7, 15, 7, -8, -14, 20, -14, 13, -9, -8, 11,
            -13, 23, -13, -4, 18, -19, 6, -71, 26, -26, -19, 6, -71, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, 1, 1, 1, 1,
            1, 1, 1, 1, -9, -8, -7, 7, 15, -7, -15, 20, -14, 13, -9, -8, 11, -13, 19, -13, 11, -4, -11, 2, 2, 1903, -5,
            -1, 2, 8, -4, 11, -3, 6, -7, -10, -33, 41, -3, -6, 8, -10, 1, 10, -7, -69, 26, 0, -8, -7, 7, 15, -7, -15, 3,
            13, 5, 0, -5, -2, -14, 20, -14, 13, -9, -8, 11, -13, 5, 11, -1, -9, 14, -17, 22, -22, 1, 10, -7, -8, 35, 3,
            8, -15, 13, -36, 39, -8, -24, 31, -11, 3, -33, 29, 19, -19, -65, 26, -26, -8, -7, 20, -14, 13, -9, -8, 11,
            -13, 15, 7, -8, -14, 12, -6, 20, -9, -15, 3, -5, 17, -15, 17, -13, 9, 6, -8, 35, 3, 8, -15, 13, -28, 19, -4,
            18, -35, -5, -33, 57, -2, 15, -50, 31, 2, 8, -4, 8, 3, 3, -7, -10, -32, 46, -17, 22, -22, 1, 10, -7, -23,
            19, 12, -8, -69, 29, -29, -14, 15, -32, 13, 6, -71, 73, 10, -83, -8, -7, 12, -6, 20, -26, 20, -14, 13, -9,
            -8, 11, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, 2, 17, -11, 13, -13, 11,
            5, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -13, 17, -15, 18, 1, -15, 48, 37, -19,
            10, -3, -6, 8, -6, 20, -89, 26, -26, 3, 5, -10, -27, 37, -10, 1, 19, -88, 26, -26, -11, 13, -5, 8, -1, -19,
            8, 6, -1, -45, 49, 0, -82, 26, -26, -2940, 2500, -8, 25, -17, 7, -8, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6,
            -3, -15, 2, 14, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -13, 17, 2, -13, 5, -10,
            1, 19, -55, 49, 0, -82, 26, -26, -8, 35, 3, 8, -15, 13, -28, 19, -4, 18, -35, -5, -33, 57, -2, 15, -46, 41,
            3, -13, 2, 11, -3, 6, -7, -10, -32, 46, -17, 22, -22, 1, 10, -7, -23, 19, 12, -8, -18, 18, 15, -84, 29, -29,
            5, -7, 6, 7, -9, -19, 19, 14, -4, 6, -3, -15, 2, 14, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30,
            67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -75, -8, 70, 3, 5, -13, 11, -76, 73, 5, 6, -25,
            2, -61, 77, -12, 19, -2, -9, 15, -88, 9, 9, 6, -7, -10, -68, 82, -13, 14, -4, 6, -3, -15, 2, -69, 26, -26,
            -8, -7, 7, 15, -7, -15, 20, -14, 13, -9, -8, 11, -13, 19, -13, 11, -4, -11, 2, 2, -6, 21, -15, 19, -4, 1, 5,
            -84, 70, 9, 6, -7, -10, -68, 78, -8, 3, 3, 8, -15, 13, -19, 15, 7, -8, -14, 12, -6, 20, -26, 23, -13, -4,
            18, -73, 74, -11, -1, -8, -7, 3, 18, -6, -15, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -13, 15, 7, -8, -14,
            3, 5, -8, 20, -14, 7, -7, -2, 17, -5, 3, -8, 35, 3, 8, -15, 13, -36, 39, -8, -77, 82, -13, 14, 2, -9, 8,
            -34, 19, 15, 1, -3, -4, 2, -13, 14, 0, -14, -1, -25, 26, 20, -55, 50, -6, 9, -3, 4, -2, 1, 12, -21, 12, -6,
            20, -55, 51, -1, 0, -5, -1, -78, 29, 1, -30, -3805, -40, 35, 3, 8, -15, 13, -8, -7, 7, 15, -7, -15, 20, -14,
            13, -9, -8, 11, -13, 21, -5, 1, -8, -7, 7, 15, -7, -15, 20, -14, 13, -9, -8, 11, -13, 5, 1, 7, -7, 15, -15,
            7, -8, -77, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -83, 69, 5, -10, 1, 19, -88, 30, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, -30, 3, 0, -16, 27, 0, -3, 8, -11, 7, -8, -7, 20, -14, 13, -9, -8, 11, -13, 15,
            7, -8, -13, 14, -4, 6, -3, -15, 2, -69, 26, -26, 3, 5, -10, -27, 37, -10, 1, 19, -8, -7, 7, 15, -7, -15, 12,
            -6, 20, -26, 20, -14, 13, -9, -8, 11, -13, 5, 11, -1, -9, -19, 6, -71, 73, -73, 26, -26};
    /**
     * Combined by OR or AND into decodeString offsets at many call sites. It is static and not
     * final, so changing it moves every derived offset together.
     */
    static       int      baseCode     = 137;
    /**
     * Number of digit keys; sizes keyIndexes and the permutation arrays, and is the size
     * foregroundDrawableNameSet must have to be used.
     */
    private final        int      digitCount;
    /**
     * Twelve key buttons: ten digits plus the two gap keys that buildKeyValues marks with 10.
     */
    private final        int      keyButtonCount;
    /**
     * One masked char per entry; remove writes '\0' into the slot it frees.
     */
    private              char[]   maskedChars;
    /**
     * Per-entry strings in input order. Only slots 0 to entryCount-1 are meaningful, and their
     * concatenation becomes the view TO's click data.
     */
    String[]           entries = null;
    /**
     * One byte per entry, taken from an encryption result. notifyListeners copies the first
     * entryCount bytes into the payload. Freed slots are set to -1.
     */
    byte[]   encryptedEntries = null;
    /**
     * Count of stored entries. Every add checks maxLength == entryCount first, so it stays at or
     * below maxLength; remove lowers it by one.
     */
    int              entryCount = 0;
    /**
     * The 18 here is replaced by nFilterViewTO.getMaxLength() in each constructor before any array
     * is sized.
     */
    int maxLength = 18;
    private              String[] keyTags;

    private              LinearLayout   rootLayout;
    private              ViewGroup      bezelLayout;
    private              ViewGroup      keypadLayout;
    private              ImageButton    replaceButton;
    private              ImageButton    deleteButton;
    private              ImageButton    doneButton;
    private              Button         replaceTextButton;
    private              int            buttonWidth;
    private              int            buttonHeight;
    /**
     * Base64 form of a decoded string. It is inserted between the public key and the cipher text
     * unless the view TO asks for no padding, and it is nulled by resetWithOutViewClear.
     */
    private              String         separator;
    /**
     * Reported to listeners as the deleting flag. remove sets it only when masking is non-zero,
     * and every add clears it.
     */
    boolean                  deleting;
    private              boolean        plainNormalDataEnabled;
    private              boolean        plainDataEnabled;
    /**
     * Button position shown as pressed in fake-press mode, chosen on ACTION_DOWN and released on
     * ACTION_UP. It is -1 until the first touch.
     */
    int pressedIndex;

    /**
     * Drawable id resolved from backgroundDrawableName on each setupKeypad call. When it is
     * positive, it overrides the background of every key, blank or not.
     */
    private int backgroundResId;
    /**
     * Maps the n-th enabled key to its button position. setupKeypad fills it, and the fake-press
     * listener uses it to translate between ordinals and positions.
     */
    int[] keyIndexes;

    /**
     * Both constructors set the same fields after super. The arrays are sized from getMaxLength(),
     * so with a maximum of 0 every add returns at once, because maxLength == entryCount == 0.
     */
    public NFilterSerialNumUtil(Context context, NFilterViewTO nFilterViewTO) {
        super(context, nFilterViewTO);

        this.digitCount = 10;
        this.keyButtonCount = 12;
        this.maskedChars = null;
        this.entries = null;
        this.encryptedEntries = null;
        this.entryCount = 0;
        this.maxLength = 18;
        this.keyTags = new String[]{decodeString(290,-decodeTable[798],-decodeTable[438]), decodeString(290,decodeTable[247],-decodeTable[438]), decodeString(290,decodeTable[79],-decodeTable[438]), decodeString(290,decodeTable[19],-decodeTable[438]), decodeString(290,decodeTable[34],-decodeTable[438]), decodeString(290,decodeTable[594],-decodeTable[438]), decodeString(290,decodeTable[202],-decodeTable[438]), decodeString(290,decodeTable[100],-decodeTable[438]), decodeString(290,-decodeTable[216],-decodeTable[438]), decodeString(290,decodeTable[396],-decodeTable[438])};
        this.separator = NFilterUtils.base64Encode(decodeString(391,decodeTable[280],decodeTable[695]).getBytes());
        this.plainDataEnabled = false;
        this.plainNormalDataEnabled = false;
        this.replaceButton = null;
        this.deleteButton = null;
        this.doneButton = null;
        this.replaceTextButton = null;
        this.deleting = false;
        this.pressedIndex = -1;
        this.backgroundResId = 0;
        this.keyIndexes = new int[10];
        // Must come before the three array allocations below, which size entries, encryptedEntries
        // and maskedChars from this value.
        this.maxLength = nFilterViewTO.getMaxLength();
        // Only allocates the array; setupKeypad fills each slot with the view found for that
        // position.
        this.keyButton = new ImageButton[this.keyButtonCount];
        this.entries = new String[this.maxLength];
        this.encryptedEntries = new byte[this.maxLength];
        this.maskedChars = new char[this.maxLength];
        this.plainNormalDataEnabled = nFilterViewTO.isPlainNormalData();
        this.plainDataEnabled = nFilterViewTO.isPlainData();
    }

    /**
     * Same setup as the other constructor; only the super call differs, taking an explicit package
     * name.
     */
    public NFilterSerialNumUtil(Context context, String packageName, NFilterViewTO nFilterViewTO) {
        super(context, packageName, nFilterViewTO);

        this.digitCount = 10;
        this.keyButtonCount = 12;
        this.maskedChars = null;
        this.entries = null;
        this.encryptedEntries = null;
        this.entryCount = 0;
        this.maxLength = 18;
        this.keyTags = new String[]{decodeString(290,-decodeTable[798],-decodeTable[438]), decodeString(290,decodeTable[247],-decodeTable[438]), decodeString(290,decodeTable[79],-decodeTable[438]), decodeString(290,decodeTable[19],-decodeTable[438]), decodeString(290,decodeTable[34],-decodeTable[438]), decodeString(290,decodeTable[594],-decodeTable[438]), decodeString(290,decodeTable[202],-decodeTable[438]), decodeString(290,decodeTable[100],-decodeTable[438]), decodeString(290,-decodeTable[216],-decodeTable[438]), decodeString(290,decodeTable[396],-decodeTable[438])};
        this.separator = NFilterUtils.base64Encode(decodeString(391,decodeTable[280],decodeTable[695]).getBytes());
        this.plainDataEnabled = false;
        this.plainNormalDataEnabled = false;
        this.replaceButton = null;
        this.deleteButton = null;
        this.doneButton = null;
        this.replaceTextButton = null;
        this.deleting = false;
        this.pressedIndex = -1;
        this.backgroundResId = 0;
        this.keyIndexes = new int[10];
        this.maxLength = nFilterViewTO.getMaxLength();
        this.keyButton = new ImageButton[this.keyButtonCount];
        this.entries = new String[this.maxLength];
        this.encryptedEntries = new byte[this.maxLength];
        this.maskedChars = new char[this.maxLength];
        this.plainNormalDataEnabled = nFilterViewTO.isPlainNormalData();
        this.plainDataEnabled = nFilterViewTO.isPlainData();
    }

    /**
     * Returns false right after a failed init_nsafer, before any view is touched. Otherwise it
     * applies root, bezel and keypad styling, sizes the toolbar through layoutButtons, wires the
     * delete, replace and done buttons, and ends with setupKeypad, so the entries are empty when
     * this returns true.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean getResource(DisplaySizeManager displaySizeManager) {
        if (!init_nsafer()){
            return false;
        }
        boolean focusable = false;
        // Ids are looked up by name and a decoded resource type within defPackage; a name that is
        // not found gives 0.
        int rootResId = this.resources.getIdentifier(decodeString(-decodeTable[302],decodeTable[607],decodeTable[214]-1), decodeString(150,decodeTable[300],54), this.defPackage);
        NFilterLOG.i(decodeString(792,-decodeTable[224],decodeTable[280]),decodeString(decodeTable[15],decodeTable[56],43)+rootResId);
        this.rootLayout = (LinearLayout)this.activity.findViewById(rootResId);
        // In the run mode named by this decoded string, the root margin and background-click
        // changes are skipped; the same comparison hides the done button further down.
        if(!this.nFilterViewTO.getRunMode().equals(decodeString(322,-decodeTable[224],decodeTable[355])))
            if(this.nFilterViewTO.isUsingRootLinearLayout()){
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams)rootLayout.getLayoutParams();
                // Moves the root layout up by the decor view's height. If the decor view has not
                // been laid out yet, getHeight returns 0 and the margin stays 0.
                mp.topMargin = -this.activity.getWindow()
                        .getDecorView()
                        .getHeight();
                rootLayout.setLayoutParams(mp);
            }

        NFilterLOG.i(decodeString((baseCode|0x42),decodeTable[280],decodeTable[280]-4),decodeString(151,decodeTable[3]-1,-decodeTable[18])+this.backgroundClickable);
        if(!this.nFilterViewTO.getRunMode().equals(decodeString(322,-decodeTable[224],decodeTable[355]))) {
            // With a clickable background, the root is made non-clickable and transparent so it
            // does not consume taps.
            if (this.backgroundClickable) {
                this.rootLayout.setClickable(!this.backgroundClickable);
                this.rootLayout.setBackgroundColor(0);
            }
        }
        // Tap-to-close is attached only when the background is not clickable and
        // BackgroundClickClose is set. The tap hides the root and reports CLOSEFOCUS.
        if (!this.backgroundClickable && this.BackgroundClickClose)
        {
            this.rootLayout.setOnClickListener(new View.OnClickListener()
            {
                public final void onClick(View view)
                {
                    NFilterSerialNumUtil.this.rootLayout.setVisibility(View.GONE);
                    NFilterSerialNumUtil.this.notifyListeners(NFilter.CLOSEFOCUS);
                }
            });
        }
        // Needs both a non-zero size and a non-zero color. A bezel size of 8 pads all four sides
        // by 8.
        if(this.nFilterViewTO.getBezelSize()!=0&&this.nFilterViewTO.getBezelColor()!=0){
            final int bezelSize = this.nFilterViewTO.getBezelSize();
            this.bezelLayout = (ViewGroup)this.findViewById(decodeString((baseCode|0x56),decodeTable[607],decodeTable[75]));
            if (this.bezelLayout != null) {
                final int bezelColor = this.nFilterViewTO.getBezelColor();
                this.bezelLayout.setBackgroundColor(bezelColor);
                this.bezelLayout.setPadding(bezelSize, bezelSize, bezelSize, bezelSize);
            }
        }
        if (this.nFilterViewTO.getKeypadBackGroundColor()!=0){
            // This local int shadows the field of the same name and holds only the color value.
            final int nFilterViewTO = this.nFilterViewTO.getKeypadBackGroundColor();
            this.keypadLayout = (ViewGroup)this.findViewById(decodeString(299,decodeTable[607],43));
            if (this.keypadLayout != null) {
                this.keypadLayout.setBackgroundColor(nFilterViewTO);
            }
        }


        // A non-zero keypad button height from the view TO wins over the display manager's height;
        // layoutButtons repeats the same choice.
        this.buttonHeight = this.nFilterViewTO.getNumKeyPadButtonHeight() == 0 ? displaySizeManager.getBtnHeight() : this.nFilterViewTO.getNumKeyPadButtonHeight();
        this.buttonWidth = displaySizeManager.getBtnWidth();
        NFilterLOG.i(decodeString(decodeTable[32],-decodeTable[70],-decodeTable[387]), decodeString(693,63,decodeTable[208])+buttonHeight);
        // Runs before the action buttons are wired, so the toolbar buttons get their sizes and
        // listeners even if getResource later hides some views.
        layoutButtons(displaySizeManager);

        final int buttonWidth = this.buttonWidth;
        final int buttonHeight = this.buttonHeight;
        this.deleteButton = (ImageButton)this.findViewById(decodeString(736,decodeTable[607],-decodeTable[13]));
        if (this.deleteButton != null)
        {
            this.deleteButton.setContentDescription(decodeString(149,(baseCode|0xc004),54));
            this.deleteButton.setSoundEffectsEnabled(!this.nFilterViewTO.isNoSound());
            // Index 0 of the drawable set is the image and index 1 the background. An id of 0 or
            // less leaves the layout's default.
            final int n2 = this.getIdentifier(this.nFilterViewTO.getDeleteButtonDrawableSet()[0], NFilterCommonUtil.type.drawable);
            if (n2 > 0)
                this.deleteButton.setImageResource(n2);
            final int n3 = this.getIdentifier(this.nFilterViewTO.getDeleteButtonDrawableSet()[1], NFilterCommonUtil.type.drawable);
            if (n3 > 0)
                this.deleteButton.setBackgroundResource(n3);
            this.setButtonSize(this.deleteButton, buttonWidth, buttonHeight);
            this.deleteButton.setOnClickListener(new View.OnClickListener()
            {
                public final void onClick(final View view)
                {
                    NFilterSerialNumUtil.this.remove();
                }
            });
            // Clears any queued message 0 on the inherited handler before sending a new one, so a
            // second long press does not queue a duplicate.
            this.deleteButton.setOnLongClickListener(new View.OnLongClickListener()
            {
                public final boolean onLongClick(final View view)
                {
                    NFilterSerialNumUtil.this.mHandler.removeMessages(0);
                    NFilterSerialNumUtil.this.mHandler.sendEmptyMessage(0);
                    return true;
                }
            });
            // Releasing the finger drops the pending message 0 started by the long press.
            // Returning false lets the click and long-click listeners still run.
            this.deleteButton.setOnTouchListener(new View.OnTouchListener()
            {
                public final boolean onTouch(final View view, final MotionEvent motionEvent)
                {
                    switch (motionEvent.getAction())
                    {
                        case MotionEvent.ACTION_UP:
                            NFilterSerialNumUtil.this.mHandler.removeMessages(0);
                            break;
                    }
                    return false;
                }
            });
            if (!this.bottomDeleteButtonVisible)
            {
                this.deleteButton.setVisibility(View.GONE);
            }
        }
        this.replaceButton = (ImageButton)this.findViewById(decodeString(baseCode&0x3e7,decodeTable[607],decodeTable[208]));
        if (this.replaceButton != null)
        {
            this.replaceButton.setContentDescription(decodeString(389,51084,decodeTable[67]+1));
            this.replaceButton.setSoundEffectsEnabled(!this.nFilterViewTO.isNoSound());
            final int n4 = this.getIdentifier(this.nFilterViewTO.getReplaceButtonDrawableSet()[0], NFilterCommonUtil.type.drawable);
            if (n4 > 0)
                this.replaceButton.setImageResource(n4);
            final int n5 = this.getIdentifier(this.nFilterViewTO.getReplaceButtonDrawableSet()[1], NFilterCommonUtil.type.drawable);
            if (n5 > 0)
                this.replaceButton.setBackgroundResource(n5);
            this.setButtonSize(this.replaceButton, buttonWidth, buttonHeight);
            this.replaceButton.setOnClickListener(new View.OnClickListener()
            {
                public final void onClick(final View view)
                {
                    // setupKeypad rebuilds the key layout, clears all entries and itself notifies
                    // with focus 0, so listeners get that call followed by this one with focus
                    // 1000.
                    NFilterSerialNumUtil.this.setupKeypad(NFilterSerialNumUtil.this.buildKeyValues());
                    NFilterSerialNumUtil.this.notifyListeners(1000L);
                }
            });
            if (!this.bottomReplaceButtonVisible)
            {
                this.replaceButton.setVisibility(View.GONE);
            }
        }
        this.replaceTextButton = (Button)this.findViewById(decodeString(569,decodeTable[607],decodeTable[112]));
        if (this.replaceTextButton != null)
        {
            this.replaceTextButton.setContentDescription(decodeString(389,51084,decodeTable[67]+1));
            this.replaceTextButton.setSoundEffectsEnabled(!this.nFilterViewTO.isNoSound());
            // For the text button, index 0 of the drawable set is used as its label, and only when
            // it is neither null nor empty.
            if (this.nFilterViewTO.getReplaceButtonDrawableSet()[0] != null && !this.nFilterViewTO.getReplaceButtonDrawableSet()[0].equals(""))
            {
                this.replaceTextButton.setText(this.nFilterViewTO.getReplaceButtonDrawableSet()[0]);
            }
            final int n8 = this.getIdentifier(this.nFilterViewTO.getReplaceButtonDrawableSet()[1], NFilterCommonUtil.type.drawable);
            if (n8 > 0)
                this.replaceTextButton.setBackgroundResource(n8);
            this.setButtonSize(this.replaceTextButton, buttonWidth, buttonHeight);
            this.replaceTextButton.setOnClickListener(new View.OnClickListener()
            {
                public final void onClick(final View view)
                {
                    // Unlike the image replace button, this sends no 1000 notification; listeners
                    // get only setupKeypad's focus-0 call.
                    NFilterSerialNumUtil.this.setupKeypad(NFilterSerialNumUtil.this.buildKeyValues());
                }
            });
            if (!this.bottomReplaceButtonVisible)
            {
                this.replaceTextButton.setVisibility(View.GONE);
            }
        }
        this.doneButton = (ImageButton)this.activity.findViewById(this.resources.getIdentifier(decodeString(172,decodeTable[607],decodeTable[217]), decodeString(150,decodeTable[300],54), this.defPackage));
        if (this.doneButton != null)
        {
            this.doneButton.setContentDescription(decodeString((baseCode|0x240),54837,54));
            final ImageButton doneButton = this.doneButton;
            // Despite its name, focusable is only the sound-effects flag, true unless the view TO
            // disables sound.
            if (!this.nFilterViewTO.isNoSound()){
                focusable = true;
            }
            doneButton.setSoundEffectsEnabled(focusable);
            this.setButtonSize(this.doneButton, buttonWidth, buttonHeight);
            this.doneButton.setOnClickListener(new View.OnClickListener()
            {
                public final void onClick(final View view)
                {
                    NFilterSerialNumUtil.this.notifyListeners(NFilter.DONEFOCUS);
                }
            });
            // In the run mode checked at the start, the done button is hidden whatever
            // bottomDoneButtonVisible says.
            if (this.nFilterViewTO.getRunMode().equals(decodeString(322,-decodeTable[224],decodeTable[355])))
            {
                this.doneButton.setVisibility(View.GONE);
            }
            else if (!this.bottomDoneButtonVisible)
            {
                this.doneButton.setVisibility(View.GONE);
            }
        }
        // Last step: lays out the keys and sends the first, empty notification.
        this.setupKeypad(this.buildKeyValues());
        return true;
    }
    
    /**
     * Reruns only layoutButtons, which refreshes buttonHeight and the toolbar sizes. The key
     * buttons keep the layout params from the last setupKeypad call.
     */
    @Override
    public void configurationChanged(final DisplaySizeManager displaySizeManager)
    {
        this.layoutButtons(displaySizeManager);
    }
    
    private void layoutButtons(final DisplaySizeManager displaySizeManager)
    {
        // Toolbar buttons default to half the key width and four fifths of the key height in
        // integer math: width 150 and height 100 give 75 by 80.
        final int width = displaySizeManager.getBtnWidth();
        int n;
        if (this.nFilterViewTO.getNumKeyPadButtonHeight() == 0)
        {
            n = displaySizeManager.getBtnHeight();
        }
        else
        {
            n = this.nFilterViewTO.getNumKeyPadButtonHeight();
        }
        this.buttonHeight = n;
        final int n2 = width / 2;
        final int height = this.buttonHeight - this.buttonHeight / 5;
        final RelativeLayout relativeLayout = (RelativeLayout)this.activity.findViewById(this.resources.getIdentifier(decodeString(720, decodeTable[607], decodeTable[214]), decodeString(150, decodeTable[300], 54), this.defPackage));
        // If the top layout is not allowed, the toolbar is hidden and none of its buttons are
        // sized or wired.
        if (!this.viewTopLayoutable) {
            relativeLayout.setVisibility(View.GONE);
            return;
        }
        if (!this.nFilterViewTO.isCustomTopToolbar()) {
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)relativeLayout.getLayoutParams();
            // A zero toolbar height means twice the status bar height, for example 2 × 24 = 48.
            if (this.nFilterViewTO.getTopToolbarHeight() == 0) {
                layoutParams.height = NFilterUtils.getStatusBarHeight(this.activity) * 2;
            }
            else {
                layoutParams.height = this.nFilterViewTO.getTopToolbarHeight();
            }
            relativeLayout.setLayoutParams(layoutParams);
        }
        final int identifier = this.resources.getIdentifier(decodeString(410, decodeTable[607], decodeTable[208]), decodeString(150, decodeTable[300], 54), this.defPackage);
        final ImageButton previousButton = (ImageButton)this.activity.findViewById(identifier);
        previousButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                NFilterSerialNumUtil.this.notifyListeners(NFilter.PREFOCUS);
            }
        });
        // An override string holds width and height split by a decoded separator. Both parts go
        // through Integer.parseInt, so a non-numeric part throws NumberFormatException.
        if (this.nFilterViewTO.getPreButtonLayout() == null) {
            this.setButtonSize(previousButton, n2, height);
        }
        else {
            final String[] split = this.nFilterViewTO.getPreButtonLayout().split(decodeString((baseCode|0x70), decodeTable[32], -decodeTable[438]));
            this.setButtonSize(previousButton, Integer.parseInt(split[0]), Integer.parseInt(split[1]));
        }
        final ImageButton nextButton = (ImageButton)this.activity.findViewById(this.resources.getIdentifier(decodeString(decodeTable[202], decodeTable[607], -decodeTable[18]), decodeString(150, decodeTable[300], 54), this.defPackage));
        nextButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                NFilterSerialNumUtil.this.notifyListeners(NFilter.NEXTFOCUS);
            }
        });
        if (this.nFilterViewTO.getNextButtonLayout() == null) {
            this.setButtonSize(nextButton, n2, height);
        }
        else {
            final String[] split2 = this.nFilterViewTO.getNextButtonLayout().split(decodeString((baseCode|0x70), decodeTable[32], -decodeTable[438]));
            this.setButtonSize(nextButton, Integer.parseInt(split2[0]), Integer.parseInt(split2[1]));
        }
        final ImageButton pasteButton = (ImageButton)this.activity.findViewById(this.resources.getIdentifier(decodeString(329, decodeTable[607], -decodeTable[74]), decodeString(150, decodeTable[300], 54), this.defPackage));
        // Fills the entry with the digits read from the clipboard
        pasteButton.setOnClickListener(new View.OnClickListener() {
            // Delta table for this listener's own decodeString. offset 79 becomes 19 after >>> 2
            // in the log call below.
            private final short[] shifts = {52, -111, 69, -113, 1, 1, 1, 1, 1, 1, 1, 1, -9, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, -40, 35, 3, 8, -15, 13};
            private int offset = 79;

            public final void onClick(final View view) {
                // Clears the stored input first so a paste replaces it rather than appending;
                // maskedChars is not touched.
                NFilterSerialNumUtil.this.resetData();
                final String value = NFilterSerialNumUtil.this.readFromClipboard(NFilterSerialNumUtil.this.context);
                // A null or empty clipboard shows the configured empty message, if any, as a short
                // Toast and returns without notifying listeners.
                if (value == null || value.equals("")) {
                    if (NFilterSerialNumUtil.this.nFilterViewTO.getEmptyMessage() != null) {
                        Toast.makeText(NFilterSerialNumUtil.this.context, NFilterSerialNumUtil.this.nFilterViewTO.getEmptyMessage(), 0).show();
                    }
                    return;
                }
                // Each byte from getOnlyDigit is turned into a one-char string and parsed, so
                // every byte must be a decimal digit char.
                final byte[] onlyDigit = NFilterSerialNumUtil.this.getOnlyDigit(value);
                for (int i = 0; i < onlyDigit.length; ++i) {
                    NFilterSerialNumUtil.this.deleting = false;
                    // Stops once the limit is reached: with maxLength 4 and six digits pasted,
                    // only the first four are stored.
                    if (NFilterSerialNumUtil.this.maxLength == NFilterSerialNumUtil.this.entryCount) {
                        return;
                    }
                    // The first pad byte seeds GenRandFromSeed and the second chooses the slot to
                    // overwrite; both are masked to 0–255.
                    final byte[] genPadString = NFilterSerialNumUtil.this.nFilterIP.GenPadString(1, 10);
                    final int n = genPadString[0] & 0xFF;
                    final int n2 = genPadString[1] & 0xFF;
                    final int[] genRandFromSeed = NFilterSerialNumUtil.this.nFilterIP.GenRandFromSeed(n);
                    final String s = new StringBuilder(String.valueOf((char)onlyDigit[i])).toString();
                    // Looks up the digit's position in the current permutation from nFilterIP.
                    // indexOf returns -1 if the digit is absent.
                    final int[] reGenPermutation = NFilterSerialNumUtil.this.reGenPermutation();
                    final int indexOf = NFilterSerialNumUtil.indexOf(Integer.parseInt(s), reGenPermutation);
                    genRandFromSeed[n2] = indexOf;
                    final String s2 = "";
                    String s3 = s2;
                    // Joins the array's values as decimal text with no separator, so the entry
                    // length depends on the values.
                    for (int j = 0; j < genRandFromSeed.length; ++j) {
                        s3 = new StringBuilder(String.valueOf(s3)).append(genRandFromSeed[j]).toString();
                    }
                    final byte[] encryptedEntries = NFilterSerialNumUtil.this.encryptedEntries;
                    final int entryCount = NFilterSerialNumUtil.this.entryCount;
                    final NFilterUtils instance = NFilterUtils.getInstance();
                    // shifts[4] is 1, so k is -1 and the key string is decoded with arguments (-1,
                    // 0, 2).
                    final int k = -shifts[4];
                    // Each digit is encrypted on its own and only the first byte of the result is
                    // kept for its slot.
                    encryptedEntries[entryCount] = instance.encrypt(decodeString(k, k + 1, k + 3).intern(), s.getBytes())[0];
                    NFilterSerialNumUtil.this.entries[NFilterSerialNumUtil.this.entryCount] = s3;
                    ++NFilterSerialNumUtil.this.entryCount;
                    String string = s2;
                    // The click data is rebuilt from all stored entries after every digit, and
                    // listeners are notified once per pasted digit.
                    for (int l = 0; l < NFilterSerialNumUtil.this.entryCount; ++l) {
                        if (!NFilterSerialNumUtil.this.entries[l].equals(null)) {
                            string = new StringBuilder(String.valueOf(string)).append(NFilterSerialNumUtil.this.entries[l]).toString();
                        }
                        else {
                            NFilterLOG.i(decodeString(offset >>> 2, 61, 5).intern(), decodeString(shifts[27], 51047, shifts[4] - 1).intern());
                        }
                    }
                    NFilterSerialNumUtil.this.nFilterViewTO.setClickData(string.getBytes());
                    // Focus 0 makes notifyListeners attach the encrypted payload.
                    NFilterSerialNumUtil.this.notifyListeners(0L);
                }
            }

            // Decodes a string from this listener's own delta table
            private String decodeString(int firstOffset, final int start, final int length) {
                // The first char is 49 + start. Each later char adds shifts[firstOffset + 5], then
                // the next entry, and so on, giving 12 − length chars: a length of 2 gives 10
                // chars.
                int stringBeginIndex = 49 + start;
                int index = firstOffset + 4;
                int n3 = 0;
                final short[] table = shifts;
                final int size = 12 - length;
                final char[] decryptedCharArray = new char[size];
                final int last = size - 1;
                if (table == null) {
                    stringBeginIndex += last;
                }
                while (true) {
                    ++index;
                    decryptedCharArray[n3] = (char)stringBeginIndex;
                    final int n4 = n3 + 1;
                    if (n3 == last) {
                        break;
                    }
                    stringBeginIndex += table[index];
                    n3 = n4;
                }
                return new String(decryptedCharArray);
            }
        });
        // The paste button is 1.5 times the half width, truncated: 75 gives 112. With an override,
        // 1.5 times its width is used.
        if (this.nFilterViewTO.getDoneButtonLayout() == null) {
            this.setButtonSize(pasteButton, (int)(n2 * 1.5), height);
        }
        else {
            final String[] split3 = this.nFilterViewTO.getDoneButtonLayout().split(decodeString((baseCode|0x70), decodeTable[32], -decodeTable[438]));
            this.setButtonSize(pasteButton, (int)(Integer.parseInt(split3[0]) * 1.5), Integer.parseInt(split3[1]));
        }
        final ImageButton closeButton = (ImageButton)this.activity.findViewById(this.resources.getIdentifier(decodeString(831, decodeTable[607], -decodeTable[18]), decodeString(150, decodeTable[300], 54), this.defPackage));
        // Reports DONEFOCUS, the same code the done button sends.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                NFilterSerialNumUtil.this.notifyListeners(NFilter.DONEFOCUS);
            }
        });
        if (this.nFilterViewTO.getDoneButtonLayout() == null) {
            this.setButtonSize(closeButton, n2, height);
        }
        else {
            final String[] split4 = this.nFilterViewTO.getDoneButtonLayout().split(decodeString((baseCode|0x70), decodeTable[32], -decodeTable[438]));
            this.setButtonSize(closeButton, Integer.parseInt(split4[0]), Integer.parseInt(split4[1]));
        }
    }

    /**
     * Does nothing when the top toolbar is custom, which also leaves the delete, replace and done
     * buttons at their layout sizes.
     */
    @SuppressWarnings("deprecation")
    private void setButtonSize(final View view, final int width, final int height)
    {
        if (!this.nFilterViewTO.isCustomTopToolbar())
        {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            marginLayoutParams.width = width;
            // The height includes the vertical margins and the width does not: a height of 80 with
            // 4 + 4 margins gives 72.
            marginLayoutParams.height = height - (marginLayoutParams.topMargin + marginLayoutParams.bottomMargin);
            view.setLayoutParams(marginLayoutParams);
        }
    }
    
    /**
     * With at least one entry, it clears the last slot in all three arrays, lowers entryCount,
     * rebuilds the click data, calls nFilterIP.remove() and notifies with focus 0. With no entries
     * it only notifies, which sends the empty payload.
     */
    @Override
    protected void remove() {
        if (this.entryCount - 1 != -1) {
            this.entries[this.entryCount - 1] = null;
            this.encryptedEntries[this.entryCount - 1] = -1;
            this.maskedChars[this.entryCount - 1] = '\0';
            if (this.entryCount > 0) {
                --this.entryCount;
            }
            // deleting is raised only for masked fields; an add clears it again.
            if (this.nFilterViewTO.getMasking() != 0) {
                this.deleting = true;
            }
            String data = "";
            for (int i = 0; i < this.entryCount; ++i) {
                if (!this.entries[i].equals(null)) {
                    data = new StringBuilder(String.valueOf(data)).append(this.entries[i]).toString();
                }
                else {
                    NFilterLOG.i(decodeString(714, decodeTable[607], decodeTable[388]), decodeString(311,51064,44));
                }
            }
            // Called after the local arrays shrink, keeping nFilterIP's own state in step with one
            // removal.
            this.nFilterIP.remove();
            this.nFilterViewTO.setClickData(data.getBytes());
            this.notifyListeners(0L);
        }
        else {
            this.notifyListeners(0L);
        }
    }
    
    /**
     * Allocates fresh arrays rather than clearing the old ones, and leaves maskedChars as it was.
     */
    @Override
    public void resetData() {
        this.entries = new String[this.maxLength];
        this.encryptedEntries = new byte[this.maxLength];
        this.entryCount = 0;
    }
    
    /**
     * Any exception, such as a null keyButton on a second call, is swallowed. The finally block
     * still runs resetWithOutViewClear, so the data is released in every case.
     */
    @Override
    public void resetWithViewClear() {
        try {
            for (int length = this.keyButton.length, i = 0; i < length; ++i) {
                this.resetView(this.keyButton[i]);
                this.keyButton[i] = null;
            }
            this.keyButton = null;
            if (this.rootLayout != null) {
                this.rootLayout.setOnClickListener(null);
                this.rootLayout.setOnTouchListener(null);
                this.rootLayout.setOnLongClickListener(null);
                this.rootLayout.setAnimation(null);
            }
        }
        catch (Exception ex) {}
        finally {
            this.resetWithOutViewClear();
        }
    }
    
    /**
     * Zeros and nulls the data arrays, keyButton and separator, then runs the parent reset. Key
     * input on this instance must not follow, since entries and encryptedEntries are left null.
     */
    @Override
    public void resetWithOutViewClear() {
        if (this.entries != null) {
            for (int length = this.entries.length, i = 0; i < length; ++i) {
                this.entries[i] = null;
            }
            this.entries = null;
        }
        if (this.encryptedEntries != null) {
            for (int length2 = this.encryptedEntries.length, j = 0; j < length2; ++j) {
                this.encryptedEntries[j] = 0;
            }
            this.encryptedEntries = null;
        }
        this.keyButton = null;
        this.separator = null;
        super.resetWithOutViewClear();
    }
    
    /**
     * Needs keyButton fully filled, as after setupKeypad and before resetWithViewClear, because
     * each slot is dereferenced.
     */
    @Override
    public void removeListener() {
        for (int i = 0; i < this.keyButton.length; ++i) {
            this.keyButton[i].setOnClickListener(null);
            this.keyButton[i].setOnTouchListener(null);
        }
        if (this.replaceButton != null) {
            this.replaceButton.setOnClickListener(null);
        }
        if (this.replaceTextButton != null) {
            this.replaceTextButton.setOnClickListener(null);
        }
        if (this.deleteButton != null) {
            this.deleteButton.setOnTouchListener(null);
            this.deleteButton.setOnLongClickListener(null);
        }
        if (this.replaceButton != null) {
            this.replaceButton.setOnClickListener(null);
        }
        super.removeListener();
    }
    
    /**
     * Builds a new NFilterTO for each listener, so the encryption below runs once per listener.
     * Encrypted fields are filled only for focus 0 with entries present; other focus codes with
     * entries carry only the name, type and focus. With no entries the data fields are emptied
     * whatever the focus.
     */
    private void notifyListeners(final long n) {
        for (int size = this.listeners.size(), i = 0; i < size; ++i) {
            final NFilterOnClickListener nFilterOnClickListener = this.listeners.elementAt(i);
            final NFilterTO nFilterTO = new NFilterTO();
            nFilterTO.setFieldName(this.nFilterViewTO.getFieldName());
            nFilterTO.setKeyPadType(NFilter.KEYPADSERIALNUM);
            nFilterTO.setFocus(n);
            if (this.entryCount > 0) {
                // Encrypted data is only attached for plain key input
                if (n == 0L) {
                    // Copies only the live prefix: three entries give a three-byte array, whatever
                    // maxLength is.
                    final byte[] array = new byte[this.entryCount];
                    for (int j = 0; j < this.entryCount; ++j) {
                        array[j] = this.encryptedEntries[j];
                    }
                    // Decrypts the collected bytes with a decoded key and re-encrypts them to
                    // Base64. This string feeds the AES step and, when enabled, PlainNormalData.
                    final String encrypt = NFilterUtils.getInstance().encryptBase64(decodeString(120,decodeTable[247],decodeTable[280]), NFilterUtils.getInstance().decrypt(decodeString(120,decodeTable[247],decodeTable[280]), array));
                    String encrypt2 = "";
                    try {
                        // The bytes are AES-encrypted with a key derived from the server public
                        // key and then zeroed. On any exception, AES data stays unset and encrypt2
                        // stays empty, so the dummy data is built from the hash of an empty
                        // string.
                        final byte[] nSaferDecryptWithBase64 = NFilterUtils.getInstance().nSaferDecryptWithBase64(encrypt);
                        encrypt2 = NFAESEncryptor.getInstance().encrypt(this.AESKeyGenerator(this.nFilterIP.getServerPublicKey()), nSaferDecryptWithBase64);
                        nFilterTO.setAESEncData(encrypt2);
                        for (int k = 0; k < nSaferDecryptWithBase64.length; ++k) {
                            nSaferDecryptWithBase64[k] = 0;
                        }
                    }
                    catch (final Exception ex) {
                        ex.printStackTrace();
                    }
                    // Plain data is the Base64 of the raw one-byte-per-entry array, not of the
                    // decrypted form.
                    if (this.plainDataEnabled) {
                        nFilterTO.setPlainData(NFilterUtils.base64Encode(array));
                    }
                    nFilterTO.setPlainLength(this.entryCount);
                    if (this.plainNormalDataEnabled) {
                        nFilterTO.setPlainNormalData(encrypt);
                    }
                    nFilterTO.setDeleting(this.deleting);
                    // Encrypts the joined entry strings. EncData is the public key followed by the
                    // cipher text, with the separator between them unless no-padding is set.
                    final String encrypt3 = this.nFilterIP.encrypt(this.nFilterViewTO.getClickData());
                    if (this.nFilterViewTO.isNoPadding()) {
                        nFilterTO.setEncData(new StringBuilder(String.valueOf(this.nFilterIP.GetPublicKey())).append(encrypt3).toString());
                        NFilterLOG.i(decodeString( 659,decodeTable[280],-decodeTable[74]), decodeString( 351,decodeTable[15],(decodeTable[15] |0x2b))+this.nFilterIP.GetPublicKey());
                    }
                    else {
                        nFilterTO.setEncData(new StringBuilder(String.valueOf(this.nFilterIP.GetPublicKey())).append(this.separator).append(encrypt3).toString());
                        NFilterLOG.i(decodeString( 659,decodeTable[280],-decodeTable[74]), decodeString( 351,decodeTable[15],(decodeTable[15] |0x2b))+this.nFilterIP.GetPublicKey());
                        NFilterLOG.i( decodeString(659,decodeTable[280],-decodeTable[74]), decodeString( 63,decodeTable[15],decodeTable[388]) + new String(NFilterUtils.base64Decode(this.separator)));
                        NFilterLOG.i( decodeString(659,decodeTable[280],-decodeTable[74]), decodeString( decodeTable[73],decodeTable[15],decodeTable[165]) +encrypt3);
                    }
                    // Takes entryCount chars of the SHA-256 string at positions given by a
                    // permutation of maxLength: three entries give three chars.
                    nFilterTO.setDummyData(this.permuteChars(NFilterUtils.getInstance().getSHA256(encrypt2), this.entryCount));
                }
            }
            else {
                nFilterTO.setPlainData(null);
                nFilterTO.setEncData("");
                nFilterTO.setDummyData("");
                nFilterTO.setPlainLength(0);
            }
            nFilterOnClickListener.onNFilterClick(nFilterTO);
        }
    }
    
    // Places the digits 1-9 and 0 on the twelve keys, putting empty keys (10) at the generated gap positions
    final int[] buildKeyValues() {
        // Each non-gap key takes the next digit in order, so exactly two gap positions are needed
        // to place all ten digits. Gap bytes {7, 3} sort to {3, 7}, giving keys
        // 1,2,3,10,4,5,6,10,7,8,9,0.
        final int[] array = new int[this.keyButtonCount];
        final byte[] genKeyGapString = this.nFilterIP.GenKeyGapString(1, 11);
        final int[] array2 = new int[genKeyGapString.length];
        for (int i = 0; i < genKeyGapString.length; ++i) {
            array2[i] = (genKeyGapString[i] & 0xFF);
        }
        // Sorting lets the single pointer n2 meet the gaps in ascending key order as j increases.
        Arrays.sort(array2);
        final int[] array3 = new int[this.digitCount];
        // array3[9] keeps its default of 0, which makes 0 the last digit placed.
        array3[0] = 1;
        array3[1] = 2;
        array3[2] = 3;
        array3[3] = 4;
        array3[4] = 5;
        array3[5] = 6;
        array3[6] = 7;
        array3[7] = 8;
        array3[8] = 9;
        int n = 0;
        int n2 = 0;
        for (int j = 0; j < this.keyButtonCount; ++j) {
            if (j == array2[n2]) {
                // 10 is the code for a blank key; setupKeypad disables any key whose image id
                // resolves to 0 or less.
                array[j] = 10;
                if (++n2 == array2.length) {
                    n2 = 0;
                }
            }
            else {
                array[j] = array3[n];
                ++n;
            }
        }
        return array;
    }
    
    /**
     * Fetches nFilterIP's current digit permutation for the paste path. If it is null, nFilterIP
     * is recreated up to five times and a new permutation is generated; if all five attempts fail,
     * the array stays all zeros.
     */
    protected int[] reGenPermutation() {
        final int n = 0;
        final int[] array = new int[10];
        final byte[] reGenPermutation = this.nFilterIP.reGenPermutation(10);
        if (reGenPermutation == null) {
            for (int i = 0; i < 5; ++i) {
                // Replaces the shared nFilterIP, so later key presses, removals and notifications
                // use the new instance.
                this.nFilterIP = new NFilterIP(this.activity);
                final byte[] retryPermutation = this.nFilterIP.GenPermutation(10);
                if (retryPermutation != null) {
                    for (int n2 = n; n2 < retryPermutation.length; ++n2) {
                        array[n2] = (retryPermutation[n2] & 0xFF);
                    }
                    break;
                }
            }
        }
        else {
            for (int n3 = n; n3 < reGenPermutation.length; ++n3) {
                array[n3] = (reGenPermutation[n3] & 0xFF);
            }
        }
        return array;
    }
    
    /**
     * Needs n ≤ maxLength and every permutation value to be a valid index into s, or charAt
     * throws.
     */
    private String permuteChars(final String s, final int n) {
        final char[] array = new char[n];
        final int[] permutation = NFilterUtils.getInstance().permutation(this.maxLength);
        for (int i = 0; i < n; ++i) {
            array[i] = s.charAt(permutation[i]);
        }
        return new String(array);
    }
    
    /**
     * Tags are written by setupKeypad as the button position, a separator and the key value. The
     * part before the separator is returned, which is the position k, not the digit.
     */
    static String getTagValue(final View view) {
        return view.getTag().toString().trim().split(decodeString((baseCode|0x70), decodeTable[32], -decodeTable[438]))[0];
    }

    // Decodes a string by summing consecutive deltas of the table
    private static String decodeString(int firstOffset, final int start, final int length) {
        // Yields 56 − length chars. The first is start + 32, and each next char adds
        // decodeTable[firstOffset + 4], then the next entry, and so on. A length of 54 gives two
        // chars, the second adding decodeTable[firstOffset + 4]. The result is interned, so
        // repeated decodes share one instance.
        final int n = 56 - length;
        final short[] shifts = NFilterSerialNumUtil.decodeTable;
        int n2 = start + 32;
        int index = firstOffset + 4;
        int n3 = 0;
        final char[] decryptedCharArray = new char[n];
        if (shifts == null) {
            n2 = n + index;
            ++index;
        }
        while (true) {
            final int n5 = n3 + 1;
            decryptedCharArray[n3] = (char)n2;
            if (n5 == n) {
                break;
            }
            n2 += shifts[index];
            ++index;
            n3 = n5;
        }
        return new String(decryptedCharArray).intern();
    }

    /**
     * Linear search returning the first matching index, or -1 if none matches. The Integer is
     * unboxed for each comparison, and the input and result are logged.
     */
    static int indexOf(final Integer n, final int[] array) {
        NFilterLOG.i(decodeString(823,decodeTable[50],decodeTable[355]-1),decodeString(105,-decodeTable[49],-decodeTable[718])+n);
        int n2;
        for (n2 = 0; n2 < array.length; ++n2) {
            if (n == array[n2]) {
                break;
            }
        }
        if (n2 >= array.length) {
            n2 = -1;
        }
        NFilterLOG.i(decodeString(823,decodeTable[50],decodeTable[355]-1),decodeString(775,decodeTable[300],decodeTable[214]-1)+n2);
        return n2;
    }
    
    @SuppressWarnings("deprecation")
    private void setupKeypad(final int[] array) {
        // Returns before touching any key or entry; buildKeyValues always returns a non-null
        // array.
        if (array == null )
            return;
        // This permutation, array2, is captured by every key listener made in this call. Each
        // stored entry holds a digit's position in it, so a later setupKeypad call creates new
        // listeners with a new permutation.
        final byte[] genPermutation = this.nFilterIP.GenPermutation(10);
        final int[] array2 = new int[10];
        if (genPermutation == null) {
            for (int i = 0; i < 5; ++i) {
                this.nFilterIP = new NFilterIP(this.activity);
                final byte[] retryPermutation = this.nFilterIP.GenPermutation(10);
                if (retryPermutation != null) {
                    for (int n = 0; n < retryPermutation.length; ++n) {
                        array2[n] = (retryPermutation[n] & 0xFF);
                    }
                    break;
                }
            }
        }
        else {
            for (int j = 0; j < genPermutation.length; ++j) {
                array2[j] = (genPermutation[j] & 0xFF);
            }
        }
        NFilterLOG.i(decodeString(396,decodeTable[3],decodeTable[165]),decodeString(498,decodeTable[112],decodeTable[15]));
        final String keypadType = decodeString(801,decodeTable[607],43);
        int n2 = 0;
        // Resolved once per layout; applied later to every key when positive.
        this.backgroundResId = this.getIdentifier(this.backgroundDrawableName, NFilterCommonUtil.type.drawable);
        NFilterLOG.i(decodeString(396,decodeTable[3],decodeTable[165]),decodeString(440,decodeTable[280],decodeTable[41])+this.nFilterViewTO.getForegroundImageSet());
        NFilterLOG.i(decodeString(396,decodeTable[3],decodeTable[165]),decodeString((baseCode|0x70),decodeTable[280],decodeTable[5])+this.nFilterViewTO.getBackgroundDrawableName());
        for (int k = 0; k < this.keyButtonCount; ++k) {
            int identifier = 0;
            // The custom image names are used only when there are exactly ten, and they are
            // indexed by the key value.
            if (this.foregroundDrawableNameSet != null && this.foregroundDrawableNameSet.size() == this.digitCount) {
                identifier = this.getIdentifier(this.foregroundDrawableNameSet.get(array[k]), NFilterCommonUtil.type.drawable);
            }
            else {
                identifier = this.resources.getIdentifier(keypadType + array[k], decodeString(196,-decodeTable[55],decodeTable[355]), this.defPackage);
            }
            NFilterLOG.i(decodeString(396,decodeTable[3],decodeTable[165]),decodeString(813,decodeTable[56],-decodeTable[387])+keypadType+array[k]);
            // A key with no image is shown disabled, with the empty-button image and no background
            // if one is configured, or otherwise with no image and a default background.
            if (identifier <= 0) {
                // Button ids are a decoded prefix plus k + 1, so the views are numbered 1 to 12.
                final int identifier2 = this.resources.getIdentifier(decodeString(299,decodeTable[607],43)+(k + 1), decodeString(150,decodeTable[300],54), this.defPackage);
                this.keyButton[k] = (ImageButton)this.activity.findViewById(identifier2);
                this.keyButton[k].setVisibility(View.VISIBLE);
                this.keyButton[k].setEnabled(false);
                if (this.nFilterViewTO.getEmptyButtonRes() != null) {
                    this.keyButton[k].setImageDrawable(this.resources.getDrawable(this.getIdentifier(this.nFilterViewTO.getEmptyButtonRes(), NFilterCommonUtil.type.drawable)));
                    // setBackground exists from API 16, so older releases use the deprecated
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < 16) {
                        this.keyButton[k].setBackgroundDrawable(null);
                    }
                    else {
                        this.keyButton[k].setBackground(null);
                    }
                }
                else {
                    this.keyButton[k].setImageDrawable(null);
                    if (Build.VERSION.SDK_INT < 16) {
                        this.keyButton[k].setBackgroundDrawable(this.resources.getDrawable(this.getIdentifier(decodeString(627,decodeTable[607],decodeTable[100]), NFilterCommonUtil.type.drawable)));
                    }
                    else {
                        this.keyButton[k].setBackground(this.resources.getDrawable(this.getIdentifier(decodeString(627,decodeTable[607],decodeTable[100]), NFilterCommonUtil.type.drawable)));
                    }
                }
                this.keyButton[k].setContentDescription("");
                NFilterLOG.i(decodeString(396,decodeTable[3],decodeTable[165]),decodeString(43,decodeTable[607],decodeTable[208]));
            }
            else {
                // n2 counts enabled keys, so with two blank keys keyIndexes is filled exactly from
                // 0 to 9.
                this.keyIndexes[n2] = k;
                final int identifier3 = this.resources.getIdentifier(decodeString(299,decodeTable[607],43)+(k + 1), decodeString(150,decodeTable[300],54), this.defPackage);
                this.keyButton[k] = (ImageButton)this.activity.findViewById(identifier3);
                this.keyButton[k].setVisibility(View.VISIBLE);
                this.keyButton[k].setEnabled(true);
                NFilterLOG.i( decodeString(396,decodeTable[3],decodeTable[165]), decodeString(553,decodeTable[50],decodeTable[214]));
                // Stores the position and value joined by the separator; getTagValue reads back
                // only the position.
                this.keyButton[k].setTag(k + decodeString((baseCode|0x70), decodeTable[32],-decodeTable[438]) + array[k]);
                NFilterLOG.i( decodeString(396,decodeTable[3],decodeTable[165]), decodeString( 852,-decodeTable[49],decodeTable[355])+k);
                NFilterLOG.i( decodeString(484,decodeTable[3],decodeTable[165]), decodeString( 290,-decodeTable[302],decodeTable[280])+k);
                if (Build.VERSION.SDK_INT < 16) {
                    this.keyButton[k].setBackgroundDrawable(this.resources.getDrawable(this.getIdentifier(decodeString(627,decodeTable[607],decodeTable[100]), NFilterCommonUtil.type.drawable)));
                }
                else {
                    this.keyButton[k].setBackground(this.resources.getDrawable(this.getIdentifier(decodeString(627,decodeTable[607],decodeTable[100]), NFilterCommonUtil.type.drawable)));
                }
                ++n2;
                if (this.keyButton[k] == null ){
                    NFilterLOG.i(decodeString(396,decodeTable[3],decodeTable[165]),decodeString(594,decodeTable[607],decodeTable[202]));
                }
                // In fake-press mode, ACTION_DOWN highlights a key chosen by getFakeIndex instead
                // of the touched one. ACTION_UP releases it and records the touched key's real
                // value. Returning false lets the touch propagate.
                if (this.nFilterViewTO.isFakeBtnPress()) {
                    this.keyButton[k].setOnTouchListener(new View.OnTouchListener() {
                        public final boolean onTouch(final View view, final MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                // indexOf turns the touched position into its ordinal among
                                // enabled keys, getFakeIndex maps that to another ordinal below
                                // 10, and keyIndexes turns it back into a button position.
                                NFilterSerialNumUtil.this.pressedIndex = NFilterSerialNumUtil.this.keyIndexes[NFilterSerialNumUtil.this.getFakeIndex(10, indexOf(Integer.valueOf(getTagValue(view)), NFilterSerialNumUtil.this.keyIndexes))];
                                NFilterSerialNumUtil.this.keyButton[NFilterSerialNumUtil.this.pressedIndex].setPressed(true);
                            }
                            else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                NFilterSerialNumUtil.this.keyButton[NFilterSerialNumUtil.this.pressedIndex].setPressed(false);
                                NFilterSerialNumUtil.this.deleting = false;
                                if (NFilterSerialNumUtil.this.maxLength == NFilterSerialNumUtil.this.entryCount) {
                                    return false;
                                }
                                final byte[] genPadString = NFilterSerialNumUtil.this.nFilterIP.GenPadString(1, 10);
                                final int n = genPadString[0] & 0xFF;
                                final int n2 = genPadString[1] & 0xFF;
                                final int[] genRandFromSeed = NFilterSerialNumUtil.this.nFilterIP.GenRandFromSeed(n);
                                // The slot stores the digit's position in array2. For tag 4,
                                // array[4] = 5 and array2 = {3, 5, ...}, it stores 1.
                                genRandFromSeed[n2] = indexOf(Integer.valueOf(array[Integer.valueOf(getTagValue(view))]), array2);
                                final String s = "";
                                String string = s;
                                for (int i = 0; i < genRandFromSeed.length; ++i) {
                                    string = new StringBuilder(String.valueOf(string)).append(genRandFromSeed[i]).toString();
                                }
                                String s2 =  s;
                                // Adds entryCount % 16 copies of a decoded string before the
                                // digit, then keeps the encrypted byte at index entryCount % 16.
                                // For the 18th key, entryCount is 17, so one copy is added and
                                // byte 1 is kept.
                                for (int j = 0; j < NFilterSerialNumUtil.this.entryCount % 16; ++j) {
                                    s2 = new StringBuilder(String.valueOf(s2)).append( decodeString( 196,decodeTable[15],-decodeTable[438])).toString();
                                }
                                NFilterSerialNumUtil.this.encryptedEntries[NFilterSerialNumUtil.this.entryCount] = NFilterUtils.getInstance().nSaferEncrypt(new StringBuilder(String.valueOf(s2)).append(array[Integer.valueOf(getTagValue(view))]).toString().getBytes())[NFilterSerialNumUtil.this.entryCount % 16];
                                NFilterSerialNumUtil.this.entries[NFilterSerialNumUtil.this.entryCount] = string;
                                ++NFilterSerialNumUtil.this.entryCount;
                                String string2 = s;
                                for (int l = 0; l < NFilterSerialNumUtil.this.entryCount; ++l) {
                                    if (!NFilterSerialNumUtil.this.entries[l].equals(null)) {
                                        string2 = new StringBuilder(String.valueOf(string2)).append(NFilterSerialNumUtil.this.entries[l]).toString();
                                    }
                                    else {
                                        NFilterLOG.i(decodeString(714, decodeTable[607], decodeTable[388]), decodeString(311,51064,44));
                                    }
                                }
                                NFilterLOG.i( decodeString((baseCode|0x220),80,43), decodeString(100,-decodeTable[49],decodeTable[695])+Integer.valueOf(getTagValue(view)));
                                NFilterLOG.i( decodeString((baseCode|0x220),80,43), decodeString(374,80,-decodeTable[718])+Arrays.toString(array2));
                                NFilterLOG.i( decodeString((baseCode|0x220),80,43), decodeString(430,decodeTable[300],-decodeTable[387])+Arrays.toString(array));
                                NFilterLOG.i( decodeString((baseCode|0x220),80,43), decodeString(363,decodeTable[50],44)+indexOf(Integer.valueOf(array[Integer.valueOf(getTagValue(view))]), array2));
                                NFilterLOG.i( decodeString((baseCode|0x220),80,43), decodeString( 216,decodeTable[73],decodeTable[355])+string2);
                                NFilterSerialNumUtil.this.nFilterViewTO.setClickData(string2.getBytes());
                                NFilterSerialNumUtil.this.notifyListeners(0L);
                            }
                            return false;
                        }
                    });
                }
                else {
                    // Same recording steps as the fake-press ACTION_UP branch, run on an ordinary
                    // click.
                    this.keyButton[k].setOnClickListener(new View.OnClickListener() {
                        public final void onClick(final View view) {
                            NFilterSerialNumUtil.this.deleting = false;
                            if (NFilterSerialNumUtil.this.maxLength == NFilterSerialNumUtil.this.entryCount) {
                                return;
                            }
                            final byte[] genPadString = NFilterSerialNumUtil.this.nFilterIP.GenPadString(1, 10);
                            final int n = genPadString[0] & 0xFF;
                            final int n2 = genPadString[1] & 0xFF;
                            final int[] genRandFromSeed = NFilterSerialNumUtil.this.nFilterIP.GenRandFromSeed(n);
                            genRandFromSeed[n2] = indexOf(Integer.valueOf(array[Integer.valueOf(getTagValue(view))]), array2);
                            final String s = "";
                            String string = s;
                            for (int i = 0; i < genRandFromSeed.length; ++i) {
                                string = new StringBuilder(String.valueOf(string)).append(genRandFromSeed[i]).toString();
                            }
                            String s2 = s;
                            for (int j = 0; j < NFilterSerialNumUtil.this.entryCount % 16; ++j) {
                                s2 = new StringBuilder(String.valueOf(s2)).append(decodeString(196,decodeTable[15],-decodeTable[438])).toString();
                            }
                            NFilterSerialNumUtil.this.encryptedEntries[NFilterSerialNumUtil.this.entryCount] = NFilterUtils.getInstance().nSaferEncrypt(new StringBuilder(String.valueOf(s2)).append(array[Integer.valueOf(getTagValue(view))]).toString().getBytes())[NFilterSerialNumUtil.this.entryCount % 16];
                                NFilterSerialNumUtil.this.entries[NFilterSerialNumUtil.this.entryCount] = string;
                            ++NFilterSerialNumUtil.this.entryCount;
                            String string2 = s;
                            for (int l = 0; l < NFilterSerialNumUtil.this.entryCount; ++l) {
                                if (!NFilterSerialNumUtil.this.entries[l].equals(null)) {
                                    string2 = new StringBuilder(String.valueOf(string2)).append(NFilterSerialNumUtil.this.entries[l]).toString();
                                }
                                else {
                                    NFilterLOG.i(decodeString(714, decodeTable[607], decodeTable[388]), decodeString(311,51064,44));
                                }
                            }
                            NFilterLOG.i( decodeString((baseCode|0x220),80,43), decodeString(100,-decodeTable[49],decodeTable[695])+Integer.valueOf(getTagValue(view)));
                            NFilterLOG.i( decodeString((baseCode|0x220),80,43), decodeString(374,80,-decodeTable[718])+Arrays.toString(array2));
                            NFilterLOG.i( decodeString((baseCode|0x220),80,43), decodeString(430,decodeTable[300],-decodeTable[387])+Arrays.toString(array));
                            NFilterLOG.i( decodeString((baseCode|0x220),80,43), decodeString(363,decodeTable[50],44)+indexOf(Integer.valueOf(array[Integer.valueOf(getTagValue(view))]), array2));
                                NFilterLOG.i( decodeString((baseCode|0x220),80,43), decodeString( 216,decodeTable[73],decodeTable[355])+string2);
                            NFilterSerialNumUtil.this.nFilterViewTO.setClickData(string2.getBytes());
                            NFilterSerialNumUtil.this.notifyListeners(0L);
                        }
                    });
                }
            }
            // Every key, blank or not, is sized to the button size minus its margins: a width of
            // 120 with 2 + 2 margins gives 116.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.keyButton[k].getLayoutParams();
            layoutParams.height = this.buttonHeight - (layoutParams.topMargin + layoutParams.bottomMargin);
            layoutParams.width = this.buttonWidth - (layoutParams.leftMargin + layoutParams.rightMargin);
            this.keyButton[k].setSoundEffectsEnabled(!this.nFilterViewTO.isNoSound());
            this.keyButton[k].setLayoutParams(layoutParams);
            // A failed drawable load is logged for that key only, and the loop goes on to the next
            // key.
            try {
                if (identifier > 0) {
                    this.keyButton[k].setImageDrawable(this.resources.getDrawable(identifier));
                }
                if (this.backgroundResId > 0) {
                    this.keyButton[k].setBackgroundResource(this.backgroundResId);
                }
            }
            catch (Exception ex) {
                Log.i(decodeString(714, decodeTable[607], decodeTable[388]), decodeString(755, decodeTable[607], decodeTable[208])+ex);
                NFilterLOG.i( decodeString(396,decodeTable[3],decodeTable[165]), decodeString( 43,decodeTable[607],decodeTable[208])+k);
            }
        }
        // Clears the previous input because the stored entries hold positions in the permutation
        // this call just replaced.
        for (int l = 0; l < this.entryCount; ++l) {
            this.entries[l] = null;
            this.encryptedEntries[l] = -1;
        }
        this.entryCount = 0;
        // Tells listeners the input is now empty; with entryCount 0 their payload carries empty
        // data.
        this.notifyListeners(0L);
    }
}
