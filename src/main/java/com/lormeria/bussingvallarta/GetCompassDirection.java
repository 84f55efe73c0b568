/*
 * Turns a start and end coordinate pair, read from static fields of MapsActivity when its
 * compassCode is 1, into a bearing and then into one of eight direction names. getCompassDirection
 * must run before GetCompass, which returns the name from a static field shared by every instance.
 */
package com.lormeria.bussingvallarta;

import android.location.Location;

public class GetCompassDirection {

    private int theCode = 0;
    private double startLat, startLog, endLat, endLog;
    private float bearing;
    static private String destDirectionCompass;

    public void getCompassDirection(){




        theCode = MapsActivity.compassCode;

        // With any other code, the coordinates keep their values from the previous call on this
        // instance, or zero on a new one.
        if (theCode == 1){
            startLat = MapsActivity.startLat;
            startLog = MapsActivity.startLog;
            endLat = MapsActivity.tempCloseRoadLat;
            endLog = MapsActivity.tempCloseRoadLog;

        }




        Location location1 = new Location("");
        location1.setLatitude(startLat);
        location1.setLongitude(startLog);

        Location location2 = new Location("");
        location2.setLatitude(endLat);
        location2.setLongitude(endLog);

        // bearingTo gives degrees east of true north, from -180 to 180.
        bearing = location1.bearingTo(location2);

        // Shifts the bearing into 0 to 360, so -90 becomes 270, which is West.
        if (bearing < 0){
            bearing += 360;
        }



        // The ranges don't overlap, so exactly one name is appended. The cardinal points are 30
        // degrees wide and the diagonals 60.
        destDirectionCompass = "";
        // North needs two ranges because it straddles 0/360.
        if(bearing >= 345f && bearing <= 360f){
            destDirectionCompass += "North";
        }
        if (bearing >= 0f && bearing <= 15f){
            destDirectionCompass += "North";

        }
        if (bearing > 15f && bearing < 75f){
            destDirectionCompass += "North - East";

        }
        if (bearing >= 75f && bearing <= 105f){
            destDirectionCompass += "East";

        }
        if (bearing > 105f && bearing < 165f){
            destDirectionCompass += "South - East";

        }
        if (bearing >= 165f && bearing <= 195f){
            destDirectionCompass += "South";

        }
        if (bearing > 195f && bearing < 255f){
            destDirectionCompass += "South - West";
        }
        if (bearing >= 255f && bearing <= 285f){
            destDirectionCompass += "West";

        }
        if (bearing > 285f && bearing < 345f){
            destDirectionCompass += "North - West";

        }


    }

    static String GetCompass(){
        return destDirectionCompass;
    }

}
