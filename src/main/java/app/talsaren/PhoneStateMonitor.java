package app.talsaren;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pririra.launcher.visualars.VDPLayout;

/**
 * Watches the phone's call state ({@link CallStateForwarder} forwards to it): when a call goes
 * off-hook and the app has handed the launcher its call intent, the visual menu opens.
 */
public class PhoneStateMonitor {
    /**
     * The monitor from the latest start(), replaced on each call and null before the first.
     */
    private static PhoneStateMonitor listener;

    private final Context context;

    private PhoneStateMonitor(Context context) {
        this.context = context;
    }

    /** Starts watching; call on a thread with a Looper. */
    public static void start(Context context) {
        // The application context, so the monitor does not hold the caller's activity.
        listener = new PhoneStateMonitor(context.getApplicationContext());
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephony.listen(new CallStateForwarder(), PhoneStateListener.LISTEN_CALL_STATE);
    }

    public static PhoneStateMonitor getListener() {
        return listener;
    }

    public void onCallStateChanged(int state, String number) {
        // OFFHOOK covers dialled and answered calls alike. The intent is read when the state
        // changes, so one set after start() still counts.
        if (state == TelephonyManager.CALL_STATE_OFFHOOK && LauncherManager.getCallIntent() != null) {
            VDPLayout.show(context, LauncherManager.getCallIntent());
        }
    }
}
