/*
 * Stand-in for the AutoPermissions library (a Kotlin object, hence Companion), which no registry
 * here serves. loadAllPermissions asks for the dangerous permissions that the app's manifest
 * requests and that are not granted yet, so the answer comes to the activity's
 * onRequestPermissionsResult; with none missing it hands that answer back at once.
 * parsePermissions splits permissions by the current grants for the listener.
 */
package com.pedro.library;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AutoPermissions {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public void loadAllPermissions(Activity activity, int requestCode) {
            List<String> wanted = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            PackageManager pm = activity.getPackageManager();
            for (String permission : requested(activity)) {
                if (dangerous(pm, permission)) {
                    wanted.add(permission);
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
            if (missing.isEmpty()) {
                activity.onRequestPermissionsResult(requestCode, wanted.toArray(new String[0]), new int[wanted.size()]);
            } else {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
            }
        }

        private static String[] requested(Activity activity) {
            try {
                String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                        PackageManager.GET_PERMISSIONS).requestedPermissions;
                return requested == null ? new String[0] : requested;
            } catch (PackageManager.NameNotFoundException e) {
                return new String[0];
            }
        }

        /** A permission the system does not define is not asked for, as on a device. */
        private static boolean dangerous(PackageManager pm, String permission) {
            try {
                return (pm.getPermissionInfo(permission, 0).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
                        == PermissionInfo.PROTECTION_DANGEROUS;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        public void parsePermissions(Activity activity, int requestCode, String[] permissions,
                                     AutoPermissionsListener listener) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            listener.onGranted(requestCode, granted.toArray(new String[0]));
            listener.onDenied(requestCode, denied.toArray(new String[0]));
        }
    }
}
