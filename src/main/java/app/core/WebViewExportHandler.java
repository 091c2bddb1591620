package app.core;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import java.util.Map;

import sam.myanycar.samsungFire.provide.WebViewManager;

public class WebViewExportHandler extends Handler {

        public final WebViewManager manager;
        public final WebView webView;
        public final Map params;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    CertHelper.startExport(this.webView, this.params);
                    return;
                default:
                    return;
            }
        }

        public WebViewExportHandler(WebViewManager manager, WebView webView, Map params) {
            this.manager = manager;
            this.webView = webView;
            this.params = params;
        }
    }
