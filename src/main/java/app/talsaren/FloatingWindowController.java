package app.talsaren;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * The floating web window: a WebView over other apps that loads the service page
 * ({@link UrlLoaderTask}) and closes itself a while after the page has loaded.
 */
public final class FloatingWindowController {
    private static WebView webView;

    public static WebView getWebView() {
        return webView;
    }

    public static void open(Context context, Intent callIntent, boolean localPage, long showMillis) {
        close();
        webView = new WebView(context);
        webView.setWebViewClient(new WebErrorClient());
        CallOverlay.set(context, callIntent, new CloseTimer(showMillis));
        windowManager(context).addView(webView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
        new Handler(Looper.getMainLooper()).post(new UrlLoaderTask(localPage));
    }

    public static void close() {
        if (webView != null) {
            windowManager(webView.getContext()).removeView(webView);
            webView.destroy();
            webView = null;
            CallOverlay.set(null, null, null);
        }
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private static final class CloseTimer extends CountDownTimer {
        CloseTimer(long millis) {
            super(millis, millis);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            close();
        }
    }
}
