/*
 * Serves as the entry screen launched from a URI: it checks the URI host, prepares a sign request,
 * works out which browser started it, then hands everything to the Sign activity. onCreate fills
 * mSessionID, mCoreUtil, mSignRequest, mHostName and mBrowserPackageName on the main thread before
 * starting a worker thread, so the worker sees those values. The worker then runs, in order, the
 * sign request, the native library and path setup, and the launch of Sign with the request fields
 * as extras. When the host does not match, mSignRequest stays null and Sign is launched with null
 * strings and zero numbers.
 */
package com.nortevia.xecure.anysign;

import app.core.JsonUtil;
import app.core.BuildInfo;
import app.core.PushHelper;
import app.core.WebCookieManager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.nortevia.xecure.crypto.CMPMgr;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecure.util.XCoreUtil;
import com.nortevia.xecure.util.XSLog;
import com.nortevia.xecure.util.XUtil;
import com.nortevia.xecureanysign.client.XNESInitialize;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sam.myanycar.samsungFire.R;
import sam.myanycar.samsungFire.xecureSmart2.XecureSmartUtil;

public class XNESStartScreen extends Activity {

	public static final int NONE = 0;
	public static final int INFO = 1;
	public static final int ERROR = 2;
	public static final int DEBUG = 3;	

	private String mHostName = null;
	private XNESSignRequest mSignRequest = null;
	private String mBrowserPackageName = null;
	private long mSessionID;
	private XCoreUtil mCoreUtil;
	private Thread mGenerateKeyPairThread = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before SetAttribute runs, since that call keys the attribute by this id; the
		// same id is later forwarded to Sign as a long extra.
		mSessionID = hashCode(); //CoreUtil 의 고유 Session 아이디

		super.onCreate(savedInstanceState);

		setContentView (R.layout.sam_xnes_main);

		XecureSmartUtil.webManage(this);

		if ( EnvironmentConfig.mSamSungUse == true) {
			// The body initialises the core config and generates a key pair; 0 from
			// generateKeyPair is logged as success, while any other result or an exception is
			// logged as failure.
			mGenerateKeyPairThread = new Thread ( new Runnable () {
				@Override
				public void run () {
					XUtil.initializeXecureCoreConfig(getApplicationContext ());

					CMPMgr cmpMgr = new CMPMgr ();
					int genRes = -1;

					try {
						genRes = cmpMgr.generateKeyPair ( 101 );
						if ( genRes == 0 )
							XSLog.d ( PushHelper.unmaskText ( "" ));
						else
							XSLog.d ( BuildInfo.unmaskText ( "" ));
					} catch ( Exception e ) {
						XSLog.d ( PushHelper.unmaskText ( "" ));
					}

				}
			} );
		}

		// Must exist before SetAttribute, which calls straight into mCoreUtil.
		mCoreUtil = new XCoreUtil();
		SetAttribute(WebCookieManager.xorDecode ( "" ), JsonUtil.xorDecode ( "" ));
		
		Intent intent = getIntent();		
		// The action is dereferenced directly, so the launching intent must carry one.
		String action = intent.getAction();			
		
		if(action.equals(WebCookieManager.xorDecode ( "" ))) {			
			Uri uri = intent.getData();
			
			if (uri != null) {
				// Lower-casing makes the host check case-insensitive, and the URI must have a
				// host; only the five listed hosts create a request.
				mHostName = uri.getHost().toLowerCase();
				if(mHostName.equals(JsonUtil.xorDecode ( "" )) || mHostName.equals(WebCookieManager.xorDecode ( "" )) || mHostName.equals(JsonUtil.xorDecode ( "" )) || mHostName.equals(WebCookieManager.xorDecode ( "" )) || mHostName.equals(JsonUtil.xorDecode ( "" ))) {
					mSignRequest = new XNESSignRequest(uri);
				}
			}			
		}
		
		// From API 21, running tasks no longer expose other apps, so the process list is used
		// there instead.
		if(android.os.Build.VERSION.SDK_INT > 20) {
			getBrowserInfoFromProcess();
		} else {
			getBrowserInfoFromTask();
		}
		
		// Kept off the main thread because executeSignRequest blocks on the task result; the order
		// matters, since the request must finish before its fields are copied into the Sign
		// extras.
		Thread thread = new Thread() {
			@Override
			public void run() {				
				XUtil.setLogLevel(EnvironmentConfig.mLogLevel);
				executeSignRequest();
				setCMVPPath();
				reQuestCertificateAndSiged();
			}
		};
		
		thread.start();
	}	
	
	final void executeSignRequest() {
		if(mSignRequest != null) {
			try {
				AsyncTask task = mSignRequest.execute();
				// get() waits for the task to finish; any exception is swallowed, and the flow
				// goes on with whatever the request holds.
				String r = (String) task.get();
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}
	
	final void setCMVPPath() {
		Context context = getApplicationContext();

		// CMVPPath
		String EXTERNAL_PATH = context.getFileStreamPath("").getPath();
		String INTERNAL_PATH = context.getFileStreamPath("").getPath();
		
		// LibPath
		int SDK_INT = android.os.Build.VERSION.SDK_INT;		
		String lib_path = null;
		// API 10 and above read the native library directory from ApplicationInfo; older versions
		// build the path from the package name.
		if( SDK_INT > 9 ) {
			ApplicationInfo ai = context.getApplicationInfo();
			lib_path = ai.nativeLibraryDir + JsonUtil.xorDecode ( "" );
		} else {
			lib_path = WebCookieManager.xorDecode ( "" ) + context.getPackageName() + JsonUtil.xorDecode ( "" );
		}
		
		// Extra Path
		int state = 0;
		String storagedir = WebCookieManager.xorDecode ( "" );
		
		// The external storage directory is used only when the state matches one of two values;
		// otherwise storagedir keeps its default.
		String status = Environment.getExternalStorageState();		
		if(status.equals(WebCookieManager.xorDecode ( "" ))
				|| status.equals(JsonUtil.xorDecode ( "" ))) {
			state = 1;
		}
		
		if(state == 1) {
			storagedir = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		
		XNESInitialize nesInitialze = new XNESInitialize();
		// The library is set up with these paths before the core config is initialised.
		nesInitialze.initializeLibrary(INTERNAL_PATH, lib_path, null, storagedir);

		XUtil.initializeXecureCoreConfig(getApplicationContext ());
	}
	
	final void reQuestCertificateAndSiged() {
		Intent intent = new Intent(XNESStartScreen.this, Sign.class);
		String hostName = mHostName;
		
		String serverUrl = null;
		String sessionID = null;
		String plainText = null;
		String callbackUrl = null;
		String checkBrowser = null;
		String closeAndroidApp = null;
		String sslMode = null;
		String xaddr = null;
		String caName = null;
		int caPort = 0;
		String caAddr = null;
		String refNum = null;
		String authCode = null;
		int caType =  0;
		String sPem = null;		
		int signOption = 0;
		
		// Without a parsed request, every string stays null and every int stays 0; the int extras
		// are still put, so a reader's -1 default does not apply.
		if(mSignRequest != null) {
			serverUrl = mSignRequest.getServerURL();
			sessionID = mSignRequest.getSessionID();
			plainText = mSignRequest.getPlainText();
			callbackUrl = mSignRequest.getCallbackURL();
			checkBrowser = mSignRequest.getCheckBrowser();
			closeAndroidApp = mSignRequest.getCloseAndroidApp();
			sslMode = mSignRequest.getSSLMode();			
			xaddr = mSignRequest.getXaddr();
			caName = mSignRequest.getCaName();
			caPort = mSignRequest.getCAPort();
			caAddr = mSignRequest.getCAAddr();
			refNum = mSignRequest.getRefNum();
			authCode = mSignRequest.getAuthCode();
			caType = mSignRequest.getCAType();
			sPem = mSignRequest.getSvrPEM();
			signOption = mSignRequest.getmSignOption();
		}
		
		intent.putExtra(JsonUtil.xorDecode ( "" ), hostName);
		intent.putExtra(WebCookieManager.xorDecode ( "" ), serverUrl);
		intent.putExtra(JsonUtil.xorDecode ( "" ), sessionID);
		intent.putExtra(WebCookieManager.xorDecode ( "" ), plainText);
		intent.putExtra(JsonUtil.xorDecode ( "" ), callbackUrl);
		intent.putExtra(WebCookieManager.xorDecode ( "" ), closeAndroidApp);
		intent.putExtra(JsonUtil.xorDecode ( "" ), checkBrowser);
		intent.putExtra(WebCookieManager.xorDecode ( "" ), mBrowserPackageName);
		intent.putExtra(JsonUtil.xorDecode ( "" ), xaddr);
		intent.putExtra(WebCookieManager.xorDecode ( "" ), caName);
		intent.putExtra(JsonUtil.xorDecode ( "" ), sslMode);
		intent.putExtra(WebCookieManager.xorDecode ( "" ), caPort);
		intent.putExtra(JsonUtil.xorDecode ( "" ), caAddr);
		intent.putExtra(WebCookieManager.xorDecode ( "" ), refNum);
		intent.putExtra(JsonUtil.xorDecode ( "" ), authCode);
		intent.putExtra(WebCookieManager.xorDecode ( "" ), caType);
		// mSessionID is a long, so this is stored as a long extra.
		intent.putExtra(JsonUtil.xorDecode ( "" ), mSessionID);		
		intent.putExtra(WebCookieManager.xorDecode ( "" ), sPem);
		intent.putExtra(JsonUtil.xorDecode ( "" ), signOption);
		
		// These three keys are put with explicit null values, so they exist in the extras but read
		// back as null.
		intent.putExtra(WebCookieManager.xorDecode ( "" ), (String) null);
		intent.putExtra(JsonUtil.xorDecode ( "" ), (String) null);
		intent.putExtra(WebCookieManager.xorDecode ( "" ), (String) null);
		
		// Sign is started first, and finishing then removes this screen, so going back from Sign
		// does not return here.
		startActivity(intent);
		finish();
	}	
	
	public void SetAttribute(String tag, String object) {
		// Stores the tag and value under this screen's session id; mCoreUtil must be created
		// first.
		mCoreUtil.setAttribute(mSessionID, tag, object);
	}
	
	private void getBrowserInfoFromTask() {		
		ActivityManager am = (ActivityManager)getSystemService(JsonUtil.xorDecode ( "" ));
		// Looks at the two most recent tasks; a matching top package sets the result and stops the
		// loop, while each non-matching task resets it to null, so with no match the field ends
		// null.
		List<ActivityManager.RunningTaskInfo> rt = am.getRunningTasks(2);
		for(ActivityManager.RunningTaskInfo t:rt) {			
						
			if(t.topActivity.getPackageName().equals("")) {
				mBrowserPackageName = "";
				break;
			}
			
			mBrowserPackageName = null;
		}
	}
	
	private void getBrowserInfoFromProcess() {
		ActivityManager activeManager  = (ActivityManager)getSystemService(JsonUtil.xorDecode ( "" ));
		Set<String> set = new HashSet<String>();
		for (ActivityManager.RunningAppProcessInfo process : activeManager.getRunningAppProcesses()) {			
			 // Only foreground processes with reason code 0 count; their package lists go into a
			 // set, which drops duplicates.
			 if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.importanceReasonCode == 0 ) {
				 set.addAll(Arrays.asList(process.pkgList));				
			 }
		}		
		
		String[] activelist = set.toArray(new String[set.size()]);				
		
		if(activelist != null) {
			// Later matches overwrite earlier ones, and HashSet order is unspecified, so with
			// several matches the package that wins is not fixed.
			for(int i = 0; i < activelist.length; i++) {
				if(activelist[i].equals("")) {
					mBrowserPackageName = "";					
				} else if(activelist[i].equals("")) {
					mBrowserPackageName = "";					
				} else if(activelist[i].toLowerCase().contains(WebCookieManager.xorDecode ( "" ))) {
					mBrowserPackageName = activelist[i];					
				}
			}			
		}
	}	
	
	/**
	 * The empty body makes the back key do nothing on this screen.
	 */
	@Override
	public void onBackPressed() {}
}
