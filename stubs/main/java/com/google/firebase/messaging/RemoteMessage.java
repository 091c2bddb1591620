// Stand-in for Firebase's RemoteMessage: a push message's data payload (key-value strings).
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
