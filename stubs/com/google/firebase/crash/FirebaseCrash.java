/*
 * Stand-in for Firebase Crash Reporting, which no registry here serves: writes to the Android log.
 */
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {

    public static void log(String message) {
        Log.e("FirebaseCrash", String.valueOf(message));
    }
}
