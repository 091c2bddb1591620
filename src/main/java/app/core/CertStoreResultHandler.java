package app.core;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import sam.myanycar.samsungFire.cert.CertImportActivity;

public class CertStoreResultHandler extends Handler {

    public final CertImportActivity activity;

    public CertStoreResultHandler(CertImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        activity.getIntent();
        if (msg.what == CertImportActivity.getFirstNoticeWhat(activity)) {


            Toast.makeText(activity.getApplicationContext(), WakeLockUtil.unscramble(""), Toast.LENGTH_LONG).show();
            activity.finish();
        } else if (msg.what == CertImportActivity.getSecondNoticeWhat(activity)) {

            Toast.makeText(activity.getApplicationContext(), WakeLockUtil.unscramble(""), Toast.LENGTH_LONG).show();
            activity.finish();
        } else if (msg.what == CertImportActivity.getDialogWhat(activity)) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(CertImportActivity.getDialogContext(activity));
            alertDialog.setMessage(WakeLockUtil.unscramble(""))
                    .setCancelable(false)
                    .setPositiveButton(WakeLockUtil.unscramble(""), new CertImportClickListener(this));
            AlertDialog alert = alertDialog.create();
            alert.show();
        } else if (msg.what == CertImportActivity.getFinishWhat(activity)) {
            activity.finish();
        } else if (msg.what == CertImportActivity.getCloseWhat(activity)) {
            activity.finish();
        }
    }
}
