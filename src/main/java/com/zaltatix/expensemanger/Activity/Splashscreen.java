/*
 * Shows a splash image, starts Crashlytics reporting and, three seconds later, asks for the app's
 * permissions through AutoPermissions. The permission result is handed back to AutoPermissions
 * with this activity as listener, so the outcome arrives in onGranted or onDenied. Granting opens
 * Dashboard.
 */
package com.zaltatix.expensemanger.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.pedro.library.AutoPermissions;
import com.pedro.library.AutoPermissionsListener;
import com.zaltatix.expensemanger.R;

import io.fabric.sdk.android.Fabric;

public class Splashscreen extends AppCompatActivity implements AutoPermissionsListener {
    ImageView splashview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        Fabric.with(this, new Crashlytics());
        splashview = (ImageView)findViewById(R.id.splashimage);

        Handler handler = new Handler();

        // The handler is bound to the main thread's looper, so the request runs on the UI thread
        // after 3000 ms; request code 1 comes back in onRequestPermissionsResult.
        handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                   AutoPermissions.Companion.loadAllPermissions(Splashscreen.this,1);
                                }
                            },3000);

    }

        @Override
        public void onRequestPermissionsResult ( int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            AutoPermissions.Companion.parsePermissions(this, requestCode, permissions, this);
        }

        @Override
        public void onDenied ( int i, String[] permissions){


            // Finishes only when the denied list is empty; if any permission is denied, the splash
            // screen stays open.
            if (permissions.length == 0) {
                finish();
            }

        }

        @Override
        public void onGranted ( int i, String[] permissions){
            Intent intent = new Intent(Splashscreen.this, Dashboard.class);
            finish();
            startActivity(intent);


        }

}
