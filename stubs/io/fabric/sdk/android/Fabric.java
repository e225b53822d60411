/*
 * Stand-in for Fabric, the start-up of the Crashlytics crash-report service, which no registry
 * here serves: it takes the kits and starts nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
