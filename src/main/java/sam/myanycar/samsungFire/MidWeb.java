package sam.myanycar.samsungFire;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import app.core.CryptoUtil;
import app.core.DateHelper;
import app.core.MidWebClickListener;
import sam.myanycar.samsungFire.provide.WebViewChromeManager;
import sam.myanycar.samsungFire.provide.WebViewManager;

/** A titled web page over the main screen (NavigationHelper.openMidWeb); its back button steps back through the page's history. */
public class MidWeb extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_web);
        // The same keys NavigationHelper.openMidWeb puts them under
        String url = getIntent().getStringExtra(CryptoUtil.unmaskText(""));
        String title = getIntent().getStringExtra(DateHelper.unmaskText(""));
        ((TextView) findViewById(R.id.title_text)).setText(title);
        findViewById(R.id.back_btn).setOnClickListener(new MidWebClickListener(this));

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewManager(this));
        webView.setWebChromeClient(new WebViewChromeManager(this));
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public static void goBackOf(MidWeb midWeb) {
        midWeb.goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
