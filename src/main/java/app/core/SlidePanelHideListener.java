/*
 * Click listener that closes the SlidePanel. It plays the panel's show animation, removes the
 * close view from layout, hides the header while keeping its space, and deselects the menu button.
 */
package app.core;

import android.view.View;

public class SlidePanelHideListener implements View.OnClickListener {
    public final SlidePanel panel;

    public SlidePanelHideListener(SlidePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        SlidePanel.getPanelView(panel).startAnimation(SlidePanel.getShowAnimation(panel));
        SlidePanel.getCloseView(panel).setVisibility(View.GONE);
        SlidePanel.getHeaderView(panel).setVisibility(View.INVISIBLE);
        SlidePanel.getMenuButton(panel).setSelected(false);
    }
}
