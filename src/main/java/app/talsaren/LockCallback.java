/*
 * Implements StateCallback by forwarding events to CallMonitor: stopping the wait clears the
 * waiting flag for the held controller, and an inactive call clears the static call-active flag.
 */
package app.talsaren;

import com.pririra.util.PririraLog;

/**
 * CallMonitorの状態を更新するコールバック.
 */
public class LockCallback implements StateCallback{
	/** CallMonitor */
	public final CallMonitor controller;

	/**
	 * Constructor
	 *
	 * @param controller CallMonitor
	 */
	public LockCallback(CallMonitor controller) {
		this.controller = controller;
	}

	@Override
	public void onStopWaiting() {
		PririraLog.d(TextStyle.decodeString(""), CallStateMonitor.decode(""));
		CallMonitor.setWaiting(controller, false);
	}

	@Override
	public void onCallInactive() {
		CallMonitor.setCallActive(false);
	}
}
