package app.core;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONObject;

import sam.myanycar.samsungFire.provide.WebViewManager;

public class WebViewSignHandler extends Handler {

    public final WebViewManager webViewManager;
    public final JSONObject json;
    public final View view;

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            CertHelper.startNormalSign(webViewManager._context, json, view);
        }
    }

    public WebViewSignHandler(WebViewManager manager, JSONObject json, View popupView) {
        this.webViewManager = manager;
        this.json = json;
        this.view = popupView;
    }
}
