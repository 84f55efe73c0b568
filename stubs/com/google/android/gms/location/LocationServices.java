package com.google.android.gms.location;

import android.app.Activity;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for the Play services location entry point; its location calls hand on to the
 * platform LocationManager.
 */
public final class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
