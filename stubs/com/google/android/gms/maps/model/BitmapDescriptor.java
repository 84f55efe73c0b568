package com.google.android.gms.maps.model;

/**
 * Stand-in for a Google Maps marker icon: a drawable resource id, or a default marker's hue.
 */
public final class BitmapDescriptor {
    public final int resourceId;
    public final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
