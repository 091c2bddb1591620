/*
 * Toggles the SlidePanel by reading the panel view's current bottom margin. A margin of exactly
 * Uproject.dipsToPixels(-4) counts as closed. In that case the margin becomes
 * SlidePanel.getOffsetY(), the hide animation runs, the header and close views appear and the menu
 * button is selected. Any other margin takes the same closing steps as SlidePanelHideListener.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import net.oxizen.utils.Uproject;

public class SlidePanelToggleListener implements View.OnClickListener {
    public final SlidePanel panel;

    public SlidePanelToggleListener(SlidePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the panel view's parent to give it margin layout params; other params
        // would throw ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) SlidePanel.getPanelView(panel).getLayoutParams();
        if (params.bottomMargin == Uproject.dipsToPixels(-4)) {
            SlidePanel.setBottomMargin(SlidePanel.getPanelView(panel), SlidePanel.getOffsetY());
            SlidePanel.getPanelView(panel).startAnimation(SlidePanel.getHideAnimation(panel));
            SlidePanel.getHeaderView(panel).setVisibility(View.VISIBLE);
            SlidePanel.getCloseView(panel).setVisibility(View.VISIBLE);
            SlidePanel.getMenuButton(panel).setSelected(true);
            return;
        }
        SlidePanel.getPanelView(panel).startAnimation(SlidePanel.getShowAnimation(panel));
        SlidePanel.getHeaderView(panel).setVisibility(View.INVISIBLE);
        SlidePanel.getCloseView(panel).setVisibility(View.GONE);
        SlidePanel.getMenuButton(panel).setSelected(false);
    }
}
