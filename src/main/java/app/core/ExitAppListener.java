package app.core;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExitAppListener implements DialogInterface.OnClickListener {
	public final Activity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreferenceStore.clearOnceFlag();
		AppHelper.exitApp(this.activity);
	}

	public ExitAppListener(Activity activity) {
		this.activity = activity;
	}
}
