/*
 * Tests the instruction lines the Directions dialog lists after a destination is tapped.
 * directions runs the whole flow: it opens at a start with its Geocoder answer, taps the
 * destination with another answer, clicks the directions button, and copies the adapter's items
 * into strings. The tests then check the first line's heading and road, the bus named in each
 * direction, the transfer lines when a trip crosses between the Jal. and Nay. addresses, and the
 * fallback lines. The compass test instead sets MapsActivity statics directly and calls
 * GetCompassDirection in a loop.
 */
package com.lormeria.bussingvallarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectionsTest {
    /**
     * Geocoder answers for starts and destinations. Their state parts, Jal. or Nay., decide which
     * pairs count as crossing in the transfer test.
     */
    static final String CENTRO = "Morelos 500, Centro, 48300 Puerto Vallarta, Jal., Mexico";
    static final String NUEVO_VALLARTA = "Paseo de los Cocoteros 18, Nuevo Vallarta, 63735 Nay., Mexico";
    static final String BUCERIAS = "Av. Heroes de Nacozari 50, Bucerias, 63732 Nay., Mexico";
    static final String LAST = "It is always recommended to consult the driver";

    /** Opens the map at a start, taps a destination and reads the Directions dialog's lines. */
    static List<String> directions(double[] start, String from, double[] dest, String to) {
        MapScreen screen = MapScreen.openAt(start[0], start[1], from);
        screen.tap(dest[0], dest[1], to);
        screen.activity.findViewById(R.id.myButtonTwo).performClick();
        // The list is found by id in the latest dialog, and each item is cast to String, so the
        // adapter is expected to hold strings.
        ListAdapter adapter = ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.myList)).getAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            lines.add((String) adapter.getItem(i));
        }
        // Every trip must end with the advice line, so checking it here covers all tests in the
        // class.
        assertEquals(LAST, lines.get(lines.size() - 1));
        return lines;
    }

    static final double[] MALECON = {20.6100, -105.2360};
    static final double[] MARINA = {20.6620, -105.2520};

    /** Job 7: Jalisco to Jalisco northbound, the Walmart bus once; Close dismisses the dialog. */
    @Test
    public void directionsDialogListsTheWayAndTheBus() {
        List<String> lines = directions(MALECON, LocationTest.MALECON, new double[]{20.6650, -105.2530}, DestinationTest.MARINA);
        assertEquals("Proceed  East to Morelos north bound", lines.get(0));
        // The Walmart bus line must appear exactly once, and three lines in all means heading, bus
        // and advice with nothing else.
        assertEquals(1, Collections.frequency(lines, "Take a Bus Marked Walmart"));
        assertEquals(3, lines.size());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Directions", shadowOf(dialog).getTitle().toString());
        dialog.findViewById(R.id.sharecancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void busTablesNameTheBusEachWay() {
        List<String> north = directions(new double[]{20.7000, -105.2980}, NUEVO_VALLARTA, new double[]{20.7550, -105.3330}, BUCERIAS);
        assertTrue(north.toString(), north.get(0).endsWith("north bound"));
        assertTrue(north.toString(), north.contains("Take a Bus Marked Bucerias"));
        // This trip heads south, from the marina start back to Centro.
        List<String> south = directions(MARINA, DestinationTest.MARINA, new double[]{20.6090, -105.2355}, CENTRO);
        assertTrue(south.toString(), south.get(0).endsWith("Francisco Medina Ascencio south bound"));
        assertTrue(south.toString(), south.contains("Take a Bus Marked Centro"));
    }

    @Test
    public void crossingTheStateLineNeedsATransfer() {
        List<String> toJalisco = directions(new double[]{20.7550, -105.3330}, BUCERIAS, new double[]{20.6090, -105.2355}, CENTRO);
        // Transfer trips use a lowercase "marked" line ending in a space, and indices 1 and 3
        // leave one line between the two buses. The loop asserts that the single-bus "Marked" form
        // never appears.
        assertEquals("Take a bus marked Puerto Vallerta ", toJalisco.get(1));
        assertEquals("Take a bus marked Centro ", toJalisco.get(3));
        for (String line : toJalisco) {
            assertFalse(toJalisco.toString(), line.startsWith("Take a Bus Marked"));
        }
        List<String> toNayarit = directions(MALECON, LocationTest.MALECON, new double[]{20.7000, -105.2980}, NUEVO_VALLARTA);
        assertEquals("Take a bus marked Walmart ", toNayarit.get(1));
        assertTrue(toNayarit.get(2).startsWith("A bus transfer will be neccessary at the Walmart"));
    }

    @Test
    public void bocaDeTomatlanNeedsTheOrangeAndWhiteBus() {
        List<String> lines = directions(MALECON, LocationTest.MALECON, new double[]{20.5130, -105.3100}, "Boca de Tomatlan, 48400 Jal., Mexico");
        // The second-to-last line is the one just before the advice line.
        assertTrue(lines.toString(), lines.get(lines.size() - 2).endsWith("Take a Orange and White Bus marked Boca de Tomatlan"));
        assertFalse(lines.contains("Consult Driver for Destination "));
    }

    @Test
    public void unmatchedOrFarDestinationsSayConsultDriverOrUnableToPlot() {
        // Both destinations are tapped from the same marina start and differ only in place and
        // address. The first expects the consult-driver line without the unable-to-plot line, and
        // the second expects the unable-to-plot line.
        List<String> near = directions(MARINA, DestinationTest.MARINA, new double[]{20.6012, -105.2360}, "Lazaro Cardenas 300, 48380 Puerto Vallarta, Jal., Mexico");
        assertTrue(near.toString(), near.contains("Consult Driver for Destination "));
        assertFalse(near.contains("Unable to plot end route"));
        List<String> far = directions(MARINA, DestinationTest.MARINA, new double[]{20.6500, -105.2100}, "Camino a Pitillal, 48290 Puerto Vallarta, Jal., Mexico");
        assertTrue(far.toString(), far.contains("Unable to plot end route"));
    }

    @Test
    public void compassWordsFollowTheBearingBands() {
        // words and offsets pair by index. Offsets are in hundredths of a degree from the start to
        // the close-road point. The last case, slightly west of due north, still expects North, so
        // that band covers both sides of north.
        String[] words = {"North", "North - East", "East", "South - East", "South", "South - West", "West", "North - West", "North"};
        double[][] offsets = {{1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}, {0, -1}, {1, -1}, {1, -0.1}};
        // The statics GetCompassDirection reads are set once, and only the close-road point
        // changes per case.
        MapsActivity.startLat = 20.6;
        MapsActivity.startLog = -105.2;
        MapsActivity.compassCode = 1;
        for (int i = 0; i < words.length; i++) {
            // Dividing by 100 makes each offset unit 0.01 degrees, e.g. {1, 1} puts the point at
            // 20.61, -105.19.
            MapsActivity.tempCloseRoadLat = 20.6 + offsets[i][0] / 100;
            MapsActivity.tempCloseRoadLog = -105.2 + offsets[i][1] / 100;
            new GetCompassDirection().getCompassDirection();
            assertEquals(words[i], GetCompassDirection.GetCompass());
        }
    }
}
