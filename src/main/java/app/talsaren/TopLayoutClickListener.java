package app.talsaren;

import android.view.View;

import com.pririra.launcher.visualars.VARSTopLayout;

/**
 * Transparency toggle of the {@link VARSTopLayout}.
 */
public class TopLayoutClickListener implements View.OnClickListener {
    public final VARSTopLayout layout;

    public TopLayoutClickListener(VARSTopLayout layout) {
        this.layout = layout;
    }

    /**
     * Ignores which view was clicked; every click sends MSG_LEFT_BUTTON to the layout.
     */
    @Override
    public void onClick(View v) {
        VARSTopLayout.sendMessage(layout, VARSTopLayout.MSG_LEFT_BUTTON);
    }
}
