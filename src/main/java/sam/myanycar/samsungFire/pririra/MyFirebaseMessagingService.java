package sam.myanycar.samsungFire.pririra;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pririra.launcher.LauncherLinker;

import java.util.Map;

import app.core.AppHelper;
import app.core.PushHelper;
import app.core.WakeLockUtil;
import sam.myanycar.samsungFire.Loading;

/**
 * Receives the insurer's push messages (data keys: PushHelper.KEY_*): counts them on the launcher badge,
 * wakes the screen when asked, and shows them as a notification that opens the app at the message's URL.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final long WAKE_MILLIS = 5000;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // a message meant for the call launcher (a launch) goes to it instead of the app's notification
        if (new LauncherLinker(this, null).handlePushMessage(data)) {
            return;
        }
        String badge = data.get(PushHelper.KEY_BADGE);
        if (badge != null && badge.matches("\\d+")) {
            AppHelper.addBadgeCount(Integer.parseInt(badge));
        } else {
            AppHelper.addBadgeOnMessage(data.get(PushHelper.KEY_TYPE));
        }
        String wake = data.get(PushHelper.KEY_WAKE);
        if (wake != null && !PushHelper.OFF_VALUE.equals(wake)) {
            WakeLockUtil.acquireWakeLock(getApplicationContext(), WAKE_MILLIS);
        }
        AppHelper.showNotificationWithPicture(this, Loading.class, data);
    }
}
