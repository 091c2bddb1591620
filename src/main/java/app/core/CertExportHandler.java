/*
 * Passes progress messages from a certificate export step to the export screen, on this handler's
 * thread. msg.what chooses the action, and msg.obj carries the result whose error code or auth
 * code is forwarded. Codes 0 and 3 report a final result as success and failure, and 1 and 4
 * report a status with false and true. Code 2 shows the auth code and starts a send thread that is
 * given this handler, so it can post later messages back here. Unknown codes are ignored.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradezo.certmove.BradezoCertMoveResult;

import sam.myanycar.samsungFire.cert.CertExportActivity;

public class CertExportHandler extends Handler {
    public final CertExportActivity activity;

    @Override
    public void handleMessage(Message msg) {
        // Every incoming what is logged before dispatch, including codes the switch ignores.
        Log.d(CertExportActivity.getLogTag(), String.format(JsonUtil.xorDecode(""), Integer.valueOf(msg.what)));
        // The cast runs for every code, so each message must carry this result type or null. A
        // null obj fails only in a branch that reads from it.
        BradezoCertMoveResult bradezoCertMoveResult = (BradezoCertMoveResult) msg.obj;
        switch (msg.what) {
            case 0:
                CertExportActivity.reportResult(this.activity, true, bradezoCertMoveResult.getErrorCode());
                return;
            case 1:
                CertExportActivity.reportStatus(this.activity, false, bradezoCertMoveResult.getErrorCode());
                return;
            case 2:
                // the auth code is shown split over three fields of four characters
                String authCode = bradezoCertMoveResult.getAuthCode();
                // A code shorter than 12 characters makes substring throw. Characters past the
                // twelfth are not shown.
                CertExportActivity.getAuthCodeFirstView(this.activity).setText(authCode.substring(0, 4));
                CertExportActivity.getAuthCodeSecondView(this.activity).setText(authCode.substring(4, 8));
                CertExportActivity.getAuthCodeThirdView(this.activity).setText(authCode.substring(8, 12));
                // The thread is stored on the activity before it starts, so the activity holds the
                // reference to the running sender.
                CertExportActivity.setExportThread(this.activity, new CertExportSendThread(this));
                CertExportActivity.getExportThread(this.activity).start();
                return;
            case 3:
                CertExportActivity.reportResult(this.activity, false, bradezoCertMoveResult.getErrorCode());
                return;
            case 4:
                CertExportActivity.reportStatus(this.activity, true, bradezoCertMoveResult.getErrorCode());
                return;
            default:
                return;
        }
    }

    public CertExportHandler(CertExportActivity activity) {
        super();
        this.activity = activity;
    }
}
