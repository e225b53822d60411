/*
 * Drives the splash screen on Robolectric's main looper clock. It registers the device's
 * definitions of three permissions, advances the clock around the request delay, answers the
 * request by hand, and checks that Dashboard is started.
 */
package com.zaltatix.expensemanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;

import com.zaltatix.expensemanger.Activity.Dashboard;
import com.zaltatix.expensemanger.Activity.Splashscreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** J1: the launcher asks for the manifest's dangerous permissions after 3 s, then opens Dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashAsksForPermissionsThenOpensDashboard() {
        // The device's definitions of the manifest's permissions.
        definePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionInfo.PROTECTION_DANGEROUS);
        definePermission(Manifest.permission.CAMERA, PermissionInfo.PROTECTION_DANGEROUS);
        // INTERNET is normal, so it must stay out of the request: the asked array below holds only
        // the two dangerous ones.
        definePermission(Manifest.permission.INTERNET, PermissionInfo.PROTECTION_NORMAL);
        ActivityController<Splashscreen> controller = Robolectric.buildActivity(Splashscreen.class).setup();
        Splashscreen splash = controller.get();
        ShadowActivity shadow = shadowOf(splash);

        // After 2900 ms nothing has been requested; after 200 ms more, 3100 in total, the request
        // is there, which brackets the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadow.getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(1, request.requestCode);
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        assertArrayEquals(asked, request.requestedPermissions);
        assertFalse(splash.isFinishing());

        // The device grants both and answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric does not answer a request on its own, so the grant is recorded and the
        // callback is called directly, with the same request code 1 that was asked.
        splash.onRequestPermissionsResult(1, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent next = shadow.getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Adds a PermissionInfo to the shadow package manager, so a lookup of the permission's
     * protection level by name finds it.
     */
    private static void definePermission(String name, int protectionLevel) {
        PermissionInfo info = new PermissionInfo();
        info.name = name;
        info.protectionLevel = protectionLevel;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(info);
    }
}
