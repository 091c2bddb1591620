/*
 * Dialog button handler that dismisses the dialog and then exits the app through
 * AppHelper.exitApp, using the owning handler's activity.
 */
package app.core;

import android.content.DialogInterface;

public class ConfirmDismissListener implements DialogInterface.OnClickListener {

    public final WebViewAlertHandler owner;

    public ConfirmDismissListener(WebViewAlertHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppHelper.exitApp(owner.activity);
    }
}
