// Stand-in for Google Analytics v4's Tracker: keeps the current screen name and every hit it was sent, in memory.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";

    private final int configResId;
    private final List<Map<String, String>> sentHits = new ArrayList<>();
    private String screenName;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null && !hit.containsKey(HitBuilders.KEY_SCREEN_NAME)) {
            hit.put(HitBuilders.KEY_SCREEN_NAME, screenName);
        }
        synchronized (sentHits) {
            sentHits.add(hit);
        }
        Log.d(TAG, "tracker " + configResId + " hit " + hit);
    }
}
