/*
 * Handles the end of an engine SDK unload. It logs success or the failing code, drops the
 * application's SDK manager only on success, clears the static unloading flag, and then sends
 * message 1 to the handler.
 */
package app.core;

import android.os.Handler;
import android.util.Log;

import com.telsarix.enginesdk.TaskObserver;
import com.nortevia.xecure.anysign.Constants;

import sam.myanycar.samsungFire.BaseApplication;

public class SdkUnloadObserver implements TaskObserver {

    public final BaseApplication application;
    public final Handler handler;

    /**
     * 엔진 SDK 언로드 결과를 기록하고 언로드 상태를 해제한 뒤 핸들러에 알린다.
     * @param respCode 언로드 결과 코드 (0 이면 성공)
     */
    @Override
    public void done(int respCode) {
        if (respCode == 0) {
            Log.d(BaseApplication.TAG + Constants.c(""), CryptoUtil.unmaskText(""));
            this.application.mSDKManager = null;
        } else {
            Log.e(BaseApplication.TAG + Constants.c(""), CryptoUtil.unmaskText("") + respCode);
        }
        // The flag is cleared on both success and failure, so it never stays set after an unload
        // ends. Message 1 is sent afterwards, so the handler already sees the flag as false.
        synchronized (this) {
            BaseApplication.isOnUnloadEngineSDK = false;
        }
        this.handler.sendEmptyMessage(1);
    }

    public SdkUnloadObserver(BaseApplication application, Handler handler) {
        this.application = application;
        this.handler = handler;
    }
}
