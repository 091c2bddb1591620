package sam.myanycar.samsungFire;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.core.PermissionClickListener;

/** First-run guide to the app's permissions; its button asks for them, then the guide closes. */
public class PermissionPopup extends AppCompatActivity {
    /**
     * Refers to this screen once onCreate has run; it is null before that.
     */
    public Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_popup);
        activity = this;
        findViewById(R.id.btn_permission_check).setOnClickListener(new PermissionClickListener(this));
    }
}
