package app.talsaren;

import android.os.Handler;
import android.os.Message;

import com.pririra.launcher.jsg.PSActivity;

/**
 * Handler that finishes a {@link PSActivity}
 */
public class FinishHandler extends Handler
{
	public final PSActivity activity;
	
	public FinishHandler(final PSActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
			case 203:
				activity.finish();
				break;
			default :
				break;
		}
	}
}
