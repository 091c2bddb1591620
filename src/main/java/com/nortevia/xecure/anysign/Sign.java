/*
 * Runs as a short-lived Activity: onCreate reads five string extras, hands them to
 * XNESMain.communicationSignedData, stores the int it returns in the launching intent and finishes
 * with RESULT_OK. The remaining methods form a second path: getIntentData copies many extras into
 * fields, and testSignData signs with SignEnvelopMgr. For one host name, testSignData also adds an
 * enveloped ID and VID info, then sends the signed data on the UI thread. That send ends either in
 * resultProcess, which may exit the app or open the callback URL in a browser, or in failProcess,
 * which shows an alert. The fields are the state these steps share.
 */
package com.nortevia.xecure.anysign;

import app.core.CertHelper;
import app.core.DateHelper;
import app.core.JsonUtil;
import app.core.PushHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.nortevia.xecure.XecureSmart;
import com.nortevia.xecure.crypto.SignEnvelopMgr;
import com.nortevia.xecureanysign.client.XNESMain;

import java.util.Iterator;
import java.util.List;

public class Sign extends Activity {
	private SignEnvelopMgr mSignEnvelopMgr;
	String mSessionID = null;
	private String mPlainText = null;
	String mServerURL = null;
	private String mCallbackURL = null;		
	private String mCheckBrowser = null;
	private String mCloseAndroidApp = null;		
	private String mXgateAddress = null;
	String mHostName = null;
	private String mBrowserPackageName = null;
	private int mCAPort = 0;
	private String mCAAddr = null;
	private String mRefNum = null;
	private String mAuthCode = null;	
	private int mCaType = 0;
	private long mHashCode = 0;
	private byte[] mPassword = null;
	public byte[] aRandomValue = null;
	public String aEncryptedData = null;
	private int mMediaID = 0;
	private String mSubjectRDN = "";
	
	String mSignData = "";
	
	private int aSearchCondition = 14;	
	private int aOption = 512;
	private boolean isFromNative = false;	
	private String mHostStr = "";
	/**
	 * Concatenated once, when the instance is built and mHostStr is still empty; later writes to
	 * mHostStr leave this value as it is.
	 */
	private String mUrlStr = JsonUtil.xorDecode("") + mHostStr + PushHelper.unmaskText("");
	private String strSsn = ""; 
	private String strName = "";
	private String strCode = "";
	private String strRegdate = "";
	private String strRegserial = "";
	private String strUserid = ""; 
	private String strRefcode = ""; 
	private String strAuthcode = "";
	String mVidInfo = "";
	private String mSvrPEM = "";
	private int mSignOption = 0;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent getIntent = getIntent();
		
		// Absent extras come back as null and are passed to XNESMain as they are.
		String server_url = getIntent.getStringExtra(JsonUtil.xorDecode(""));
		String session_id = getIntent.getStringExtra(PushHelper.unmaskText(""));
		String hashed_data = getIntent.getStringExtra(JsonUtil.xorDecode(""));
		String host_name = getIntent.getStringExtra(PushHelper.unmaskText(""));
		String vid_info = getIntent.getStringExtra(JsonUtil.xorDecode(""));
		
		XNESMain xNESMain = new XNESMain(server_url);
		int result = xNESMain.communicationSignedData(host_name, session_id, hashed_data, CertHelper.getPendingUrl(), vid_info, "");
		
		// getIntent() returns the same Intent object read above, so the caller receives its own
		// extras back with the result added.
		Intent rtnIntent = getIntent();
		rtnIntent.putExtra(PushHelper.unmaskText(""), result);
		// The result is set before finish() so that it is delivered to the caller.
		setResult(Activity.RESULT_OK, rtnIntent);
		finish();
	}	
	
	@Override
	public void onActivityResult(int requestCode, int resultcode, Intent intent) {}
	
	final void resultProcess() {
		// An answer of "yes" in any letter case closes every activity of this affinity and ends
		// the process, so none of the callback handling below runs.
		if (mCloseAndroidApp != null) {			
			if(mCloseAndroidApp.toLowerCase().equals("yes")) {
				finishAffinity();
				System.exit(0);
			}
		}		
		
		if (mCallbackURL != null) {
			Intent intent = new Intent(JsonUtil.xorDecode(""));
			Uri uri = Uri.parse(mCallbackURL);
			intent.setData(uri);					
			
			// A browser package given in the extras is used as is. Otherwise it is set to a fixed
			// value when mCheckBrowser matches a fixed key, or looked up among activities that can
			// view the URI with the given MIME type, taking the first whose class name contains a
			// key.
			if(mBrowserPackageName == null) {
				if(mCheckBrowser.equals(PushHelper.unmaskText(""))) {
					mBrowserPackageName = "";
				} else {
					PackageManager pm = getPackageManager();
					intent.setDataAndType(uri, JsonUtil.xorDecode(""));
					List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);										
					Iterator<ResolveInfo> iterator = list.iterator();
					while (iterator.hasNext()) {
						ResolveInfo resolveinfo = iterator.next();						
						if (resolveinfo.activityInfo.name.toLowerCase().contains(PushHelper.unmaskText(""))) {
							mBrowserPackageName = resolveinfo.activityInfo.packageName;
							break;
						}
					}
				}
			}
			// If no activity matched, mBrowserPackageName stays null, and setPackage(null) leaves
			// the intent open to any handler.
			intent.setPackage(mBrowserPackageName);
			
			startActivity(intent);
		}				
			
		// Reached after the callback is launched or when there is none, so this screen closes
		// unless the process already exited above.
		finish();				
	}		
	
	/**
	 * The activity stays open behind the alert and finishes only when the positive button is
	 * pressed.
	 */
	final void failProcess(String message) {
		AlertDialog.Builder b = new AlertDialog.Builder(this);		
		b.setMessage(message).setPositiveButton(PushHelper.unmaskText(""), new DialogInterface.OnClickListener() {			
			
			@Override
			public void onClick(DialogInterface dialog, int which) {								
				finish();
			}
			
		});
		
		AlertDialog alert = b.create();
		alert.show();					
	}
	
	/**
	 * Falls back to an empty string when the package manager cannot find this app's own package.
	 */
	final String getAppVersion(Context context) {
		String ret = null;
		
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			ret = info.versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			ret = "";
		}
		
		return ret;
	}
	
	private void testSignData() {
		
		SignEnvelopMgr signEnvelopMgr = mSignEnvelopMgr;
		XecureSmart instance = XecureSmart.getInstance();		
		
		// The first argument is this Activity's identity hash, not the mHashCode extra; the result
		// is kept in mSignData for the send below.
		mSignData = signEnvelopMgr.signDataCMS(hashCode(), mXgateAddress, mMediaID, JsonUtil.xorDecode(""), PushHelper.unmaskText(""), JsonUtil.xorDecode(""), 14, mSignOption);													
		
		Log.d(PushHelper.unmaskText(""), JsonUtil.xorDecode("") + mSignData);		
		
		// Only for the matching host name are an ID number set, an envelope built with the server
		// PEM from mSvrPEM, and mVidInfo filled; otherwise mVidInfo keeps its prior value, empty
		// by default.
		if(mHostName.equals(PushHelper.unmaskText(""))) {
			int setIdNum = signEnvelopMgr.setIdNum("");
			Log.d(JsonUtil.xorDecode(""), PushHelper.unmaskText("") + setIdNum);
			int envelopIdNum = signEnvelopMgr.envelopIdNum(hashCode(), mXgateAddress, mMediaID, JsonUtil.xorDecode(""), PushHelper.unmaskText(""), 14, mSvrPEM);
			Log.d(JsonUtil.xorDecode(""), PushHelper.unmaskText("") + envelopIdNum);
			
			mVidInfo = instance.GetVidInfo();
			Log.d(JsonUtil.xorDecode(""), PushHelper.unmaskText("") + mVidInfo);		
		}
		
		// The server exchange runs on the UI thread; a return of 0 counts as success, and any
		// other value shows the failure alert.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				XNESMain nesMain = new XNESMain(mServerURL);
				int ret = nesMain.communicationSignedData(getAppVersion(Sign.this), mSessionID, mSignData, mHostName, mVidInfo, "");
				if(ret == 0) resultProcess();
				else failProcess(DateHelper.unscramble(""));					
			}
		});		
	}
	
	private void getIntentData() {
		Intent getIntent = getIntent();
		
		// Every read goes through getExtras(), so the intent must carry extras; missing strings
		// become null and missing int or long values become -1.
		isFromNative = getIntent.getExtras().getBoolean(JsonUtil.xorDecode(""));
		mHostName = getIntent.getExtras().getString(PushHelper.unmaskText(""));
		mServerURL = getIntent.getExtras().getString(JsonUtil.xorDecode(""));
		mSessionID = getIntent.getExtras().getString(PushHelper.unmaskText(""));
		mPlainText = getIntent.getExtras().getString(JsonUtil.xorDecode(""));
		mCallbackURL = getIntent.getExtras().getString(PushHelper.unmaskText(""));		
		mCloseAndroidApp = getIntent.getExtras().getString(JsonUtil.xorDecode(""));
		mCheckBrowser = getIntent.getExtras().getString(PushHelper.unmaskText(""));
		mBrowserPackageName = getIntent.getExtras().getString(JsonUtil.xorDecode(""));	
		mXgateAddress =getIntent.getExtras().getString(PushHelper.unmaskText(""));
		mCAPort = getIntent.getExtras().getInt(JsonUtil.xorDecode(""), -1);
		mCAAddr = getIntent.getExtras().getString(PushHelper.unmaskText(""));
		mRefNum = getIntent.getExtras().getString(JsonUtil.xorDecode(""));
		mAuthCode = getIntent.getExtras().getString(PushHelper.unmaskText(""));
		mCaType = getIntent.getExtras().getInt(JsonUtil.xorDecode(""), -1);
		mHashCode = getIntent.getExtras().getLong(PushHelper.unmaskText(""), -1);
		mSvrPEM = getIntent.getExtras().getString(JsonUtil.xorDecode(""));
		mSignOption = getIntent.getExtras().getInt(PushHelper.unmaskText(""), -1);
	}
}
