package sam.myanycar.samsungFire;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the native certificate screens: their layouts carry a title bar (cert_title_bar) whose text this
 * sets; its back control (android:onClick) closes the screen, so its caller gets RESULT_CANCELED.
 */
public class NativeTitleActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Call after setContentView. The layout must contain title_text, or this throws
     * NullPointerException.
     */
    protected void setTitleText(String title) {
        ((TextView) findViewById(R.id.title_text)).setText(title);
    }

    /** Subclasses handle their own buttons after calling this. */
    @Override
    public void onClick(View v) {
        // Only the back control is handled here. Every other id is left to the subclass.
        if (v.getId() == R.id.rl_action_bar_back) {
            finish();
        }
    }
}
