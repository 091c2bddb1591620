/*
 * Receives the callbacks of a list scan and writes them to the log under SecurityEngineManager's
 * tag. When a finished scan reports detections, each detected item's details are logged. An
 * activity is then started with an intent whose data URI ends in a package name, and the engine
 * versions are logged. Cancel, progress and error callbacks only log.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.telsarix.enginesdk.av.ListScanCallback;
import com.telsarix.enginesdk.av.ListScanElement;
import com.telsarix.enginesdk.av.ListScanResult;
import com.telsarix.enginesdk.av.MalwareInfo;
import com.nortevia.xecure.anysign.Constants;

import sam.myanycar.samsungFire.BaseApplication;

public final class ScanResultCallback implements ListScanCallback {
    public final BaseApplication app;

    @Override
    public void onCancel(int scanId, ListScanElement element, ListScanResult result) {
        Log.d(SecurityEngineManager.getTag() + BuildInfo.unmaskText(""), Constants.c(""));
    }

    @Override
    public void onComplete(int scanId, ListScanElement element, ListScanResult result) {
        Log.d(SecurityEngineManager.getTag() + Constants.c(""), BuildInfo.unmaskText(""));

        // Nothing beyond the log line happens when the detected count is zero.
        if (result.getDetectedCount() > 0) {
            String string = "";
            for (MalwareInfo info : result.getDetectedList()) {
                Log.d(SecurityEngineManager.getTag() + Constants.c(""), BuildInfo.unmaskText("") + info.getFilePath());
                Log.d(SecurityEngineManager.getTag() + Constants.c(""), BuildInfo.unmaskText("") + info.getFileType());
                Log.d(SecurityEngineManager.getTag() + Constants.c(""), BuildInfo.unmaskText("") + info.getPkgName());
                Log.d(SecurityEngineManager.getTag() + Constants.c(""), BuildInfo.unmaskText("") + info.getSignatureId());
                Log.d(SecurityEngineManager.getTag() + Constants.c(""), BuildInfo.unmaskText("") + info.getSignatureName());
                Log.d(SecurityEngineManager.getTag() + Constants.c(""), BuildInfo.unmaskText("") + info.getSignatureNameId());
                Log.d(SecurityEngineManager.getTag() + Constants.c(""), BuildInfo.unmaskText("") + info.getMalwareType());
                Log.d(SecurityEngineManager.getTag() + Constants.c(""), BuildInfo.unmaskText("") + info.getDetectScanner());
                // Overwritten on each pass, so with several detections only the last one's package
                // name reaches the URI. For example, detections in packages a then b give a URI
                // ending in b.
                string = info.getPkgName();
            }
            Intent intent = new Intent(Constants.c(""));
            intent.setData(Uri.parse(BuildInfo.unmaskText("") + string));
            // Needed because startActivity is called on an Application, which has no activity task
            // of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
            SecurityEngineManager.logEngineVersions(app);
        }
    }

    @Override
    public void onUpdateProgress(int scanId, int current, int total) {
        // Logs the scan id and the current and total counts, each joined with a decoded label.
        Log.d(SecurityEngineManager.getTag() + Constants.c(""),
                BuildInfo.unmaskText("") + scanId
                        + Constants.c("") + current
                        + BuildInfo.unmaskText("") + total);
    }

    @Override
    public void onScanError(int errorCode, ListScanElement element) {
        Log.e(SecurityEngineManager.getTag() + BuildInfo.unmaskText(""), Constants.c("")
                + errorCode
                + BuildInfo.unmaskText(""));
    }

    public ScanResultCallback(BaseApplication app) {
        this.app = app;
    }
}
