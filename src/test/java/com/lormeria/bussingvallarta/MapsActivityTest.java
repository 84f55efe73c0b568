/*
 * Tests the launch state and the Close button. The launch test reads private fields through
 * ReflectionHelpers. It treats every static ArrayList field of MapsActivity as a route of
 * alternating latitude and longitude strings, and checks them all. It then checks the two bus
 * tables, whose entries come in threes with the third naming the direction.
 */
package com.lormeria.bussingvallarta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    /** Job 1: the launcher activity opens with its map, every route and bus table, and the hidden views. */
    @Test
    public void launchOpensTheMapWithEveryRouteLoaded() throws Exception {
        assertEquals(MapsActivity.class.getName(), MapScreen.launchIntent().getComponent().getClassName());
        MapScreen screen = MapScreen.open(null);

        // A non-null mMap shows the map-ready callback ran.
        assertNotNull("onMapReady", ReflectionHelpers.getField(screen.activity, "mMap"));
        assertTrue(((GoogleApiClient) ReflectionHelpers.getField(screen.activity, "mGoogleApiClient")).isConnected());
        assertEquals(View.INVISIBLE, screen.activity.findViewById(R.id.myButtonTwo).getVisibility());
        assertEquals(View.INVISIBLE, screen.activity.findViewById(R.id.waitSpinner).getVisibility());

        int routes = 0;
        for (Field field : MapsActivity.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == ArrayList.class) {
                List<?> route = (List<?>) field.get(null);
                String name = field.getName();
                // A route needs at least two points, with latitude and longitude in pairs.
                assertTrue(name, route.size() >= 4 && route.size() % 2 == 0);
                for (int i = 0; i < route.size(); i += 2) {
                    double lat = Double.parseDouble((String) route.get(i));
                    double lng = Double.parseDouble((String) route.get(i + 1));
                    // Every point must fall in the box of latitude 20.4 to 20.9 and longitude
                    // -105.55 to -105.2.
                    assertTrue(name + " " + lat + "," + lng, lat > 20.4 && lat < 20.9 && lng > -105.55 && lng < -105.2);
                }
                // The first entry starts with a space, which Double.parseDouble accepts because it
                // trims leading whitespace.
                assertTrue(name, ((String) route.get(0)).startsWith(" "));
                routes++;
            }
        }
        // The count covers every static ArrayList field, so adding one that is not a route also
        // changes it.
        assertEquals(36, routes);
        for (String table : new String[]{"busNamesList", "busNamesListSouth"}) {
            List<String> buses = ReflectionHelpers.getField(screen.activity, table);
            assertTrue(table, !buses.isEmpty() && buses.size() % 3 == 0);
            // Starting at 2 and stepping by 3 reads the third item of each triple, at indexes 2,
            // 5, 8 and so on.
            for (int i = 2; i < buses.size(); i += 3) {
                assertEquals(table, table.endsWith("South") ? "south" : "north", buses.get(i));
            }
        }
    }

    /** Job 9: the Close button ends the activity. */
    @Test
    public void closeButtonEndsTheActivity() {
        MapScreen screen = MapScreen.open(null);
        screen.activity.findViewById(R.id.closeButton).performClick();
        assertTrue(screen.activity.isFinishing());
    }
}
