package app.core;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import org.json.JSONObject;

import sam.myanycar.samsungFire.provide.WebViewManager;

public class WebViewDensityHandler extends Handler {

    public final WebViewManager webViewManager;
    public final WebView webView;
    public final JSONObject json;

    public WebViewDensityHandler(WebViewManager webViewManager, WebView webView, JSONObject json) {
        this.webViewManager = webViewManager;
        this.webView = webView;
        this.json = json;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            new Handler().postDelayed(new DensityUrlLoader(this), 100);
        }
    }
}
