package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import sam.myanycar.samsungFire.Loading;

public class LoadingHandler extends Handler
{
    // Message handler that drives the progress dialog of the given activity
    public Activity activity;

    public LoadingHandler(Activity activity) // The initialization for the handler requiring the associated activity
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what) // Check the incoming message
        {

            case 0: // Show the progress dialog

                if (Loading.mProgressDialog != null && !Loading.mProgressDialog.isShowing())
                    Loading.mProgressDialog.show();
                break;

            case 1: // Dismiss the progress dialog, show a toast and close the activity
                if (Loading.mProgressDialog != null && Loading.mProgressDialog.isShowing())
                    Loading.mProgressDialog.dismiss();

                Toast.makeText(activity, WakeLockUtil.unscramble(""), Toast.LENGTH_SHORT).show();

                activity.finish();
                break;

            case 2: // Show a toast and close the activity
                Toast.makeText(activity, WakeLockUtil.unscramble(""), Toast.LENGTH_SHORT).show();
                activity.finish();
                break;

        }
    }
}
