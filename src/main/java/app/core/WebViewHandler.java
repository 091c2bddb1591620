/*
 * A Handler tied to a WebView and a parameter map; a message whose what is 1001 passes both to
 * CertHelper.handleSignIntent, and other codes are ignored. The no-argument Handler constructor
 * binds it to the creating thread's Looper, so it must be built on a thread that has one.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import sam.myanycar.samsungFire.provide.WebViewManager;

public class WebViewHandler extends Handler {

    public final WebViewManager webViewManager;
    public final android.webkit.WebView webView;
    public final Map params;

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1001) {
            CertHelper.handleSignIntent(webView, params);
        }
    }

    public WebViewHandler(WebViewManager webViewManager, android.webkit.WebView webView, Map params) {
        super();
        this.webViewManager = webViewManager;
        this.webView = webView;
        this.params = params;
    }
}
