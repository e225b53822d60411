/*
 * Starts the messaging service with a data intent whose extras hold a title, a message and an
 * image path. It waits for both notifications, then checks their texts, the tap target and the
 * expanded layout.
 */
package com.zaltatix.expensemanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.zaltatix.expensemanger.Activity.Splashscreen;
import com.zaltatix.expensemanger.Firebase.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;

/** J17: a data message gives the plain notification, then the expanded one with the image. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void dataMessagePostsTextNotificationThenImageNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A real 8x8 PNG on disk, so the image decode has something to load.
        File image = new File(app.getCacheDir(), "offer.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent message = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("Title", "Offer").putExtra("Message", "Save more").putExtra("Image", image.getPath());
        // startCommand delivers the intent as if a message had arrived, with flags 0 and start id
        // 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        // The message is handled on a worker thread, Glide decodes on its own threads, and both
        // answer on the main looper.
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Polls up to 200 times, 25 ms apart, about 5 s in all, until notification 1 appears; each
        // round idles the main looper so callbacks posted there run.
        for (int i = 0; i < 200 && notifications.getNotification(1) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waiting for 1 is enough, as the plain notification with id 321 comes first.
        Notification text = notifications.getNotification(321);
        assertEquals("Offer", text.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Save more", text.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(text.contentIntent).getSavedIntent();
        assertEquals(Splashscreen.class.getName(), tap.getComponent().getClassName());
        Notification big = notifications.getNotification(1);
        assertNotNull(big);
        assertEquals(R.layout.notification_layout_big, big.bigContentView.getLayoutId());
        // In the expanded notification the title is carried as its text.
        assertEquals("Offer", big.extras.getString(Notification.EXTRA_TEXT));
    }
}
