package sam.myanycar.samsungFire;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import app.core.PopupCloseListener;
import app.core.PopupUrlClickListener;

/** A web page in a popup over the screen that opened it (the bridge's openPopup); closing it answers RESULT_CANCELED. */
public class PopupView extends WebViewActivity {
    /**
     * Keys the opener puts the page address and the popup title under.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_view);
        ((TextView) findViewById(R.id.popup_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        // "No" closes the popup; "yes" goes to PopupUrlClickListener.
        findViewById(R.id.popup_btn_no).setOnClickListener(new PopupCloseListener(this));
        findViewById(R.id.popup_btn_yes).setOnClickListener(new PopupUrlClickListener(this));
        initWebView(findViewById(R.id.webview));
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a url the popup shows an empty page.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Static accessor for PopupUrlClickListener.
     */
    public static WebView getWebViewOf(PopupView popupView) {
        return popupView.webView;
    }
}
