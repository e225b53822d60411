/*
 * Turns each incoming Firebase data message into up to two notifications: a plain text one posted
 * at once, and an expanded one with a picture once the message's image has been downloaded.
 * onMessageReceived reads the "Message", "Image" and "Title" keys from the payload and calls
 * sendMyNotification directly. It then posts a Glide load to the main looper, and the loaded
 * bitmap is handed to CreateNewNotification. The two notifications use fixed ids 321 and 1, so
 * both can show together, and a later message replaces each one in place rather than adding more.
 * Errors at each stage are printed and swallowed, so one failing step does not stop the other.
 */
package com.zaltatix.expensemanger.Firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zaltatix.expensemanger.Activity.Dashboard;
import com.zaltatix.expensemanger.Activity.Splashscreen;
import com.zaltatix.expensemanger.R;

import java.util.Map;

public class MyFirebaseMessagingService  extends FirebaseMessagingService
{

    @Override
    public void onMessageReceived(@NonNull final RemoteMessage remoteMessage)
    {

        // Keys missing from the payload give null here, and those nulls are passed on unchecked to
        // the notification builders and to Glide.
        Map<String, String> data = remoteMessage.getData();
        final String messagev = data.get("Message");
        final String imageUrl = data.get("Image");
        final String title = data.get("Title");

        try {
            // The text notification is posted before the image is fetched, so it appears even when
            // the image never loads.
            sendMyNotification(title,messagev);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // This method runs on a worker thread, and Glide's into() must be called on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // onResourceReady runs only when the load succeeds; the target does nothing on
                    // failure, so a failed download means no second notification.
                    Glide.with(getApplicationContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)

                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition)
                        {
                            try {
                                // Id 1 differs from the 321 used by sendMyNotification, so this
                                // notification is shown alongside the text one instead of
                                // replacing it.
                                CreateNewNotification(title, messagev, 1, getApplicationContext(), bitmap);
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    });
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts a text-only notification under fixed id 321 that opens Splashscreen when tapped, so
     * each new message overwrites the previous one of this kind.
     */
    private void sendMyNotification(String title, String message)
    {
        try {
            //On click of notification it redirect to this Activity
            Intent intent = new Intent(this, Splashscreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this pending intent be sent only once, so tapping a given
            // notification launches the activity at most once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.expense_round)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(321, notificationBuilder.build());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The collapsed notification shows a fixed heading with the message title; the custom layout,
     * filled with the bitmap, title and message, is the expanded view, and tapping opens
     * Dashboard.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void CreateNewNotification(String title, String message, int id, Context context, Bitmap image)
    {
        try {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout_big);

            remoteViews.setImageViewBitmap(R.id.patient_image, image);
            remoteViews.setTextViewText(R.id.title, title);
            remoteViews.setTextViewText(R.id.message, message);

            Intent intent = new Intent(context, Dashboard.class);
            // The request code is the current time in milliseconds masked to its low 28 bits,
            // which keeps it non-negative and usually different per call; for example
            // 0x18F3A2B4C5D becomes 0x0A2B4C5D.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The Notification is built first because bigContentView is a field set on the built
            // object, not a builder option.
            Notification builder = new Notification.Builder(context)
                    .setContentTitle("Investigation Results - Expand to view")
                    .setContentText(title)
                    .setSmallIcon(R.mipmap.expense_round)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();

            // big layout (extended view)
            builder.bigContentView = remoteViews;
            NotificationManager notificationmanager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            notificationmanager.notify(id, builder);
        }catch (Exception e)
        {
            e.printStackTrace();
            // Besides the stack trace, the exception message is sent to Firebase Crash Reporting.
            FirebaseCrash.log(e.getMessage());
        }
    }
}
