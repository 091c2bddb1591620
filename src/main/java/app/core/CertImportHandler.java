/*
 * Handler that receives the outcome of a certificate move on the import activity's thread. Every
 * message first clears the activity's stored PKCS#12 bytes and dismisses its progress dialog.
 * After that, what 0 stores the result's PKCS#12 data and calls onCertDownloaded, what 1 shows the
 * result's error code, what 8 shows a fixed message, and any other value stops there.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradezo.certmove.BradezoCertMoveResult;

import sam.myanycar.samsungFire.cert.CertImportActivity;

public class CertImportHandler extends Handler {
	public final CertImportActivity activity;

	public CertImportHandler(CertImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.d(CertImportActivity.getLogTag(), String.format(MessageCipher.xorDecodeA(""), msg.what));
		// The cast runs for every message, so msg.obj must be a BradezoCertMoveResult or null, and
		// null is tolerated only for values other than 0 and 1.
		BradezoCertMoveResult result = (BradezoCertMoveResult) msg.obj;

		activity.setPkcs12Bytes(null);
		CertImportActivity.getProgressDialog(activity).dismiss();

		switch (msg.what) {
			case 0:
				activity.setPkcs12Bytes(result.getPKCS12());
				CertImportActivity.onCertDownloaded(activity);
				break;
			case 1:
				CertImportActivity.showErrorCode(activity, result.getErrorCode());
				break;
			case 8:
				CertImportActivity.showMessage(activity, TitleCipher.decodeTitle(""), MessageCipher.xorDecodeA(""));
				break;
			default:
				break;
		}
	}
}
