package sam.myanycar.samsungFire;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.webkit.URLUtil;

import com.google.firebase.messaging.FirebaseMessaging;

import app.core.AppHelper;
import app.core.JsonUtil;
import app.core.MainViewCancelListener;
import app.core.MainViewFailureListener;
import app.core.PermissionSettingsClickListener;
import app.core.PreferenceStore;
import app.core.PushHelper;
import app.core.ReceiverRegisterListener;
import app.core.TokenBroadcastReceiver;
import sam.myanycar.samsungFire.pririra.UserInfoChecker;
import sam.myanycar.samsungFire.provide.Uinfo;

/** The main hybrid screen: the insurer's web pages, started at the deep link Loading hands on or at the main page. */
public class MainView extends WebViewActivity {
    /**
     * Set and read outside this class.
     */
    public static boolean launchFlag;

    /**
     * Holds the most recently created MainView. getMainContext returns null until one has been
     * created.
     */
    private static Context mainContext;

    // Push token: TokenBroadcastReceiver keeps the token MainView gets and runs the user check with it
    private static final String KEY_USER_ID = "userId";
    /**
     * It is registered only after the topic subscription succeeds, so it may never be registered;
     * onDestroy allows for that.
     */
    public BroadcastReceiver tokenBroadcastReceiver = new TokenBroadcastReceiver(this);
    private String receivedAToken;
    private String savedUserId;
    private final UserInfoChecker userInfoChecker = new UserInfoChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_view);
        mainContext = this;

        initWebView(findViewById(R.id.webview));

        // A deep link is used only if it is an http or https URL. A missing extra or any other
        // scheme falls back to the main page.
        String deepLink = getIntent().getStringExtra(JsonUtil.xorDecode(""));
        if (deepLink != null && URLUtil.isNetworkUrl(deepLink)) {
            webView.loadUrl(deepLink);
        } else {
            Uinfo.loadURL(webView, Uinfo.URL_ROOT, Uinfo.getMainURL());
        }
        registerTokenReceiver();
    }

    /** Once the push topic is subscribed, ReceiverRegisterListener registers tokenBroadcastReceiver. */
    private void registerTokenReceiver() {
        // Read before subscribing, so the value is in place when the subscription listeners run.
        savedUserId = PreferenceStore.getPreference(KEY_USER_ID);
        FirebaseMessaging.getInstance().subscribeToTopic(PushHelper.EMPTY_TOPIC)
                .addOnSuccessListener(new ReceiverRegisterListener(this))
                .addOnFailureListener(new MainViewFailureListener(this));
    }

    /**
     * Static accessors for the app.core receiver and listeners, which cannot reach the private
     * fields.
     */
    public static void setReceivedAToken(MainView mainView, String token) {
        mainView.receivedAToken = token;
    }

    public static String getReceivedAToken(MainView mainView) {
        return mainView.receivedAToken;
    }

    public static String getSavedUserId(MainView mainView) {
        return mainView.savedUserId;
    }

    public static UserInfoChecker getUserInfoChecker(MainView mainView) {
        return mainView.userInfoChecker;
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered.
            unregisterReceiver(tokenBroadcastReceiver);
        } catch (IllegalArgumentException notRegistered) {
            // the subscription had not completed
        }
        super.onDestroy();
    }

    public static Context getMainContext() {
        return mainContext;
    }

    /** Asks whether to open the app's settings, where the user can allow a permission. */
    public void showAppSettingsDialog(String message) {
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(R.string.tedpermission_setting, new PermissionSettingsClickListener(this))
                .setNegativeButton(R.string.cancel, new MainViewCancelListener(this))
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history. The exit dialog appears only once no page is left
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AppHelper.showExitDialog(this);
        }
    }
}
