// Stand-in for Google Maps' GoogleMap (a map renderer: plain stand-in). Draws no map: it keeps the markers
// added to it and shows a marker's info window, as the app's InfoWindowAdapter makes it, inside its MapView.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final MapView container;
    private final List<Marker> markers = new ArrayList<>();
    private InfoWindowAdapter adapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private View infoWindow;

    GoogleMap(MapView container) {
        this.container = container;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getTitle(), options.getSnippet(), this);
        markers.add(marker);
        return marker;
    }

    /** Called by Marker.showInfoWindow: the adapter's window (or its contents) replaces the one shown. */
    public void showInfoWindow(final Marker marker) {
        hideInfoWindow();
        View window = adapter == null ? null : adapter.getInfoWindow(marker);
        if (window == null && adapter != null) {
            // Shown bare here; Google Maps wraps these contents in its default window frame.
            window = adapter.getInfoContents(marker);
        }
        if (window == null) {
            return;
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        infoWindow = window;
        // The live view is added here; Google Maps draws the window as a snapshot image.
        container.addView(window);
    }

    /** Called by Marker.hideInfoWindow. */
    public void hideInfoWindow() {
        if (infoWindow != null) {
            container.removeView(infoWindow);
            infoWindow = null;
        }
    }
}
