/*
 * Shows the selected certificate's details and a password field backed by a secure keypad, then
 * returns the encrypted password to the caller. initViews wires up the keypad and a
 * PasswordTextWatcher, which is given the activity; the watcher's public way to toggle the confirm
 * button is enableConfirmButtonFor and disableConfirmButtonFor. A pre-draw scroll listener uses
 * the static preDrawDone flag through isScrolled and setScrolled. On confirm, the password goes
 * back as a RESULT_OK extra when in import mode or when CertHelper accepts it. Otherwise a dialog
 * appears whose button is handled by CertInputPasswordClearListener.
 */
package sam.myanycar.samsungFire.cert;

import app.core.CertInputPasswordClearListener;
import app.core.CertHelper;
import app.core.CertScrollListener;
import app.core.AppHelper;
import app.core.NFilterHelper;
import app.core.PasswordTextWatcher;
import app.core.StringDecoder;
import app.core.StringUnscrambler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevia.xecure.util.XDetailData;

import sam.myanycar.samsungFire.NativeTitleActivity;
import sam.myanycar.samsungFire.R;

public class CertInputPasswordActivity extends NativeTitleActivity implements View.OnClickListener {

  public Button confirmButton;
  public Context activityContext;
  public EditText passwordField = null;
  public boolean importMode = false;
  /**
   * Static, so every instance shares it. registerLayoutListener resets it to false whenever a
   * screen is built.
   */
  private static boolean preDrawDone = false;

  private void submitPassword() {
    String aes_enc_data = NFilterHelper.getAesEncData();

    // A null result from the keypad becomes an empty string, so the returned extra is never null.
    if (aes_enc_data == null) aes_enc_data = "";

    // Import mode skips the CertHelper validity check entirely.
    if (importMode || CertHelper.isPasswordValid()) {
      Intent passwordIntent = new Intent();
      passwordIntent.putExtra(StringUnscrambler.xorDecode(""), aes_enc_data);
      // The result must be set before finish so that the caller's onActivityResult sees RESULT_OK
      // with the extra.
      setResult(Activity.RESULT_OK, passwordIntent);
      finish();
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(
          StringUnscrambler.xorDecode(""))
          .setCancelable(false)
          .setPositiveButton(StringDecoder.xorDecodeB(""), new CertInputPasswordClearListener(this));
      builder.create().show();
    }
  }

  private void populateCertInfo() {
    XDetailData selectedCert = CertHelper.getSelectedCert();
    // With no selected certificate, every detail view keeps its layout default.
    if (selectedCert != null) {
      TextView subjectView = findViewById(R.id.tv_value_1);
      TextView registerView = findViewById(R.id.tv_1);
      TextView detailView = findViewById(R.id.tv_2);
      TextView extraInfoView = findViewById(R.id.tv_value_2);
      TextView orgView = findViewById(R.id.tv_value_3);
      ImageView iconView = findViewById(R.id.iv_icon);

      String subject = CertHelper.extractSubjectValue(selectedCert);
      String leftPart = selectedCert.getValue(1);
      String rightPart = selectedCert.getValue(3);
      String extraInfo = selectedCert.getValue(4);
      String org = CertHelper.extractSubjectTail(selectedCert);
      String certType = selectedCert.getValue(0);

      // 인증서 종류 구분 (모든 종류가 같은 표시로 처리됨)
      int typeIndex = -1;
      // Matches on the hash code first and then on equals. Any type that matches neither, or that
      // shares a hash with a different string, leaves typeIndex at -1.
      switch (certType.hashCode()) {
        case 48:
          if (certType.equals(StringDecoder.xorDecodeB(""))) {
            typeIndex = 0;
          }
          break;
        case 49:
          if (certType.equals(StringUnscrambler.xorDecode(""))) {
            typeIndex = 1;
          }
          break;
        case 50:
          if (certType.equals(StringDecoder.xorDecodeB(""))) {
            typeIndex = 2;
          }
          break;
        default:
          break;
      }

      switch (typeIndex) {
        default:
          subjectView.setText(subject);
          // The registration line joins field values 1 and 3 around a separator. The detail view
          // shows the XDetailData's toString.
          registerView.setText(leftPart + StringUnscrambler.xorDecode("") + rightPart);
          orgView.setText(org);
          extraInfoView.setText(extraInfo);
          detailView.setText(selectedCert.toString());
          break;
      }
    }
  }

  private void initViews() {
    this.activityContext = this;

    AppHelper.setSecureScreen(CertInputPasswordActivity.this, true);
    setTitleText(getString(R.string.activity_label_input_password));

    confirmButton = findViewById(R.id.b_password_ok);
    confirmButton.setOnClickListener(this);
    disableConfirmButton();

    findViewById(R.id.ib_back).setOnClickListener(this);
    passwordField = findViewById(R.id.et_password);
    NFilterHelper.initKeypad(CertInputPasswordActivity.this, passwordField);
    passwordField.addTextChangedListener(new PasswordTextWatcher(CertInputPasswordActivity.this));

    // Only the exact value CERT_MODE_IMPORT switches to import mode and hides the certificate
    // holder. A null or any other value keeps the normal mode.
    String cert_mode = getIntent().getStringExtra("CERT_MODE");
    if (cert_mode != null && cert_mode.equals("CERT_MODE_IMPORT")) {
      importMode = true;
      LinearLayout certHolder = findViewById(R.id.ll_cert_holder);
      certHolder.setVisibility(View.GONE);
    }
    // Runs in import mode too, filling views inside the hidden holder.
    populateCertInfo();
    registerLayoutListener();

  }

  private void closeActivity() {
    finish();
  }

  private void registerLayoutListener() {
    ViewTreeObserver scrollTreeObserver = findViewById(R.id.sv_cert_inputpassword).getViewTreeObserver();
    // The flag is reset before the listener is added, so the new listener always starts from
    // false.
    preDrawDone = false;
    scrollTreeObserver.addOnPreDrawListener(
        new CertScrollListener(CertInputPasswordActivity.this));
  }


  private void disableConfirmButton() {
    confirmButton.setEnabled(false);
    confirmButton.setAlpha(0.5f);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before initViews, because every findViewById there depends on it.
    setContentView(R.layout.cert_password_content_layout);
    initViews();
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.ib_back:
        // Closes without setResult, so the caller receives the default RESULT_CANCELED.
        closeActivity();
        break;
      case R.id.b_password_ok:
        submitPassword();
        break;
      default:
        break;
    }
  }

  /**
   * Public static hooks through which the scroll listener reads and writes the shared flag.
   */
  public static boolean isScrolled() {
    return preDrawDone;
  }

  public static void setScrolled(boolean scrolled) {
    preDrawDone = scrolled;
  }

  public static void enableConfirmButtonFor(CertInputPasswordActivity activity) {
    activity.enableConfirmButton();
  }

  public static void disableConfirmButtonFor(CertInputPasswordActivity activity) {
    activity.disableConfirmButton();
  }

  private void enableConfirmButton() {
    confirmButton.setEnabled(true);
    confirmButton.setAlpha(1.0f);
  }

}
