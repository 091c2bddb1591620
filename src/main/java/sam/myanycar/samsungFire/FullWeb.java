package sam.myanycar.samsungFire;

import android.os.Bundle;
import android.widget.TextView;

import app.core.CryptoUtil;
import app.core.DateHelper;

/** A full-screen web page (NavigationHelper.openFullWeb); its back button closes it. */
public class FullWeb extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_web);
        // The same keys NavigationHelper.openFullWeb puts them under
        String title = getIntent().getStringExtra(CryptoUtil.unmaskText(""));
        String url = getIntent().getStringExtra(DateHelper.unmaskText(""));
        ((TextView) findViewById(R.id.title_text)).setText(title);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());

        initWebView(findViewById(R.id.webview));
        // Without a url extra the page stays blank instead of passing null to loadUrl.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
