package com.pririra.launcher;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.pririra.launcher.fcc.FCCEmptyActivity;
import com.pririra.launcher.fcc.FCCLockService;
import com.pririra.launcher.fcc.FCCLockServiceActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.talsaren.CallLockManager;
import app.talsaren.CallRecord;
import app.talsaren.CallStateLauncher;
import app.talsaren.LauncherManager;
import sam.myanycar.samsungFire.provide.Uinfo;

/**
 * The launcher's facade for the app. The app's push service hands it each push message's data
 * (handlePushMessage); a launch message is kept as the call intent, and the user is asked about it
 * (FCCEmptyActivity with the prompt) at once, or once the lock screen goes
 * (FCCLockService while the screen is off, FCCLockServiceActivity over the lock screen).
 */
public class LauncherLinker {
    /** The push data key that marks a launch message; its value is the launch's id. */
    public static final String PUSH_KEY_LAUNCH = "fcc";
    /** The push data key of the address opened when the launch's target can't be. */
    public static final String PUSH_KEY_FALLBACK = "fallback";
    /** The call intent's extra: when the push message arrived (milliseconds). */
    public static final String EXTRA_RECEIVED_AT = "com.pririra.launcher.RECEIVED_AT";
    private static final String ACK_PATH = "/pririra/ack";

    private final Context context;

    public LauncherLinker(Context context, LauncherServiceListener listener) {
        this.context = context.getApplicationContext();
        CallLockManager.setContext(this.context);
        if (listener != null) { // the app's own linkers (push service, prompt) come without one: they keep the one set
            LauncherManager.setServiceListener(listener);
        }
    }

    public static String decodeString(String text) {
        // Returns its argument unchanged.
        return text;
    }

    /**
     * Takes a push message's data; returns false when it is no launch message. A launch is kept as
     * the call intent and the user is asked about it now, or once the screen is unlocked.
     */
    public boolean handlePushMessage(Map<String, String> data) {
        // Only messages with the launch key are handled; everything else is left to the caller.
        if (data == null || !data.containsKey(PUSH_KEY_LAUNCH)) {
            return false;
        }
        Bundle extras = new Bundle();
        // Every push field is copied into the extras, so the prompt and CallRecord see all of
        // them.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        // NEW_TASK is needed to start an activity from the application context.
        Intent callIntent = new Intent(context, FCCEmptyActivity.class)
                .putExtras(extras)
                .putExtra(EXTRA_RECEIVED_AT, System.currentTimeMillis())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Stored before any prompt, so dispatchPrompt and both lock-screen paths find it.
        LauncherManager.setCallIntent(callIntent);
        CallLockManager.setCurrentRecord(new CallRecord(extras));

        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Unlocked: prompt now. Locked with the screen on: an activity over the lock screen.
        // Screen off: a service waits for the unlock.
        if (!keyguard.isKeyguardLocked()) {
            dispatchPrompt(context);
        } else if (power.isInteractive()) {
            context.startActivity(new Intent(context, FCCLockServiceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            context.startService(new Intent(context, FCCLockService.class));
        }
        return true;
    }

    /** Asks the user about the waiting launch (the prompt on FCCEmptyActivity). */
    public static void dispatchPrompt(Context context) {
        Intent callIntent = LauncherManager.getCallIntent();
        if (callIntent != null) {
            // Starts a copy, so the stored call intent stays unchanged.
            context.startActivity(new Intent(callIntent));
        }
    }

    /** Runs the accepted launch: FCCEmptyActivity with the call intent under the given action. */
    public void runFCCService(Intent callIntent, String action) {
        // The action goes on a copy, so the stored call intent keeps its own.
        context.startActivity(new Intent(callIntent).setAction(action));
    }

    /** Tells the launcher's server that this device refused the launch. */
    public void sendFCCAck(String deviceId, String result) {
        JSONObject ack = new JSONObject();
        try {
            ack.put("deviceId", deviceId);
            ack.put("result", result);
        } catch (JSONException e) {
            // If the JSON cannot be built, nothing is sent.
            return;
        }
        // Posted as JSON text to URL_ROOT followed by the ack path.
        new CallStateLauncher(context, Uinfo.URL_ROOT + ACK_PATH, ack.toString()).launch();
    }
}
