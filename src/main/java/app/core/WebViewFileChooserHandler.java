package app.core;

import android.os.Handler;
import android.os.Message;

import sam.myanycar.samsungFire.provide.WebViewChromeManager;

public class WebViewFileChooserHandler extends Handler {
	public final WebViewChromeManager manager;

	@Override
	public void handleMessage(Message msg) {
		manager.showChooserActivity(msg.what == 1001);
	}

	public WebViewFileChooserHandler(WebViewChromeManager manager) {
		this.manager = manager;
	}
}
