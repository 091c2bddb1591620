package app.core;

import android.os.Handler;
import android.os.Message;

import sam.myanycar.samsungFire.provide.Uinfo;
import sam.myanycar.samsungFire.provide.WebViewManager;

public class WebViewMessageHandler implements Handler.Callback
{

    public final WebViewManager webViewManager;

    public WebViewMessageHandler(WebViewManager webViewManager)
    {
        this.webViewManager = webViewManager;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        switch(message.what)
        {
            case 0:
                String isSuccess = "true";
                String message_content = "";
                if (message.obj == null) {
                    isSuccess = "false";
                } else {
                    message_content = message.obj.toString();
                }

                if(WebViewManager.savedWebView == null){
                    return false;
                }
                WebViewManager.savedWebView.loadUrl(Uinfo.CMD_UPLOAD_IAMGE_JOIN_ONE_DAY_DONE(isSuccess, message_content));

                break;
            default:
                return true;
        }

        return true;
    }
}
