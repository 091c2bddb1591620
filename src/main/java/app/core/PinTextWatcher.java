/*
 * Watches the certificate PIN field. Once the field holds exactly four characters it hides the
 * keyboard and moves focus to the next view, and on every change it notifies the activity.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import sam.myanycar.samsungFire.cert.CertImportActivity;

public class PinTextWatcher implements TextWatcher {
    public final CertImportActivity activity;

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // 4자리 입력이 끝나면 키보드를 닫고 다음 입력란으로 포커스 이동
        if (CertImportActivity.getPinEditText(activity).getText().length() == 4) {
            ((InputMethodManager) activity.getSystemService(JsonUtil.xorDecode(""))).hideSoftInputFromWindow(CertImportActivity.getPinEditText(activity).getWindowToken(), 0);
            // The next view is made focusable, including in touch mode, before requestFocus is
            // called, because requestFocus does nothing on a view that cannot take focus.
            CertImportActivity.getNextFocusView(activity).setFocusable(true);
            CertImportActivity.getNextFocusView(activity).setFocusableInTouchMode(true);
            CertImportActivity.getNextFocusView(activity).requestFocus();
        }
        // Runs for every text change, whatever the field's length.
        CertImportActivity.onPinInputChanged(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public PinTextWatcher(final CertImportActivity activity) {
        this.activity = activity;
    }
}
