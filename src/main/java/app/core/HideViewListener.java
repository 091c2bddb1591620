/*
 * Click handler that hides the clicked view by setting it to GONE, so it no longer takes up layout
 * space.
 */
package app.core;

import android.view.View;

public class HideViewListener implements View.OnClickListener {

    public final CertViewHost view;

    public HideViewListener(CertViewHost view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
    }
}
