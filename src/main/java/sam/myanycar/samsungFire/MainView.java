package sam.myanycar.samsungFire;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.URLUtil;

import app.core.AppHelper;
import app.core.JsonUtil;
import app.core.MainViewCancelListener;
import app.core.PermissionSettingsClickListener;
import sam.myanycar.samsungFire.provide.Uinfo;
import sam.myanycar.samsungFire.provide.WebViewChromeManager;

/** The main hybrid screen: the insurer's web pages, started at the deep link Loading hands on or at the main page. */
public class MainView extends WebViewActivity {
    public static boolean launchFlag;

    private static Context mainContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_view);
        mainContext = this;

        initWebView(findViewById(R.id.webview));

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

    /** Asks whether to open the app's settings, where the user can allow a permission. */
    public void showAppSettingsDialog(String message) {
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(R.string.tedpermission_setting, new PermissionSettingsClickListener(this))
                .setNegativeButton(R.string.cancel, new MainViewCancelListener(this))
                .show();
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
