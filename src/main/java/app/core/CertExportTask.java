/*
 * A thread that runs CertExportActivity's static export routine for the activity it was built
 * with, keeping that work off the caller's thread.
 */
package app.core;

import sam.myanycar.samsungFire.cert.CertExportActivity;

public class CertExportTask extends Thread {

    public final CertExportActivity activity;

    public CertExportTask(CertExportActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void run(){
        CertExportActivity.runExportTask(activity);
    }

}
