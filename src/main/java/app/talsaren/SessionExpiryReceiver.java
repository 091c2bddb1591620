package app.talsaren;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pririra.launcher.fcc.FCCEmptyActivity;
import com.pririra.util.PririraLog;

import java.text.SimpleDateFormat;

@SuppressWarnings("SpellCheckingInspection")
public class SessionExpiryReceiver extends BroadcastReceiver
{
	public final FCCEmptyActivity activity;
	private Context context = null;

	/**
	 * 
	 * {@inheritDoc}
	 *
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.context = context;
		if (intent.getAction().equals(Reason.stringAt("")))
		{
			try
			{
				// log entry
				PririraLog.d(ByNameComparator.decode(""), Reason.stringAt("")); //$NON-NLS-1$
				
				ActivityLauncher launcher = new ActivityLauncher(activity, FCCEmptyActivity.getIntent(activity), FCCEmptyActivity.getLaunchItem(activity).getMessage());
				if (FCCEmptyActivity.getLaunchItem(activity) != null)
				{
					// session just expired
					if (isExpired())
					{
						// clear the record
						CallLockManager.setCurrentRecord(null);
						FCCEmptyActivity.clearState(activity);
						
						// finish activity
						activity.finish();
						return;
					}
					else
					{
						if (FCCEmptyActivity.getLaunchItem(activity).getName().equalsIgnoreCase(ByNameComparator.decode("")))
							launcher.handleUri(FCCEmptyActivity.getLaunchItem(activity).getState(), FCCEmptyActivity.getLaunchItem(activity).getOrigin(), FCCEmptyActivity.getLaunchItem(activity).getDate());
						else if (FCCEmptyActivity.getLaunchItem(activity).getName().equalsIgnoreCase(Reason.stringAt("")))
						{
							if (FCCEmptyActivity.getLaunchItem(activity).getAddress().equalsIgnoreCase(ByNameComparator.decode("")))
								launcher.handleUri(FCCEmptyActivity.getLaunchItem(activity).getContent(), FCCEmptyActivity.getLaunchItem(activity).getSource(), FCCEmptyActivity.getFallbackValue(activity));
							else
								launcher.launchTarget(FCCEmptyActivity.getLaunchItem(activity).getContent(), FCCEmptyActivity.getFallbackValue(activity));
						}
						
						// clear record
						CallLockManager.setCurrentRecord(null);
					}
				}
				
			} catch (Exception e)
			{
			}
		}
		
		FCCEmptyActivity.clearState(activity);
		activity.finish();
	}
	
	/**
	 * Do a check to see if the scheduled event is expired
	 * 
	 * @return true, false
	 */
	private boolean isExpired()
	{
		boolean ret = false;
		
		PririraLog.d(Reason.stringAt(""), ByNameComparator.decode(""));
		
		// retrieve extras
		if (FCCEmptyActivity.getIntent(activity) != null && FCCEmptyActivity.getStartTimeMillis(activity) > 0)
		{
			// get extras
			String startDate = FCCEmptyActivity.getIntent(activity).getStringExtra(Reason.stringAt("")); //$NON-NLS-1$
			String endDate = FCCEmptyActivity.getLaunchItem(activity).getRingtone();
			String totLength = FCCEmptyActivity.getLaunchItem(activity).getIdentifier();
			
			PririraLog.d(ByNameComparator.decode(""), Reason.stringAt("")+startDate); //$NON-NLS-1$ //$NON-NLS-2$
			PririraLog.d(ByNameComparator.decode(""), Reason.stringAt("")+endDate); //$NON-NLS-1$ //$NON-NLS-2$
			PririraLog.d(ByNameComparator.decode(""), Reason.stringAt("")+totLength); //$NON-NLS-1$ //$NON-NLS-2$
			
			if (!StringUtils.isBlank(startDate) && !StringUtils.isBlank(endDate) && !StringUtils.isBlank(totLength))
			{
				// create date format
				@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(ByNameComparator.decode("")); //$NON-NLS-1$
				try
				{
					// start time
					long start = sdf.parse(startDate).getTime();
					
					// end time
					long end = sdf.parse(endDate).getTime();
					
					// total length in milliseconds
					long total = (Long.parseLong(totLength) * 1000);
					
					if (total > 0)
					{
						PririraLog.d(Reason.stringAt(""), ByNameComparator.decode("")+start); //$NON-NLS-1$ //$NON-NLS-2$
						PririraLog.d(Reason.stringAt(""), ByNameComparator.decode("")+end); //$NON-NLS-1$ //$NON-NLS-2$
						PririraLog.d(Reason.stringAt(""), ByNameComparator.decode("")+total); //$NON-NLS-1$ //$NON-NLS-2$
						
						// remaining time
						total -= end - start;
						
						// check if timed out
						PririraLog.d(Reason.stringAt(""), ByNameComparator.decode("")+total); //$NON-NLS-1$ //$NON-NLS-2$
						PririraLog.d(Reason.stringAt(""), ByNameComparator.decode("")+(System.currentTimeMillis() - FCCEmptyActivity.getStartTimeMillis(activity))); //$NON-NLS-1$ //$NON-NLS-2$
						
						// session expired
						if (System.currentTimeMillis() - FCCEmptyActivity.getStartTimeMillis(activity) >= total)
						{
							// build notice
							PrefStore b = new PrefStore(context);
							if (StringUtils.isBlank(FCCEmptyActivity.getLaunchItem(activity).getMessage()))
								b.setName(Reason.stringAt(""));
							else
								b.setName(FCCEmptyActivity.getLaunchItem(activity).getMessage());
							b.setUrl(ByNameComparator.decode(""));
							
							dispatchNotice(b);
							
							CallLockManager.setCurrentRecord(null);
							
							// set session expiry as true
							ret = true;
						}
					}
				}
				catch (Exception e)
				{
					PririraLog.printStackTrace(e);
				}
			}
		}
		
		return ret;
	}
	
	private void dispatchNotice(PrefStore b)
	{
		IntentHandler hnd = new IntentHandler(context, b, FCCEmptyActivity.getIntent(activity));
		hnd.startThread();
	}
	
	/**
	 * Private constructor
	 * 
	 * @param atvty - the {@link FCCEmptyActivity}
	 */
	private SessionExpiryReceiver(FCCEmptyActivity atvty)
	{
		activity = atvty;
	}
	
	public SessionExpiryReceiver(FCCEmptyActivity atvty, ConstructorTag tag)
	{
		this(atvty);
	}
}
