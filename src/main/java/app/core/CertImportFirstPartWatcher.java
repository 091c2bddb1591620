package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import sam.myanycar.samsungFire.cert.CertImportActivity;

// 인증번호 입력 필드에 글자가 입력된 것을 감지하여 [확인] 버튼의 활성 상태를 갱신한다.
public class CertImportFirstPartWatcher implements TextWatcher {

    public final CertImportActivity activity;

    /**
     * @param s 입력필드에 기입한 글자
     * @param start 미사용
     * @param before 미사용
     * @param count 미사용
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 첫번째 입력필드에 글자가 4개가 되면 두번째 입력필드로 포커스를 이동시킨다,
        if (CertImportActivity.getFirstPartField(this.activity).getText().length() == 4) {
            CertImportActivity.getSecondPartField(this.activity).requestFocus();
        }
        // [확인] 버튼 활성 상태 갱신
        CertImportActivity.triggerUpdateConfirmState(this.activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public CertImportFirstPartWatcher(CertImportActivity activity) {
        this.activity = activity;
    }
}
