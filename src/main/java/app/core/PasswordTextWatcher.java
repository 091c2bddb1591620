package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import sam.myanycar.samsungFire.cert.CertInputPasswordActivity;

// 입력 필드에 글자가 있으면 [확인] 버튼을 활성으로, 없으면 비활성으로 한다.
public class PasswordTextWatcher implements TextWatcher {

    public final CertInputPasswordActivity activity;

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * @param s     사용자가 비밀번호 입력 필드에 입력한 글자
     * @param start 미사용
     * @param before 미사용
     * @param count 미사용
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.passwordField.setSelection(this.activity.passwordField.getText().length());
        if (s.length() > 0) {
            CertInputPasswordActivity.enableConfirmButtonFor(this.activity);
        } else {
            CertInputPasswordActivity.disableConfirmButtonFor(this.activity);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public PasswordTextWatcher(CertInputPasswordActivity activity) {
        this.activity = activity;
    }
}
