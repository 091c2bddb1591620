package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class OpenSettingsListener implements DialogInterface.OnClickListener
{

    public final CertMessageHandler owner;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(CryptoUtil.unmaskText(""));
        intent.setData(Uri.parse(CryptoUtil.unmaskText("") + owner.appContext.getPackageName()));
        owner.appContext.startActivity(intent);
    }

    public OpenSettingsListener(CertMessageHandler certmessagehandler)
    {
        owner = certmessagehandler;
    }
}
