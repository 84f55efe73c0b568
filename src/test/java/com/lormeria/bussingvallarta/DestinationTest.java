/*
 * Tests what happens when a destination is chosen on the map screen, either by a map tap or by a
 * place returned from the search picker. Each UI test opens the activity through MapScreen, makes
 * a tap or delivers a result, and then reads the markers, the camera, view visibility, toasts and
 * the static fields MapsActivity leaves set, such as destDirectionCompass. assertDestination holds
 * the checks the tap and search paths share, and RoutesTest reuses it. The last two tests skip the
 * UI: routes swaps the static route lists by reflection, and closeRoad sets the statics
 * GetCloseRoad reads before each call.
 */
package com.lormeria.bussingvallarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DestinationTest {
    /**
     * Geocoder answer for taps near the marina; other test classes reuse it as a destination name.
     */
    static final String MARINA = "Paseo de la Marina 245, Marina Vallarta, 48335 Puerto Vallarta, Jal., Mexico";
    /**
     * Toast text expected when the tapped destination is close to the start; tests check both that
     * it shows and that it doesn't.
     */
    static final String NEAR_TOAST = "You are a Kilometer or less from your destination";

    /**
     * Location.distanceBetween writes the distance in metres into the first slot of the array it
     * is given, so a one-element array is enough.
     */
    static double metres(LatLng a, double lat, double lng) {
        float[] result = new float[1];
        android.location.Location.distanceBetween(a.latitude, a.longitude, lat, lng, result);
        return result[0];
    }

    /** The destination marker, the two road markers and the camera fitted around start and stop. */
    static void assertDestination(MapScreen screen, double lat, double lng, String address,
                                  String startRoad, String endRoad) {
        // The destination marker is the one with the blue default hue. The loop keeps the last
        // match, and if none matches, the position checks below throw NullPointerException.
        Marker destination = null;
        for (Marker marker : screen.map.getMarkers()) {
            if (marker.getIcon().hue == BitmapDescriptorFactory.HUE_BLUE) {
                destination = marker;
            }
        }
        assertEquals(lat, destination.getPosition().latitude, 1e-9);
        assertEquals(lng, destination.getPosition().longitude, 1e-9);
        assertEquals(address, destination.getTitle());
        // only fails unless exactly one marker has the icon, so these lines also catch duplicate
        // bus or stop markers left from an earlier tap.
        Marker bus = screen.only(R.drawable.littlebus);
        Marker stop = screen.only(R.drawable.stopstar);
        assertEquals(startRoad, bus.getTitle());
        assertEquals(endRoad, stop.getTitle());
        // Roads are snapped to route points, so positions are checked only by distance: the bus
        // marker within 300 m of the start and the stop marker within 1 km of the destination.
        assertTrue(metres(bus.getPosition(), MapsActivity.startLat, MapsActivity.startLog) < 300);
        assertTrue(metres(stop.getPosition(), lat, lng) < 1000);
        LatLng here = screen.only(R.drawable.markx).getPosition();
        LatLng camera = screen.map.getCameraPosition().target;
        // The camera must sit on the midpoint of the start and stop markers. For example, a start
        // at 20.6100 and a stop near 20.6600 gives a target latitude near 20.6350.
        assertEquals((here.latitude + stop.getPosition().latitude) / 2, camera.latitude, 1e-9);
        assertEquals((here.longitude + stop.getPosition().longitude) / 2, camera.longitude, 1e-9);
        // A set destination shows the directions button and hides the search button;
        // cancelledSearchChangesNothing checks the opposite state.
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.myButtonTwo).getVisibility());
        assertEquals(View.INVISIBLE, screen.activity.findViewById(R.id.mySeaButton).getVisibility());
    }

    /** Job 5: a tap to the north marks the destination and the northbound roads nearest start and stop. */
    @Test
    public void tapToTheNorthMarksDestinationAndRoads() {
        MapScreen screen = MapScreen.openAt(20.6100, -105.2360, LocationTest.MALECON);
        screen.tap(20.6650, -105.2530, MARINA);

        // The tap is 0.055 degrees north of the start at 20.6100.
        assertEquals("north", MapsActivity.destDirectionCompass);
        assertDestination(screen, 20.6650, -105.2530, MARINA, "Morelos", "Nuevo Vallarta Rivera Nayarit");
        assertEquals(MARINA, ((TextView) screen.activity.findViewById(R.id.editText)).getText().toString());
        assertFalse(ShadowToast.showedToast(NEAR_TOAST));
    }

    @Test
    public void tapToTheSouthUsesSouthboundRoadsAndNearbyTapsToast() {
        MapScreen screen = MapScreen.openAt(20.6100, -105.2360, LocationTest.MALECON);
        String mismaloya = "Carretera a Barra de Navidad km 11, Mismaloya, 48398 Puerto Vallarta, Jal., Mexico";
        screen.tap(20.5340, -105.2910, mismaloya);
        assertEquals("south", MapsActivity.destDirectionCompass);
        assertDestination(screen, 20.5340, -105.2910, mismaloya, "Morelos", "Highway 200");
        assertFalse(ShadowToast.showedToast(NEAR_TOAST));

        // This tap is 0.004 degrees of latitude (about 445 m) and 0.0005 degrees of longitude from
        // the start, which is well under a kilometre, so the near toast is expected.
        screen.tap(20.6060, -105.2365, "Insurgentes 100, Centro, Puerto Vallarta, Jal., Mexico");
        assertTrue(ShadowToast.showedToast(NEAR_TOAST));
    }

    @Test
    public void aTapBeforeAnyFixMarksTheDestinationAndDirectionsOpen() {
        // Without a granted permission or a last known fix there is no start marker, yet the tap
        // still fills the text field and the directions dialog still opens.
        MapScreen screen = MapScreen.open(null);
        screen.tap(20.6650, -105.2530, MARINA);

        assertTrue(screen.markers(R.drawable.markx).isEmpty());
        assertEquals(MARINA, ((TextView) screen.activity.findViewById(R.id.editText)).getText().toString());
        screen.activity.findViewById(R.id.myButtonTwo).performClick();
        assertEquals("Directions", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void directionIsNorthOnEitherSideOfNorthAndSouthBelowTheStart() {
        MapScreen screen = MapScreen.openAt(20.6100, -105.2360, LocationTest.MALECON);
        String[] expected = {"north", "north", "south"};
        // The first two taps are 0.01 degrees north of the start, one to the east and one to the
        // west, and both expect north. The third is 0.01 degrees south and expects south.
        double[][] taps = {{20.6200, -105.2260}, {20.6200, -105.2460}, {20.6000, -105.2460}};
        for (int i = 0; i < taps.length; i++) {
            screen.tap(taps[i][0], taps[i][1], "Puerto Vallarta, Jal.");
            // The printed tap coordinates serve as the failure message, so a failure names the
            // tap.
            assertEquals(Arrays.toString(taps[i]), expected[i], MapsActivity.destDirectionCompass);
        }
    }

    @Test
    public void aTapWithNoAddressShowsServicesErrorWhoseCloseEndsTheMap() {
        MapScreen screen = MapScreen.openAt(20.6100, -105.2360, LocationTest.MALECON);
        // A null address gives an empty Geocoder list, the case that should raise the error
        // dialog.
        screen.tap(20.6200, -105.2300, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Services Error", shadowOf(dialog).getTitle().toString());
        // No road markers are placed when the tapped point has no address.
        assertTrue(screen.markers(R.drawable.littlebus).isEmpty());

        dialog.findViewById(R.id.closeGeo).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.activity.isFinishing());
    }

    /** Job 6: a place picked in the search screen is taken as a tap there would be. */
    @Test
    public void searchedPlaceBecomesTheDestination() {
        MapScreen screen = MapScreen.openAt(20.6100, -105.2360, LocationTest.MALECON);
        // pick clicks the search button and returns the captured intent, so the result below can
        // be delivered to that same request.
        ShadowActivity.IntentForResult picker = pick(screen);
        // The extras use PlacePicker's keys, standing in for the picker's reply.
        Intent result = new Intent()
                .putExtra(PlacePicker.EXTRA_NAME, "Playa Bucerias")
                .putExtra(PlacePicker.EXTRA_ADDRESS, "Av. del Pacifico 10, Bucerias, 63732 Nay., Mexico")
                .putExtra(PlacePicker.EXTRA_LATITUDE, 20.7560)
                .putExtra(PlacePicker.EXTRA_LONGITUDE, -105.3340);
        // receiveResult passes the reply to the activity's result handler, and idle then runs the
        // main-looper work it posts.
        shadowOf(screen.activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        MapScreen.idle();

        // The text field shows the place name and address joined by one space.
        assertEquals("Playa Bucerias Av. del Pacifico 10, Bucerias, 63732 Nay., Mexico",
                ((TextView) screen.activity.findViewById(R.id.editText)).getText().toString());
        assertDestination(screen, 20.7560, -105.3340, "Av. del Pacifico 10, Bucerias, 63732 Nay., Mexico",
                "Morelos", "Blvrd Rivera Nayarit");
    }

    @Test
    public void cancelledSearchChangesNothing() {
        MapScreen screen = MapScreen.openAt(20.6100, -105.2360, LocationTest.MALECON);
        // The marker count is taken before the cancelled result, which carries null data, so the
        // test can check that nothing was added.
        int markers = screen.map.getMarkers().size();
        shadowOf(screen.activity).receiveResult(pick(screen).intent, Activity.RESULT_CANCELED, null);
        MapScreen.idle();

        assertEquals(markers, screen.map.getMarkers().size());
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.mySeaButton).getVisibility());
        assertEquals(View.INVISIBLE, screen.activity.findViewById(R.id.myButtonTwo).getVisibility());
    }

    /**
     * The search click must start the place-pick action for a result; that check is asserted here,
     * once for every test that uses it.
     */
    static ShadowActivity.IntentForResult pick(MapScreen screen) {
        screen.activity.findViewById(R.id.mySeaButton).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen.activity).getNextStartedActivityForResult();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.intent.getAction());
        return picker;
    }

    /** Empties every route list, then sets the named ones: GetCloseRoad sees only these. */
    static void routes(String... nameAndPoints) throws Exception {
        // Every static ArrayList field is nulled first, so any route not named in the arguments
        // stays null.
        for (Field field : MapsActivity.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == ArrayList.class) {
                field.set(null, null);
            }
        }
        for (String route : nameAndPoints) {
            // Each argument has the form field:lat;lng;... For example "bvcentnorth:
            // 20.70;-105.30" gives field bvcentnorth and the list [" 20.70", "-105.30"]. The
            // leading space is kept, as in the loaded route lists.
            String[] parts = route.split(":");
            MapsActivity.class.getDeclaredField(parts[0]).set(null, new ArrayList<>(Arrays.asList(parts[1].split(";"))));
        }
    }

    /**
     * Sets the statics GetCloseRoad reads (direction, whatRoad, start point), runs it, and joins
     * the street with the point. The point is printed by Double.toString, so " 20.70" comes back
     * as "20.7".
     */
    static String closeRoad(String direction, double lat, double lng) {
        MapsActivity.destDirectionCompass = direction;
        MapsActivity.whatRoad = 1;
        MapsActivity.startLat = lat;
        MapsActivity.startLog = lng;
        new GetCloseRoad().getCloseRoadWork();
        return GetCloseRoad.GetStreet() + " " + GetCloseRoad.GetLat() + "," + GetCloseRoad.GetLog();
    }

    @Test
    public void closeRoadScansOnlyTheTripsDirection() throws Exception {
        // The north query starts exactly on the only south point and still gets Bv Central, and
        // the south query does the reverse. So the lists for the other direction are ignored even
        // at distance zero.
        routes("bvcentnorth: 20.70;-105.30", "venzsouth: 20.62;-105.23");
        assertEquals("Bv Central 20.7,-105.3", closeRoad("north", 20.62, -105.23));
        assertEquals("Venezuela 20.62,-105.23", closeRoad("south", 20.70, -105.30));
    }

    @Test
    public void closeRoadTakesTheNearestPointAndKeepsTheEarlierOnATie() throws Exception {
        // From 20.611 the Horc point 20.61 is 0.001 degrees away, nearer than Bv Central's 20.60
        // at 0.011. From 20.60 both lists hold the same point at distance zero, and Bv Central is
        // expected.
        routes("bvcentnorth: 20.70;-105.30;20.60;-105.30", "horcnorth: 20.61;-105.30;20.60;-105.30");
        assertEquals("Modulo J Horc 20.61,-105.3", closeRoad("north", 20.611, -105.30));
        assertEquals("Bv Central 20.6,-105.3", closeRoad("north", 20.60, -105.30));
        // Both points lie 0.01 degrees of longitude from -105.30, and the first in the list is
        // expected.
        routes("bvcentnorth: 20.70;-105.31;20.70;-105.29");
        assertEquals("Bv Central 20.7,-105.31", closeRoad("north", 20.70, -105.30));
    }
}
