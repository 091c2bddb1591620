// Stand-in for Google Maps' Marker: holds a title and snippet; showing/hiding the info window goes to its map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

    private final String title;
    private final String snippet;
    private final GoogleMap map;

    public Marker(String title, String snippet, GoogleMap map) {
        this.title = title;
        this.snippet = snippet;
        this.map = map;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow();
    }
}
