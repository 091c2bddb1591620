/*
 * Supplies a custom info window for map markers. Each request inflates map_info_window, stores its
 * title and snippet views on the activity, fills them from the marker, and hooks the close button
 * to HideViewListener.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import sam.myanycar.samsungFire.MapViewActivity;
import sam.myanycar.samsungFire.R;

public class CertViewHost implements GoogleMap.InfoWindowAdapter {

    public final MapViewActivity activity;

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is built on every call, so the activity's title and snippet references always
        // point at the most recently built window.
        View someView = activity.getLayoutInflater().inflate(R.layout.map_info_window, null);
        MapViewActivity.setTitleView(activity, (TextView)someView.findViewById(R.id.titleOnMapInfoWindow));
        MapViewActivity.setSnippetView(activity, (TextView)someView.findViewById(R.id.snippetOnMapInfoWindow));
        MapViewActivity.getTitleView(activity).setText(marker.getTitle());
        MapViewActivity.getSnippetView(activity).setText(marker.getSnippet());
        ((ImageView)someView.findViewById(R.id.mapCloseButton)).setOnClickListener(new HideViewListener(this));
        return someView;
    }

    /**
     * Null here has no effect, because getInfoWindow already returns a complete window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public CertViewHost(MapViewActivity activity) {
        this.activity = activity;
    }
}
