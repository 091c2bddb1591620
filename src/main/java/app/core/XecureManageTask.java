/*
 * Runnable that passes the stored JSON command to XecureSmartUtil.manage with the manager's
 * context, so that call can be posted to another thread.
 */
package app.core;

import org.json.JSONObject;

import sam.myanycar.samsungFire.provide.WebViewManager;
import sam.myanycar.samsungFire.xecureSmart2.XecureSmartUtil;

public class XecureManageTask implements Runnable {
	public final WebViewManager manager;
	public final JSONObject json;

	public XecureManageTask(WebViewManager manager, JSONObject json) {
		this.manager = manager;
		this.json = json;
	}

	@Override
	public void run() {
		XecureSmartUtil.manage(manager._context, json);
	}
}
