// Stand-in for TedPermission 2.x: checks runtime permissions, requests the missing ones, reports to a PermissionListener.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {

    private static final String PREFS_NAME = "tedpermission_requested";
    private static final int REQUEST_CODE = 0x7ED;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * True when each permission is granted or can still be asked for through the system dialog:
     * never asked before, or denied once without "don't ask again".
     */
    public static boolean canRequestPermission(Activity activity, String... permissions) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                continue;
            }
            boolean askedBefore = prefs.getBoolean(permission, false);
            if (askedBefore && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static ArrayList<String> deniedOf(Context context, String[] permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static class Builder {

        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private PermissionListener listener;
        private String[] permissions = new String[0];
        private CharSequence deniedMessage;
        private CharSequence gotoSettingButtonText;
        private CharSequence deniedCloseButtonText;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions != null ? permissions : new String[0];
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setGotoSettingButtonText(CharSequence text) {
            this.gotoSettingButtonText = text;
            return this;
        }

        public Builder setDeniedCloseButtonText(CharSequence text) {
            this.deniedCloseButtonText = text;
            return this;
        }

        public void check() {
            if (listener == null) {
                throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
            }
            if (permissions.length == 0) {
                throw new IllegalArgumentException("You must setPermissions() on TedPermission");
            }
            final ArrayList<String> denied = deniedOf(context, permissions);
            if (denied.isEmpty()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPermissionGranted();
                    }
                });
                return;
            }
            if (!(context instanceof Activity)) {
                reportDenied(denied);
                return;
            }
            Activity activity = (Activity) context;
            SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            for (String permission : denied) {
                editor.putBoolean(permission, true);
            }
            editor.apply();
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
            // The request's answer goes to the activity; read the grant state again once the main looper gets to it.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<String> stillDenied = deniedOf(context, permissions);
                    if (stillDenied.isEmpty()) {
                        listener.onPermissionGranted();
                    } else {
                        showDeniedOrReport(stillDenied);
                    }
                }
            });
        }

        private void reportDenied(final ArrayList<String> denied) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPermissionDenied(denied);
                }
            });
        }

        /** With a denied message, tell the user first (close, or open the app's settings), then report the denial. */
        private void showDeniedOrReport(final ArrayList<String> denied) {
            final Activity activity = context instanceof Activity ? (Activity) context : null;
            if (deniedMessage == null || deniedMessage.length() == 0 || activity == null || activity.isFinishing()) {
                listener.onPermissionDenied(denied);
                return;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                    .setMessage(deniedMessage)
                    .setNegativeButton(deniedCloseButtonText != null ? deniedCloseButtonText
                            : activity.getText(android.R.string.cancel), null);
            if (gotoSettingButtonText != null) {
                dialog.setPositiveButton(gotoSettingButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                });
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    listener.onPermissionDenied(denied);
                }
            });
            dialog.show();
        }
    }
}
