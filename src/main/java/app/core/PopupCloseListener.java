/*
 * Close-button handler that returns RESULT_CANCELED to the caller, finishes the popup and replaces
 * the default exit with a slide-down animation.
 */
package app.core;

import android.view.View;

import sam.myanycar.samsungFire.PopupView;
import sam.myanycar.samsungFire.R;

public class PopupCloseListener implements View.OnClickListener {
	public final PopupView popup;

	@Override
	public void onClick(View v) {
		popup.setResult(PopupView.RESULT_CANCELED);
		popup.finish();
		popup.overridePendingTransition(R.anim.activity_nochangepage, R.anim.activity_closedownpage);
	}

	public PopupCloseListener(PopupView popup) {
		this.popup = popup;
	}
}
