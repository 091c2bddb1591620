/*
 * Dialog button handler that finishes the certificate manager activity, whichever button was
 * pressed, without closing the dialog itself.
 */
package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.cert.CertManagerActivity;

public class FinishActivityListener implements DialogInterface.OnClickListener {
	public final CertManagerActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

	public FinishActivityListener(CertManagerActivity activity) {
		this.activity = activity;
	}
}
