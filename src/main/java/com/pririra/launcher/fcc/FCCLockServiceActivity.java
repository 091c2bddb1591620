package com.pririra.launcher.fcc;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;

import com.pririra.launcher.LauncherLinker;

import app.talsaren.LockActivityAccess;
import app.talsaren.LockReceiver;

/** Shown over the lock screen while it is on; waits for the user to unlock it, then asks about the waiting launch. */
public class FCCLockServiceActivity extends Activity {
    private LockReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        receiver = new LockReceiver(this, new LockActivityAccess());
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiversOf(this);
        super.onDestroy();
    }

    public static void dispatchActionOf(FCCLockServiceActivity activity) {
        LauncherLinker.dispatchPrompt(activity);
    }

    public static void unregisterReceiversOf(FCCLockServiceActivity activity) {
        if (activity.receiver != null) {
            activity.unregisterReceiver(activity.receiver);
            activity.receiver = null;
        }
    }
}
