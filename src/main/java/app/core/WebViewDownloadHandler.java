/*
 * Handler that starts a download of the URL fixed at construction when it receives what 1001.
 * Exceptions from the download are discarded, and other message values are ignored.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import sam.myanycar.samsungFire.provide.WebViewManager;

public class WebViewDownloadHandler extends Handler {
	public final WebViewManager manager;
	public final String url;

	public WebViewDownloadHandler(WebViewManager manager, String url) {
		this.manager = manager;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1001:
				try {
					manager.download(url);
				} catch (Exception ignored) {
				}
				break;
			default:
				break;
		}
	}
}
