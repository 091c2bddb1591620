/*
 * Compares a version string from a server JSON response with the installed app version and reports
 * the result to a Handler. Both strings must split into exactly three parts, which are compared as
 * integers from first to last. The message's what is 1 when the local version is equal or newer,
 * the result is null, or parsing throws JSONException; it is 0 when the remote version is newer or
 * either version has other than three parts.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import net.oxizen.json.IJSONObjectListener;

import org.json.JSONException;
import org.json.JSONObject;

import sam.myanycar.samsungFire.provide.Uinfo;

public final class VersionCheckListener implements IJSONObjectListener {

    public final Handler handler;

    public VersionCheckListener(Handler handler) {
        this.handler = handler;
    }


    @Override
    public void onComplete(JSONObject result) {

        // Defaults to 1, so a null result reports without any comparison.
        boolean bUpdate = true;

        if (result != null) {
            try {
                String remote_version = result.getJSONObject(WebCookieManager.xorDecode("")).getJSONObject("").get(AppHelper.unscrambleA("")).toString();
                String browser_app_version = result.getJSONObject(WebCookieManager.xorDecode("")).getJSONObject("").get(AppHelper.unscrambleA("")).toString();

                String[] remote_versions_info = remote_version.split(WebCookieManager.xorDecode(""));
                String[] local_versions_info = Uinfo.getAppVersion().split(AppHelper.unscrambleA(""));

                // Local "1.3.0" against remote "1.2.10": the first parts are equal, then 3 > 2
                // gives 1; local "1.9.9" against remote "2.0.0" gives 0 at the first part.
                if (remote_versions_info.length != 3 || local_versions_info.length != 3) {
                    bUpdate = false;
                } else {
                    // 세자리 * 세자리 정수비교로 설계됨
                    for (int ii = 0; ii < 3; ii++) {

                        int remote_major_version = Integer.valueOf(remote_versions_info[ii]);
                        int local_major_version = Integer.valueOf(local_versions_info[ii]);

                        if (local_major_version > remote_major_version) {
                            bUpdate = true;
                            break;
                        } else if (local_major_version < remote_major_version) {
                            bUpdate = false;
                            break;
                        } else if (ii == 2 && local_major_version >= remote_major_version) {
                            bUpdate = true;
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                bUpdate = true;
            }
        }


        // obtainMessage sets this handler as the target, so sendMessage delivers the result on the
        // handler's thread.
        Message msg = handler.obtainMessage();
        if (bUpdate) {
            msg.what = 1;
        } else {
            msg.what = 0;
        }
        handler.sendMessage(msg);

    }


}
