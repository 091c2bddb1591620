/*
 * Callback for the root-check engine that only writes debug logs about each check result. A
 * negative retval logs the code as an error case. A rule ID of 0 logs one fixed message. Any other
 * rule ID logs the ID, logs the description when one is present, and then logs the engine versions
 * through SecurityEngineManager. onStop logs that checking has ended.
 */
package app.core;

import android.util.Log;

import com.telsarix.enginesdk.rc.RootCheckCallback;
import com.telsarix.enginesdk.rc.RootCheckElement;
import com.telsarix.enginesdk.rc.RootCheckInfo;

import sam.myanycar.samsungFire.BaseApplication;

public final class RootCheckListener implements RootCheckCallback {
	public final BaseApplication app;

	public RootCheckListener(BaseApplication app) {
		this.app = app;
	}

	@Override
	public void onCheck(int retval, RootCheckElement elementList, RootCheckInfo info) {
		if (retval < 0) {
			Log.d(SecurityEngineManager.getTag() + TagMask.unmaskTag(""), TextMask.unmaskText("") + retval);
		} else {
			// info is dereferenced only when retval is zero or positive, so the engine may pass it
			// as null for negative results.
			if (info.getRuleID() == 0) {
				Log.d(SecurityEngineManager.getTag() + TagMask.unmaskTag(""), TextMask.unmaskText(""));

			} else {
				Log.d(SecurityEngineManager.getTag() + TagMask.unmaskTag(""), TextMask.unmaskText("") + info.getRuleID());


				if (null != info.getDescription()) {
					Log.d(SecurityEngineManager.getTag() + TagMask.unmaskTag(""), TextMask.unmaskText("") + info.getDescription());
				}

				SecurityEngineManager.logEngineVersions(app);
			}
		}
	}

	@Override
	public void onStop() {
		Log.d(SecurityEngineManager.getTag() + TagMask.unmaskTag(""), TextMask.unmaskText(""));
	}
}
