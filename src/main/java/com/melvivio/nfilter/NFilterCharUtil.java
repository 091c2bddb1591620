package com.melvivio.nfilter;

import android.content.Context;

import com.melvivio.nfilter.command.view.NFilterViewTO;

/**
 * The character keypad inside an activity: the in-activity container (view mode) or the keypad
 * screen's own content (activity mode, where nothing hands the util a view). The keys, states,
 * padding and encryption are those of the dynamic character keypad.
 */
public class NFilterCharUtil extends NFilterDynamicCharUtil {

	public NFilterCharUtil(Context context, NFilterViewTO nFilterViewTO) {
		super(context, nFilterViewTO);
	}

	public NFilterCharUtil(Context context, String packageName, NFilterViewTO nFilterViewTO) {
		super(context, packageName, nFilterViewTO);
		// Activity mode: the content root becomes the view, so findViewById searches the whole
		// screen and close() hides it.
		if (nFilterViewTO.getView() == null) {
			nFilterViewTO.setView(activity.findViewById(android.R.id.content));
		}
	}
}
