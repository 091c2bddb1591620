package sam.myanycar.samsungFire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import app.core.CertHelper;

/**
 * TEMPORARY, branch issue9 only: the web-screens branch writes the real WebViewActivity. The merge
 * deletes this folder (stubs/merge-tmp) and takes theirs, which must keep getWebView() and hand a
 * sign result (requestCode 2000, RESULT_OK) to CertHelper.handleWebSignResult(this, data).
 */
public class WebViewActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            CertHelper.handleWebSignResult(this, data);
        }
    }
}
