/*
 * Handles a server choice from a list dialog by setting the URL at the tapped index and then
 * sending message 9999 to the handler.
 */
package app.core;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import sam.myanycar.samsungFire.provide.Uinfo;

public final class ServerSelectListener implements DialogInterface.OnClickListener {
	public final Handler handler;
	public final String[] urls;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uinfo.initUrl(urls[which]);
		// Choices 3, 4 and 5 turn forgery mode off; any other choice leaves the flag unchanged.
		if(which == 3 || which == 4 || which==5){
			Uinfo.isForgeryMode = false;
		}
		Message message = handler.obtainMessage();
		message.what = 9999;
		handler.sendMessage(message);
	}

	public ServerSelectListener(String[] urls, Handler handler) {
		this.urls = urls;
		this.handler = handler;
	}
}
