package sam.myanycar.samsungFire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.AppHelper;

/** A notification was swiped away unread: the launcher badge counts one message less. */
public class NotificationDeleteBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The check keeps the badge count from going below zero.
        if (AppHelper.getBadgeCount() > 0) {
            AppHelper.addBadgeCount(-1);
        }
    }
}
