package sam.myanycar.samsungFire;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.CertHelper;
import app.core.SlidePanel;
import app.core.WebBridge;
import sam.myanycar.samsungFire.provide.WebViewChromeManager;
import sam.myanycar.samsungFire.provide.WebViewManager;

/**
 * Base of the app's web screens: sets up a screen's WebView with the app's clients and the JavaScript
 * bridge, and, where the layout has one, the full-menu panel that slides down over the page.
 */
public class WebViewActivity extends AppCompatActivity implements WebBridge {
    protected WebView webView;
    protected WebViewManager webViewManager;
    protected WebViewChromeManager chromeManager;

    /** Sets up view as this screen's web view; subclasses call it after setContentView. */
    protected void initWebView(WebView view) {
        // Set first, so getWebView already returns this view when the clients and bridge below are
        // built.
        setWebView(view);
        WebSettings settings = view.getSettings();
        // The pages and the JavaScript bridge need scripts and DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webViewManager = new WebViewManager(this, this);
        view.setWebViewClient(webViewManager);
        chromeManager = new WebViewChromeManager(this);
        view.setWebChromeClient(chromeManager);
        // Pages reach native code through the object named WebViewManager.JS_INTERFACE_NAME, bound
        // to this view.
        view.addJavascriptInterface(webViewManager.new JSInterface(view), WebViewManager.JS_INTERFACE_NAME);
        // Only layouts with a fullmenu get the panel. Showing it and then hiding it leaves it
        // hidden at start.
        if (findViewById(R.id.fullmenu) != null) {
            SlidePanel.showPanel(this);
            SlidePanel.hidePanel(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // File-chooser results go to the chrome manager whatever the result code, so it also
        // learns of a cancel.
        if (requestCode == WebViewChromeManager.REQUEST_FILE_CHOOSER) {
            chromeManager.onChooserResult(resultCode, data);
        } else if (requestCode == 2000 && resultCode == RESULT_OK) {
            CertHelper.handleWebSignResult(this, data);
        }
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /** config: {"url": page to load} */
    @Override
    public void loadConfig(JSONObject config) throws JSONException {
        // Throws JSONException when "url" is missing or not a string.
        webView.loadUrl(config.getString("url"));
    }

    @Override
    public void applyPageState(JSONObject state) {
        callPage("applyPageState", state);
    }

    @Override
    public void updateUi(JSONObject uiState) {
        callPage("updateUi", uiState);
    }

    @Override
    public void notifyPageEvent(JSONObject event) {
        callPage("notifyPageEvent", event);
    }

    @Override
    public void reloadPage() {
        webView.reload();
    }

    @Override
    public void stopLoading() {
        webView.stopLoading();
    }

    @Override
    public void clearHistory() {
        webView.clearHistory();
    }

    @Override
    public void resumeSession() {
        webView.onResume();
    }

    @Override
    public void pauseSession() {
        webView.onPause();
    }

    @Override
    public void sendMessage(JSONObject message) {
        callPage("onNativeMessage", message);
    }

    @Override
    public void handleResult(JSONObject result) {
        callPage("onNativeResult", result);
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.app_error_other, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorWith(JSONObject error) {
        // Falls back to the generic error text when there is no "message".
        Toast.makeText(this, error.optString("message", getString(R.string.app_error_other)), Toast.LENGTH_LONG).show();
    }

    /**
     * Calls a global function of the current page with the JSON as its argument. For example,
     * ("updateUi", {"a":1}) loads javascript:updateUi({"a":1}).
     */
    private void callPage(String function, JSONObject argument) {
        webView.loadUrl("javascript:" + function + "(" + argument + ")");
    }
}
