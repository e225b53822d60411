/*
 * Shows the saved reminders in a list and lets the user add a new one through a dialog opened from
 * the floating button. The dialog's date and time pickers write both into two text views and into
 * the shared pickdate Calendar. Save checks the text views and stores the reminder through
 * PersonalData. Only the success alert's confirm adds the row to the adapter and sets a wake-up
 * alarm, whose broadcast to RemainderReceiver carries the date, time and description. Back goes to
 * Dashboard rather than to the previous screen.
 */
package com.zaltatix.expensemanger.Activity;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zaltatix.expensemanger.Adapter.RemainderAdaptor;
import com.zaltatix.expensemanger.Model.GetterSetterData;
import com.zaltatix.expensemanger.R;
import com.zaltatix.expensemanger.Util.PersonalData;
import com.zaltatix.expensemanger.Util.RemainderReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Remainder extends AppCompatActivity {

    /**
     * Wraps the list loaded from PersonalData; new reminders are appended to it after a save is
     * confirmed.
     */
    RemainderAdaptor adaptorremainder;
    List<GetterSetterData> RemainderLoadlist = new ArrayList<>();

    private FloatingActionButton remainderfloatingActionButton;
    private RecyclerView remainderrecycler;
    /**
     * Kept as a field so the save and cancel buttons inside the dialog can dismiss the dialog that
     * contains them.
     */
    AlertDialog alertdialogs;
    /**
     * Collects the picked date and time for the dialog that is currently open; its millisecond
     * value becomes the alarm's trigger time.
     */
    Calendar pickdate;
    /**
     * Hold only the starting values handed to the pickers; the chosen values go into pickdate and
     * the text views.
     */
    int RYear, Rmonth, RDate, Rhour, Rmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remainder);

        remainderrecycler= (RecyclerView) findViewById(R.id.remainderrecycler);
        remainderfloatingActionButton = (FloatingActionButton) findViewById(R.id.remainderfloatingActionButton);

        //Remainder Adaptor set up with the saved remainders
        RemainderLoadlist = new PersonalData(this).GetRemainderData();
        // The adapter gets the list loaded from storage, so the screen opens with every stored
        // reminder already shown.
        adaptorremainder = new RemainderAdaptor(RemainderLoadlist);
        remainderrecycler.setLayoutManager(new LinearLayoutManager(this));
        remainderrecycler.setHasFixedSize(true);
        remainderrecycler.setAdapter(adaptorremainder);

        // Plays once, when the activity is created, not on each click.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_out_right);
        remainderfloatingActionButton.startAnimation(animation);
        remainderfloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Remainder.this);
                LayoutInflater inflater = LayoutInflater.from(view.getContext());
                // Inflates the same form layout that RemainderScreen uses as its content view, so
                // the view ids below resolve inside the dialog.
                View alert_view_dialog = inflater.inflate(R.layout.activity_remainder_screen, null);
                builder.setView(alert_view_dialog);
                builder.setTitle("ADD REMAINDER");
                builder.setCancelable(true);
                alertdialogs = builder.create();
                alertdialogs.show();

                // alert dialog View Declaration

                final TextView SetRemainderdate = (TextView) alert_view_dialog.findViewById(R.id.textview_remaindersetdate);
                final TextView SetRemaindertime = (TextView) alert_view_dialog.findViewById(R.id.textview_remaindersettime);
                final ImageView SelectRemainderdate = (ImageView) alert_view_dialog.findViewById(R.id.Imgview_Remainderselectdate);
                final ImageView SelectRemainderTime = (ImageView) alert_view_dialog.findViewById(R.id.Imgview_Remainderselectime);
                final EditText Reminderdescriptions = (EditText) alert_view_dialog.findViewById(R.id.edittext_Remainderremarks);
                final Button RemainderSave = (Button) alert_view_dialog.findViewById(R.id.button_Remaindersave);
                final Button RemainderCancel = (Button) alert_view_dialog.findViewById(R.id.button_Remaindercancel);

                // A new Calendar each time the dialog opens, so a date or time picked in an
                // earlier dialog doesn't carry into this one. It starts at the current moment, and
                // its seconds and milliseconds stay at that value because the pickers never set
                // them.
                pickdate=Calendar.getInstance();


                SelectRemainderdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker opens at pickdate's date: today at first, then the last date
                        // chosen in this dialog.
                        RYear = pickdate.get(Calendar.YEAR);
                        Rmonth = pickdate.get(Calendar.MONTH);
                        RDate = pickdate.get(Calendar.DATE);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(Remainder.this
                                , new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                // Picker months are zero-based, hence month+1. Month and day are
                                // padded to two digits and the year is not, e.g. year = 2024,
                                // month = 2, dayOfMonth = 5 gives "2024/03/05".
                                SetRemainderdate.setText(year + "/" + ((month+1) <= 9 ? "0" + (month+1) : (month+1)) + "/" + ((dayOfMonth) <= 9 ? "0" + (dayOfMonth) : (dayOfMonth)));
                                pickdate.set(Calendar.YEAR, year);
                                pickdate.set(Calendar.MONTH, month);
                                pickdate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            }
                        }, RYear, Rmonth, RDate);
                        datePickerDialog.show();
                    }

                });
                // Tapping the date text opens the same picker as the icon, with the same
                // formatting and the same update to pickdate.
                SetRemainderdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RYear = pickdate.get(Calendar.YEAR);
                        Rmonth = pickdate.get(Calendar.MONTH);
                        RDate = pickdate.get(Calendar.DATE);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(Remainder.this
                                , new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                SetRemainderdate.setText(year + "/" + ((month+1) <= 9 ? "0" + (month+1) : (month+1)) + "/" + ((dayOfMonth) <= 9 ? "0" + (dayOfMonth) : (dayOfMonth)));
                                pickdate.set(Calendar.YEAR, year);
                                pickdate.set(Calendar.MONTH, month);
                                pickdate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            }
                        }, RYear, Rmonth, RDate);
                        datePickerDialog.show();
                    }

                });
                SetRemaindertime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Calendar c = Calendar.getInstance();
                        // The time picker starts at the current clock time, not at any time picked
                        // before. The false argument gives a 12-hour display.
                        Rhour = c.get(Calendar.HOUR_OF_DAY);
                        Rmin = c.get(Calendar.MINUTE);

                        TimePickerDialog timePickerDialog = new TimePickerDialog(Remainder.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override

                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                                // Hour and minute are not padded, e.g. hourOfDay = 9 and minute =
                                // 5 give "9:5".
                                SetRemaindertime.setText(hourOfDay + ":" + minute);
                                // The picker reports hourOfDay in 24-hour form even with the
                                // 12-hour display, e.g. 9 PM arrives as 21, which matches
                                // HOUR_OF_DAY.
                                pickdate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                pickdate.set(Calendar.MINUTE, minute);

                            }
                        }, Rhour, Rmin, false);
                        timePickerDialog.show();
                    }
                });

                // The clock icon opens the same time picker as tapping the time text.
                SelectRemainderTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Calendar c = Calendar.getInstance();
                        Rhour = c.get(Calendar.HOUR_OF_DAY);
                        Rmin = c.get(Calendar.MINUTE);

                        TimePickerDialog timePickerDialog = new TimePickerDialog(Remainder.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override

                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                                SetRemaindertime.setText(hourOfDay + ":" + minute);
                                pickdate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                pickdate.set(Calendar.MINUTE, minute);

                            }
                        }, Rhour, Rmin, false);
                        timePickerDialog.show();
                    }
                });

                RemainderSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Validation reads the text views, not pickdate, so both a date and a time
                        // must have been picked. An empty description is allowed and is stored as
                        // "".
                        if (SetRemainderdate.getText().toString().trim().isEmpty()) {
                            Toast.makeText(Remainder.this, "Select Date", Toast.LENGTH_SHORT).show();
                        } else if (SetRemaindertime.getText().toString().trim().isEmpty()) {
                            Toast.makeText(Remainder.this, "Select Time", Toast.LENGTH_SHORT).show();
                        } else {
                            final String remainderdate = SetRemainderdate.getText().toString().trim();
                            final String remaindertime = SetRemaindertime.getText().toString().trim();
                            final String remainderremarks = Reminderdescriptions.getText().toString().trim();
                            // The reminder is stored before the success alert appears; the list
                            // row and the alarm come only after confirm.
                            new PersonalData(Remainder.this).insertRemainder(remainderdate, remaindertime, remainderremarks);
                            alertdialogs.dismiss();

                            final SweetAlertDialog alert1 = new SweetAlertDialog(Remainder.this, SweetAlertDialog.SUCCESS_TYPE);
                            alert1.setTitleText("Your mind will answer most questions if you learn to relax and wait for the answer");
                            alert1.setContentText("Remainder Saved Successfully");
                            // Not cancelable: only confirm lists the saved reminder and sets its alarm.
                            alert1.setCancelable(false);
                            alert1.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    alert1.dismiss();

                                    //loading saved value into adaptor
                                    GetterSetterData ss = new GetterSetterData();
                                    ss.setRemainderdate(remainderdate);
                                    ss.setReminderTime(remaindertime);
                                    ss.setRemainderdescription(remainderremarks);
                                    // The newest stored reminder is this one: its Id lets a delete
                                    // reach the stored row.
                                    ss.setId(new PersonalData(Remainder.this).GetRemainderData().get(0).getId());
                                    // The adapter gets the new row here, and notifyDataSetChanged
                                    // below redraws the list.
                                    adaptorremainder.add(ss);

                                    // Carries the picked date and time, plus the seconds and
                                    // milliseconds from when pickdate was created.
                                    long Datetime = pickdate.getTimeInMillis();
                                    Intent myintent = new Intent(Remainder.this, RemainderReceiver.class);
                                    // These extras travel with the broadcast when the alarm fires;
                                    // RemainderPopup reads the same "date", "time" and "desc"
                                    // keys.
                                    myintent.putExtra("title", "Expense Remainder");
                                    myintent.putExtra("date", remainderdate);
                                    myintent.putExtra("time", remaindertime);
                                    myintent.putExtra("desc", remainderremarks);
                                    // Extras don't count when PendingIntents are matched, so the
                                    // reminder's own Id is the request code: each saved reminder
                                    // keeps its own PendingIntent and alarm.
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(
                                            Remainder.this, ss.getId(), myintent, 0
                                    );
                                    AlarmManager alarmmanager = (AlarmManager) getSystemService(ALARM_SERVICE);
                                    // RTC_WAKEUP reads Datetime as wall-clock time and wakes the
                                    // device. A time already in the past makes the alarm fire at
                                    // once.
                                    alarmmanager.set(AlarmManager.RTC_WAKEUP, Datetime, pendingIntent);

                                    adaptorremainder.notifyDataSetChanged();

                                    //clear edit text after clicking save button
                                    SetRemainderdate.setText("");
                                    SetRemaindertime.setText("");
                                    Reminderdescriptions.setText("");
                                }
                            }).show();
                        }
                    }
                });
                RemainderCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the fields and closes the dialog. Nothing is stored and no alarm
                        // is set.
                        SetRemainderdate.setText("");
                        SetRemaindertime.setText("");
                        Reminderdescriptions.setText("");
                        alertdialogs.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen and starts Dashboard instead of returning to whatever launched
        // it.
        Intent intent=new Intent(this,Dashboard.class);
       finish();
        startActivity(intent);
    }
}
