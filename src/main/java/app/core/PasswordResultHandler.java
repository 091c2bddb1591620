package app.core;

import android.os.Handler;
import android.os.Message;

import sam.myanycar.samsungFire.cert.CertManagerActivity;

public class PasswordResultHandler extends Handler {
	public final CertManagerActivity activity;

	public PasswordResultHandler(CertManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1001:
				CertManagerActivity.handleCertSelected(activity);
				break;
			default:
				activity.finish();
				break;
		}
	}
}
