package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for the fused location provider's listener.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
