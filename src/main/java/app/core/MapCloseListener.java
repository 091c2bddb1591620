/*
 * Close-button handler for the map screen: it reports RESULT_CANCELED to the caller and finishes
 * the activity.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import sam.myanycar.samsungFire.MapViewActivity;

public class MapCloseListener implements View.OnClickListener {

    public final MapViewActivity activity;

    public MapCloseListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        // Called right after finish() so that this pair of animations replaces the default closing
        // transition.
        activity.overridePendingTransition(2130771986, 2130771981);
    }
}
