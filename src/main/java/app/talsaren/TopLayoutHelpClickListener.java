package app.talsaren;

import android.view.View;

import com.pririra.launcher.visualars.VARSTopLayout;

/**
 * Help button of the {@link VARSTopLayout}.
 */
public class TopLayoutHelpClickListener implements View.OnClickListener {
    public final VARSTopLayout layout;

    public TopLayoutHelpClickListener(VARSTopLayout layout) {
        this.layout = layout;
    }

    /**
     * Ignores which view was clicked; every click sends MSG_RIGHT_BUTTON to the layout.
     */
    @Override
    public void onClick(View v) {
        VARSTopLayout.sendMessage(layout, VARSTopLayout.MSG_RIGHT_BUTTON);
    }
}
