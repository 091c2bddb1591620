/*
 * Holds one mutable set of keypad settings in plain fields. The constructor gives each field a
 * default, and each later method either returns a field or overwrites it, except reset(). So a
 * getter returns whatever the last setter stored, or the constructor default if no setter ran. No
 * setter checks or converts its argument. Byte arrays, arrays, the map and the View are kept as
 * the same references the caller passed, so changing such an object afterwards also changes what
 * the matching getter returns. reset() clears only the click listener and leaves every other
 * setting as it was.
 */
package com.melvivio.nfilter.command.view;

import android.view.View;

import com.melvivio.nfilter.NFilter;

import java.util.HashMap;

/**
 * 키패드의 공통 속성을 저장하는 클래스
 */
public class NFilterViewTO {

    /**
     * Starts non-null because the constructor assigns it. A caller that passes null to the setter
     * replaces that default, and the getter then returns null.
     */
    private byte[] serverPublickKey;
    private String serverXMLPublickKey;
    /**
     * The constructor never assigns this byte array, so getFieldName returns null until
     * setFieldName has run.
     */
    private byte[] fieldName;
    private byte[] clickData;
    private String clickStrData;
    /**
     * Neither flag is set in the constructor, so both start false. view and keypadType are also
     * left to Java defaults: view starts null and keypadType starts 0.
     */
    private boolean plainNormalData;
    private boolean plainData;
    private View view;
    private long keypadType;
    private int buttonHeight;
    private int maxLength;
    private int padOption;
    /**
     * The only field that reset() clears. It starts null because the constructor does not assign
     * it.
     */
    private NFilterOnClickListener nFilterOnClickListener;
    private boolean shiftDoubleTap;
    private boolean tooltip;
    private boolean idCardNum;
    private boolean shiftNumber;
    private boolean ASCII;
    private int keyMode;
    /**
     * The constructor sets this to the constant NFilter.FUNCTIONBAR_A. Its value is defined in
     * NFilter, not here.
     */
    private long functionBar;
    private String runMode;
    private boolean honeycombFullscreen;
    private boolean backgroundClickable;
    private boolean viewTopLayoutable;
    private boolean bottomDoneButtonVisible;
    private boolean okCancelChange;
    /**
     * Starts at 0 from the constructor. No setter rejects negative values or caps large ones.
     */
    private int maxKeyPadHeight;
    private int marginHeight;
    private boolean backgroundClickClose;
    /**
     * Starts null, unlike runMode and rootLayoutName, which start as empty strings. Callers
     * reading locale must allow for null until setLocale runs.
     */
    private String locale;
    private boolean customDisplaySize;
    private int customHeight;
    private int customWidth;
    private int masking;
    private String rootLayoutName;
    private int addToolTipYPos;
    private boolean originalKeyPad;
    private String okButtonParam;
    private String cancelButtonParam;
    private String okCancelLayoutParam;
    private String numPadBackground;
    private int numKeyPadButtonHeight;
    private String numPadSrc;
    private boolean noPadding;
    private boolean usingRootLinearLayout;
    private boolean customTopToolbar;
    private int topToolbarHeight;
    private String preButtonLayout;
    private String nextButtonLayout;
    private String doneButtonLayout;
    private int charKeyPadButtonHeight;
    private boolean anyDensity;
    private boolean supportCertKeypad;
    private boolean showPopup;
    private int customKeypadWidthPercent;
    private int customKeypadLeftMargin;
    private int customKeypadRightMargin;
    private int customKeypadBottomMargin;
    /**
     * Starts null. It is stored apart from the left, right and bottom margin fields. Setting those
     * three fields does not change this array, and setting this array does not change them.
     */
    private int[] customKeypadGravityArr;
    private String emptyMessage;
    private boolean fakeBtnPress;

    /**
     * The only float setting. The constructor assigns the int literal 0, which Java widens to
     * 0.0f.
     */
    private float numPadHeight;

    /**
     * bezelSize and bezelColor have no separate setters. Both are written together by
     * setBezelSizeWithColor and both start at 0.
     */
    private int bezelSize;
    private int bezelColor;
    private int keypadBackGroundColor;

    private boolean bottomReplaceButtonVisible;
    private boolean bottomDeleteButtonVisible;

    /**
     * Starts null and is returned unchanged by its getter.
     */
    private String emptyButtonRes;

    private HashMap<Integer, String> foregroundImageSet; // 돋보기 이미지 id Set

    private String backgroundDrawableName; // 배경으로 사용하는 drawable 이름
    /**
     * Both drawable sets start as two-element arrays whose entries are null. Reading index 0 or 1
     * is therefore in range by default, but the entries must still be checked for null.
     */
    private String[] replaceButtonDrawableSet;
    private String[] deleteButtonDrawableSet;

    /**
     * Starts false.
     */
    private boolean noSound;

    /**
     * Sets every default in one place. Fields not named here keep Java's defaults: fieldName,
     * plainNormalData, plainData, view, keypadType and nFilterOnClickListener. Changing a default
     * here changes what every getter returns for an instance whose setter is never called.
     */
    public NFilterViewTO() {
        // Both keys and both click-data fields start non-null. Getters therefore return an object
        // rather than null until a setter replaces it.
        this.serverPublickKey = "".getBytes();
        this.serverXMLPublickKey = "";
        this.clickData = "".getBytes();
        this.clickStrData = "";
        // maxLength 18, masking 1, padOption 1 and buttonHeight 10 are the only numeric defaults
        // above zero set directly as literals. functionBar takes a constant from NFilter instead.
        this.maxLength = 18;
        this.masking = 1;
        this.padOption = 1;
        this.buttonHeight = 10;
        this.maxKeyPadHeight = 0;
        this.marginHeight = 0;
        this.shiftDoubleTap = false;
        // The booleans that start true are tooltip, backgroundClickable, viewTopLayoutable, the
        // three bottom-button visibility flags, anyDensity and showPopup. Every other boolean
        // starts false.
        this.tooltip = true;
        this.idCardNum = false;
        this.shiftNumber = false;
        this.ASCII = false;
        this.keyMode = 0;

        this.functionBar = NFilter.FUNCTIONBAR_A;
        this.runMode = "";
        this.honeycombFullscreen = false;
        this.backgroundClickable = true;
        this.viewTopLayoutable = true;
        this.bottomDoneButtonVisible = true;
        this.bottomReplaceButtonVisible = true;
        this.bottomDeleteButtonVisible = true;
        this.okCancelChange = false;
        this.backgroundClickClose = false;
        // Unlike runMode and rootLayoutName, locale starts null.
        this.locale = null;
        this.customDisplaySize = false;
        this.customHeight = 0;
        this.customWidth = 0;
        this.rootLayoutName = "";
        this.addToolTipYPos = 0;
        this.originalKeyPad = false;
        this.okButtonParam = null;
        this.cancelButtonParam = null;
        this.okCancelLayoutParam = null;
        this.numPadBackground = null;
        this.numKeyPadButtonHeight = 0;
        this.numPadSrc = null;
        this.noPadding = false;
        this.usingRootLinearLayout = false;
        this.customTopToolbar = false;
        this.topToolbarHeight = 0;
        this.preButtonLayout = null;
        this.nextButtonLayout = null;
        this.doneButtonLayout = null;
        this.charKeyPadButtonHeight = 0;
        this.anyDensity = true;
        this.showPopup = true;
        this.supportCertKeypad = false;
        this.customKeypadWidthPercent = 0;
        this.customKeypadLeftMargin = 0;
        this.customKeypadRightMargin = 0;
        this.customKeypadBottomMargin = 0;
        // Starts null rather than as an empty array. The margin fields above it start at 0.
        this.customKeypadGravityArr = null;
        this.emptyMessage=null;
        this.fakeBtnPress=false;

        // The int literal 0 is widened to the float field numPadHeight.
        this.numPadHeight = 0;
        this.bezelSize = 0;
        this.bezelColor = 0;

        this.keypadBackGroundColor = 0;

        this.emptyButtonRes = null;

        this.foregroundImageSet = null;

        this.backgroundDrawableName = null;

        // New arrays are made for each instance, so two instances never share a default set. Each
        // array has two slots, both null at first.
        this.replaceButtonDrawableSet = new String[2];
        this.deleteButtonDrawableSet = new String[2];

        this.noSound = false;
    }


    public boolean isBottomDoneButtonVisible() {
        return bottomDoneButtonVisible;
    }

    public void setBottomDoneButtonVisible(boolean bottomDoneButtonVisible) {
        this.bottomDoneButtonVisible = bottomDoneButtonVisible;
    }

    public boolean isViewTopLayoutable() {
        return viewTopLayoutable;
    }

    public void setViewTopLayoutable(boolean viewTopLayoutable) {
        this.viewTopLayoutable = viewTopLayoutable;
    }

    public boolean isBackgroundClickable() {
        return backgroundClickable;
    }

    public void setBackgroundClickable(boolean backgroundClickable) {
        this.backgroundClickable = backgroundClickable;
    }

    public boolean isASCII() {
        return ASCII;
    }

    /**
     * The field is named ASCII and the parameter aSCII. They differ in case, so the assignment
     * needs no this qualifier.
     */
    public void setASCII(boolean aSCII) {
        ASCII = aSCII;
    }

    public boolean isShiftNumber() {
        return shiftNumber;
    }

    public void setShiftNumber(boolean shiftNumber) {
        this.shiftNumber = shiftNumber;
    }

    public byte[] getServerPublickKey() {
        return serverPublickKey;
    }

    /**
     * Stores the given reference as is. A later change to the caller's array is seen through
     * getServerPublickKey, and null replaces the non-null default.
     */
    public void setServerPublickKey(byte[] serverPublickKey) {
        this.serverPublickKey = serverPublickKey;
    }

    public String getServerXMLPublickKey() {
        return serverXMLPublickKey;
    }

    public void setServerXMLPublickKey(String serverXMLPublickKey) {
        this.serverXMLPublickKey = serverXMLPublickKey;
    }

    public byte[] getFieldName() {
        return fieldName;
    }

    public void setFieldName(byte[] fieldName) {
        this.fieldName = fieldName;
    }

    public byte[] getClickData() {
        return clickData;
    }

    /**
     * Kept by reference like the server key. Null is accepted and replaces the non-null default.
     */
    public void setClickData(byte[] clickData) {
        this.clickData = clickData;
    }

    public boolean isPlainNormalData() {
        return plainNormalData;
    }

    public void setPlainNormalData(boolean plainNormalData) {
        this.plainNormalData = plainNormalData;
    }

    public boolean isPlainData() {
        return plainData;
    }

    public void setPlainData(boolean plainData) {
        this.plainData = plainData;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public long getKeypadType() {
        return keypadType;
    }

    public void setKeypadType(long keypadType) {
        this.keypadType = keypadType;
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    /**
     * No range check. The value 10 from the constructor stays until this runs, and zero or
     * negative heights are stored as given.
     */
    public void setButtonHeight(int buttonHeight) {
        this.buttonHeight = buttonHeight;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Accepts any int. The default of 18 stays until this is called.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getPadOption() {
        return padOption;
    }

    public void setPadOption(int padOption) {
        this.padOption = padOption;
    }

    /**
     * The lowercase n after get is the accessor's actual name. Callers must use it exactly.
     */
    public NFilterOnClickListener getnFilterOnClickListener() {
        return nFilterOnClickListener;
    }

    public void setnFilterOnClickListener(
            NFilterOnClickListener nFilterOnClickListener) {
        // The listener stays in place until this setter runs again or reset() sets it to null.
        this.nFilterOnClickListener = nFilterOnClickListener;
    }

    public boolean isShiftDoubleTap() {
        return shiftDoubleTap;
    }

    /**
     * The parameter isShiftDoubleTap is stored into the field shiftDoubleTap.
     */
    public void setShiftDoubleTap(boolean isShiftDoubleTap) {
        this.shiftDoubleTap = isShiftDoubleTap;
    }

    public boolean isTooltip() {
        return tooltip;
    }

    public void setTooltip(boolean isTooltip) {
        this.tooltip = isTooltip;
    }

    /**
     * Reads the field idCardNum, whose default is false.
     */
    public boolean isIDCardNum() {
        return idCardNum;
    }

    public void setIDCardNum(boolean isIDCardNum) {
        this.idCardNum = isIDCardNum;
    }

    public String getClickStrData() {
        return clickStrData;
    }

    public void setClickStrData(String clickStrData) {
        this.clickStrData = clickStrData;
    }

    public int getKeyMode() {
        return keyMode;
    }

    public void setKeyMode(int keyMode) {
        this.keyMode = keyMode;
    }

    public String getRunMode() {
        return runMode;
    }

    public void setRunMode(String runMode) {
        this.runMode = runMode;
    }

    public long getFunctionBar() {
        return functionBar;
    }

    public void setFunctionBar(long functionBar) {
        this.functionBar = functionBar;
    }

    public boolean isHoneycombFullscreen() {
        return honeycombFullscreen;
    }

    public void setHoneycombFullscreen(boolean honeycombFullscreen) {
        this.honeycombFullscreen = honeycombFullscreen;
    }

    public boolean isOkCancelChange() {
        return okCancelChange;
    }

    public void setOkCancelChange(boolean isOkCancelChange) {
        this.okCancelChange = isOkCancelChange;
    }

    public int getMaxKeyPadHeight() {
        return maxKeyPadHeight;
    }

    public void setMaxKeyPadHeight(int maxKeyPadHeight) {
        this.maxKeyPadHeight = maxKeyPadHeight;
    }

    public int getMarginHeight() {
        return marginHeight;
    }

    public void setMarginHeight(int marginHeight) {
        this.marginHeight = marginHeight;
    }

    public boolean isBackgroundClickClose() {
        return backgroundClickClose;
    }

    public void setBackgroundClickClose(boolean backgroundClickClose) {
        this.backgroundClickClose = backgroundClickClose;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Null is accepted and is also the default.
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    public boolean isCustomDisplaySize() {
        return customDisplaySize;
    }

    public void setCustomDisplaySize(boolean customDisplaySize) {
        this.customDisplaySize = customDisplaySize;
    }

    public int getCustomHeight() {
        return customHeight;
    }

    public void setCustomHeight(int customHeight) {
        this.customHeight = customHeight;
    }

    public int getCustomWidth() {
        return customWidth;
    }

    public void setCustomWidth(int customWidth) {
        this.customWidth = customWidth;
    }

    public int getMasking() {
        return masking;
    }

    public void setMasking(int masking) {
        this.masking = masking;
    }

    public String getRootLayoutName() {
        return rootLayoutName;
    }

    public void setRootLayoutName(String rootLayoutName) {
        this.rootLayoutName = rootLayoutName;
    }

    public int getAddToolTipYPos() {
        return addToolTipYPos;
    }

    public void setAddToolTipYPos(int addToolTipYPos) {
        this.addToolTipYPos = addToolTipYPos;
    }

    public boolean isOriginalKeyPad() {
        return originalKeyPad;
    }

    public void setOriginalKeyPad(boolean originalKeyPad) {
        this.originalKeyPad = originalKeyPad;
    }

    public String getOkButtonParam() {
        return okButtonParam;
    }

    public void setOkButtonParam(String okButtonParam) {
        this.okButtonParam = okButtonParam;
    }

    public String getCancelButtonParam() {
        return cancelButtonParam;
    }

    public void setCancelButtonParam(String cancelButtonParam) {
        this.cancelButtonParam = cancelButtonParam;
    }

    public String getOkCancelLayoutParam() {
        return okCancelLayoutParam;
    }

    public void setOkCancelLayoutParam(String okCancelLayoutParam) {
        this.okCancelLayoutParam = okCancelLayoutParam;
    }

    public String getNumPadBackground() {
        return numPadBackground;
    }

    public void setNumPadBackground(String numPadBackground) {
        this.numPadBackground = numPadBackground;
    }

    public int getNumKeyPadButtonHeight() {
        return numKeyPadButtonHeight;
    }

    public void setNumKeyPadButtonHeight(int numKeyPadButtonHeight) {
        this.numKeyPadButtonHeight = numKeyPadButtonHeight;
    }

    public String getNumPadSrc() {
        return numPadSrc;
    }

    /**
     * The parameter srcSelectorName is stored into numPadSrc. The default is null.
     */
    public void setNumPadSrc(String srcSelectorName) {
        this.numPadSrc = srcSelectorName;
    }

    public boolean isNoPadding() {
        return noPadding;
    }

    public void setNoPadding(boolean noPadding) {
        this.noPadding = noPadding;
    }

    public boolean isUsingRootLinearLayout() {
        return usingRootLinearLayout;
    }

    public void setUsingRootLinearLayout(boolean usingRootLinearLayout) {
        this.usingRootLinearLayout = usingRootLinearLayout;
    }

    public boolean isCustomTopToolbar() {
        return customTopToolbar;
    }

    public void setCustomTopToolbar(boolean customTopToolbar) {
        this.customTopToolbar = customTopToolbar;
    }

    public int getTopToolbarHeight() {
        return topToolbarHeight;
    }

    public void setTopToolbarHeight(int topToolbarHeight) {
        this.topToolbarHeight = topToolbarHeight;
    }

    public String getPreButtonLayout() {
        return preButtonLayout;
    }

    public void setPreButtonLayout(String preButtonLayout) {
        this.preButtonLayout = preButtonLayout;
    }

    public String getNextButtonLayout() {
        return nextButtonLayout;
    }

    public void setNextButtonLayout(String nextButtonLayout) {
        this.nextButtonLayout = nextButtonLayout;
    }

    public String getDoneButtonLayout() {
        return doneButtonLayout;
    }

    public void setDoneButtonLayout(String doneButtonLayout) {
        this.doneButtonLayout = doneButtonLayout;
    }

    /**
     * 
     * @param anyDensity density 체크 유무
     */
    public void setAnyDensity(boolean anyDensity) {
        // The constructor sets this to true, so density checking stays on unless this is called
        // with false.
        this.anyDensity = anyDensity;
    }

    /**
     * 
     * @return boolean density 체크 유무
     */
    public boolean isAnyDensity() {
        return anyDensity;
    }

    /**
     * 
     * @param showPopup 미리보기 창 출력 비출력
     */
    public void setShowPopup(boolean showPopup) {
        // Defaults to true from the constructor.
        this.showPopup = showPopup;
    }

    /**
     * 
     * @return boolean 미리보기 출력 비출력
     */
    public boolean isShowPopup() {
        return showPopup;
    }

    /**
     * 
     * @return int 문자키패드 버튼 높이
     */
    public int getCharKeyPadButtonHeight() {
        return charKeyPadButtonHeight;
    }

    /**
     * 
     * @param charKeyPadButtonHeight 문자키패드의 버튼 높이 조절
     */
    public void setCharKeyPadButtonHeight(int charKeyPadButtonHeight) {
        // Starts at 0. It is separate from numKeyPadButtonHeight and from the general
        // buttonHeight, whose default is 10.
        this.charKeyPadButtonHeight = charKeyPadButtonHeight;
    }

    /**
     * 
     * @param supportCertKeypad 전자서명 대응 키패드 사용 유무
     */
    public void setSupportCertKeypad(boolean supportCertKeypad) {
        this.supportCertKeypad = supportCertKeypad;
    }

    /**
     * 
     * @return boolean 전자서명 대응 키패드 사용 유무 확인
     */
    public boolean isSupportCertKeypad() {
        return supportCertKeypad;
    }

    /**
     * 
     * @return int 키패드 너비 조절 퍼센트
     */
    public int getCustomKeypadWidthPercent() {
        return customKeypadWidthPercent;
    }

    /**
     * 
     * @param customKeypadWidthPercent 키패드 너비 조절 퍼센트
     */
    public void setCustomKeypadWidthPercent(int customKeypadWidthPercent) {
        // Starts at 0. The value is stored without any check that it lies between 0 and 100.
        this.customKeypadWidthPercent = customKeypadWidthPercent;
    }

    /**
     * 
     * @return int 키패드의 왼쪽 마진 값
     */
    public int getCustomKeypadLeftMargin() {
        return customKeypadLeftMargin;
    }

    /**
     * 
     * @param customKeypadLeftMargin 키패드의 왼쪽 마진
     */
    public void setCustomKeypadLeftMargin(int customKeypadLeftMargin) {
        this.customKeypadLeftMargin = customKeypadLeftMargin;
    }

    /**
     * 
     * @return int 키패드의 오른쪽 마진 값
     */
    public int getCustomKeypadRightMargin() {
        return customKeypadRightMargin;
    }

    /**
     * 
     * @param customKeypadRightMargin 키패드의 오른쪽 마진
     */
    public void setCustomKeypadRightMargin(int customKeypadRightMargin) {
        this.customKeypadRightMargin = customKeypadRightMargin;
    }

    /**
     * 
     * @return int 키패드의 아래쪽 마진 값
     */
    public int getCustomKeypadBottomMargin() {
        return customKeypadBottomMargin;
    }

    /**
     * 
     * @param customKeypadBottomMargin 키패드의 아래쪽 마진
     */
    public void setCustomKeypadBottomMargin(int customKeypadBottomMargin) {
        this.customKeypadBottomMargin = customKeypadBottomMargin;
    }

    /**
     * 
     * @return int[] 키패드의 왼쪽, 오른쪽, 아래쪽 마진을 조합한 배열
     */
    public int[] getCustomKeypadGravityArr() {
        // Returns the stored array itself, or null if no setter has run.
        return customKeypadGravityArr;
    }

    /**
     * 
     * @param customKeypadGravityArr 키패드의 왼쪽, 오른쪽, 아래쪽 마진을 조합한 배열
     */
    public void setCustomKeypadGravityArr(int[] customKeypadGravityArr) {
        // Stores the caller's array. Its length is not checked against the three margin fields it
        // is said to combine.
        this.customKeypadGravityArr = customKeypadGravityArr;
    }

    /**
     * 
     * @return String 입력필드가 없는경우 메시지 출력
     */
    public String getEmptyMessage() {
        return emptyMessage;
    }

    /**
     * 
     * @param emptyMessage 입력필드가 없는 경우 사용하는 메시지
     */
    public void setEmptyMessage(String emptyMessage) {
        // Starts null and may be set back to null.
        this.emptyMessage = emptyMessage;
    }

    /**
     * 
     * @return boolean 버튼 누름 효과 사용 비사용
     */
    public boolean isFakeBtnPress() {
        return fakeBtnPress;
    }

    /**
     * 
     * @param fakeBtnPress 버튼 누름 효과 사용 비사용
     */
    public void setFakeBtnPress(boolean fakeBtnPress) {
        // Defaults to false.
        this.fakeBtnPress = fakeBtnPress;
    }

    /**
     * NumPad의 높이 값을 결정한다.
     * 
     * @param mNumPadHeight 숫자패드 높이
     */
    public void setNumPadHeight(float mNumPadHeight) {
        // Stored as given, with no check for zero, negative or NaN.
        this.numPadHeight = mNumPadHeight;
    }

    /**
     * 
     * @return float NumPad 높이 값 반환
     */
    public float getNumPadHeight() {
        return numPadHeight;
    }

    /**
     * 
     * @param bezelPXSize 테두리 두께, dp를 convert한 pixel 사이즈
     * @param bezelColor 테두리 색 값
     */
    public void setBezelSizeWithColor(int bezelPXSize, int bezelColor) {
        // Both fields are assigned in one call. A caller that wants only a new color must pass the
        // current size, for example setBezelSizeWithColor(getBezelSize(), newColor).
        this.bezelSize = bezelPXSize;
        this.bezelColor = bezelColor;
    }

    /**
     * 
     * @return int 테두리 두께 값 반환
     */
    public int getBezelSize() {
        // Returns 0 until setBezelSizeWithColor runs. The Javadoc on that setter says this is a
        // pixel size.
        return bezelSize;
    }

    /**
     * 
     * @return int 테두리 색 값 반환
     */
    public int getBezelColor() {
        // Returns 0 until setBezelSizeWithColor runs.
        return bezelColor;
    }

    /**
     * 
     * @return int 키패드 백그라운드 색 값 반환
     */
    public int getKeypadBackGroundColor() {
        // Returns 0 until the setter runs.
        return keypadBackGroundColor;
    }

    /**
     * 
     * @param backgroundColor 키패드 백그라운드 색 설정
     */
    public void setKeypadBackGroundColor(int backgroundColor) {
        this.keypadBackGroundColor = backgroundColor;
    }

    /**
     * 
     * @return boolean 하단 삭제 버튼 표시 유무
     */
    public boolean isBottomDeleteButtonVisible() {
        // Defaults to true.
        return bottomDeleteButtonVisible;
    }

    /**
     * 
     * @param bottomDeleteButtonVisible 하단 삭제 버튼 표시 유무
     */
    public void setBottomDeleteButtonVisible(boolean bottomDeleteButtonVisible) {
        this.bottomDeleteButtonVisible = bottomDeleteButtonVisible;
    }

    public boolean isBottomReplaceButtonVisible() {
        // Defaults to true, like the delete and done button flags.
        return bottomReplaceButtonVisible;
    }

    public void setBottomReplaceButtonVisible(boolean bottomReplaceButtonVisible) {
        this.bottomReplaceButtonVisible = bottomReplaceButtonVisible;
    }


    /**
     * @return the emptyButtonRes
     */
    public String getEmptyButtonRes() {
        // Returns null until the setter runs.
        return emptyButtonRes;
    }

    /**
     * @param emptyButtonRes the emptyButtonRes to set
     */
    public void setEmptyButtonRes(String emptyButtonRes) {
        this.emptyButtonRes = emptyButtonRes;
    }

    /**
     * @return HashMap<Integer, String> foregroundImageSet 돋보기 이미지 set
     */
    public HashMap<Integer, String> getForegroundImageSet() {
        // Returns the map given to the setter, not a copy, or null by default. Changes made
        // through the returned map reach this object.
        return foregroundImageSet;
    }

    /**
     * @param foregroundImageSet 돋보기 이미지 set
     */
    public void setForegroundImageSet(HashMap<Integer, String> foregroundImageSet) {
        // Keeps the caller's map by reference. Null is accepted and is also the default.
        this.foregroundImageSet = foregroundImageSet;
    }

    /**
     * @return String backgroundDrawableName Background로 사용하는 drawable 이름
     */
    public String getBackgroundDrawableName() {
        // Starts null.
        return backgroundDrawableName;
    }

    /**
     * @param backgroundDrawableName Background로 사용하는 drawable 이름
     */
    public void setBackgroundDrawableName(String backgroundDrawableName) {
        this.backgroundDrawableName = backgroundDrawableName;
    }


    /**
     * @return String[] replaceButtonDrawableSet 변환버튼 (가,A)에 사용되는 이미지 set
     */
    public String[] getReplaceButtonDrawableSet() {
        // Returns the current array itself. By default it has two null entries.
        return replaceButtonDrawableSet;
    }

    /**
     * @param mReplaceButtonDrawableSet 변환버튼 (가,A)에 사용되는 이미지 set
     */
    public void setReplaceButtonDrawableSet(String[] mReplaceButtonDrawableSet) {
        // Replaces the default two-element array with the given one. An array of another length,
        // or null, is stored as given.
        this.replaceButtonDrawableSet = mReplaceButtonDrawableSet;
    }

    public String[] getDeleteButtonDrawableSet() {
        // Returns the current array itself. By default it has two null entries.
        return deleteButtonDrawableSet;
    }

    public void setDeleteButtonDrawableSet(String[] mDeleteButtonDrawableSet) {
        // Like the replace-button setter, this keeps the caller's array and does not check its
        // length.
        this.deleteButtonDrawableSet = mDeleteButtonDrawableSet;
    }

    /**
     * @return boolean noSound 운영체제 기본 음소거 유무
     */
    public boolean isNoSound() {
        // Starts false.
        return noSound;
    }

    /**
     * @param noSound 운영체제 기본 음소거 유무
     */
    public void setNoSound(boolean noSound) {
        this.noSound = noSound;
    }


    /**
     * reset nFilterOnClickListener
     */
    public void reset() {
        // Clears only the listener. Settings, keys, click data and the View reference stay in
        // place, so a reused instance keeps all its earlier values.
        nFilterOnClickListener = null;
    }
}
