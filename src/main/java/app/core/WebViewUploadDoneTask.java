/*
 * Runnable that reports a photo upload result to the page by loading the upload-done command into
 * the manager's WebView.
 */
package app.core;

import net.oxizen.core.oxStr;

import sam.myanycar.samsungFire.R;
import sam.myanycar.samsungFire.provide.Uinfo;
import sam.myanycar.samsungFire.provide.WebViewManager;

public class WebViewUploadDoneTask implements Runnable {
	public final WebViewManager manager;
	public final int status;
	public final Object result;

	public WebViewUploadDoneTask(WebViewManager manager, int status, Object result) {
		this.manager = manager;
		this.status = status;
		this.result = result;
	}

	@Override
	public void run() {
		// Status 0 sends "true" with the result's oxStr string, or an empty string when result is
		// null. Any other status sends "false" with the localized failure text and no data.
		if (status == 0) {
			manager._client.getWebView().loadUrl(Uinfo.CMD_UPLOAD_PHOTO_DONE("true", "", result == null ? "" : oxStr.str(result)));
		} else {
			manager._client.getWebView().loadUrl(Uinfo.CMD_UPLOAD_PHOTO_DONE("false", manager._context.getString(R.string.POPUP_PHOTO_FAIL), ""));
		}
	}
}
