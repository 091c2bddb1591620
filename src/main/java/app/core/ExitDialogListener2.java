package app.core;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExitDialogListener2 implements DialogInterface.OnClickListener {
	public final Activity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreferenceStore.clearOnceFlag();
		AppHelper.exitApp(this.activity);
	}

	public ExitDialogListener2(Activity activity) {
		this.activity = activity;
	}
}
