package app.core;

import sam.myanycar.samsungFire.cert.CertExportActivity;

public class CertExportThread2 extends Thread {

    public final CertExportActivity activity;

    public CertExportThread2(CertExportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        CertExportActivity.runExportThread(activity);
    }

}
