package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.Loading;

public class DismissAndFinishLoadingListener implements DialogInterface.OnClickListener {
	public final Loading loading;

	public DismissAndFinishLoadingListener(Loading loading) {
		this.loading = loading;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		loading.finish();
	}
}
