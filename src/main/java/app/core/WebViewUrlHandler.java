/*
 * Handler that opens a URL outside the WebView. It reads a string from the message's data Bundle
 * under a decoded key and, when that string is present, starts an activity with an Intent whose
 * action is a decoded string and whose data is the parsed URL.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import sam.myanycar.samsungFire.provide.WebViewChromeManager;

/**
 * WebView URL 핸들러
 * 외부 링크를 처리하기 위한 Handler
 */
public class WebViewUrlHandler extends Handler {
    public final WebViewChromeManager chromeManager;
    public final WebView webView;

    public WebViewUrlHandler(final WebViewChromeManager chromeManager, WebView webView) {
        this.chromeManager = chromeManager;
        this.webView = webView;
    }

    @Override
    public void handleMessage(Message message) {
        Bundle data = message.getData();
        String url = (String) data.get(JsonUtil.xorDecode(""));

        // A message whose Bundle lacks that entry is ignored.
        if (url != null) {
            webView.getContext().startActivity(new Intent(WebCookieManager.xorDecode(""), Uri.parse(url)));
        }
    }
}
