/*
 * Receives the JSON result for the Loading screen. A null result shows a non-cancelable error
 * dialog whose only button finishes Loading. Any other result is passed as a string to a newly
 * started MainView, together with Loading's goToUrl when that is non-empty, and then Loading
 * finishes.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Intent;

import net.oxizen.json.IJSONObjectListener;

import org.json.JSONObject;

import sam.myanycar.samsungFire.Loading;
import sam.myanycar.samsungFire.MainView;

public class LoadingCompleteListener implements IJSONObjectListener {
    public final Loading loading;

    @Override
    public void onComplete(JSONObject result) {
        if (result == null) {
            String errorMsg = loading.getResources().getString(2131492907);
            AlertDialog.Builder builder = new AlertDialog.Builder(loading);
            builder.setMessage(errorMsg).setCancelable(false).setPositiveButton(JsonUtil.xorDecode(""), new FinishOnClickListener(this));
            builder.create().show();
        } else {
            Intent intent = new Intent(loading, MainView.class);
            // The whole result is sent as one string extra, so the receiving screen has to parse
            // it back into JSON.
            intent.putExtra(CryptoUtil.unmaskText(""), result.toString());
            if (loading.goToUrl != null && !loading.goToUrl.isEmpty()) {
                intent.putExtra(JsonUtil.xorDecode(""), loading.goToUrl);
            }
            // Read from the intent that launched Loading, defaulting to false when that extra is
            // absent, and stored in the static field before MainView is started.
            MainView.launchFlag = loading.getIntent().getBooleanExtra(CryptoUtil.unmaskText(""), false);
            loading.startActivity(intent);
            loading.finish();
        }
    }

    public LoadingCompleteListener(Loading loading) {
        this.loading = loading;
    }
}
