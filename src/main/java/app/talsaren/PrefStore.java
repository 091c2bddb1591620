package app.talsaren;

import android.content.Context;

/**
 * A notice of the launcher: its text (name) and its code (url).
 */
public class PrefStore {
    /**
     * With the one-argument constructor, name and url stay null until set, and IntentHandler sends
     * them as extras as they are.
     */
    public final Context context;
    private String name;
    private String url;

    public PrefStore(Context context) {
        this.context = context;
    }

    public PrefStore(Context context, String name, String url) {
        this.context = context;
        this.name = name;
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
