/*
 * Runs the loading screen's app verification check on its own thread once started.
 */
package app.core;

import sam.myanycar.samsungFire.Loading;

public class VerifyAppThread extends Thread {

	public final Loading loading;

	public VerifyAppThread(Loading loading) {
		super();
		this.loading = loading;
	}

	@Override
	public void run() {
		loading.startCheckVerifyApp();
	}
}
