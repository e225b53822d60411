/*
 * Turns a reminder broadcast into a status-bar notification that opens RemainderPopup when tapped.
 * onReceive copies title, desc, date and time from the broadcast's extras into the popup intent
 * and wraps it in a PendingIntent. It posts the notification under the fixed id 11, so each new
 * reminder replaces the one shown before.
 */
package com.zaltatix.expensemanger.Util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltatix.expensemanger.Activity.RemainderPopup;
import com.zaltatix.expensemanger.R;

public class RemainderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent myIntent = new Intent(App.context, RemainderPopup.class);
        // The broadcast must carry extras; if getExtras() returned null, this line would throw.
        String title=intent.getExtras().getString("title");
        String desc=intent.getExtras().getString("desc");
        String date=intent.getExtras().getString("date");
        String time=intent.getExtras().getString("time");

        myIntent.putExtra("title",title);
        myIntent.putExtra("desc",desc);
        myIntent.putExtra("date",date);
        myIntent.putExtra("time",time);


        NotificationManager mNM = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Every notification shares request code 1; FLAG_UPDATE_CURRENT puts this reminder's
        // extras into it, so a tap shows the reminder just posted.
        PendingIntent appIntent = PendingIntent.getActivity(App.context, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(App.context);
        builder.setAutoCancel(false);
        builder.setTicker(intent.getExtras().getString("desc"));
        builder.setContentTitle(intent.getExtras().getString("title"));
        // The content text is the reminder's description.
        builder.setContentText(desc);
        builder.setSmallIcon(R.drawable.ic_account_balance_walleticon);
        builder.setContentIntent(appIntent);
        // An ongoing notification cannot be swiped away, so tapping it is how it gets cleared.
        builder.setOngoing(true);
        // Sound and vibration play only if this notification is not already showing.
        builder.setOnlyAlertOnce(true);
        builder.setSubText("To Click View Your Remainder");
        // This later call overrides setAutoCancel(false) above, so a tap on the notification
        // removes it.
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        mNM.notify(11, notification);




    }
}
