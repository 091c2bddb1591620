// Stand-in for Google Maps' Marker: holds a title and snippet; showing/hiding the info window toggles a flag.
package com.google.android.gms.maps.model;

public final class Marker {

    private final String title;
    private final String snippet;
    private boolean infoWindowShown;

    public Marker(String title, String snippet) {
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
