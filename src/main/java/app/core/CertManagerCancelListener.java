/*
 * Dialog button handler that cancels the dialog it is attached to, which also closes it, and
 * leaves the certificate manager activity running.
 */
package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.cert.CertManagerActivity;

public class CertManagerCancelListener implements DialogInterface.OnClickListener {
	public final CertManagerActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	public CertManagerCancelListener(CertManagerActivity activity) {
		this.activity = activity;
	}
}
