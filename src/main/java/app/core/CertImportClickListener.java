/*
 * A dialog button listener that, for any button, calls CertImportActivity.onDialogConfirmed with
 * the activity held by the result handler given at construction.
 */
package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.cert.CertImportActivity;

public class CertImportClickListener implements DialogInterface.OnClickListener {


    @Override
    public void onClick(DialogInterface dialog, int which) {
        CertImportActivity.onDialogConfirmed(handler.activity);
    }

    public final CertStoreResultHandler handler;

    public CertImportClickListener(CertStoreResultHandler handler) {
        this.handler = handler;
    }


}
