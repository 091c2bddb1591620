package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.cert.CertImportActivity;

public class CertImportClickListener implements DialogInterface.OnClickListener {


    @Override
    public void onClick(DialogInterface dialog, int which) {
        CertImportActivity.onDialogConfirmed(section.activity);
    }

    public final CertStoreResultHandler section;

    public CertImportClickListener(CertStoreResultHandler section) {
        this.section = section;
    }


}
