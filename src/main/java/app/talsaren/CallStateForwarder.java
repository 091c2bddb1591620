package app.talsaren;

import android.telephony.PhoneStateListener;

import com.pririra.util.PririraLog;
import com.pririra.util.RootingChecker;

public final class CallStateForwarder extends PhoneStateListener {
    @Override
    public void onCallStateChanged(int state, String number) {
        PririraLog.k(new StringBuilder().insert(0, RootingChecker.decode("")).append(state).toString());
        PhoneStateMonitor.getListener().onCallStateChanged(state, number);
    }
}
