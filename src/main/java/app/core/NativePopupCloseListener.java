/*
 * Click listener that closes the popup activity with RESULT_CANCELED. It then sets the keep and
 * hold animations for the exit, which overridePendingTransition applies because it is called right
 * after finish.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import sam.myanycar.samsungFire.NativePopupViewActivitiy;
import sam.myanycar.samsungFire.R;

public class NativePopupCloseListener implements View.OnClickListener {
	public final NativePopupViewActivitiy activity;

	public NativePopupCloseListener(NativePopupViewActivitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
		activity.overridePendingTransition(R.anim.keep, R.anim.hold);
	}
}
