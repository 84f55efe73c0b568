/*
 * Tests the area dialog and the red polylines each area button draws. AREAS and GROUPS pair by
 * index: button i must draw exactly the routes of GROUPS[i], in that order. segments builds the
 * expected strings from MapsActivity's static route lists, and drawn builds the same form from the
 * map's polylines. List equality therefore checks both which segments appear and their order.
 * Further tests check that markers come back after drawing and that Cancel changes nothing.
 */
package com.lormeria.bussingvallarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    /**
     * Order must match the rows of GROUPS.
     */
    static final int[] AREAS = {R.id.nvmaps, R.id.nayarit, R.id.puertoavallerta, R.id.jalisco};
    /**
     * centro200south is listed twice in the third row, so the expected list holds its segments
     * twice and the drawing must repeat them.
     */
    static final String[][] GROUPS = {
            {"nrvnnorthone", "nrvnnorthtwo", "bvcentnorth", "horcnorth", "pdlcoconorth", "pdlgarnorth", "pdlpalnorth", "horctwonorth"},
            {"n200north", "n200south", "pdmonenorth", "huanonenorth", "huantwonorth", "huanthreenorth", "huanfournorth", "marmednorth"},
            {"v200north", "v200south", "calleperusouth", "guatsouth", "lazcarsouth", "libramsouth", "centro200south", "venzsouth",
                    "morolessouth", "centro200north", "venznorth", "basilbadnorth", "centro200south", "pinonorth", "centro200twosouth",
                    "venusouth", "lazcartwonorth", "frodsouth", "little200centrosouth"},
            {"v200northtwo"}};

    static Dialog openAreas(MapScreen screen) {
        screen.activity.findViewById(R.id.routesButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Select Aera to View", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /** Each pair of consecutive points of each route of the group, newer point first. */
    static List<String> segments(String... routes) throws Exception {
        List<String> segments = new ArrayList<>();
        for (String route : routes) {
            @SuppressWarnings("unchecked")
            List<String> points = (List<String>) MapsActivity.class.getDeclaredField(route).get(null);
            // Starting at 2 pairs each point with the one before it. For example [a, b, c, d]
            // gives the single segment "c,d a,b". Parsing first prints " 20.70" as "20.7",
            // matching the LatLng values in drawn.
            for (int i = 2; i < points.size(); i += 2) {
                segments.add(Double.parseDouble(points.get(i)) + "," + Double.parseDouble(points.get(i + 1)) + " "
                        + Double.parseDouble(points.get(i - 2)) + "," + Double.parseDouble(points.get(i - 1)));
            }
        }
        return segments;
    }

    static List<String> drawn(MapScreen screen) {
        List<String> drawn = new ArrayList<>();
        for (Polyline line : screen.map.getPolylines()) {
            // Each polyline must be red, width 5 and exactly two points long, one per segment.
            assertEquals(Color.RED, line.getColor());
            assertEquals(5, line.getWidth(), 0);
            List<LatLng> points = line.getPoints();
            assertEquals(2, points.size());
            drawn.add(points.get(0).latitude + "," + points.get(0).longitude + " " + points.get(1).latitude + "," + points.get(1).longitude);
        }
        return drawn;
    }

    /** Job 8: an area button draws that area's routes and puts the location marker back. */
    @Test
    public void areaButtonDrawsItsRoutes() throws Exception {
        MapScreen screen = MapScreen.openAt(20.6100, -105.2360, LocationTest.MALECON);
        Dialog dialog = openAreas(screen);
        dialog.findViewById(R.id.puertoavallerta).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(segments(GROUPS[2]), drawn(screen));
        // The spinner shows right after the click and hides only after idle, so the hiding is
        // posted to the main looper.
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.waitSpinner).getVisibility());
        // Drawing clears the map, and only the start marker is put back when no destination is
        // set.
        assertEquals(1, screen.map.getMarkers().size());
        assertEquals(20.6100, screen.only(R.drawable.markx).getPosition().latitude, 1e-9);
        MapScreen.idle();
        assertEquals(View.INVISIBLE, screen.activity.findViewById(R.id.waitSpinner).getVisibility());
    }

    @Test
    public void eachAreaDrawsOnlyItsOwnGroup() throws Exception {
        MapScreen screen = MapScreen.openAt(20.6100, -105.2360, LocationTest.MALECON);
        for (int area = 0; area < AREAS.length; area++) {
            openAreas(screen).findViewById(AREAS[area]).performClick();
            assertEquals(segments(GROUPS[area]), drawn(screen));
        }
    }

    @Test
    public void anAreaPickedBeforeAnyFixIsDrawn() throws Exception {
        // With no fix, the area is still drawn and no marker appears.
        MapScreen screen = MapScreen.open(null);
        openAreas(screen).findViewById(R.id.jalisco).performClick();

        assertEquals(segments(GROUPS[3]), drawn(screen));
        assertTrue(screen.map.getMarkers().isEmpty());
    }

    @Test
    public void destinationAndRoadMarkersComeBackAfterDrawing() {
        MapScreen screen = MapScreen.openAt(20.6100, -105.2360, LocationTest.MALECON);
        screen.tap(20.6650, -105.2530, DestinationTest.MARINA);
        openAreas(screen).findViewById(R.id.nvmaps).performClick();

        // Four markers means start, destination, bus and stop are all restored after drawing.
        assertEquals(4, screen.map.getMarkers().size());
        DestinationTest.assertDestination(screen, 20.6650, -105.2530, DestinationTest.MARINA, "Morelos", "Nuevo Vallarta Rivera Nayarit");
    }

    @Test
    public void cancelOnlyClosesTheDialog() {
        MapScreen screen = MapScreen.openAt(20.6100, -105.2360, LocationTest.MALECON);
        screen.tap(20.6650, -105.2530, DestinationTest.MARINA);
        // A copy of the markers is taken before the dialog opens, so equality afterwards shows
        // that Cancel left them untouched.
        List<?> before = new ArrayList<>(screen.map.getMarkers());
        Dialog dialog = openAreas(screen);
        dialog.findViewById(R.id.mapselectcancel).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(before, screen.map.getMarkers());
        assertTrue(screen.map.getPolylines().isEmpty());
    }
}
