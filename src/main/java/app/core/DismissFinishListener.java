/*
 * Dialog button handler that closes the dialog and then finishes the export activity, whichever
 * button index was pressed.
 */
package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.cert.CertExportActivity;

/**
 * The dialog is dismissed before finish so it is no longer showing when its activity ends.
 */
public class DismissFinishListener implements DialogInterface.OnClickListener {
	public final CertExportActivity activity;

	public DismissFinishListener(CertExportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
