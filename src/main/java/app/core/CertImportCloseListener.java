/*
 * Dialog button listener that dismisses the dialog and then finishes the certificate import
 * activity it was built with, whatever button value it receives.
 */
package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.cert.CertImportActivity;

public class CertImportCloseListener implements DialogInterface.OnClickListener {
	public final CertImportActivity activity;

	public CertImportCloseListener(CertImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
