package sam.myanycar.samsungFire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.DateFormat;
import java.util.Date;

import app.core.AppHelper;
import app.core.StringDecoder;

/** Receives the alarm that AppHelper.scheduleAlarm sets and shows it as a notification that opens the app. */
public class AlarmBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // If the extra is missing, the time shown is the moment the alarm was received.
        long triggerAtMillis = intent.getLongExtra(StringDecoder.xorDecode(""), System.currentTimeMillis());
        // The notification opens Loading, so the app starts through its usual start-up checks.
        AppHelper.showNotification(context, Loading.class, context.getString(R.string.app_name),
                DateFormat.getDateTimeInstance().format(new Date(triggerAtMillis)));
    }
}
