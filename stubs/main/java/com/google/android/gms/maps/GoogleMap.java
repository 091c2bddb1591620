// Stand-in for Google Maps' GoogleMap (a map renderer: plain stand-in, only the nested callback interfaces the app implements).
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public final class GoogleMap {

    private GoogleMap() {
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }
}
