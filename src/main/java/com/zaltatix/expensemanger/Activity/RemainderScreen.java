/*
 * Puts the reminder form and the saved-reminder list on one screen. The date and time pickers
 * write into the text views and into the pickdate Calendar. Save validates the text views and
 * stores the reminder through PersonalData. A non-cancelable success alert then waits for confirm
 * before appending the row to the adapter and setting a wake-up alarm for pickdate's moment.
 * Unlike Remainder's dialog, pickdate is created once in onCreate and is never reset, so each new
 * reminder's picker starts from the date left by the previous one.
 */
package com.zaltatix.expensemanger.Activity;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class RemainderScreen extends AppCompatActivity {

    ImageView SelectRemainderdate, SelectRemainderTime,saveremainder,remainderback,cancelremainder;
    TextView SetRemainderdate, SetRemaindertime;
    EditText Reminderdescriptions;
    Button RemainderSave, RemainderCancel;
    /**
     * Created once per activity, so picked values persist across saves and cancels until they are
     * picked again. Seconds and milliseconds keep their values from onCreate.
     */
    Calendar pickdate;
    /**
     * Hold only the initial values shown by the pickers; the results go into pickdate and the text
     * views.
     */
    int RYear, Rmonth, RDate, Rhour, Rmin;
    RecyclerView remainderrecyclerview;
    RemainderAdaptor adaptorremainder;
    List<GetterSetterData> RemainderLoadlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remainder_screen);

        SetRemainderdate = (TextView) findViewById(R.id.textview_remaindersetdate);
        SetRemaindertime = (TextView) findViewById(R.id.textview_remaindersettime);
        SelectRemainderdate = (ImageView) findViewById(R.id.Imgview_Remainderselectdate);
        SelectRemainderTime = (ImageView) findViewById(R.id.Imgview_Remainderselectime);
        Reminderdescriptions = (EditText) findViewById(R.id.edittext_Remainderremarks);
        RemainderSave = (Button) findViewById(R.id.button_Remaindersave);
        RemainderCancel = (Button) findViewById(R.id.button_Remaindercancel);
        remainderrecyclerview = (RecyclerView) findViewById(R.id.remainderrecycler);

        pickdate = Calendar.getInstance();

        //Remainder Adaptor set up with the saved remainders
        RemainderLoadlist = new PersonalData(this).GetRemainderData();
        // The list loaded from storage seeds the adapter, so every stored reminder is listed when
        // the screen opens.
        adaptorremainder = new RemainderAdaptor(RemainderLoadlist);
        remainderrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        remainderrecyclerview.setHasFixedSize(true);
        remainderrecyclerview.setAdapter(adaptorremainder);
        new PersonalData(this);

        SelectRemainderdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at pickdate's date: today the first time, afterwards the last
                // date picked on this screen, even after a save or a cancel.
                RYear = pickdate.get(Calendar.YEAR);
                Rmonth = pickdate.get(Calendar.MONTH);
                RDate = pickdate.get(Calendar.DATE);
                DatePickerDialog datePickerDialog = new DatePickerDialog(RemainderScreen.this
                        , new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // Months are zero-based, hence month + 1. Month and day are padded to two
                        // digits, e.g. month = 11, dayOfMonth = 9 gives ".../12/09".
                        SetRemainderdate.setText(year + "/" + ((month + 1) <= 9 ? "0" + (month + 1) : (month + 1)) + "/" + ((dayOfMonth) <= 9 ? "0" + (dayOfMonth) : (dayOfMonth)));
                        pickdate.set(Calendar.YEAR, year);
                        pickdate.set(Calendar.MONTH, month);
                        pickdate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    }
                }, RYear, Rmonth, RDate);
                datePickerDialog.show();
            }

        });
        SelectRemainderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                // The time picker always starts at the current clock time, in 12-hour display
                // (false). The chosen hour arrives as 0 to 23.
                Rhour = c.get(Calendar.HOUR_OF_DAY);
                Rmin = c.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(RemainderScreen.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override

                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                        // The time is not zero-padded, e.g. 7 and 3 give "7:3".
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
                // Both text views must be filled; the description may be empty.
                if (SetRemainderdate.getText().toString().trim().isEmpty()) {
                    Toast.makeText(RemainderScreen.this, "Select Date", Toast.LENGTH_SHORT).show();
                } else if (SetRemaindertime.getText().toString().trim().isEmpty()) {
                    Toast.makeText(RemainderScreen.this, "Select Time", Toast.LENGTH_SHORT).show();
                } else {
                    final String remainderdate = SetRemainderdate.getText().toString().trim();
                    final String remaindertime = SetRemaindertime.getText().toString().trim();
                    final String remainderremarks = Reminderdescriptions.getText().toString().trim();
                    // Stores the reminder right away; the form stays filled until the alert's
                    // confirm clears it.
                    new PersonalData(RemainderScreen.this).insertRemainder(remainderdate, remaindertime, remainderremarks);

                    final SweetAlertDialog alert1 = new SweetAlertDialog(RemainderScreen.this, SweetAlertDialog.SUCCESS_TYPE);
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
                            // The newest stored reminder is this one: its Id lets a delete reach
                            // the stored row.
                            ss.setId(new PersonalData(RemainderScreen.this).GetRemainderData().get(0).getId());
                            // Appends to the adapter; notifyDataSetChanged below redraws the list.
                            adaptorremainder.add(ss);

                            // The alarm fires at the picked date and time from pickdate, carrying
                            // the seconds and milliseconds set when the activity was created.
                            long Datetime = pickdate.getTimeInMillis();
                            Intent myintent = new Intent(RemainderScreen.this, RemainderReceiver.class);
                            myintent.putExtra("title", "Expense Remainder");
                            myintent.putExtra("date", remainderdate);
                            myintent.putExtra("time", remaindertime);
                            myintent.putExtra("desc", remainderremarks);
                            // As in Remainder, the reminder's own Id is the request code, so each
                            // saved reminder keeps its own PendingIntent and alarm.
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                                    RemainderScreen.this, ss.getId(), myintent, 0
                            );
                            AlarmManager alarmmanager = (AlarmManager) getSystemService(ALARM_SERVICE);
                            // Wall-clock wake-up alarm. If Datetime is already past, it fires
                            // immediately.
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
                // Cancel clears only the text fields. pickdate keeps its last values, and no
                // stored data changes.
                SetRemainderdate.setText("");
                SetRemaindertime.setText("");
                Reminderdescriptions.setText("");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, then Dashboard is started in its place.
        super.onBackPressed();
        Intent intent=new Intent(this,Dashboard.class);
        finish();
        startActivity(intent);
    }
}
