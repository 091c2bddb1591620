package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import sam.myanycar.samsungFire.cert.CertImportActivity;

// 비밀번호 입력 화면의 결과를 저장소 권한 확인 뒤에 처리한다: 1001 허용, 1000 거부
public class CertImportPermissionHandler extends Handler {
    public final CertImportActivity activity;
    public final int requestCode;
    public final int resultCode;
    public final Intent intent;

    public CertImportPermissionHandler(CertImportActivity activity, int requestCode, int resultCode, Intent intent) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.intent = intent;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                // 비밀번호가 입력되었으면 받은 인증서를 저장한다
                if (resultCode == Activity.RESULT_OK) {
                    CertImportActivity.startImportTask(activity, requestCode, resultCode, intent);
                }
                break;
            case 1000:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
