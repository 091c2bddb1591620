package app.core;

import android.os.Message;
import android.webkit.WebView;

import java.util.HashMap;

import org.json.JSONObject;

import sam.myanycar.samsungFire.provide.WebViewManager;

public final class JsonPostTask implements Runnable {

    public final WebViewManager webViewManager;
    public final WebView webView;
    public final String url;

    public final HashMap params;

    public JsonPostTask(final WebViewManager webViewManager, WebView webView, String url, HashMap params) {
        this.webViewManager = webViewManager;
        this.webView = webView;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run()
    {
        try
        {
            WebViewManager.savedWebView = webView;
            JSONObject respBody = AppHelper.requestServer(url, params);

            Message message = webViewManager.callbackHandler.obtainMessage();

            if(respBody != null)
            {
                JSONObject content = respBody.getJSONObject(CryptoUtil.unmaskText(""));
                String message_content = content.getJSONObject(NavigationHelper.xorDecodeB("")).toString();
                message.obj = message_content;
                message.what = 0;

                webViewManager.callbackHandler.sendMessage(message);
            }
            else
            {
                message.obj = "";
            }

        }
        catch(Exception e)
        {
            e.getMessage();
        }
    }
}
