/*
 * Routes navigation inside a WebView hosted by a VDPLayout. Accepted web pages are loaded in
 * place, other schemes become Android intents, and load or SSL failures become error notices. Both
 * shouldOverrideUrlLoading variants go through handleUrl, which calls isWebPage to choose between
 * loading and building an intent, and uses handleIntentExtras as a fallback for intent URIs that
 * cannot be started. Error callbacks and the first qualifying finished page each fill a new
 * PrefStore with a URL and a name, then pass it to IntentHandler.startThread together with the
 * layout's listener.
 */
package app.talsaren;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pririra.launcher.visualars.VDPLayout;
import com.pririra.util.PririraLog;
import com.pririra.util.ResourceUtil;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

/**
 * Suppressing the NewApi lint check means calls such as WebResourceRequest and Intent.setSelector
 * are not checked against the minimum API level.
 */
@SuppressLint({"NewApi"})
public class WebNavigationClient extends WebViewClient {
    public static final String ERROR_TAG = StringCodec.decodeXor("");
    public static final String EXTRA_KEY = TextCodec.decode("");
    public static final String LOG_TAG = TextCodec.decode("");
    // Supplies the Context for every startActivity, Toast and PrefStore, and also holds the
    // listener and the page-loaded flag that the notices use.
    public final VDPLayout launcher;

    public WebNavigationClient(VDPLayout launcher) {
        this.launcher = launcher;
    }

    // Fallback for intent URIs. It loads a URL taken from a string extra into the WebView, and if
    // the intent names a package, it starts a second intent whose data is a fixed prefix followed
    // by that package name. Both steps can run, and the result is true if either ran; a null
    // intent gives false.
    public boolean handleIntentExtras(WebView webView, Intent intent) {
        boolean handled = false;
        if (intent == null) {
            return false;
        }
        String stringExtra = intent.getStringExtra(TextCodec.decode(""));
        if (!StringUtils.isBlank(stringExtra)) {
            webView.loadUrl(stringExtra);
            handled = true;
        }
        String packageName = intent.getPackage();
        if (!StringUtils.isBlank(packageName)) {
            Intent marketIntent = new Intent(StringCodec.decodeXor(""), Uri.parse(new StringBuilder().insert(0, TextCodec.decode("")).append(packageName).toString()));
            handled = true;
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the layout's context is not an
            // Activity.
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                VDPLayout.getContext(this.launcher).startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                PririraLog.printStackTrace(e);
            }
        }
        return handled;
    }

    // Returns true only when the protocol matches one of two accepted schemes and the file part
    // (path plus query) is empty or contains none of the listed patterns. A string that cannot be
    // parsed as a URL gives false.
    private boolean isWebPage(String address) {
        String[] deniedPatterns = new String[]{StringCodec.decodeXor(""), TextCodec.decode(""), StringCodec.decodeXor(""), TextCodec.decode(""), StringCodec.decodeXor(""), TextCodec.decode(""), StringCodec.decodeXor(""), TextCodec.decode(""), StringCodec.decodeXor(""), TextCodec.decode(""), StringCodec.decodeXor(""), TextCodec.decode(""), StringCodec.decodeXor("")};
        try {
            URL url = new URL(address);
            String protocol = url.getProtocol();
            String file = url.getFile();
            PririraLog.d(TextCodec.decode(""), new StringBuilder().insert(0, StringCodec.decodeXor("")).append(protocol).append(TextCodec.decode("")).append(file).toString());
            if (!(protocol.equals(StringCodec.decodeXor("")) || protocol.equals(TextCodec.decode("")))) {
                return false;
            }
            // An address with nothing after the host, such as just a scheme and a host, counts as
            // a web page without the pattern check.
            if (file == null || file.length() == 0) {
                return true;
            }
            // A file part containing any of the listed patterns is not handled as a web page
            for (String pattern : Arrays.asList(deniedPatterns)) {
                if (file.contains(pattern)) {
                    return false;
                }
            }
            return true;
        } catch (MalformedURLException unused) {
            PririraLog.d(StringCodec.decodeXor(""), TextCodec.decode(""));
            return false;
        }
    }

    // The return value goes back to the WebView: true means the URL was dealt with here, either
    // loaded through loadUrl or sent out as an intent, so the WebView does not load it itself. A
    // null URL, or one that matches no branch, returns false and the WebView proceeds normally.
    private boolean handleUrl(WebView webView, String url) {
        boolean handled = false;
        PririraLog.d(TextCodec.decode(""), new StringBuilder().insert(0, StringCodec.decodeXor("")).append(url).toString());
        if (url == null) {
            return false;
        }
        // Accepted pages are loaded through loadUrl and reported as handled, so every page load in
        // the view passes through this method again.
        if (isWebPage(url)) {
            webView.loadUrl(url);
            handled = true;
        } else {
            Intent intent;
            // First group has four prefixes whose URLs are sent to an external activity. An exact
            // match after trimming starts a typed intent that carries no data, and that start is
            // not wrapped in a try.
            if (url.startsWith(TextCodec.decode("")) || url.startsWith(StringCodec.decodeXor("")) || url.startsWith(TextCodec.decode("")) || url.startsWith(StringCodec.decodeXor(""))) {
                if (url.trim().equals(TextCodec.decode(""))) {
                    intent = new Intent(StringCodec.decodeXor(""));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType(TextCodec.decode(""));
                    VDPLayout.getContext(this.launcher).startActivity(intent);
                    return true;
                }
                intent = new Intent(StringCodec.decodeXor(""), Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(TextCodec.decode(""));
                // The extra carries this app's package name to the receiving activity.
                intent.putExtra(StringCodec.decodeXor(""), VDPLayout.getContext(this.launcher).getPackageName());
                try {
                    VDPLayout.getContext(this.launcher).startActivity(intent);
                } catch (Exception e) {
                    // If no activity starts, a short toast shows a string resource looked up by
                    // name, and the URL still counts as handled.
                    Toast.makeText(VDPLayout.getContext(this.launcher), ResourceUtil.getIdentifier(VDPLayout.getContext(this.launcher), TextCodec.decode(""), StringCodec.decodeXor("")), Toast.LENGTH_SHORT).show();
                    PririraLog.printStackTrace(e);
                }
                handled = true;
            } else {
                // Second group has two prefixes. The MIME type is guessed from the URL's file name
                // and is null when the extension is unknown. If no activity starts, the URL falls
                // back to loading in the WebView.
                if (!(!url.startsWith(TextCodec.decode("")) && !url.startsWith(StringCodec.decodeXor("")))) {
                    String guessContentTypeFromName = URLConnection.guessContentTypeFromName(url);
                    intent = new Intent(TextCodec.decode(""));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        intent.setDataAndType(Uri.parse(url), guessContentTypeFromName);
                        VDPLayout.getContext(this.launcher).startActivity(intent);
                    } catch (Exception e) {
                        webView.loadUrl(url);
                    }
                    handled = true;
                } else if (url.toLowerCase().startsWith(StringCodec.decodeXor(""))) {
                    intent = null;
                    try {
                        // If parsing throws, intent stays null, so handleIntentExtras at the
                        // URISyntaxException branch returns false.
                        intent = Intent.parseUri(url, 0);
                        intent.setAction(TextCodec.decode(""));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        VDPLayout.getContext(this.launcher).startActivity(intent);
                        handled = true;
                    } catch (ActivityNotFoundException unused) {
                        handled = handleIntentExtras(webView, intent);
                    } catch (URISyntaxException unused2) {
                        handled = handleIntentExtras(webView, intent);
                    } catch (Exception e) {
                        PririraLog.printStackTrace(e);
                        Intent fallback = new Intent(StringCodec.decodeXor(""), Uri.parse(url));
                        fallback.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        fallback.setData(Uri.parse(url));
                        try {
                            VDPLayout.getContext(this.launcher).startActivity(fallback);
                            handled = true;
                        } catch (Exception e1) {
                            Toast.makeText(VDPLayout.getContext(this.launcher), ResourceUtil.getIdentifier(VDPLayout.getContext(this.launcher), TextCodec.decode(""), StringCodec.decodeXor("")), Toast.LENGTH_SHORT).show();
                            PririraLog.printStackTrace(e);
                        }
                    }
                }
            }
        }
        return handled;
    }

    // Builds the one-time notice for a finished page: a fresh PrefStore gets fixed URL and name
    // values and goes to IntentHandler along with the layout's listener.
    private void showFinishNotice() {
        PrefStore prefStore = new PrefStore(VDPLayout.getContext(this.launcher));
        prefStore.setUrl(StringCodec.decodeXor(""));
        prefStore.setName(TextCodec.decode(""));
        new IntentHandler(VDPLayout.getContext(this.launcher), prefStore, VDPLayout.getListener(this.launcher)).startThread();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // One URL, compared case-insensitively, is skipped, and so is any page once the layout's
        // flag is set. Setting the flag right after the notice keeps later pages from repeating it
        // while the flag stays set.
        if (!(StringCodec.decodeXor("").equalsIgnoreCase(url) || VDPLayout.isPageLoaded(this.launcher))) {
            showFinishNotice();
            VDPLayout.setPageLoaded(this.launcher, true);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Older callback variant; it and the WebResourceRequest overload both return handleUrl's
        // result, so routing is the same at every API level.
        return handleUrl(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return handleUrl(webView, webResourceRequest.getUrl().toString());
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Only main-frame failures produce a notice, so failed subresources such as images or
        // scripts are ignored. Failures on one excluded URL are ignored as well.
        if (webResourceRequest.isForMainFrame() && !StringCodec.decodeXor("").equalsIgnoreCase(webResourceRequest.getUrl().toString())) {
            showErrorPage(false, webResourceError.getErrorCode());
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // This older callback has no main-frame information, so every failure except the excluded
        // URL produces a notice.
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (!StringCodec.decodeXor("").equalsIgnoreCase(failingUrl)) {
            showErrorPage(false, errorCode);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // WebViewClient's default handling cancels the request, so the load stops before the
        // notice is built.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        if (!TextCodec.decode("").equalsIgnoreCase(sslError.getUrl())) {
            showErrorPage(true, sslError.getPrimaryError());
        }
    }

    // SSL errors use primary error codes 0..6, load errors use WebViewClient codes -15..-1
    private void showErrorPage(boolean isSslError, int errorCode) {
        // The boolean picks the code family, because the two ranges are read against different
        // constant sets. Codes not listed in either family get a default name.
        PrefStore prefStore = new PrefStore(VDPLayout.getContext(this.launcher));
        prefStore.setUrl(StringCodec.decodeXor(""));
        if (isSslError) {
            switch (errorCode) {
                case SslError.SSL_NOTYETVALID:
                    prefStore.setName(TextCodec.decode(""));
                    break;
                case SslError.SSL_EXPIRED:
                    prefStore.setName(StringCodec.decodeXor(""));
                    break;
                case SslError.SSL_IDMISMATCH:
                    prefStore.setName(TextCodec.decode(""));
                    break;
                case SslError.SSL_UNTRUSTED:
                    prefStore.setName(StringCodec.decodeXor(""));
                    break;
                case SslError.SSL_DATE_INVALID:
                    prefStore.setName(TextCodec.decode(""));
                    break;
                case SslError.SSL_INVALID:
                    prefStore.setName(StringCodec.decodeXor(""));
                    break;
                case 6:
                    prefStore.setName(TextCodec.decode(""));
                    break;
                default:
                    prefStore.setName(StringCodec.decodeXor(""));
                    break;
            }
        } else {
            // The ERROR_* constants are WebViewClient's own and are inherited by this subclass, so
            // they need no qualifier.
            switch (errorCode) {
                case ERROR_TOO_MANY_REQUESTS:
                    prefStore.setName(StringCodec.decodeXor(""));
                    break;
                case ERROR_FILE_NOT_FOUND:
                    prefStore.setName(StringCodec.decodeXor(""));
                    break;
                case ERROR_FILE:
                    prefStore.setName(TextCodec.decode(""));
                    break;
                case ERROR_BAD_URL:
                    prefStore.setName(StringCodec.decodeXor(""));
                    break;
                case ERROR_FAILED_SSL_HANDSHAKE:
                    prefStore.setName(StringCodec.decodeXor(""));
                    break;
                case ERROR_UNSUPPORTED_SCHEME:
                    prefStore.setName(TextCodec.decode(""));
                    break;
                case ERROR_REDIRECT_LOOP:
                    prefStore.setName(StringCodec.decodeXor(""));
                    break;
                case ERROR_TIMEOUT:
                    prefStore.setName(TextCodec.decode(""));
                    break;
                case ERROR_IO:
                    prefStore.setName(StringCodec.decodeXor(""));
                    break;
                case ERROR_CONNECT:
                    prefStore.setName(TextCodec.decode(""));
                    break;
                case ERROR_PROXY_AUTHENTICATION:
                    prefStore.setName(TextCodec.decode(""));
                    break;
                case ERROR_AUTHENTICATION:
                    prefStore.setName(TextCodec.decode(""));
                    break;
                case ERROR_UNSUPPORTED_AUTH_SCHEME:
                    prefStore.setName(StringCodec.decodeXor(""));
                    break;
                case ERROR_HOST_LOOKUP:
                    prefStore.setName(TextCodec.decode(""));
                    break;
                case ERROR_UNKNOWN:
                    prefStore.setName(TextCodec.decode(""));
                    break;
                default:
                    prefStore.setName(StringCodec.decodeXor(""));
                    break;
            }
        }
        // Same hand-off as showFinishNotice: the context, the filled PrefStore and the layout's
        // listener go to IntentHandler.startThread.
        new IntentHandler(VDPLayout.getContext(this.launcher), prefStore, VDPLayout.getListener(this.launcher)).startThread();
    }
}
