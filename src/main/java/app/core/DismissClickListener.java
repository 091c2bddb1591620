/*
 * Dialog button listener whose onClick only dismisses the dialog that was clicked; it does not use
 * the owner handler.
 */
package app.core;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final WebViewAlertHandler owner;

    public DismissClickListener(WebViewAlertHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface which, int whichButton) {
        which.dismiss();
    }
}
