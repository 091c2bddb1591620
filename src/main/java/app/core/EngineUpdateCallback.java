/*
 * Receives progress and outcome events from the updater that SecurityEngineManager starts with a
 * start time and the application. If progress arrives after more than five seconds, a notice
 * dialog is shown over the main activity once, guarded by SecurityEngineManager's shared updating
 * flag. A completion other than RET_ALREADY starts an antivirus scan and then a root check; the
 * restore-required error reinitialises the SDK through the application.
 */
package app.core;

import android.app.AlertDialog;
import android.util.Log;

import com.telsarix.enginesdk.SDKResultCode;
import com.telsarix.enginesdk.up.UpdateCallback;
import com.telsarix.enginesdk.up.UpdateResult;

import sam.myanycar.samsungFire.BaseApplication;
import sam.myanycar.samsungFire.Loading;

/**
 * 보안엔진 업데이트 콜백 구현 클래스
 * 업데이트 진행 상황, 완료, 취소, 오류를 처리
 */
public final class EngineUpdateCallback implements UpdateCallback {
    /**
     * Milliseconds from System.currentTimeMillis, taken just before update is called.
     */
    public final long startTime;
    public final BaseApplication app;

    public EngineUpdateCallback(long startTime, BaseApplication app) {
        this.startTime = startTime;
        this.app = app;
    }

    @Override
    public void onCancel(int resultCode, UpdateResult updateResult) {
        // 취소 처리
        Log.d(SecurityEngineManager.getTag() + WebCookieManager.xorDecode(""), BuildInfo.unmaskText(""));
    }

    @Override
    public void onUpdateProgress(int state, int progress, int current, int total, int currentSize, int totalSize) {
        // 업데이트 진행 상황 처리
        if (Loading.mMainActivity != null && System.currentTimeMillis() - startTime > 5000L && !SecurityEngineManager.isUpdating()) {
            // 진행 대화상자 표시
            new AlertDialog.Builder(Loading.mMainActivity)
                    .setTitle(WebCookieManager.xorDecode(""))
                    .setMessage(BuildInfo.unmaskText(""))
                    .show();
            SecurityEngineManager.setUpdating(true);
        }

        // Each progress event logs the state, percentage, item counts and sizes on separate lines.
        Log.d(SecurityEngineManager.getTag() + WebCookieManager.xorDecode(""), BuildInfo.unmaskText("") + state + WebCookieManager.xorDecode(""));
        Log.d(SecurityEngineManager.getTag() + BuildInfo.unmaskText(""), WebCookieManager.xorDecode("") + progress);
        Log.d(SecurityEngineManager.getTag() + BuildInfo.unmaskText(""), WebCookieManager.xorDecode("") + current + BuildInfo.unmaskText("") + total);
        Log.d(SecurityEngineManager.getTag() + WebCookieManager.xorDecode(""), BuildInfo.unmaskText("") + currentSize + WebCookieManager.xorDecode("") + totalSize);
    }

    @Override
    public void onComplete(int resultCode, UpdateResult updateResult) {
        // 업데이트 완료 처리
        Log.d(SecurityEngineManager.getTag() + WebCookieManager.xorDecode(""), BuildInfo.unmaskText(""));
        // With RET_ALREADY only a log is written, and no scan or root check starts on that path.
        if (resultCode == SDKResultCode.RET_ALREADY) {
            Log.d(SecurityEngineManager.getTag() + WebCookieManager.xorDecode(""), BuildInfo.unmaskText(""));
        } else {
            // 보안 검사 시작
            SecurityEngineManager.runAntiVirusScan(app);
            SecurityEngineManager.startRootCheck(app);
        }
    }

    @Override
    public void onError(int resultCode, UpdateResult updateResult) {
        // 오류 처리
        Log.e(SecurityEngineManager.getTag() + BuildInfo.unmaskText(""), WebCookieManager.xorDecode("") + resultCode + BuildInfo.unmaskText(""));
        if (resultCode == SDKResultCode.RET_MGR_RESTORE_REQUIRED) {
            // -3017 오류 시 SDK 복원
            app.restoreMSDK();
        }
    }
}
