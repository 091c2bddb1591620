package sam.myanycar.samsungFire.pririra;

import android.app.IntentService;
import android.content.Intent;

import com.pririra.launcher.PririraConstants;

import app.core.PushHelper;

/**
 * Started by MyInstanceIDListenerService when the push token changes: gets the token and broadcasts it
 * within this app (the package name under its own key marks it as this app's), for MainView's TokenBroadcastReceiver.
 */
public class RegistrationIntentService extends IntentService {
    private static final String EXTRA_TOKEN = "token";

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !PririraConstants.PRIRIRA_ACTION_PUSH_UPDATE.equals(intent.getAction())) {
            return;
        }
        Intent tokenIntent = new Intent(PririraConstants.PRIRIRA_ACTION_BROADCAST_TOKEN);
        tokenIntent.setPackage(getPackageName());
        tokenIntent.putExtra(getPackageName(), getPackageName());
        tokenIntent.putExtra(EXTRA_TOKEN, PushHelper.getToken2());
        sendBroadcast(tokenIntent);
    }
}
