/*
 * Builds the keypad for one input. The constructor picks a keypad utility by the keypad type in
 * the transfer object, and sets button sizing on a DisplaySizeManager from the screen layout size
 * and release version index. It then loads resources and attaches listeners before showing the
 * view. Later, configurationChanged re-inits the same sizeManager and hands it back to util, and
 * reset clears util's data.
 */
package com.melvivio.nfilter.command.view;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.NFilterCommonUtil;
import com.melvivio.nfilter.NFilterDynamicCharUtil;
import com.melvivio.nfilter.NFilterDynamicNumUtil;
import com.melvivio.nfilter.NFilterDynamicSerialNumUtil;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

/*
 * nFilter 키보드를 생성 및 관리하는 클래스
 * 
 * 키보드를 초기화 및 화면 표출, 관련 리스너들을 모두 추가하는 기능을 한다.
 */

public class NFilterDynamicView {

	/**
	 * Source bytes for decodeString; each call reads a run starting four past its offset argument,
	 * so changing one entry changes every string whose run covers it.
	 */
	private static final byte[] encodedData = {
			17, -51, 118, -96, 4, -39, -7, -12, 11, -17, 24, -23, 0, -22, 83, -83,
			-7, 5, 0, -13, -10, 15, -23, 7, -10, -3, 26, -35, -7, -6, 15, -12,
			-15, 2, 8, -15, -4, -16, -3, 4, -7, -2, -18, -1, 13, -23, 7, -10,
			-3, 39, -41, 3, -17, 3, -2, -3, 64, -71, -2, -15, -4, 3, -3, 4,
			-39, -7, -12, 11, -17, 43, -41, 3, -21, 78, -83, -7, 5, 0, -13, -10,
			15, -23, 7, -10, -3, 26, -35, -7, -6, 15, -12, -15, -11, 4, 73, -79,
			2, -24, 5, 11, -7, -9, 3, -21, 78, -79, 2, -24, 5, 11, -7, -16,
			-3, 4, -7, -2, -18, -1, 13, -23, 7, -10, -3, 39, -41, 3, -17, 3,
			-2, -3, 8, 7, -21, 7, -2, 4, -39, -7, -12, 11, -17, 24, -23, 0,
			-22, 13, -17, -5, 6, -10, -3, 74, -34, -4, -4
	};

	private static int seed = 48;
	
	private NFilterCommonUtil util = null;
	private DisplaySizeManager sizeManager = null;
	private View view = null;

	public NFilterDynamicView(Context context, NFilterViewTO to){
		sizeManager = new DisplaySizeManager(context);
	
		String screenSize = sizeManager.getScreenlayoutSize(); //스크린 사이즈 추출
		
		// The keypad type must match one of the three constants below, since only those branches
		// assign util before it is used.
		if(to.getKeypadType() == NFilter.KEYPADCHAR){ // 문자 키패드
			NFilterLOG.i(decodeString(encodedData[49]+1, 131, 19), decodeString(19, 97, 19));
			util = new NFilterDynamicCharUtil(context, to);
			if(screenSize.equals(decodeString(-encodedData[27], 29, 25))){
				sizeManager.buttonSizeConfig(11, 4);
			}else{
				int versionIndex = NFilterUtils.getReleaseVersion(android.os.Build.VERSION.SDK_INT);
				NFilterLOG.i(decodeString(encodedData[49]+1, (encodedData[49]+1) | 0x13, encodedData[12]), decodeString(encodedData[12], encodedData[12] | 0x8d, 19) + versionIndex);
				
				// Index 3 with the matched layout size gives the same (11, 5) as the fallback;
				// only index 4 with that size switches to (11, 9).
				if( (versionIndex == 3) && sizeManager.getScreenlayoutSize().equals(decodeString(30, 126, encodedData[10])) ){
					sizeManager.buttonSizeConfig(11, 5);
				}else if( (versionIndex == 4) && sizeManager.getScreenlayoutSize().equals(decodeString(30, 126, encodedData[10])) ){
					sizeManager.buttonSizeConfig(11, 9);
				}else{
					sizeManager.buttonSizeConfig(11, 5);
				}
			}
		}else if(to.getKeypadType() == NFilter.KEYPADNUM){ // 숫자 키패드
			NFilterLOG.i(decodeString(encodedData[49]+1, 131, 19), decodeString(encodedData[34], encodedData[34] | 0x50, 20));
			util = new NFilterDynamicNumUtil(context, to);
			
			int versionIndex = NFilterUtils.getReleaseVersion(android.os.Build.VERSION.SDK_INT);
			NFilterLOG.i(decodeString(encodedData[49]+1, encodedData[12], encodedData[12]), decodeString(encodedData[12], encodedData[12] | 0x8d, 19) + versionIndex);
			
			// Numeric and serial keypads share this rule: (3, 8) only for index 4 with the matched
			// layout size, otherwise (3, 4).
			if( (versionIndex == 4) && sizeManager.getScreenlayoutSize().equals(decodeString(30, 126, encodedData[10])) ){
				sizeManager.buttonSizeConfig(3, 8);
			}else{
				sizeManager.buttonSizeConfig(3, 4);
			}
		}
		else if(to.getKeypadType() == NFilter.KEYPADSERIALNUM){ // 시리얼 번호 키패드
			NFilterLOG.i(decodeString(encodedData[49]+1, 131, 19), decodeString(encodedData[34], encodedData[34] | 0x50, 20));
			util = new NFilterDynamicSerialNumUtil(context, to);
			
			int versionIndex = NFilterUtils.getReleaseVersion(android.os.Build.VERSION.SDK_INT);
			
			if( (versionIndex == 4) && sizeManager.getScreenlayoutSize().equals(decodeString(30, 126, encodedData[10])) ){
				sizeManager.buttonSizeConfig(3, 8);
			}else{
				sizeManager.buttonSizeConfig(3, 4);
			}
		}
		
		// Resources are read from sizeManager, so buttonSizeConfig has to run first.
		util.getResource(sizeManager);
		util.nFilterAddListener();
		to.getView().setVisibility(View.VISIBLE);
		
		this.view = to.getView();
	}
	
	
	
	/*
	 * return : NFilter Dynamic View를 리턴
	 */
	
	public View getNFilterDynamicView()	{
		
		if(this.view == null)
			return null;
		return 	this.view;
	}
	
	/*
	 * 
	 * return : x
	 * 
	 * 스크린의 사이즈가 변경된 경우 동적으로 리소스를 재할당하는 메소드.
	 * 
	 */
	public void configurationChanged(){
		if(this.util  != null){
			NFilterLOG.i(this.getClass().getName() + decodeString(19, 107, -encodedData[20]), decodeString(19, 33, encodedData[51]));
			// The manager is re-initialised before util reads it, so util works from the new
			// screen size.
			sizeManager.init();
			util.configurationChanged(this.sizeManager);
		}
	}
	
	/*
	 * 
	 * return : x
	 * 
	 * Nfilter 데이터 리셋
	 * 
	 */
	public void reset()
	{
		util.resetData();
	}
	
	// encodedData에 담긴 난독화된 문자열을 복원한다.
	private static String decodeString(int seedValue, int offset, int lengthKey) {
		// Rebuilds 30 - lengthKey bytes: the first is 118 - seedValue, and each next one is the
		// previous byte minus source[srcPos] minus 4, with srcPos starting at offset + 4 and
		// rising by one per byte. For example, lengthKey 25 yields 5 bytes and reads indices
		// offset + 4 through offset + 7, which must lie inside encodedData.
		int step = 4;
		int destLen = 30 - lengthKey;
		int value = 118 - seedValue;
		int srcPos = offset + step;
		byte[] source = encodedData;
		byte[] dest = new byte[destLen];
		if (source == null) {
			value = -srcPos + destLen - step;
			srcPos++;
		}
        for (int destPos = 0;;) {
            dest[destPos] = (byte) value;
            if (++destPos == destLen) {
                break;
            }
            value = -source[srcPos++] + value - step;
        }
        // With hibyte 0, String(byte[], int) maps each byte to the char of its unsigned value;
        // intern returns the pooled instance for equal content.
        return new String(dest, 0).intern();
    }

	

}
