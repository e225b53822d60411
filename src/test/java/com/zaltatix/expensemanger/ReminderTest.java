/*
 * Adds reminders through the dialog on the list screen and through the full screen, then checks
 * the store, the list and the alarms scheduled for each. Alarms are compared to the minute, with
 * date, time and description read back from the extras of the intent each one fires. The last test
 * fires those intents by hand and follows each notification's tap into the popup.
 */
package com.zaltatix.expensemanger;

import static com.zaltatix.expensemanger.Screens.idle;
import static com.zaltatix.expensemanger.Screens.pickDate;
import static com.zaltatix.expensemanger.Screens.pickTime;
import static com.zaltatix.expensemanger.Screens.sweet;
import static com.zaltatix.expensemanger.Screens.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zaltatix.expensemanger.Activity.Remainder;
import com.zaltatix.expensemanger.Activity.RemainderPopup;
import com.zaltatix.expensemanger.Activity.RemainderRow;
import com.zaltatix.expensemanger.Activity.RemainderScreen;
import com.zaltatix.expensemanger.Util.PersonalData;
import com.zaltatix.expensemanger.Util.RemainderReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/** J13 reminders in a dialog, J14 on a full screen, J15 the alert and its popup, J18 RemainderRow. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Both fields are rebuilt for each test, on that test's fresh application.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final PersonalData store = new PersonalData(app);

    /**
     * Returns alarms in the order they were set; the tests index them by that order.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** Fills the add form in view (date and time through their pickers) and saves it. */
    private static void add(View form, int day, int hour, String remarks) {
        // Month 5 matches Calendar.MAY in at and the 05 in the expected text; minutes are always
        // 30.
        form.findViewById(R.id.Imgview_Remainderselectdate).performClick();
        pickDate(2030, 5, day);
        form.findViewById(R.id.Imgview_Remainderselectime).performClick();
        pickTime(hour, 30);
        ((EditText) form.findViewById(R.id.edittext_Remainderremarks)).setText(remarks);
        form.findViewById(R.id.button_Remaindersave).performClick();
        idle();
    }

    /** Back does not close the success dialog, whose confirm alone lists the reminder and sets its alarm. */
    private static void backKeepsSuccessDialog() {
        SweetAlertDialog success = sweet();
        success.onBackPressed();
        // Two seconds let any dismiss that the back press posted run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(success.isShowing());
    }

    /**
     * Returns the dialog's decor view so add can find the form fields inside it.
     */
    private static View openDialog(Remainder screen) {
        screen.findViewById(R.id.remainderfloatingActionButton).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    private static long at(int day, int hour) {
        // Calendar.getInstance keeps the current seconds and milliseconds, which set leaves alone,
        // so both sides are cut to whole minutes: 10:30:42 and 10:30:00 give the same value.
        Calendar c = Calendar.getInstance();
        c.set(2030, Calendar.MAY, day, hour, 30);
        return c.getTimeInMillis() / 60000;
    }

    private void assertAlarm(ShadowAlarmManager.ScheduledAlarm alarm, int day, int hour, String remarks) {
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(at(day, hour), alarm.getTriggerAtMs() / 60000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(RemainderReceiver.class.getName(), fired.getComponent().getClassName());
        // The day is padded to two digits but the hour is not, so hour 9 gives 9:30 and hour 14
        // gives 14:30.
        assertEquals(String.format("2030/05/%02d|%d:30|%s", day, hour, remarks),
                fired.getStringExtra("date") + "|" + fired.getStringExtra("time") + "|" + fired.getStringExtra("desc"));
    }

    @Test
    public void dialogStoresListsAndSetsOneAlarmPerReminderAndLongPressDeletes() {
        Remainder screen = Robolectric.buildActivity(Remainder.class).setup().get();
        View form = openDialog(screen);
        // Saving an empty form names the first missing field, date before time, and neither
        // refusal stores anything.
        form.findViewById(R.id.button_Remaindersave).performClick();
        assertEquals("Select Date", ShadowToast.getTextOfLatestToast());
        // The date can also be picked from the text view, not only from the icon.
        form.findViewById(R.id.textview_remaindersetdate).performClick();
        pickDate(2030, 5, 6);
        form.findViewById(R.id.button_Remaindersave).performClick();
        assertEquals("Select Time", ShadowToast.getTextOfLatestToast());
        assertEquals(0, store.GetRemainderData().size());

        add(form, 6, 10, "pay rent");
        backKeepsSuccessDialog();
        yes();
        add(openDialog(screen), 7, 11, "call bank");
        yes();
        assertEquals(2, store.GetRemainderData().size());
        RecyclerView list = screen.findViewById(R.id.remainderrecycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // One alarm per reminder, in the order added.
        assertEquals(2, alarms().size());
        assertAlarm(alarms().get(0), 6, 10, "pay rent");
        assertAlarm(alarms().get(1), 7, 11, "call bank");

        idle();
        // Long-pressing the row's card and confirming deletes it from both the list and the store.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardremainderrow).performLongClick();
        yes();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, store.GetRemainderData().size());
    }

    @Test
    public void fullScreenStoresListsAndSetsTheAlarm() {
        RemainderScreen screen = Robolectric.buildActivity(RemainderScreen.class).setup().get();
        add(screen.getWindow().getDecorView(), 8, 9, "insurance");
        backKeepsSuccessDialog();
        yes();
        add(screen.getWindow().getDecorView(), 9, 14, "school fee");
        yes();
        // The newest reminder is first in the store, the reverse of the alarm order.
        assertEquals("school fee", store.GetRemainderData().get(0).getRemainderdescription());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.remainderrecycler)).getAdapter().getItemCount());
        assertEquals(2, alarms().size());
        assertAlarm(alarms().get(1), 9, 14, "school fee");
    }

    @Test
    public void alarmPostsTheRemindersNotificationThatOpensItsPopup() throws Exception {
        RemainderScreen screen = Robolectric.buildActivity(RemainderScreen.class).setup().get();
        // Two reminders are stored so that each alarm's notification can be told apart.
        add(screen.getWindow().getDecorView(), 8, 9, "insurance");
        yes();
        add(screen.getWindow().getDecorView(), 9, 14, "school fee");
        yes();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[][] expected = {{"2030/05/08", "9:30", "insurance"}, {"2030/05/09", "14:30", "school fee"}};
        for (int i = 0; i < 2; i++) {
            // send fires the alarm's intent at RemainderReceiver, and idle lets it post its
            // notification.
            alarms().get(i).operation.send();
            idle();
            // Both reminders post under id 11, so the second replaces the first.
            Notification shown = shadowOf(manager).getNotification(11);
            assertNotNull(shown);
            assertEquals(expected[i][2], shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            // The popup is built from the notification's own tap intent, so what it shows came
            // through that intent.
            Activity popup = Robolectric.buildActivity(RemainderPopup.class, tap).setup().get();
            assertEquals(String.join("|", expected[i]),
                    ((TextView) popup.findViewById(R.id.textview_remainderviewdate)).getText() + "|"
                            + ((TextView) popup.findViewById(R.id.textview_remainderviewtime)).getText() + "|"
                            + ((TextView) popup.findViewById(R.id.textview_remainderviewdescription)).getText());
        }
    }

    @Test
    public void remainderRowShowsItsLayout() {
        // RemainderRow runs as an activity only to inflate the row layout.
        Activity row = Robolectric.buildActivity(RemainderRow.class).setup().get();
        assertNotNull(row.findViewById(R.id.cardremainderrow));
        assertNotNull(row.findViewById(R.id.textview_remainderviewdescription));
    }
}
