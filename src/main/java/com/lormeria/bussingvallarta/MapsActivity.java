/*
 * Shows a map of bus routes and builds bus directions from the device's position to a destination
 * the user picks. onCreate reads the route and bus-name resources into lists, connects a
 * GoogleApiClient and waits for the map. Fixes then arrive through onConnected and
 * onLocationChanged, which reverse-geocode the first one into myStartAddress and fall back to an
 * HTTP geocoding request in AsyncTaskRunner when the Geocoder fails. A destination from a map tap
 * or the place picker goes through getDestinationDirection, which picks north or south from the
 * bearing and calls GetCloseRoad twice, once for the start road and once for the end road, marking
 * both. showDetails turns those results and the address text into a list of directions, and
 * DisplayRoutes draws one group of route lists as red segments, with coordinates, whatRoad and
 * compassCode held in static fields set before the helper calls that read results back.
 */
package com.lormeria.bussingvallarta;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crash.FirebaseCrash;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own callback for map readiness, map taps, camera moves, Play services connection
 * events and two location-listener interfaces: the android.location one, whose status and provider
 * callbacks are left empty, and the Play services one that requestLocationUpdates uses in
 * onConnected. Both interfaces declare onLocationChanged(Location), so the single method below
 * serves both.
 */
public class MapsActivity extends FragmentActivity implements
        OnMapReadyCallback,
        LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleMap.OnMapClickListener,
        com.google.android.gms.location.LocationListener,
        GoogleMap.OnCameraMoveListener {

    /**
     * Helper whose getCloseRoadWork takes no arguments; its answer is read back through the static
     * GetStreet, GetLat and GetLog, and whatRoad is set before each call to say which lookup is
     * wanted.
     */
    private GetCloseRoad getCloseRoad;
    /**
     * Used only by showDetails: compassCode is set before its call and the result is read back
     * through the static GetCompass.
     */
    private GetCompassDirection getCompassDirection;
    /**
     * Null until onMapReady runs; every marker, polyline and camera call in this class goes
     * through it.
     */
    private GoogleMap mMap;
    /**
     * startLat and startLog hold the first fix. A zero in either one is read as "no start yet" by
     * onLocationChanged. Because they are static they outlive this activity object, so a later
     * instance in the same process starts with the old values and skips the first-fix branch of
     * onLocationChanged.
     */
    static double startLat = 0.0;
    static double startLog = 0.0;
    /**
     * Destination point, written by a map tap or by the place picker before
     * getDestinationDirection runs; RoutesReset reads them again to rebuild the blue marker after
     * the map was cleared.
     */
    static double destLat = 0.0;
    static double destLog = 0.0;
    private AdView mAdView;
    /**
     * LatLng of the first fix (startLat, startLog); the camera centres here, while myBuddy follows
     * every later fix.
     */
    private LatLng myStart;
    private LatLng myDest;
    /**
     * Most recent fix; null until onLocationChanged has run once, and onMapClick and RoutesReset
     * only restore the location marker when it is set.
     */
    private LatLng myBuddy;
    private Button detailsButton;
    /**
     * Blue destination marker. After mMap.clear() it is gone from the map, but RoutesReset treats
     * a non-null reference as the sign that a destination exists and builds a new one.
     */
    private Marker myMarker;
    /**
     * Current-location marker. Each place that adds it removes the previous one first, and
     * centreMap reads its position.
     */
    private Marker buddyMarker;
    /**
     * Zero until openSearch sets it to 1; onActivityResult compares the returned request code
     * against it.
     */
    private int PLACE_PICKER_REQUEST;
    private TextView myDestTextView;
    private Button mySearchButton;
    /**
     * Made visible by ShowRoutes and hidden again by onCameraMove once the zoom that follows the
     * drawing moves the camera.
     */
    private ProgressBar waitSpinner;
    /**
     * End-road marker placed from the second getCloseRoadWork result; centreMap frames it together
     * with buddyMarker.
     */
    private Marker starMarker;
    /**
     * Start-road marker placed from the first getCloseRoadWork result.
     */
    private Marker busMarker;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Street name of the start-road point; showDetails writes it into the first direction line and
     * matches it against fixed street names.
     */
    private String startRoad;
    /**
     * Metres from the start-road point to the destination; at 1000 or less getDestinationDirection
     * shows a toast.
     */
    private float realDistance;
    /**
     * Metres from the end-road point to the destination; above 1000 showDetails adds the "Unable
     * to plot end route" line.
     */
    private float lastDistance;
    /**
     * Scratch objects for reading the HTTP response in doInBackground; line also receives each
     * resource line read in loadRoutes.
     */
    private StringBuffer buffer;
    private BufferedReader reader;
    private String line;
    /**
     * Holds "north", "south" or an empty string, written by getDestinationDirection. showDetails
     * tests it with contains, so the empty value matches neither direction and no bus list is
     * searched.
     */
    static String destDirectionCompass;
    /**
     * Route lists, one per raw resource, filled by loadRoutes. Each holds latitude and longitude
     * strings on alternate entries, which doDrawing parses in pairs.
     */
    static ArrayList<String> bvcentnorth;
    static ArrayList<String> centro200south;
    static ArrayList<String> centro200north;
    /**
     * First address line of the start, from the Geocoder or from the web fallback; empty until one
     * of them succeeds. onConnected and showDetails test it for the substrings Jal and Nay.
     */
    private String myStartAddress = "";
    /**
     * Destination text from the Geocoder or the place picker; null until a destination has been
     * set.
     */
    private String myEndAddress;
    private String responseLine;
    /**
     * Address cut out of the web geocoding response by onPostExecute; stays at its last value when
     * a response has no formatted_address line.
     */
    private String webAddress = "";
    /**
     * Created in onCreate with the device's default locale; onLocationChanged, onConnected and
     * onMapClick each request a single result from it.
     */
    Geocoder geocoder;
    /**
     * Copy of the start-road point taken right after the first getCloseRoadWork call, before the
     * second call changes what GetLat and GetLog return.
     */
    static double tempCloseRoadLat;
    static double tempCloseRoadLog;
    /**
     * One raw response line per entry, refilled by each run of doInBackground and scanned by
     * onPostExecute.
     */
    private ArrayList<String> arrayLine;
    /**
     * Set to 1 before the start-road lookup and to 2 before the end-road lookup in
     * getDestinationDirection.
     */
    static int whatRoad = 0;
    private String endRoad;
    /**
     * Bus name for the generic "Take a Bus Marked" line; showDetails resets it to an empty string
     * and each later matching rule overwrites it.
     */
    private String busName;
    private String busNameDirection;
    /**
     * Lines of the busnames resource, read as triples of place name, bus name and direction word;
     * showDetails walks it three entries at a time for northbound trips, and busNamesListSouth the
     * same way for southbound ones.
     */
    private ArrayList<String> busNamesList;
    private ArrayList<String> busNamesListSouth;
    /**
     * Insertion cursor shared by all blocks of loadRoutes. It is reset to 0 before each list and
     * equals the list size at every add, so add(index, line) appends in file order.
     */
    private int index;
    /**
     * Selects which group of route lists doDrawing draws: 1 to 4 as set by the DisplayRoutes
     * buttons, while 0, the starting value, draws nothing.
     */
    private int whatMapLoad = 0;
    /**
     * Set to 1 only while ShowRoutes is drawing; onConnected and onActivityResult place their
     * markers only when it is 0, and onCameraMove resets it to 0.
     */
    private int mapMoving = 0;
    /**
     * Set to 1 by showDetails right before GetCompassDirection runs.
     */
    static int compassCode = 0;
    static ArrayList<String> n200north;
    static ArrayList<String> pdlgarnorth;
    static ArrayList<String> pdlpalnorth;
    static ArrayList<String> guatsouth;
    static ArrayList<String> horcnorth;
    static ArrayList<String> horctwonorth;
    static ArrayList<String> pdlcoconorth;
    static ArrayList<String> v200north;
    static ArrayList<String> nrvnnorthone;
    static ArrayList<String> nrvnnorthtwo;

    static ArrayList<String> lazcarsouth;
    static ArrayList<String> basilbadnorth;

    static ArrayList<String> pinonorth;
    static ArrayList<String> lazcarnorth;

    static ArrayList<String> venusouth;
    static ArrayList<String> lazcartwonorth;

    static ArrayList<String> huanonenorth;
    static ArrayList<String> huantwonorth;
    static ArrayList<String> huanthreenorth;
    static ArrayList<String> huanfournorth;
    static ArrayList<String> marmednorth;
    static ArrayList<String> frodsouth;
    static ArrayList<String> pdmonenorth;
    static ArrayList<String> v200south;
    static ArrayList<String> calleperusouth;
    static ArrayList<String> n200south;
    static ArrayList<String> little200centrosouth;
    static ArrayList<String> centro200twosouth;
    static ArrayList<String> venzsouth;
    static ArrayList<String> morolessouth;
    static ArrayList<String> venznorth;
    static ArrayList<String> libramsouth;
    static ArrayList<String> v200northtwo;

    /**
     * Wires the map, the Play services client, the views and the helpers. connect() returns at
     * once and the map and connection callbacks arrive later, so geocoder, the views and the route
     * lists assigned further down are in place by the time those callbacks use them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // mMap stays null until onMapReady runs, so any map call made before that has no map to
        // act on.
        mapFragment.getMapAsync(this);

        // enableAutoManage binds the client to this activity's lifecycle; the client is also
        // connected here, again further down and in onResume, and disconnected in onPause.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .enableAutoManage(this, this)
                .addApi(LocationServices.API)
                .build();

        mGoogleApiClient.connect();

        myDestTextView = findViewById(R.id.editText);
        mySearchButton = findViewById(R.id.mySeaButton);
        detailsButton = findViewById(R.id.myButtonTwo);
        // The details button stays hidden until a destination has been processed;
        // getDestinationDirection and onActivityResult show it and hide the search button.
        detailsButton.setVisibility(View.INVISIBLE);

        waitSpinner = findViewById(R.id.waitSpinner);
        waitSpinner.setVisibility(View.INVISIBLE);
        // Reads every route and bus-name resource synchronously on the main thread, before any
        // drawing or direction lookup needs the lists.
        loadRoutes();
        // Both helpers are created once per activity; getDestinationDirection and showDetails
        // reuse them on every call.
        getCloseRoad = new GetCloseRoad();
        getCompassDirection = new GetCompassDirection();
        geocoder = new Geocoder(this, Locale.getDefault());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mGoogleApiClient.connect();
        //load AdMob Banner
        mAdView = findViewById(R.id.adView);
        // Plain ad request with no targeting options; loadAd fetches the banner asynchronously.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Registers this activity for taps and camera moves; nothing is drawn until a fix or a tap
        // arrives.
        mMap = googleMap;
        mMap.setOnMapClickListener(this);
        mMap.setOnCameraMoveListener(this);
    }

    /**
     * Handles every fix from the fused provider, and is also called directly by onConnected with
     * the last known location. The first block runs only for the first start position; the tail
     * runs every time and moves the location marker to the newest position.
     */
    @Override
    public void onLocationChanged(Location location) {
       // First-fix test: the block runs only while startLat or startLog is still exactly 0.
       // onConnected's last-location path fills both first, and in that case this block is
       // skipped.
       if ((startLat == 0) || (startLog == 0)) {
            startLat = location.getLatitude();
            startLog = location.getLongitude();

            myStart = new LatLng(startLat, startLog);

           myStartAddress = "";
           try {
              // Asks for one result. A Geocoder IOException, or an empty list on which get(0)
              // throws IndexOutOfBoundsException, both land in the outer catch.
              List<Address> myStartList = geocoder.getFromLocation(startLat, startLog, 1);

               Address address = myStartList.get(0);
              myStartAddress = address.getAddressLine(0);

               // The old location marker is removed before the replacement is added, so repeated
               // fixes do not pile up markers.
               if (buddyMarker != null) {
                    buddyMarker.remove();
                }

               // The inner try covers the marker and camera calls, which fail while mMap is still
               // null; that failure is handled the same way as a geocoding failure.
               try {
                   buddyMarker = mMap.addMarker(new MarkerOptions()
                           .position(myStart)
                           .title(myStartAddress)
                           .icon(BitmapDescriptorFactory.fromResource(R.drawable.markx)));

                   // Centres on the first fix, then animates to zoom 13.
                   mMap.moveCamera(CameraUpdateFactory.newLatLng(myStart));
                   CameraUpdate zoom = CameraUpdateFactory.zoomTo(13);
                   mMap.animateCamera(zoom);
               } catch (Exception e) {
                   // myStart is assigned just before the outer try, so this branch always takes
                   // the geoWorkaround path, which fetches the address over HTTP in the
                   // background.
                   if (myStart != null) {
                       geoWorkaround();
                   } else {
                       FirebaseCrash.log("mapsActivity xxc1 ");
                       FirebaseCrash.report(e);
                   }
               }

           } catch (Exception e) {
               // Same fallback as the inner catch: with myStart set, the address is fetched over
               // HTTP instead of being reported.
               if (myStart != null) {
                   geoWorkaround();
               } else {
                   FirebaseCrash.log("mapsActivity geoFaliure ");
                   FirebaseCrash.report(e);
               }
           }
       }


       // Runs for every fix, including the first one handled above.
       double lastLat = location.getLatitude();
       double lastLog = location.getLongitude();

       if (buddyMarker != null) {
            buddyMarker.remove();
       }

        // myBuddy tracks the latest fix; RoutesReset, onMapClick and onPostExecute place the
        // location marker here.
        myBuddy = new LatLng(lastLat, lastLog);

       // The marker keeps the start address as its title, even after the device has moved away
       // from the start.
       buddyMarker = mMap.addMarker(new MarkerOptions()
                .position(myBuddy)
                .title(myStartAddress)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.markx)));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The fused client is used only for the one-off last-location read; continuous updates go
        // through the older FusedLocationApi with the GoogleApiClient.
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(this);

        // High accuracy with a 5000 ms interval; each update is delivered to onLocationChanged on
        // this activity.
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(5000);


        // Either fine or coarse permission is enough. Without both, no updates are requested and
        // no last location is read, and no permission request is made here.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Passing this registers onLocationChanged for every update until the client
            // disconnects in onPause.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                // The last-location read runs beside the update stream. On success it resets the
                // start to that position, even if onLocationChanged had already taken a first fix.
                locationClient.getLastLocation()
                        .addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                // GPS location can be null if GPS is switched off
                                if (location != null) {
                                    // Overwritten unconditionally, so the start follows the last
                                    // known location rather than the first streamed fix.
                                    startLat = location.getLatitude();
                                    startLog = location.getLongitude();
                                    myStart = new LatLng(startLat, startLog);
                                    // Cleared before geocoding so a failed lookup does not leave
                                    // an older address in place.
                                    myStartAddress = "";
                                    try {
                                        List<Address> myStartList = geocoder.getFromLocation(startLat, startLog, 1);
                                        Address address = myStartList.get(0);
                                        myStartAddress = address.getAddressLine(0);

                                        // The region check is a plain substring test on the first
                                        // address line. A start address containing neither Jal nor
                                        // Nay opens a dialog whose two buttons both end the
                                        // activity, the positive one after opening a browser page.
                                        boolean inJalisco = myStartAddress.contains("Jal");
                                        boolean inNayarit = myStartAddress.contains("Nay");

                                        if ((inJalisco != true) && (inNayarit != true)) {
                                            AlertDialog.Builder messageBox = new AlertDialog.Builder(MapsActivity.this);
                                            messageBox.setMessage(R.string.not_in_mexico);
                                            // Positive button: dismisses, starts a browser view
                                            // intent, then finishes this activity.
                                            messageBox.setPositiveButton(getString(R.string.message_two), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    Intent browserIntent = new Intent();
                                                    browserIntent.setAction(Intent.ACTION_VIEW);
                                                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                                    browserIntent.setData(Uri.parse("http://developer-site.example"));
                                                    startActivity(browserIntent);
                                                    finish();
                                                }
                                            });

                                            // Negative button: dismisses and finishes, leaving the
                                            // app screen.
                                            messageBox.setNegativeButton(getString(R.string.hide_map_select), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            });

                                            AlertDialog dialog2 = messageBox.create();
                                            // A touch outside the dialog does not dismiss it, so
                                            // the user has to pick one of the two buttons.
                                            dialog2.setCanceledOnTouchOutside(false);
                                            dialog2.show();
                                            // getButton only returns the button after show() has
                                            // run; called earlier it would return null.
                                            Button negativeButton = dialog2.getButton(DialogInterface.BUTTON_NEGATIVE);
                                            negativeButton.setTextColor(Color.BLACK);
                                        }

                                    } catch (Exception e) {
                                        // myStart was set just above, so a geocoding failure here
                                        // also goes to geoWorkaround.
                                        if (myStart != null) {
                                            geoWorkaround();
                                        } else {
                                            FirebaseCrash.log("mapsActivity geoFaliure2 ");
                                            FirebaseCrash.report(e);
                                        }
                                    }

                                    // With startLat now non-zero this call skips the first-fix
                                    // block and only moves the location marker and sets myBuddy.
                                    onLocationChanged(location);

                                    // The marker that onLocationChanged just added is removed;
                                    // while mapMoving is 0 it is replaced at myStart and the
                                    // camera zooms to 13 there, and otherwise it stays removed.
                                    if (buddyMarker != null) {
                                        buddyMarker.remove();
                                    }

                                    if (mapMoving == 0) {
                                        buddyMarker = mMap.addMarker(new MarkerOptions()
                                                .position(myStart)
                                                .title(myStartAddress)
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.markx)));

                                        mMap.moveCamera(CameraUpdateFactory.newLatLng(myStart));
                                        CameraUpdate zoom = CameraUpdateFactory.zoomTo(13);
                                        mMap.animateCamera(zoom);
                                    }
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // Failure of the last-location read is only reported; updates
                                // requested above still arrive through onLocationChanged.
                                FirebaseCrash.log("mainActivity 80");
                                FirebaseCrash.report(e);
                            }
                        });
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // On a failed connection the client is disconnected; the next onResume calls connect
        // again.
        mGoogleApiClient.disconnect();
    }
        @Override
    public void onCameraMove() {
        mapMoving = 0;
        waitSpinner.setVisibility(View.INVISIBLE);
    }

    /**
     * A tap makes the tapped point the destination: it is reverse-geocoded into myEndAddress and
     * the text field, marked in blue, and passed to getDestinationDirection for the road markers
     * and distances.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // clear() removes every marker and polyline, including the drawn routes and the start and
        // end road markers. Only the location marker and the new destination marker are put back;
        // the location marker only once myBuddy holds a fix.
        mMap.clear();

        if (buddyMarker != null) {
            buddyMarker.remove();
        }

        if (myBuddy != null) {
            buddyMarker = mMap.addMarker(new MarkerOptions()
                    .position(myBuddy)
                    .title(myStartAddress)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.markx)));

            mMap.moveCamera(CameraUpdateFactory.newLatLng(myBuddy));
        }
        // The zoom runs even without a fix, when the camera has not been moved to myBuddy.
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(13);
        mMap.animateCamera(zoom);

        // The destination is stored before geocoding, so destLat and destLog hold the tapped point
        // even when the lookup below fails.
        destLat = latLng.latitude;
        destLog = latLng.longitude;

        myDest = new LatLng(destLat, destLog);

        if(myMarker !=null) {
            myMarker.remove();
        }

        try {
            // One result. An empty list or a Geocoder IOException goes to the catch, which shows a
            // dialog whose close button ends the activity.
            List<Address> myDestList = geocoder.getFromLocation(destLat, destLog, 1);
            Address destAddress = myDestList.get(0);
            myEndAddress = destAddress.getAddressLine(0);

            myMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(destLat, destLog)).title(myEndAddress)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

            zoom = CameraUpdateFactory.zoomTo(13);
            mMap.animateCamera(zoom);

            myDestTextView.setText(myEndAddress);

            // Runs only after a successful geocode, so myEndAddress is set before the details
            // button, made visible in there, lets showDetails read it.
            getDestinationDirection();
        }catch (Exception e) {
            final Dialog geocoderfailure = new Dialog(this);
            geocoderfailure.setContentView(R.layout.geocodercailure);
            geocoderfailure.setTitle("Services Error");
            // An outside touch does not dismiss the failure dialog; only its close button does,
            // and that also finishes the activity.
            geocoderfailure.setCanceledOnTouchOutside(false);
            geocoderfailure.show();

            Button dialogClose = geocoderfailure.findViewById(R.id.closeGeo);
            dialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    geocoderfailure.dismiss();
                    finish();
                }
            });
        }
    }

    /**
     * Connects on every resume; together with the disconnect in onPause, onConnected runs again
     * after each return, re-registering updates and re-reading the last location.
     */
    protected void onResume() {
        super.onResume();

        mGoogleApiClient.connect();
    }

    @Override
    protected void onPause() {
        // Disconnecting stops the location updates requested in onConnected while the activity is
        // paused.
        super.onPause();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Launches the place picker with request code 1. If Play services is missing or needs repair
     * the exception is only reported and no picker appears.
     */
    public void openSearch(View view) {
        PLACE_PICKER_REQUEST = 1;
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        try {
            startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
        } catch(GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            FirebaseCrash.log("mapsActivity 4");
            FirebaseCrash.report(e);
        }
    }

    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLACE_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                Place place = PlacePicker.getPlace(this, data);

                // The picker supplies both point and address, so no Geocoder call is needed on
                // this path.
                myDest = place.getLatLng();
                myEndAddress = (String) place.getAddress();
                myDestTextView.setText(place.getName() + " " + myEndAddress);
                if (myMarker != null) {
                    myMarker.remove();
                }

                mySearchButton.setVisibility(View.INVISIBLE);
                detailsButton.setVisibility(View.VISIBLE);

                // The static destination fields must be set before getDestinationDirection, which
                // reads them for the bearing and distances.
                destLat = myDest.latitude;
                destLog = myDest.longitude;

                getDestinationDirection();

                // While mapMoving is not 0 the old destination marker has been removed and no new
                // one is added.
                if (mapMoving == 0) {
                    myMarker = mMap.addMarker(new MarkerOptions()
                            .position(new LatLng(destLat, destLog))
                            .title(myEndAddress)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

                    CameraUpdate zoom = CameraUpdateFactory.zoomTo(13);
                    mMap.animateCamera(zoom);
                    centreMap();
                }
            }
        }
    }

    /**
     * Finishes the activity; the client is disconnected through onPause.
     */
    public void closeMap(View view) {finish();}

    /**
     * Offers four route groups. Each group button clears the map, sets whatMapLoad to 1, 2, 3 or
     * 4, draws that group through ShowRoutes and then restores markers through RoutesReset; the
     * cancel button only dismisses.
     */
    public void DisplayRoutes(View view) {
        final Dialog selectMapDialog = new Dialog(this);
        selectMapDialog.setContentView(R.layout.selecmaps);
        selectMapDialog.setTitle("Select Aera to View");
        // Only a button press closes the dialog; an outside touch does not.
        selectMapDialog.setCanceledOnTouchOutside(false);
        selectMapDialog.show();

        Button dialogClose = selectMapDialog.findViewById(R.id.mapselectcancel);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMapDialog.dismiss();
            }
        });
        Button nvMaps = selectMapDialog.findViewById(R.id.nvmaps);
        nvMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMapDialog.dismiss();
                // clear() runs first, so the previous group's polylines and all markers are gone
                // before the new group is drawn.
                mMap.clear();
                // Group 1 is drawn with the nrvn, bvcent, horc and pdl lists.
                whatMapLoad = 1;
                ShowRoutes(view);
                // RoutesReset runs after drawing, so its zoom to 9, and to 13 when a destination
                // exists, follows the zoom to 8 started by ShowRoutes.
                RoutesReset();
            }
        });

        Button nayaritMaps = selectMapDialog.findViewById(R.id.nayarit);
        nayaritMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMapDialog.dismiss();
                mMap.clear();
                // Group 2 is drawn with the n200, pdmone, huan and marmed lists.
                whatMapLoad = 2;
                ShowRoutes(view);
                RoutesReset();
            }
        });

        Button vallartaMaps = selectMapDialog.findViewById(R.id.puertoavallerta);
        vallartaMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMapDialog.dismiss();
                mMap.clear();
                // Group 3 is drawn with the v200, calleperu, guat, lazcar, libram, centro200,
                // venz, moroles, basilbad, pino, venu, frod and little200centro lists.
                whatMapLoad = 3;
                ShowRoutes(view);
                RoutesReset();
            }
        });

            Button jaliscoMaps = selectMapDialog.findViewById(R.id.jalisco);
            jaliscoMaps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMapDialog.dismiss();
                    mMap.clear();
                    // Group 4 draws only v200northtwo.
                    whatMapLoad = 4;
                    ShowRoutes(view);
                    RoutesReset();
                }
            });

    }

    /**
     * Puts markers back after clear(). The location marker, once there is a fix, is restored at
     * zoom 9. If a destination had been set (myMarker not null), a blue marker is added at destLat
     * and destLog, and getDestinationDirection runs again to redraw the road markers and zoom to 13.
     */
    private void RoutesReset() {
        if (buddyMarker != null) {
            buddyMarker.remove();
        }

        if (myBuddy != null) {
            buddyMarker = mMap.addMarker(new MarkerOptions()
                    .position(myBuddy)
                    .title(myStartAddress)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.markx)));

            mMap.moveCamera(CameraUpdateFactory.newLatLng(myBuddy));
        }
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(9);
        mMap.animateCamera(zoom);

        // clear() has already taken the old marker off the map; only the non-null reference is
        // used as the sign that a destination had been set, and a fresh marker is assigned to it.
        if(myMarker !=null) {
            myMarker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(destLat, destLog))
                    .title(myEndAddress)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

            zoom = CameraUpdateFactory.zoomTo(13);
            mMap.animateCamera(zoom);
            // Besides redrawing the road markers, this recomputes realDistance and lastDistance
            // and can show the one-kilometre toast again.
            getDestinationDirection();
        }
    }

    /**
     * Fills each list from its raw resource, one entry per text line, in repeated blocks of the
     * same shape. A read error is reported and leaves that list holding the lines read before it,
     * and the next block carries on because each block has its own try. Readers use the platform
     * default charset, and a new call replaces every static list with a fresh one.
     */
    public void loadRoutes() {
        busNamesList = new ArrayList<>();
        index= 0;

        // busnames feeds the triples that showDetails walks for northbound trips.
        InputStream is = this.getResources().openRawResource(R.raw.busnames);
        BufferedReader r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                busNamesList.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 5");
            FirebaseCrash.report(e);
        }

        // busnamessouth feeds the triples walked for southbound trips.
        busNamesListSouth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.busnamessouth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                busNamesListSouth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 6");
            FirebaseCrash.report(e);
        }

        // doDrawing drops the first character of this list's first entry before parsing, as it
        // does for horcnorth, horctwonorth, pdlcoconorth, pdlgarnorth and pdlpalnorth; the other
        // lists are parsed as read.
        bvcentnorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.bvcentnorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                bvcentnorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 7");
            FirebaseCrash.report(e);
        }
        calleperusouth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.calleperusouth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                calleperusouth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 8");
            FirebaseCrash.report(e);
        }

        guatsouth= new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.guatsouth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                guatsouth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 9");
            FirebaseCrash.report(e);
        }

        // horcnorth and horctwonorth are both drawn in group 1.
        horcnorth= new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.horcnorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                horcnorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 10");
            FirebaseCrash.report(e);
        }

        horctwonorth= new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.horctwonorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                horctwonorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 11");
            FirebaseCrash.report(e);
        }

        // lazcarsouth is drawn in group 3.
        lazcarsouth = new ArrayList<>();
        index = 0;
        is = this.getResources().openRawResource(R.raw.lazcarsouth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                lazcarsouth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 12");
            FirebaseCrash.report(e);
        }

        n200north = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.n200north);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                n200north.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 13");
            FirebaseCrash.report(e);
        }

        // n200south is filled from the resource named n200nsouth; resource and field names also
        // differ for libramsouth, venzsouth, morolessouth and venznorth below.
        n200south = new ArrayList<>();
        index = 0;
        is = this.getResources().openRawResource(R.raw.n200nsouth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                n200south.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 14");
            FirebaseCrash.report(e);
        }

        // nrvnnorthone and nrvnnorthtwo open group 1 in doDrawing.
        nrvnnorthone = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.nrvnnorthone);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                nrvnnorthone.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 15");
            FirebaseCrash.report(e);
        }

        nrvnnorthtwo = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.nrvnnorthtwo);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                nrvnnorthtwo.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 16");
            FirebaseCrash.report(e);
        }

        pdlcoconorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.pdlcoconorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                pdlcoconorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 17");
            FirebaseCrash.report(e);
        }

        pdlgarnorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.pdlgarnorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                pdlgarnorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 18");
            FirebaseCrash.report(e);
        }

        pdlpalnorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.pdlpalnorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                pdlpalnorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 19");
            FirebaseCrash.report(e);
        }

        // pdmonenorth is drawn in group 2, after the two n200 lists.
        pdmonenorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.pdmonenorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                pdmonenorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 20");
            FirebaseCrash.report(e);
        }

        v200north = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.v200north);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                v200north.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 21");
            FirebaseCrash.report(e);
        }

        v200south = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.v200south);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                v200south.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 22");
            FirebaseCrash.report(e);
        }


        // Filled from the resource libramientosouth.
        libramsouth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.libramientosouth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                libramsouth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 26");
            FirebaseCrash.report(e);
        }

        centro200south= new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.centro200south);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                centro200south.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 27");
            FirebaseCrash.report(e);
        }

        // Filled from the resource venezuelasouth.
        venzsouth= new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.venezuelasouth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                venzsouth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 28");
            FirebaseCrash.report(e);
        }

        // Filled from the resource morelossouth.
        morolessouth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.morelossouth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                morolessouth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 29");
            FirebaseCrash.report(e);
        }

        centro200north= new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.centro200north);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                centro200north.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 30");
            FirebaseCrash.report(e);
        }

        // Filled from the resource venezuelanorth.
        venznorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.venezuelanorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                venznorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 31");
            FirebaseCrash.report(e);
        }

        basilbadnorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.basilbadnorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                basilbadnorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 32");
            FirebaseCrash.report(e);
        }

        pinonorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.pinonorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                pinonorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 33");
            FirebaseCrash.report(e);
        }

        lazcarnorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.lazcarnorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                lazcarnorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 34");
            FirebaseCrash.report(e);
        }

        centro200twosouth= new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.centro200twosouth );
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                centro200twosouth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 35");
            FirebaseCrash.report(e);
        }

        venusouth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.venusouth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                venusouth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 36");
            FirebaseCrash.report(e);
        }

        lazcartwonorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.lazcartwonorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                lazcartwonorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 37");
            FirebaseCrash.report(e);
        }

        // Only group 4 draws this list.
        v200northtwo = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.v200northtwo);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                v200northtwo.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 40");
            FirebaseCrash.report(e);
        }

        // huanonenorth to huanfournorth are drawn one after another in group 2.
        huanonenorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.huanonenorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                huanonenorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 41");
            FirebaseCrash.report(e);
        }

        huantwonorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.huantwonorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                huantwonorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 41");
            FirebaseCrash.report(e);
        }

        huanthreenorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.huanthreenorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                huanthreenorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 41");
            FirebaseCrash.report(e);
        }

        huanfournorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.huanfournorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                huanfournorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 41");
            FirebaseCrash.report(e);
        }

        marmednorth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.marmednorth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                marmednorth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 42");
            FirebaseCrash.report(e);
        }

        frodsouth = new ArrayList<>();
        index= 0;
        is = this.getResources().openRawResource(R.raw.frodsouth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                frodsouth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 43");
            FirebaseCrash.report(e);
        }

        // Last list read; it is drawn at the end of group 3.
        little200centrosouth = new ArrayList<>();
        index = 0;
        is = this.getResources().openRawResource(R.raw.little200centrosouth);
        r = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = r.readLine()) != null) {
                little200centrosouth.add(index, line);
                index++;
            }
        } catch (IOException e) {
            FirebaseCrash.log("mapsActivity 44");
            FirebaseCrash.report(e);
        }
    }

    /**
     * Draws the selected group synchronously on the main thread and then zooms out to 8. mapMoving
     * is 1 only while doDrawing runs. The spinner shown here stays visible until the zoom moves
     * the camera and onCameraMove hides it. The view parameter is not read.
     */
    private void ShowRoutes(View view) {

        mapMoving = 1;
        waitSpinner.setVisibility(View.VISIBLE);
        doDrawing();
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(8);
        mMap.animateCamera(zoom);
        mapMoving = 0;
    }

    /**
     * Classifies the trip as north or south from the start-to-destination bearing, then runs the
     * road lookup twice, first with whatRoad 1 for the start road and then with 2 for the end
     * road. Each result is read from GetCloseRoad's static getters before the next call replaces
     * it. It marks both road points, shows the details button and sets realDistance and
     * lastDistance.
     */
    public void getDestinationDirection() {
        Location locationA = new Location("");
        locationA.setLatitude(startLat);
        locationA.setLongitude(startLog);

        Location locationB = new Location("");
        locationB.setLatitude(destLat);
        locationB.setLongitude(destLog);

        // bearingTo gives degrees east of true north in the range -180 to 180; adding 360 to a
        // negative value maps it onto 0 to 360. Example: -45 becomes 315, which falls in the north
        // range.
        float bearing = locationA.bearingTo(locationB);

        if (bearing < 0) {
            bearing = bearing + 360;
        }
        // The ranges are open, so a bearing of exactly 0, 90 or 270 leaves destDirectionCompass
        // empty; 0 is what bearingTo gives when start and destination coincide. Example: 180 gives
        // south, 300 and 45 give north.
        destDirectionCompass = "";
        if ((bearing > 90) && (bearing < 270)) {
            destDirectionCompass = "south";
        }

        if ((bearing > 270) && (bearing < 360)) {
            destDirectionCompass = "north";
        }

        if ((bearing > 0) && (bearing <90)) {
            destDirectionCompass = "north";
        }
        // find the road closest to the start
        whatRoad = 1;
        // whatRoad must be set before this call, which takes no arguments.
        getCloseRoad.getCloseRoadWork();

        startRoad = GetCloseRoad.GetStreet();
        // Kept in static fields so the start-road point survives the second lookup below.
        tempCloseRoadLat = GetCloseRoad.GetLat();
        tempCloseRoadLog = GetCloseRoad.GetLog();

        // Holds the start-road point for realDistance; it is reused for the end-road point further
        // down.
        Location closeRoadStart = new Location("");
        closeRoadStart.setLatitude(GetCloseRoad.GetLat());
        closeRoadStart.setLongitude(GetCloseRoad.GetLog());

        // busMarker marks the start-side road point. Any earlier busMarker is removed first, so
        // only one is on the map, and myMarker keeps the blue destination marker.
        if (busMarker != null) {
            busMarker.remove();
        }
        busMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(GetCloseRoad.GetLat(), GetCloseRoad.GetLog())).title(startRoad)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.littlebus)));

        // Zooms to 13 around the current camera target; centreMap below replaces this framing.
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(13);
        mMap.animateCamera(zoom);

        // From here on GetStreet, GetLat and GetLog give the end-road result, so the start-road
        // values must already have been copied out above.
        whatRoad = 2;
        getCloseRoad.getCloseRoadWork();

        //REAL DESTINATION
        Location closeRoadEnd = new Location("");
        closeRoadEnd.setLatitude(destLat);
        closeRoadEnd.setLongitude(destLog);
        // realDistance runs from the start-road point, not the device, to the destination.
        // Example: 800 m shows the toast, 1200 m does not.
        realDistance = closeRoadStart.distanceTo(closeRoadEnd);
        if (realDistance <=1000) {
            Toast.makeText(this, "You are a Kilometer or less from your destination", Toast.LENGTH_LONG).show();
        }

        // endRoad must be read after the second lookup; showDetails matches it against Francisco
        // Medina, Blvrd Rivera Nayarit and Sayulita.
        endRoad = GetCloseRoad.GetStreet();
        mySearchButton.setVisibility(View.INVISIBLE);
        detailsButton.setVisibility(View.VISIBLE);

        if(starMarker !=null) {
            starMarker.remove();
        }

        // The previous end-road marker was removed first, so repeated destinations leave one
        // starMarker.
        starMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(GetCloseRoad.GetLat(), GetCloseRoad.GetLog())).title(endRoad)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.stopstar)));

        zoom = CameraUpdateFactory.zoomTo(13);
        mMap.animateCamera(zoom);
        // Frames starMarker with buddyMarker, so it needs both markers placed above and earlier.
        centreMap();

        // closeRoadStart now holds the end-road point, so lastDistance is metres from the end road
        // to the destination. Example: 1500 makes showDetails add "Unable to plot end route".
        closeRoadStart.setLatitude(GetCloseRoad.GetLat());
        closeRoadStart.setLongitude(GetCloseRoad.GetLog());

        closeRoadEnd.setLatitude(destLat);
        closeRoadEnd.setLongitude(destLog);

        lastDistance = closeRoadStart.distanceTo(closeRoadEnd);
    }

        /**
         * Builds the directions dialog. Lines are appended in order: a heading to the start road,
         * cross-state transfer notes, at most one generic bus line chosen by the rules below, a
         * transfer note for some southern places, fallbacks and a closing reminder. It reads
         * startRoad, endRoad, destDirectionCompass, lastDistance and both addresses, all set by
         * the last getDestinationDirection call.
         */
        public void showDetails (View view){
            final Dialog shareDialog = new Dialog(this);
            shareDialog.setContentView(R.layout.layoutshares);
            shareDialog.setTitle("Directions");
            shareDialog.setCanceledOnTouchOutside(false);
            shareDialog.show();

            ListView myList = shareDialog.findViewById(R.id.myList);

            // The adapter shows this list directly, so each add is followed by
            // notifyDataSetChanged to refresh the view.
            final List<String> direction_list = new ArrayList<>();
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, direction_list);

            myList.setAdapter(arrayAdapter);

            // compassCode must be 1 before the call; the answer is read back through the static
            // GetCompass.
            compassCode = 1;
            getCompassDirection.getCompassDirection();
            String compassToStart = GetCompassDirection.GetCompass();

            // Format: "Proceed  <compass> to <startRoad> <north|south> bound", with two spaces
            // after Proceed; an empty direction leaves just the space before "bound".
            direction_list.add("Proceed  " + compassToStart + " to " + startRoad + " "+ destDirectionCompass + " bound");
            arrayAdapter.notifyDataSetChanged();

            // Nayarit start to Jalisco end: three fixed lines, one of them mentioning Centro,
            // which later stops the generic bus line from being added.
            if ((this.myStartAddress.contains("Nay")) && (this.myEndAddress.contains("Jal"))) {
                direction_list.add("Take a bus marked Puerto Vallerta ");
                arrayAdapter.notifyDataSetChanged();
                direction_list.add("A bus transfer will be neccessary along the route in Puerta Vallerta ");
                arrayAdapter.notifyDataSetChanged();
                direction_list.add("Take a bus marked Centro ");
                arrayAdapter.notifyDataSetChanged();
            }

            // Jalisco start to Nayarit end: two fixed lines naming Walmart; the generic bus line
            // can still follow.
            if ((this.myStartAddress.contains("Jal")) && (this.myEndAddress.contains("Nay"))) {
                direction_list.add("Take a bus marked Walmart ");
                arrayAdapter.notifyDataSetChanged();
                direction_list.add("A bus transfer will be neccessary at the Walmart in puerta Vallerta ");
                arrayAdapter.notifyDataSetChanged();
            }

            // foundBus is 0 while no bus is named, 1 when busName is ready for the generic line,
            // and 3 when the Jalisco-to-Jalisco rule has already written its line.
            int foundBus = 0;
            busName = "";

            if (this.busNamesList != null) {
                // Walks the triples from the start: the first place name contained in the end
                // address whose direction word is contained in destDirectionCompass wins and stops
                // the scan. The list length is expected to be a multiple of three. busName is
                // overwritten at each step, so an unmatched scan leaves the last entry's bus in it
                // with foundBus still 0.
                if (this.destDirectionCompass.contains("north")) {
                    int sizeOfArray = this.busNamesList.size();
                    for (int i = 0; i < sizeOfArray; ) {
                        String locationName = this.busNamesList.get(i);
                        i++;
                        busName = this.busNamesList.get(i);
                        i++;
                        busNameDirection = this.busNamesList.get(i);
                        i++;
                        boolean myFound = destDirectionCompass.contains(busNameDirection);

                        if ((this.myEndAddress.contains(locationName)) && (myFound)) {
                            foundBus = 1;
                            break;
                        }
                    }
                }

                // Same walk over the southbound triples; with an empty direction neither scan
                // runs.
                if (this.destDirectionCompass.contains("south")) {
                    int sizeOfArray = this.busNamesListSouth.size();
                    for (int i = 0; i < sizeOfArray; ) {
                        String locationName = this.busNamesListSouth.get(i);
                        i++;
                        busName = this.busNamesListSouth.get(i);
                        i++;
                        busNameDirection = this.busNamesListSouth.get(i);
                        i++;
                        boolean myFound = destDirectionCompass.contains(busNameDirection);

                        if ((this.myEndAddress.contains(locationName)) && (myFound)) {
                            foundBus = 1;
                            break;
                        }
                    }
                }
            }
            // heading south to Francisco Medina
            if ((destDirectionCompass.contains("south")) && (endRoad.contains("Francisco Medina"))) {
                // Matches on the end road alone for southbound trips, whatever the start road is.
                foundBus = 1;
                busName = "Centro";
            }

            // start and end both on Francisco Medina
            if ((startRoad.contains("Francisco Medina")) && (destDirectionCompass.contains("south")) && (endRoad.contains("Francisco Medina"))) {
                foundBus = 1;
                busName = "Centro";
            }

            // Later rules overwrite earlier ones, because each sets busName unconditionally; the
            // last matching rule decides. Example: a northbound trip from one Francisco Medina
            // point to another ends with Walmart, even if a list match named another bus.
            if ((startRoad.contains("Francisco Medina")) && (destDirectionCompass.contains("north")) && (endRoad.contains("Francisco Medina"))) {
                foundBus = 1;
                busName = "Walmart";
            }

            // Southbound trips that start and end on Blvrd Rivera Nayarit get Puerto Vallarta.
            if ((startRoad.contains("Blvrd Rivera Nayarit")) && (destDirectionCompass.contains("south")) && (endRoad.contains("Blvrd Rivera Nayarit"))) {
                foundBus = 1;
                busName = "Puerto Vallarta";
            }

            // destination road is in Sayulita
            if (this.endRoad.contains("Sayulita")) {
                // Checked after the street rules, so an end road in Sayulita overrides any earlier
                // match, in either direction.
                busName = "Sayulita Green/White";
                foundBus = 1;
            }

            // Jalisco start and end, northbound: writes the Walmart line here and sets foundBus to
            // 3, so the generic line below is skipped and so is the Consult Driver fallback.
            if ((this.myStartAddress.contains("Jal")) && (this.myEndAddress.contains("Jal")) && (destDirectionCompass.contains("north"))) {
                busName = "Walmart";
                direction_list.add("Take a Bus Marked " + busName);
                arrayAdapter.notifyDataSetChanged();
                foundBus = 3;
            }

            // The generic line is added only when no earlier line contains Centro, such as the
            // Nayarit-to-Jalisco note or a first line whose start road name contains it.
            if (foundBus == 1) {
                int sizeOfList = direction_list.size();
                boolean centroAlreadyWritten = false;

                for (int i = 0; i < sizeOfList; ) {
                    String test = direction_list.get(i);
                    i++;

                    if (test.contains("Centro")) {
                        centroAlreadyWritten = true;
                        break;
                    }
                }
                if ((centroAlreadyWritten == false)) {
                    direction_list.add("Take a Bus Marked " + busName);
                    arrayAdapter.notifyDataSetChanged();
                }
            }

            // By operator precedence the south condition binds only to Aguacate; the three other
            // place names match in either direction. Example: a northbound trip ending in
            // Mismaloya still gets the transfer note.
            if ((this.myEndAddress.contains("Boca de")) || (this.myEndAddress.contains("Mismaloya")) || (this.myEndAddress.contains("Conchas Ch")) || (this.myEndAddress.contains("Aguacate") && (destDirectionCompass.contains("south")))) {
                direction_list.add("A bus transfer will be neccessary at the corner of Basilio Badillo and Constitution. Take a Orange and White Bus marked Boca de Tomatlan");
                arrayAdapter.notifyDataSetChanged();
                // Setting foundBus here keeps the Consult Driver line out even when no bus was
                // named.
                foundBus = 1;
            }

            if (foundBus == 0) {
                direction_list.add("Consult Driver for Destination ");
                arrayAdapter.notifyDataSetChanged();
            }

            // lastDistance comes from the most recent getDestinationDirection call.
            if (lastDistance > 1000) {
                direction_list.add("Unable to plot end route");
                arrayAdapter.notifyDataSetChanged();
            }

            // The reminder is always the last line of the list.
            direction_list.add("It is always recommended to consult the driver");
            arrayAdapter.notifyDataSetChanged();

            Button dialogClose = shareDialog.findViewById(R.id.sharecancel);
            dialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            });
        }

    /**
     * Frames the end-road marker and the location marker. If either is null, include throws, the
     * error is reported, and the bounds are built from whatever was included before the failure.
     * Padding is 40 percent of the screen width; on a 1080-pixel-wide screen that is 432 pixels.
     */
    private void centreMap() {
        // create bounds that include the start and stop markers
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        try {
            builder.include(starMarker.getPosition());
            builder.include((buddyMarker.getPosition()));

        } catch (Exception e) {
            FirebaseCrash.log("mapsActivity xxc2");
            FirebaseCrash.report(e);
        }

        LatLngBounds bounds = builder.build();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int padding = (int) (width * 0.40); // offset from edges of the map, 40% of screen width

        // The overload with explicit width and height sizes the view from the display metrics
        // rather than from the map view's laid-out size.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
        mMap.animateCamera(cu);
    }

    /**
     * Draws the lists of the group chosen by whatMapLoad as separate red 5-pixel polylines, one
     * per pair of consecutive points. Each list holds latitude then longitude on alternate
     * entries, so a list of 6 entries gives 3 points and 2 segments. onceOnly is reset before each
     * list, so although startLatX and startLogX carry over, no segment joins the end of one list
     * to the start of the next.
     */
    private void doDrawing(){
        double startLatX = 0.0;
        double startLogX = 0.0;
        // Group 1: nrvnnorthone, nrvnnorthtwo, bvcentnorth, horcnorth, pdlcoconorth, pdlgarnorth,
        // pdlpalnorth and horctwonorth, in that order.
        if (whatMapLoad ==1){
            boolean onceOnly= false;
            int sizeA = 0;
            int i = 0;

            // The null checks cover lists not yet loaded; after onCreate each list has been
            // created, possibly empty, and an empty list draws nothing.
            if (nrvnnorthone != null) {
                sizeA = nrvnnorthone.size();
                onceOnly = false;

                while (i < sizeA) {
                    String tempDub = nrvnnorthone.get(i);
                    // Double.parseDouble throws NumberFormatException on a line that is not a
                    // number; nothing here catches it, so the exception leaves doDrawing and
                    // ShowRoutes.
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    // The longitude is read right after the latitude, so the list needs an even
                    // number of entries.
                    tempDub = nrvnnorthone.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    // The first point of a list only becomes the previous point. Example: points
                    // A, B, C give segments B to A and C to B.
                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    // The current point becomes the start of the next segment.
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (nrvnnorthtwo != null) {
                sizeA = nrvnnorthtwo.size();

                while (i < sizeA) {
                    String tempDub = nrvnnorthtwo.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = nrvnnorthtwo.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (bvcentnorth != null) {
                sizeA = bvcentnorth.size();

                while (i < sizeA) {
                    int sizeOfString;
                    String tempDub = bvcentnorth.get(i);

                    // Only the list's first entry has its first character dropped before parsing.
                    if (i == 0) {
                        sizeOfString = tempDub.length();
                        tempDub = tempDub.substring(1, sizeOfString);
                    }

                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = bvcentnorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            // Like bvcentnorth, this list's first entry is parsed without its first character.
            if (horcnorth != null) {
                sizeA = horcnorth.size();

                while (i < sizeA) {
                    int sizeOfString;
                    String tempDub = horcnorth.get(i);

                    if (i == 0) {
                        sizeOfString = tempDub.length();
                        tempDub = tempDub.substring(1, sizeOfString);
                    }

                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = horcnorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line
                                = new PolylineOptions()
                                .add(new LatLng(placeLat, placeLog),
                                        new LatLng(startLatX, startLogX))
                                .width(5)
                                .color(Color.RED)
                                .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (pdlcoconorth != null) {
                sizeA = pdlcoconorth.size();

                while (i < sizeA) {
                    int sizeOfString;
                    String tempDub = pdlcoconorth.get(i);

                    if (i == 0) {
                        sizeOfString = tempDub.length();
                        tempDub = tempDub.substring(1, sizeOfString);
                    }

                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = pdlcoconorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (pdlgarnorth != null) {
                sizeA = pdlgarnorth.size();

                while (i < sizeA) {
                    int sizeOfString;
                    String tempDub = pdlgarnorth.get(i);

                    if (i == 0) {
                        sizeOfString = tempDub.length();
                        tempDub = tempDub.substring(1, sizeOfString);
                    }

                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = pdlgarnorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (pdlpalnorth != null) {
                sizeA = pdlpalnorth.size();

                while (i < sizeA) {
                    int sizeOfString;
                    String tempDub = pdlpalnorth.get(i);

                    if (i == 0) {
                        sizeOfString = tempDub.length();
                        tempDub = tempDub.substring(1, sizeOfString);
                    }

                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = pdlpalnorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;

            if (horctwonorth != null) {
                sizeA = horctwonorth.size();

                while (i < sizeA) {
                    int sizeOfString;
                    String tempDub = horctwonorth.get(i);

                    if (i == 0) {
                        sizeOfString = tempDub.length();
                        tempDub = tempDub.substring(1, sizeOfString);
                    }

                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = horctwonorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {

                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
        }
        // Group 2: n200north, n200south, pdmonenorth, huanonenorth to huanfournorth and
        // marmednorth, all parsed as read.
        if (whatMapLoad ==2){

            boolean onceOnly= false;
            int i = 0;

            // Each list starts a new chain; the previous point left by an earlier list is never
            // joined.
            onceOnly = false;
            if (n200north != null) {
                int sizeA = n200north.size();

                while (i < sizeA) {
                    String tempDub = n200north.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = n200north.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (n200south != null) {
                int sizeA = n200south.size();

                while (i < sizeA) {
                    String tempDub = n200south.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = n200south.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (pdmonenorth != null) {
                int sizeA = pdmonenorth.size();

                while (i < sizeA) {
                    String tempDub = pdmonenorth.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = pdmonenorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (huanonenorth != null) {
                int sizeA = huanonenorth.size();

                while (i < sizeA) {
                    String tempDub = huanonenorth.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = huanonenorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (huantwonorth != null) {
                int sizeA = huantwonorth.size();

                while (i < sizeA) {
                    String tempDub = huantwonorth.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = huantwonorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (huanthreenorth != null) {
                int sizeA = huanthreenorth.size();

                while (i < sizeA) {
                    String tempDub = huanthreenorth.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = huanthreenorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (huanfournorth != null) {
                int sizeA = huanfournorth.size();

                while (i < sizeA) {
                    String tempDub = huanfournorth.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = huanfournorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (marmednorth != null) {
                int sizeA = marmednorth.size();

                while (i < sizeA) {
                    String tempDub = marmednorth.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = marmednorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);}
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
        }
        // Group 3: v200north, v200south, calleperusouth, guatsouth, lazcarsouth, libramsouth,
        // centro200south, venzsouth, morolessouth, centro200north, venznorth, basilbadnorth,
        // centro200south again, pinonorth, centro200twosouth, venusouth, lazcartwonorth, frodsouth
        // and little200centrosouth.
        if (whatMapLoad ==3){
            boolean onceOnly= false;
            int i = 0;
            if (v200north != null) {
                int sizeA = v200north.size();
                while (i < sizeA) {
                    String tempDub = v200north.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = v200north.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            // Southbound lists are drawn in the same red as northbound ones, so direction is not
            // visible on the map.
            if (v200south != null) {
                int sizeA = v200south.size();

                while (i < sizeA) {
                    String tempString = v200south.get(i);
                    double placeLat = Double.parseDouble(tempString);
                    i++;
                    tempString = v200south.get(i);
                    double placeLog = Double.parseDouble(tempString);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (calleperusouth != null) {
                int sizeA = calleperusouth.size();

                while (i < sizeA) {
                    String tempString = calleperusouth.get(i);
                    double placeLat = Double.parseDouble(tempString);
                    i++;
                    tempString = calleperusouth.get(i);
                    double placeLog = Double.parseDouble(tempString);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (guatsouth != null) {
                int sizeA = guatsouth.size();

                while (i < sizeA) {
                    String tempString = guatsouth.get(i);
                    double placeLat = Double.parseDouble(tempString);
                    i++;
                    tempString = guatsouth.get(i);
                    double placeLog = Double.parseDouble(tempString);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (lazcarsouth != null) {
                int sizeA = lazcarsouth.size();

                while (i < sizeA) {
                    String tempString = lazcarsouth.get(i);
                    double placeLat = Double.parseDouble(tempString);
                    i++;
                    tempString = lazcarsouth.get(i);
                    double placeLog = Double.parseDouble(tempString);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (libramsouth != null) {
                int sizeA = libramsouth.size();

                while (i < sizeA) {
                    String tempString = libramsouth.get(i);
                    double placeLat = Double.parseDouble(tempString);
                    i++;
                    tempString = libramsouth.get(i);
                    double placeLog = Double.parseDouble(tempString);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            // A list drawn twice adds a second set of identical polylines on top of the first.
            if (centro200south != null) {
                int sizeA = centro200south.size();

                while (i < sizeA) {
                    String tempDub = centro200south.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = centro200south.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (venzsouth != null) {
                int sizeA = venzsouth.size();
                while (i < sizeA) {
                    String tempString = venzsouth.get(i);
                    double placeLat = Double.parseDouble(tempString);
                    i++;
                    tempString = venzsouth.get(i);
                    double placeLog = Double.parseDouble(tempString);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (morolessouth != null) {
                int sizeA = morolessouth.size();
                while (i < sizeA) {
                    String tempString = morolessouth.get(i);
                    double placeLat = Double.parseDouble(tempString);
                    i++;
                    tempString = morolessouth.get(i);
                    double placeLog = Double.parseDouble(tempString);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (centro200north != null) {
                int sizeA = centro200north.size();

                while (i < sizeA) {
                    String tempDub = centro200north.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = centro200north.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (venznorth != null) {
                int sizeA = venznorth.size();

                while (i < sizeA) {
                    String tempDub = venznorth.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = venznorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }

            // Each chain starts fresh, so this list is not connected to the one drawn before it.
            i = 0;
            onceOnly = false;
            if (basilbadnorth != null) {
                int sizeA = basilbadnorth.size();

                while (i < sizeA) {
                    String tempString = basilbadnorth.get(i);
                    double placeLat = Double.parseDouble(tempString);
                    i++;
                    tempString = basilbadnorth.get(i);
                    double placeLog = Double.parseDouble(tempString);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (centro200south != null) {
                int sizeA = centro200south.size();

                while (i < sizeA) {
                    String tempDub = centro200south.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = centro200south.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (pinonorth != null) {
                int sizeA = pinonorth.size();
                while (i < sizeA) {
                    String tempDub = pinonorth.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = pinonorth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (centro200twosouth != null) {
                int sizeA = centro200twosouth.size();
                while (i < sizeA) {
                    String tempDub = centro200twosouth.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = centro200twosouth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (venusouth != null) {
                int sizeA = venusouth.size();
                while (i < sizeA) {
                    String tempDub = venusouth.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = venusouth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (lazcartwonorth != null) {
                int sizeA = lazcartwonorth.size();
                while (i < sizeA) {
                    String tempString = lazcartwonorth.get(i);
                    double placeLat = Double.parseDouble(tempString);
                    i++;
                    tempString = lazcartwonorth.get(i);
                    double placeLog = Double.parseDouble(tempString);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            if (frodsouth != null) {
                int sizeA = frodsouth.size();
                while (i < sizeA) {
                    String tempString = frodsouth.get(i);
                    double placeLat = Double.parseDouble(tempString);
                    i++;
                    tempString = frodsouth.get(i);
                    double placeLog = Double.parseDouble(tempString);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);

                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
            i = 0;
            onceOnly = false;
            // Last chain of group 3.
            if (little200centrosouth != null) {
                int sizeA = little200centrosouth.size();
                while (i < sizeA) {
                    String tempDub = little200centrosouth.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = little200centrosouth.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }
            }
        }
        // Group 4 draws only v200northtwo.
        if (whatMapLoad ==4){
            boolean onceOnly= false;
            int i = 0;

            onceOnly = false;
            if (v200northtwo != null) {
                int sizeA = v200northtwo.size();

                while (i < sizeA) {
                    String tempDub = v200northtwo.get(i);
                    double placeLat = Double.parseDouble(tempDub);
                    i++;
                    tempDub = v200northtwo.get(i);
                    double placeLog = Double.parseDouble(tempDub);
                    i++;

                    if (onceOnly) {
                        PolylineOptions line =
                                new PolylineOptions()
                                        .add(new LatLng(placeLat, placeLog),
                                                new LatLng(startLatX, startLogX))
                                        .width(5)
                                        .color(Color.RED)
                                        .visible(true);
                        mMap.addPolyline(line);
                    }
                    startLatX = placeLat;
                    startLogX = placeLog;
                    onceOnly = true;
                }

            }
        }
    }

    /**
     * Starts the web reverse-geocode on a background thread. The result is handled later in
     * onPostExecute on the main thread, after the calling callback has returned, by which time
     * that callback has set myBuddy.
     */
    private void geoWorkaround(){
        AsyncTaskRunner runner = new AsyncTaskRunner();
        runner.execute();
    }

    /**
     * Inner, non-static AsyncTask, so it holds this activity and uses its fields: buffer, reader,
     * line and arrayLine from the background thread, and webAddress, myStartAddress and
     * buddyMarker on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings){
            String myOutput = null;

            try {
                // Coordinates are concatenated in Java's default double formatting. Example: 1.5
                // and -2.25 give latlng=1.5,-2.25.
                String _url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + MapsActivity.startLat + "," + MapsActivity.startLog + "&key=YOUR_API_KEY";
                URL url = null;
                try {
                    url = new URL(_url);
                } catch (Exception e) {
                    FirebaseCrash.log("Async1");
                    FirebaseCrash.report(e);
                }

                HttpURLConnection urlConnection = null;
                try {
                    // When assert checks are not enabled, a null url surfaces as a
                    // NullPointerException from openConnection, which the outer catch reports.
                    assert url != null;
                    urlConnection = (HttpURLConnection) url.openConnection();
                } catch (IOException e) {
                    FirebaseCrash.log("Async2");
                    FirebaseCrash.report(e);
                }

                try {
                    assert urlConnection != null;
                    // getInputStream throws on a network failure or an HTTP error status; the
                    // exception goes to the outer catch, myOutput stays null and arrayLine keeps
                    // the previous run's lines.
                    InputStream inputStream = urlConnection.getInputStream();
                    buffer = new StringBuffer();

                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    // A new list per run, so onPostExecute scans only this response's lines.
                    arrayLine = new ArrayList<>();

                    while ((line = reader.readLine()) != null) {
                        buffer.append(line).append("\n");
                        if (line != null) {
                            arrayLine.add(line);
                        }
                    }

                    // An empty body is only logged; myOutput becomes an empty string and arrayLine
                    // stays an empty list.
                    if (buffer.length() == 0) {
                        FirebaseCrash.log("Async3");
                    }

                    myOutput = buffer.toString();

                } finally {
                    assert urlConnection != null;
                    // Runs whether or not reading succeeded, closing the connection before the
                    // outer catch handles any error.
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                FirebaseCrash.log("Async4");
                FirebaseCrash.report(e);
            }
            // null after any exception; onPostExecute ignores this value either way.
            return myOutput;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // justOnce keeps only the first line that mentions formatted_address, and later
            // matches in the same response are ignored. If no line matches, webAddress keeps
            // whatever an earlier run left in it, which is empty on the first run.
            int justOnce = 0;
            // doInBackground fills arrayLine only after the connection hands back a stream. This
            // loop reads whatever list that field holds when the task finishes, none if no run has
            // had a stream, one raw response line per entry. The result parameter is not used by
            // the parsing.
            for (int i = 0; arrayLine != null && i < arrayLine.size(); i++) {
                responseLine = arrayLine.get(i);
                boolean find = responseLine.contains("formatted_address");

                if (find && justOnce == 0) {
                    // Takes the text after the first colon, then drops one character from each
                    // end. Example: the line "formatted_address" : "abc", becomes after the colon
                    // a space, then "abc" with its quotes, then a comma; trimming the space and
                    // the comma leaves "abc" with its quote marks.
                    int lineLength = responseLine.length();
                    int lineIndex = responseLine.indexOf(":");
                    webAddress = responseLine.substring(lineIndex + 1, lineLength);
                    lineLength = webAddress.length();
                    webAddress = webAddress.substring(1, lineLength - 1);
                    justOnce = 1;
                }
            }

            // The start address is replaced with webAddress even when nothing matched, in which
            // case it keeps the previous web result, or stays empty on the first run.
            myStartAddress = webAddress;
            if(buddyMarker !=null){
                buddyMarker.remove();
            }

            try {
                // myBuddy is already set by the time this runs; the title shows the new address,
                // and any failure here, such as a null map, is only reported.
                buddyMarker = mMap.addMarker(new MarkerOptions()
                        .position(myBuddy)
                        .title(myStartAddress)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.markx)));

                // The camera centres on myStart, the first fix, not on myBuddy where the marker
                // sits.
                mMap.moveCamera(CameraUpdateFactory.newLatLng(myStart));
                CameraUpdate zoom = CameraUpdateFactory.zoomTo(13);
                mMap.animateCamera(zoom);
            }catch (Exception e) {
                FirebaseCrash.log("onPostExecute1");
                FirebaseCrash.report(e);
            }
        }
    }

}
