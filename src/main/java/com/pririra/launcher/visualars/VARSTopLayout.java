/*
 * Top bar view with an icon, a seek bar and two image buttons, built from an inflated layout sized
 * to the screen width and a fixed height. User input becomes Handler messages. The seek and click
 * listeners receive this layout, and the static sendMessage helpers let them post to whatever
 * handler setHandler installed; if no handler is set, the message is dropped. setIconState and
 * setControlsVisible switch the controls between visible and invisible and swap the toggle button
 * image, and setSeekProgress maps a 0..1 fraction onto the bar. release clears all references,
 * after which the guarded methods do nothing.
 */
package com.pririra.launcher.visualars;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.pririra.util.ResourceUtil;

import app.talsaren.TopLayoutClickListener;
import app.talsaren.TopLayoutHelpClickListener;
import app.talsaren.PollTimerTask;
import app.talsaren.IntentHandler;
import app.talsaren.TopLayoutSeekListener;

public class VARSTopLayout extends LinearLayout  {
	
	/**
	 * This height goes straight into LayoutParams, so it is in pixels.
	 */
	private static final int barHeight = 84;
	
	/**
	 * These are public what codes for messages posted to the handler, so code outside this class
	 * can send them and match them.
	 */
	public static final int MSG_LEFT_BUTTON = 40001;
	public static final int MSG_RIGHT_BUTTON = 40002;
	public static final int MSG_SEEK_BAR = 40003;
	
	public void release() { 	
		this.handler = null;
	    this.context = null;
	    this.icon = null;
	    this.seekBar = null;
	    this.toggleButton = null;
	    this.actionButton = null;
        this.root = null;
    }
	 
	 private Context context;	 
	 private Handler handler;
	 
	 private FrameLayout root;
	 private SeekBar seekBar;
	 private ImageButton toggleButton;
	 private ImageButton actionButton;
	 private ImageView icon;
	 
	 private void sendMessage(int msgtype) {
		 sendMessage(msgtype, null);
	 }
	 
	 /**
	  * Message.obtain takes a pooled Message with target handler, what set to msgtype and obj set
	  * to arg2; when no handler is set, the event is lost.
	  */
	 private void sendMessage(int msgtype, Object arg2) {
		 
	        if (handler != null) {
	            Message msg = Message.obtain(handler, msgtype, arg2);
	              	            
	            handler.sendMessage(msg);
	        }
	    }	 	 
	
	@SuppressLint("NewApi")
	public VARSTopLayout(Context context) {
		super(context);
		
		this.context = context;
		
		WindowManager windowService = (WindowManager) context
				.getSystemService(PollTimerTask.decode(""));
		@SuppressWarnings("deprecation")
		int screenWidth = windowService.getDefaultDisplay().getWidth();
		
		// Here define your top bar Dimensions. 
		LayoutParams layoutParams = new LayoutParams(
				screenWidth, barHeight);
		this.setLayoutParams(layoutParams);		
				
		LayoutInflater inflater = LayoutInflater.from(context);
		root = (FrameLayout) inflater.inflate(ResourceUtil.getIdentifier(context, IntentHandler.decode(""), PollTimerTask.decode("")), this, false);
		
		this.addView(root);
		
		icon = (ImageView) findViewById(ResourceUtil.getIdentifier(context, IntentHandler.decode(""), PollTimerTask.decode("")));
        icon.setVisibility(ImageView.VISIBLE);

		seekBar = (SeekBar) findViewById(ResourceUtil.getIdentifier(context, IntentHandler.decode(""), PollTimerTask.decode("")));
		seekBar.setVisibility(SeekBar.VISIBLE);
        // setSplitTrack exists only from API 21, so older devices keep the default track; the
        // NewApi suppression on the constructor relies on this check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {		
            seekBar.setSplitTrack(false);
        }
        
		seekBar.setOnSeekBarChangeListener(new TopLayoutSeekListener(this));
		
		toggleButton = (ImageButton) findViewById(ResourceUtil.getIdentifier(context, IntentHandler.decode(""), PollTimerTask.decode("")));
		toggleButton.setImageResource(ResourceUtil.getIdentifier(context, IntentHandler.decode(""), PollTimerTask.decode("")));
		toggleButton.setOnClickListener(new TopLayoutClickListener(this));
				
		actionButton = (ImageButton) findViewById(ResourceUtil.getIdentifier(context, IntentHandler.decode(""), PollTimerTask.decode("")));
		actionButton.setImageResource(ResourceUtil.getIdentifier(context, IntentHandler.decode(""), PollTimerTask.decode("")));
		actionButton.setOnClickListener(new TopLayoutHelpClickListener(this));
	}

	public void setSeekProgress(float percent) {
		// The argument is a fraction, so 0.5 gives progress 50 and the cast truncates 0.999 to 99.
		// Unlike the other setters it has no null check, so call it only before release.
		seekBar.setProgress((int) (percent * 100));
	}	 

    /**
     * Hides or shows the icon, seek bar and action button, but only changes the toggle button's
     * image and leaves the toggle itself visible.
     */
    public void setIconState(boolean state) {
        if (icon != null && seekBar != null && actionButton != null && toggleButton != null) {
  	      int visibility;
  	      int buttonResource;
  	      if (state) {
  	        visibility = View.VISIBLE;
  	        buttonResource = ResourceUtil.getIdentifier(context, PollTimerTask.decode(""), IntentHandler.decode(""));
  	      } else {
  	        visibility = View.INVISIBLE;
  	        buttonResource = ResourceUtil.getIdentifier(context, PollTimerTask.decode(""), IntentHandler.decode(""));
  	      }
  	      icon.setVisibility(visibility);
  	      seekBar.setVisibility(visibility);
  	      actionButton.setVisibility(visibility);
  	      toggleButton.setImageResource(buttonResource);
        }
        
    }	
	
    /**
     * Works like setIconState but also applies the visibility to the toggle button itself.
     */
    public void setControlsVisible(boolean state) {
        if (icon != null && seekBar != null && actionButton != null && toggleButton != null) {
  	      int visibility;
  	      int buttonResource;
  	      if (state) {
  	        visibility = View.VISIBLE;
  	        buttonResource = ResourceUtil.getIdentifier(context, PollTimerTask.decode(""), IntentHandler.decode(""));
  	      } else {
  	        visibility = View.INVISIBLE;
  	        buttonResource = ResourceUtil.getIdentifier(context, PollTimerTask.decode(""), IntentHandler.decode(""));
  	      }
  	      icon.setVisibility(visibility);
  	      seekBar.setVisibility(visibility);
  	      actionButton.setVisibility(visibility);
  	      toggleButton.setImageResource(buttonResource);
  	      toggleButton.setVisibility(visibility);
        }
        
    }	

	 public void setHandler(Handler handler){
		 this.handler = handler;
	 }

	 // Used by the listeners to post messages to the handler.
	 public static void sendMessage(VARSTopLayout layout, int msgtype) {
		 layout.sendMessage(msgtype);
	 }

	 public static void sendMessage(VARSTopLayout layout, int msgtype, Object arg2) {
		 layout.sendMessage(msgtype, arg2);
	 }
	
}
