/*
 * Runnable that loads the stored URL into the stored WebView when run, so the load can be posted
 * to the WebView's thread.
 */
package app.core;

import android.webkit.WebView;

public final class WebViewLoadUrlTask implements Runnable {
	public final WebView webView;
	public final String url;

	public WebViewLoadUrlTask(WebView webView, String url) {
		this.webView = webView;
		this.url = url;
	}

	@Override
	public void run() {
		webView.loadUrl(url);
	}
}
