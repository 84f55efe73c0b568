package com.google.firebase.crash;

import android.util.Log;

/**
 * Stand-in for Firebase Crash reporting: logs and reports go to the device log.
 */
public final class FirebaseCrash {
    private static final String TAG = "FirebaseCrash";

    private FirebaseCrash() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "report", throwable);
    }
}
