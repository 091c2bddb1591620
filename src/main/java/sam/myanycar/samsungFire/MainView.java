package sam.myanycar.samsungFire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.core.AppHelper;
import app.core.JsonUtil;
import sam.myanycar.samsungFire.provide.Uinfo;
import sam.myanycar.samsungFire.provide.WebViewChromeManager;
import sam.myanycar.samsungFire.provide.WebViewManager;

/** The main hybrid screen: the insurer's web pages, started at the deep link Loading hands on or at the main page. */
public class MainView extends AppCompatActivity {
    public static boolean launchFlag;

    private static Context mainContext;

    private WebView webView;
    private WebViewChromeManager chromeManager;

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
