/*
 * Android Handler that passes each delivered Message on to a listener it holds only through a weak
 * reference, so the handler does not keep that listener alive; after reset, or once the listener
 * is collected, messages are dropped.
 */
package com.melvivio.nfilter.handle;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class NFilterHandler extends Handler {
	WeakReference<INFilterHandler> listenerRef = null;

	public NFilterHandler(INFilterHandler Listener) {
		listenerRef = new WeakReference<INFilterHandler>(Listener);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Null after reset or after the listener has been garbage collected; the message is then
		// ignored.
		INFilterHandler handler = listenerRef != null ? listenerRef.get() : null;
		if (handler != null) {
			handler.handleMessage(msg);
		}
	}

	public void reset() {
		listenerRef = null;
	}
}
