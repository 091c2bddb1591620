package app.core;

import sam.myanycar.samsungFire.cert.CertExportActivity;

public class CertExportThread extends Thread
{
    public final CertExportActivity exportActivity;

    public CertExportThread(CertExportActivity exportActivity)
    {
        super();
        this.exportActivity = exportActivity;
    }

    @Override
    public void run()
    {
        CertExportActivity.exportCertificate(exportActivity);
    }
}
