/*
 * Dialog listener that deletes the currently selected certificate through CertHelper and reports
 * the outcome with showResultMessage.
 */
package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.R;
import sam.myanycar.samsungFire.cert.CertManagerActivity;

public class CertManagerResetListener implements DialogInterface.OnClickListener {
	public final CertManagerActivity activity;

	public CertManagerResetListener(CertManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The message starts as the failure text and switches to the success text only when
		// deleteCertificate returns RESULT_SUCCESS.
		String resultMessage = activity.getString(R.string.CERT_DELETED_FAIL);
		int retval;
		try {
			retval = CertHelper.deleteCertificate(CertHelper.getSelectedCert());
			if (retval == CertHelper.RESULT_SUCCESS) {
				resultMessage = activity.getString(R.string.CERT_DELETED_SUCC);
			}
		} catch (RuntimeException e) {
			// A RuntimeException still reports failure but returns before the selection is
			// cleared, so the certificate stays selected.
			e.printStackTrace();
			CertManagerActivity.showResultMessage(activity, resultMessage);
			return;
		}
		// Reached after any attempt that did not throw, so the selection is cleared even when
		// deletion returned a failure code.
		CertHelper.setSelectedCert(null);
		CertManagerActivity.showResultMessage(activity, resultMessage);
	}
}
