/*
 * Callback that NFilterHandler forwards each delivered Message to.
 */
package com.melvivio.nfilter.handle;

import android.os.Message;

public interface INFilterHandler {
	public void handleMessage(Message msg);
}
