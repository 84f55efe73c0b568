/*
 * Tests how the activity finds and shows the start point: the last known fix at launch, later
 * fixes, pause and resume, a missing permission, and a start outside the service area. Each test
 * opens through MapScreen, which grants or withholds ACCESS_FINE_LOCATION and seeds a GPS
 * last-known fix. The Geocoder answer set before a fix decides the marker title. Results are read
 * from the single markx marker, the camera, MapsActivity.startLat and the latest dialog.
 */
package com.lormeria.bussingvallarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    static final String MALECON = "Paseo Diaz Ordaz 530, Centro, 48300 Puerto Vallarta, Jal., Mexico";
    /**
     * A start address far outside the area, used with matching coordinates for the warning test.
     */
    static final String ABROAD = "1600 Amphitheatre Pkwy, Mountain View, CA 94043, USA";

    /** Job 2: the last known fix is the start, titled with its address; later fixes move the marker. */
    @Test
    public void showsWhereIAmAndFollowsTheFixes() {
        MapScreen screen = MapScreen.openAt(20.6100, -105.2360, MALECON);

        Marker here = screen.only(R.drawable.markx);
        assertEquals(20.6100, here.getPosition().latitude, 1e-9);
        assertEquals(-105.2360, here.getPosition().longitude, 1e-9);
        assertEquals(MALECON, here.getTitle());
        // The camera opens at zoom 13, and no dialog means an in-area start raises no warning.
        assertEquals(13, screen.map.getCameraPosition().zoom, 0);
        assertNull(ShadowDialog.getLatestDialog());

        // The Geocoder now gives a different answer, yet after the moved fix the title is still
        // MALECON. Later fixes move the marker without retitling it.
        screen.answer("Somewhere else, Jal.");
        MapScreen.locationManager().simulateLocation(MapScreen.fix(20.6130, -105.2345));
        MapScreen.idle();
        here = screen.only(R.drawable.markx);
        assertEquals(20.6130, here.getPosition().latitude, 1e-9);
        assertEquals(MALECON, here.getTitle());
    }

    @Test
    public void firstFixWithoutALastKnownOneIsTitledByTheGeocoder() {
        // Permission is granted but no last known fix is seeded, so only the simulated fix can
        // create the marker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapScreen screen = MapScreen.open(MALECON);
        MapScreen.locationManager().simulateLocation(MapScreen.fix(20.6100, -105.2360));
        MapScreen.idle();

        assertEquals(MALECON, screen.only(R.drawable.markx).getTitle());
        assertEquals(20.6100, screen.map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(13, screen.map.getCameraPosition().zoom, 0);
    }

    @Test
    public void pauseAndResumeResetTheStartFromTheLastFix() {
        MapScreen screen = MapScreen.openAt(20.6100, -105.2360, MALECON);
        screen.controller.pause();
        // The new fix and Geocoder answer are set while paused, so resume must read both to reset
        // startLat and the title.
        MapScreen.locationManager().setLastKnownLocation("gps", MapScreen.fix(20.6620, -105.2500));
        screen.answer("Paseo de la Marina, Marina Vallarta, 48335 Puerto Vallarta, Jal., Mexico");
        screen.controller.resume();
        MapScreen.idle();

        assertEquals(20.6620, MapsActivity.startLat, 1e-9);
        Marker here = screen.only(R.drawable.markx);
        assertEquals(-105.2500, here.getPosition().longitude, 1e-9);
        assertTrue(here.getTitle().contains("Marina Vallarta"));
    }

    @Test
    public void withoutPermissionNothingIsRequested() {
        // open alone grants no permission, so no location listener should be registered and no
        // marker placed.
        MapScreen screen = MapScreen.open(MALECON);
        assertTrue(MapScreen.locationManager().getLocationUpdateListeners().isEmpty());
        assertTrue(screen.map.getMarkers().isEmpty());
    }

    /** Job 3: a start outside Jalisco and Nayarit shows the warning; each button ends the map. */
    @Test
    public void outOfAreaWarningOpensTheSiteOrCloses() {
        // A fresh screen is opened for each button, because either button finishes the activity.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            MapScreen screen = MapScreen.openAt(37.4220, -122.0841, ABROAD);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(screen.activity.getString(R.string.message_two),
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals(screen.activity.getString(R.string.hide_map_select),
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

            dialog.getButton(button).performClick();
            MapScreen.idle();
            assertFalse(dialog.isShowing());
            assertTrue(screen.activity.isFinishing());
            // The positive button must start a browsable VIEW intent, and the negative button
            // starts nothing.
            Intent browser = shadowOf(screen.activity).getNextStartedActivity();
            if (button == DialogInterface.BUTTON_POSITIVE) {
                assertEquals(Intent.ACTION_VIEW, browser.getAction());
                assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
            } else {
                assertNull(browser);
            }
        }
    }
}
