package app.talsaren;

import android.content.Context;

/** A notice: its text and its code (plainest form; issue 11 brings the full one). */
public class PrefStore {
    private String name;
    private String url;

    public PrefStore(Context context) {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
