/*
 * Handler that turns messages into WebView-related UI on its thread. What 0 and what 3 show fixed
 * alert messages, and what 3 cannot be dismissed with back. What 2 shows msg.obj as the alert
 * text. What 1 loads a verify-data command into the WebView. Each dialog's button listener is
 * given this handler, and other what values are ignored.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import sam.myanycar.samsungFire.provide.Uinfo;

public final class WebViewAlertHandler extends Handler {
	public final Activity activity;
	public final WebView webView;

	public WebViewAlertHandler(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				new AlertDialog.Builder(activity)
						.setMessage(MessageCipher.xorDecodeA(""))
						.setPositiveButton(LabelCipher.xorDecodeB(""), new DialogDismissListener(this))
						.create().show();
				break;
			case 1:
				// For what 1, msg.obj must be a String; Uinfo builds the URL from it and a fixed
				// message string.
				webView.loadUrl(Uinfo.CMD_APP_VERIFY_DATA(MessageCipher.xorDecodeA(""), (String) msg.obj));
				break;
			case 2:
				new AlertDialog.Builder(activity).setMessage((String) msg.obj)
						.setPositiveButton(LabelCipher.xorDecodeB(""), new DismissClickListener(this))
						.create().show();
				break;
			case 3: {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(MessageCipher.xorDecodeA(""))
						.setCancelable(false)
						.setPositiveButton(LabelCipher.xorDecodeB(""), new ConfirmDismissListener(this));
				AlertDialog alert = builder.create();
				alert.show();
				break;
			}
		}
	}
}
