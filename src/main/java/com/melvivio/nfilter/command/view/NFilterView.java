/*
 * Sets up an on-screen keypad inside a host view. The constructor chooses one of three keypad
 * helpers by keypad type, sizes its buttons from screen and release-version checks, loads its
 * resources, attaches listeners and makes the view visible. The size manager, the options object
 * and the helper live in fields. Later calls on those fields either resize the keypad, drop its
 * listeners or release every reference. The text used for log tags, the run mode and screen-size
 * comparisons is rebuilt at run time by decode from one byte table.
 */
package com.melvivio.nfilter.command.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.NFilterCharUtil;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.NFilterCommonUtil;
import com.melvivio.nfilter.NFilterNumUtil;
import com.melvivio.nfilter.NFilterSerialNumUtil;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

/**
 * nFilterApi에서 화면과 연결하여 처리하는 클래스이다.
 */
public class NFilterView {

	/**
	 * Byte table read only by decode; each call starts at a chosen index and walks forward through
	 * it.
	 */
	private static final byte[] encodedStrings = {66, 31, 20, -35, 18, -8, 4, -48, -3, -5, 3, 10, -13, 42, -19, -2, 15, -17, 13,
	        -23, 6, -37, -5, -10, 13, -15, 26, -21, 2, -20, 85, -81, -5, 7, 2, -11, -8, 17, -21, 9, -8, -1, 28, -33, -5,
	        -4, 17, -10, -13, 18, -8, 4, -58, 10, 9, -19, 9, 0, 35, -19, -2, 15, -17, 13, -24, 4, 10, -13, -2, 9, -19,
	        9, 0, -7, -12, 1, 2, 9, -26, 87, -86, 3, -7, 17, -13, 74, -85, 8, -19, 19, 67, -31, 27, 6, -37, -5, -10, 13,
	        -15, 45, -39, 5, -19, 80, -81, -5, 7, 2, -11, -8, 17, -21, 9, -8, -1, 28, -33, -5, -4, 17, -10, -13, -9, 6,
	        75, -77, 4, -22, 7, 13, -5, -7, 5, -19, 80, -77, 4, -22, 7, 13, -5, 17, -8, 4, -46, 9, -19, 9, 0, 35, -19,
	        -2, 15, -17, 13, -24, 11, 2, -20, 10, 9, -19, 9, 0, 6, -37, -5, -10, 13, -15, 26, -21, 2, -20, 12, -15, 7,
	        6, -13, 74, -80, -9, 6, 75, -77, 4, -22, 7, 13, -5, 15, -15, -3, 8, -8, -1, 76, -32, -2, -2};
	/**
	 * Only read, masked with 0xba to form decode arguments for log tags.
	 */
	private static int keyBase = 108;

	// 해상도 및 키패드 타입 등 조건에 맞는 리소스와 버튼, 백그라운드 설정 클래스
	NFilterCommonUtil keypadUtil = null;

	// 키패드 사이즈 초기 설정 및 조정 사이즈에 대한 정보를 가진 클래스
	DisplaySizeManager sizeManager = null;
	
	// 키패드 옵션을 설정할 수 있게 하는 클래스
	NFilterViewTO viewConfig = null;
	
	Context context = null;

	/**
	 * All setup runs here, so the keypad is shown as soon as construction returns.
	 */
	public NFilterView(Context context, NFilterViewTO nFilterViewTO) {
		initKeypad(context, nFilterViewTO);
	}

	private void initKeypad(Context context, NFilterViewTO nFilterViewTO) {
	
		viewConfig = nFilterViewTO;
		this.context = context;		

		// 키패드 사용자 설정
		int width = viewConfig.getCustomKeypadWidthPercent();
		int left = viewConfig.getCustomKeypadLeftMargin();
		int right = viewConfig.getCustomKeypadRightMargin();
		int bottom = viewConfig.getCustomKeypadBottomMargin();
		int[] gravity = viewConfig.getCustomKeypadGravityArr();
		
		if (width != 0) {
			
			// Percentage of the real display width converted to pixels, for example 90 percent of
			// a 1080 pixel display gives 972.
			width = (int) ((float) width * NFilterUtils.getRealDisplaySize(this.context)[0] / 100f);			
			// DisplaySize 매니저 생성하고 설정하기.
			sizeManager = new DisplaySizeManager(this.context, width);
			
			// 커스텀 값으로 키패드 설정
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewConfig.getView()
					.getLayoutParams();
			// fix width for customKeypad
			lp.width = width;
			// A zero margin means the view's existing margin is kept, so a margin cannot be forced
			// to zero through these options.
			if (left != 0)
				lp.leftMargin = left;
			if (right != 0)
				lp.rightMargin = right;
			if (bottom != 0)
				lp.bottomMargin = bottom;
			// Each entry is a RelativeLayout rule verb; -1 is RelativeLayout.TRUE, so the rule is
			// switched on without an anchor view.
			if (gravity != null) {
				for(int i = 0; i< gravity.length; i++ )
					lp.addRule(gravity[i],-1);
			}
			// The changed parameters take effect only once they are set back on the view.
			viewConfig.getView().setLayoutParams(lp);
		} else {
			// DisplaySize 매니저 생성하고 설정하기.
			if(nFilterViewTO.getNumPadHeight() > 0f){
				// With no custom width, a positive numeric pad height selects the height-driven
				// size manager; otherwise default sizing is used.
				sizeManager = new DisplaySizeManager(this.context, true, nFilterViewTO.getNumPadHeight());
			} else {
				sizeManager = new DisplaySizeManager(this.context);				
			}
		}
		
		// Layout Size
		String screenlayoutSize = sizeManager.getScreenlayoutSize();

		// 가로 +세로 합계값
		int temp = sizeManager.getWidth() + sizeManager.getHeight();
		// The width plus height sum is kept for the 2080 threshold below, for example 1080 plus
		// 1920 gives 3000.
		NFilterLOG.i(decode(encodedStrings[89],keyBase & 0xba ,(keyBase & 0xba)<<2), decode(encodedStrings[39],encodedStrings[4] ,69) + temp);

		// The run mode is set before any keypad helper is constructed.
		viewConfig.setRunMode(decode(encodedStrings[26],encodedStrings[57] ,encodedStrings[57] | 0x98));
		
		// keypad Type 에 따라 keypadUtil 인스턴스 생성하기.				
		if (viewConfig.getKeypadType() == NFilter.KEYPADCHAR) {
			
			NFilterLOG.i(decode(encodedStrings[89],keyBase & 0xba ,(keyBase & 0xba)<<2), decode(encodedStrings[89],encodedStrings[89] ,encodedStrings[89] | 0x6C));
			// 키패드 유틸리티 생성
			keypadUtil = new NFilterCharUtil(this.context, viewConfig);

			// The layout-size name is compared with a rebuilt string; a match gives the 11, 4
			// sizing and skips the version checks.
			if (screenlayoutSize.equals(decode(encodedStrings[26]-1,encodedStrings[58] ,61))) {
				
				sizeManager.buttonSizeConfig(11, 4);
				
			} else {
				// Release values 3, 4 and 5 are the only ones that reach the special sizing
				// branches below.
				int result = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
				NFilterLOG.i(decode(encodedStrings[57],encodedStrings[57] | 0x28 ,89), decode(encodedStrings[89],encodedStrings[57] ,encodedStrings[57] | 0xba) + result);
				if (result == 3 || result == 4 || result == 5) {
					if (screenlayoutSize.equals(decode(-encodedStrings[64],-encodedStrings[64] | 0x6 ,155) )) {
						NFilterLOG.i(decode(encodedStrings[89],keyBase & 0xba ,(keyBase & 0xba)<<2), decode(encodedStrings[18],encodedStrings[0] ,encodedStrings[99]));
						sizeManager.buttonSizeConfig(11, 6);
						// chk datadensity is not anydpi
						if (!viewConfig.isAnyDensity()) {
							// Without any-density support and with a size sum over 2080, the
							// earlier 11, 6 call is overridden with doubled values 22, 12.
							if (temp > 2080) {
								sizeManager.buttonSizeConfig(22, 12);
							}
						}
						// This early return repeats the common tail itself: resources load before
						// listeners are attached, and the view is shown last.
						nFilterViewTO.setTooltip(false);
						keypadUtil.getResource(sizeManager);
						keypadUtil.nFilterAddListener();
						viewConfig.getView().setVisibility(View.VISIBLE);
						return;
					} 
				} 
				
				// Reached when the first layout-size match fails; the tooltip is turned off only
				// on this branch and the early-return branch.
				if (((result == 3 || result == 4 || result == 5) && screenlayoutSize
						.equals(decode(encodedStrings[26]-1,encodedStrings[13] ,encodedStrings[0] - 1)))) {
					NFilterLOG.i(decode(encodedStrings[89],keyBase & 0xba ,(keyBase & 0xba)<<2), decode(encodedStrings[16]-1,encodedStrings[90] ,100 + 37));
					sizeManager.buttonSizeConfig(11, 6);
					nFilterViewTO.setTooltip(false);
				} else {
					NFilterLOG.i(decode(encodedStrings[89],keyBase & 0xba ,(keyBase & 0xba)<<2), decode(encodedStrings[18],encodedStrings[0] ,encodedStrings[57]));
					sizeManager.buttonSizeConfig(11, 5);
				}

			}

		} else if (viewConfig.getKeypadType() == NFilter.KEYPADNUM) {
			
			NFilterLOG.i(decode(encodedStrings[89],keyBase & 0xba ,(keyBase & 0xba)<<2), decode(encodedStrings[2],encodedStrings[87] ,118));
			
			// 키패드 유틸리티 생성
			keypadUtil = new NFilterNumUtil(this.context, viewConfig);

			// Numeric keypad follows the same decision order as the character keypad, with 3 as
			// the first sizing argument.
			int result = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			NFilterLOG.i(decode(encodedStrings[57],encodedStrings[57] | 0x28 ,encodedStrings[37] - 1), decode(encodedStrings[89],encodedStrings[57] ,encodedStrings[57] | 0xba) + result);
			// 릴리즈 버전(3,4,5)별 키패드버튼 크기 조정
			if (result == 3 || result == 4 || result == 5) {
				if (screenlayoutSize.equals(decode(-encodedStrings[64],-encodedStrings[64] | 0x6 ,155))) {
					sizeManager.buttonSizeConfig(3, 5);
					// chk datadensity is not anydpi
					if (!viewConfig.isAnyDensity()) {
						if (temp > 2080) {
							// Doubles the 3, 5 sizing to 6, 10 on large non-any-density screens.
							sizeManager.buttonSizeConfig(6, 10);
						}
					}
					keypadUtil.getResource(sizeManager);
					keypadUtil.nFilterAddListener();
					viewConfig.getView().setVisibility(View.VISIBLE);
					return;
				} 
			} 
			if (((result == 3 || result == 4 || result == 5) && screenlayoutSize
					.equals(decode(encodedStrings[26]-1,encodedStrings[13] ,encodedStrings[0] - 1)))) {
				sizeManager.buttonSizeConfig(3, 5);
			} else {
				// Default numeric sizing when neither layout-size match applies.
				sizeManager.buttonSizeConfig(3, 4);
			}

		} else if (viewConfig.getKeypadType() == NFilter.KEYPADSERIALNUM) {
			
			NFilterLOG.i(decode(encodedStrings[89],keyBase & 0xba ,(keyBase & 0xba)<<2), decode(encodedStrings[18],encodedStrings[10] ,170));
			
			// 키패드 유틸리티 생성
			keypadUtil = new NFilterSerialNumUtil(this.context, viewConfig);

			int result = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			// 릴리즈 버전(3,4,5)별 키패드버튼 크기 조정
			if (result == 3 || result == 4 || result == 5) {
				if (screenlayoutSize.equals(decode(-encodedStrings[64],-encodedStrings[64] | 0x6 ,155))) {
					// Serial-number keypad uses 4 as the first argument, doubled to 8, 10 under
					// the same density and size-sum conditions.
					sizeManager.buttonSizeConfig(4, 5);
					// chk datadensity is not anydpi
					if (!viewConfig.isAnyDensity()) {
						if (temp > 2080) {
							sizeManager.buttonSizeConfig(8, 10);
						}
					}
					keypadUtil.getResource(sizeManager);
					keypadUtil.nFilterAddListener();
					viewConfig.getView().setVisibility(View.VISIBLE);
					return;
				} 
			} 
			if (((result == 3 || result == 4 || result == 5) && screenlayoutSize
					.equals(decode(encodedStrings[26]-1,encodedStrings[13] ,encodedStrings[0] - 1)))) {
				sizeManager.buttonSizeConfig(4, 5);
			} else {
				sizeManager.buttonSizeConfig(4, 4);
			}
		}
		
		// The keypad type must be one of the three constants; otherwise keypadUtil is still null
		// here and these calls throw NullPointerException.
		keypadUtil.getResource(sizeManager);
		keypadUtil.nFilterAddListener();
		viewConfig.getView().setVisibility(View.VISIBLE);
	}

	/**
	 * configuration 이 변경될 경우 사용하는 메소드
	 */

	public void configurationChanged() {
		// Does nothing after a reset; sizes are recalculated first so the helper receives current
		// values.
		if (keypadUtil != null) {
			sizeManager.init();
			keypadUtil.configurationChanged(sizeManager);
		}
	}
	/**
	 * NFilterAPI 내부 객체 및 사용된 참조객체를 null 처리함
	 */
	public void resetWithoutViewClear(){
		// After either reset all fields are null, so configurationChanged and removeButtonListener
		// become no-ops.
		if(keypadUtil != null)
			keypadUtil.resetWithOutViewClear();
		keypadUtil = null;
		this.context = null;
		this.viewConfig = null;
		this.sizeManager = null;
		
	}
	

	/**
	 * NFilterAPI 내부 객체 및 사용된 참조객체를 null 처리함, 사용된 View도 정리함
	 */
	public void resetWithViewClear() {
		// Same release as resetWithoutViewClear, except the helper is asked to clear its views as
		// well.
		if (keypadUtil != null)
			keypadUtil.resetWithViewClear();
		keypadUtil = null;
		this.context = null;
		this.viewConfig = null;
		this.sizeManager = null;
	}
	
	/**
	 * 버튼에 할당된 리스너 삭제함
	 */
	public void removeButtonListener() {
		if (keypadUtil != null)
			keypadUtil.removeListener();
	}

	/**
	 * Rebuilds a string of 30 minus lengthKey characters; the first character code is 118 minus
	 * valueKey, and the table is read from offset plus 4.
	 */
	private static String decode(int lengthKey, int valueKey, int offset){
		int value = 118 - valueKey;
		int length = 30 - lengthKey;
		int index = offset + 4;
		byte[] data = encodedStrings;
		byte[] out = new byte[length];
		int pos = 0;
		if(data == null){
			pos = 0;
			value = -index + length - 2;
			index++;
		}
		while(true){
			// Example: a lengthKey of 20 writes 10 characters and reads 9 table bytes, because the
			// loop stops before reading once the last slot is filled.
			int next = pos + 1;
			out[pos] = (byte) value;
			if(next == length)
				return new String(out, 0).intern();
			byte current = data[index];
			pos = next;
			// Each next character code is the previous one minus the table byte minus 2, truncated
			// to a byte when stored.
			value = -current + value - 2;
			index++;
		}
	}
}
