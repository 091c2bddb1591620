package sam.myanycar.samsungFire;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import app.core.CryptoUtil;
import app.core.DateHelper;
import sam.myanycar.samsungFire.provide.WebViewChromeManager;
import sam.myanycar.samsungFire.provide.WebViewManager;

/** A full-screen web page (NavigationHelper.openFullWeb); its back button closes it. */
public class FullWeb extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_web);
        // The same keys NavigationHelper.openFullWeb puts them under
        String title = getIntent().getStringExtra(CryptoUtil.unmaskText(""));
        String url = getIntent().getStringExtra(DateHelper.unmaskText(""));
        ((TextView) findViewById(R.id.title_text)).setText(title);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewManager(this));
        webView.setWebChromeClient(new WebViewChromeManager(this));
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
