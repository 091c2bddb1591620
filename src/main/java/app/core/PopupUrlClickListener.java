/*
 * Click listener that makes the PopupView's WebView load the URL string returned by
 * NavigationHelper.xorDecodeB on every tap.
 */
package app.core;

import android.view.View;

import sam.myanycar.samsungFire.PopupView;

public class PopupUrlClickListener implements View.OnClickListener {
    public final PopupView popupView;

    public PopupUrlClickListener(PopupView view) {
        this.popupView = view;
    }

    @Override
    public void onClick(View v) {
        PopupView.getWebViewOf(popupView).loadUrl(NavigationHelper.xorDecodeB(""));
    }
}
