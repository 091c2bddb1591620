/*
 * Contract for an object that owns a WebView and exchanges JSON with it: config, page state, UI
 * updates, events, messages, results and errors, plus reload, stop, history and session calls.
 * Only loadConfig declares JSONException.
 */
package app.core;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public interface WebBridge {

    WebView getWebView();
    void setWebView(WebView webView);
    void loadConfig(JSONObject config) throws JSONException;
    void applyPageState(JSONObject state);
    void updateUi(JSONObject uiState);
    void notifyPageEvent(JSONObject event);
    void reloadPage();
    void stopLoading();
    void clearHistory();
    void resumeSession();
    void pauseSession();
    void sendMessage(JSONObject message);
    void handleResult(JSONObject result);
    void showError();
    void showErrorWith(JSONObject error);
}
