package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.provide.WebViewManager;

public class DismissDialogListener implements DialogInterface.OnClickListener
{

    public final WebViewManager webViewManager;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    public DismissDialogListener(WebViewManager webViewManager)
    {
        this.webViewManager = webViewManager;
    }
}
