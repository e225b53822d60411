package com.zaltatix.expensemanger;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.robolectric.shadows.ShadowDialog;

/** What the tests do on screen as a user does: idle, pick dates and times, answer dialogs. */
final class Screens {

    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the next activity that a started, or null. */
    static String next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static SweetAlertDialog sweet() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return (SweetAlertDialog) dialog;
    }

    /** Presses a button of the latest SweetAlertDialog and returns it. */
    static SweetAlertDialog press(int buttonId) {
        SweetAlertDialog dialog = sweet();
        dialog.findViewById(buttonId).performClick();
        idle();
        return dialog;
    }

    static SweetAlertDialog yes() {
        return press(cn.pedant.SweetAlert.R.id.confirm_button);
    }

    /** Sets the date in the date picker the last click opened; month is 1-based. */
    static void pickDate(int year, int month, int day) {
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void pickTime(int hour, int minute) {
        idle();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
