package com.pririra.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.talsaren.CallCallback;
import app.talsaren.LauncherWebViewListener;
import app.talsaren.ServiceHolder;

/**
 * The visual menu's WebView: keeps the last message of the session ({@link #getCallback()}) and
 * tells its error listener of session errors.
 */
public class LauncherWebView extends WebView {
    /** Told when the session fails. */
    public interface ErrorListener {
        void onError();
    }

    private final CallCallback callback = new LauncherWebViewListener(this);
    private ErrorListener errorListener;
    private ServiceHolder serviceHolder;

    public LauncherWebView(Context context) {
        super(context);
    }

    public LauncherWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallCallback getCallback() {
        return callback;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public ServiceHolder getServiceHolder() {
        return serviceHolder;
    }

    public static ErrorListener getErrorListener(LauncherWebView view) {
        return view.errorListener;
    }

    public static ServiceHolder getServiceHolder(LauncherWebView view) {
        return view.serviceHolder;
    }

    public static void setServiceHolder(LauncherWebView view, ServiceHolder holder) {
        view.serviceHolder = holder;
    }
}
