/*
 * Finds, among many stored road coordinate lists, the point closest to either the trip's start or
 * its destination, and records that point and a road label in static fields. getCloseRoadWork
 * reads a selector, a reference point and a compass-direction string from static fields of
 * MapsActivity. It then walks every non-null list whose direction test matches, treating each two
 * consecutive entries as a latitude/longitude pair. For each pair it sets placeLat and placeLog
 * and calls distanceCalculator, which reads the instance fields and leaves a haversine distance in
 * d; the smallest distance seen so far wins. getCloseRoadWork must run before GetLat, GetLog and
 * GetStreet are read, because those return the static results that every instance shares.
 */
package com.lormeria.bussingvallarta;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

/**
 * Instance fields hold the working state of one search, while tempLat, tempLog and closestRoadway
 * are static and hold its outcome. A search on any instance therefore overwrites what an earlier
 * search on another instance stored. The getters read only the statics, so they need no reference
 * to the instance that did the work.
 */
public class GetCloseRoad {


    /**
     * Candidate point under test. Each loop writes it just before calling distanceCalculator,
     * which reads these fields instead of taking arguments. Both must be set before the call.
     */
    private double placeLat;
    private double placeLog;
    /**
     * Latitude of the reference point that every distance in a call is measured from, read by
     * distanceCalculator as lat1. It is set from the start or destination fields of MapsActivity,
     * depending on the selector. When the selector is neither 1 nor 2, it keeps whatever an
     * earlier call on this instance stored, or 0.0 on a fresh instance.
     */
    private double startLat;
    /**
     * Longitude half of the reference point, always assigned together with startLat so the pair
     * stays consistent. distanceCalculator reads it as lon1 on every candidate of the call.
     */
    private double startLog;

    /**
     * Float copy of d for the candidate under test. The minimum is compared in float, not double,
     * so two candidates whose double distances differ by less than float precision compare equal,
     * and the earlier one is kept.
     */
    private float realDistance;

    /**
     * Static latitude of the best point found so far, written only when a candidate becomes the
     * new minimum and returned by GetLat. It is shared by all instances and is not cleared at the
     * start of a call, so a call in which no block runs leaves the previous result in place.
     */
    private static double tempLat;
    /**
     * Static longitude partner of tempLat, always written in the same statement group, so the two
     * never describe different points after a block finishes. Returned by GetLog.
     */
    private static double tempLog;
    /**
     * Static label of the list that held the winning point, returned by GetStreet. It stays null
     * until some call finds at least one candidate. Several lists write the same label, so the
     * label alone does not tell which list matched.
     */
    private static String closestRoadway;

    /**
     * Written by distanceCalculator in meters and read immediately after the call. The next call
     * overwrites it.
     */
    private double d;

    /**
     * Smallest distance seen in the current call, in meters. The value -1 marks "no candidate
     * yet": haversine distances are never negative, so the first candidate of a call always
     * replaces it. It is shared across all blocks, so the minimum is taken over every list
     * searched, not per list.
     */
    private float finalDistance = -1;
    /**
     * Copy of MapsActivity.destDirectionCompass taken at the start of each call. Every block tests
     * it with contains, which is case sensitive: only the lowercase words "north" or "south"
     * inside the string select lists, and a string holding neither searches nothing. It must be
     * non-null whenever any list is non-null, because contains runs as soon as a list's null check
     * passes.
     */
    private String myDirection;




    /**
     * Runs one nearest-point search and returns nothing; the result lands in tempLat, tempLog and
     * closestRoadway. It sets the reference point, resets finalDistance, then runs a fixed
     * sequence of blocks, one per list and direction. Each block resets i to 0, reads pairs until
     * i reaches the list size, and compares each pair's distance with the running minimum. Because
     * the test is strict less-than, block order settles ties: the first list in this sequence to
     * reach a given distance keeps it, even if a later list has a point at exactly that distance.
     */
    public void getCloseRoadWork(){

      // Selector for the reference point: 1 measures from the trip start, 2 from the destination.
      // Any other value assigns neither, so distances are measured from the reference point left
      // by an earlier call.
      int whatRoadLook = MapsActivity.whatRoad;
      // Read once here; every block below tests this local copy, so a change to the MapsActivity
      // field while the search runs is not seen until the next call.
      myDirection = MapsActivity.destDirectionCompass;

      // Reset before any block runs. Without it, a short distance left from an earlier call would
      // keep beating every candidate of this call, and the statics would never move to the new
      // nearest point.
      finalDistance = -1;

      // Reference point: the start location (1) or the destination (2)
      if (whatRoadLook == 1){
            // Start point becomes the reference. Both coordinates are copied here, before any
            // block, so every distance in the call uses the same origin.
            startLat = MapsActivity.startLat;
            startLog = MapsActivity.startLog;

    }
      // Checked as a separate if rather than an else; since the selector cannot equal both 1 and
      // 2, at most one of the two assignments runs in a call.
      if (whatRoadLook == 2){
          startLat = MapsActivity.destLat;
          startLog = MapsActivity.destLog;
          finalDistance=-1;
    }

      // Shared index, set back to 0 before every block. Each list must hold an even number of
      // entries, latitude then longitude; an odd count makes the last get(i) read one past the
      // end. Example: six entries yield three points and three calls to distanceCalculator.
      int i = 0;
      // First block, searched only when the direction contains "north". The null check comes
      // first, so a missing list skips the block without evaluating myDirection at all.
      if (MapsActivity.bvcentnorth != null && myDirection.contains("north")) {

          // Size read once per block; each pass of the loop advances i by two, one step per
          // coordinate, so the loop ends exactly at n for an even-sized list.
          int n = MapsActivity.bvcentnorth.size();

          while (i < n) {

              String StartLatString = MapsActivity.bvcentnorth.get(i);
              // Only element 0 of a list has its first character removed before parsing; every
              // later entry, including the first longitude, is parsed as it stands. Example: a
              // four-entry list gives the points (entry 0 minus its first character, entry 1) and
              // (entry 2, entry 3).
              if (i == 0) {
                  int len = StartLatString.length();
                  StartLatString = StartLatString.substring(1, len);
              }
              // Double.parseDouble throws NumberFormatException on any entry that is not a number,
              // which ends the whole search; the statics then hold whatever the last accepted
              // candidate wrote before the failure.
              placeLat = Double.parseDouble(StartLatString);
              i++;

              String myLogString = MapsActivity.bvcentnorth.get(i);
              placeLog = Double.parseDouble(myLogString);
              i++;

              // Writes d, which is read on the next line; nothing may call distanceCalculator in
              // between, since d holds only the most recent result.
              distanceCalculator();
              realDistance = (float) d;
              // The first candidate of the whole call, in whichever block it turns up, seeds the
              // minimum and the three statics. Right after seeding, the next test compares the
              // value with itself and fails, so the same point is not recorded twice.
              if (finalDistance == -1) {
                  finalDistance = realDistance;
                  tempLat = placeLat;
                  tempLog = placeLog;
                  closestRoadway = "Bv Central";
              }
              // Strict less-than keeps the earlier of equal distances. Example: distances of 500,
              // 300 and 300 metres in that order leave the first 300-metre point and its label
              // stored.
              if (realDistance < finalDistance) {
                  finalDistance = realDistance;
                  tempLat = placeLat;
                  tempLog = placeLog;
                  closestRoadway = "Bv Central";
              }
          }
      }

        i = 0;
        // Southbound search of the list labelled "Calle Peru". The same list is searched again
        // further down when the direction contains "north", with the same label.
        if (MapsActivity.calleperusouth != null && myDirection.contains("south")) {

            int n = MapsActivity.calleperusouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.calleperusouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                // Same pairing rule as the first block: the latitude comes from the even index,
                // with element 0 trimmed by one character.
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.calleperusouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Calle Peru";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Calle Peru";
                }
            }
        }

        i = 0;
        // Southbound search of guatsouth, writing the label exactly as spelled in the literal.
        // This list is searched again later for northbound directions.
        if (MapsActivity.guatsouth != null && myDirection.contains("south")) {

            int n = MapsActivity.guatsouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.guatsouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.guatsouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Guatemela";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Guatemela";
                }
            }
        }
        i = 0;

        // First of two lists that write "Modulo J Horc"; after a match here, GetStreet cannot tell
        // this list apart from horctwonorth.
        if (MapsActivity.horcnorth != null && myDirection.contains("north")) {

            int n = MapsActivity.horcnorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.horcnorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.horcnorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Modulo J Horc";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Modulo J Horc";
                }
            }
        }

        i = 0;
        // Second list with the "Modulo J Horc" label, also northbound only. When both lists hold a
        // point at the same distance, the one in horcnorth wins because it is searched first.
        if (MapsActivity.horctwonorth != null && myDirection.contains("north")) {

            int n = MapsActivity.horctwonorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.horctwonorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.horctwonorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Modulo J Horc";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Modulo J Horc";
                }
            }
        }
        i = 0;

        // Southbound list labelled "Lazaro Cardenas". lazcarnorth and lazcartwonorth write the
        // same label later, so callers see one road name for all three lists.
        if (MapsActivity.lazcarsouth != null && myDirection.contains("south")) {

            int n = MapsActivity.lazcarsouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.lazcarsouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.lazcarsouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Lazaro Cardenas";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Lazaro Cardenas";
                }
            }
        }

        i = 0;
        // n200south and n200north both write "Blvrd Rivera Nayarit"; this southbound block runs
        // only when the direction contains "south".
        if (MapsActivity.n200south != null && myDirection.contains("south")) {

            int n = MapsActivity.n200south.size();

            while (i < n) {

                String StartLatString = MapsActivity.n200south.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.n200south.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Blvrd Rivera Nayarit";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Blvrd Rivera Nayarit";
                }
            }
        }

        i = 0;
        // Northbound counterpart of n200south with the same label, so GetStreet reports the same
        // name for either direction.
        if (MapsActivity.n200north != null && myDirection.contains("north")) {

            int n = MapsActivity.n200north.size();

            while (i < n) {

                String StartLatString = MapsActivity.n200north.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.n200north.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Blvrd Rivera Nayarit";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Blvrd Rivera Nayarit";
                }
            }
        }

        i = 0;
        // First of the lists labelled "Nuevo Vallarta Rivera Nayarit"; nrvnnorthtwo and v200north
        // write the same label.
        if (MapsActivity.nrvnnorthone != null && myDirection.contains("north")) {

            int n = MapsActivity.nrvnnorthone.size();

            while (i < n) {

                String StartLatString = MapsActivity.nrvnnorthone.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.nrvnnorthone.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Nuevo Vallarta Rivera Nayarit";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Nuevo Vallarta Rivera Nayarit";
                }
            }
        }

        i = 0;
        // Second northbound list for the same label. It is searched after nrvnnorthone, so a tie
        // between them stays with the earlier list's point.
        if (MapsActivity.nrvnnorthtwo != null && myDirection.contains("north")) {

            int n = MapsActivity.nrvnnorthtwo.size();

            while (i < n) {

                String StartLatString = MapsActivity.nrvnnorthtwo.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.nrvnnorthtwo.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Nuevo Vallarta Rivera Nayarit";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Nuevo Vallarta Rivera Nayarit";
                }
            }
        }

        i = 0;
        // Northbound only, labelled "Paseo de los Cocoteros"; no southbound block reads this list,
        // so with a direction containing only "south" its points are never candidates.
        if (MapsActivity.pdlcoconorth != null && myDirection.contains("north")) {

            int n = MapsActivity.pdlcoconorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.pdlcoconorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.pdlcoconorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Paseo de los Cocoteros";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Paseo de los Cocoteros";
                }
            }
        }

        i = 0;
        // Northbound only. The label is stored with a lowercase first letter, exactly as in the
        // literal, so any caller comparing GetStreet against road names must match that spelling.
        if (MapsActivity.pdlpalnorth != null && myDirection.contains("north")) {

            int n = MapsActivity.pdlpalnorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.pdlpalnorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.pdlpalnorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "paseo de las Palmas";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "paseo de las Palmas";
                }
            }
        }

        i = 0;
        // Northbound only, labelled "200 highway Sayulita", a different string from the "Highway
        // 200" label that several other lists write.
        if (MapsActivity.pdmonenorth != null && myDirection.contains("north")) {

            int n = MapsActivity.pdmonenorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.pdmonenorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.pdmonenorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "200 highway Sayulita";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "200 highway Sayulita";
                }
            }
        }

        i = 0;
        // The label written here is "Nuevo Vallarta Rivera Nayarit", the same string as the two
        // nrvn lists, so a match in v200north is reported under that name.
        if (MapsActivity.v200north != null && myDirection.contains("north")) {

            int n = MapsActivity.v200north.size();

            while (i < n) {

                String StartLatString = MapsActivity.v200north.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.v200north.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Nuevo Vallarta Rivera Nayarit";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Nuevo Vallarta Rivera Nayarit";
                }
            }
        }
        // The v200south block that follows runs for southbound directions and writes "Francisco
        // Medina Ascencio", a different label from the one its northbound namesake writes.
        i = 0;
        //v200south

        if (MapsActivity.v200south != null && myDirection.contains("south")) {

            int n = MapsActivity.v200south.size();

            while (i < n) {

                String StartLatString = MapsActivity.v200south.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.v200south.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Francisco Medina Ascencio";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Francisco Medina Ascencio";
                }
            }
        }

        i = 0;
        // Northbound only, labelled "Paseo de las Garzas".
        if (MapsActivity.pdlgarnorth != null && myDirection.contains("north")) {

            int n = MapsActivity.pdlgarnorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.pdlgarnorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.pdlgarnorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Paseo de las Garzas";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Paseo de las Garzas";
                }
            }
        }
        i = 0;
        // Southbound search of libramsouth; the same list is searched again later for northbound
        // directions with the same combined label.
        if (MapsActivity.libramsouth != null && myDirection.contains("south")) {

            int n = MapsActivity.libramsouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.libramsouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.libramsouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Calle Av Libramiento / Colosio";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Calle Av Libramiento / Colosio";
                }
            }
        }

        i = 0;
        // First of several lists that write "Highway 200"; centro200north, v200northtwo and
        // little200centrosouth write the same string.
        if (MapsActivity.centro200south != null && myDirection.contains("south")) {

            int n = MapsActivity.centro200south.size();

            while (i < n) {

                String StartLatString = MapsActivity.centro200south.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.centro200south.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Highway 200";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Highway 200";
                }
            }
        }

        i = 0;
        // Southbound "Venezuela" list; venznorth is a separate list with the same label, searched
        // only for northbound directions.
        if (MapsActivity.venzsouth != null && myDirection.contains("south")) {

            int n = MapsActivity.venzsouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.venzsouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.venzsouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Venezuela";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Venezuela";
                }
            }
        }

        i = 0;
        // Southbound search of morolessouth; the very next block reads the same list for
        // northbound directions.
        if (MapsActivity.morolessouth != null && myDirection.contains("south")) {

            int n = MapsActivity.morolessouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.morolessouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.morolessouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Morelos";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Morelos";
                }
            }
        }
        //Mirrors: lists also checked for the other direction
        i = 0;
        if (MapsActivity.morolessouth != null && myDirection.contains("north")) {

            // Same list and label as the block above. With a direction string that contains both
            // words, each point is measured twice, which changes nothing: the second pass finds
            // equal distances, and equal distances never replace the stored point.
            int n = MapsActivity.morolessouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.morolessouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.morolessouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Morelos";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Morelos";
                }
            }
        }

        i = 0;
        // Northbound list writing "Highway 200", the same label as centro200south, so the road
        // name does not reveal which direction's list matched.
        if (MapsActivity.centro200north != null && myDirection.contains("north")) {

            int n = MapsActivity.centro200north.size();

            while (i < n) {

                String StartLatString = MapsActivity.centro200north.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.centro200north.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Highway 200";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Highway 200";
                }
            }
        }

        i = 0;
        // Northbound "Venezuela" list, the partner of venzsouth.
        if (MapsActivity.venznorth != null && myDirection.contains("north")) {

            int n = MapsActivity.venznorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.venznorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.venznorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Venezuela";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Venezuela";
                }
            }
        }

        i = 0;
        // Northbound search of calleperusouth; together with the earlier block, this list is a
        // candidate for either direction.
        if (MapsActivity.calleperusouth != null && myDirection.contains("north")) {

            int n = MapsActivity.calleperusouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.calleperusouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.calleperusouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Calle Peru";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Calle Peru";
                }
            }
        }

        i = 0;
        // Northbound search of guatsouth, so this list, too, is a candidate whatever the
        // direction.
        if (MapsActivity.guatsouth != null && myDirection.contains("north")) {

            int n = MapsActivity.guatsouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.guatsouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.guatsouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Guatemela";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Guatemela";
                }
            }
        }

        i = 0;
        // Northbound only, labelled "Basil Badillo"; no southbound block reads basilbadnorth.
        if (MapsActivity.basilbadnorth != null && myDirection.contains("north")) {

            int n = MapsActivity.basilbadnorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.basilbadnorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.basilbadnorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Basil Badillo";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Basil Badillo";
                }
            }
        }

        i = 0;
        // Northbound search of pinonorth; a later block reads the same list for southbound
        // directions.
        if (MapsActivity.pinonorth != null && myDirection.contains("north")) {

            int n = MapsActivity.pinonorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.pinonorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.pinonorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Pino Suarez";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Pino Suarez";
                }
            }
        }
        i = 0;
        // Northbound "Lazaro Cardenas" list. Since it runs after the southbound lists in the
        // sequence, a tie with an earlier "Lazaro Cardenas" point changes nothing visible: label
        // and coordinates stay with the earlier point.
        if (MapsActivity.lazcarnorth != null && myDirection.contains("north")) {

            int n = MapsActivity.lazcarnorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.lazcarnorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.lazcarnorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Lazaro Cardenas";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Lazaro Cardenas";
                }
            }
        }

        i = 0;
        // Northbound search of libramsouth, making this list a candidate for either direction.
        if (MapsActivity.libramsouth != null && myDirection.contains("north")) {

            int n = MapsActivity.libramsouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.libramsouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.libramsouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Calle Av Libramiento / Colosio";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Calle Av Libramiento / Colosio";
                }
            }
        }

        i = 0;
        // Southbound search of pinonorth, the partner of the northbound block above; the label is
        // the same in both.
        if (MapsActivity.pinonorth != null && myDirection.contains("south")) {

            int n = MapsActivity.pinonorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.pinonorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.pinonorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Pino Suarez";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Pino Suarez";
                }
            }
        }

        i = 0;
        // Southbound only, labelled "Tepic 200", a label no other list writes.
        if (MapsActivity.centro200twosouth != null && myDirection.contains("south")) {

            int n = MapsActivity.centro200twosouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.centro200twosouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.centro200twosouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Tepic 200";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Tepic 200";
                }
            }
        }
        i = 0;
        // Southbound only, labelled "Venustiano Carranza".
        if (MapsActivity.venusouth != null && myDirection.contains("south")) {

            int n = MapsActivity.venusouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.venusouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.venusouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Venustiano Carranza";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Venustiano Carranza";
                }
            }
        }

        i = 0;
        // This block reads lazcartwonorth when the direction contains "south", and no block reads
        // it for "north". It writes the same "Lazaro Cardenas" label as the two other lists with
        // that name.
        if (MapsActivity.lazcartwonorth != null && myDirection.contains("south")) {

            int n = MapsActivity.lazcartwonorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.lazcartwonorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.lazcartwonorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Lazaro Cardenas";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Lazaro Cardenas";
                }
            }
        }

        i = 0;
        // Northbound search of v200northtwo labelled "Highway 200"; the next block reads the same
        // list for southbound directions.
        if (MapsActivity.v200northtwo != null && myDirection.contains("north")) {

            int n = MapsActivity.v200northtwo.size();

            while (i < n) {

                String StartLatString = MapsActivity.v200northtwo.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.v200northtwo.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Highway 200";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Highway 200";
                }
            }
        }

        i = 0;
        // Southbound search of v200northtwo, so this list is a candidate in either direction with
        // the same label.
        if ( MapsActivity.v200northtwo != null && myDirection.contains("south")) {

            int n = MapsActivity.v200northtwo.size();

            while (i < n) {

                String StartLatString = MapsActivity.v200northtwo.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.v200northtwo.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Highway 200";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Highway 200";
                }
            }
        }


        i = 0;
        // First of four lists labelled "Carr Federal la Cruz de Huanacaxtle". Each of the four is
        // searched for both directions, so all of them are candidates whichever word the direction
        // contains.
        if (MapsActivity.huanonenorth != null && myDirection.contains("north")) {

            int n = MapsActivity.huanonenorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.huanonenorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.huanonenorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
            }
        }

        i = 0;
        // Second list with the same long label, northbound pass.
        if (MapsActivity.huantwonorth != null && myDirection.contains("north")) {

            int n = MapsActivity.huantwonorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.huantwonorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.huantwonorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
            }
        }

        i = 0;
        // Third list with that label, northbound pass. Within the four lists, search order decides
        // ties only among equal distances, and since the label is identical, ties affect only the
        // stored coordinates.
        if (MapsActivity.huanthreenorth != null && myDirection.contains("north")) {

            int n = MapsActivity.huanthreenorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.huanthreenorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.huanthreenorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
            }
        }

        i = 0;
        // Southbound pass over the first of the four lists, mirroring the northbound block above.
        if (MapsActivity.huanonenorth != null && myDirection.contains("south")) {

            int n = MapsActivity.huanonenorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.huanonenorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.huanonenorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
            }
        }

        i = 0;
        // Southbound pass over the second of the four lists.
        if (MapsActivity.huantwonorth != null && myDirection.contains("south")) {

            int n = MapsActivity.huantwonorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.huantwonorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.huantwonorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
            }
        }

        i = 0;
        // Southbound pass over the third of the four lists.
        if (MapsActivity.huanthreenorth != null && myDirection.contains("south")) {

            int n = MapsActivity.huanthreenorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.huanthreenorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.huanthreenorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
            }
        }

        i = 0;
        // Fourth list with the same label; here the southbound pass comes before the northbound
        // one, unlike the other three lists.
        if (MapsActivity.huanfournorth != null && myDirection.contains("south")) {

            int n = MapsActivity.huanfournorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.huanfournorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.huanfournorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
            }
        }

        i = 0;
        // Northbound pass over the fourth list, so for a direction containing both words it is
        // read twice, with no effect beyond repeated equal distances.
        if (MapsActivity.huanfournorth != null && myDirection.contains("north")) {

            int n = MapsActivity.huanfournorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.huanfournorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.huanfournorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Carr Federal la Cruz de Huanacaxtle";
                }
            }
        }

        i = 0;
        // Northbound pass over marmednorth. Its label "Cruz de Huanacaxtle" is a different string
        // from the four longer labels above, so an exact comparison on GetStreet treats them as
        // separate roads.
        if (MapsActivity.marmednorth != null && myDirection.contains("north")) {

            int n = MapsActivity.marmednorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.marmednorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.marmednorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Cruz de Huanacaxtle";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Cruz de Huanacaxtle";
                }
            }
        }

        i = 0;
        // Southbound pass over the same list with the same label, so marmednorth is a candidate
        // for either direction.
        if (MapsActivity.marmednorth != null && myDirection.contains("south")) {

            int n = MapsActivity.marmednorth.size();

            while (i < n) {

                String StartLatString = MapsActivity.marmednorth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.marmednorth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Cruz de Huanacaxtle";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Cruz de Huanacaxtle";
                }
            }
        }

        i = 0;
        // Southbound only, with a combined label naming two streets; no northbound block reads
        // frodsouth.
        if (MapsActivity.frodsouth != null && myDirection.contains("south")) {

            int n = MapsActivity.frodsouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.frodsouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.frodsouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Francisca Rodriguez / Calle Constitucion";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Francisca Rodriguez / Calle Constitucion";
                }
            }
        }
        i = 0;
        //Little200
        if (MapsActivity.little200centrosouth != null && myDirection.contains("south")) {

            // Southbound pass over little200centrosouth, writing "Highway 200" like the other
            // lists with that label.
            int n = MapsActivity.little200centrosouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.little200centrosouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.little200centrosouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Highway 200";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Highway 200";
                }
            }
        }
        i = 0;

        //Mirror
        if (MapsActivity.little200centrosouth != null && myDirection.contains("north")) {

            // Northbound pass over the same list, making it a candidate for either direction. This
            // is the last block: if no block ran in the call, finalDistance is still -1 here, and
            // the statics keep their earlier values.
            int n = MapsActivity.little200centrosouth.size();

            while (i < n) {

                String StartLatString = MapsActivity.little200centrosouth.get(i);
                if (i == 0) {
                    int len = StartLatString.length();
                    StartLatString = StartLatString.substring(1, len);
                }
                placeLat = Double.parseDouble(StartLatString);
                i++;

                String myLogString = MapsActivity.little200centrosouth.get(i);
                placeLog = Double.parseDouble(myLogString);
                i++;

                distanceCalculator();
                realDistance = (float) d;
                if (finalDistance == -1) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Highway 200";
                }
                if (realDistance < finalDistance) {
                    finalDistance = realDistance;
                    tempLat = placeLat;
                    tempLog = placeLog;
                    closestRoadway = "Highway 200";
                }
            }
        }
    }


    /**
     * Haversine great-circle distance on a sphere, which ignores the earth's flattening. It takes
     * no arguments and returns nothing: inputs come from startLat/startLog and placeLat/placeLog,
     * and the output goes to d. Example: from (10.00, 20.00) to (10.01, 20.00), Δφ is about
     * 1.745e-4 rad, a about 7.6e-9, c about 1.745e-4, and d about 1112 m.
     */
    private void distanceCalculator(){

                // Haversine distance in meters between the start point and the current place, stored in d

                double lat1 = startLat;
                double lon1 = startLog;
                double lat2 = placeLat;
                double lon2 = placeLog;

                double R = 6.371E06; //radius of earth in meters
                // Latitudes converted to radians for the cosine factors; only the differences Δφ
                // and Δλ go into the half-angle sines.
                double φ1 = Math.toRadians(lat1);
                double φ2 = Math.toRadians(lat2);
                double Δφ = Math.toRadians(lat2 - lat1);
                // The longitude difference is taken as it is. Two points either side of the ±180°
                // meridian give a Δλ near 360°, but sin² of half the angle has a period of 360° in
                // Δλ, so the result matches the short way round.
                double Δλ = Math.toRadians(lon2 - lon1);

                // a lies between 0 and 1; the cosine factors shrink the longitude term away from
                // the equator. Example: a 0.01° longitude step with both points at latitude 60°
                // multiplies the sine term by 0.25, halving the distance from about 1112 m to
                // about 556 m.
                double a = sin(Δφ/2.0D) * sin(Δφ/2.0D) + cos(φ1) * cos(φ2) * sin(Δλ/2.0D) * sin(Δλ/2.0D);
                // Central angle in radians. Both atan2 arguments are non-negative, so c falls in 0
                // to π. The atan2 form stays well-conditioned across the whole range, including
                // points nearly opposite on the globe.
                double c = 2.0D * atan2(sqrt(a), sqrt(1.0D-a));

                // Meters, because R is in meters. The result ranges from 0 to about 20,015 km (πR)
                // and is never negative, which the -1 marker in finalDistance depends on.
                d = R*c;

    }
    /**
     * Latitude of the closest point from the most recent search that found any candidate, or 0.0
     * if none has. It is static, so it reflects whichever instance ran last, not a particular one.
     */
    static double GetLat(){
        return tempLat;
    }
    /**
     * Longitude of that same closest point, always written together with the latitude that GetLat
     * returns.
     */
    static double GetLog(){
        return tempLog;
    }

    /**
     * Label of the list that held the closest point, or null before any search has found a
     * candidate. Several lists share labels, so the value names a road, not a specific list.
     */
    static String GetStreet(){return  closestRoadway;}


}
