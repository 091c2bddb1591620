package com.melvivio.nfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A key of the dynamic keypads.
 */
public class NFilterButton extends ImageButton {

	public NFilterButton(Context context) {
		super(context);
	}

	/**
	 * Used when the key is inflated from layout XML.
	 */
	public NFilterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
