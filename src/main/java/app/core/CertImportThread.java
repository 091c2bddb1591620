/*
 * Thread that runs CertImportActivity.runImport for the given activity, so the import runs off the
 * thread that starts it.
 */
package app.core;

import sam.myanycar.samsungFire.cert.CertImportActivity;

public class CertImportThread extends Thread {

    public final CertImportActivity activity;

    public CertImportThread(CertImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CertImportActivity.runImport(activity);
    }
}
