package com.melvivio.nfilter.command.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 툴팁의 UI와 기능을 가지고 있다.<br/>
 */
public class NFilterToolTipView extends View {

	/**
	 * Packed string data read only by decodeString. The resource name, resource type and attribute
	 * name all come from it.
	 */
	private static final byte[] encodedData = {
			106, -115, 72, 4, -13, 21, -2, 16, -15, 24, -20, 3, 12, -5, -6, -5,
			5, 20, -4, -13, 14, -4, 22, -24, 5, 21, -17, 2, 12, -5, -4, 6
	};

	private static int seed = 61;
	
	private Bitmap bitmap;
	private int posX;
	private int posY;
	private int bitmapWidth;
	private int bitmapHeight;
	
	private int imageWidth; // 툴팁 사이즈 사용
	private int imageHeight; // 툴팁 사이즈 사용
	
	private int resourceID;
	private int resourceType;
	
	private int fakeResourceID;
	private int fakeResourceType;
	
	private Bitmap fakeBitmap;
	/**
	 * tooltip의 x좌표
	 */
	private int fakeX;
	/**
	 * tooltip의 y좌표
	 */
	private int fakeY;
	/**
	 * tooltip의 가로길이
	 */
	private int fakeBitmapWidth;
	/**
	 * tooltip의 세로길이
	 */
	private int fakeBitmapHeight;
	/**
	 * input tag의 attribute값을 가져온 문자열 변수 
	 */
	private String attrValue = null;

	private int bgResourceID;
	private int fakeBgResourceID;
	
	public NFilterToolTipView(Context context) {
		super(context);

		loadBitmapSize(context);
	}

	/**
	 * 매개변수 생성자.
	 * 
	 * @param context {@link Context} 
	 * @param attrs {@link AttributeSet} activity의 xml에서 참조한 layout에 들어있는 값이 들어옴.
	 */
	
	public NFilterToolTipView(Context context, AttributeSet attrs) {
		// Delegation already calls loadBitmapSize, so the call after it decodes the resource a
		// second time.
		this(context, attrs, 0);

		loadBitmapSize(context);
	}

	public NFilterToolTipView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		loadBitmapSize(context);
		
		// attrs must be non-null here. A null AttributeSet throws NullPointerException.
		this.attrValue = attrs.getAttributeValue(null, decodeString(-encodedData[8], encodedData[6]+1, (encodedData[6]+1) & 8).intern());
	}
	
	/**
	 * 이미지 사이즈 가져오는 함수.
	 * 
	 * @param context {@link Context}
	 */
	private void loadBitmapSize(Context context){
		
		// The identifier comes from decoded name and type strings. If that resource is missing,
		// getIdentifier returns 0 and decodeResource yields null, so getWidth throws.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(decodeString(0, 9, encodedData[16]).intern(),
				decodeString(encodedData[12]-1, encodedData[27], encodedData[27]-2).intern(), context.getPackageName()));
		
		this.imageWidth	= bitmap.getWidth();
		this.imageHeight = bitmap.getHeight();
		
		// Only the size is kept. The decoded bitmap is released at once.
		bitmap.recycle();
		bitmap = null;
	}

	/**
	 * 이 메소드는 이 View와 그의 자식이 inflated되었을 때 호출됩니다. <br/>
	 * 즉, XML 레이아웃 파일로 부터 xml 퍼스 객체를 실제 객체로 인스턴스 할 때.
	 */
	@Override
	protected void onFinishInflate() {

		this.setClickable(true);
	}

	/**
	 * 이 메소드는 view가 자신의 크기를 결정할 때 호출됩니다. 부모로 부터의 필요조건이 주어지면 가능한 실제의 크기를 결정합니다. 
	 * 이 함수는 view의 내부에서 결정된 크기 정보를 이 view의 측정된 크기 속성을 제공하기 위하여 setMeasuredDimension(int, int)를 호출함에 의해서 저장하여야 할 필요하 있습니다. 
	 * 이 메소드를 구현 할 때는, 실제 크기로 계산하기 위하여, 자식들에 대하여 measureChild(android.view.View, int, int), measureChildren(int, int), 또는 measureChildWithMargins(android.view.View, int, int, int, int)를 호출 할 수 있습니다. 
	 * 
	 * @param widthMeasureSpec {@link MeasureSpec}, 부모에 의해서 주어지는 횡 방향의 공간적 요구.
	 * @param heightMeasureSpec {@link MeasureSpec}, 부모에 의해서 주어지는 종 방향의 공간적 요구.
	 * @see MeasureSpec
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width;
		int height;

		// UNSPECIFIED has mode bits 0, so the raw spec equals its size. AT_MOST ignores the
		// offered limit and uses fixed sizes: 20 for height, 100 for width.
		switch (MeasureSpec.getMode(heightMeasureSpec)) {
		case MeasureSpec.EXACTLY:
			height = MeasureSpec.getSize(heightMeasureSpec);
			break;

		case MeasureSpec.AT_MOST:
			height = 20;
			break;

		case MeasureSpec.UNSPECIFIED:
			height = heightMeasureSpec;
			break;

		default:
			height = 0;
			break;

		}

		switch (MeasureSpec.getMode(widthMeasureSpec)) {
		case MeasureSpec.EXACTLY:
			width = MeasureSpec.getSize(widthMeasureSpec);
			break;

		case MeasureSpec.AT_MOST:
			width = 100;

			break;

		case MeasureSpec.UNSPECIFIED:
			width = widthMeasureSpec;
			break;

		default:
			width = 0;
			break;

		}

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

	}

	/**
	 * 이 메소드는 view가 크기가 변경된 후에 호출됩니다.
	 */
	
	@Override
	protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {

	}

	/**
	 * 레이아웃변경시 LayoutParams을 변경함.
	 */
	
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {

		super.setLayoutParams(params);
	}

	/**
	 * 툴팁의 키 이미지와 배경을 그린다.
	 *
	 * @param canvas
	 * 			the canvas on which the background will be drawn
	 */
	
	@Override
	protected void dispatchDraw(Canvas canvas) {

		// The bitmap field is never assigned in this class, so this path draws nothing. If it were
		// set, fakeBitmap would also have to be non-null.
		if (bitmap == null) {
		} else {
			canvas.drawBitmap(fakeBitmap, null, new Rect(posX, posY, bitmapWidth + posX, bitmapHeight + posY), null);
			canvas.drawBitmap(bitmap, null, new Rect(posX + 10, posY + 10, bitmapWidth - 10 + posX, bitmapHeight - 10 + posY), null);

		}

		// The key image is drawn only when both the key and background IDs are positive. IDs
		// default to 0, meaning "nothing to draw".
		if(resourceID > 0 && bgResourceID > 0){
			
			Bitmap tmpBitmap = BitmapFactory.decodeResource(getResources(), resourceID);
			Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), bgResourceID);
			
			int keyWidth = bitmapWidth;
			// The key strip is a quarter of the tooltip height. For example, a height of 200 gives
			// 50.
			int keyHeight = (int)(bitmapHeight * 0.25);
			
			Bitmap scaledBgBitmap = Bitmap.createScaledBitmap(bgBitmap, bitmapWidth, bitmapHeight, true);
			Bitmap scaledKeyBitmap = Bitmap.createScaledBitmap(tmpBitmap, keyWidth, keyHeight, true);
			
			canvas.drawBitmap(scaledBgBitmap, null, new Rect(posX, posY, posX + bitmapWidth, bitmapHeight + posY), null);
			
			if(resourceType == 1){
				
				// Type 1 keeps only the top 65% of that strip. For example, 50 becomes 32 after
				// truncation.
				keyHeight = (int)(keyHeight * 0.65);
				Bitmap bitmap = Bitmap.createBitmap(scaledKeyBitmap, 0, 0, keyWidth, keyHeight, null, true);

				canvas.drawBitmap(bitmap, null,
						new Rect(posX, posY, keyWidth + posX, keyHeight + posY), null);
				// Every bitmap decoded or scaled here is recycled right after use, because each
				// frame decodes them again.
				bitmap.recycle();
				bitmap = null;
			}else {
				canvas.drawBitmap(scaledKeyBitmap, null,
						new Rect(posX, posY, keyWidth + posX, keyHeight + posY), null);
			}
			tmpBitmap.recycle();
			tmpBitmap = null;
			
			bgBitmap.recycle();
			bgBitmap = null;
			
			scaledKeyBitmap.recycle();
			scaledKeyBitmap = null;
			
			scaledBgBitmap.recycle();
			scaledBgBitmap = null;
		}
		
		// The fake tooltip is gated only on fakeResourceID. fakeBgResourceID must then also be
		// valid, or decodeResource returns null and scaling fails.
		if(fakeResourceID > 0){
			
			Bitmap tmpBitmap = BitmapFactory.decodeResource(getResources(), fakeResourceID);
			Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), fakeBgResourceID);
			
			int keyWidth = bitmapWidth;
			// The key strip uses the real bitmapWidth and bitmapHeight, not the fake sizes. Only
			// the background uses the fake sizes.
			int keyHeight = (int)(bitmapHeight * 0.25);
			
			Bitmap scaledBgBitmap = Bitmap.createScaledBitmap(bgBitmap, fakeBitmapWidth, fakeBitmapHeight, true);
			Bitmap scaledKeyBitmap = Bitmap.createScaledBitmap(tmpBitmap, keyWidth, keyHeight, true);
			
			canvas.drawBitmap(scaledBgBitmap, null, new Rect(fakeX, fakeY, fakeBitmapWidth + fakeX, fakeBitmapHeight + fakeY), null);
			
			if(fakeResourceType == 1){
				
				keyHeight = (int)(keyHeight * 0.65);
				Bitmap bitmap = Bitmap.createBitmap(scaledKeyBitmap, 0, 0, keyWidth, keyHeight, null, true);

				canvas.drawBitmap(bitmap, null,
						new Rect(fakeX, fakeY, keyWidth + fakeX, keyHeight + fakeY), null);
				bitmap.recycle();
				bitmap = null;
			}else {
				canvas.drawBitmap(scaledKeyBitmap, null,
						new Rect(fakeX, fakeY, keyWidth + fakeX, keyHeight + fakeY), null);
			}
			
			tmpBitmap.recycle();
			tmpBitmap = null;
			
			bgBitmap.recycle();
			bgBitmap = null;
			
			scaledKeyBitmap.recycle();
			scaledKeyBitmap = null;
			
			scaledBgBitmap.recycle();
			scaledBgBitmap = null;
		}

		// This asks for another draw every time, so the view redraws continuously while it is
		// attached.
		invalidate();
		
		super.dispatchDraw(canvas);

	}

	/**
	 * 그리기는 dispatchDraw에서만 한다.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 키패드 X 좌표
	 * @param x 키패드 X 좌표
	 */
	public void setX(int x) {

		this.posX = x;
	}

	/**
	 * 키패드 Y 좌표
	 * @param y 키패드 Y 좌표
	 */
	public void setY(int y) {

		this.posY = y;
	}
	
	/**
	 * 키패드 X 좌표
	 * @param x 키패드 X 좌표
	 */
	public void setFakeX(int x) {

		this.fakeX = x;
	}

	/**
	 * 키패드 Y 좌표
	 * @param y 키패드 Y 좌표
	 */
	public void setFakeY(int y) {

		this.fakeY = y;
	}
	

	public int getBitmapWidth() {
		return bitmapWidth;
	}

	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}

	public int getBitmapHeight() {
		return bitmapHeight;
	}

	public void setBitmapHeight(int bitmapHeight) {
		this.bitmapHeight = bitmapHeight;
	}

	/**
	 * 리소스 아이디
	 * @param resourceID 키패드 리소스 아이디
	 */
	public void setResourceID(int resourceID){
		this.resourceID = resourceID;
	}
	
	/**
	 * fake 리소스 아이디
	 * @param fakeResourceID fake 키패드 리소스 아이디
	 */
	public void setFakeResourceID(int fakeResourceID){
		this.fakeResourceID = fakeResourceID;
	}
	
	/**
	 * 키패드 배경 리소스 아이디
	 * @param bgResourceID 키패드 배경 리소스 아이디
	 */
	public void setBgResourceID(int bgResourceID){
		this.bgResourceID = bgResourceID;
	}
	
	/**
	 * fake 키패드 배경 리소스 아이디
	 * @param fakeBgResourceID fake 키패드 배경 리소스 아이디
	 */
	public void setFakeBgResourceID(int fakeBgResourceID){
		this.fakeBgResourceID = fakeBgResourceID;
	}
	
	/**
	 * 리소스 타입
	 * @param resourceType 리소스 타입
	 */
	public void setResourceType(int resourceType){
		this.resourceType = resourceType;
	}
	
	/**
	 * fake 리소스 타입
	 * @param fakeResourceType fake 리소스 타입
	 */
	public void setFakeResourceType(int fakeResourceType){
		this.fakeResourceType = fakeResourceType;
	}
	
	/**
	 * fake 키패드 가로 길이
	 * @param  fakeBitmapWidth fake 키패드 가로 길이
	 */
	public void setFakeBitmapWidth(int fakeBitmapWidth){
		this.fakeBitmapWidth = fakeBitmapWidth;
	}
	
	/**
	 * fake 키패드 세로 길이
	 * @param  fakeBitmapHeight fake 키패드 세로 길이
	 */
	public void setFakeBitmapHeight(int fakeBitmapHeight){
		this.fakeBitmapHeight = fakeBitmapHeight;
	}
	
	// encodedData에 담긴 난독화된 문자열을 복원한다.
	private static String decodeString(int lengthKey, int offset, int seedValue) {
		int value = seedValue * 2 + 100;
		int srcPos = offset + 4;
		byte[] source = encodedData;
		int destLen = 19 - lengthKey;
		byte[] dest = new byte[destLen];
		if (source == null) {
			value = srcPos + destLen - 2;
		}
        for (int destPos = 0;;) {
            dest[destPos] = (byte) value;
            if (++destPos == destLen) {
                break;
            }
            value = source[++srcPos] + value - 2;
        }
        return new String(dest, 0);
    }
}
