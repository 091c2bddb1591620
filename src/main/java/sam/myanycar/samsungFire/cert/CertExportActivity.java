package sam.myanycar.samsungFire.cert;

import app.core.CertExportHandler;
import app.core.CertExportTask;
import app.core.CertExportThread;
import app.core.CertExportCancelThread;
import app.core.CertHelper;
import app.core.DismissFinishListener;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bradezo.certmove.BradezoCertMove;
import com.bradezo.certmove.BradezoCertMoveResult;
import com.bradezo.certmove.util.Base64;

import sam.myanycar.samsungFire.NativeTitleActivity;
import sam.myanycar.samsungFire.R;

/**
 * Sends the certificate chosen in the list (its password already entered) to another phone: takes its
 * PKCS#12 out of the store, shows the 12-digit code that the relay gives (4/4/4) and sends the PKCS#12 once
 * the other phone has entered the code. Handler messages: 0 sent, 3 failed (reportResult); 2 code received;
 * 4 stopped, 1 could not stop (reportStatus).
 */
public class CertExportActivity extends NativeTitleActivity {

  private static final String TAG = CertExportActivity.class.getSimpleName();

  private TextView authCodeFirstView;
  private TextView authCodeSecondView;
  private TextView authCodeThirdView;
  private TextView statusView;

  private BradezoCertMove certMove;
  private byte[] pkcs12Bytes;
  private Handler exportHandler;
  private Thread exportThread;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cert_export_content_layout);
    setTitleText(getString(R.string.activity_label_export_cert));

    authCodeFirstView = (TextView) findViewById(R.id.et_auth_code_num_1);
    authCodeSecondView = (TextView) findViewById(R.id.et_auth_code_num_2);
    authCodeThirdView = (TextView) findViewById(R.id.et_auth_code_num_3);
    statusView = (TextView) findViewById(R.id.tv_export_status);
    findViewById(R.id.btn_export_stop).setOnClickListener(this);

    // Created before any worker thread starts, since every thread reports through post.
    exportHandler = new CertExportHandler(this);
    // Must exist before CertExportThread runs, because all the static steps below use it.
    certMove = new BradezoCertMove(CertHelper.getCertRelayUrl(), this);
    new CertExportThread(this).start();
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == R.id.btn_export_stop) {
      // Disabled so that a second tap cannot start another cancel thread.
      v.setEnabled(false);
      new CertExportCancelThread(this).start();
    }
  }

  /**
   * Worker threads report here. The result travels as the message obj, with what as its code.
   */
  private void post(int what, BradezoCertMoveResult result) {
    Message message = exportHandler.obtainMessage(what, result);
    exportHandler.sendMessage(message);
  }

  // Accessors of the app.core handler and threads of this screen

  public static String getLogTag() {
    return TAG;
  }

  public static TextView getAuthCodeFirstView(CertExportActivity activity) {
    return activity.authCodeFirstView;
  }

  public static TextView getAuthCodeSecondView(CertExportActivity activity) {
    return activity.authCodeSecondView;
  }

  public static TextView getAuthCodeThirdView(CertExportActivity activity) {
    return activity.authCodeThirdView;
  }

  public static void setExportThread(CertExportActivity activity, Thread thread) {
    activity.exportThread = thread;
  }

  public static Thread getExportThread(CertExportActivity activity) {
    return activity.exportThread;
  }

  /** CertExportThread: the chosen certificate's PKCS#12 out of the store, then the code request. */
  public static void exportCertificate(CertExportActivity activity) {
    // An export failure goes out as message 3, with the export's own code as the result's first
    // argument.
    int result = CertHelper.exportCertToFile();
    if (result != CertHelper.RESULT_SUCCESS) {
      activity.post(3, new BradezoCertMoveResult(result, 0, ""));
      return;
    }
    // Must be set before CertExportTask starts, because runExport later sends these bytes.
    activity.pkcs12Bytes = Base64.decode(CertHelper.getExportedPkcs12Base64());
    new CertExportTask(activity).start();
  }

  /** CertExportTask: the 12-digit code from the relay (message 2, or 3 on failure). */
  public static void runExportTask(CertExportActivity activity) {
    BradezoCertMoveResult result = activity.certMove.requestAuthCode();
    // An error code of 0 is success and gives message 2. Anything else gives message 3.
    activity.post(result.getErrorCode() == 0 ? 2 : 3, result);
  }

  /** CertExportSendThread: waits for the other phone and sends the PKCS#12 (message 0, or 3 on failure). */
  public static void runExport(CertExportActivity activity) {
    BradezoCertMoveResult result = activity.certMove.sendPKCS12(activity.pkcs12Bytes);
    activity.post(result.getErrorCode() == 0 ? 0 : 3, result);
  }

  /** CertExportCancelThread: stops the sending (message 4, or 1 when the relay refuses). */
  public static void cancelExport(CertExportActivity activity) {
    BradezoCertMoveResult result = activity.certMove.cancelSendPKCS12();
    activity.post(result.getErrorCode() == 0 ? 4 : 1, result);
  }

  public static void reportResult(CertExportActivity activity, boolean sent, int errorCode) {
    // Once the screen is finishing, no dialog is shown and no result is set.
    if (activity.isFinishing()) {
      return;
    }
    // The result is set before the dialog. DismissFinishListener closes the screen after confirm.
    activity.setResult(sent ? RESULT_OK : RESULT_CANCELED);
    new AlertDialog.Builder(activity)
        .setCancelable(false)
        .setMessage(sent ? activity.getString(R.string.cert_move_export_ok) : activity.getString(R.string.cert_move_export_fail, errorCode))
        .setPositiveButton(R.string.confirm, new DismissFinishListener(activity))
        .show();
  }

  /**
   * Only updates the status text; the screen stays open whether or not the stop succeeded.
   */
  public static void reportStatus(CertExportActivity activity, boolean stopped, int errorCode) {
    activity.statusView.setText(stopped ? activity.getString(R.string.cert_move_export_canceled)
        : activity.getString(R.string.cert_move_export_cancel_fail, errorCode));
  }
}
