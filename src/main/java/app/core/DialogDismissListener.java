/*
 * A dialog button listener that works through its WebViewAlertHandler: the dialog is dismissed
 * before AppHelper.exitApp receives the handler's activity.
 */
package app.core;

import android.content.DialogInterface;

/**
 * 다이얼로그 닫기 클릭 리스너
 * 다이얼로그를 닫고 앱 종료
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final WebViewAlertHandler owner;

    public DialogDismissListener(WebViewAlertHandler alertHandler) {
        this.owner = alertHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        AppHelper.exitApp(owner.activity);
    }
}
