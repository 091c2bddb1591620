package app.core;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

public final class RemoteFetchTask implements Runnable {

    public final Handler handler;
    public final String sourceKey;

    public RemoteFetchTask(final Handler handler, String sourceKey) {
        this.handler = handler;
        this.sourceKey = sourceKey;
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        try {
            JSONObject responseJson = AppHelper.postForm(JsonUtil.xorDecode(""), PushHelper.unmaskText(""), JsonUtil.xorDecode(""));
            msg.obj = AppHelper.getVerifyData(responseJson.getString(PushHelper.unmaskText("")), sourceKey);
            msg.what = 1;
        } catch (final Exception e) {
            e.printStackTrace();
            msg.what = 0;
        } catch (final Error e) {
            e.printStackTrace();
            msg.what = 3;
        }

        handler.sendMessage(msg);
    }
}
