/*
 * Dialog listener that empties the certificate password field and then reinitializes the
 * NFilterHelper keypad for that same field, using the activity's stored context.
 */
package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.cert.CertInputPasswordActivity;

public class CertInputPasswordClearListener implements DialogInterface.OnClickListener {
	public final CertInputPasswordActivity activity;

	public CertInputPasswordClearListener(CertInputPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.passwordField.setText("");
		NFilterHelper.initKeypad(activity.activityContext, activity.passwordField);
	}
}
