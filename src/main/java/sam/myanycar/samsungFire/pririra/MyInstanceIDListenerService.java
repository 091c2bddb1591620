/*
 * Restarts push registration each time Firebase reports a refreshed instance ID token, by starting
 * RegistrationIntentService with the push-update action, and discards any exception from that
 * start.
 */
package sam.myanycar.samsungFire.pririra;

import android.content.Intent;

import com.pririra.launcher.PririraConstants;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Push 토큰 갱신 서비스
 */
public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        try {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            intent.setAction(PririraConstants.PRIRIRA_ACTION_PUSH_UPDATE);
            startService(intent);
        } catch (Exception e) {}
    }
}
