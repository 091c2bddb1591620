/*
 * Broadcast receiver bound to one FCCLockServiceActivity. Any broadcast it receives ends that
 * activity, but first dispatches the activity's action when the intent's action equals a fixed
 * string.
 */
package app.talsaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pririra.launcher.fcc.FCCLockServiceActivity;
import com.pririra.util.RealPathUtil;

/**
 * ブロードキャストの通知を受け取るクラス.
 */
public class LockReceiver extends BroadcastReceiver {
	/** Activity */
	public final FCCLockServiceActivity activity;

	/**
	 * @param activity Activity
	 */
	private LockReceiver(FCCLockServiceActivity activity) {
        this.activity = activity;
    }

	/**
	 * @param activity Activity
	 * @param access アクセス用
	 */
	public LockReceiver(FCCLockServiceActivity activity, LockActivityAccess access) {
		// The access argument is not stored; only the activity is kept.
		this(activity);
	}

	/**
	 *
	 * @param context Context
	 * @param intent intent
	 */
	@Override
    public void onReceive(Context context, Intent intent) {
		//指定したアクションであれば
        if(intent.getAction().equals(RealPathUtil.decode(""))) {
			FCCLockServiceActivity.dispatchActionOf(activity);
		}
		// This runs for every intent, matching or not, so the first broadcast received unregisters
		// the activity's receivers and finishes it.
		FCCLockServiceActivity.unregisterReceiversOf(activity);
		activity.finish();
	}
}
