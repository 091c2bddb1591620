/*
 * An info-window click listener for a Google map that hides the info window of the marker that was
 * tapped.
 */
package app.core;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import sam.myanycar.samsungFire.MapViewActivity;

public class MapInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {

    public final MapViewActivity activity;

    public MapInfoWindowClickListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
    }



}
