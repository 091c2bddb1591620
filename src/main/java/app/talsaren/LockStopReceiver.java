package app.talsaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pririra.launcher.fcc.FCCLockService;

/**
 * Broadcast receiver for stopping a {@link FCCLockService}
 */
@SuppressWarnings("SpellCheckingInspection")
public class LockStopReceiver extends BroadcastReceiver
{
	public final FCCLockService service;
	
	/**
	 * Private constructor for unlock message receiver
	 * 
	 * @param s_ser - {@link FCCLockService}
	 */
	private LockStopReceiver(FCCLockService s_ser)
	{
		service = s_ser;
	}
	
	public LockStopReceiver(FCCLockService s_ser, LockServiceTag tag)
	{
		this(s_ser);
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals(TextDecoder.decode("")))
		{
			FCCLockService.unregisterReceiversOf(service);
		}
		
		FCCLockService.dispatchAction(service);
		
		//Stop service
		service.stopSelf();
	}

}
