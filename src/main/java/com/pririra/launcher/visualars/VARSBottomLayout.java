/*
 * Bottom bar view that shows one string at a time from a string array resource, in a color read
 * from a string resource. The constructor loads both, sizes the bar to the screen width and a
 * fixed height, inflates a layout into itself and shows the first entry. nextText steps through
 * the array, resetText goes back to the first entry, and setText shows any text; all three act
 * only while the text view is non-null and on screen. release drops the view references, after
 * which these calls do nothing.
 */
package com.pririra.launcher.visualars;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririra.launcher.TalsaRenServiceInfo;
import com.pririra.util.ResourceUtil;

import app.talsaren.CryptoUtil;

public class VARSBottomLayout extends LinearLayout {	
	
	/**
	 * This value goes straight into LayoutParams, so it is in pixels, not dp.
	 */
	private static final int barHeight = 30;

    private String[] texts;
	private TextView textView;
	/**
	 * This is the index into texts of the entry on screen; nextText keeps it in 0..texts.length-1.
	 */
	private int currentIndex=0;

	private LinearLayout wrapper;
	private FrameLayout container;
	private String textColor;
	
	 public void release() { 	
	        this.textView=null;
	        this.container = null;
	    }	
	
    public void setTextVisible(boolean flag) {
        if (textView != null) {
            int visibility;
            if (flag) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
            textView.setVisibility(visibility);
        }
    }

    public void resetText() {
         
        // isShown needs this view and every ancestor to be visible and attached, so a hidden bar
        // keeps its current index.
        if (textView != null && textView.isShown()) {
        	currentIndex = 0;
            textView.setText(texts[currentIndex]); 
        }
    }	
	
	public VARSBottomLayout(Context context) {
		super(context);
		
		  
		int textsId = ResourceUtil.getIdentifier(context, CryptoUtil.decode(""), TalsaRenServiceInfo.decode(""));
		texts = context.getResources().getStringArray(textsId);
		
		textColor = context.getResources().getString(ResourceUtil.getIdentifier(context, CryptoUtil.decode(""), TalsaRenServiceInfo.decode("")));
		
		WindowManager windowService = (WindowManager) context
				.getSystemService(CryptoUtil.decode(""));
		@SuppressWarnings("deprecation")
		int screenWidth = windowService.getDefaultDisplay().getWidth();

		// Here define your bottom bar Dimensions.
		int deviceWidth = screenWidth;

		LayoutParams layoutParams = new LayoutParams(deviceWidth, barHeight);
		this.setLayoutParams(layoutParams);
		LayoutInflater inflater = LayoutInflater.from(context);
		
		container = (FrameLayout) inflater.inflate(ResourceUtil.getIdentifier(context, TalsaRenServiceInfo.decode(""), CryptoUtil.decode("")), this, false);
		this.addView(container);		
		
		wrapper = (LinearLayout) findViewById(ResourceUtil.getIdentifier(context, TalsaRenServiceInfo.decode(""), CryptoUtil.decode("")));					
		
		textView = (TextView) findViewById(ResourceUtil.getIdentifier(context, TalsaRenServiceInfo.decode(""), CryptoUtil.decode("")));
        textView.setVisibility(View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException when the resource string is not a valid
        // color such as #RRGGBB.
        textView.setTextColor(Color.parseColor(textColor));		 
		textView.setText(texts[currentIndex]);

		textView.setSelected(true);
		
	}
	
	public void nextText(){		
        if (textView != null && textView.isShown()) {
  	      currentIndex = currentIndex + 1;
  	      // The index wraps to the start, so with three texts it goes 0, 1, 2, 0.
  	      if(currentIndex == texts.length) currentIndex = 0;
            textView.setText(texts[currentIndex]);  
        }
	}	
	
    public void setText(String message) {
        if (textView != null && textView.isShown()) {
            textView.setText(message);
        }
    }    
}
