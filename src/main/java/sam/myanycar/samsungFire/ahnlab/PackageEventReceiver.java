package sam.myanycar.samsungFire.ahnlab;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Process;
import android.util.Log;

import com.telsarix.enginesdk.AntiVirus;
import com.telsarix.enginesdk.SDKManager;
import com.telsarix.enginesdk.av.SingleScanElement;

import app.core.ScanResultListener;
import sam.myanycar.samsungFire.BaseApplication;
import sam.myanycar.samsungFire.Loading;

/**
 * Told when a package is added or replaced: scans that package's APK with the engine SDK's
 * anti-virus; ScanResultListener asks to uninstall a package found malicious and ends the app.
 */
public class PackageEventReceiver extends BroadcastReceiver {
    private static final String TAG = "PackageEventReceiver";

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // Without a data URI there is no package to scan.
        if (data == null) {
            return;
        }
        // For a package: URI, the scheme-specific part is the package name. For example,
        // package:com.example.app gives com.example.app.
        String pkgName = data.getSchemeSpecificPart();
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        try {
            // Throws NameNotFoundException if the package is already gone; the catch below takes
            // it. sourceDir is the path of the package's APK.
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(pkgName, 0);
            SDKManager sdkManager = app.getMSDKManager();
            // If the engine SDK is not available, the package is logged and left unscanned.
            if (sdkManager == null) {
                Log.w(TAG, "engine SDK not available, " + pkgName + " not scanned");
                return;
            }
            AntiVirus antiVirus = (AntiVirus) sdkManager.getEngine(1);
            SingleScanElement element = new SingleScanElement.Builder(app)
                    .setInstalledPackage(pkgName, info.sourceDir)
                    .build();
            antiVirus.scan(element, new ScanResultListener(this, app));
        } catch (Throwable t) {
            Log.e(TAG, "scan of " + pkgName + " failed: " + t);
        }
    }

    /** Ends the app: closes its task and its process. */
    public static void terminateApplication(BaseApplication app) {
        // The task is closed only when a main activity is known. The process is killed either way.
        Activity activity = Loading.mMainActivity;
        if (activity != null) {
            activity.finishAffinity();
        }
        Process.killProcess(Process.myPid());
    }
}
