/*
 * Handles the JSON result of the Loading screen's initial request. When a nested status field
 * equals one specific value, a non-cancelable alert shows a message taken from the response, and
 * initialisation is held back. In every other case, including a null result or a JSON error,
 * loading.initData runs.
 */
package app.core;

import android.app.AlertDialog;

import net.oxizen.json.IJSONObjectListener;

import org.json.JSONException;
import org.json.JSONObject;

import sam.myanycar.samsungFire.Loading;

public class InitDataListener implements IJSONObjectListener {


    @Override
    public void onComplete(JSONObject result) {
        // Defaults to proceeding, so only the matched status can stop initialisation.
        boolean bInit = true;

        if (result != null) {
            try {
                String msg = result.getJSONObject(SecurityHelper.xorDecodeB("")).get(WakeLockUtil.unscramble("")).toString();

                if (msg.equals(SecurityHelper.xorDecodeB(""))) {
                    msg = result.getJSONObject(WakeLockUtil.unscramble("")).get(SecurityHelper.xorDecodeB("")).toString();
                    AlertDialog.Builder builder = new AlertDialog.Builder(loading);
                    // The alert's only button is handled by ExitDialogListener, and
                    // setCancelable(false) blocks back-button dismissal.
                    builder.setMessage(msg).setCancelable(false).setPositiveButton(WakeLockUtil.unscramble(""), new ExitDialogListener(this));
                    AlertDialog ad = builder.create();
                    ad.show();
                    bInit = false;
                }

            } catch (JSONException e) {
                AppLogger.logPassThrough(e.getMessage());
                bInit = true;
            }
        }

        if (bInit == true) {
            loading.initData();
        }


    }



    public final Loading loading;

    public InitDataListener(Loading loading) {
        this.loading = loading;
    }


}
