/*
 * Handler for a CertManagerActivity that turns two message codes into UI actions. What 0 shows an
 * alert dialog whose positive button runs an OpenSettingsListener bound to this handler. What 1
 * calls CertManagerActivity.proceed on the held activity. Any other code is ignored.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nortevia.xecure.XApplication;

import sam.myanycar.samsungFire.cert.CertManagerActivity;

public class CertMessageHandler extends Handler {
    public final CertManagerActivity certActivity;
    /**
     * Used to build the AlertDialog, so it has to be a context that can show windows, such as an
     * activity.
     */
    public final Context dialogContext;
    public final Context appContext;

    public CertMessageHandler(CertManagerActivity activity, Context dContext, Context aContext) {
        this.certActivity = activity;
        this.dialogContext = dContext;
        this.appContext = aContext;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String text = XApplication.c("")
                        + WakeLockUtil.unscramble("")
                        + XApplication.c("")
                        + WakeLockUtil.unscramble("");
                new android.app.AlertDialog.Builder(dialogContext).setMessage(text).setPositiveButton(XApplication.c(""), new OpenSettingsListener(this)).create().show();
                break;

            case 1:
                CertManagerActivity.proceed(certActivity);
                break;
        }
    }
}
