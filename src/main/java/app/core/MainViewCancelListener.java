/*
 * Dialog button listener that cancels the dialog, which fires any cancel listener set on it;
 * onClick does not use the stored MainView.
 */
package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.MainView;

public class MainViewCancelListener implements DialogInterface.OnClickListener {
	public final MainView view;

	public MainViewCancelListener(MainView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
