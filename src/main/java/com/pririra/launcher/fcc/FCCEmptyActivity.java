package com.pririra.launcher.fcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.pririra.launcher.LauncherLinker;

import app.talsaren.CallRecord;
import app.talsaren.ConstructorTag;
import app.talsaren.ExitPromptDialog;
import app.talsaren.SessionExpiryReceiver;

/**
 * Transparent holder of a launch. Started with the call intent alone, it shows the prompt
 * (ExitPromptDialog); started under an action (LauncherLinker.runFCCService), it sends itself that
 * action once shown, and its SessionExpiryReceiver checks the launch's validity and runs it.
 */
public class FCCEmptyActivity extends Activity {
    private Intent intent;
    private CallRecord launchItem;
    private String fallbackValue;
    private long startTimeMillis;
    private SessionExpiryReceiver receiver;
    private boolean actionSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        launchItem = new CallRecord(intent.getExtras());
        fallbackValue = intent.getStringExtra(LauncherLinker.PUSH_KEY_FALLBACK);
        startTimeMillis = intent.getLongExtra(LauncherLinker.EXTRA_RECEIVED_AT, 0);
        if (intent.getAction() == null) {
            new ExitPromptDialog(this, launchItem.getMessage()).show();
            return;
        }
        receiver = new SessionExpiryReceiver(this, new ConstructorTag());
        IntentFilter filter = new IntentFilter(intent.getAction());
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (receiver != null && !actionSent) {
            actionSent = true;
            sendBroadcast(new Intent(intent.getAction()).setPackage(getPackageName()));
        }
    }

    @Override
    protected void onDestroy() {
        clearState(this);
        super.onDestroy();
    }

    public static Intent getIntent(FCCEmptyActivity activity) {
        return activity.intent;
    }

    public static CallRecord getLaunchItem(FCCEmptyActivity activity) {
        return activity.launchItem;
    }

    public static String getFallbackValue(FCCEmptyActivity activity) {
        return activity.fallbackValue;
    }

    public static long getStartTimeMillis(FCCEmptyActivity activity) {
        return activity.startTimeMillis;
    }

    /** Stops listening for the launch's action. */
    public static void clearState(FCCEmptyActivity activity) {
        if (activity.receiver != null) {
            activity.unregisterReceiver(activity.receiver);
            activity.receiver = null;
        }
    }
}
