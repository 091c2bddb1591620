/*
 * A Runnable that builds a URL from the WebView's screen density and four string fields read from
 * the handler's JSON, then loads that URL into the same WebView. optString returns an empty string
 * for an absent key, so a missing field leaves an empty segment rather than throwing.
 */
package app.core;

public class DensityUrlLoader implements Runnable {


    @Override
    public void run() {
        float density = handler.webView.getResources().getDisplayMetrics().density;
        // A density of 2.0 becomes the text "2.0".
        String strDensity = String.valueOf(density);
        handler.webView.loadUrl(
                BuildInfo.unmaskText("") + strDensity
                        + WakeLockUtil.unscramble("") + handler.json.optString(BuildInfo.unmaskText(""))
                        + WakeLockUtil.unscramble("") + handler.json.optString(BuildInfo.unmaskText(""))
                        + WakeLockUtil.unscramble("") + handler.json.optString(BuildInfo.unmaskText(""))
                        + WakeLockUtil.unscramble("") + handler.json.optString(BuildInfo.unmaskText("")) + WakeLockUtil.unscramble(""));
    }

    public final WebViewDensityHandler handler;

    public DensityUrlLoader(WebViewDensityHandler handler) {
        this.handler = handler;
    }



}
