/*
 * Shows a 36-key character keypad. Its keys are relabelled from four string tables and separated
 * by random gaps, and each entry is kept as one encrypted byte. getResource and
 * configurationChanged size the toolbar and function buttons and bind their listeners. They then
 * call handleAction, which picks a table from currentState and passes it to populateKeys to set
 * each key's tag, image, layout and touch listener. Delete, the pad key and the key listeners
 * change inputBytes and inputCount, then call notifyListeners, which re-encrypts the buffer and
 * sends a fresh NFilterTO to every registered listener. handleAction draws on stateButton, so
 * bindButtonListeners must run before it.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Debug;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterToolTipView;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFAESEncryptor;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.util.Arrays;

/**
 * Relies on state from NFilterCommonUtil: resources, defPackage, nFilterIP, nFilterViewTO,
 * listeners, mHandler, keyButton, activity, context, and the flags read while binding buttons.
 */
public class NFilterDynamicCharUtil
  extends NFilterCommonUtil
{
  /**
   * The outer decodeString reads runs of consecutive entries from this table. Every resource name,
   * log text, key label and the tag separator is built that way. Some entries, such as
   * lookupTable[46] and lookupTable[47], are also passed directly as call arguments. Changing,
   * inserting or removing any entry alters every string whose run covers it and every call that
   * passes it, including the key tables built in the constructors.
   */
  static final short[] lookupTable = {
    25, -100, 32, -106, -2, 15, -38, 19, 19, -11, 13, -17, -29, 29, -4, 15, -29, 22, 17,
            -21, -69, 26, -26, -8, -7, 7, 15, -7, -15, 21, -5, 1, -2, 15, -38, 19, 19, -11, 13, -17, -29, 29, -4, 15,
            -47, 43, 0, 3, -12, -2, 19, -15, -1, -17, 22, 17, -21, -69, 26, -26, 1, 1, 1, 1, 1, 1, 1, 1, -9, -69, 1, -8,
            -7, 7, 15, -7, -15, 12, -6, 20, -26, 5, 11, -1, -9, 10, -83, 78, 1, 5, -84, 78, 7, -9, 0, -76, 26, -26, -5,
            14, -17, 22, -22, 1, 10, -7, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -3, -15, 2, 2, -8, 25, -12, 1, -2,
            -13, 14, 2, -9, 8, -34, 19, 15, 1, -3, -4, -5, 5, -19, 11, -44, 45, -8, 8, 2, 3, 7, -57, 26, -26, 5, -7, 13,
            -7, -2, 8, 2, -11, 1, -37, 30, 0, -30, 5, -7, 13, -7, -2, -69, 75, -6, 20, -69, 26, -8, -7, 7, 15, -7, -15,
            12, -6, 20, -26, 5, 1, 7, -7, 15, -15, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518, 21518, -14491,
            -3936, -14, 15, -36, 28, -11, 8, 5, -42, 29, 19, -19, -65, 78, 7, -9, 0, -8, -7, 3, 18, -6, -15, 12, -6, 20,
            -26, 7, 15, -7, -15, 20, -11, 1, -3, -13, -13, 11, -4, -11, 2, 2, 26, -20, -6, 20, -57, 30, 0, -30, 5, -7,
            17, -82, 83, -14, 15, -84, 78, 7, -9, 0, -76, 26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 53, -13,
            14, 2, -9, 8, -34, 19, 15, 1, -3, -4, -49, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, -7, 17, 1, -83, 78, 7,
            -9, 0, -76, 26, 0, -26, 5, -7, 13, -7, -2, -8, -7, 12, -6, 20, -26, -8, 35, 3, 8, -15, 13, -47, 37, -7, 17,
            -29, 31, -11, 3, -76, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, 1, 5, -84, 70, 9, 6, -7,
            -10, -68, 82, -13, 14, -4, 6, -3, -15, 2, -69, 17, 9, -26, 11, 0, 3, -12, -2, 19, -11, 6, -1, -46, 45, -8,
            8, 2, 3, 7, -57, 26, -26, 1, 5, -84, 70, 9, 6, -7, -10, -68, 76, -11, 24, -10, 6, -1, -34, 29, 0, 5, -84,
            26, 0, -26, 1, 7, -7, 15, -15, -69, 75, -6, 20, -13, 11, -4, -11, 2, 2, -69, 75, -6, 20, 5, -7, 13, -7, -2,
            -19, 19, 14, -4, 6, -3, -15, 2, 14, -13, 11, -4, -11, 2, 2, -19, 19, 14, -33, 23, -2, 1, 12, -39, 20, 17,
            -11, 2, 5, -78, 30, 0, -30, 1, 1, -15, 3, 0, 5, 5, -7, -71, 68, -3, 19, -19, -8, -7, 7, 15, -7, -15, 12, -6,
            20, -26, 17, 2, -13, -13, 11, -4, -11, 2, 2, -3, -11, -2, 6, -8, 11, -76, 75, -6, 20, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, -15, 3, 0, 5, 5, -7, -71, 68, -3, 19, -19, -8, -7, 15, -11, -8, -7, 13, -12, 23, -56, 45, -8,
            8, 2, 3, 7, -57, 26, -26, -8, -7, 22, -8, -7, 20, -8, -7, 3, 18, -6, -15, 12, -6, 20, -26, 7, 15, -7, -15,
            20, -11, 1, -3, -7, 22, -5, 0, -11, 13, 12, -13, 0, -37, 45, -8, 8, 2, 3, 7, -57, 26, -26, -2, 20, -2, -14,
            -69, 66, 23, -89, 26, -26, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -11, 1, -3, 14, 12, -1, -8, 3, -2,
            14, -3, -17, 19, -11, 6, -1, -43, 37, -7, 13, -7, -2, -1, -2, 15, -38, 19, 19, -11, 13, -17, -29, 29, -4,
            15, -42, 44, -13, 0, -18, 22, 17, -21, -69, 26, -26, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 19, -13, 11,
            -4, -11, 2, 2, -11, 24, -10, 6, -1, -84, 54, 15, 13, 1, -10, 6, -1, -78, 26, 0, -8, 35, 3, 8, -15, 13, -47,
            37, -7, 17, -29, 31, -11, 3, -76, 0, 82, -13, 14, 2, -9, 8, -34, 19, 15, 1, -3, -4, -8, -7, 7, 15, -7, -15,
            12, -6, 20, -26, 20, -3, -11, -2, 6, -8, 11, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 4, 5, -7, 13, -7, -2,
            -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 15, -9, 19, -4, -4, -40, 35, 3, 8, -15, 13, -8, 35, 3, 8, -15, 13,
            -47, 37, -7, 17, -29, 31, -11, 3, -76, 82, -13, 11, -4, -11, 2, 2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -83,
            30, 0, -11, 1, -3, 14, -84, 75, -6, 20, 3, 0, -16, 27, 0, -3, 8, -11, 7, -8, -7, 3, 18, -6, -15, 12, -6, 20,
            -26, 3, 5, 10, -83, 46, 39, -9, 0, -75, 0, 0, 0, 0, -3, -15, 2, 2, -69, 66, -1, 17, -8, -7, 7, 15, -7, -15,
            3, 13, 5, 0, -5, -2, -14, 12, -6, 20, -26, 5, 11, -1, -9, 0, 0, 0, 0, 0, 0, 0, 0, -3, 70, 15, -7, -15, 12,
            -6, 20, -26, 21, -5, 1, -80, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, -26, -14, 5, -10, 11, 8
  };

  /**
   * currentState always holds one of the first three values, and handleAction compares actionId
   * with stateNumber, actionShift, actionToggle and actionReset. The rest of the class repeats
   * these values as literals instead of naming the fields, so changing a value here means changing
   * every literal copy too.
   */
  private final long stateUpper = -6247240307665525874L;
  private final long stateLower = -4249568308525616876L;
  private final long stateNumber = -7938207085153043026L;
  private final long actionToggle = 854218771530054135L;
  private final long actionShift = -8357371130264045198L;
  private final long actionReset = -339311549335331991L;
  /**
   * If this is true when populateKeys finishes, the entered bytes are wiped, inputCount returns to
   * -1 and listeners are notified. handleAction sets it to false just before it calls
   * populateKeys.
   */
  private boolean finishedFlag = false;
  /**
   * Starts at stateLower's value. handleAction, tagBytes and keyImageId map that state to
   * upperKeyTable and its image prefix, so the first drawn layout uses upperKeyTable.
   */
  long currentState = stateLower;
  private final long defaultFocus = 2986451623921606016L;
  private final long padModeMarker = 4634733121445232331L;
  /**
   * The constructor replaces this default with nFilterViewTO.getFunctionBar(). When it equals
   * NFilter.FUNCTIONBAR_TOGGLE, the change-keypad button toggles between letters and numbers and
   * the reset button is hidden.
   */
  private long padMode = defaultFocus;
  /**
   * Each table has rows of 10, 10, 9 and 7 labels, matching the row sizes in populateKeys and the
   * 36 slots of keyButton. A key's tag gives the row and column used to index these tables, so the
   * shapes must stay aligned with those counts.
   */
  private final String[][] upperKeyTable;
  private final String[][] lowerKeyTable;
  private final String[][] symbolKeyTable;
  private final String[][] numberKeyTable;
  /**
   * Holds 28 labels that dummyData picks from at random to build filler text matching the length
   * of the input.
   */
  private final String[] dummyChars;
  /**
   * Button height, button width and the unit gap are copied from DisplaySizeManager in getResource
   * and again in applyDisplaySize. keyGap is multiplied by the gap count for each column that gets
   * an extra margin.
   */
  private int btnHeight = 0;
  private int btnWidth = 0;
  private int keyGap = 0;
  /**
   * Used only as a bit fragment in decodeString arguments, so its value is part of several decoded
   * names; changing it changes which strings decode.
   */
  private static int maskSeed = 220;
  /**
   * The constructor replaces the default 18 with the configured length. This value sizes
   * inputBytes and inputStrings and is the limit hasRoom checks.
   */
  int maxLength = 18;
  private int toolbarPadding = 0;
  /**
   * Static, so it is shared by all instances. The first layout pass that finds it at 0 stores the
   * 2dp margin value, and later instances keep that value.
   */
  private static int savedGapMargin = 0;
  /**
   * The constructor builds both as Base64 text. In padded mode notifyListeners puts encodedSuffix
   * before encodedPrefix, between the public key and the ciphertext.
   */
  private String encodedPrefix;
  private String encodedSuffix;
  /**
   * Set by the double-tap gesture callbacks: true after a double tap and false after a confirmed
   * single tap.
   */
  boolean doubleTapFlag = false;
  /**
   * Holds one stored byte per entered character. inputCount is the index of the last filled slot,
   * with -1 meaning empty, so the entered length is inputCount + 1.
   */
  byte[] inputBytes = null;
  /**
   * Read by remove, which joins the entries up to inputCount into the click data it sets on
   * nFilterViewTO in padded mode. A null entry is logged and skipped.
   */
  String[] inputStrings = null;
  int inputCount = -1;
  private String pendingText = "";
  private boolean plainNormalMode = false;
  /**
   * Set by remove when masking is on and copied into every NFilterTO by notifyListeners. Only
   * clearDeleting sets it back to false.
   */
  boolean deletingFlag = false;
  /**
   * The state key. bindButtonListeners finds it and handleAction swaps its image between two
   * drawables depending on whether currentState is stateUpper.
   */
  private ImageButton stateButton = null;
  private String backgroundTag = "";
  /**
   * Copied from nFilterViewTO. In stateUpper it makes handleAction and tagBytes use symbolKeyTable
   * instead of lowerKeyTable.
   */
  boolean shiftNumber = false;
  NFilterToolTipView toolTipView = null;
  /**
   * Every findViewById call goes through this container, so getResource must set it before
   * applyDisplaySize, bindButtonListeners or populateKeys run.
   */
  ViewGroup rootGroup = null;
  private Bitmap cachedBitmap = null;
  /**
   * Static, yet populateKeys gives it a new object for each key before assigning it. Each button
   * keeps its own params, and the field ends up holding the last key's.
   */
  private static LinearLayout.LayoutParams sharedLayoutParams = null;
  /**
   * Per instance, so the 2dp margin is logged once per instance while savedGapMargin is set only
   * once across all instances.
   */
  private boolean gapLogged = false;
  /**
   * GestureDetector requires a gesture listener in its constructor. Every callback here declines
   * the event, and the behaviour lives in doubleTapListener.
   */
  private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener()
  {
    public final boolean onSingleTapUp(MotionEvent e)
    {
      return false;
    }

    public final void onShowPress(MotionEvent e)
    {
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
      return false;
    }

    public final void onLongPress(MotionEvent e)
    {
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
      return false;
    }

    public final boolean onDown(MotionEvent e)
    {
      return false;
    }
  };
  /**
   * Both callbacks send the toggle action. GestureDetector calls onSingleTapConfirmed only when no
   * second tap follows, so a single tap and a double tap each toggle exactly once and differ only
   * in doubleTapFlag.
   */
  private GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener()
  {
    public final boolean onSingleTapConfirmed(MotionEvent e)
    {
      NFilterDynamicCharUtil.this.handleAction(854218771530054135L);
      NFilterDynamicCharUtil.this.doubleTapFlag = false;
      return false;
    }

    public final boolean onDoubleTapEvent(MotionEvent e)
    {
      return false;
    }

    public final boolean onDoubleTap(MotionEvent e)
    {
      NFilterDynamicCharUtil.this.handleAction(854218771530054135L);
      NFilterDynamicCharUtil.this.doubleTapFlag = true;
      return true;
    }
  };

  /**
   * Created only when nFilterViewTO.isShiftDoubleTap() is true, and otherwise left null, which the
   * state button's touch listener checks before forwarding events.
   */
  private GestureDetector gestureDetector;

  /**
   * Resets the flag that remove sets; notifyListeners does not reset it, so every notification
   * reports deleting until this is called.
   */
  void clearDeleting()
  {
    this.deletingFlag = false;
  }

  /**
   * position is the four-element array from btnXY: x, y, width and height. The view is made
   * visible before it is moved. The background drawable is looked up by name on each call, and
   * getIdentifier returns 0 when no such resource exists.
   */
  void showToolTip(int resourceId, int[] position)
  {
    this.toolTipView.setVisibility(View.VISIBLE);
    this.toolTipView.setResourceID(resourceId);
    this.toolTipView.setX(position[0]);
    this.toolTipView.setY(position[1]);
    this.toolTipView.setBitmapWidth(position[2]);
    this.toolTipView.setBitmapHeight(position[3]);
    int identifier = this.resources.getIdentifier(decodeString(lookupTable[77], -lookupTable[90], 50986), decodeString(lookupTable[25], 826, 50996), this.defPackage);
    this.toolTipView.setBgResourceID(identifier);
  }

  void hideToolTip()
  {
    this.toolTipView.setVisibility(View.GONE);
  }

  // true while the input buffer still has room for another character
  boolean hasRoom()
  {
    // With maxLength 18, an inputCount of 16 gives 18 != 17, so there is room for the eighteenth
    // character; at inputCount 17 the test fails. The check relies on inputCount growing by one
    // from -1, so equality is reached before any overrun.
    return this.maxLength != this.inputCount + 1;
  }

  /**
   * Chooses an image-name prefix from currentState, shiftNumber and whether index is past the top
   * row (index above 9). If the chosen prefix is the number prefix, the decimal index is appended,
   * so index 3 gives prefix plus "3". Otherwise the lowercased label from tagBytes for the view's
   * tag is appended. The result is looked up as a resource of the same decoded type used for key
   * images.
   */
  int keyImageId(View view, int index)
  {
    String str = "";
    if (this.currentState == -4249568308525616876L) {
      if (index > 9) {
        str = decodeString(lookupTable[47], lookupTable[47] | 0x174, 50986);
      } else {
        str = decodeString(lookupTable[47], lookupTable[47] | 0x178, 50986);
      }
    } else if (this.currentState == -6247240307665525874L) {
      if (this.shiftNumber) {
        if (index > 9) {
          str = decodeString(lookupTable[47], 360, 50986);
        } else {
          str = decodeString(lookupTable[47], lookupTable[47] | 0x178, 50986);
        }
      } else if (index > 9) {
        str = decodeString(lookupTable[47], 360, 50986);
      } else {
        str = decodeString(lookupTable[47], 357, 50986);
      }
    } else if (this.currentState == -7938207085153043026L) {
      str = decodeString(lookupTable[47], 357, 50986);
    }
    byte[] bytes = str.equals(decodeString(lookupTable[47], 357, 50986)) ? new StringBuilder(String.valueOf(index)).toString().getBytes()
        : tagBytes(view.getTag());
    return this.resources.getIdentifier(new StringBuilder(String.valueOf(str)).append(new String(bytes).toLowerCase()).toString(), decodeString(lookupTable[25], 826, 50996), this.defPackage);
  }

  /**
   * GenKeyGapString in nFilterIP supplies the bytes, and each one is read as unsigned so values
   * 128 to 255 stay positive. The sorted result lists the columns that get an extra gap, with
   * duplicates kept; for example bytes {7, 2} become [2, 7].
   */
  private int[] genKeyGaps(int gapCount, int rowSize)
  {
    byte[] gapBytes = this.nFilterIP.GenKeyGapString(gapCount - 1, rowSize - 1);
    int[] gaps = new int[gapBytes.length];
    for (int i = 0; i < gapBytes.length; i++) {
      gaps[i] = (gapBytes[i] & 0xFF);
    }
    Arrays.sort(gaps);
    return gaps;
  }

  /**
   * Counts how many times value appears; for values [2, 2, 5] and value 2 it returns 2, which
   * populateKeys turns into a margin of two key gaps.
   */
  private static int countOccurrences(int[] values, int value)
  {
    int j = 0;
    for (int i = 0; i < values.length; i++) {
      if (values[i] == value) {
        j++;
      }
    }
    return j;
  }

  /**
   * Returns false and sets nothing up when init_nsafer fails. Otherwise it optionally adds the
   * tooltip overlay, copies the button sizes, lays out the toolbar, binds all function buttons and
   * then draws the keys. The order matters: handleAction draws on stateButton and button sizes,
   * which the earlier steps set.
   */
  public boolean getResource(DisplaySizeManager displaySizeManager)
  {
    boolean rtnB = false;
    if (init_nsafer())
    {
      this.rootGroup = ((ViewGroup)this.nFilterViewTO.getView());
      if (this.nFilterViewTO.isTooltip())
      {
        // Both values are -1, ViewGroup.LayoutParams.MATCH_PARENT, so the tooltip overlay covers
        // the whole root container it is added to.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        this.toolTipView = new NFilterToolTipView(this.context);
        this.toolTipView.setLayoutParams(params);

        this.rootGroup = ((ViewGroup)this.nFilterViewTO.getView());
        // When the view has no root container, the tooltip is created but never added, and only a
        // log line records it.
        if (this.rootGroup == null)
        {
          NFilterLOG.i(decodeString(lookupTable[365], lookupTable[365] | 0x54, 50999), decodeString(lookupTable[467], 524, 50986));
        }
        else
        {
          this.rootGroup.addView(this.toolTipView, params);
          // Sets a negative top margin equal to the decor view's height, moving the root container
          // up by the window's full height.
          if (this.nFilterViewTO.isUsingRootLinearLayout())
          {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)this.rootGroup.getLayoutParams();
            marginParams.topMargin = (-1 * this.activity.getWindow().getDecorView().getHeight());

            this.rootGroup.setLayoutParams(marginParams);
          }
          // A non-clickable background lets taps pass through and is drawn transparent.
          if (!this.backgroundClickable)
          {
            this.rootGroup.setClickable(this.backgroundClickable);
            this.rootGroup.setBackgroundColor(0);
          }
          // Only when the background is clickable and BackgroundClickClose is set does a
          // background tap move focus to the previous field.
          if ((this.backgroundClickable) && (this.BackgroundClickClose)) {
            this.rootGroup.setOnClickListener(new View.OnClickListener()
            {
              public final void onClick(View view)
              {
                NFilterDynamicCharUtil.this.notifyListeners(NFilter.PREFOCUS);
              }
            });
          }
          // fixNull turns a missing tag into a non-null string before it is stored and logged.
          this.backgroundTag = StringMisc.fixNull((String)this.rootGroup.getTag());

          NFilterLOG.i(decodeString(lookupTable[365], lookupTable[365] | 0x54, 50999), new StringBuilder(decodeString(-lookupTable[834], 233, 50988)).append(this.backgroundTag).toString());
        }
      }
      // These copies let bindButtonListeners size keys even if applyDisplaySize changes nothing.
      // applyDisplaySize copies the same three values again at its end.
      this.btnHeight = displaySizeManager.getBtnHeight();
      this.btnWidth = displaySizeManager.getBtnWidth();
      this.keyGap = displaySizeManager.getKeyGap();

      applyDisplaySize(displaySizeManager);

      bindButtonListeners();

      // The reset action redraws the layout for the current state with changeState true. That
      // draws upperKeyTable on first use and attaches touch listeners to all 36 keys.
      handleAction(-339311549335331991L);
      rtnB = true;
    }
    return rtnB;
  }

  /**
   * Keeps currentState, so after re-sizing and re-binding, the same layout is redrawn with freshly
   * generated gaps. A new gesture detector also replaces the old one in double-tap mode.
   */
  public void configurationChanged(DisplaySizeManager displaySizeManager)
  {
    applyDisplaySize(displaySizeManager);

    bindButtonListeners();

    NFilterLOG.i(decodeString(lookupTable[7], 292, 50997), new StringBuilder(decodeString(lookupTable[10], 774, 51029)).append(this.currentState).toString());
    handleAction(-339311549335331991L);
  }

  private void applyDisplaySize(DisplaySizeManager manager)
  {
    // Sizes are derived from the button width and the top height. With a button width of 100 and
    // toolbarH 70, the three toolbar buttons become 200 wide and 70 - 70/7 = 60 high, using
    // integer division.
    int toolbarBtnW = manager.getBtnWidth();
    int toolbarH = funKeyTOPHeight(manager, 6, this.toolbarPadding);
    int toolbarDoneW = toolbarBtnW * 2;
    int toolbarBtnH = toolbarH - toolbarH / 7;

    ViewGroup rootLayout = (ViewGroup)this.rootGroup.findViewById(this.resources.getIdentifier(decodeString(lookupTable[365], 902, 50986), decodeString(lookupTable[31], lookupTable[31] | 0x33A, 50991), this.defPackage));
    if (rootLayout == null) {
      NFilterLOG.i(decodeString(lookupTable[2], lookupTable[2], 0xC755 | lookupTable[2]), decodeString(lookupTable[82], maskSeed & 0x16A, 50991));
    } else {
      NFilterLOG.i(decodeString(lookupTable[2], lookupTable[2], 0xC755 | lookupTable[2]), new StringBuilder(decodeString(lookupTable[10], 840, 50991)).append(rootLayout.getId()).toString());
    }

    // With the top layout disabled, the toolbar is hidden and its buttons are neither sized nor
    // bound. Key sizes are still copied at the end.
    if (!this.viewTopLayoutable) {
      rootLayout.setVisibility(View.GONE);
    } else {

      if (!this.nFilterViewTO.isCustomTopToolbar()) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rootLayout.getLayoutParams();

        // A configured height of 0 means the derived height is used: toolbarBtnH plus 10, or 70 in
        // the example above.
        if (this.nFilterViewTO.getTopToolbarHeight() == 0) {
          params.height = (toolbarBtnH + 10);
        }
        else {
          params.height = this.nFilterViewTO.getTopToolbarHeight();
        }
        rootLayout.setLayoutParams(params);
      }

      ImageButton preButton = (ImageButton)this.rootGroup.findViewById(this.resources.getIdentifier(decodeString(lookupTable[10], lookupTable[10] | 0x1A2, 50986), decodeString(lookupTable[31], lookupTable[31] | 0x33A, 50991), this.defPackage));
      preButton.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View view)
        {
          NFilterDynamicCharUtil.this.notifyListeners(NFilter.PREFOCUS);
        }
      });
      // A configured layout string is "width", separator, "height". It uses the same decoded
      // separator as key tags and is parsed with Integer.parseInt, so a non-numeric part throws
      // NumberFormatException out of this method.
      if (this.nFilterViewTO.getPreButtonLayout() == null) {
        setButtonSize(preButton, toolbarDoneW, toolbarBtnH);
      } else {
        String[] dim = this.nFilterViewTO.getPreButtonLayout().split(decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51052));
        setButtonSize(preButton, Integer.parseInt(dim[0]), 
          Integer.parseInt(dim[1]));
      }

      ImageButton nextButton = (ImageButton)this.rootGroup.findViewById(this.resources.getIdentifier(decodeString(lookupTable[99], maskSeed & 0x3BF, 50986), decodeString(lookupTable[31], lookupTable[31] | 0x33A, 50991), this.defPackage));
      nextButton.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View view)
        {
          NFilterDynamicCharUtil.this.notifyListeners(NFilter.NEXTFOCUS);
        }
      });
      if (this.nFilterViewTO.getNextButtonLayout() == null)
        setButtonSize(nextButton, toolbarDoneW, toolbarBtnH);
      else {
        String[] dim = this.nFilterViewTO.getNextButtonLayout().split(decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51052));
        setButtonSize(nextButton, Integer.parseInt(dim[0]), 
          Integer.parseInt(dim[1]));
      }

      ImageButton doneButton = (ImageButton)this.rootGroup.findViewById(this.resources.getIdentifier(decodeString(lookupTable[99], 854, 50986), decodeString(lookupTable[31], lookupTable[31] | 0x33A, 50991), this.defPackage));
      doneButton.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View view)
        {
          NFilterDynamicCharUtil.this.notifyListeners(NFilter.DONEFOCUS);
        }
      });
      if (this.nFilterViewTO.getDoneButtonLayout() == null)
        setButtonSize(doneButton, toolbarDoneW, toolbarBtnH);
      else {
        String[] dim = this.nFilterViewTO.getDoneButtonLayout().split(decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51052));
        setButtonSize(doneButton, Integer.parseInt(dim[0]), 
          Integer.parseInt(dim[1]));
      }
    }
    this.btnHeight = manager.getBtnHeight();
    this.btnWidth = manager.getBtnWidth();
    this.keyGap = manager.getKeyGap();
  }

  /**
   * Leaves sizes alone for a custom toolbar. Otherwise it casts to RelativeLayout.LayoutParams, so
   * the buttons must sit in a RelativeLayout.
   */
  private void setButtonSize(ImageButton button, int bntW, int btnH)
  {
    if (!this.nFilterViewTO.isCustomTopToolbar())
    {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)button.getLayoutParams();
      params.width = bntW;
      params.height = btnH;
      button.setLayoutParams(params);
    }
  }

  /**
   * Runs on every getResource and configurationChanged call. It rebuilds layout params and
   * listeners for the delete, redraw, done, state, change-keypad, reset and pad keys, replacing
   * whatever was bound before.
   */
  private void bindButtonListeners()
  {
    if (this.nFilterViewTO.isShiftDoubleTap()) {
      this.gestureDetector = new GestureDetector(this.context, this.gestureListener);
      this.gestureDetector.setOnDoubleTapListener(this.doubleTapListener);
    }

    // The delete key gets fresh params btnWidth + keyGap wide and btnHeight high, so its old size
    // is discarded and only its right margin is carried over.
    LinearLayout.LayoutParams templateParams = new LinearLayout.LayoutParams(this.btnWidth + this.keyGap, this.btnHeight);

    ImageButton deleteButton = (ImageButton)this.rootGroup.findViewById(this.resources.getIdentifier(decodeString(-lookupTable[834], 750, 50986), decodeString(lookupTable[31], lookupTable[31] | 0x33A, 50991), this.defPackage));

    LinearLayout.LayoutParams lParams1 = (LinearLayout.LayoutParams)deleteButton.getLayoutParams();
    templateParams.rightMargin = lParams1.rightMargin;
    deleteButton.setLayoutParams(templateParams);
    deleteButton.setContentDescription(decodeString(lookupTable[365], 501, 50996));
    deleteButton.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View view) {
        NFilterDynamicCharUtil.this.remove();
      }
    });
    // A long press clears any pending message 0 on mHandler and posts a new one at once, so only
    // one is queued. Lifting the finger removes it again in the touch listener below.
    deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
      public final boolean onLongClick(View view) {
        NFilterDynamicCharUtil.this.mHandler.removeMessages(0);
        NFilterDynamicCharUtil.this.mHandler.sendEmptyMessage(0);
        return true;
      }
    });
    // Returns false so the view still gets the event, and its normal click and long-click handling
    // keeps working alongside the cancel on ACTION_UP.
    deleteButton.setOnTouchListener(new View.OnTouchListener() {
      public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_UP:
          NFilterDynamicCharUtil.this.mHandler.removeMessages(0);
        }
        return false;
      }
    });
    // Tapping this key sends the reset action, which redraws the current state's layout with new
    // gaps rather than changing state.
    ImageButton shiftButton = (ImageButton)this.rootGroup.findViewById(this.resources.getIdentifier(decodeString(lookupTable[18], 250, 50986), decodeString(lookupTable[31], lookupTable[31] | 0x33A, 50991), this.defPackage));
    lParams1 = (LinearLayout.LayoutParams)shiftButton.getLayoutParams();
    lParams1.height = this.btnHeight;
    shiftButton.setLayoutParams(lParams1);
    shiftButton.setContentDescription(decodeString(lookupTable[85], 492, 50982));
    shiftButton.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View view) {
        NFilterDynamicCharUtil.this.handleAction(-339311549335331991L);
      }
    });
    ImageButton bottomDoneButton = (ImageButton)this.rootGroup.findViewById(this.resources.getIdentifier(decodeString(lookupTable[29], lookupTable[281], 50986), decodeString(lookupTable[31], lookupTable[31] | 0x33A, 50991), this.defPackage));
    // This key is optional: when the layout has none the block is skipped, and when present it is
    // shown and bound only if bottomDoneButtonVisible is set.
    if (bottomDoneButton != null) {
      if (this.bottomDoneButtonVisible) {
        bottomDoneButton.setVisibility(View.VISIBLE);

        lParams1 = (LinearLayout.LayoutParams)bottomDoneButton.getLayoutParams();
        lParams1.height = this.btnHeight;
        bottomDoneButton.setLayoutParams(lParams1);
        bottomDoneButton.setContentDescription(decodeString(lookupTable[31], 142, 51017));
        bottomDoneButton.setOnClickListener(new View.OnClickListener() {
          public final void onClick(View view) {
            NFilterDynamicCharUtil.this.notifyListeners(NFilter.DONEFOCUS);
          }
        });
      } else {
        bottomDoneButton.setVisibility(View.GONE);
      }
    }
    // The state key gets its own params object, built with the same size and right margin as the
    // delete key's new params. The two keys match in size without sharing one params instance.
    this.stateButton = ((ImageButton)this.rootGroup.findViewById(this.resources.getIdentifier(decodeString(lookupTable[5], 307, 50986), decodeString(lookupTable[31], lookupTable[31] | 0x33A, 50991), this.defPackage)));

    LinearLayout.LayoutParams templateParams2 = (LinearLayout.LayoutParams)deleteButton.getLayoutParams();

    LinearLayout.LayoutParams templateParams3 = new LinearLayout.LayoutParams(this.btnWidth + this.keyGap, this.btnHeight);
    templateParams3.rightMargin = templateParams2.rightMargin;
    this.stateButton.setLayoutParams(templateParams3);
    this.stateButton.setContentDescription(decodeString(lookupTable[130], 101, 50981));

    // In click mode, taps are ignored when keyMode is 1 or 2; otherwise each tap sends the toggle
    // action.
    if (!this.nFilterViewTO.isShiftDoubleTap()) {
      this.stateButton.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
          if ((NFilterDynamicCharUtil.this.nFilterViewTO.getKeyMode() != 2) && (NFilterDynamicCharUtil.this.nFilterViewTO.getKeyMode() != 1)) {
            NFilterDynamicCharUtil.this.handleAction(854218771530054135L);
          }
        }
      });
    }
    else {
      // In double-tap mode every touch is consumed by returning true, so the view's own click
      // handling never runs. Only keyMode 2 blocks forwarding to the gesture detector, so keyMode
      // 1 can still toggle here, unlike click mode.
      this.stateButton.setOnTouchListener(new View.OnTouchListener() {
        public final boolean onTouch(View view, MotionEvent event) {
          if ((NFilterDynamicCharUtil.this.nFilterViewTO.getKeyMode() != 2) && 
            (NFilterDynamicCharUtil.this.gestureDetector != null))
          {
            NFilterDynamicCharUtil.this.gestureDetector.onTouchEvent(event);
          }

          return true;
        }
      });
    }

    // Hidden when padOption is 2. Otherwise its click depends on padMode, as described at the
    // listener below.
    ImageButton changeKeypadButton = (ImageButton)this.rootGroup.findViewById(this.resources.getIdentifier(decodeString(lookupTable[18], lookupTable[18] | 0xAC, 50986), decodeString(lookupTable[31], lookupTable[31] | 0x33A, 50991), this.defPackage));

    changeKeypadButton.setContentDescription(decodeString(lookupTable[85], 412, 50981));

    lParams1 = (LinearLayout.LayoutParams)changeKeypadButton.getLayoutParams();
    lParams1.height = this.btnHeight;
    int padOption = this.nFilterViewTO.getPadOption();
    if (padOption != 2) {
      changeKeypadButton.setLayoutParams(lParams1);
      changeKeypadButton.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
          // In toggle mode, from the number state it sets one icon and sends actionShift, which
          // handleAction turns into stateLower with upperKeyTable. From either letter state it
          // sets the other icon and switches to numbers. Outside toggle mode it can only switch to
          // the number state. The decodeString calls here resolve to the listener's own method,
          // which hides the outer one.
          if (NFilterDynamicCharUtil.this.padMode == NFilter.FUNCTIONBAR_TOGGLE) {
            if (NFilterDynamicCharUtil.this.currentState == -7938207085153043026L)
            {
              ((ImageButton)view).setImageResource(NFilterDynamicCharUtil.this.resources.getIdentifier(decodeString(data52[30], data52[15], data52[30]).intern(), decodeString(data52[33], data52[10], data52[10]|0x10).intern(), NFilterDynamicCharUtil.this.defPackage));
              NFilterDynamicCharUtil.this.handleAction(-8357371130264045198L);
            } else if ((NFilterDynamicCharUtil.this.currentState == -4249568308525616876L) || 
              (NFilterDynamicCharUtil.this.currentState == -6247240307665525874L))
            {
              ((ImageButton)view).setImageResource(NFilterDynamicCharUtil.this.resources.getIdentifier(decodeString(data52[30], data52[30], -data52[36]).intern(), decodeString(data52[33], data52[10], data52[10]|0x10).intern(), NFilterDynamicCharUtil.this.defPackage));
              NFilterDynamicCharUtil.this.handleAction(-7938207085153043026L);
            }
          } else if (NFilterDynamicCharUtil.this.currentState != -7938207085153043026L) {
            NFilterDynamicCharUtil.this.handleAction(-7938207085153043026L);
          }
        }
       
        // The byte table read by the listener's own decodeString. The index arguments in onClick,
        // such as data52[30], also come from this table.
        private final static byte[] data52 = { 92, -52, -93, 80, -16, 15, -24, 20, -3, -12, 5, 6, 5, -5, -20, 4, 13, -14, 4, -22, 24, -9, -17, 5, 13, -6, -7, 5, -15, 5,
    0, 4, -22, 1, 9, 0, -8, 6, -13, 6, 5, -5, -20, 4, 13, -14, 4, -22, 24, -9, -17, 5, 13, -6, -7, 5, -15, 5, 0 };
    
    private final static int data = 204;

    // Rebuilds an obfuscated resource name from the delta bytes above
    private static String decodeString(int seed, int off, int key) {
            byte[] buffer = data52;
            int i = 110 - seed * 10;
            int size = 29 - key;
            int k = 38 - off * 7;
            byte[] message = new byte[size];
            int index = 0;
            if (buffer == null) {
              i = -i + k - 2;
            }
            while (true)
            {
              int next = index + 1;
              message[index] = (byte) i;
              if (next == size) {
                return new String(message, 0);
              }
              k++;
              byte b = buffer[k];
              index = next;
              i = -b + i - 2;
            }
            }
          });
    } else {
      changeKeypadButton.setVisibility(View.GONE);
    }
    // This key's click handling depends on currentState, keyMode and padOption, as described at
    // the hide condition and the listener below.
    ImageButton resetButton = (ImageButton)this.rootGroup.findViewById(this.resources.getIdentifier(decodeString(-lookupTable[834], 172, 50986), decodeString(lookupTable[31], lookupTable[31] | 0x33A, 50991), this.defPackage));

    resetButton.setContentDescription(decodeString(lookupTable[365], lookupTable[365] | 0x2F0, 50997));

    lParams1 = (LinearLayout.LayoutParams)resetButton.getLayoutParams();
    lParams1.height = this.btnHeight;
    // Hidden when padOption is 2 and keyMode is not 0, or when padMode is the toggle mode, in
    // which the change-keypad key already returns from numbers to letters.
    if (((padOption == 2) && (this.nFilterViewTO.getKeyMode() != 0)) || (this.padMode == NFilter.FUNCTIONBAR_TOGGLE))
      resetButton.setVisibility(View.GONE);
    else {
      resetButton.setLayoutParams(lParams1);
      resetButton.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
          // From the number state it sends actionShift. In keyMode 2, or in stateLower, a tap does
          // nothing. From stateUpper it sends actionShift, which moves to stateLower with
          // upperKeyTable.
          if (NFilterDynamicCharUtil.this.currentState == -7938207085153043026L) {
            NFilterDynamicCharUtil.this.handleAction(-8357371130264045198L);
          } else {
            if ((NFilterDynamicCharUtil.this.nFilterViewTO.getKeyMode() == 2) || (NFilterDynamicCharUtil.this.currentState == -4249568308525616876L)) {
              return;
            }
            NFilterDynamicCharUtil.this.handleAction(-8357371130264045198L);
          }
        }
      });
    }
    // Hidden when padOption is 2. Otherwise it enters the fixed value stored in its tag, as
    // described below.
    ImageButton padResetButton = (ImageButton)this.rootGroup.findViewById(this.resources.getIdentifier(decodeString(lookupTable[5], 819, 50986), decodeString(lookupTable[31], lookupTable[31] | 0x33A, 50991), this.defPackage));

    padResetButton.setContentDescription(decodeString(lookupTable[130], lookupTable[130] | 0x35, 50981));

    lParams1 = (LinearLayout.LayoutParams)padResetButton.getLayoutParams();
    lParams1.height = this.btnHeight;
    if (padOption != 2) {
      padResetButton.setLayoutParams(lParams1);
      // The tag is a fixed decoded string, and onClick reads it back from the view, so this key
      // always submits the same value.
      padResetButton.setTag(decodeString(lookupTable[46], lookupTable[46] | 0x33A, 51064));
      padResetButton.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View view)
        {
          // Adds nothing once the buffer is full. Otherwise it advances inputCount first and then
          // fills that slot, keeping only the first byte of the array that encrypt returns, and
          // notifies listeners with focus 0 so they receive the updated buffer.
          if (NFilterDynamicCharUtil.this.hasRoom()) {
            NFilterDynamicCharUtil.this.inputCount += 1;
            NFilterDynamicCharUtil.this.inputBytes[(NFilterDynamicCharUtil.this.inputCount)] = NFilterUtils.getInstance().encrypt(decodeKey(), 
              ((String)view.getTag()).getBytes())[0];

            NFilterDynamicCharUtil.this.notifyListeners(0L);
          }
        }

        private final static byte[] cipherBytes = { 15, -25, -97, -54, -5, -5, -5, -5, -5, -5, -5, -5, 5 };
        private final static int cipherSeed = 6;

        // Rebuilds the 10-byte key that the tag value is encrypted with
        private static String decodeKey() { byte[] buffer = cipherBytes;
          int b = 49;
          byte[] message = new byte[10];
          int k = 3;
          int i = 0;

          if (buffer == null) {
            b = -49 + 3 - 4;
          }
          while (true) {
            k++;
            message[(i++)] = ((byte)b);
            if (i == 10) {
              return new String(message, 0).intern();
            }
            b = -buffer[k] + b - 4;
          }
        } } );
    }
    else {
      padResetButton.setVisibility(View.GONE);
    }
  }

  /**
   * Drops the last entered character, if any, and notifies listeners either way. Any exception is
   * swallowed, and an exception thrown before notifyListeners means listeners hear nothing for
   * that press.
   */
  protected void remove()
  {
    try
    {
      if (this.inputCount >= 0)
      {
        // With masking on, deletingFlag marks the next notifications as deletions until
        // clearDeleting runs.
        if (this.nFilterViewTO.getMasking() != 0)
        {
          this.deletingFlag = true;
        }
        // Zeroes the slot first, then decrements: with inputCount 2, slot 2 is cleared and
        // inputCount becomes 1.
        this.inputBytes[(this.inputCount--)] = 0;
        // In padded mode the click data is rebuilt from inputStrings[0..inputCount] after the
        // decrement, and nFilterIP is told of the removal. In no-padding mode only the byte buffer
        // shrinks.
        if (!this.nFilterViewTO.isNoPadding())
        {
          String str = "";
          for (int i = 0; i <= this.inputCount; i++)
            if (this.inputStrings[i] != null)
            {
              str = new StringBuilder(String.valueOf(str)).append(this.inputStrings[i]).toString();
            }
            else {
              NFilterLOG.i(decodeString(lookupTable[356], 141, 50986), decodeString(lookupTable[82], maskSeed | 0x202, lookupTable[46]));
            }
          this.nFilterIP.remove();
          this.nFilterViewTO.setClickData(str.getBytes());
        }
        notifyListeners(0L);
      }
      else
      {
        notifyListeners(0L);
      }
    }
    catch (Exception e) {
    }
  }

  /**
   * Replaces both buffers with new zeroed arrays of maxLength, so any reference to the old arrays
   * no longer reflects new input. inputCount is reset to -1.
   */
  public void resetData() {
    this.inputBytes = new byte[this.maxLength];
    this.inputStrings = new String[this.maxLength];
    this.inputCount = -1;
  }

  /**
   * First rewrites actionId and currentState for restricted keyModes, then picks a table and image
   * prefix for the resulting state. It updates the state key's icon and passes the table to
   * populateKeys. Only the shift, number and reset paths pass changeState true, which re-lays out
   * keys and re-attaches their touch listeners.
   */
  void handleAction(long actionId)
  {
    NFilterLOG.i(decodeString(lookupTable[81], lookupTable[81] | 0x258, 50997), decodeString(lookupTable[77], 402, 51035));

    // The number action skips this normalisation. In keyMode 2, shift becomes reset and stateLower
    // becomes stateUpper. In keyMode 1, shift from numbers, and any action from stateLower,
    // becomes shift with stateLower.
    if (actionId != -7938207085153043026L) {
      if ((this.nFilterViewTO.getKeyMode() == 2) && (this.currentState == -7938207085153043026L) && (actionId == -8357371130264045198L))
      {
        actionId = -339311549335331991L;
        this.currentState = -6247240307665525874L;
      } else if ((this.nFilterViewTO.getKeyMode() == 2) && (actionId == -8357371130264045198L)) {
        actionId = -339311549335331991L;
        this.currentState = -6247240307665525874L;
      } else if ((this.nFilterViewTO.getKeyMode() == 2) && (this.currentState == -4249568308525616876L)) {
        this.currentState = -6247240307665525874L;
      } else if ((this.nFilterViewTO.getKeyMode() == 1) && (this.currentState == -7938207085153043026L) && (actionId == -8357371130264045198L)) {
        actionId = -8357371130264045198L;
        this.currentState = -4249568308525616876L;
      } else if ((this.nFilterViewTO.getKeyMode() == 1) && (this.currentState == -4249568308525616876L)) {
        actionId = -8357371130264045198L;
        this.currentState = -4249568308525616876L;
      }
    }

    String[][] keyTable = null;
    // The toggle path sets this false, so a toggle relabels keys and swaps images but keeps the
    // current gaps, sizes and touch listeners.
    boolean changeState = true;
    int padOption = this.nFilterViewTO.getPadOption();
    String str = "";

    // Switches to numbers unless padOption is 2. In that case it redraws the current state with a
    // recursive reset, and this outer call then reaches populateKeys with a null table, which only
    // logs.
    if (actionId == -7938207085153043026L) {
      if (padOption != 2) {
        this.currentState = -7938207085153043026L;
        keyTable = this.numberKeyTable;
        str = decodeString(lookupTable[47], 357, 50986);
      } else {
        handleAction(-339311549335331991L);
      }
    }
    else if (actionId == -8357371130264045198L) {
      if ((this.currentState == -4249568308525616876L) || (this.currentState == -6247240307665525874L)) {
        this.currentState = -4249568308525616876L;
        keyTable = this.upperKeyTable;
        str = decodeString(lookupTable[47], lookupTable[47] | 0x174, 50986);
      } else if (this.currentState == -7938207085153043026L) {
        this.currentState = -4249568308525616876L;
        keyTable = this.upperKeyTable;
        str = decodeString(lookupTable[47], lookupTable[47] | 0x174, 50986);
      }
    } else if (actionId == 854218771530054135L) {
      changeState = false;
      if ((this.currentState == -4249568308525616876L) || (this.currentState == -6247240307665525874L)) {
        this.currentState = (this.currentState == -4249568308525616876L ? -6247240307665525874L : -4249568308525616876L);

        if (this.currentState == -4249568308525616876L) {
          keyTable = this.upperKeyTable;
        } else if (this.shiftNumber) {
          keyTable = this.symbolKeyTable;
        } else {
          keyTable = this.lowerKeyTable;
        }

        if (this.currentState == -4249568308525616876L) {
          str = decodeString(lookupTable[47], lookupTable[47] | 0x174, 50986);
        } else {
          str = decodeString(lookupTable[47], 360, 50986);
        }
      }
    }
    else if (actionId == -339311549335331991L) {
      if ((this.currentState == -4249568308525616876L) || (this.currentState == -6247240307665525874L)) {
        if (this.currentState == -4249568308525616876L) {
          keyTable = this.upperKeyTable;
        } else if (this.shiftNumber) {
          keyTable = this.symbolKeyTable;
        } else {
          keyTable = this.lowerKeyTable;
        }

        if (this.currentState == -4249568308525616876L) {
          str = decodeString(lookupTable[47], lookupTable[47] | 0x174, 50986);
        } else {
          str = decodeString(lookupTable[47], 360, 50986);
        }
      }
      else if (this.currentState == -7938207085153043026L) {
        keyTable = this.numberKeyTable;
        str = decodeString(lookupTable[47], 357, 50986);
      }
    }

    // stateUpper gets one icon and every other state the other. The second lookup's exception is
    // swallowed, so a failure there leaves the old icon.
    if (this.currentState == -6247240307665525874L) {
      this.stateButton.setImageResource(this.resources.getIdentifier(decodeString(lookupTable[412], 354, 50986), decodeString(lookupTable[25], 826, 50996), this.defPackage));
    }
    else {
      try {
        this.stateButton.setImageResource(this.resources.getIdentifier(decodeString(lookupTable[221], 707, 50986), decodeString(lookupTable[25], 826, 50996), this.defPackage));
      } catch (Exception e) {
      }
    }
    this.finishedFlag = false;
    NFilterLOG.i(decodeString(lookupTable[81], lookupTable[81] | 0x258, 50997), new StringBuilder(decodeString(lookupTable[5], 689, 51001)).append(this.finishedFlag).toString());

    // populateKeys receives a null table whenever none of the branches above chose one; it then
    // logs the state and changes nothing.
    populateKeys(keyTable, str, changeState);
  }
  
  /**
   * Resolves an image for key seqNo, at row position and column idx. It prefers filePrefix plus
   * the key number in the number state, or filePrefix plus a label otherwise. It falls back to
   * other prefixes for the top row, logs when nothing is found, and recovers from an
   * OutOfMemoryError while setting the image.
   */
  private void setKeyImage(String[][] keyArray, String filePrefix, int seqNo, int position, int idx)
  {
    if (keyArray == null)
    {
      NFilterLOG.i(decodeString(lookupTable[99], 482, 50997), new StringBuilder(decodeString(lookupTable[5], 674, 50997)).append(filePrefix).toString());
    }
    else {
      String str;
      if (this.currentState == -7938207085153043026L) {
        str = new StringBuilder(String.valueOf(filePrefix)).append(seqNo).toString();
      } else {
        // Outside the number state the name always uses upperKeyTable's label at that row and
        // column, whichever table was passed as keyArray.
        str = new StringBuilder(String.valueOf(filePrefix)).append(this.upperKeyTable[position][idx]).toString();
      }
      int identifier = this.resources.getIdentifier(str, decodeString(lookupTable[25], 826, 50996), this.defPackage);
      int res;

      // getIdentifier returns 0 for an unknown name. Only letter-state keys in the top row (seqNo
      // below 10) get a second lookup; every other key keeps res 0.
      if (identifier <= 0) {
        res = 0;
        try {
          if (((this.currentState == -4249568308525616876L) || (this.currentState == -6247240307665525874L)) && (seqNo < 10))
          {
            if ((this.currentState == -4249568308525616876L) || ((this.currentState == -6247240307665525874L) && (this.shiftNumber)))
            {
              str = decodeString(lookupTable[47], lookupTable[47] | 0x178, 50986);
            }
            else {
              str = decodeString(lookupTable[47], 357, 50986);
            }
            if ((this.currentState == -6247240307665525874L) && (!this.shiftNumber))
              res = this.resources.getIdentifier(new StringBuilder(String.valueOf(str)).append(seqNo).toString(), decodeString(lookupTable[25], 826, 50996), this.defPackage);
            else {
              // In the top row position is 0 and seqNo equals the column, so
              // keyArray[position][seqNo] is the same cell as keyArray[position][idx].
              res = this.resources.getIdentifier(new StringBuilder(String.valueOf(str)).append(keyArray[position][seqNo]).toString(), decodeString(lookupTable[25], 826, 50996), this.defPackage);
            }

            if (res <= 0)
            {
              NFilterLOG.i(decodeString(lookupTable[99], 482, 50997), new StringBuilder(decodeString(lookupTable[29], 564, 50986)).append(str).append(keyArray[position][idx]).toString());

              Log.e(decodeString(lookupTable[161], 594, 51018), new StringBuilder(decodeString(lookupTable[29], 564, 50986)).append(str).append(keyArray[position][idx]).toString());
            }
          }
        }
        catch (Exception e) {
          Log.e(decodeString(lookupTable[161], 594, 51018), new StringBuilder(decodeString(lookupTable[29], 564, 50986)).append(str).append(keyArray[position][idx]).append(decodeString(lookupTable[85], 317, 50997)).append(e.getMessage()).toString());
          res = identifier;
        }
      } else {
        res = identifier;
      }
      // An OutOfMemoryError is not rethrown. The code requests a collection and logs native heap
      // and runtime memory figures, dividing by 1048576 to report mebibytes, and the key keeps its
      // previous image.
      try
      {
        this.keyButton[seqNo].setImageResource(res);
      } catch (OutOfMemoryError error) {
        System.gc();
        Log.e(decodeString(lookupTable[356], 141, 50986), new StringBuilder(decodeString(lookupTable[119], 752, 50995)).append(error.getMessage()).toString());

        Log.d(decodeString(lookupTable[356], 141, 50986), new StringBuilder(decodeString(lookupTable[7], 921, 50993)).append(Debug.getNativeHeapSize()).toString());

        Log.d(decodeString(lookupTable[356], 141, 50986), new StringBuilder(decodeString(lookupTable[467], 273, 50993)).append(Debug.getNativeHeapFreeSize()).toString());

        Log.d(decodeString(lookupTable[356], 141, 50986), new StringBuilder(decodeString(lookupTable[196], lookupTable[196] | 0x361, 50993)).append(Debug.getNativeHeapAllocatedSize()).toString());

        Log.d(decodeString(lookupTable[356], 141, 50986), new StringBuilder(decodeString(lookupTable[99], 788, 51012)).append(Runtime.getRuntime().totalMemory() / 1048576L).append(decodeString(lookupTable[31], 376, 51019)).toString());

        Log.d(decodeString(lookupTable[356], 141, 50986), new StringBuilder(decodeString(lookupTable[77], 372, 51019)).append(Runtime.getRuntime().maxMemory() / 1048576L).append(decodeString(lookupTable[31], 376, 51019)).toString());

        Log.d(decodeString(lookupTable[356], 141, 50986), new StringBuilder(decodeString(lookupTable[10], 330, 51026)).append(Runtime.getRuntime().freeMemory() / 1048576L).append(decodeString(lookupTable[31], 376, 51019)).toString());

        Log.d(decodeString(lookupTable[356], 141, 50986), new StringBuilder(decodeString(lookupTable[10], 330, 51026)).append(Runtime.getRuntime().freeMemory()).toString());

        Log.d(decodeString(lookupTable[356], 141, 50986), new StringBuilder(decodeString(lookupTable[7], lookupTable[7] | 0x20C, 51031)).append((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L).append(decodeString(lookupTable[31], 376, 51019)).toString());
      }
      catch (Exception e)
      {
        Log.e(decodeString(lookupTable[161], 594, 51018), new StringBuilder(decodeString(lookupTable[29], 564, 50986)).append(str).append(keyArray[position][idx]).append(decodeString(lookupTable[85], 317, 50997)).append(e.getMessage()).toString());
      }
    }
  }

  /**
   * A tag has the form row, separator, column, as written by populateKeys, so "2", separator, "4"
   * reads row 2, column 4. The table follows currentState, as in handleAction, and an unknown
   * state returns null. A tag that is not in that form makes the split or parse throw.
   */
  byte[] tagBytes(Object tag)
  {
    String[] rowAndColumn = ((String)tag).split(decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51052));
    return this.currentState == -4249568308525616876L ? this.upperKeyTable[Integer.parseInt(rowAndColumn[0])][Integer.parseInt(rowAndColumn[1])].getBytes() : this.currentState == -6247240307665525874L ? this.shiftNumber ? this.symbolKeyTable[Integer.parseInt(rowAndColumn[0])][Integer.parseInt(rowAndColumn[1])].getBytes() : this.lowerKeyTable[Integer.parseInt(rowAndColumn[0])][Integer.parseInt(rowAndColumn[1])].getBytes() : this.currentState == -7938207085153043026L ? this.numberKeyTable[Integer.parseInt(rowAndColumn[0])][Integer.parseInt(rowAndColumn[1])].getBytes() : null;
  }

  /**
   * Walks all 36 keys row by row with j as a running index. For each key it sets a row and column
   * tag, the label as content description, and the image. When changeState is true it also gives
   * each key new layout params with random gap margins and a fresh touch listener. A null table
   * only logs the current state.
   */
  private void populateKeys(String[][] keyTable, String filePrefix, boolean changeState)
  {
    if ((keyTable != null)) {
      // Row sizes add up to 36, the length of keyButton; rowGapCounts sets how many gaps each row
      // asks GenKeyGapString for.
      int[] rowSizes = { 10, 10, 9, 7 };
      int[] rowGapCounts = { 2, 2, 4, 2 };
      int j = 0;
      for (int k = 0; k < 4; k++) {
        int[] gaps = genKeyGaps(rowGapCounts[k], rowSizes[k]);
        for (int m = 0; m < rowSizes[k]; m++) {
          // Button ids are looked up as prefix plus j + 1, so ids are numbered 1 to 36. A found
          // button is cached in keyButton and not looked up again.
          if (this.keyButton[j] == null) {
            int i = this.resources.getIdentifier(new StringBuilder(decodeString(lookupTable[356], 600, 50986)).append(j + 1).toString(), decodeString(lookupTable[31], lookupTable[31] | 0x33A, 50991), this.defPackage);

            this.keyButton[j] = ((NFilterButton)this.rootGroup.findViewById(i));
          }
          // The tag must be set before tagBytes reads it on the next line; tagBytes, keyImageId
          // and the key's touch listener all parse it back.
          this.keyButton[j].setTag(new StringBuilder(String.valueOf(k)).append(decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51052)).append(m).toString());
          this.keyButton[j].setContentDescription(new String(tagBytes(this.keyButton[j].getTag())));

          setKeyImage(keyTable, filePrefix, j, k, m);

          if (changeState)
          {
            ImageButton button = this.keyButton[j];
            button.invalidate();
            // Weight 1.0 lets the row share spare width equally. The 2dp right margin set here is
            // used only to seed savedGapMargin once and is replaced just below.
            sharedLayoutParams = new LinearLayout.LayoutParams(this.btnWidth, this.btnHeight, 1.0F);
            sharedLayoutParams.rightMargin = ((int)NFilterUtils.getInstance().convertDpToPixel(2.0F, this.context));
            if (!this.gapLogged) {
              if (savedGapMargin == 0) {
                savedGapMargin = sharedLayoutParams.rightMargin;
              }
              this.gapLogged = true;

              NFilterLOG.i(decodeString(-lookupTable[131], 135, 51018), new StringBuilder(decodeString(lookupTable[412], 468, 50982)).append(savedGapMargin).toString());
            }
            sharedLayoutParams.leftMargin = ((int)NFilterUtils.getInstance().convertDpToPixel(1.0F, this.context));

            sharedLayoutParams.rightMargin = ((int)NFilterUtils.getInstance().convertDpToPixel(1.0F, this.context));
            
            // A column listed twice in gaps gets twice the extra space; with keyGap 12 px and a
            // 1dp value of 3 px, a count of 2 gives a 27 px margin.
            int gapCount = countOccurrences(gaps, m);

            if (gapCount != 0)
            {
              // i2 is 0, 1 or 2 with equal chance. i2 / 2 is 0 for 0 and 1, so the extra space
              // goes to the right margin two times in three and to the left margin one time in
              // three.
              int i2 = (int)(Math.random() * 3.0D);
              if (i2 / 2 == 0)
                sharedLayoutParams.rightMargin = (gapCount * this.keyGap + (int)NFilterUtils.getInstance().convertDpToPixel(1.0F, this.context));
              else
                sharedLayoutParams.leftMargin = (gapCount * this.keyGap + (int)NFilterUtils.getInstance().convertDpToPixel(1.0F, this.context));
            }
            else
            {
              sharedLayoutParams.rightMargin = ((int)NFilterUtils.getInstance().convertDpToPixel(1.0F, this.context));
            }
            button.setLayoutParams(sharedLayoutParams);
            final int keyIndex = j;
            // The key's touch listener shows the tooltip and stores the key, padded, encrypted.
            button.setOnTouchListener(new NFilterDynamicCharUtil$10(this, keyIndex));
          }
          j++;
        }
      }
      // Clears slots 0 to inputCount - 1, resets inputCount to -1 and notifies listeners so they
      // see an empty buffer.
      if (this.finishedFlag) {
        for (j = 0; j < this.inputCount; j++) {
          this.inputBytes[j] = 0;
        }
        this.inputCount = -1;
        notifyListeners(0L);
      }
    } else {
      NFilterLOG.i(decodeString(lookupTable[356], 418, 50982), new StringBuilder(decodeString(lookupTable[10], 618, 50997)).append(this.currentState).toString());
    }
  }

  /**
   * Builds a new NFilterTO for each listener, repeating all encryption work per listener. Only
   * focus 0 carries data. Any other focus, such as PREFOCUS, NEXTFOCUS or DONEFOCUS, sends just
   * the field name, keypad type and focus.
   */
  final void notifyListeners(long focus)
  {
    NFilterLOG.i(decodeString(lookupTable[196], maskSeed - 3, 51018), decodeString(41, 659, 51035));
    int i = this.listeners.size();
    for (int j = 0; j < i; j++) {
      NFilterOnClickListener listener = this.listeners.elementAt(j);
      NFilterTO nFilterTO = new NFilterTO();
      nFilterTO.setFieldName(this.nFilterViewTO.getFieldName());

      nFilterTO.setKeyPadType(NFilter.KEYPADCHAR);
      nFilterTO.setFocus(focus);
      if (focus == 0L) {
        if (this.inputCount != -1) {
          // Copies only the filled slots: inputCount 3 yields a 4-byte array.
          byte[] inputCopy = new byte[this.inputCount + 1];
          for (int k = 0; k < this.inputCount + 1; k++) {
            inputCopy[k] = this.inputBytes[k];
          }
          // The stored bytes are decrypted, re-encoded as Base64 and then decrypted again, so
          // plainBytes holds the working plain bytes for this listener.
          byte[] decrypted = NFilterUtils.getInstance().decrypt(decodeString(lookupTable[365], 865, 51047), inputCopy);
          String str = NFilterUtils.getInstance().encryptBase64(decodeString(lookupTable[365], 865, 51047), decrypted);
          byte[] plainBytes = NFilterUtils.getInstance().decrypt(str);
          String encrypted;
          // In no-padding mode the plain bytes are encrypted directly. Otherwise nFilterIP
          // encrypts the click data that remove and key taps maintain, and the two Base64 markers
          // go between the public key and the ciphertext.
          if (this.nFilterViewTO.isNoPadding()) {
            encrypted = this.nFilterIP.encrypt(plainBytes);
            nFilterTO.setEncData(new StringBuilder(String.valueOf(this.nFilterIP.GetPublicKey())).append(encrypted).toString());
            
            NFilterLOG.i(decodeString(lookupTable[10], 444, 50986), encrypted);
          } else {
            encrypted = this.nFilterIP.encrypt(this.nFilterViewTO.getClickData());
            nFilterTO.setEncData(new StringBuilder(String.valueOf(this.nFilterIP.GetPublicKey())).append(this.encodedSuffix).append(this.encodedPrefix).append(encrypted).toString());
            
            NFilterLOG.i(decodeString(lookupTable[82], 390, 50984), encrypted);
          }
          // The plain length is inputCount + 1, and the dummy text is built with that many labels,
          // so both match the entered length.
          nFilterTO.setPlainLength(this.inputCount + 1);
          nFilterTO.setDummyData(dummyData(this.inputCount + 1));
          nFilterTO.setPlainData(str);
          if (this.plainNormalMode) {
            nFilterTO.setPlainNormalData(str);
          }
          nFilterTO.setDeleting(this.deletingFlag);
          try {
            // If the AES step throws, the trace is printed and the AES field stays unset, but the
            // listener still receives the rest.
            nFilterTO.setAESEncData(NFAESEncryptor.getInstance().encrypt(AESKeyGenerator(this.nFilterIP.getServerPublicKey()), plainBytes));
          } catch (Exception e) {
            e.printStackTrace();
          }

          // The working plain bytes are zeroed after the NFilterTO is filled; str remains
          // referenced as plain data.
          for (int k = 0; k < plainBytes.length; k++)
            plainBytes[k] = 0;
        }
        else
        {
          // With an empty buffer the listener gets an empty encrypted string, length 0, empty
          // dummy data and null plain data. The AES and deleting fields are not set in this case.
          int tagSeed = -lookupTable[834];
          NFilterLOG.i(decodeString(lookupTable[82], lookupTable[82] | 0x314, 50982), decodeString(tagSeed, tagSeed | 0x2C3, 50981));
          nFilterTO.setEncData("");
          nFilterTO.setPlainLength(0);
          nFilterTO.setDummyData("");
          nFilterTO.setPlainData(null);
        }
      }
      listener.onNFilterClick(nFilterTO);
    }
  }

  /**
   * Returns x, y, width and height for the tooltip over a key, using the key's screen position,
   * the screen width and the configured vertical offset. showToolTip takes this array as its
   * position argument.
   */
  public int[] btnXY(View view)
  {
    int[] location = new int[2];
    int i = view.getWidth();
    int j = view.getHeight();
    view.getLocationOnScreen(location);
    Rect keyRect = new Rect(location[0], location[1], location[0] + i, location[1] + j);

    this.rootGroup.measure(-2, -2);

    int k = ((WindowManager)this.context.getSystemService(decodeString(lookupTable[81], lookupTable[46], 0xC721 | lookupTable[46]))).getDefaultDisplay().getWidth();
    int m;
    // The tooltip is clamped horizontally. On a 1080-wide screen, a key at left 1000 and 80 wide
    // ends past 1070, so x = 1000 - 40 - 5 = 955. A key left of 10 gets x = 5; otherwise x = left
    // - width / 3.
    if (keyRect.left + i > k - 10)
      m = keyRect.left - i / 2 - 5;
    else if (keyRect.left < 10)
      m = 5;
    else
      m = keyRect.left - i / 3;
    int n;

    // A configured offset of 0 means the default 20 px gap is used.
    if (this.nFilterViewTO.getAddToolTipYPos() == 0) {
      n = 20;
    } else {
      n = this.nFilterViewTO.getAddToolTipYPos();
    }
    // Above the key, y = top - 2 * height - offset, so top 1500, height 100 and offset 20 give
    // 1280. With a root LinearLayout the tooltip goes below instead, at top + height + offset.
    int aboveY = keyRect.top - j * 2 - n;
    int[] result = new int[4];
    result[0] = m;
    result[1] = this.nFilterViewTO.isUsingRootLinearLayout() ? keyRect.top + j + n : aboveY;
    // The tooltip is 1.5 times the key's size with integer halves, so 80 by 101 becomes 120 by
    // 151.
    result[2] = (i + i / 2);
    result[3] = (j + j / 2);

    return result;
  }


  /**
   * Builds count random filler labels. The index spans 0 to length - 2 of dummyChars.
   */
  private String dummyData(int count)
  {
    // Called with inputCount + 1, so the filler has one label per entered character; a count of 0
    // returns an empty string.
    String str = "";
    for (int i = 0; i < count; i++) {
      int j = (int)(Math.random() * (this.dummyChars.length - 1));
      str = str.equals("") ? this.dummyChars[j] : new StringBuilder(String.valueOf(str)).append(this.dummyChars[j]).toString();
    }

    return str;
  }

  // Rebuilds an obfuscated string by summing deltas from lookupTable
  private static String decodeString(int l, int off, int key) {
    int pos = 0;
    short[] buff = lookupTable;
    // The first char is 51096 - key. Deltas are read from lookupTable starting at index 925 - off,
    // because index is incremented before each read, and each delta is added to the previous char.
    // For off 900 and l 4, the five chars use lookupTable[25] to [28]. The char cast keeps the low
    // 16 bits, so sums wrap modulo 65536.
    int value = 51096 - key;
    int index = 924 - off;
    // l must be at least 0; l = -1 makes an empty array and the first store throws
    // ArrayIndexOutOfBoundsException.
    int size = l + 1;
    char[] message = new char[size];
    if (buff == null) {
      value = index + value;
    }
    while (true) {
      message[pos] = (char) value;
      index++;
      pos++;
      if (pos == size) {
        // Interning makes equal decoded strings the same instance, so the repeated label calls in
        // the constructors share objects.
        return new String(message).intern();
      }
      value += buff[index];
    }
  }

  /**
   * Decodes the four key tables and the dummy labels, builds the two Base64 markers, and copies
   * maxLength, plain-data mode, function-bar mode and shiftNumber from nFilterViewTO. It then
   * allocates 36 key slots and both input buffers.
   */
  public NFilterDynamicCharUtil(Context context, String packageName, NFilterViewTO nFilterViewTO)
  {
    super(context, packageName, nFilterViewTO);
    this.upperKeyTable = new String[][] { { decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51047), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51046), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51045), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51044), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51043), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51042), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51041), decodeString(lookupTable[46], lookupTable[46] | 0x306, 51040), decodeString(lookupTable[46], lookupTable[46] | 0x2F9, 51039), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51048) }, { decodeString(lookupTable[46], lookupTable[46] | 0x252, 50983), decodeString(lookupTable[46], lookupTable[46] | 0x21F, 50977), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50995), decodeString(lookupTable[46], lookupTable[46] | 0x252, 50982), decodeString(lookupTable[46], lookupTable[46] | 0x234, 50980), decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC513 | lookupTable[46] | 0x20C), decodeString(lookupTable[46], lookupTable[46] | 0x234, 50979), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50991), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50985), decodeString(lookupTable[46], lookupTable[46] | 0x252, 50984) }, { decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50999), decodeString(lookupTable[46], lookupTable[46] | 0x234, 50981), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50996), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50994), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50993), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50992), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50990), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50989), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50988) }, { decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC512 | lookupTable[46] | 0x20C), decodeString(lookupTable[46], lookupTable[46] | 0x21F, 50976), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50997), decodeString(lookupTable[46], lookupTable[46] | 0x21F, 50978), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50998), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50986), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50987) } };
    this.lowerKeyTable = new String[][] { { decodeString(lookupTable[46], lookupTable[46] | 0x33A, 51063), decodeString(lookupTable[46], lookupTable[46] | 0x2EE, 51032), decodeString(lookupTable[46], lookupTable[46] | 0x333, 51061), decodeString(lookupTable[46], lookupTable[46] | 0x333, 51060), decodeString(lookupTable[46], lookupTable[46] | 0x333, 0xC440 | lookupTable[46] | 0x333), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51002), decodeString(lookupTable[46], lookupTable[46] | 0x324, 51058), decodeString(lookupTable[46], lookupTable[46] | 0x324, 0xC44A | lookupTable[46] | 0x324), decodeString(lookupTable[46], lookupTable[46] | 0x324, 51056), decodeString(lookupTable[46], lookupTable[46] | 0x324, 0xC44B | lookupTable[46] | 0x324) }, { decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51015), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51009), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51027), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51014), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51012), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51007), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51011), decodeString(lookupTable[46], lookupTable[46] | 0x2A2, 51023), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51017), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51016) }, { decodeString(lookupTable[46], lookupTable[46] | 0x2D3, 51031), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51013), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51028), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51026), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51025), decodeString(lookupTable[46], lookupTable[46] | 0x2A2, 51024), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51022), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51021), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51020) }, { decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51006), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51008), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51029), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51010), decodeString(lookupTable[46], lookupTable[46] | 0x2D3, 51030), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51018), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51019) } };
    // symbolKeyTable uses the same arguments as upperKeyTable's first row and lowerKeyTable's
    // other rows, so it holds those same labels. numberKeyTable's first row likewise matches
    // lowerKeyTable's.
    this.symbolKeyTable = new String[][] { { decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51047), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51046), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51045), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51044), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51043), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51042), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51041), decodeString(lookupTable[46], lookupTable[46] | 0x306, 51040), decodeString(lookupTable[46], lookupTable[46] | 0x2F9, 51039), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51048) }, { decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51015), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51009), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51027), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51014), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51012), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51007), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51011), decodeString(lookupTable[46], lookupTable[46] | 0x2A2, 51023), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51017), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51016) }, { decodeString(lookupTable[46], lookupTable[46] | 0x2D3, 51031), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51013), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51028), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51026), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51025), decodeString(lookupTable[46], lookupTable[46] | 0x2A2, 51024), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51022), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51021), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51020) }, { decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51006), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51008), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51029), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51010), decodeString(lookupTable[46], lookupTable[46] | 0x2D3, 51030), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51018), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51019) } };
    this.numberKeyTable = new String[][] { { decodeString(lookupTable[46], lookupTable[46] | 0x33A, 51063), decodeString(lookupTable[46], lookupTable[46] | 0x2EE, 51032), decodeString(lookupTable[46], lookupTable[46] | 0x333, 51061), decodeString(lookupTable[46], lookupTable[46] | 0x333, 51060), decodeString(lookupTable[46], lookupTable[46] | 0x333, 0xC440 | lookupTable[46] | 0x333), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51002), decodeString(lookupTable[46], lookupTable[46] | 0x324, 51058), decodeString(lookupTable[46], lookupTable[46] | 0x324, 0xC44A | lookupTable[46] | 0x324), decodeString(lookupTable[46], lookupTable[46] | 0x324, 51056), decodeString(lookupTable[46], lookupTable[46] | 0x324, 0xC44B | lookupTable[46] | 0x324) }, { decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51051), decodeString(lookupTable[46], lookupTable[46] | 0x2F0, 51035), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51053), decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC511 | lookupTable[46] | 0x20C), decodeString(lookupTable[46], lookupTable[46] | 0x1F5, 50971), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51005), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51003), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51004), decodeString(lookupTable[46], lookupTable[46] | 0x2F9, 51038), decodeString(lookupTable[46], lookupTable[46] | 0x2F0, 51037) }, { decodeString(lookupTable[46], lookupTable[46] | 0x33A, 51062), decodeString(lookupTable[46], lookupTable[46] | 0x324, 51057), decodeString(lookupTable[46], lookupTable[46] | 0x2F0, 51036), decodeString(lookupTable[46], lookupTable[46] | 0x2F0, 51034), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51052), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51050), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51049), decodeString(lookupTable[46], lookupTable[46] | 0x2EE, 51033), decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC510 | lookupTable[46] | 0x20C) }, { decodeString(lookupTable[46], lookupTable[46] | 0x1F5, 50970), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51000), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51001), decodeString(lookupTable[46], lookupTable[46] | 0x333, 51060), decodeString(lookupTable[46], lookupTable[46] | 0x333, 51061), decodeString(lookupTable[46], lookupTable[46] | 0x2EE, 51032), decodeString(lookupTable[46], lookupTable[46] | 0x33A, 51063) } };
    // dummyChars repeats argument sets already used: upperKeyTable row 1, then lowerKeyTable row
    // 2, then nine cells from numberKeyTable rows 1 to 3.
    this.dummyChars = new String[] { decodeString(lookupTable[46], lookupTable[46] | 0x252, 50983), decodeString(lookupTable[46], lookupTable[46] | 0x21F, 50977), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50995), decodeString(lookupTable[46], lookupTable[46] | 0x252, 50982), decodeString(lookupTable[46], lookupTable[46] | 0x234, 50980), decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC513 | lookupTable[46] | 0x20C), decodeString(lookupTable[46], lookupTable[46] | 0x234, 50979), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50991), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50985), decodeString(lookupTable[46], lookupTable[46] | 0x252, 50984), decodeString(lookupTable[46], lookupTable[46] | 0x2D3, 51031), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51013), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51028), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51026), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51025), decodeString(lookupTable[46], lookupTable[46] | 0x2A2, 51024), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51022), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51021), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51020), decodeString(lookupTable[46], lookupTable[46] | 0x1F5, 50970), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51000), decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC510 | lookupTable[46] | 0x20C), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51005), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51003), decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC511 | lookupTable[46] | 0x20C), decodeString(lookupTable[46], lookupTable[46] | 0x1F5, 50971), decodeString(lookupTable[46], lookupTable[46] | 0x2F0, 51036), decodeString(lookupTable[46], lookupTable[46] | 0x2F0, 51034) };

    NFilterUtils.getInstance(); this.encodedPrefix = NFilterUtils.base64Encode(decodeString(lookupTable[119], 856, 50978).getBytes());
    NFilterUtils.getInstance(); this.encodedSuffix = NFilterUtils.base64Encode(decodeString(lookupTable[81], 804, 51018).getBytes());
    // The buffers below are sized after this assignment. A maxLength of 0 makes them empty, and
    // hasRoom then reports no room, since 0 != -1 + 1 is false.
    this.maxLength = nFilterViewTO.getMaxLength();
    this.plainNormalMode = nFilterViewTO.isPlainNormalData();
    this.padMode = nFilterViewTO.getFunctionBar();
    // 36 slots, one per label in the 10, 10, 9, 7 rows that populateKeys fills.
    this.keyButton = new NFilterButton[36];
    this.shiftNumber = nFilterViewTO.isShiftNumber();

    this.inputBytes = new byte[this.maxLength];
    this.inputStrings = new String[this.maxLength];
  }

  /**
   * Builds the same state as the three-argument constructor; only the superclass constructor call
   * differs, so any change to one body must be made in the other.
   */
  public NFilterDynamicCharUtil(Context context, NFilterViewTO nFilterViewTO)
  {
    super(context, nFilterViewTO);
    this.upperKeyTable = new String[][] { { decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51047), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51046), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51045), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51044), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51043), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51042), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51041), decodeString(lookupTable[46], lookupTable[46] | 0x306, 51040), decodeString(lookupTable[46], lookupTable[46] | 0x2F9, 51039), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51048) }, { decodeString(lookupTable[46], lookupTable[46] | 0x252, 50983), decodeString(lookupTable[46], lookupTable[46] | 0x21F, 50977), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50995), decodeString(lookupTable[46], lookupTable[46] | 0x252, 50982), decodeString(lookupTable[46], lookupTable[46] | 0x234, 50980), decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC513 | lookupTable[46] | 0x20C), decodeString(lookupTable[46], lookupTable[46] | 0x234, 50979), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50991), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50985), decodeString(lookupTable[46], lookupTable[46] | 0x252, 50984) }, { decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50999), decodeString(lookupTable[46], lookupTable[46] | 0x234, 50981), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50996), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50994), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50993), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50992), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50990), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50989), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50988) }, { decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC512 | lookupTable[46] | 0x20C), decodeString(lookupTable[46], lookupTable[46] | 0x21F, 50976), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50997), decodeString(lookupTable[46], lookupTable[46] | 0x21F, 50978), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50998), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50986), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50987) } };
    this.lowerKeyTable = new String[][] { { decodeString(lookupTable[46], lookupTable[46] | 0x33A, 51063), decodeString(lookupTable[46], lookupTable[46] | 0x2EE, 51032), decodeString(lookupTable[46], lookupTable[46] | 0x333, 51061), decodeString(lookupTable[46], lookupTable[46] | 0x333, 51060), decodeString(lookupTable[46], lookupTable[46] | 0x333, 0xC440 | lookupTable[46] | 0x333), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51002), decodeString(lookupTable[46], lookupTable[46] | 0x324, 51058), decodeString(lookupTable[46], lookupTable[46] | 0x324, 0xC44A | lookupTable[46] | 0x324), decodeString(lookupTable[46], lookupTable[46] | 0x324, 51056), decodeString(lookupTable[46], lookupTable[46] | 0x324, 0xC44B | lookupTable[46] | 0x324) }, { decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51015), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51009), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51027), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51014), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51012), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51007), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51011), decodeString(lookupTable[46], lookupTable[46] | 0x2A2, 51023), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51017), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51016) }, { decodeString(lookupTable[46], lookupTable[46] | 0x2D3, 51031), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51013), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51028), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51026), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51025), decodeString(lookupTable[46], lookupTable[46] | 0x2A2, 51024), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51022), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51021), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51020) }, { decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51006), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51008), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51029), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51010), decodeString(lookupTable[46], lookupTable[46] | 0x2D3, 51030), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51018), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51019) } };
    this.symbolKeyTable = new String[][] { { decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51047), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51046), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51045), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51044), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51043), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51042), decodeString(lookupTable[46], lookupTable[46] | 0x314, 51041), decodeString(lookupTable[46], lookupTable[46] | 0x306, 51040), decodeString(lookupTable[46], lookupTable[46] | 0x2F9, 51039), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51048) }, { decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51015), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51009), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51027), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51014), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51012), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51007), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51011), decodeString(lookupTable[46], lookupTable[46] | 0x2A2, 51023), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51017), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51016) }, { decodeString(lookupTable[46], lookupTable[46] | 0x2D3, 51031), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51013), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51028), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51026), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51025), decodeString(lookupTable[46], lookupTable[46] | 0x2A2, 51024), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51022), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51021), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51020) }, { decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51006), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51008), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51029), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51010), decodeString(lookupTable[46], lookupTable[46] | 0x2D3, 51030), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51018), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51019) } };
    this.numberKeyTable = new String[][] { { decodeString(lookupTable[46], lookupTable[46] | 0x33A, 51063), decodeString(lookupTable[46], lookupTable[46] | 0x2EE, 51032), decodeString(lookupTable[46], lookupTable[46] | 0x333, 51061), decodeString(lookupTable[46], lookupTable[46] | 0x333, 51060), decodeString(lookupTable[46], lookupTable[46] | 0x333, 0xC440 | lookupTable[46] | 0x333), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51002), decodeString(lookupTable[46], lookupTable[46] | 0x324, 51058), decodeString(lookupTable[46], lookupTable[46] | 0x324, 0xC44A | lookupTable[46] | 0x324), decodeString(lookupTable[46], lookupTable[46] | 0x324, 51056), decodeString(lookupTable[46], lookupTable[46] | 0x324, 0xC44B | lookupTable[46] | 0x324) }, { decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51051), decodeString(lookupTable[46], lookupTable[46] | 0x2F0, 51035), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51053), decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC511 | lookupTable[46] | 0x20C), decodeString(lookupTable[46], lookupTable[46] | 0x1F5, 50971), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51005), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51003), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51004), decodeString(lookupTable[46], lookupTable[46] | 0x2F9, 51038), decodeString(lookupTable[46], lookupTable[46] | 0x2F0, 51037) }, { decodeString(lookupTable[46], lookupTable[46] | 0x33A, 51062), decodeString(lookupTable[46], lookupTable[46] | 0x324, 51057), decodeString(lookupTable[46], lookupTable[46] | 0x2F0, 51036), decodeString(lookupTable[46], lookupTable[46] | 0x2F0, 51034), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51052), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51050), decodeString(lookupTable[46], lookupTable[46] | 0x31F, 51049), decodeString(lookupTable[46], lookupTable[46] | 0x2EE, 51033), decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC510 | lookupTable[46] | 0x20C) }, { decodeString(lookupTable[46], lookupTable[46] | 0x1F5, 50970), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51000), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51001), decodeString(lookupTable[46], lookupTable[46] | 0x333, 51060), decodeString(lookupTable[46], lookupTable[46] | 0x333, 51061), decodeString(lookupTable[46], lookupTable[46] | 0x2EE, 51032), decodeString(lookupTable[46], lookupTable[46] | 0x33A, 51063) } };
    this.dummyChars = new String[] { decodeString(lookupTable[46], lookupTable[46] | 0x252, 50983), decodeString(lookupTable[46], lookupTable[46] | 0x21F, 50977), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 50995), decodeString(lookupTable[46], lookupTable[46] | 0x252, 50982), decodeString(lookupTable[46], lookupTable[46] | 0x234, 50980), decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC513 | lookupTable[46] | 0x20C), decodeString(lookupTable[46], lookupTable[46] | 0x234, 50979), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50991), decodeString(lookupTable[46], lookupTable[46] | 0x258, 50985), decodeString(lookupTable[46], lookupTable[46] | 0x252, 50984), decodeString(lookupTable[46], lookupTable[46] | 0x2D3, 51031), decodeString(lookupTable[46], lookupTable[46] | 0x26A, 51013), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51028), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51026), decodeString(lookupTable[46], lookupTable[46] | 0x2C3, 51025), decodeString(lookupTable[46], lookupTable[46] | 0x2A2, 51024), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51022), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51021), decodeString(lookupTable[46], lookupTable[46] | 0x293, 51020), decodeString(lookupTable[46], lookupTable[46] | 0x1F5, 50970), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51000), decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC510 | lookupTable[46] | 0x20C), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51005), decodeString(lookupTable[46], lookupTable[46] | 0x25D, 51003), decodeString(lookupTable[46], lookupTable[46] | 0x20C, 0xC511 | lookupTable[46] | 0x20C), decodeString(lookupTable[46], lookupTable[46] | 0x1F5, 50971), decodeString(lookupTable[46], lookupTable[46] | 0x2F0, 51036), decodeString(lookupTable[46], lookupTable[46] | 0x2F0, 51034) };

    NFilterUtils.getInstance(); this.encodedPrefix = NFilterUtils.base64Encode(decodeString(lookupTable[119], 856, 50978).getBytes());
    NFilterUtils.getInstance(); this.encodedSuffix = NFilterUtils.base64Encode(decodeString(lookupTable[81], 804, 51018).getBytes());
    this.maxLength = nFilterViewTO.getMaxLength();
    this.plainNormalMode = nFilterViewTO.isPlainNormalData();
    this.padMode = nFilterViewTO.getFunctionBar();
    this.keyButton = new NFilterButton[36];
    this.shiftNumber = nFilterViewTO.isShiftNumber();

    this.inputBytes = new byte[this.maxLength];
    this.inputStrings = new String[this.maxLength];
  }

}
