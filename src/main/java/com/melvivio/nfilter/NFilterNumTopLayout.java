/*
 * Builds and adjusts the top area of a numeric keypad screen: a description text, one or more
 * input EditTexts, a logo strip and OK/Cancel image buttons, all found by name through
 * Resources.getIdentifier against the given package. Callers set the protected configuration
 * fields, then call init() to bind the views and apply colors, texts, logos and input behavior.
 * Afterwards one of the orientation methods (normal, small, xlarge full screen or half screen)
 * resizes margins and heights for the current screen. Resource and view names come from
 * decodeString, which rebuilds strings from the static encodedShorts table. The orientation
 * helpers share okButtonParam, cancelButtonParam and editTextParam as separator-joined size
 * strings, and can fill empty ones with defaults.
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

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.lang.reflect.Method;

/**
 * Holds view references filled once by init() and configuration fields set by callers before
 * init(). Every orientation method dereferences views that only init() assigns, so init() must run
 * first.
 */
public class NFilterNumTopLayout {
	
	/**
	 * Cast from the Context given to the constructor. Every view lookup, resource lookup and
	 * system service call goes through this Activity, so a non-Activity Context fails at
	 * construction with a ClassCastException.
	 */
	private Activity activity = null;
	
	/**
	 * Package passed to every getIdentifier call, so all layout, id and drawable names resolve
	 * against this package's resources.
	 */
	private String packageName = "";
	
	/**
	 * Default input field. init() leaves it visible only when no custom EditText layout is used,
	 * yet the orientation methods still resize it in every mode.
	 */
	protected EditText _editText;
	
	// 신분증용 EditText
	protected EditText _editText2 = null;
	
	/**
	 * Both buttons are found in init() and are resized by setOkButtonMargins and
	 * setCancelButtonMargins in each orientation method.
	 */
	protected ImageButton _ok_btn = null;
	protected ImageButton _cancel_btn = null;
	protected TextView _tv_desc = null;
	
	// 첫문장 Color 설정을 위한 변수
	protected String descColor = null;
	
	// 첫문장 Size 설정을 위한 변수
	protected int descSize = 0;
	
	// 첫문장 Size Type 설정을 위한 변수
	protected int descType = 0;
	
	/**
	 * Found only when descSecond is non-empty, otherwise it stays null, which is why every
	 * orientation method null-checks it before use.
	 */
	protected TextView _tv_desc_second = null;
	
	// 두번째 문장 설정을 위한 변수
	protected String descSecond = null;
	
	// 두번째 문장 Color 설정을 위한 변수
	protected String descSecondColor = null;
	
	// 두번째 문장 Size 설정을 위한 변수
	protected int descSecondSize = 0;
	
	protected TextView _tv_descSecond = null;
	
	// 타이틀 설정을 위한 변수 
	protected String title = null;
	
	// 전체 레이아웃
	private RelativeLayout rootLayout = null;
	
	// 키패드 레이아웃
	private LinearLayout keypadLayout = null;
	
	// 텍스트 레이아웃
	private LinearLayout contentLayout = null;
	
	// 두번째 문장 레이아웃
	private LinearLayout secondDescLayout = null;
	
	// 메인 레이아웃
	private LinearLayout mainLayout = null;
	
	// 로고 레이아웃
	private LinearLayout logoLayout = null;
	
	// 버튼 레이아웃
	private LinearLayout buttonLayout = null;
	
	// 신분증 유무 여부
	protected boolean isIDCardNum = false;
	
	// 신분증 모드 ImageView
	private ImageView idCardImage = null;
	
	// 전체 레어아웃 변경 여부
	protected boolean isCustomDisplay = false;
	
	// 변경할 background 색상
	protected String bgColor = null;
	
	// 사용자가 정의한 로고 및 로고 위치
	protected String customLogoInfo = null;
	
	// 타이틀 레이아웃 변경 여부
	protected boolean isCustomLogoLayout = false;
	
	// 확인/취소 버튼 변경 여부
	protected boolean isOkCancelChange = false;
	
	// 레이아운트 사용자 설정 및 로고변경을 dynamic 적용
	protected boolean isDynamicCustomLogoLayout = false;
	
	// 로고변경을 Bitmap을 이용하기 위한 변수
	protected Bitmap nfLogo = null;
	
	// 사용자 정의 EditText
	protected EditText[] customEditText = null;
	
	// 사용자 정의 EditTextView 사이즈
	protected int editViewSize = 0;
	
	// 사용자 정의 EditText 높이
	protected int editViewHeight = 0;
	
	// 사용자 정의 EditText 정렬
	protected int gravity = Gravity.LEFT;
	
	// 사용자 정의 EditView LayoutName
	protected String customEditViewLayoutName = "";
	
	// 사용자 초기 설정값(사용자 정의 레이아웃 몇개)
	protected int customEditViewLayoutCount = 0;
	
	// 사용자 정의 시리얼 번호 EditView LayoutName
	protected String serialNumberEditViewLayoutName = "";
	
	// 사용자 초기 시리얼 설정값(사용자 정의 레이아웃 몇개)
	protected int serialNumberEditViewLayoutCount = 0;
	
	// 사용자 입력 자리수
	protected int[] serialNumberEditViewLayoutInput = null;
	
	// EditText에 포커스 유무
	protected boolean focusable = false;
	
	// 레이아웃 패턴
	private String layoutTag = "";

	/**
	 * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
	 * that builds this object; the keyboard-hiding Runnables are posted to that queue.
	 */
	private Handler handler = new Handler();
	
	// 확인, 취소 버튼 크기 설정값
	protected String okButtonParam = null;
	/**
	 * Like okButtonParam, a separator-joined string whose first part is a width and whose second
	 * is a height, both in dp; an empty part leaves that dimension unchanged.
	 */
	protected String cancelButtonParam = null;
	
	// edittext param
	protected String editTextParam = null;
	
	/**
	 * Read from the default display in the constructor; the xlarge methods compare it with 160
	 * (DisplayMetrics.DENSITY_MEDIUM) to choose margins and button sizes.
	 */
	protected int densityDpi = 0;
	
	// 사용자 정의 키패드 너비
	protected int customKeypadWidth = 0;
	
	// 사용자 정의 키패드 왼쪽 마진 값
	protected int customKeypadLeftMargin = 0;
		
	// 사용자 정의 키패드 오른쪽 마진 값
	protected int customKeypadRightMargin = 0;
    
    // 사용자 정의 키패드 정렬
    protected int customKeypadGravity = Gravity.CENTER_HORIZONTAL;
    
	// 태블릿 사이즈 체크 변수
	private boolean isXlargeScreen = false;
	
	// EditText가 키패드의 왼쪽 및 오른쪽에 위치했을때 설정할 변수 
	protected boolean leftField = false;
	/**
	 * Checked only by the two xlarge full screen methods, leftField before rightField, so if both
	 * are true the left-side margins win in landscape.
	 */
	protected boolean rightField = false;

	/**
	 * 
	 * @param act 액티비티 인스턴스
	 * @param packageName 현제 App 패키지명
	 */
	public NFilterNumTopLayout(Context act, String packageName) {
		// Stores the Activity and package first, because the display metrics and screen-size
		// checks below depend on them.
		this.activity = (Activity)act;
		this.packageName = packageName;
		
        // PixelDensity check
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) act).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        // The cached density affects only the later xlarge layout choices; it is not refreshed if
        // the configuration changes.
        densityDpi = metrics.densityDpi;
        // True only when the screenLayout size bits equal SCREENLAYOUT_SIZE_XLARGE; a large but
        // not xlarge screen gives false, which turns off the custom keypad width in init().
        isXlargeScreen = ((act.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	}
	
	/**
	 * init() : Activity 통합 초기화 함수 (Layout 및 View의 ID 초기화)
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void init() {
		// Every decodeString key that ORs in decryptKey depends on that static field, so changing
		// decryptKey changes all those decoded names at once.
		NFilterLOG.i(decodeString(112, 18, 54791), decodeString(71, 3, decryptKey | 0xd544));
		
		// 기본적으로 한번만 호출되도록 설정
		if (secondDescLayout == null) {
			// 1. 전체 Layout 초기화
			rootLayout = (RelativeLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(41, 12, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName));
			
			// A non-empty bgColor removes the top margin of a wrapper layout and paints the root;
			// Color.parseColor throws IllegalArgumentException for an unknown color string, and
			// that is not caught here.
			if(bgColor != null && !bgColor.equals("")) {
				LinearLayout marginLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(355, 13, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName));
				
				// The cast requires the wrapper's parent to be a LinearLayout, otherwise a
				// ClassCastException is thrown.
				LinearLayout.LayoutParams marginLayoutParams = (LinearLayout.LayoutParams) marginLayout.getLayoutParams();
				marginLayoutParams.topMargin = 0;
				marginLayout.setLayoutParams(marginLayoutParams);
				
				rootLayout.setBackgroundColor(Color.parseColor(bgColor));
			}
			
			// 사용자 정의 키패드 너비 설정 및 마진 추가
			if(customKeypadWidth > 0 && isXlargeScreen) {
				// Width and margins are in pixels as given. Replacing the root's params with
				// FrameLayout params requires the root's parent to be a FrameLayout.
				FrameLayout.LayoutParams customKeypadLayoutParams = new FrameLayout.LayoutParams(customKeypadWidth, ViewGroup.LayoutParams.MATCH_PARENT);
				customKeypadLayoutParams.gravity = customKeypadGravity;
				customKeypadLayoutParams.leftMargin = customKeypadLeftMargin;
				customKeypadLayoutParams.rightMargin = customKeypadRightMargin;
				rootLayout.setLayoutParams(customKeypadLayoutParams);
			}
			
			contentLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(722, 14, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName));
			
			// The tag of the content layout picks a layout pattern; smallOrientationPortait and
			// smallOrientationLandscape compare layoutTag with a decoded tag before applying their
			// extra margins.
			layoutTag = StringMisc.fixNull((String)contentLayout.getTag());
			
			NFilterLOG.i(decodeString(887, 23, 54791), decodeString(658, 16, decryptKey | 0xd541) + layoutTag);
			
			// 2. 키패드 Layout 초기화
			int keypadLayoutResId = activity.getResources().getIdentifier(decodeString(18, 23, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName);
			// Kept in a field because xlargeHalfScreenOrientation later reads its measured height
			// to place it at the bottom.
			keypadLayout = (LinearLayout) activity.findViewById(keypadLayoutResId);
			
			// 3. 보조 문구 Layout 초기화
			secondDescLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(815, 16, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName));
			
			// 4. 메인 Layout 초기화
			mainLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(403, 21, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName));

			// 버튼 Layout 초기화
			buttonLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(794, 21, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName));
			
			// 5. 설명 TextView 초기화
			_tv_desc = (TextView) activity.findViewById(activity.getResources().getIdentifier(decodeString(-1, 10, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName));
			
			// An empty or null descColor keeps the text color from the layout XML.
			if(descColor != null && !descColor.equals("")) {
				_tv_desc.setTextColor(Color.parseColor(descColor));
			}
			
			// descType is used as the TypedValue unit for descSize, so descSize 20 with descType
			// COMPLEX_UNIT_DIP means 20 dp; a zero size keeps the XML size.
			if(descSize != 0) {
				NFilterLOG.i(decodeString(213, 25, 54791), decodeString(383, 12, 54769) + descSize);
				
				_tv_desc.setTextSize(descType, descSize);
			}
			
			// The second description is looked up, filled, centered and shown only here; with an
			// empty descSecond the view keeps its XML visibility and _tv_desc_second stays null.
			if(descSecond != null && !descSecond.equals("")) {
				_tv_desc_second = (TextView) activity.findViewById(activity.getResources().getIdentifier(decodeString(182, 17, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName));
				_tv_desc_second.setText(descSecond);
				_tv_desc_second.setGravity(Gravity.CENTER);
				_tv_desc_second.setVisibility(View.VISIBLE);
				
				// 사용자가 정의한 두번째 문장 Color 적용
				if(descSecondColor != null && !descSecondColor.equals("")) {
					_tv_desc_second.setTextColor(Color.parseColor(descSecondColor));
				}

				if (descSecondSize != 0) {
					// Unlike descSize, the second description size is always taken in raw pixels.
					_tv_desc_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSecondSize);
				}
			}
			
			// 6. EditText 초기화
			int editTextNameOffset = decryptKey | 0x46;
			// Both the offset and the length of the decoded id name come from decryptKey, the
			// length being the low five bits of the offset.
			_editText = (EditText) activity.findViewById(activity.getResources().getIdentifier(decodeString(editTextNameOffset, editTextNameOffset & 0x1f, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName));

			NFilterLOG.i(decodeString(112, 18, 54791), decodeString(518, 28, 54770) + customEditViewLayoutName);
			
			NFilterLOG.i(decodeString(112, 18, 54791), decodeString(910, 29, 54770) + customEditViewLayoutCount);
			
			// 사용자 정의 레이아웃 설정(자리수 설정 없을시)
			LinearLayout userLayout = null;
			
			// Any exception during the lookup is swallowed and userLayout stays null, which sends
			// init() to the default EditText branch below.
			try {
				userLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(130, 21, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName));
			} catch (Exception e) {
			}
			
			// First of three input modes: a named custom layout of EditTexts replaces the single
			// default field. It takes priority over the serial-number layout when both names are
			// set.
			if (userLayout != null && customEditViewLayoutName != null && !customEditViewLayoutName.equals("")) {
				NFilterLOG.i(decodeString(112, 18, 54791), decodeString(266, 33, 54770));
				_editText.setVisibility(View.GONE);
				userLayout.setVisibility(View.VISIBLE);
				((LinearLayout) activity.findViewById(activity.getResources().getIdentifier(customEditViewLayoutName, decodeString(70, 1, decryptKey | 0xd544), packageName))).setVisibility(View.VISIBLE);
				// Ids are formed from the layout name, a decoded suffix and the index 0 to
				// count-1; with a count of 3, three EditTexts are looked up with indexes 0, 1 and
				// 2.
				customEditText = new EditText[customEditViewLayoutCount];
				
				for(int i=0;i < customEditViewLayoutCount;i++) {
					int resId = activity.getResources().getIdentifier(customEditViewLayoutName + decodeString(305, 0, 54774) + i, decodeString(70, 1, decryptKey | 0xd544), packageName);
					customEditText[i] = (EditText) activity.findViewById(resId);
				}
			}
			
			// 사용자 정의 레이아웃 설정(자리수 설정 있을시)
			else if (userLayout != null && serialNumberEditViewLayoutName != null && !serialNumberEditViewLayoutName.equals("")) {
				NFilterLOG.i(decodeString(112, 18, 54791), decodeString(831, 34, 54754) + serialNumberEditViewLayoutName);
				_editText.setVisibility(View.GONE);
				userLayout.setVisibility(View.VISIBLE);
				((LinearLayout) activity.findViewById(activity.getResources().getIdentifier(serialNumberEditViewLayoutName, decodeString(70, 1, decryptKey | 0xd544), packageName))).setVisibility(View.VISIBLE);
				// serialNumberEditViewLayoutInput must hold at least
				// serialNumberEditViewLayoutCount entries, or the loop throws
				// ArrayIndexOutOfBoundsException.
				customEditText = new EditText[serialNumberEditViewLayoutCount];
				
				for(int i=0;i < serialNumberEditViewLayoutCount;i++) {
					NFilterLOG.i(decodeString(112, 18, 54791), decodeString(831, 34, 54754) + serialNumberEditViewLayoutName + decodeString(305, 0, 54774) + (serialNumberEditViewLayoutInput[i]-1));
					
					// Each entry is a 1-based position turned into a 0-based id suffix, so an
					// entry of 4 looks up the EditText whose name ends in 3.
					int resId = activity.getResources().getIdentifier(serialNumberEditViewLayoutName + decodeString(305, 0, 54774) + (serialNumberEditViewLayoutInput[i]-1), decodeString(70, 1, decryptKey | 0xd544), packageName);
					customEditText[i] = (EditText) activity.findViewById(resId);
					// Each serial field gets a drawable background found by a decoded name in the
					// drawable resource type.
					customEditText[i].setBackgroundResource(activity.getResources().getIdentifier(decodeString(626, 14, 54759), decodeString(74, 7, 54769), packageName));
				}
			}
			
			// 기존 EditText 이벤트 설정
			else {
				// Third mode: the default EditText, with the custom container hidden if it exists.
				NFilterLOG.i(decodeString(112, 18, 54791), decodeString(decryptKey | 0x100, 35, 54770));
				
				if (userLayout != null) {
					userLayout.setVisibility(View.GONE);
				}
				
				// EditText 표시
				_editText.setVisibility(View.VISIBLE);
				
				// When not focusable the field cannot take focus and TYPE_NULL means no soft
				// keyboard opens for it, so input can come only from the keypad.
				if(!focusable) {
					NFilterLOG.i(decodeString(112, 18, 54791), decodeString(decryptKey | 0x303, 16, decryptKey | 0xd547) + focusable);
					
					_editText.setFocusable(false);
					_editText.setInputType(InputType.TYPE_NULL);
				}
				else {
					NFilterLOG.i(decodeString(112, 18, 54791), decodeString(497, 15, 54767) + focusable);
					
					// When focusable the field can hold focus and a cursor, but it is not
					// clickable, and the Runnables below hide any soft keyboard that opens.
					_editText.setFocusable(true);
					_editText.setClickable(false);
					
					// postAtFrontOfQueue runs this before other queued messages on the Handler's
					// thread, hiding a soft keyboard that the first focus may have raised.
					handler.postAtFrontOfQueue(new Runnable() {
						private final byte[] encodedName = {2, -35, -11, 113, -8, -5, -8, -2, 18, -17, 5, -18, 9, -10, 8};
						private int seed = 61;
						
						@Override
						public void run() {
							// 시스템 서비스 이름 복호화 후 소프트 키보드 숨김
							byte[] table = encodedName;
							// The service name is built one byte at a time: the first byte is 105,
							// and each next byte subtracts table entry 4, 5 and so on up to 14,
							// plus 3, from the previous byte. Entries 0 to 3 are never read.
							int value = 105;
							byte[] name = new byte[12];
							int pos;
							int index;
							if (table == null) {
								pos = 0;
								index = 3;
								value = -3 + 11 - 3;
							} else {
								pos = 0;
								index = 3;
							}
							while (true) {
								name[pos] = (byte) value;
								if (pos == 11) {
									// The String(byte[], int) constructor with hibyte 0 maps each
									// byte to a char 0 to 255. The result of getSystemService is
									// cast to InputMethodManager and used without a null check.
									InputMethodManager imm = (InputMethodManager) activity.getSystemService(new String(name, 0).intern());
									// HIDE_NOT_ALWAYS hides the keyboard unless it was forced open
									// by the user.
									imm.hideSoftInputFromWindow(_editText.getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
									return;
								}
								pos++;
								index++;
								value = -table[index] + value - 3;
							}
						}
					});
					
					// Each touch queues another hide, because tapping a focusable EditText can
					// open the soft keyboard again.
					_editText.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(final View v, MotionEvent event) {
							handler.postAtFrontOfQueue(new Runnable() {
								// Entries 4 to 14 are the negation of the first Runnable's table
								// and are added instead of subtracted, so this builds the same
								// twelve bytes.
								private final byte[] encodedName = {17, -50, -18, -52, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};
								private int seed = 140;
								
								@Override
								public void run() {
									// 시스템 서비스 이름 복호화 후 소프트 키보드 숨김
									int value = 105;
									byte[] table = encodedName;
									byte[] name = new byte[12];
									int pos;
									int index;
									if (table == null) {
										pos = 0;
										index = 3;
										value = 3 + 12 - 3;
									} else {
										pos = 0;
										index = 3;
									}
									while (true) {
										// Here the loop stops when next reaches 12, which also
										// gives a 12-byte name at positions 0 to 11.
										int next = pos + 1;
										name[pos] = (byte) value;
										if (next == 12) {
											InputMethodManager imm = (InputMethodManager) activity.getSystemService(new String(name, 0).intern());
											imm.hideSoftInputFromWindow(v.getWindowToken(),
													InputMethodManager.HIDE_NOT_ALWAYS);
											return;
										}
										index++;
										byte delta = table[index];
										pos = next;
										value = value + delta - 3;
									}
								}
							});
							
							// Returning false leaves the event unconsumed, so the EditText still
							// handles the touch, for example to place the cursor.
							return false;
						}
					});
					
					try {
						// The class name and the method name searched for below are both decoded;
						// a ClassNotFoundException skips this whole block with no callback
						// installed.
						Class<?> clipboardCls = Class.forName(decodeString(475, 22, 54772));
						
				         Method[] methods = clipboardCls.getMethods();
				         
				         Method targetMethod = null;
				         
				         for (Method method : methods) {
				        	 String methodName = method.getName();
				        	 // If several public methods share the decoded name, the last one
				        	 // found is kept, though only whether one was found matters below.
				        	 int methodNameOffset = decryptKey | 0x207;
				        	 
				             if (methodName.equals(decodeString(methodNameOffset, methodNameOffset & 0x73, 54754))) {
				            	NFilterLOG.i(decodeString(737, 33, 54791), decodeString(577, 6, 54770));
				            	
				                targetMethod = method;
				             }
				         }
				         
				         if (targetMethod != null) {
				        	NFilterLOG.i(decodeString(887, 23, 54791), decodeString(305, encodedShorts[2] + 1, 54754));
				                
				        	// onCreateActionMode returns false, which stops the selection action
				        	// mode from starting, so the cut, copy and paste menu does not appear
				        	// on this field.
				        	_editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
								@Override
								public boolean onPrepareActionMode(ActionMode arg0, Menu arg1) {
									return false;
								}
								
								@Override
								public void onDestroyActionMode(ActionMode arg0) {
									
								}
								@Override
								public boolean onCreateActionMode(ActionMode arg0, Menu arg1) {
									return false;
								}
								
								@Override
								public boolean onActionItemClicked(ActionMode arg0, MenuItem arg1) {
									return false;
								}
							});
				         } else {
				        	Log.w(decodeString(887, 23, 54791), decodeString(305, encodedShorts[2] + 1, 54754));
				         }
					} catch (ClassNotFoundException e) {
	
					}
				}
				
				// Gravity.LEFT is the default, so only a changed gravity is applied; the XML
				// gravity is otherwise left alone.
				if (gravity != Gravity.LEFT) {
					_editText.setGravity(gravity);
				}
				
				if (editViewSize != 0) {
					// setTextSize(float) takes the size in scaled pixels (sp); zero keeps the XML
					// size.
					_editText.setTextSize(editViewSize);
				}
			}
			
			// 7. Logo Layout 초기화
			logoLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(151, 10, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName));
			
			// Stays null unless customLogoInfo is set, and the OK and Cancel steps below check it
			// before reading image names from it.
			String[] info = null;
			
			// 7-2. 사용자 정의 Logo 적용
			if(customLogoInfo != null && !customLogoInfo.equals("")) {
				NFilterLOG.i(decodeString(112, 18, 54791), decodeString(583, 16, 54770) + customLogoInfo);
				
				// customLogoInfo is split on a decoded separator: part 0 is a drawable name, then
				// a margin, a color, and the OK and Cancel image names. With more than one part,
				// parts 1 to 4 are all read, so such a string needs five parts.
				info = customLogoInfo.split(decodeString(100, 0, 54825));
				
				NFilterLOG.i(decodeString(112, 18, 54791), decodeString(decryptKey | 0x313, 14, decryptKey | 0xd541) + info[0]);
				
				int logoImageId = activity.getResources().getIdentifier(decodeString(776, 16, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName);
				ImageView logoImage = (ImageView) activity.findViewById(logoImageId);
				logoImage.setVisibility(View.VISIBLE);
				// Clears the strip's own background so that only the custom image is shown.
				logoLayout.setBackgroundDrawable(null);
				
				int resId = activity.getResources().getIdentifier(info[0], decodeString(74, 7, 54769), packageName);
				logoImage.setImageResource(resId);
				
				// Logo 마진, Color 변경 설정
				if(info.length > 1) {
					NFilterLOG.i(decodeString(112, 18, 54791), decodeString(199, 14, decryptKey | 0xd541) + info[1]);
					NFilterLOG.i(decodeString(112, 18, 54791), decodeString(decryptKey | 0x54, 14, decryptKey | 0xd541) + info[2]);
					
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logoLayout.getLayoutParams();
					
					try {
						// The same pixel value is used as top and bottom margin; a non-numeric
						// part is logged and the existing margins are kept.
						layoutParams.topMargin = Integer.parseInt(info[1]);
						layoutParams.bottomMargin = layoutParams.topMargin;
					} catch (NumberFormatException ex) {
						Log.e(decodeString(770, 6, 54759), decodeString(546, 31, decryptKey | 0xd541));
					}

					logoLayout.setLayoutParams(layoutParams);
					
					// An empty color part leaves the color band hidden; otherwise it is shown and
					// painted with Color.parseColor.
					if(!info[2].equals("")) {
						int logoColorLayoutId = activity.getResources().getIdentifier(decodeString(865, 22, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName);
						LinearLayout logoColorLayout = (LinearLayout) activity.findViewById(logoColorLayoutId);
						logoColorLayout.setVisibility(View.VISIBLE);
						logoColorLayout.setBackgroundColor(Color.parseColor(info[2]));
					}
				}
			}
			else if(isCustomLogoLayout) {
				// 사용자가 만들어 놓은 로고 레이아웃 적용
				int customLogoLayoutId = activity.getResources().getIdentifier(decodeString(53, 17, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName);
				
				LinearLayout customLogoLayout = (LinearLayout) activity.findViewById(customLogoLayoutId);
				
				// 사용자가 설정한 로고 레이아웃 설정값을 Dynamic 적용
				if(isDynamicCustomLogoLayout && nfLogo != null) {
					int dynamicLogoId = activity.getResources().getIdentifier(decodeString(674, 13, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName);
					ImageView dynamicLogo = (ImageView) activity.findViewById(dynamicLogoId);
					dynamicLogo.setImageBitmap(nfLogo);
				}
				
				// The custom layout replaces the default strip, so the default logo layout is
				// hidden.
				customLogoLayout.setVisibility(View.VISIBLE);
				logoLayout.setVisibility(View.GONE);
				
			}
			
			// A title is independent of the logo branches above; it is shown and the logo strip is
			// centered around it.
			if(title != null && !title.equals("")) {
				int titleId = activity.getResources().getIdentifier(decodeString(459, 16, 54759),
						decodeString(70, 1, decryptKey | 0xd544), packageName);
				TextView titleView = (TextView) activity.findViewById(titleId);
				
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(title);
				
				logoLayout.setGravity(Gravity.CENTER);
			}
			
			// 8. OK Button 초기화
			_ok_btn = (ImageButton) activity.findViewById(activity.getResources().getIdentifier(decodeString(395, 8, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName));
			// The content description is a decoded string given to accessibility services.
			_ok_btn.setContentDescription(decodeString(736, 1, 0));
			
			// The image name is used for the foreground image, and the same name plus a decoded
			// suffix for the background. Failures are swallowed and keep the XML images.
			if(info != null && info.length > 1 && !info[3].equals("")) {
				try {
					// 버튼 이미지 on/off 설정
					_ok_btn.setImageResource(activity.getResources().getIdentifier(info[3], decodeString(74, 7, 54769), packageName));
					_ok_btn.setBackgroundResource(activity.getResources().getIdentifier(info[3] + decodeString(792, 2, 54774), decodeString(74, 7, 54769), packageName));
				} catch(Exception e) {
					
				}
			}
			
			// 9. Cancel Button 초기화
			_cancel_btn = (ImageButton) activity.findViewById(activity.getResources().getIdentifier(decodeString(599, 12, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName));
			// Decoded with a different key and offset from the OK button's description.
			_cancel_btn.setContentDescription(decodeString(640, 1, 2157));
			
			// Same rule as the OK button but with part 4 of the logo string.
			if(info != null && info.length > 1 && !info[4].equals("")) {
				try {
					// 버튼 이미지 on/off 설정
					_cancel_btn.setImageResource(activity.getResources().getIdentifier(info[4], decodeString(74, 7, 54769), packageName));
					_cancel_btn.setBackgroundResource(activity.getResources().getIdentifier(info[4] + decodeString(792, 2, 54774), decodeString(74, 7, 54769), packageName));
				} catch(Exception e) {
					
				}
			}
			
			// 10. 신분증용 Edit, Image View 설정
			if(isIDCardNum) {
				int editText2Id = activity.getResources().getIdentifier(decodeString(641, 17, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName);
				_editText2 = (EditText) activity.findViewById(editText2Id);
				
				if(gravity != Gravity.LEFT) {
					_editText2.setGravity(gravity);
				}
				
				if(editViewSize != 0) {
					_editText2.setTextSize(editViewSize);
				}
				
				_editText2.setVisibility(View.VISIBLE);
				
				if(!focusable) {
					_editText2.setFocusable(false);
					_editText2.setInputType(InputType.TYPE_NULL);				
				}
				else {
					_editText2.setFocusable(true);
					_editText2.setClickable(false);
					
					// Hides the soft keyboard for the second field; the first byte is 105 and each
					// next byte subtracts table entries 4 to 14 plus 3, as in the first field's
					// Runnable.
					handler.postAtFrontOfQueue(new Runnable() {
						private final byte[] encodedName = {90, -107, -32, -3, -8, -5, -8, -2, 18, -17, 5, -18, 9, -10, 8};
						private int seed = 183;
						
						@Override
						public void run() {
							// 시스템 서비스 이름 복호화 후 소프트 키보드 숨김
							int value = 105;
							byte[] table = encodedName;
							int index = 4;
							byte[] name = new byte[12];
							int pos;
							if (table == null) {
								pos = 0;
								value = value + -11 - 3;
								index++;
							} else {
								pos = 0;
							}
							while (true) {
								name[pos] = (byte) value;
								if (pos == 11) {
									InputMethodManager imm = (InputMethodManager) activity.getSystemService(new String(name, 0).intern());
									imm.hideSoftInputFromWindow(_editText2.getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
									return;
								}
								pos++;
								value = value + -table[index] - 3;
								index++;
							}
						}
					});
					
					// As with the first field, a touch on the second field queues another keyboard
					// hide and leaves the touch to the EditText.
					_editText2.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(final View v, MotionEvent event) {
							handler.postAtFrontOfQueue(new Runnable() {
								private final byte[] encodedName = {97, -110, -74, -122, -8, -5, -8, -2, 18, -17, 5, -18, 9, -10, 8};
								private int seed = 101;
								
								@Override
								public void run() {
									// 시스템 서비스 이름 복호화 후 소프트 키보드 숨김
									int value = 105;
									byte[] table = encodedName;
									byte[] name = new byte[12];
									int pos;
									int index;
									if (table == null) {
										pos = 0;
										index = 3;
										value = 3 + -11 - 3;
									} else {
										pos = 0;
										index = 3;
									}
									while (true) {
										// index is incremented before the first read, so table
										// entry 4 drives the second byte, as in the other
										// Runnables.
										index++;
										name[pos] = (byte) value;
										if (pos == 11) {
											InputMethodManager imm = (InputMethodManager) activity.getSystemService(new String(name, 0).intern());
											imm.hideSoftInputFromWindow(v.getWindowToken(),
													InputMethodManager.HIDE_NOT_ALWAYS);
											return;
										}
										pos++;
										value = value + -table[index] - 3;
									}
								}
							});
							
							return false;
						}
					});
					
					try {
						Class<?> clipboardCls = Class.forName(decodeString(475, 22, 54772));
						
				         Method[] methods = clipboardCls.getMethods();
				         
				         Method targetMethod = null;
				         
				         for (Method method : methods) {
				        	 String methodName = method.getName();
				        	 int methodNameOffset = decryptKey | 0x207;
				        	 
				             if (methodName.equals(decodeString(methodNameOffset, methodNameOffset & 0x73, 54754))) {
				            	NFilterLOG.i(decodeString(737, 33, 54791), decodeString(577, 6, 54770));
				            	
				                targetMethod = method;
				             }
				         }
				         
				         if (targetMethod != null) {
				        	NFilterLOG.i(decodeString(887, 23, 54791), decodeString(305, encodedShorts[2] + 1, 54754));
				                
				        	// The same callback as on the first field: the selection action mode
				        	// is refused, so no copy or paste menu appears.
				        	_editText2.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

								@Override
								public boolean onPrepareActionMode(
										ActionMode arg0, Menu arg1) {
									return false;
								}
								
								@Override
								public void onDestroyActionMode(
										ActionMode arg0) {
									
								}
								@Override
								public boolean onCreateActionMode(
										ActionMode arg0, Menu arg1) {
									return false;
								}
								
								@Override
								public boolean onActionItemClicked(
										ActionMode arg0, MenuItem arg1) {
									return false;
								}
							});
				         } else {
				        	Log.w(decodeString(887, 23, 54791), decodeString(305, encodedShorts[2] + 1, 54754));
				         }
					} catch (ClassNotFoundException e) {
	
					}
				}
				
				int idCardImageId = activity.getResources().getIdentifier(decodeString(100, 12, 54759), decodeString(70, 1, decryptKey | 0xd544), packageName);
				// The image is stored in a field because the orientation methods set its top
				// margin in ID card mode.
				idCardImage = (ImageView) activity.findViewById(idCardImageId);
				idCardImage.setVisibility(View.VISIBLE);	
				
			}
			else {
				// Outside ID card mode both views are hidden if they were found; if not, the null
				// checks skip them.
				if(_editText2 != null) {
					_editText2.setVisibility(View.GONE);
				}
				
				if(idCardImage != null) {
					idCardImage.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * normalOrientationPortait : 패드 - 기본 세로모드
	 * 
	 * @param height
	 */
	protected void normalOrientationPortait(int height) {
		// Portrait on a normal screen shows the second description again, since
		// normalOrientationLandscape hides it.
		secondDescLayout.setVisibility(View.VISIBLE);
		
		if(_tv_desc_second != null) {
			_tv_desc_second.setVisibility(View.VISIBLE);
		}
		
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		
		// isCustomDisplay keeps the layout XML sizes and margins. For height 300 the button row
		// gets a top margin of 60 and each EditText a height of (int)(300/1.5) = 200.
		if (!isCustomDisplay) {
			setButtonLayoutTopMargin( (int) (height / 5));
			
			if(!isIDCardNum) {
				// The last three arguments are top, left and right margins in pixels; in ID card
				// mode the inner margins shrink to 5 so the two fields sit close to the image.
				setEditTextLayout(_editText, (int) (height / 1.5), 15, 40, 40);
			}
			else {
				setEditTextLayout(_editText, (int) (height / 1.5), 15, 30, 5);
				setEditTextLayout(_editText2, (int) (height / 1.5), 15, 5, 30);
				
				LinearLayout.LayoutParams imageViewParams = (LinearLayout.LayoutParams) idCardImage.getLayoutParams();
				imageViewParams.topMargin = 10;
				
				idCardImage.setLayoutParams(imageViewParams);
			}
			
			// isOkCancelChange mirrors the two buttons' margins, keeping the wide 80-pixel gap on
			// the outer side of each.
			if(isOkCancelChange) {
				setOkButtonMargins(5, 80);
				setCancelButtonMargins(80, 5);
			}
			else {
				setOkButtonMargins(80, 5);
				setCancelButtonMargins(5, 80);
			}
			
			// Fills only empty button params; the size it stores is read by setOkButtonMargins and
			// setCancelButtonMargins.
			setDefaultButtonParams(height);
		}
		
	}

	/**
	 * normalOrientationLandscape : 패드 - 기본 가로모드
	 * 
	 */
	protected void normalOrientationLandscape() {
		// Landscape hides the second description and lays the main content out in a row,
		// vertically centered.
		secondDescLayout.setVisibility(View.GONE);
		
		if(_tv_desc_second != null) {
			_tv_desc_second.setVisibility(View.GONE);
		}
		
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setGravity(Gravity.CENTER_VERTICAL);
        
        if (!isCustomDisplay) {
        	LinearLayout.LayoutParams mainLayoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
    		mainLayoutParams.topMargin = 15;
    		mainLayoutParams.leftMargin = mainLayoutParams.leftMargin;
    		mainLayoutParams.rightMargin = mainLayoutParams.rightMargin;
    		mainLayout.setLayoutParams(mainLayoutParams);
        	
        	setButtonLayoutTopMargin(0);
        	
        	if(!isIDCardNum) {
        		// Height -1 keeps the current height unless editViewHeight or editTextParam
        		// overrides it; top margin 0, left 10, right 0.
        		setEditTextLayout(_editText, -1, 0, 10, 0);
        	}
        	else {
        		setEditTextLayout(_editText, -1, 0, 0, 5);
    			setEditTextLayout(_editText2, -1, 0, 5, 0);
    			
    			LinearLayout.LayoutParams imageViewParams = (LinearLayout.LayoutParams) idCardImage.getLayoutParams();
    			imageViewParams.topMargin = 0;
    			
    			idCardImage.setLayoutParams(imageViewParams);
        	}
        	
        	setOkButtonMargins(5,5);
			setCancelButtonMargins(5,5);
        }
	}
	
	
	/**
	 * smallOrientationPortait : 패드 - 세로모드(자판이 작다고 판단 될때)
	 * 
	 * @param height
	 */
	protected void smallOrientationPortait(int height) {
		// With little room the logo strip is hidden entirely.
		logoLayout.setVisibility(View.GONE);
		
		if(_tv_desc_second != null) {
			_tv_desc_second.setGravity(Gravity.NO_GRAVITY);			
		}
		
		if (!isCustomDisplay) {
			if(isOkCancelChange) {
				setOkButtonMargins(5, 40);
				setCancelButtonMargins(40, 5);
			}
			else {
				setOkButtonMargins(40, 5);
				setCancelButtonMargins(5, 40);
			}
			
			setDefaultButtonParams(height);
			
			// The extra margins apply only when the content layout's tag matches the decoded tag;
			// for other tags only the button margins and default sizes change.
			if(layoutTag.equals(decodeString(349, 6, 54771))) {
				LinearLayout.LayoutParams editTextParams = (LinearLayout.LayoutParams)_editText.getLayoutParams();
				editTextParams.topMargin = 5;
				_editText.setLayoutParams(editTextParams);
				
				LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams)buttonLayout.getLayoutParams();
				buttonLayoutParams.topMargin = 5;
				buttonLayout.setLayoutParams(buttonLayoutParams);
				
				// Same sizing as normal portrait: height 300 gives a 60-pixel button row margin
				// and 200-pixel fields.
				setButtonLayoutTopMargin( (int) (height / 5));
				
				if(!isIDCardNum) {
					setEditTextLayout(_editText, (int) (height / 1.5), 15, 40, 40);
				}
				else {
					setEditTextLayout(_editText, (int) (height / 1.5), 15, 30, 5);
					setEditTextLayout(_editText2, (int) (height / 1.5), 15, 5, 30);
					
					LinearLayout.LayoutParams imageViewParams = (LinearLayout.LayoutParams) idCardImage.getLayoutParams();
					imageViewParams.topMargin = 10;
					
					idCardImage.setLayoutParams(imageViewParams);
				}
			}
		}
	}
	
	/**
	 * smallOrientationLandscape : 패드 - 가로모드(자판이 작다고 판단 될때)
	 * 
	 */
	protected void smallOrientationLandscape() {
		if(_tv_desc_second != null) {
			// CLIP_HORIZONTAL is used as the gravity of the second description in all landscape
			// and half screen modes.
			_tv_desc_second.setGravity(Gravity.CLIP_HORIZONTAL);
		}
		
		if (!isCustomDisplay) {
			// Only for the tagged pattern does the main layout's top margin shrink to 2 pixels.
			if(layoutTag.equals(decodeString(349, 6, 54771))) {
				LinearLayout.LayoutParams mainLayoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
				mainLayoutParams.topMargin = 2;
				mainLayout.setLayoutParams(mainLayoutParams);
			}
		}
	}
	
	/**
	 * xlargeFullScreenOrientationLandscape : 태블릿 - 전체화면 가로모드
	 * 
	 */
	protected void xlargeFullScreenOrientationLandscape(int height) {
		if(_tv_desc_second != null) {
			_tv_desc_second.setGravity(Gravity.CLIP_HORIZONTAL);
		}
		
		if (!isCustomDisplay) {
			// Sets a fixed 65-pixel logo strip height unless a custom logo layout is in use.
			setLogoLayoutHeight();
			
			// EditText가 좌측에 위치했을때
			if(leftField) {
				// The field is pushed to one side with a 500-pixel margin on the other; for height
				// 800 it becomes (int)(800 * 0.7) = 560 pixels tall.
				setEditTextLayout(_editText, (int)(height * 0.7), 0, 40, 500);
			}
			// EditText가 우측에 위치했을때
			else if(rightField) {
				setEditTextLayout(_editText, (int)(height * 0.7), 0, 500, 40);
			}
			else {
				if(isIDCardNum) {
					setEditTextLayout(_editText, (int)(height * 0.7), 0, 200, 10);
					setEditTextLayout(_editText2, (int)(height * 0.7), 0, 10, 200);
					
					LinearLayout.LayoutParams imageViewParams = (LinearLayout.LayoutParams) idCardImage.getLayoutParams();
					imageViewParams.topMargin = 0;
					
					idCardImage.setLayoutParams(imageViewParams);
				}
				else {
					setEditTextLayout(_editText, (int)(height * 0.7), 0, 200, 200);
				}
			}
			
			// Gives the main description a fixed 25-pixel top and bottom margin.
			LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) _tv_desc.getLayoutParams();
			descParams.topMargin = 25;
			descParams.bottomMargin = 25;
			_tv_desc.setLayoutParams(descParams);
			
			// Wide 300-pixel outer margins, mirrored when isOkCancelChange is set.
			if(isOkCancelChange) {
				setOkButtonMargins(10, 300);
				setCancelButtonMargins(300, 10);
			}
			else {
				setOkButtonMargins(300, 10);
				setCancelButtonMargins(10, 300);
			}
		}
	}
	
	/**
	 * xlargeFullScreenOrientationPortait : 태블릿 - 전체화면 세로모드
	 * 
	 * @param height
	 */
	protected void xlargeFullScreenOrientationPortait(int height) {
		if(_tv_desc_second != null) {
			_tv_desc_second.setGravity(Gravity.NO_GRAVITY);
		}
		
		if (!isCustomDisplay) {
			setLogoLayoutHeight();
			
			if(leftField || rightField) {
				// The same decoded container name init() uses for custom EditText layouts.
				String userLayoutName = decodeString(130, 21, 54759);
				
				// A medium-density screen gets a 150-pixel left margin; any other density gets
				// 300.
				int marginSize = densityDpi == 160 ? 150 : 300;
				
				// Set Left Margin
				int userLayoutId = activity.getResources().getIdentifier(userLayoutName,
						decodeString(70, 1, decryptKey | 0xd544), packageName);
				LinearLayout userLayout = (LinearLayout) activity.findViewById(userLayoutId);
				
				if(userLayout != null) {
					// The margins are written on the container's existing params object and the
					// container is made visible.
					LinearLayout.LayoutParams editLayoutParams = (LinearLayout.LayoutParams) userLayout.getLayoutParams();
					editLayoutParams.leftMargin = marginSize;
					editLayoutParams.rightMargin = 20;
					
					userLayout.setVisibility(View.VISIBLE);
				}
				else {
					NFilterLOG.i(decodeString(161, 21, 54791), userLayoutName + decodeString(299, 6, 54837));
				}
				
				// MATCH_PARENT equals -1, so setEditTextLayout treats it as "keep the current
				// height" unless editViewHeight or editTextParam is set.
				setEditTextLayout(_editText, ViewGroup.LayoutParams.MATCH_PARENT, 0, 30, 290);
			}
			else {
				if(isIDCardNum) {
					// For height 1000 each field becomes (int)(1000 * 0.4) = 400 pixels tall.
					setEditTextLayout(_editText, (int)(height * 0.4), 0, 100, 10);
					setEditTextLayout(_editText2, (int)(height * 0.4), 0, 10, 100);
					
					LinearLayout.LayoutParams imageViewParams = (LinearLayout.LayoutParams) idCardImage.getLayoutParams();
					imageViewParams.topMargin = 0;
					
					idCardImage.setLayoutParams(imageViewParams);
				}
				else {
					setEditTextLayout(_editText, (int)(height * 0.4), 0, 100, 100);
				}
			}
			
			LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) _tv_desc.getLayoutParams();
			descParams.topMargin = 50;
			descParams.bottomMargin = 50;
			_tv_desc.setLayoutParams(descParams);
			
			if(densityDpi != 160) {
				// Above medium density the description grows to 1.5 times its current pixel size,
				// for example 20 px becomes 30 px; each call multiplies again.
				_tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (_tv_desc.getTextSize() * 1.5));
				
				LinearLayout.LayoutParams buttonLayoutParam = (LinearLayout.LayoutParams)buttonLayout.getLayoutParams();
				// Doubles the current top margin of the button row, so a margin of 12 becomes 24;
				// repeated calls keep doubling it.
				setButtonLayoutTopMargin(buttonLayoutParam.topMargin * 2);
				
				// measure(0, 0) is an UNSPECIFIED measure with no size limit, giving each button's
				// natural size before any layout pass.
				_ok_btn.measure(0, 0);
				_cancel_btn.measure(0, 0);
				
				// Only empty params get this default: the measured pixel width, then half the
				// measured pixel height, both later read as dp by the margin methods.
				if (okButtonParam == null || okButtonParam.equals("")) {
					okButtonParam = (_ok_btn.getMeasuredWidth() + "" + decodeString(100, 0, 54831) + (_ok_btn.getMeasuredHeight() / 2));
				}
				
				if(cancelButtonParam == null || cancelButtonParam.equals("")) {
					cancelButtonParam = (_cancel_btn.getMeasuredWidth() + "" + decodeString(100, 0, 54831) + (_cancel_btn.getMeasuredHeight() / 2));
				}
			}
			
			if(isOkCancelChange) {
				setOkButtonMargins(10, 100);
				setCancelButtonMargins(100, 10);
			}
			else {
				setOkButtonMargins(100, 10);
				setCancelButtonMargins(10, 100);
			}
		}
	}
	
	/**
	 * xlargeHalfScreenOrientation : 태블릿 - Half화면
	 * 
	 * @param orientation
	 * @param height
	 * @param bottom
	 */
	protected void xlargeHalfScreenOrientation(String orientation, int height, final int bottom) {
		// Half screen: the fields and buttons share one row, and the keypad is moved to sit just
		// above the given bottom coordinate.
		if(_tv_desc_second != null) {
			_tv_desc_second.setGravity(Gravity.CLIP_HORIZONTAL);
		}
			
		if (!isCustomDisplay) {
			// This WRAP_CONTENT params object is created but not applied to any view here.
			LinearLayout.LayoutParams editTextLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
			
			LinearLayout.LayoutParams editTextParam = (LinearLayout.LayoutParams)_editText.getLayoutParams();
			editTextParam.topMargin = 10;
			// The bottom margin depends on whether orientation equals a decoded value: 20 pixels
			// if it does, 10 otherwise; the button row uses the same rule below.
			editTextParam.bottomMargin = orientation.equals(decodeString(512, 6, 54757)) ? 20 : 10;
			// With weights 1 and 2 the row's space is shared between the EditText and the button
			// row in those proportions.
			editTextParam.weight = 1;
			_editText.setLayoutParams(editTextParam);
			
			LinearLayout.LayoutParams buttonLayoutParam = (LinearLayout.LayoutParams)buttonLayout.getLayoutParams();
			buttonLayoutParam.topMargin = 10;
			buttonLayoutParam.bottomMargin = orientation.equals(decodeString(512, 6, 54757)) ? 20 : 10;
			buttonLayoutParam.weight = 2;
			buttonLayout.setLayoutParams(buttonLayoutParam);
			
			// Measured with no limits, so getMeasuredHeight gives the field's natural height for
			// the default button size.
			_editText.measure(0, 0);
			
			if (okButtonParam == null || okButtonParam.equals("")) {
				// The default starts with the separator, leaving the width part empty so the
				// margin methods keep the width and set only the height: the field's full measured
				// height at density 160, half of it otherwise.
				okButtonParam = decodeString(100, 0, 54831);
				okButtonParam += (densityDpi == 160 ? _editText.getMeasuredHeight() : _editText.getMeasuredHeight() / 2);
			}
			
			if(cancelButtonParam == null || cancelButtonParam.equals("")) {
				cancelButtonParam = decodeString(100, 0, 54831);
				cancelButtonParam += (densityDpi == 160 ? _editText.getMeasuredHeight() : _editText.getMeasuredHeight() / 2);
			}
			
			setOkButtonMargins(10, 10);
			setCancelButtonMargins(10, 10);
			
			// Posted so it runs after a layout pass, when keypadLayout.getHeight() is valid;
			// before that the height can still be 0.
			keypadLayout.post(new Runnable() {
				@Override
				public void run() {
					keypadLayout.postInvalidate();
					rootLayout.postInvalidate();
					
					RelativeLayout.LayoutParams keypadLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
		                    ViewGroup.LayoutParams.WRAP_CONTENT);
					// Places the keypad so its bottom lands on the given coordinate: bottom 1600,
					// status bar 50 and keypad height 600 give a top margin of 950.
					keypadLayoutParams.topMargin = bottom - NFilterUtils.getStatusBarHeight(activity) - keypadLayout.getHeight();
					
		            keypadLayout.setLayoutParams(keypadLayoutParams);
		            // The keypad and content are made visible only after the keypad has been
		            // placed.
		            keypadLayout.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.VISIBLE);
				}
			});
		}
		
		secondDescLayout.setBackgroundResource(activity.getResources().getIdentifier(decodeString(9, 9, 54759), decodeString(74, 7, 54769), packageName));
		
		// Any set bgColor is replaced by a transparent root here, even an empty string, unlike the
		// empty check in init().
		if(bgColor != null) {
			rootLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		
		logoLayout.setVisibility(View.GONE);
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout.setBackgroundColor(Color.WHITE);
	}
	
	/**
	 * -1 keeps the current top margin; any other value, including 0, replaces it.
	 */
	private void setButtonLayoutTopMargin(int topMargin) {
		LinearLayout.LayoutParams buttonLayoutParam = (LinearLayout.LayoutParams)buttonLayout.getLayoutParams();
		buttonLayoutParam.topMargin = (topMargin == -1 ? buttonLayoutParam.topMargin : topMargin);
		buttonLayout.setLayoutParams(buttonLayoutParam);
	}

	/**
	 * 로고 레이아웃 높이 설정
	 *
	 */
	private void setLogoLayoutHeight() {
		// Skipped when a custom logo layout is used, since init() hid the default strip then.
		if(!isCustomLogoLayout) {
			LinearLayout.LayoutParams layoutparams_edittext = (LinearLayout.LayoutParams) logoLayout.getLayoutParams();
		    layoutparams_edittext.height = 65;
		    logoLayout.setLayoutParams(layoutparams_edittext);
		}
	}
	
	/**
	 * edittext info 설정 및 margin 설정
	 * 
	 * @param edit
	 * @param height
	 * @param top
	 * @param left
	 * @param right
	 */
	private void setEditTextLayout(EditText edit, int height, int top, int left, int right) {
		// Each of top, left and right can be -1 to keep the current margin. The params must be
		// LinearLayout params, so the field's parent must be a LinearLayout.
		LinearLayout.LayoutParams layoutparams_edittext = (LinearLayout.LayoutParams) edit.getLayoutParams();
		layoutparams_edittext.topMargin = (top == -1 ? layoutparams_edittext.topMargin : top);
		layoutparams_edittext.leftMargin = (left == -1 ? layoutparams_edittext.leftMargin : left);
		layoutparams_edittext.rightMargin = (right == -1 ? layoutparams_edittext.rightMargin : right);
		
		// 사용자 정의 EditText 높이 설정
		if (editTextParam != null) {
			NFilterLOG.i(decodeString(112, 18, 54791), decodeString(611, 15, 54768) + editTextParam);
			
			String[] params = editTextParam.split(decodeString(100, 0, 54831));
			
			if(params[0] != null) {
				layoutparams_edittext.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[0]), activity.getApplicationContext());
			}
			
			if(params[1] != null) {
				layoutparams_edittext.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[1]), activity.getApplicationContext());	
			}
			
			if(params[2] != null) {
				layoutparams_edittext.bottomMargin = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[2]), activity.getApplicationContext());
			}

		}
		else {
			// Without editTextParam, a set editViewHeight wins over the height argument; otherwise
			// -1 keeps the existing height, so heights are in raw pixels here.
			if (editViewHeight != 0) {
				height = editViewHeight;
			} else if (height == -1) {
				height = layoutparams_edittext.height;
			}
			
			layoutparams_edittext.height = height;
		}
		
		edit.setLayoutParams(layoutparams_edittext);
	}
	
	/**
	 * ok button info 설정 및 margin 설정
	 * 
	 * @param left
	 * @param right
	 */
	private void setOkButtonMargins(int left, int right) {
		// Margins are always written in pixels; width and height come from okButtonParam when it
		// is set.
		LinearLayout.LayoutParams localLayoutParams_1 = (LinearLayout.LayoutParams)_ok_btn.getLayoutParams();
		localLayoutParams_1.leftMargin = left;
		localLayoutParams_1.rightMargin = right;
		
		// 사용자 정의 OK Button Width, Height 설정
		if(okButtonParam != null) {
			NFilterLOG.i(decodeString(112, 18, 54791), decodeString(368, 15, 54758) + okButtonParam);
			
			String[] params = okButtonParam.split(decodeString(100, 0, 54831));
			
			// Empty parts are skipped, so a param built with an empty width part, like the ones
			// from setDefaultButtonParams, changes only the height.
			if(params[0] != null && !params[0].equals("")) {
				// Parts are read as dp and turned into pixels by NFilterUtils.convertDpToPixel; a
				// non-numeric part throws NumberFormatException.
				localLayoutParams_1.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[0]), activity.getApplicationContext());
			}
			
			if(params[1] != null && !params[1].equals("")) {
				localLayoutParams_1.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[1]), activity.getApplicationContext());	
			}
		}
		
		_ok_btn.setLayoutParams(localLayoutParams_1);
	}
	
	/**
	 * cancel button info 설정 및 margin 설정
	 * 
	 * @param left
	 * @param right
	 */
	private void setCancelButtonMargins(int left, int right) {
		// Same rules as setOkButtonMargins, applied to the Cancel button with cancelButtonParam.
		LinearLayout.LayoutParams localLayoutParams_2 = (LinearLayout.LayoutParams)_cancel_btn.getLayoutParams();
		localLayoutParams_2.leftMargin = left;
		localLayoutParams_2.rightMargin = right;
		
		// 사용자 정의 Cancel Button Width, Height 설정
		if(cancelButtonParam != null) {
			NFilterLOG.i(decodeString(112, 18, 54791), decodeString(81, 19, 54802) + cancelButtonParam);
			
			String[] params = cancelButtonParam.split(decodeString(100, 0, 54831));
			
			if(params[0] != null && !params[0].equals("")) {
				localLayoutParams_2.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[0]), activity.getApplicationContext());
			}
			
			if(params[1] != null && !params[1].equals("")) {
				localLayoutParams_2.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[1]), activity.getApplicationContext());	
			}
		}
		
		_cancel_btn.setLayoutParams(localLayoutParams_2);
	}
	
	/**
	 * set default ok, cancel button
	 * 
	 * @param height
	 */
	private void setDefaultButtonParams(int height) {
		// Fills only missing or empty params with the separator and a dp height, so caller values
		// are kept. For height 300, (int)(300/1.5) = 200 pixels is converted to dp and stored as
		// the height part, with an empty width part.
		if (okButtonParam == null || okButtonParam.equals("")) {
			okButtonParam = decodeString(100, 0, 54831);
			okButtonParam += (int) NFilterUtils.convertPixelsToDp((int) (height / 1.5), activity.getApplicationContext());
		}
		
		if(cancelButtonParam == null || cancelButtonParam.equals("")) {
			cancelButtonParam = decodeString(100, 0, 54831);
			cancelButtonParam += (int) NFilterUtils.convertPixelsToDp((int) (height / 1.5), activity.getApplicationContext());
		}
	}
	
	/**
	 * The shared table decodeString reads from; each call reads a run of entries starting four
	 * places past its offset, so entries 0 to 3 are read only by an offset below 0.
	 */
	private static final short[] encodedShorts = {48, -76, 43, -95, -1852, -1853, -1875, -1867, -1852, -1846, -1865, -1861, -1874, -1844, -1852, -1853, -1865, -1861, -1874, -1844, -1856, -1863, -1865, -1852, -1853, -1875, -1867, -1852, -1846, -1881, -1855, -1861, -1843, -1877, -1845, -1877, -1847, -1869, -1866, -1839, -1873, -1849, -1884, -1850, -1866, -1859, -1852, -1853, -1875, -1867, -1852, -1846, -1873, -1849, -1884, -1850, -1866, -1859, -1852, -1853, -1875, -1867, -1852, -1846, -1864, -1878, -1858, -1861, -1855, -1858, -1846, -1873, -1863, -1852, -1868, -1855, -1865, -1855, -1871, -1874, -1843, -1882, -1838, -1861, -1870, -1853, -1890, -1873, -1849, -1862, -1867, -1818, -1911, -1859, -1860, -1855, -1859, -1830, -1877, -1877, -1843, -1872, -1783, -1890, -1830, -1852, -1853, -1870, -1855, -1859, -1858, -1877, -1846, -1855, -1863, -1859, -1877, -1852, -1895, -1863, -1868, -1845, -1873, -1824, -1899, -1852, -1835, -1887, -1861, -1824, -1881, -1884, -1850, -1866, -1859, -1852, -1853, -1875, -1867, -1852, -1846, -1864, -1878, -1858, -1861, -1855, -1858, -1846, -1866, -1859, -1865, -1871, -1862, -1847, -1856, -1878, -1852, -1853, -1875, -1867, -1852, -1846, -1873, -1863, -1852, -1868, -1852, -1895, -1863, -1868, -1845, -1873, -1824, -1899, -1852, -1783, -1939, -1859, -1834, -1887, -1861, -1834, -1879, -1856, -1878, -1781, -1861, -1852, -1853, -1875, -1867, -1852, -1846, -1865, -1861, -1874, -1844, -1856, -1880, -1846, -1858, -1872, -1859, -1850, -1863, -1852, -1868, -1822, -1897, -1852, -1869, -1840, -1818, -1904, -1799, -1890, -1860, -1830, -1852, -1895, -1863, -1868, -1845, -1873, -1824, -1899, -1852, -1835, -1887, -1861, -1824, -1881, -1884, -1850, -1866, -1859, -1776, -1933, -1865, -1855, -1871, -1784, -1861, -1852, -1853, -1875, -1867, -1852, -1846, -1866, -1859, -1865, -1871, -1828, -1877, -1879, -1856, -1863, -1852, -1868, -1822, -1897, -1852, -1869, -1840, -1819, -1903, -1799, -1890, -1860, -1830, -1878, -1858, -1861, -1855, -1858, -1820, -1891, -1865, -1871, -1830, -1879, -1856, -1878, -1817, -1881, -1884, -1850, -1866, -1859, -1811, -1904, -1866, -1853, -1866, -1776, -1890, -1860, -1860, -1830, -1933, -1857, -1790, -1860, -1945, -1853, -1852, -1863, -1865, -1850, -1846, -1875, -1811, -1910, -1858, -1861, -1855, -1858, -1834, -1878, -1867, -1853, -1858, -1877, -1849, -1866, -1859, -1815, -1894, -1877, -1849, -1866, -1859, -1827, -1894, -1849, -1861, -1826, -1890, -1871, -1860, -1850, -1859, -1862, -1868, -1785, -1933, -1870, -1777, -1929, -1879, -1845, -1870, -1861, -1867, -1858, -1859, -1869, -1859, -1866, -1852, -1853, -1872, -1854, -1880, -1834, -1879, -1857, -1868, -1836, -1875, -1862, -1797, -1856, -1819, -1911, -1859, -1860, -1855, -1859, -1830, -1877, -1877, -1843, -1872, -1783, -1890, -1830, -1861, -1874, -1844, -1844, -1882, -1877, -1839, -1791, -1890, -1860, -1860, -1830, -1852, -1853, -1875, -1867, -1852, -1846, -1876, -1856, -1852, -1853, -1875, -1867, -1852, -1846, -1870, -1865, -1862, -1865, -1859, -1842, -1873, -1869, -1835, -1873, -1849, -1884, -1850, -1866, -1859, -1878, -1858, -1861, -1855, -1858, -1820, -1891, -1865, -1871, -1830, -1879, -1856, -1878, -1817, -1881, -1884, -1850, -1866, -1859, -1811, -1904, -1866, -1853, -1866, -1776, -1890, -1860, -1860, -1830, -1929, -1867, -1867, -1846, -1791, -1860, -1852, -1853, -1875, -1867, -1852, -1846, -1873, -1863, -1852, -1868, -1844, -1881, -1849, -1871, -1852, -1853, -1873, -1850, -1874, -1857, -1854, -1855, -1806, -1933, -1846, -1855, -1863, -1858, -1875, -1790, -1883, -1891, -1865, -1871, -1828, -1877, -1879, -1856, -1869, -1848, -1878, -1858, -1842, -1861, -1870, -1853, -1791, -1944, -1858, -1863, -1844, -1817, -1834, -1859, -1863, -1862, -1841, -1868, -1871, -1878, -1858, -1861, -1855, -1858, -1820, -1891, -1865, -1871, -1830, -1879, -1856, -1878, -1817, -1881, -1884, -1850, -1866, -1859, -1822, -1879, -1872, -1852, -1791, -1890, -1860, -1860, -1830, -1863, -1852, -1868, -1826, -1880, -1877, -1849, -1862, -1865, -1782, -1900, -1885, -1878, -1777, -1938, -1861, -1865, -1776, -1926, -1863, -1860, -1869, -1782, -1928, -1861, -1861, -1863, -1865, -1851, -1859, -1806, -1865, -1857, -1858, -1868, -1854, -1859, -1878, -1858, -1861, -1855, -1858, -1827, -1895, -1852, -1830, -1897, -1852, -1869, -1781, -1890, -1860, -1830, -1852, -1853, -1875, -1867, -1852, -1846, -1864, -1858, -1873, -1849, -1862, -1867, -1859, -1865, -1871, -1828, -1877, -1879, -1856, -1824, -1877, -1877, -1843, -1872, -1783, -1890, -1830, -1852, -1853, -1863, -1865, -1852, -1866, -1859, -1865, -1871, -1839, -1881, -1845, -1879, -1856, 1304, -1852, -1853, -1875, -1867, -1852, -1846, -1866, -1859, -1865, -1871, -1828, -1877, -1879, -1856, -1839, -1813, -1862, -1849, -1884, -1850, -1866, -1859, -1776, -1914, -1875, -1873, -1861, -1850, -1866, -1859, -1782, -1886, -1860, -1852, -1853, -1864, -1878, -1858, -1861, -1855, -1858, -1846, -1873, -1863, -1852, -1868, -1846, -1875, -1811, -1910, -1858, -1861, -1855, -1858, -1834, -1878, -1867, -1853, -1858, -1877, -1849, -1866, -1859, -1815, -1894, -1877, -1849, -1866, -1859, -1827, -1894, -1849, -1861, -1826, -1890, -1871, -1860, -1850, -1859, -1862, -1868, -1852, -1853, -1875, -1867, -1852, -1846, -1862, -1862, -1877, -1849, -1873, -1847, -1871, -1865, 1945, -1852, -1895, -1863, -1868, -1845, -1873, -1824, -1899, -1852, -1835, -1887, -1861, -1824, -1881, -1884, -1850, -1866, -1859, -1776, -1933, -1865, -1855, -1871, -1776, -1933, -1865, -1866, -1845, -1873, -1848, -1855, -1862, -1862, -1820, -1895, -1863, -1868, -1845, -1873, -1852, -1853, -1875, -1867, -1852, -1846, -1873, -1863, -1852, -1868, -1844, -1870, -1864, -1848, -1866, -1858, -1863, -1865, -1852, -1853, -1875, -1867, -1852, -1846, -1876, -1856, -1852, -1858, -1873, -1849, -1862, -1867, -1847, -1873, -1849, -1884, -1850, -1866, -1859, -1852, -1853, -1875, -1867, -1852, -1846, -1881, -1855, -1861, -1843, -1873, -1849, -1884, -1850, -1866, -1859, -1846, -1873, -1851, -1852, -1871, -1830, -1899, -1852, -1849, -1863, -1873, -1815, -1891, -1865, -1871, -1830, -1879, -1856, -1878, -1817, -1881, -1884, -1850, -1866, -1859, -1822, -1879, -1872, -1852, -1791, -1890, -1860, -1860, -1830, -1852, -1853, -1875, -1867, -1852, -1846, -1873, -1863, -1852, -1868, -1844, -1863, -1873, -1865, -1860, -1855, -1858, -1846, -1873, -1857, -1865, -1851, -1852, -1895, -1863, -1868, -1845, -1873, -1824, -1899, -1852, -1835, -1887, -1861, -1824, -1881, -1884, -1850, -1866, -1859, -1776, -1933, -1865, -1855, -1871, -1878, -1858, -1861, -1855, -1858, -1820, -1891, -1865, -1871, -1830, -1879, -1856, -1878, -1817, -1881, -1884, -1850, -1866, -1859, -1811, -1904, -1866, -1853, -1866, -1776, -1890, -1860, -1860, -1830, -1869, -1848, -1878, -1858, -1842, -1861, -1870, -1853, -1791, -1930, -1855, -1871, -1867, -1846, -1817, -1834, -1863, -1852, -1868, -1822, -1897, -1852, -1869, -1840, -1817, -1905, -1799, -1890, -1860, -1830};
	/**
	 * Static and not final, so it is shared by all instances; many decode keys are built by OR-ing
	 * it with a constant.
	 */
	private static int decryptKey = 168;
	
	/**
	 * 암호화된 문자열 해독
	 * 
	 * @param offset 해독할 암호화된 문자열의 시작 위치
	 * @param length 해독할 문자열의 길이 - 1
	 * @param key 해독 키
	 * @return 해독된 문자열
	 */
	private static String decodeString(int offset, int length, int key) {
      // The first char is 54869 - key, so the key alone fixes the first character and no table
      // entry is read for it.
      int value = 54869 - key;
      // index starts four past offset; offset -1, as used for the description view name, starts at
      // entry 3.
      int index = offset + 4;
      int pos = 0;
      // The length parameter is one less than the result length, so length 0 gives a one-character
      // string and length 10 gives eleven.
      int size = length + 1;
      short[] table = encodedShorts;
      char[] chars = new char[size];
      int last = size - 1;
      if(table == null) {
    	  // Applies only when the table is null, replacing the key-based start value.
    	  value = -index + last - 1860;
      }
      
      while (true) {
        chars[pos] = (char) value;
        index++;
        int next = pos + 1;
        // Stops once the final char is written, so exactly length + 1 chars are filled and length
        // table entries are read.
        if(pos == last) {
          // Interned, so equal decoded names share one String instance.
          return (new String(chars)).intern();
        }
        short delta = table[index];
        pos = next;
        // Each next char subtracts the table entry and 1860 from the previous one: with length 1
        // the result is two chars, the second being the first minus encodedShorts[offset + 5]
        // minus 1860.
        value = -delta + value - 1860;
      }
    }
}
