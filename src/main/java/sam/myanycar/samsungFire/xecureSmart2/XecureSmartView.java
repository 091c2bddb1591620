package sam.myanycar.samsungFire.xecureSmart2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.nortevia.xecure.util.BlockerActivityUtil;

import app.core.NFilterHelper;
import sam.myanycar.samsungFire.NativeTitleActivity;
import sam.myanycar.samsungFire.R;

/**
 * Asks for the password of a certificate that XecureSmart is about to request or use (started
 * through BlockerActivityUtil); hands back the media id, the password and the keypad's encrypted form.
 */
public class XecureSmartView extends NativeTitleActivity {
    protected EditText passwordField;
    /**
     * Stays RESULT_CANCELED with null data unless OK was pressed, so leaving the screen any other
     * way reports a cancel.
     */
    private int resultCode = Activity.RESULT_CANCELED;
    private Intent resultData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xecuresmart_view);
        setTitleText(getString(R.string.activity_label_input_password));
        passwordField = findViewById(R.id.et_cert_password);
        NFilterHelper.initKeypad(this, passwordField);
        findViewById(R.id.b_password_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.b_password_ok) {
            // Starts from a copy of the starting intent so its extras go back with the ones added
            // below.
            Intent data = new Intent(getIntent());
            // Falls back to media id 101 when the caller passed none.
            data.putExtra("request_cert_window_mediaid_key", getIntent().getIntExtra("request_cert_window_mediaid_key", 101));
            // Bytes of the typed text in the platform's default charset.
            data.putExtra("request_cert_window_password_key", passwordField.getText().toString().getBytes());
            data.putExtra("random_value_key", NFilterHelper.getEmptyBytes());
            data.putExtra("e_ncrypted_data_key", NFilterHelper.getAesEncData());
            resultCode = Activity.RESULT_OK;
            resultData = data;
            // Set for a caller that started this for a result; BlockerActivityUtil gets the same
            // code and data in onDestroy.
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Delivered here so BlockerActivityUtil hears once whenever the screen goes away, whether
        // by OK or otherwise.
        BlockerActivityUtil.deliverResult(resultCode, resultData);
    }
}
