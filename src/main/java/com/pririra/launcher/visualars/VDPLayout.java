package com.pririra.launcher.visualars;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pririra.launcher.view.LauncherWebView;
import com.pririra.launcher.webvoice.WVLayout;
import com.pririra.util.ResourceUtil;

import app.talsaren.Callback;
import app.talsaren.ConnectionTask;
import app.talsaren.IntentHandler;
import app.talsaren.PrefStore;
import app.talsaren.ServiceHolder;
import app.talsaren.WebNavigationClient;

/**
 * The visual menu shown over the call screen: a WebView for the screens the session server
 * pushes, the transparency and help bar on top, the guide text below. It runs the session
 * ({@link ConnectionTask}) with the settings that the app's call intent carries as extras.
 */
public class VDPLayout extends LinearLayout implements Handler.Callback, Callback {
    public static final String EXTRA_HOST = "pririra.host";
    public static final String EXTRA_PORT = "pririra.port";
    public static final String EXTRA_CLIENT_KEY = "pririra.clientKey";
    public static final String EXTRA_ACCOUNT_ID = "pririra.accountId";
    public static final String EXTRA_DEVICE_TOKEN = "pririra.deviceToken";

    public static final int MSG_SCREEN = 2;
    public static final int MSG_END = 3;
    public static final int MSG_DATA = 4;
    public static final int MSG_NOTICE = 5;

    private static VDPLayout shown;

    private final Context context;
    private final Intent intent;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final LauncherWebView webView;
    private final FrameLayout middleLayout;
    private final VARSTopLayout topLayout;
    private final VARSBottomLayout bottomLayout;
    private VARSHelpLayout helpLayout;
    private ConnectionTask task;
    private boolean controlsShown = true;
    private boolean pageLoaded;

    /** Opens the menu for the call and starts its session, unless it is open already. */
    public static void show(Context context, Intent intent) {
        if (shown != null) {
            return;
        }
        VDPLayout layout = new VDPLayout(context, intent);
        windowManager(context).addView(layout, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
        shown = layout;
        layout.start();
    }

    public static VDPLayout getShown() {
        return shown;
    }

    private VDPLayout(Context context, Intent intent) {
        super(context);
        this.context = context;
        this.intent = intent;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(ResourceUtil.getIdentifier(context, "vdp_layout", "layout"), this, true);
        webView = (LauncherWebView) findViewById(ResourceUtil.getIdentifier(context, "vdp_webView", "id"));
        webView.setWebViewClient(new WebNavigationClient(this));
        middleLayout = (FrameLayout) findViewById(ResourceUtil.getIdentifier(context, "vdp_middle_layout", "id"));

        topLayout = new VARSTopLayout(context);
        topLayout.setHandler(handler);
        addView(topLayout, 0);

        bottomLayout = new VARSBottomLayout(context);
        ((ViewGroup) findViewById(ResourceUtil.getIdentifier(context, "vdp_bottom_layout", "id"))).addView(bottomLayout);
    }

    private void start() {
        task = new ConnectionTask(handler, context, intent.getStringExtra(EXTRA_HOST),
                intent.getStringExtra(EXTRA_PORT), intent.getStringExtra(EXTRA_CLIENT_KEY),
                intent.getStringExtra(EXTRA_ACCOUNT_ID), intent.getStringExtra(EXTRA_DEVICE_TOKEN),
                intent, this);
        webView.getCallback().onReady();
        task.execute();
    }

    /** Takes the menu off the screen. */
    public void close() {
        if (shown != this) {
            return;
        }
        shown = null;
        windowManager(context).removeView(this);
        topLayout.release();
        bottomLayout.release();
        if (helpLayout != null) {
            helpLayout.release();
        }
        webView.destroy();
    }

    @Override
    public void onFinished() {
        close();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SCREEN:
                ServiceHolder screen = (ServiceHolder) msg.obj;
                webView.getCallback().onResult(screen);
                pageLoaded = false;
                webView.loadUrl(screen.getValue().getUrl());
                bottomLayout.resetText();
                break;
            case MSG_DATA:
                webView.getCallback().onResult((ServiceHolder) msg.obj);
                bottomLayout.setText(((ServiceHolder) msg.obj).getValue().getLevel());
                break;
            case MSG_NOTICE:
                WVLayout.show(context, (ServiceHolder) msg.obj);
                break;
            case MSG_END:
                close();
                break;
            case IntentHandler.MSG_NOTICE:
                bottomLayout.setText(((PrefStore) msg.obj).getName());
                break;
            case VARSTopLayout.MSG_LEFT_BUTTON:
                controlsShown = !controlsShown;
                topLayout.setIconState(controlsShown);
                bottomLayout.setTextVisible(controlsShown);
                break;
            case VARSTopLayout.MSG_RIGHT_BUTTON:
                if (helpLayout == null) {
                    helpLayout = new VARSHelpLayout(context, handler);
                    middleLayout.addView(helpLayout);
                }
                break;
            case VARSHelpLayout.MSG_HELP_CLOSE:
                if (helpLayout != null) {
                    middleLayout.removeView(helpLayout);
                    helpLayout.release();
                    helpLayout = null;
                }
                break;
            case VARSTopLayout.MSG_SEEK_BAR:
                webView.setAlpha(1f - ((Integer) msg.obj) / 100f);
                break;
            default:
                return false;
        }
        return true;
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static Context getContext(VDPLayout layout) {
        return layout.context;
    }

    /** the handler that takes the menu's notices */
    public static Handler getListener(VDPLayout layout) {
        return layout.handler;
    }

    public static boolean isPageLoaded(VDPLayout layout) {
        return layout.pageLoaded;
    }

    public static void setPageLoaded(VDPLayout layout, boolean loaded) {
        layout.pageLoaded = loaded;
    }
}
