/*
 * Lazily created singleton that builds 200 ms slide animations measured relative to the animated
 * view's own size. slideInRight moves a view from one full width right and one full height down
 * back to its place; slideOutRight moves it the opposite way. Both keep their end position after
 * finishing.
 */
package com.melvivio.nfilter.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class NFAnimationUtils {
	private static NFAnimationUtils instance = null;
	
	public static synchronized NFAnimationUtils getInstance() {
		
		if ( instance == null ) {
			instance = new NFAnimationUtils();
		}
		
		return instance;
	}
	
	public Animation slideInRight() {
		
		 TranslateAnimation slide = new TranslateAnimation(

                 Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,

                 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,

                 Animation.RELATIVE_TO_SELF, 0.0f);

		 // Without fill-after the view would snap back to its layout position when the animation
		 // ends.
		 slide.setFillAfter(true);

		 slide.setDuration(200);
		 
		 return slide;
	}
	
	public Animation slideOutRight() {
		 TranslateAnimation slide = new TranslateAnimation(
                 Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                 Animation.RELATIVE_TO_SELF, 1.0f);
          slide.setFillAfter(true);
          slide.setDuration(200);
          return slide; 
	}
}
