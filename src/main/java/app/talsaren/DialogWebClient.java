package app.talsaren;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the prompt's web pages in its WebView and hands other links to the apps that open them. */
public class DialogWebClient extends WebViewClient {
    private final ExitPromptDialog dialog;

    public DialogWebClient(ExitPromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            ExitPromptDialog.getActivity(dialog).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
