package app.core;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import sam.myanycar.samsungFire.Loading;

public class LoadingWeakHandler extends Handler {
	// Weak reference so the handler does not keep the activity alive.
	private final WeakReference<Loading> loadingRef;

	public LoadingWeakHandler(Loading loading) {
		loadingRef = new WeakReference<>(loading);
	}

	@Override
	public void handleMessage(Message msg) {
		Loading loading = loadingRef.get();
		if (loading != null)
			loading.handleMessage(msg);
	}
}
