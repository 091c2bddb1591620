// Stand-in for Firebase's FirebaseMessagingService (push service: plain stand-in). A push arrives as the
// intent com.google.firebase.MESSAGING_EVENT to the service the manifest declares; its string extras are
// the message's data, handed to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                Map<String, String> data = new LinkedHashMap<>();
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        Object value = extras.get(key);
                        if (value instanceof String) {
                            data.put(key, (String) value);
                        }
                    }
                }
                onMessageReceived(new RemoteMessage(data));
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
