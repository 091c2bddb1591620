package sam.myanycar.samsungFire.cert;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import app.core.AppHelper;
import app.core.CertHelper;
import app.core.CertListAdapter;
import app.core.CertListItemClickListener;
import app.core.CertManagerCancelListener;
import app.core.CertManagerResetListener;
import app.core.CertMessageHandler;
import app.core.DismissAndFinishListener;
import app.core.FinishActivityListener;
import app.core.PasswordResultHandler;
import com.nortevia.xecure.util.XDetailData;
import sam.myanycar.samsungFire.NativeTitleActivity;
import sam.myanycar.samsungFire.R;

/**
 * The certificate list. Its mode (CertHelper.getPendingMode) decides what a chosen certificate is
 * for: signing (password, then the result goes back to CertMainActivity), export (password, then the
 * export screen) or delete (confirmation, then the core deletes it).
 */
public class CertManagerActivity extends NativeTitleActivity {
    private static final String EXPORT_ACTIVITY = "sam.myanycar.samsungFire.cert.CertExportActivity";
    public CertListAdapter certListAdapter;
    public View selectedView;
    private long lastClickTime;
    private Intent passwordResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cert_manager_layout);
        String mode = CertHelper.getPendingMode();
        setTitleText(getString(CertHelper.PKI_LIST_MODE_DELETE.equals(mode) ? R.string.cert_actionbar_title_listndelete
                : R.string.cert_actionbar_title_list));
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        new CertMessageHandler(this, this, getApplicationContext()).sendEmptyMessage(granted ? 1 : 0);
    }

    /** Loads the certificates from the core and lists them; with none, says so and closes. */
    public static void proceed(CertManagerActivity activity) {
        ArrayList<XDetailData> certs = CertHelper.loadCerts();
        activity.certListAdapter = new CertListAdapter(activity, certs);
        if (activity.certListAdapter.getCount() == 0) {
            new AlertDialog.Builder(activity).setMessage(R.string.cert_list_empty).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DismissAndFinishListener(activity)).create().show();
            return;
        }
        CertHelper.resetResultCode();
        if (CertHelper.PKI_LIST_MODE_NORMAL.equals(CertHelper.getPendingMode())) {
            CertHelper.selectCertInList(activity.certListAdapter);
        }
        ListView listView = activity.findViewById(R.id.CertListView);
        listView.setAdapter(activity.certListAdapter);
        listView.setOnItemClickListener(new CertListItemClickListener(activity));
    }

    public static long getLastClickTime(CertManagerActivity activity) {
        return activity.lastClickTime;
    }

    public static void setLastClickTime(CertManagerActivity activity, long time) {
        activity.lastClickTime = time;
    }

    public static void onNormalCertSelected(CertManagerActivity activity, View view) {
        CertHelper.startPasswordInput(activity);
    }

    public static void onExportCertSelected(CertManagerActivity activity, View view) {
        CertHelper.startPasswordInput(activity);
    }

    public static void onDeleteCertSelected(CertManagerActivity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.cert_delete_confirm)
                .setPositiveButton(android.R.string.ok, new CertManagerResetListener(activity))
                .setNegativeButton(android.R.string.cancel, new CertManagerCancelListener(activity)).create().show();
    }

    public static void showResultMessage(CertManagerActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new FinishActivityListener(activity)).create().show();
    }

    /** The password was accepted (storage permission granted): go on with the chosen certificate. */
    public static void handleCertSelected(CertManagerActivity activity) {
        if (CertHelper.PKI_LIST_MODE_EXPORT.equals(CertHelper.getPendingMode())) {
            activity.startActivity(new Intent().setClassName(activity, EXPORT_ACTIVITY));
            activity.finish();
        } else {
            activity.setResult(Activity.RESULT_OK, activity.passwordResult);
            activity.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CertHelper.PASSWORD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            CertHelper.setPasswordVerified(true);
            passwordResult = data;
            AppHelper.checkPermissionAndSendMessage(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PasswordResultHandler(this));
        }
    }
}
