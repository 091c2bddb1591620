package com.pririra.launcher.fcc;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.pririra.launcher.LauncherLinker;

import app.talsaren.LockServiceTag;
import app.talsaren.LockStopReceiver;

/** Waits, while the screen is off and locked, for the user to unlock it; then asks about the waiting launch. */
public class FCCLockService extends Service {
    private LockStopReceiver receiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (receiver == null) {
            receiver = new LockStopReceiver(this, new LockServiceTag());
            registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiversOf(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void unregisterReceiversOf(FCCLockService service) {
        if (service.receiver != null) {
            service.unregisterReceiver(service.receiver);
            service.receiver = null;
        }
    }

    public static void dispatchAction(FCCLockService service) {
        LauncherLinker.dispatchPrompt(service);
    }
}
