/*
 * Exposes the app's custom message permission name as a string constant.
 */
package com.zaltatix.expensemanger;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.zaltatix.expensemanger.permission.C2D_MESSAGE";
    }
}
