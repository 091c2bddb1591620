package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPendingIntent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sam.myanycar.samsungFire.provide.WebViewManager;

/**
 * The host's part of a start under Robolectric: sends the launcher intent, lets the main looper and
 * the app's background threads run until the app settles, starts each activity the app starts (with
 * its lifecycle, and the result back to the activity that asked for one), and reads what a screen shows.
 */
public final class AppDriver {
    private static final long QUIET_MILLIS = 2500;
    private static final long MAX_SETTLE_MILLIS = 30000;

    /** One started activity: its controller, the activity that started it, and how. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen parent;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen parent, Intent intent, int requestCode) {
            this.controller = controller;
            this.parent = parent;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private int serviceStartId;
    private final List<Activity> started = new ArrayList<>();
    private final Set<String> unstarted = new HashSet<>();

    /** Resolves the launcher activity from the manifest and starts it with the MAIN/LAUNCHER intent. */
    public Activity launch() throws ClassNotFoundException {
        return launch(new Bundle());
    }

    /** As launch(), with extras on the intent, as a notification that opens the app puts them. */
    public Activity launch(Bundle extras) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        launcher.putExtras(extras);
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        return start(launcher, null, -1);
    }

    /**
     * Delivers an intent to a service as Android does: to the component it names, or else to the service
     * whose intent filter in the manifest matches it (a push message, a token refresh); runs onStartCommand.
     */
    public Service startService(Intent intent) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent explicit = new Intent(intent);
        if (explicit.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveService(explicit.setPackage(app.getPackageName()), 0);
            explicit.setClassName(app, info.serviceInfo.name);
        }
        Class<? extends Service> type = Class.forName(explicit.getComponent().getClassName()).asSubclass(Service.class);
        Service service = Robolectric.buildService(type, explicit).create().get();
        service.onStartCommand(explicit, 0, ++serviceStartId);
        return service;
    }

    /** Sends a PendingIntent the app made, as a tap on its notification does: an activity one starts a new task. */
    public void send(PendingIntent pendingIntent) throws Exception {
        ShadowPendingIntent shadow = shadowOf(pendingIntent);
        if (shadow.isActivityIntent()) {
            start(shadow.getSavedIntent(), null, -1);
        } else {
            pendingIntent.send();
        }
    }

    private Activity start(Intent intent, Screen parent, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (parent != null) {
            parent.controller.pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(new Screen(controller, parent, intent, requestCode));
        started.add(controller.get());
        return controller.get();
    }

    /** Starts the activity that the intent names, as another screen of the app would. */
    public Activity start(Intent intent) throws ClassNotFoundException {
        return start(intent, null, -1);
    }

    /**
     * Leaves screens of this type unstarted when the app asks for them (one that stops on the host): the
     * request stays with its caller (ShadowActivity.getNextStartedActivityForResult) for the test to read or answer.
     */
    public void leaveUnstarted(Class<? extends Activity> type) {
        unstarted.add(type.getName());
    }

    /** Every activity started so far, in order. */
    public List<Activity> started() {
        return started;
    }

    /** The activity on top, or null once all have finished. */
    public Activity foreground() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /**
     * Runs the main looper, follows started and finished activities, and waits for the app's
     * background work until nothing has happened for a while.
     */
    public void settle() throws ClassNotFoundException {
        long deadline = SystemClock.uptimeMillis() + MAX_SETTLE_MILLIS;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < QUIET_MILLIS && SystemClock.uptimeMillis() < deadline) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            } else {
                sleep(50);
            }
        }
    }

    /** Runs one round; true when something happened. */
    public boolean step() throws ClassNotFoundException {
        boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
        shadowOf(Looper.getMainLooper()).idle();
        Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null) {
            ShadowActivity.IntentForResult next = shadowOf(top.controller.get()).peekNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null && unstarted.contains(next.intent.getComponent().getClassName())) {
                next = null;
            } else {
                shadowOf(top.controller.get()).getNextStartedActivityForResult();
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.intent.getComponent() != null) {
                start(next.intent, top, next.requestCode);
                return true;
            }
        }
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            startService(service);
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.controller.get().isFinishing()) {
                finish(screen);
                return true;
            }
        }
        return busy;
    }

    private void finish(Screen screen) {
        boolean wasTop = stack.get(stack.size() - 1) == screen;
        stack.remove(screen);
        screen.controller.pause().stop().destroy();
        Screen parent = screen.parent;
        if (parent != null && stack.contains(parent) && !parent.controller.get().isFinishing()) {
            if (screen.requestCode >= 0) {
                ShadowActivity finished = shadowOf(screen.controller.get());
                shadowOf(parent.controller.get()).receiveResult(screen.intent, finished.getResultCode(), finished.getResultIntent());
            }
            if (wasTop) {
                parent.controller.restart().resume();
            }
        }
    }

    /**
     * The bridge object the app registered on a web view, as a page finds it: the driver or a test calls
     * it with the arguments the page would pass, since Robolectric's WebView runs no JavaScript.
     */
    public static WebViewManager.JSInterface bridge(WebView web) {
        return (WebViewManager.JSInterface) shadowOf(web).getJavascriptInterface(WebViewManager.JS_INTERFACE_NAME);
    }

    /** The last URL the web view loaded: the page, or the javascript: call that answered it. */
    public static String lastLoaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** A request of the web view for url, as a WebViewClient gets it. */
    public static WebResourceRequest request(final String url, final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** The texts the activity's window and its showing dialogs show, one per line. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && unwrap(dialog) == activity) {
                collectTexts(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static Activity unwrap(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window, with its showing dialogs over it, into a PNG file. */
    public static void writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && unwrap(dialog) == activity) {
                View dialogView = dialog.getWindow().getDecorView();
                int w = dialogView.getWidth();
                int h = dialogView.getHeight();
                if (w > 0 && h > 0) {
                    canvas.save();
                    canvas.translate((width - w) / 2f, (height - h) / 2f);
                    dialogView.draw(canvas);
                    canvas.restore();
                }
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
