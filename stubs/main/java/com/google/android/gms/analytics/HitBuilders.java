// Stand-in for Google Analytics v4's HitBuilders (ScreenViewBuilder, EventBuilder): build a hit as a plain map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * The real builders use Measurement Protocol keys such as &t and &ec.
     */
    static final String KEY_HIT_TYPE = "hitType";
    static final String KEY_SCREEN_NAME = "screenName";
    static final String KEY_CATEGORY = "category";
    static final String KEY_ACTION = "action";
    static final String KEY_LABEL = "label";

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put(KEY_HIT_TYPE, "screenview");
            return hit;
        }
    }

    public static class EventBuilder {

        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put(KEY_HIT_TYPE, "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put(KEY_CATEGORY, category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put(KEY_ACTION, action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put(KEY_LABEL, label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
