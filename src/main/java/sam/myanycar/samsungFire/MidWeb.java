package sam.myanycar.samsungFire;

import android.os.Bundle;
import android.widget.TextView;

import app.core.CryptoUtil;
import app.core.DateHelper;
import app.core.MidWebClickListener;

/** A titled web page over the main screen (NavigationHelper.openMidWeb); its back button steps back through the page's history. */
public class MidWeb extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_web);
        // The same keys NavigationHelper.openMidWeb puts them under
        String url = getIntent().getStringExtra(CryptoUtil.unmaskText(""));
        String title = getIntent().getStringExtra(DateHelper.unmaskText(""));
        ((TextView) findViewById(R.id.title_text)).setText(title);
        // The on-screen back button and the system back both go through goBack.
        findViewById(R.id.back_btn).setOnClickListener(new MidWebClickListener(this));

        initWebView(findViewById(R.id.webview));
        // Without a url the title is shown over an empty page.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Finishes only once the page has no history left to go back to.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Static entry for MidWebClickListener.
     */
    public static void goBackOf(MidWeb midWeb) {
        midWeb.goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
