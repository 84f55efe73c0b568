/*
 * Test harness every test class shares. openAt grants location permission and seeds a GPS
 * last-known fix. open then resolves the launcher activity from the package manager, builds it,
 * sets the Geocoder answer, runs it to visible and captures the GoogleMap from the map fragment.
 * Instance methods stand in for the Geocoder and the user's taps, and markers and only find
 * markers by icon resource id. The activity keeps state in static fields, so open zeroes startLat
 * and startLog first.
 */
package com.lormeria.bussingvallarta;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Starts the launcher activity the way Android does, and plays the device's part: the location
 * fixes, the Geocoder's answers and the user's taps on the map.
 */
final class MapScreen {
    /**
     * answer compares by reference, so only this constant, not an equal string, selects the error
     * path.
     */
    static final String DOWN = "service not available";
    final ActivityController<MapsActivity> controller;
    final MapsActivity activity;
    /**
     * Filled by the getMapAsync callback in open.
     */
    GoogleMap map;

    private MapScreen(ActivityController<MapsActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Opens the map screen with permission granted, a last known fix and its address. */
    static MapScreen openAt(double lat, double lng, String address) {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(lat, lng));
        return open(address);
    }

    /** Opens the map screen; the Geocoder answers address (null: no address). */
    @SuppressWarnings("unchecked")
    static MapScreen open(String address) {
        // These statics outlive the activity, so values from an earlier test would leak into this
        // one.
        MapsActivity.startLat = 0;
        MapsActivity.startLog = 0;
        try {
            Intent launch = launchIntent();
            // The class comes from the launch intent, so tests follow whatever the manifest names
            // as launcher; MapsActivityTest checks that it is MapsActivity.
            Class<MapsActivity> launcher = (Class<MapsActivity>) Class.forName(launch.getComponent().getClassName());
            MapScreen screen = new MapScreen(Robolectric.buildActivity(launcher, launch).create());
            // The answer is set after create, which gives the geocoder field, and before start and
            // resume, so lookups made while starting already see it.
            screen.answer(address);
            screen.controller.start().resume().visible();
            ((SupportMapFragment) screen.activity.getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(map -> screen.map = map);
            // Runs posted main-looper work, including the map callback that sets map.
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    static org.robolectric.shadows.ShadowLocationManager locationManager() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    /** The Geocoder answers address from now on; null gives no address, DOWN an IOException. */
    void answer(String address) {
        // DOWN sets the error message that makes the Geocoder fail, and any other value clears it.
        shadowOf(activity.geocoder).setErrorMessage(address == DOWN ? DOWN : null);
        List<Address> list = new ArrayList<>();
        // Null or DOWN leaves the list empty, so no address is returned.
        if (address != null && address != DOWN) {
            Address answer = new Address(Locale.getDefault());
            answer.setAddressLine(0, address);
            list.add(answer);
        }
        shadowOf(activity.geocoder).setFromLocation(list);
    }

    /** The user taps the map at lat, lng and the Geocoder names it address. */
    void tap(double lat, double lng, String address) {
        answer(address);
        // Sends the click to the map's click listener as a user tap would, and idle then runs
        // whatever it posts.
        map.performClick(new LatLng(lat, lng));
        idle();
    }

    List<Marker> markers(int drawable) {
        List<Marker> found = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            // Matches on the icon's resourceId. The destination marker uses a default hue instead
            // of a drawable, so assertDestination finds it by hue.
            if (marker.getIcon().resourceId == drawable) {
                found.add(marker);
            }
        }
        return found;
    }

    Marker only(int drawable) {
        List<Marker> found = markers(drawable);
        // Zero matches and several matches both fail, with the count in the message.
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " markers of icon " + drawable);
        }
        return found.get(0);
    }
}
