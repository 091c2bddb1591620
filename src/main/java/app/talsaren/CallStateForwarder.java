package app.talsaren;

import android.telephony.PhoneStateListener;

import com.pririra.util.PririraLog;
import com.pririra.util.RootingChecker;

public final class CallStateForwarder extends PhoneStateListener {
    @Override
    public void onCallStateChanged(int i, String str) {
        PririraLog.k(new StringBuilder().insert(0, RootingChecker.decode("")).append(i).toString());
        PhoneStateMonitor.getListener().onCallStateChanged(i, str);
    }
}
