package app.core;

import sam.myanycar.samsungFire.cert.CertExportActivity;

public class CertExportThread3 extends Thread {

    public final CertExportHandler owner;

    public CertExportThread3(CertExportHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CertExportActivity.runExport(owner.activity);
    }
}
