/*
 * Runs a local GeocodeServer and checks that the start marker's title comes from it when the
 * platform Geocoder gives no address or throws. AsyncTasks go to a paused executor, so the web
 * lookup runs only when startTitle calls runAll, and idle then delivers its result on the main
 * looper. The expected titles include surrounding double quotes because the marker title is
 * compared exactly.
 */
package com.lormeria.bussingvallarta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import geocode.GeocodeServer;

/** Job 4: the web service names the start when the Geocoder can't. */
@RunWith(RobolectricTestRunner.class)
public class GeoWorkaroundTest {
    private GeocodeServer server;
    /**
     * Holds background work until runAll, so each test decides when the lookup happens.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void startServer() throws Exception {
        // Binds port 443 on the loopback address before every test and stops it after.
        server = new GeocodeServer("127.0.0.1", 443);
        server.start();
        // The override must come before any screen opens, so the activity's tasks land in this
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopServer() {
        server.stop();
        background.shutdown();
    }

    private String startTitle(MapScreen screen) {
        background.runAll();
        MapScreen.idle();
        return screen.only(R.drawable.markx).getTitle();
    }

    @Test
    public void markerTakesTheNearestAddressFromTheWeb() {
        MapScreen screen = MapScreen.openAt(20.6115, -105.2350, null);
        assertEquals("\"Paseo Diaz Ordaz 530, Centro, 48300 Puerto Vallarta, Jal., Mexico\"", startTitle(screen));

        // Pausing, changing the last fix and resuming makes the activity repeat the lookup for the
        // new position.
        screen.controller.pause();
        MapScreen.locationManager().setLastKnownLocation("gps", MapScreen.fix(20.6600, -105.2500));
        screen.controller.resume();
        MapScreen.idle();
        assertEquals("\"Paseo de la Marina 245, Marina Vallarta, 48335 Puerto Vallarta, Jal., Mexico\"", startTitle(screen));
    }

    @Test
    public void aFailedWebLookupLeavesTheStartUntitledAndDirectionsOpen() {
        // With the server stopped the web lookup fails. The title stays empty, and directions
        // still open afterwards.
        server.stop();
        MapScreen screen = MapScreen.openAt(20.6115, -105.2350, null);
        assertEquals("", startTitle(screen));

        screen.tap(20.6650, -105.2530, DestinationTest.MARINA);
        screen.activity.findViewById(R.id.myButtonTwo).performClick();
        assertEquals("Directions", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void aGeocoderErrorAlsoAsksTheWeb() {
        // DOWN makes the Geocoder throw, and this test expects that error path to ask the web
        // service too.
        MapScreen screen = MapScreen.openAt(20.7540, -105.3340, MapScreen.DOWN);
        assertEquals("\"Av. Heroes de Nacozari 50, Bucerias, 63732 Nay., Mexico\"", startTitle(screen));
    }
}
