package app.core;

import sam.myanycar.samsungFire.cert.CertExportActivity;

public class CertExportCancelThread extends Thread {

    public final CertExportActivity activity;

    public CertExportCancelThread(CertExportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        CertExportActivity.cancelExport(activity);
    }

}
