/*
 * Stand-in for the AutoPermissions library, which no registry here serves: told which of the
 * asked permissions are granted and which are denied.
 */
package com.pedro.library;

public interface AutoPermissionsListener {

    void onGranted(int requestCode, String[] permissions);

    void onDenied(int requestCode, String[] permissions);
}
