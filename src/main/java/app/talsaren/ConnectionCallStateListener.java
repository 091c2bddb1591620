package app.talsaren;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Call state of a {@link ConnectionTask}: when the call goes idle, the connect loop is stopped and
 * a logged-in session logs out.
 */
public class ConnectionCallStateListener extends PhoneStateListener {
    public final ConnectionTask task;

    public ConnectionCallStateListener(ConnectionTask task) {
        this.task = task;
    }

    @Override
    public void onCallStateChanged(int state, String number) {
        if (state != TelephonyManager.CALL_STATE_IDLE) {
            ConnectionTask.setCallStateFlag(task, true);
            return;
        }
        if (!ConnectionTask.isCallStateFlag(task)) {
            return;
        }
        ConnectionTask.setCallStateFlag(task, false);
        ConnectionTask.setCancelPending(task, true);
        ConnectionTask.setAttemptCount(task, ConnectionTask.getMaxAttempts(task));
        task.resumeFromHold();
    }
}
