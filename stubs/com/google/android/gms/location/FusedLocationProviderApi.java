package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the fused location API, handing on to the platform LocationManager: a
 * high-accuracy request listens to GPS, any other to the network provider, at the request's
 * interval. Fixes reach the listener while its client is connected; a listener asked for again
 * replaces its earlier registration.
 */
public class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request,
                                       final LocationListener listener) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        android.location.LocationListener earlier = registered.remove(listener);
        if (earlier != null) {
            manager.removeUpdates(earlier);
        }
        android.location.LocationListener platformListener = location -> {
            if (client.isConnected()) {
                listener.onLocationChanged(location);
            }
        };
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        manager.requestLocationUpdates(provider, request.getInterval(), 0, platformListener, Looper.getMainLooper());
        registered.put(listener, platformListener);
    }
}
