/*
 * Fetches a PKCS#12 certificate from a relay server using a 12-character code that the user types
 * across three fields. The text watchers get the activity and reach its fields and
 * updateConfirmState only through the public static accessors at the end, which enable the confirm
 * button. A confirm click validates the input, shows a spinner and starts a CertImportThread.
 * requestCertificate, reached through runImport, posts its outcome to resultHandler as a Message.
 * The password screen's result goes through a permission check, and startImportTask runs a
 * CertImportTask whose message codes come from the getters below.
 */
package sam.myanycar.samsungFire.cert;

import app.core.CertImportCloseListener;
import app.core.CertImportHandler;
import app.core.CertStoreResultHandler;
import app.core.CertImportPermissionHandler;
import app.core.CertImportTask;
import app.core.CertImportTextWatcher;
import app.core.CertImportFirstPartWatcher;
import app.core.CertImportThread;
import app.core.AppHelper;
import app.core.CertHelper;
import app.core.ImportDismissListener;
import app.core.PinTextWatcher;
import app.core.StringCipher;
import app.core.StringDecoder;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bradezo.certmove.BradezoCertMove;
import com.bradezo.certmove.BradezoCertMoveResult;

import sam.myanycar.samsungFire.NativeTitleActivity;
import sam.myanycar.samsungFire.R;

public class CertImportActivity extends NativeTitleActivity implements View.OnClickListener {

  private static final String TAG = CertImportActivity.class.getSimpleName();

  /**
   * Message codes set by requestCertificate on resultHandler messages. Server code 8 keeps the
   * number 8, while server code 308 maps to 2.
   */
  private final static int MSG_SUCCESS = 0;
  private final static int MSG_FAILURE = 1;
  private final static int MSG_ERROR_308 = 2;
  private final static int MSG_ERROR_CODE_8 = 8;

  /**
   * Codes handed to the app.core classes through the static getters. Each pair of getters returns
   * one field, so both names always give the same value.
   */
  private int closeWhat = 2;
  private int importStoredWhat = 3;
  private int importRefusedWhat = 4;
  private int importErrorWhat = 5;

  private EditText firstPartField = null;
  private EditText secondPartField = null;
  private EditText thirdPartField = null;

  private Button confirmButton;

  /**
   * Returned by both getImportResultCode and getDialogWhat.
   */
  private int wrongPasswordResult = 37752;
  /**
   * Replaced by a new instance on every requestCertificate call.
   */
  private BradezoCertMove certMove;
  /**
   * A new dialog is created on each accepted confirm click. It is dismissed on back or destroy and
   * handed to other classes through getProgressDialog.
   */
  private ProgressDialog progressDialog;
  private Context appContext;
  /**
   * Set only by validateInputs, and only when it passes. requestCertificate sends whatever code
   * the last successful validation stored.
   */
  private String inputCode;

  /**
   * Holds only the most recent CertImportTask thread. Nothing here joins or interrupts it.
   */
  private Thread workerThread;

  /**
   * resultHandler receives requestCertificate's messages, and statusHandler is what
   * getImportHandler returns.
   */
  private Handler resultHandler, statusHandler;

  /**
   * 인증서 가져오기 모드 여부 (intent extra로 전달됨)
   * */
  private boolean importMode = false;

  /**
   * Null until setPkcs12Bytes is called. Access goes only through the public setter and getter.
   */
  private byte[] pkcs12Bytes = null;

  /**
   * Adds up the lengths of all three fields and enables the button only when the total is exactly
   * 12. For example, 5+4+3 enables it and 4+4+5 disables it. A 6+6+0 split also enables it, but
   * validateInputs then rejects the empty third field.
   */
  private void updateConfirmState() {
    int length = 0;
    length += firstPartField.getText().length();
    length += secondPartField.getText().length();
    length += thirdPartField.getText().length();

    if (length == 12) {
      enableConfirmButton();
    } else {
      disableConfirmButton();
    }
  }

  /**
   * Dims the button to half opacity as well as disabling it, so the state is visible.
   */
  private void disableConfirmButton() {
    confirmButton.setEnabled(false);
    confirmButton.setAlpha(0.5f);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The activity itself, later returned by getDialogContext.
    appContext = this;
    // Must be read before initViews, because it chooses the layout and the title there.
    importMode = getIntent().getBooleanExtra("", false);


    AppHelper.setSecureScreen(this, true);

    // Views come first, so the fields exist before any watcher or handler can touch them.
    initViews();
    initHandlers();
  }

  private void initViews() {

    // Other tracked activities are finished before this one registers itself, so this call cannot
    // close the new screen.
    CertHelper.finishAllActivities();
    CertHelper.addActivity(this);


    if (importMode) {
      setContentView(R.layout.cert_import_content_layout);
      setTitleText(getString(R.string.activity_label_import_cert));
    } else {
      setContentView(R.layout.cert_issuance_content_layout);
      setTitleText(getString(R.string.activity_label_issue_cert));
    }

    confirmButton = (Button) findViewById(R.id.b_confirm);
    confirmButton.setOnClickListener(this);
    // The button starts disabled and is enabled only through updateConfirmState once 12 characters
    // are entered.
    disableConfirmButton();

    firstPartField = (EditText) findViewById(R.id.et_part1);
    secondPartField = (EditText) findViewById(R.id.et_part2);
    thirdPartField = (EditText) findViewById(R.id.et_part3);

    // Each field gets its own watcher type. All three are given this activity and use the static
    // accessors below.
    firstPartField.addTextChangedListener(new CertImportFirstPartWatcher(this));
    secondPartField.addTextChangedListener(new CertImportTextWatcher(this));
    thirdPartField.addTextChangedListener(new PinTextWatcher(this));
  }


  private void enableConfirmButton() {
    confirmButton.setEnabled(true);
    confirmButton.setAlpha(1.0f);
  }


  private void initHandlers() {
    resultHandler = new CertImportHandler(this);

    statusHandler = new CertStoreResultHandler(this);
  }

  private void launchPasswordActivity() {

    Intent passwordIntent = new Intent(this, CertInputPasswordActivity.class);
    passwordIntent.putExtra("", "");
    // Request code 1 returns in onActivityResult and is passed unchanged to the permission
    // handler.
    startActivityForResult(passwordIntent, 1);
  }

  /**
   * Builds a message that wraps the numeric result code. The dialog cannot be cancelled, so its
   * only exit is the positive button, handled by CertImportCloseListener.
   */
  private void showErrorDialog(int resultCode) {
    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
    alertBuilder.setCancelable(false);
    alertBuilder.setMessage(
        StringCipher.xorDecode("")
            + resultCode + StringDecoder.xorDecodeB(""));
    alertBuilder.setPositiveButton(StringCipher.xorDecode(""),
        new CertImportCloseListener(this));
    AlertDialog alert = alertBuilder.create();
    alert.show();
  }

  /**
   * Requests the PKCS12 from the relay server and posts the result to the result handler.
   **/

  private void requestCertificate() {
    Log.d(TAG, String.format(StringDecoder.xorDecodeB("")));

    // A new client is built on every call with the relay URL from CertHelper, so nothing carries
    // over between attempts.
    certMove = new BradezoCertMove(CertHelper.getCertRelayUrl(), this);
    // request PKCS12 (P12) with the entered 12-digit code
    BradezoCertMoveResult result = certMove.requestPKCS12(inputCode);
    Log.d(TAG, String.format(StringCipher.xorDecode(""), result.getErrorCode()));
    // The message is obtained from resultHandler, so it is bound to that handler's queue.
    Message resultMessage = resultHandler.obtainMessage();
    // Maps the server code to a message code: 0 becomes MSG_SUCCESS, 308 becomes MSG_ERROR_308
    // (2), 8 becomes MSG_ERROR_CODE_8 (8), and any other code, such as 401, becomes MSG_FAILURE
    // (1).
    if (result.getErrorCode() == 0) {
      Log.d(TAG, String.format(StringCipher.xorDecode("")));
      resultMessage.what = MSG_SUCCESS;
      Log.d(TAG, String.format(StringDecoder.xorDecodeB(""), resultMessage.what));
    } else if (result.getErrorCode() == 308) {
      Log.d(TAG, String.format(StringCipher.xorDecode("")));
      resultMessage.what = MSG_ERROR_308;
      Log.d(TAG, String.format(StringDecoder.xorDecodeB(""), resultMessage.what));
    } else if (result.getErrorCode() == 8) {
      Log.d(TAG, String.format(StringCipher.xorDecode("")));
      resultMessage.what = MSG_ERROR_CODE_8;
      Log.d(TAG, String.format(StringDecoder.xorDecodeB(""), resultMessage.what));
    } else {
      Log.d(TAG, String.format(StringCipher.xorDecode("")));
      resultMessage.what = MSG_FAILURE;
      Log.d(TAG, String.format(StringDecoder.xorDecodeB(""), resultMessage.what));
    }

    // The whole result object travels with the message, so the handler can read its error code and
    // payload.
    resultMessage.obj = result;

    // Handing off through the Handler moves the follow-up work onto the handler's thread, away
    // from the calling worker thread.
    resultHandler.sendMessage(resultMessage);

  }

  /**
   * Checks the fields in order and stops at the first empty one, focusing it and showing a toast.
   * Only when all three are filled are they joined and trimmed, and the code must then be exactly
   * 12 characters long.
   */
  private boolean validateInputs() {
    String message = null;
    boolean pass = false;
    Log.v(TAG, StringCipher.xorDecode(""));

    if (firstPartField.getText().toString().equals("")) {
      firstPartField.requestFocus();
      message = StringDecoder.xorDecodeB("");
      Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    } else if (secondPartField.getText().toString().equals("")) {
      secondPartField.requestFocus();
      message = StringCipher.xorDecode("");
      Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    } else if (thirdPartField.getText().toString().equals("")) {
      thirdPartField.requestFocus();
      message = StringDecoder.xorDecodeB("");
      Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    } else {
      inputCode = firstPartField.getText().toString() + secondPartField.getText().toString() + thirdPartField.getText().toString();
      // Trimming removes only leading and trailing whitespace, so a space inside the code still
      // counts toward the 12.
      inputCode = inputCode.trim();
      if (inputCode.length() != 12) {
        Toast.makeText(this, StringCipher.xorDecode(""), Toast.LENGTH_LONG).show();
      } else {
        pass = true;
      }
    }
    return pass;
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == R.id.b_confirm) {
      Log.d(TAG, StringDecoder.xorDecodeB(""));
      // When validation fails, the user sees the toast from validateInputs and this dialog as
      // well.
      if (validateInputs()) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(StringCipher.xorDecode(""));
        // Touches outside the dialog do not dismiss it. setCancelable is left unchanged, so the
        // back key can still close it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The network request runs off the UI thread. This thread object is not kept.
        new CertImportThread(this).start();
      } else {
        showMessageDialog(StringCipher.xorDecode(""), StringDecoder.xorDecodeB(""));
      }

    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.v(TAG, StringDecoder.xorDecodeB(""));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);


    // Every result, whatever its request code, goes to the permission-checked handler.
    handleActivityResult(requestCode, resultCode, intent);
  }

  /**
   * Adds the title, between decoded separators, after the message only when the title is non-null.
   * A null title shows msg alone.
   */
  private void showMessageDialog(String title, String msg) {

    String message = msg;

    if (title != null) {
      message = message + StringDecoder.xorDecodeB("") + title + StringCipher.xorDecode("");
    }

    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
    alertBuilder.setCancelable(false);
    alertBuilder.setPositiveButton(StringDecoder.xorDecodeB(""), new ImportDismissListener(this));

    // 기본 메세지를 다이얼로그에 띄움
    alertBuilder.setMessage(message).setCancelable(false);

    AlertDialog alert = alertBuilder.create();
    alert.show();
  }

  /**
   * Starts a CertImportTask on a new thread and keeps it in workerThread, replacing any earlier
   * reference.
   */
  private void startWorkerThread(int requestCode, int resultCode, Intent intent) {
    workerThread = new Thread(new CertImportTask(this));
    workerThread.start();
  }

  @Override
  public void onStart() {
    super.onStart();
    Log.v(TAG, StringCipher.xorDecode(""));
  }

  @Override
  public void onStop() {
    super.onStop();
    Log.v(TAG, StringDecoder.xorDecodeB(""));
  }

  @Override
  public void finish() {
    super.finish();
    Log.v(TAG, StringCipher.xorDecode(""));
  }

  @Override
  public void onBackPressed() {
    Log.v(TAG, StringCipher.xorDecode(""));
    // Dismissing before the activity closes keeps a dialog from being left showing on a window
    // that is going away.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }

    if (certMove != null) {
    }

    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    Log.v(TAG, StringDecoder.xorDecodeB(""));
    // The same dismissal as in onBackPressed, for every other way the activity can be destroyed.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }

    if (certMove != null) {
    }

    super.onDestroy();
  }


  /**
   * Reopens the password screen with request code 1. It is reached through onDialogConfirmed.
   */
  private void retryPasswordEntry() {
    this.launchPasswordActivity();
  }

  private void handleActivityResult(int requestCode, int resultCode, Intent intent) {
    // Packs the activity result into a CertImportPermissionHandler, which AppHelper runs after its
    // permission check.
    CertImportPermissionHandler handler = new CertImportPermissionHandler(this, requestCode, resultCode, intent);
    AppHelper.checkPermissionAndSendMessage(this, StringDecoder.xorDecodeB(""), handler);
  }

  public void setPkcs12Bytes(byte[] pkcs12) {
    this.pkcs12Bytes = pkcs12;
  }

  @Override
  public void onPause() {
    super.onPause();
    Log.v(TAG, StringCipher.xorDecode(""));
  }

  public byte[] getPkcs12Bytes() {
    return pkcs12Bytes;
  }

  // Accessors of the app.core listeners, handlers and tasks of this screen

  public static String getLogTag() {
    return TAG;
  }

  /**
   * These static accessors give the app.core classes, which live in another package, access to
   * private fields and methods. Several pairs return the same field or call the same method.
   */
  public static EditText getFirstPartField(CertImportActivity activity) {
    return activity.firstPartField;
  }

  public static EditText getSecondPartField(CertImportActivity activity) {
    return activity.secondPartField;
  }

  public static EditText getFirstPasswordField(CertImportActivity activity) {
    return activity.secondPartField;
  }

  public static EditText getSecondPasswordField(CertImportActivity activity) {
    return activity.thirdPartField;
  }

  public static EditText getPinEditText(CertImportActivity activity) {
    return activity.thirdPartField;
  }

  public static View getNextFocusView(CertImportActivity activity) {
    return activity.confirmButton;
  }

  public static void triggerUpdateConfirmState(CertImportActivity activity) {
    activity.updateConfirmState();
  }

  public static void updateButtonState(CertImportActivity activity) {
    activity.updateConfirmState();
  }

  public static void onPinInputChanged(CertImportActivity activity) {
    activity.updateConfirmState();
  }

  /**
   * Calls requestCertificate on whatever thread calls it. The outcome still arrives through
   * resultHandler.
   */
  public static void runImport(CertImportActivity activity) {
    activity.requestCertificate();
  }

  public static void onCertDownloaded(CertImportActivity activity) {
    activity.launchPasswordActivity();
  }

  public static void onDialogConfirmed(CertImportActivity activity) {
    activity.retryPasswordEntry();
  }

  public static void showErrorCode(CertImportActivity activity, int resultCode) {
    activity.showErrorDialog(resultCode);
  }

  public static void showMessage(CertImportActivity activity, String title, String msg) {
    activity.showMessageDialog(title, msg);
  }

  public static void startImportTask(CertImportActivity activity, int requestCode, int resultCode, Intent intent) {
    activity.startWorkerThread(requestCode, resultCode, intent);
  }

  /**
   * Null until the first accepted confirm click creates a dialog.
   */
  public static ProgressDialog getProgressDialog(CertImportActivity activity) {
    return activity.progressDialog;
  }

  public static Context getDialogContext(CertImportActivity activity) {
    return activity.appContext;
  }

  public static Handler getImportHandler(CertImportActivity activity) {
    return activity.statusHandler;
  }

  /** Import stored: a toast, then the screen closes. */
  public static int getFirstNoticeWhat(CertImportActivity activity) {
    return activity.importStoredWhat;
  }

  public static int getSuccessCode(CertImportActivity activity) {
    return activity.importStoredWhat;
  }

  /** Import refused by the store: a toast, then the screen closes. */
  public static int getSecondNoticeWhat(CertImportActivity activity) {
    return activity.importRefusedWhat;
  }

  public static int getFailureCode(CertImportActivity activity) {
    return activity.importRefusedWhat;
  }

  /** The PKCS#12 could not be written or read: the screen closes. */
  public static int getFinishWhat(CertImportActivity activity) {
    return activity.importErrorWhat;
  }

  public static int getErrorCode(CertImportActivity activity) {
    return activity.importErrorWhat;
  }

  public static int getCloseWhat(CertImportActivity activity) {
    return activity.closeWhat;
  }

  /** The PKI core's result for a wrong PKCS#12 password: the retry dialog. */
  public static int getImportResultCode(CertImportActivity activity) {
    return activity.wrongPasswordResult;
  }

  public static int getDialogWhat(CertImportActivity activity) {
    return activity.wrongPasswordResult;
  }
}
