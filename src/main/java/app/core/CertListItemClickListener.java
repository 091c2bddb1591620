/*
 * Handles taps on the certificate list. It ignores a tap that comes within one second of the last
 * accepted one and stores the tapped row's XDetailData as the selected certificate. It then
 * branches on CertHelper's pending mode to export, delete or plain-selection handling in
 * CertManagerActivity, keeping the last-click time on the activity.
 */
package app.core;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.nortevia.xecure.util.XDetailData;

import sam.myanycar.samsungFire.cert.CertManagerActivity;

public class CertListItemClickListener implements AdapterView.OnItemClickListener {
    public final CertManagerActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 중복실행 방지 로직
        if (SystemClock.elapsedRealtime() - CertManagerActivity.getLastClickTime(activity) >= 1000L) {

            CertManagerActivity.setLastClickTime(activity, SystemClock.elapsedRealtime());
            if (view.isEnabled()) {
                // The selection is stored for every enabled tap, including a mode that falls to
                // the default branch and does nothing else.
                CertHelper.setSelectedCert((XDetailData) activity.certListAdapter.getItem(position));

                String mode = CertHelper.getPendingMode();
                // getPendingMode must not return null here, because a switch on a null String
                // throws NullPointerException.
                switch (mode) {
                    case "CERT_PKI_LIST_MODE_EXPORT":
                        CertHelper.resetResultCode();
                        activity.certListAdapter.notifyDataSetChanged();
                        CertManagerActivity.onExportCertSelected(activity, view);
                        break;

                    case "CERT_PKI_LIST_MODE_DELETE":
                        if (view.isEnabled()) {
                            activity.selectedView = view;
                            // Delete mode records the row position as the result code, while
                            // export and normal modes reset it. Each branch refreshes the list
                            // after changing the code.
                            CertHelper.setResultCode(position);
                            activity.certListAdapter.notifyDataSetChanged();
                            CertManagerActivity.onDeleteCertSelected(activity);
                        }
                        break;

                    case "CERT_PKI_LIST_MODE_NORMAL":
                        CertHelper.resetResultCode();
                        activity.certListAdapter.notifyDataSetChanged();
                        CertManagerActivity.onNormalCertSelected(activity, view);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public CertListItemClickListener(final CertManagerActivity activity) {
        this.activity = activity;
    }
}
