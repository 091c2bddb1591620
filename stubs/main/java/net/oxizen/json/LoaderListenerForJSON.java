// Stand-in for the in-house library net.oxizen: adapts a text load to an IJSONObjectListener.
package net.oxizen.json;

import net.oxizen.loader.Uloader;

import org.json.JSONException;
import org.json.JSONObject;

public class LoaderListenerForJSON implements Uloader.Listener {

    private final IJSONObjectListener listener;

    public LoaderListenerForJSON(IJSONObjectListener listener) {
        this.listener = listener;
    }

    /** Parses the loaded text (null when the load failed) and hands the object, or null, to the listener. */
    @Override
    public void onLoaded(String body) {
        JSONObject result = null;
        if (body != null) {
            try {
                result = new JSONObject(body);
            } catch (JSONException e) {
                result = null;
            }
        }
        if (listener != null) {
            listener.onComplete(result);
        }
    }
}
