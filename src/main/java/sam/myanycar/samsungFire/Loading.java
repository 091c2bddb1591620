package sam.myanycar.samsungFire;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import org.json.JSONObject;

import app.core.AppHelper;
import app.core.FinishLoadingListener;
import app.core.InitDataListener;
import app.core.LoadingCompleteListener;
import app.core.LoadingDismissListener;
import app.core.DismissAndFinishLoadingListener;
import app.core.LoadingFinishListener;
import app.core.LoadingHandler;
import app.core.LoadingWeakHandler;
import app.core.NavigationHelper;
import app.core.PushHelper;
import app.core.VerifyAppThread;
import sam.myanycar.samsungFire.provide.Uinfo;

/**
 * The launcher screen. Its start-up runs in this order: the permission guide on the first run,
 * the network check, the app integrity check (on VerifyAppThread), the version check, the server
 * choice (debuggable builds only), the notice check, and the init data, which opens MainView.
 */
public class Loading extends AppCompatActivity {
    // What VersionCheckListener and ServerSelectListener send (see their code)
    private static final int MSG_UPDATE_NEEDED = 0;
    private static final int MSG_VERSION_OK = 1;
    private static final int MSG_SERVER_SELECTED = 9999;
    // Loading's own messages
    private static final int MSG_VERIFIED = 2000;
    private static final int MSG_TAMPERED = 2001;
    private static final int MSG_PROTECT_FAILED = 2002;

    private static final int REQUEST_PERMISSION_GUIDE = 100;

    /**
     * Static, for the app.core listeners and handlers that reach this screen.
     */
    public static Dialog mProgressDialog;
    public static Activity mMainActivity;

    public String goToUrl;

    private Handler handler;
    private LoadingHandler progressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        mMainActivity = this;
        goToUrl = getIntent().getStringExtra(PushHelper.KEY_URL);
        handler = new LoadingWeakHandler(this);
        progressHandler = new LoadingHandler(this);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.splash_start));
        progressDialog.setCancelable(false);
        mProgressDialog = progressDialog;

        // The guide opens only until its flag is saved.
        if (!AppHelper.getPermissionPageFlag()) {
            startActivityForResult(new Intent(this, PermissionPopup.class), REQUEST_PERMISSION_GUIDE);
        } else {
            startChecks();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_GUIDE) {
            // Any result code counts: backing out of the guide also marks it as seen and continues
            // start-up.
            AppHelper.saveFlag(true);
            startChecks();
        }
    }

    private void startChecks() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as offline, and start-up stops
        // at the error dialog.
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            showError(R.string.app_error_start_network, new FinishLoadingListener(this));
            return;
        }
        progressHandler.sendEmptyMessage(0);
        new VerifyAppThread(this).start();
    }

    /** Runs on VerifyAppThread: the app-protection SDK must produce the app's verify data. */
    public void startCheckVerifyApp() {
        try {
            JSONObject app = new JSONObject();
            app.put("packageName", getPackageName());
            app.put("version", Uinfo.getAppVersion());
            String verifyData = AppHelper.getVerifyData(app.toString(), "");
            // Missing verify data, null or empty, is treated as a tampered app. An exception
            // instead means the protection step itself failed.
            handler.sendEmptyMessage(verifyData == null || verifyData.isEmpty() ? MSG_TAMPERED : MSG_VERIFIED);
        } catch (Exception e) {
            handler.sendEmptyMessage(MSG_PROTECT_FAILED);
        }
    }

    public void handleMessage(Message msg) {
        // Messages may arrive after the screen has begun to close, and handling them then would
        // show dialogs on a finishing activity.
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MSG_VERIFIED:
                // Only a verified app goes on to the next step, which reports back through the
                // same handler.
                AppHelper.checkNetwork(handler);
                break;
            case MSG_TAMPERED:
                showError(R.string.app_error_start_tamper_fail, new LoadingFinishListener(this));
                break;
            case MSG_PROTECT_FAILED:
                showError(R.string.app_error_start_appprotect_fail, new LoadingDismissListener(this));
                break;
            case MSG_UPDATE_NEEDED:
                showError(R.string.app_update_required, new DismissAndFinishLoadingListener(this));
                break;
            case MSG_VERSION_OK:
                // Only debuggable builds get the server choice, whose dialog answers with
                // MSG_SERVER_SELECTED. Other builds load the server URL directly.
                if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    AppHelper.showStartUrlDialog(this, handler);
                } else {
                    AppHelper.loadServerUrl(new InitDataListener(this));
                }
                break;
            case MSG_SERVER_SELECTED:
                AppHelper.loadServerUrl(new InitDataListener(this));
                break;
            default:
                break;
        }
    }

    /** Loads the init data from the chosen server; LoadingCompleteListener opens MainView with it. */
    public void initData() {
        // The start URL is set before the fetch so the fetch goes to the chosen server.
        Uinfo.initUrl(Uinfo.getStartUrl());
        NavigationHelper.fetchJsonAt(new LoadingCompleteListener(this));
    }

    private void showError(int messageId, DialogInterface.OnClickListener onConfirm) {
        // The progress dialog is dismissed so that only the error dialog stays on screen.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Not cancelable: the only way out is the confirm button, whose listener decides how
        // start-up ends.
        new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, onConfirm)
                .create().show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes, since a dialog still showing would leak its window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
