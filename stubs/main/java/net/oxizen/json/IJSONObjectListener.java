// Stand-in for the in-house library net.oxizen: receives the JSON object that a load produced.
package net.oxizen.json;

import org.json.JSONObject;

public interface IJSONObjectListener {

    /** Called on the main thread with the parsed object, or null when the load or the parse failed. */
    void onComplete(JSONObject result);
}
