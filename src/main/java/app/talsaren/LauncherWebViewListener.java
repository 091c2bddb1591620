/*
 * Receives callback events for one LauncherWebView and mirrors them into that view. A result
 * replaces the view's stored ServiceHolder, a ready event clears it, and errors are logged and
 * passed to the view's error listener when one is set. All state lives in the view and is reached
 * through its static accessors; this class keeps only the view reference given to its constructor.
 */
package app.talsaren;

import com.pririra.launcher.view.LauncherWebView;
import com.pririra.util.PririraLog;

public class LauncherWebViewListener implements CallCallback {
    public final LauncherWebView webView;

    @Override
    public void onEnabledChanged(boolean enabled) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.insert(0, CallStateMonitor.decode(""));
        stringBuilder.append(enabled);
        PririraLog.d(PayloadBuilder.decrypt(""), stringBuilder.toString());
    }

    @Override
    public void onError() {
        PririraLog.d(PayloadBuilder.decrypt(""), CallStateMonitor.decode(""));
        // The listener is fetched once for the check and again for the call, and the null check
        // means an unset listener simply drops the error.
        if (LauncherWebView.getErrorListener(this.webView) != null) {
            LauncherWebView.getErrorListener(this.webView).onError();
        }
    }

    @Override
    public void onReady() {
        if (LauncherWebView.getServiceHolder(this.webView) != null) {
            LauncherWebView.setServiceHolder(this.webView, null);
        }
    }

    @Override
    public void onResult(ServiceHolder serviceHolder) {
        String decrypt;
        StringBuilder stringBuilder;
        // A null result clears the holder instead of keeping the earlier one, so the view is never
        // left holding a stale holder after a failed lookup.
        if (serviceHolder == null) {
            PririraLog.d(PayloadBuilder.decrypt(""), CallStateMonitor.decode(""));
            LauncherWebView.setServiceHolder(this.webView, null);
        } else {
            decrypt = PayloadBuilder.decrypt("");
            stringBuilder = new StringBuilder();
            stringBuilder.insert(0, CallStateMonitor.decode(""));
            stringBuilder.append(serviceHolder.getValue().toString());
            PririraLog.d(decrypt, stringBuilder.toString());
            LauncherWebView.setServiceHolder(this.webView, serviceHolder);
        }
    }

    public LauncherWebViewListener(LauncherWebView launcherWebView) {
        this.webView = launcherWebView;
    }
}
