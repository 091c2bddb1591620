package sam.myanycar.samsungFire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.firebase.messaging.FirebaseMessaging;

import app.core.AppHelper;
import app.core.JsonUtil;
import app.core.MainViewFailureListener;
import app.core.PreferenceStore;
import app.core.PushHelper;
import app.core.ReceiverRegisterListener;
import app.core.TokenBroadcastReceiver;
import sam.myanycar.samsungFire.pririra.UserInfoChecker;
import sam.myanycar.samsungFire.provide.Uinfo;
import sam.myanycar.samsungFire.provide.WebViewChromeManager;
import sam.myanycar.samsungFire.provide.WebViewManager;

/** The main hybrid screen: the insurer's web pages, started at the deep link Loading hands on or at the main page. */
public class MainView extends AppCompatActivity {
    public static boolean launchFlag;

    private static Context mainContext;

    private WebView webView;
    private WebViewChromeManager chromeManager;

    // Push token: TokenBroadcastReceiver keeps the token MainView gets and runs the user check with it
    private static final String KEY_USER_ID = "userId";
    public BroadcastReceiver tokenBroadcastReceiver = new TokenBroadcastReceiver(this);
    private String receivedAToken;
    private String savedUserId;
    private final UserInfoChecker userInfoChecker = new UserInfoChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_view);
        mainContext = this;

        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewManager(this));
        chromeManager = new WebViewChromeManager(this);
        webView.setWebChromeClient(chromeManager);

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
        savedUserId = PreferenceStore.getPreference(KEY_USER_ID);
        FirebaseMessaging.getInstance().subscribeToTopic(PushHelper.EMPTY_TOPIC)
                .addOnSuccessListener(new ReceiverRegisterListener(this))
                .addOnFailureListener(new MainViewFailureListener(this));
    }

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
            unregisterReceiver(tokenBroadcastReceiver);
        } catch (IllegalArgumentException notRegistered) {
            // the subscription had not completed
        }
        super.onDestroy();
    }

    public static Context getMainContext() {
        return mainContext;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WebViewChromeManager.REQUEST_FILE_CHOOSER) {
            chromeManager.onChooserResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AppHelper.showExitDialog(this);
        }
    }
}
