package app.core;

import sam.myanycar.samsungFire.cert.CertExportActivity;

public class CertExportSendThread extends Thread {

    public final CertExportHandler owner;

    public CertExportSendThread(CertExportHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CertExportActivity.runExport(owner.activity);
    }
}
