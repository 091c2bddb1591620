package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nortevia.xecure.crypto.CMPMgr;
import com.nortevia.xecure.util.BlockerActivityUtil;

/**
 * Runs a certificate request to the CA (CMP) off the main thread and returns the new certificate's
 * subject DN under "subject_dn_key" (RESULT_OK) or RESULT_CANCELED when the request fails.
 */
public class CMPProgressDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent in = getIntent();
        // The certificate request runs on a new thread; the result is set back on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Missing int extras default to 0, except media_id_key, which defaults to 101.
                final String subjectDN = new CMPMgr().requestCertificateExSamsung(in.getIntExtra("ca_port_key", 0),
                        in.getStringExtra("ca_addr_key"), in.getIntExtra("media_id_key", 101),
                        in.getStringExtra("ref_num_key"), in.getStringExtra("auth_code_key"),
                        in.getIntExtra("ca_type_key", 0), in.getByteArrayExtra("password_key"),
                        in.getIntExtra("option_key", 0), in.getStringExtra("ca_name_key"),
                        in.getStringExtra("ra_name_key"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent data = new Intent();
                        data.putExtra("subject_dn_key", subjectDN);
                        setResult(subjectDN == null || subjectDN.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
                        finish();
                        // Also releases the thread blocked in
                        // BlockerActivityUtil.startBlockerActivity. A null or empty DN counts as a
                        // failure.
                        BlockerActivityUtil.deliverResult(subjectDN == null || subjectDN.isEmpty() ? RESULT_CANCELED : RESULT_OK, data);
                    }
                });
            }
        }).start();
    }
}
