package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.Loading;

public class LoadingDismissListener3 implements DialogInterface.OnClickListener {
	public final Loading loading;

	public LoadingDismissListener3(Loading loading) {
		this.loading = loading;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		loading.finish();
	}
}
