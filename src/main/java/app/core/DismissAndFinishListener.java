/*
 * Dialog button handler that dismisses the dialog and then finishes the owning
 * CertManagerActivity, so choosing that button leaves the certificate screen.
 */
package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.cert.CertManagerActivity;

public class DismissAndFinishListener implements DialogInterface.OnClickListener {
    public final CertManagerActivity activity;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        activity.finish();
    }

    public DismissAndFinishListener(final CertManagerActivity activity) {
        this.activity = activity;
    }
}
