package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for a Google Maps polyline drawn from its options.
 */
public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public float getWidth() {
        return options.width;
    }

    public int getColor() {
        return options.color;
    }
}
