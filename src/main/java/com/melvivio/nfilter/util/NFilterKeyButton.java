/*
 * Builds a composite key view: a RelativeLayout holding a Button and an ImageView that both fill
 * the parent. Each constructor stores the context before calling initLayout, which needs that
 * field to create the children.
 */
package com.melvivio.nfilter.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class NFilterKeyButton extends RelativeLayout {	

	private Context context = null;
	
	public NFilterKeyButton(Context context){
		super(context);
		this.context = context;
		
		initLayout();
	}
	
	public NFilterKeyButton(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		
		initLayout();
	}
	
	public NFilterKeyButton(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
		
		initLayout();
	}
	
	private void initLayout(){
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		Button keyButton = new Button(context);
		keyButton.setLayoutParams(params);
		
		
		ImageView keyImage = new ImageView(context);
		keyImage.setLayoutParams(params);
		
		// The image is added after the button, so it is drawn on top of it. Both children share
		// one LayoutParams instance.
		addView(keyButton);
		addView(keyImage);
	}
}
