package app.talsaren;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.pririra.util.PririraLog;
import com.pririra.util.ResourceUtil;

/** Opens what a launch asks for: an address or an app, else its fallback address. */
public class ActivityLauncher {
    private static final String TAG = "ActivityLauncher";
    private final Activity activity;
    private final String message;

    public ActivityLauncher(Activity activity, Intent launchIntent, String message) {
        this.activity = activity;
        this.message = message;
    }

    /** Opens the address, with the given package when there is one, else the fallback address. */
    public void handleUri(String uri, String packageName, String fallback) {
        PririraLog.d(TAG, message);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!StringUtils.isBlank(packageName)) {
            intent.setPackage(packageName);
        }
        if (!start(intent)) {
            openFallback(fallback);
        }
    }

    /** Starts the app of the given package, else opens the fallback address. */
    public void launchTarget(String packageName, String fallback) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null || !start(intent)) {
            openFallback(fallback);
        }
    }

    private void openFallback(String fallback) {
        if (StringUtils.isBlank(fallback) || !start(new Intent(Intent.ACTION_VIEW, Uri.parse(fallback)))) {
            Toast.makeText(activity, ResourceUtil.getIdentifier(activity, "pririra_app_execute_not_installed", "string"), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean start(Intent intent) {
        try {
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
