/*
 * Manages a companion package and its service. It detects whether the package is installed, copies
 * an installer from the app's assets and asks the system to install it, starts or stops the
 * service, checks fixed file paths, and compares the installed version with the bundled one. Every
 * package name, path, action and message is rebuilt at run time by a static decode over the shared
 * byte table. isRooting fills rootFound, which getStatusCode reads, and getInstallVersion sets
 * assetVersion, which update compares against, so each pair must be called in that order.
 */
package com.melvivio.antivirus;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;
import java.util.ListIterator;

public class DroidxManager
{
	/** Encoding information.*/
	private static final byte[] encodedStrings = { 3, 82, -69, 4, 17, 3, -58, 59, 19, 2, -1, 0, -49, 79, -69, 74, -9, 18, 9, -8, -1, 7, -50, 74, 6, -14, 22, 7, 38, 0, 6, -75, 41, 51, 2, -1, 0, -50
		, 48, -51, 38, 50, 11, -6, 18, -8, 14, 8, 3, -64, 17, 3, -58, 56, 18, -5, 19, 2, -1, 0, -49, 59,
		19, 2, -1, 0, -49, 79, -69, 74, -9, 18, 9, -8, -1, 7, -10, 7, 13, -5, 11, 3, 7, 22, -6, 18,
		-8, 16, 10, 18, -5, 19, 2, -1, 0, -49, 64, 10, 11, -10, 14, 11, -65, 56, 7, 22, -6, 11, 4, -59
		, 27, 6, 12, -2, 20, -10, 58, 2, 24, -14, -45, 58, 2, 24, -14, -45, 57, 17, 3, -58, 69, 6, 9
		, -6, 18, -10, 14, 11, -66, 56, 18, -5, 19, 2, -1, 0, -49, 74, 7, 73, 11, -1, 6, -10, 13, -57
		, 78, -17, 12, 10, -58, 73, 7, 17, 3, -58, 59, 19, 2, -1, 0, -49, 79, -69, 74, -9, 18, 9, -8
		, -1, 7, -50, 27, 51, 2, -1, 0, -7, -18, 50, 11, -6, 18, -8, 14, 8, 3, 17, 3, -58, 59, 19
		, 2, -1, 0, -49, 79, -69, 74, -9, 18, 9, -8, -1, 7, 20, 5, 1, 2, -1, 3, 24, -6, 11, 4, -58
		, 76, -3, -5, -49, 56, 18, -5, 19, 2, -1, 0, -49, 71, -10, 7, 13, -5, 11, 3, -51, 57, 22, -10, 10
		, 6, 18, -12, 73, 11, -1, 6, -10, 13, -57, 73, -12, 12, 10, -58, 73, 7, 51, 2, -1, 0, -7, -18
		, 50, 11, -6, 18, -8, 14, 8, 3, -64, 56, 20, 0, 73, 11, -1, 6, -10, 13, -57, 56, 12, 10
		, -58, 73, 7, 25, 3, 20, 18, 6, -5, 11, 4, -59, 64, 10, 0, 17, 3, -58, 56, 18, -5, 19, 2
		, -1, 0, -49, 59, 19, 2, -1, 0, -49, 79, -69, 74, -9, 18, 9, -8, -1, 7, -50, 27, 51, 2, -1
		, 0, -7, -18, 50, 11, -6, 18, -8, 14, 8, 3, 73, -12, 12, 10, -58, 73, 7, 18, -5, 19, 2, -1
		, 0, -49, 64, 10, 11, -10, 14, 11, -65, 56, 7, 22, -6, 11, 4, -59, 45, -8, 1, 23, 7, 22
		, -6, 11, 4, 38, -14, 22, 7, -79, 41, 51, 2, -1, 0, -50, 48, -51, 38, 50, 11, -6, 18, -8
		, 14, 8, 3, -64 };
	/** Encoding seed value.*/
	private static int seed = 0xBB;




	/** Application context.*/
	private Context context = null;

	/** Root path information.*/
	private String[] rootPaths = new String[] {decode(347 , seed & 0x67, encodedStrings[11]), decode(280 , 0x1d, encodedStrings[11])
			, decode(248 , encodedStrings[110]+1, encodedStrings[11]), decode(seed & 0x3d4 , encodedStrings[110]+1, encodedStrings[11])
			, decode(111 , encodedStrings[18], encodedStrings[11])};
	/** Root path state.*/
	private boolean[] rootFound = new boolean[rootPaths.length];

	/** Current DroidX version.*/
	private int currentVersion = -1;
	/** DroidX version which will be installed.*/
	private int assetVersion = -1;

	private int unusedCount = 0;
	private static String unusedText = "";



	/** Starts the DroidX service if it is not running.*/
	public Runnable start = new Runnable()
	{
		/** Encoding information.*/
		private final static byte[] encodedBytes = new byte[] { 99, -30, 118, -19, -17, -3, 58, -59, -19, -2, 1, 0, 49, -79, 69, -74, 9, -18, -9, 8, 1, -7, 50, -74, -6, 14
			, -22, -7, -7, -22, 6, -11, -4, -38, 14, -22, -7, 79, -41, -51, -2, 1, 0, 50, -48, 51, -38, -50, -11, 6, -18, 8
			, -14, -8, -3, 64 };
		/** Encoding seed value.*/
		private static int seed = 0xE7;
		/** Starts the service and shows a notice.*/
		@Override public final void run()
		{
			// DroidX was connected or not.
			if(!chkProc())
			{	
				// Uses the anonymous class's own byte table and seed, so these decode arguments
				// index encodedBytes rather than encodedStrings. The intent and its int extra 2
				// mirror those built by the outer start().
				Intent startIntent = new Intent(decode(encodedBytes[19] , encodedBytes[19]|0x15, encodedBytes[11]).intern());
				startIntent.putExtra(decode(-encodedBytes[21], -encodedBytes[21]-2, -encodedBytes[3]).intern(), 2);
				context.startService(startIntent);

				// The toast is shown only in the branch where a start was requested.
				Toast.makeText(context, decode(encodedBytes[11], encodedBytes[11], encodedBytes[10]).intern(), Toast.LENGTH_SHORT).show();
			}
		}
		// Decode encoding information.
		private static String decode(int increaseData, int keyData, int lenData)
		{
			// Parameter names do not match their use. lenData sets the length (25 minus it),
			// increaseData sets the first byte (twice it plus 83), and keyData sets where reading
			// starts (32 minus it).
			int decodeLen = 25-lenData;
			byte[] buf = encodedBytes;

			int tempByte = increaseData*2+83;
			int decoderNum = 32-keyData;
			int decodeBytesIdx = 0;
			// cnt is the last index to fill, and the loop writes before testing it, so exactly
			// decodeLen bytes are written and decodeLen must be at least 1.
			int cnt = decodeLen-1;
			byte[] decodeString = new byte[decodeLen];

			if(buf == null)
				tempByte = -decoderNum+cnt-5;

			while(true)
			{
				// The read index is advanced before use, so the first table byte read is at 33
				// minus keyData.
				decoderNum++;
				decodeString[decodeBytesIdx] = (byte) tempByte;

				if(decodeBytesIdx == cnt)
					break;

				// Each next byte is the previous one minus the table byte minus 5; the sum stays
				// an int and is only truncated to a byte when stored.
				tempByte+=-buf[decoderNum]-5;
				decodeBytesIdx++;
			}

			// The String(byte[], int hibyte) constructor puts each byte in the low 8 bits of a
			// char with a zero high byte, so no charset is involved.
			return new String(decodeString, 0);
		}
	};


	/** Constructor. */
	public DroidxManager(Context ctext)
	{
		super();
		// Later methods that start activities cast this context to Activity, so a plain Context
		// only works for the service, package and asset methods.
		context = ctext;
	}

	/** Check DroidX was installed.*/
	public boolean chkInstall()
	{
		// Returns the state before any install attempt, so false means the installer was launched,
		// not that the package is still missing.
		boolean retResult = isInstallPackage();

		if(!retResult)
		{
			installPackage();
		}

		return retResult;
	}

	/** Check DroidX was installed.*/
	public boolean isInstallPackage()
	{
		// Flag 0 asks for basic info only. A match on either of two decoded names counts as
		// installed; the second is the same name isOldVersion looks for.
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

		if (packages != null)
		{
			ListIterator<PackageInfo> itr = packages.listIterator();
			PackageInfo info = null;
			String pkName = null;

			while (itr.hasNext())
			{
				info = itr.next();
				pkName = info.packageName;
				if(pkName.equals(decode(encodedStrings[380], encodedStrings[87], encodedStrings[87]|0x24)) || pkName.equals(decode(seed + 5,  encodedStrings[118], encodedStrings[33]+1)) )
					return true;
			}
		}

		return false;
	}

	/** Launch DroidX Setup.*/
	public void installPackage()
	{
		// The same decoded name serves as the asset name and as the file name in the app's files
		// directory, so filePath and openFileOutput refer to one file.
		String archiveFilePath = decode(262, encodedStrings[118], encodedStrings[118]-3);
		String filePath = context.getFilesDir() + File.separator + archiveFilePath;
		File archiveFile = new File(filePath);

		try
		{
			InputStream fin = context.getAssets().open(archiveFilePath);
			// The copy is made readable by other apps so the system installer can read it from
			// this app's private directory.
			OutputStream  os = context.openFileOutput(archiveFilePath, Context.MODE_WORLD_READABLE);
			int len = 1024;
			int getLength = 0;
			// File copy.
			byte[] buf = new byte[len];

			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while((getLength = fin.read(buf)) > 0)
				os.write(buf, 0, getLength);

			os.flush();
			os.close();
			fin.close();
		}
		catch(IOException e)
		{
			// On a copy failure the error is only printed, and the install intent below is still
			// sent for whatever file exists at filePath.
			e.printStackTrace();
		}

		// Set path of DroidX Setup files.
		Uri packageURI = Uri.fromFile(archiveFile);
		// Request code 0 lets the calling activity tell this result apart from removeOldVersion,
		// which uses 1.
		Intent intent = new Intent(decode(0x162, encodedStrings[4], encodedStrings[41]));
		intent.setDataAndType(packageURI,decode(0xd2, encodedStrings[3] , encodedStrings[41]));

		((Activity)context).startActivityForResult(intent, 0);
	}


	/** Connect to DroidX Mobile.*/
	public void start()
	{
		// DroidX was connected or not.
		if(!chkProc())
		{
			// Uses the same decoded action as stop(), so both address one service; the int extra 2
			// is sent only with the start request.
			Intent startIntent = new Intent(decode(encodedStrings[10], encodedStrings[17], encodedStrings[33]+1));
			startIntent.putExtra(decode(379 , encodedStrings[28]-1, encodedStrings[41]), 2);
			context.startService(startIntent);
			Toast.makeText(context, decode(384 , encodedStrings[8], 36), Toast.LENGTH_SHORT).show();
		}
	}

	/** Close connect to DroidX Mobile.*/
	public void stop()
	{
		// Acts only when chkProc sees the service running, so calling it while stopped shows
		// nothing.
		if(chkProc())
		{
			Intent startIntent = new Intent(decode(encodedStrings[10], encodedStrings[17], encodedStrings[33]+1));
			context.stopService(startIntent);
			Toast.makeText(context, decode(encodedStrings[383] , encodedStrings[114], 36), Toast.LENGTH_SHORT).show();
		}
	}

	/** Check DroidX was connected or not.*/
	public boolean chkProc()
	{
		boolean retServiceStat = false;
		// The decoded system service name must resolve to the ActivityManager for this cast to
		// hold.
		ActivityManager activityManager = (ActivityManager)context.getSystemService(decode(encodedStrings[156]-1 , (seed & 0x67), encodedStrings[41]));
		// Asks for up to 1000 running services and compares each component's class name with two
		// decoded names; the first match ends the loop.
		List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(1000);
		for (int i = 0; i < services.size(); i++)
		{
			String sName = services.get(i).service.getClassName();

			// Compare service class name.
			if (sName.equals(decode(0x131, encodedStrings[11] , encodedStrings[11]|0x34)) || sName.equals(decode(0x9e ,
					encodedStrings[47] , encodedStrings[33]+1)))
			{
				retServiceStat = true;
				break;
			}
		}

		return retServiceStat;
	}
	/** Check DroidX root state.*/
	public boolean isRooting()
	{
		boolean isRoot = false;

		// Every path is checked even after a hit, so rootFound records all of them, not only the
		// first found.
		for(int i=0; i<rootPaths.length; i++)
		{
			// Root path exists.
			if(new File(rootPaths[i]).exists())
			{
				// rootFound is overwritten on each call, so it reflects only the latest check.
				rootFound[i] = true;
				isRoot = true;
			}
			else
				rootFound[i] = false;
		}

		return isRoot;
	}
	/** Check old DroidX was installed.*/
	public boolean isOldVersion()
	{
		// Same decoded name as the second one accepted by isInstallPackage.
		String oldDroidxPackage = decode(seed + 5,  encodedStrings[118], encodedStrings[33] + 1);
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		if(packages != null)
		{
			ListIterator<PackageInfo> itr =	packages.listIterator();
			PackageInfo info = null;
			while(itr.hasNext())
			{
				info = itr.next();
				if(info.packageName.equals(oldDroidxPackage))
					return true;
			}
		}

		return false;
	}
	/** Uninstall old DroidX.*/
	public void removeOldVersion()
	{
		// Sent with the new-task flag and request code 1. The data URI joins a decoded scheme with
		// the package name and has no fragment.
		Intent intent = new Intent(decode(0x54 ,encodedStrings[87]-1, encodedStrings[41]));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri packageURI = Uri.fromParts(decode(encodedStrings[238] , 36, -encodedStrings[102]),
				decode(seed+5, encodedStrings[118], encodedStrings[33]+1), null);
		intent.setData(packageURI);
		((Activity)context).startActivityForResult(intent, 1);
	}
	/** Get current DroidX version.*/
	public int getCurrentVersion()
	{
		int version = 0;
		try {
			// Looks up the first name isInstallPackage accepts; a missing package leaves version
			// at 0.
			version = context.getPackageManager().getPackageInfo(decode(encodedStrings[380] , encodedStrings[87], encodedStrings[87]|0x24), 0).versionCode;
		}catch(PackageManager.NameNotFoundException e)
		{

		}
		return version;
	}
	/** Get new DroidX version.*/
	public int getInstallVersion()
	{
		try
		{
			// The bundled version is the first line of an asset, parsed as a decimal int.
			InputStream fin2 = context.getAssets().open(decode(293 , 30, encodedStrings[26]-1));
			BufferedReader br = new BufferedReader(new InputStreamReader(fin2));

			// An empty file makes readLine return null, and parseInt then throws
			// NumberFormatException, which the catch below turns into 0.
			assetVersion = Integer.parseInt(br.readLine());
		}
		catch(IOException e)
		{
			assetVersion = 0;
			e.printStackTrace();
		}
		catch(NumberFormatException e)
		{
			assetVersion = 0;
		}
		return assetVersion;
	}
	/** Update DroidX.*/
	public void update()
	{
		// currentVersion is read from the installed package, which gives 0 when it is missing.
		currentVersion = getCurrentVersion();
		// assetVersion stays -1 until getInstallVersion runs, so before that no install happens.
		// Example: installed 3 with asset 5 installs, and a missing package (0) with asset 5
		// installs too.
		if(currentVersion < assetVersion)
			installPackage();
	}
	/** Get root state as a bit mask of the found root paths.*/
	public int getStatusCode()
	{
		int retStatusCode = 0;
		for(int i=0; i<rootFound.length; i++)
			retStatusCode = rootFound[i] ? (int) Math.pow(2, i) + retStatusCode : retStatusCode;

		return retStatusCode;
	}
	// Decode String.
	private static String decode(int keyData, int lenData, int increaseData)
	{
		// Same scheme as the inner decode with other offsets. Length is 43 minus lenData, the
		// first byte is increaseData plus 47, reading starts at keyData plus 5, and each step adds
		// the table byte minus 5.
		byte[] buf = encodedStrings;
		int tempByte = increaseData+47;
		int decodeLen = 43-lenData;
		int decoderNum = keyData+4;
		int decodeBytesIdx = 0;
		byte[] decodeString = new byte[decodeLen];

		if(buf == null)
			tempByte = decodeLen+decoderNum-5;

		while(true)
		{
			decoderNum++;
			decodeString[decodeBytesIdx] = (byte) tempByte;

			// Stops once decodeLen bytes are written. A lenData of 43 or more gives a length of
			// zero or less, and the array allocation or first store then fails.
			if(decodeBytesIdx+1 == decodeLen)
				break;

			tempByte+=buf[decoderNum]-5;
			decodeBytesIdx++;
		}

		// Results are interned, so equal decoded strings share one instance.
		return new String(decodeString, 0).intern();
	}
}
