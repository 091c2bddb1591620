// Stand-in for Firebase's FirebaseInstanceIdService: a Service whose subclasses override onTokenRefresh().
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when the instance token changes; the stand-in's token never changes, so nothing calls it by itself. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
