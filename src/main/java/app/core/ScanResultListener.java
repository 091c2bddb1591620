/*
 * Receives the result of scanning a single target and acts on it. A clean result is only logged. A
 * detection logs each malware detail, starts an activity aimed at the infected package and then
 * terminates the application. Scan errors are logged with their error code and target path.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.telsarix.enginesdk.av.MalwareInfo;
import com.telsarix.enginesdk.av.SingleScanCallback;
import com.telsarix.enginesdk.av.SingleScanElement;

import sam.myanycar.samsungFire.BaseApplication;
import sam.myanycar.samsungFire.ahnlab.PackageEventReceiver;

public class ScanResultListener implements SingleScanCallback {
	public final PackageEventReceiver receiver;
	public final Context context;

	@Override
	public void onComplete(int errorCode, SingleScanElement scanElement, MalwareInfo malwareInfo) {
		Log.d(PackageEventReceiver.getTag(), DateHelper.unscramble("") + scanElement.getTargetPath());
		// A null MalwareInfo means nothing was found in the scanned target.
		if(malwareInfo == null)
		{
			Log.d(PackageEventReceiver.getTag(), DateHelper.unscramble("") + scanElement.getTargetPath() + DateHelper.unscramble(""));
		}
		else
		{
			Log.d(PackageEventReceiver.getTag(), DateHelper.unscramble("") + malwareInfo.getFilePath());			//감염된 파일 정보
			Log.d(PackageEventReceiver.getTag(), DateHelper.unscramble("") + malwareInfo.getFileType());			//감염된 파일 정보
			Log.d(PackageEventReceiver.getTag(), DateHelper.unscramble("") + malwareInfo.getPkgName());			//감염된 파일 정보
			Log.d(PackageEventReceiver.getTag(), DateHelper.unscramble("") + malwareInfo.getSignatureId());		//감염 파일의 Signature ID
			Log.d(PackageEventReceiver.getTag(), DateHelper.unscramble("") + malwareInfo.getSignatureName());		//감염 파일의 악성코드 명
			Log.d(PackageEventReceiver.getTag(), DateHelper.unscramble("") + malwareInfo.getMalwareType());		//악성 파일의 타입 명
			Log.d(PackageEventReceiver.getTag(), DateHelper.unscramble("") + malwareInfo.getDetectScanner());		//검사기에 대한 정보
			
			// The intent data carries the infected package name; FLAG_ACTIVITY_NEW_TASK is
			// required because context need not be an Activity.
			Intent intent = new Intent(DateHelper.unscramble(""));
			intent.setData(Uri.parse(DateHelper.unscramble("") + malwareInfo.getPkgName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			// context must be the BaseApplication instance or this cast throws; termination runs
			// right after the activity is started.
			PackageEventReceiver.terminateApplication((BaseApplication) context);
		}
	}

	@Override
	public void onScanError(int errorCode, SingleScanElement scanElement) {
		Log.e(PackageEventReceiver.getTag(), DateHelper.unscramble("") + errorCode + DateHelper.unscramble("") + scanElement.getTargetPath());
	}

	public ScanResultListener(PackageEventReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}
}
