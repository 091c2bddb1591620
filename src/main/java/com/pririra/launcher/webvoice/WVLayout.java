package com.pririra.launcher.webvoice;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pririra.util.ResourceUtil;

import app.talsaren.IntentHandler;
import app.talsaren.PrefStore;
import app.talsaren.ServiceHolder;
import app.talsaren.WebPageClient;

/**
 * Web voice: a window over the call screen showing the page a session push names. Its close
 * button shrinks it to a restore button ({@link WVRestoreLayout}, message 1002 opens it again;
 * 1003 folds the comment panel).
 */
public class WVLayout extends FrameLayout implements Handler.Callback, View.OnClickListener {
    public static final int MSG_RESTORE = 1002;
    public static final int MSG_COMMENT_CLOSE = 1003;

    private static WVLayout shown;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final WebView webView;
    private WVRestoreLayout restoreLayout;

    /** Shows the pushed page, opening the window if needed. */
    public static void show(Context context, ServiceHolder push) {
        if (shown == null) {
            shown = new WVLayout(context);
            windowManager(context).addView(shown, layoutParams(WindowManager.LayoutParams.MATCH_PARENT));
        }
        shown.webView.loadUrl(push.getValue().getUrl());
        if (shown.restoreLayout != null) {
            shown.restoreLayout.showMessage(push);
        }
    }

    public static WVLayout getShown() {
        return shown;
    }

    private WVLayout(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(ResourceUtil.getIdentifier(context, "wv_layout", "layout"), this, true);
        webView = (WebView) findViewById(ResourceUtil.getIdentifier(context, "wv_webView", "id"));
        webView.setWebViewClient(new WebPageClient(this));
        findViewById(ResourceUtil.getIdentifier(context, "wv_top_sub1", "id")).setOnClickListener(this);
    }

    /** The close button: the page gives way to the restore button. */
    @Override
    public void onClick(View v) {
        if (restoreLayout == null) {
            restoreLayout = new WVRestoreLayout(context, handler);
            windowManager(context).addView(restoreLayout, layoutParams(WindowManager.LayoutParams.WRAP_CONTENT));
        }
        setVisibility(GONE);
    }

    /** Closes the window and its restore button. */
    public void close() {
        if (shown != this) {
            return;
        }
        shown = null;
        if (restoreLayout != null) {
            windowManager(context).removeView(restoreLayout);
            restoreLayout.release();
        }
        windowManager(context).removeView(this);
        webView.destroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_RESTORE:
                windowManager(context).removeView(restoreLayout);
                restoreLayout.release();
                restoreLayout = null;
                setVisibility(VISIBLE);
                break;
            case MSG_COMMENT_CLOSE:
                restoreLayout.showCollapsed();
                break;
            case IntentHandler.MSG_NOTICE:
                Toast.makeText(context, ((PrefStore) msg.obj).getName(), Toast.LENGTH_LONG).show();
                break;
            default:
                return false;
        }
        return true;
    }

    private static WindowManager.LayoutParams layoutParams(int height) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        return params;
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static Context getContext(WVLayout layout) {
        return layout.context;
    }

    public static WebView getWebView(WVLayout layout) {
        return layout.webView;
    }

    public static Handler getHandler(WVLayout layout) {
        return layout.handler;
    }
}
