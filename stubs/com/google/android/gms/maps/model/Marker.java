// Stand-in for Google Maps' Marker: a placed marker's position, title and snippet.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    public final String title;
    public final String snippet;

    public Marker(LatLng position, String title, String snippet) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLng getPosition() {
        return position;
    }
}
