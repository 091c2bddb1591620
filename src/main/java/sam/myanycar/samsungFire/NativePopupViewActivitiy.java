package sam.myanycar.samsungFire;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import app.core.NativePopupCloseListener;

/** A native message popup (the bridge's openNativePopup): a title and a text; closing it answers RESULT_CANCELED. */
public class NativePopupViewActivitiy extends AppCompatActivity {
    /**
     * Keys the caller puts the texts under. A missing extra leaves that text empty.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_BODY = "body";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.native_popup_view);
        ((TextView) findViewById(R.id.popup_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.native_popup_view_body)).setText(getIntent().getStringExtra(EXTRA_BODY));
        // The listener closes the popup. No result is set, so the caller gets RESULT_CANCELED.
        findViewById(R.id.close_btn).setOnClickListener(new NativePopupCloseListener(this));
    }
}
