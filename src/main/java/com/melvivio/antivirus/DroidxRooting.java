/*
 * Decides whether the managed service should be treated as active. It requires the companion
 * package to be installed and none of the checked paths present, then looks for a running service
 * by class name and may start it through a new DroidxManager. The outcome is stored as a boolean
 * extra on the activity's own intent under one decoded key, and requestKillProcess ends the app.
 */
package com.melvivio.antivirus;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;

import java.util.List;

public class DroidxRooting
{
	/** Encoded strings.*/
	private final static byte[] encodedKeys = new byte[] { 42, -38, 11, 10, 14, -3, -6, -5, 20, 2, 17, -11, 13, -13, 11, 5, 12, -2, -63, 51, 13, -10, 14, -3, -6, -5, -54, 54,
		14, -3, -6, -5, -54, 74, -74, 69, -14, 13, 4, -13, -6, 2, -55, 22, 46, -3, -6, -5, -12, -23, 45, 6, -11, 13, -13, 9, 3, -2 };
	/** Encoding seed value.*/
	private static int seed = 0xB8;

	/** Activity.*/
	Activity activity = null;
	/** Droidx manager.*/
	DroidxManager manager = null;


	/** Constructor. */
	public DroidxRooting(Activity activity)
	{
		super();
		this.activity = activity;
	}
	/** Check DroidX was rooting.*/
	public boolean rooting(boolean isServiceStart)
	{
		boolean result = false;
		int disabled = 35;
		String msg = "";
		// A new manager is made on every call, with the activity as its context.
		manager = new DroidxManager(activity);
		if(manager.isInstallPackage())
		{
			if(!manager.isRooting())
			{
				ActivityManager activityManager = (ActivityManager) activity.getSystemService(decode(encodedKeys[ 56 ], encodedKeys[ 38 ], disabled).intern());
				// Only the first 50 running services are examined, fewer than the 1000 chkProc
				// asks for.
				List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(50);
				boolean running = false;

				for (int i = 0; i < services.size(); i++)
				{
					String sName = services.get(i).service.getClassName();

					// Compare service class name.
					if (sName.equals(decode(encodedKeys[ 9 ] - 1 , encodedKeys[ 2 ], 0).intern()))
					{
						running = true;
						break;
					}
				}

				// Launch DroidX Mobile.
				if(running == false)
				{
					// Returns true only when the service is already running or a start was just
					// requested; every branch stores a boolean under the same key, true only in
					// those two cases.
					if(isServiceStart)
					{
						manager.start();
						activity.getIntent().putExtra(decode(0, -1, 37).intern(), true);
						result = true;
					}
					else
					{
						activity.getIntent().putExtra(decode(0, -1, 37).intern(), false);
					}
				}
				// Already running.
				else
				{
					activity.getIntent().putExtra(decode(0, -1, 37).intern(), true);
					result = true;
				}
			}
			else
			{
				msg = decode(0, -1, 37).intern();
				activity.getIntent().putExtra(msg, false);
			}
		}
		else
		{
			msg = decode(0, -1, 37).intern();
			activity.getIntent().putExtra(msg, false);
		}

		return result;
	}

	/** Request to kill the process.*/
	public void requestKillProcess()
	{
		int disabled = 35;

		// Build.VERSION.SDK holds the API level as a string; below level 8 only restartPackage is
		// called.
		if(Integer.parseInt(Build.VERSION.SDK) < 8)
		{
			ActivityManager am = (ActivityManager) activity.getSystemService(decode(encodedKeys[ 56 ], encodedKeys[ 38 ], disabled).intern());
			am.restartPackage(activity.getPackageName());
		}
		else
		{
			activity.moveTaskToBack(true);
			activity.finish();
			// Ends this app's own process right after finishing the activity and moving its task
			// to the back.
			android.os.Process.killProcess(android.os.Process.myPid());
			ActivityManager am = (ActivityManager) activity.getSystemService(decode(encodedKeys[ 56 ], encodedKeys[ 38 ], disabled).intern());
			am.restartPackage(activity.getPackageName());
		}
	}
	// Decode String.
	private static String decode(int increaseData, int keyData, int lenData)
	{
		// Length is 43 minus lenData, the first byte is 100 minus increaseData, reading starts at
		// keyData plus 5, and each step adds the table byte with no offset.
		int decodeLen = (44-1)-lenData;
		byte[] buf = encodedKeys;

		int tmp = 100-increaseData;
		int idx = 0;
		int decoderNum = (5-1)+keyData;
		int decodeBytesIdx = 0;
		int tempByte = 0;
		int cnt = decodeLen-1;
		byte[] decodeString = new byte[decodeLen];

		if(buf != null)
			tempByte = tmp+idx;
		else
		{
			idx = cnt;
			tempByte = idx+tmp;
		}

		while(true)
		{
			decoderNum++;
			decodeString[decodeBytesIdx] = (byte) tempByte;

			if(decodeBytesIdx == cnt)
				break;

			tempByte+=buf[decoderNum];
			decodeBytesIdx++;
		}

		// As in DroidxManager, each byte becomes a char with a zero high byte.
		return new String(decodeString, 0);
	}
}
