package app.core;

import android.webkit.WebView;

import sam.myanycar.samsungFire.provide.Uinfo;
import sam.myanycar.samsungFire.provide.WebViewManager;

// 보험증권 이미지를 저장하는 Runnable 클래스
public class PolicyImageSaver implements Runnable {

    public final WebViewManager.JSInterface jsInterface;

    /**
     * WebView 화면을 캡처하여 저장하고 저장 결과를 js로 전송한다.
     */
    @Override
    public void run() {
        WebView webView = this.jsInterface.target;
        boolean result = WebViewManager.captureView(webView);
        webView.loadUrl(Uinfo.CMD_SAVE_POLICY_IMAGE_DONE(result?"true":"false"));
    }

    public PolicyImageSaver(WebViewManager.JSInterface jsInterface) {
        this.jsInterface = jsInterface;
    }
}
