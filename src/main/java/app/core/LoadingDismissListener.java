package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.Loading;

public class LoadingDismissListener implements DialogInterface.OnClickListener
{

    public final Loading loadingActivity;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        loadingActivity.finish();
    }

    public LoadingDismissListener(Loading loadingActivity)
    {
        this.loadingActivity = loadingActivity;
    }
}
