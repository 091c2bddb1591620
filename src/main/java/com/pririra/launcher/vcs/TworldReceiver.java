/*
 * Broadcast receiver that reads the incoming intent's extras and returns early when there are
 * none; it does no further work.
 */
package com.pririra.launcher.vcs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TworldReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	    Bundle extra = intent.getExtras();
	    
	    if(extra == null) return;
	}
}
