/*
 * Runs CertExportActivity.runExport for one activity on its own thread when started with start().
 * Calling run() directly executes it on the caller's thread instead.
 */
package app.core;

import sam.myanycar.samsungFire.cert.CertExportActivity;

public class ExportThread extends Thread {
    public final CertExportActivity activity;

    public ExportThread(final CertExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CertExportActivity.runExport(this.activity);
    }
}
