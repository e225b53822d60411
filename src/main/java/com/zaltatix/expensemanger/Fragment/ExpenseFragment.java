/*
 * Form screen for entering a new expense or editing an existing one: amount, date, time, remarks
 * and a category taken from the Category table. When the view is created, it fills the spinner
 * with a "Select Category" placeholder followed by the stored category names. If the host
 * activity's intent has "Activity" equal to "Update", it prefills the fields from intent extras
 * and keeps the row id. Save checks amount, date, time and category in that order and shows a
 * warning dialog for the first that fails; otherwise it updates the row in update mode or inserts
 * a new "EXPENSE" row through PersonalData. The camera button captures a thumbnail, shows it and
 * writes it as a JPEG to external storage, and the saved row carries no photo.
 */
package com.zaltatix.expensemanger.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TimePicker;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zaltatix.expensemanger.R;
import com.zaltatix.expensemanger.Util.PersonalData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExpenseFragment extends Fragment
{
    /**
     * Database helper used by Save; it is created in onViewCreated once the activity is attached.
     */
    PersonalData Adddata;
    /**
     * Expenseimageview and imageViews are bound to the same view id, and only imageViews is
     * written to.
     */
    ImageView Expenseimageview, ExpenseCamera, imageViews;
    EditText ExpenseAmount, ExpenseDate, ExpenseTime, ExpenseDescription;
    Button ExpenseSave, Expensecancel;
    Spinner SpinnerExpenseCategory;
    /**
     * Row id from the "id" extra, set only in update mode; otherwise it stays 0.
     */
    int Expenseid;
    /**
     * Reset to the current moment on each picker click, so the dialogs open on now rather than on
     * the value already in the field.
     */
    Calendar Expensecalender;
    int EYear, EMonth, EDate, EHour, Emin;

    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int TAKE_PICTURE = 777;

    public ExpenseFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_expense, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the activity is only attached from here on
        Adddata = new PersonalData(getActivity());
        Expenseimageview = (ImageView) view.findViewById(R.id.imageview_Expenseimageupload);
        ExpenseCamera = (ImageView) view.findViewById(R.id.imageview_Expensecamera);
        ExpenseAmount = (EditText) view.findViewById(R.id.edittext_expenseamount);
        ExpenseDate = (EditText) view.findViewById(R.id.edittext_ExpenseDate);
        ExpenseTime = (EditText) view.findViewById(R.id.edittext_ExpenseTime);
        ExpenseDescription = (EditText) view.findViewById(R.id.edittext_Expenseremarks);
        ExpenseSave = (Button) view.findViewById(R.id.button_Expensesave);
        Expensecancel = (Button) view.findViewById(R.id.button_Expensecancel);
        SpinnerExpenseCategory = (Spinner) view.findViewById(R.id.spinner_ExpenseCategory);
        imageViews = (ImageView) view.findViewById(R.id.imageview_Expenseimageupload);

        // Getmaster runs twice, once for this list and once for the adapter; list is used only to
        // find the stored category's position, which lines up with the adapter because both start
        // with the placeholder followed by the same sorted query.
        final List<String> list = Getmaster();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, Getmaster());
        SpinnerExpenseCategory.setAdapter(dataAdapter);

        try {
            // A missing extras bundle or "Activity" key throws here; the catch treats that as add
            // mode and leaves the fields empty.
            if (getActivity().getIntent().getExtras().getString("Activity").equalsIgnoreCase("Update"))
            {
                String remarks = getActivity().getIntent().getExtras().getString("Remarks");
                String amount = getActivity().getIntent().getExtras().getString("Amount");
                String time = getActivity().getIntent().getExtras().getString("Time");
                String date = getActivity().getIntent().getExtras().getString("Date");
                String category = getActivity().getIntent().getExtras().getString("Category");
                Expenseid = getActivity().getIntent().getExtras().getInt("id");

                ExpenseAmount.setText(amount);
                ExpenseDescription.setText(remarks);
                ExpenseDate.setText(date);
                ExpenseTime.setText(time);
                // indexOf returns -1 when the stored category is not among the current names.
                SpinnerExpenseCategory.setSelection(list.indexOf(category));

            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        ExpenseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Expensecalender = Calendar.getInstance();
                EYear = Expensecalender.get(Calendar.YEAR);
                EMonth = Expensecalender.get(Calendar.MONTH);
                EDate = Expensecalender.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog expdatepicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthofYear, int dayofMonthofYear) {
                        // Builds year-month-day with the month converted from zero-based and both
                        // month and day padded to two digits: monthofYear 2 becomes "03" and day 5
                        // becomes "05", because the int 0 plus a String concatenates to "0".
                        ExpenseDate.setText(year + "-" + (monthofYear + 1 <= 9 ? 0 + String.valueOf(monthofYear + 1) : monthofYear + 1) + "-" + (dayofMonthofYear <= 9 ? 0 + String.valueOf(dayofMonthofYear) : dayofMonthofYear));
                    }

                }, EYear, EMonth, EDate);
                expdatepicker.getDatePicker().setCalendarViewShown(false);
                expdatepicker.setTitle("Select date");
                expdatepicker.show();

            }
        });

        ExpenseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Expensecalender = Calendar.getInstance();
                EHour = Expensecalender.get(Calendar.HOUR_OF_DAY);
                Emin = Expensecalender.get(Calendar.MINUTE);

                TimePickerDialog timepickerdialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
                    {
                        // Hour and minute are not padded, so 9 hours 5 minutes is stored as "9:5",
                        // and hourOfDay runs 0 to 23 although the dialog is opened in 12-hour
                        // mode.
                        ExpenseTime.setText(hourOfDay + ":" + minute);
                    }
                }, EHour, Emin, false);
                timepickerdialog.setTitle("Select Time");

                timepickerdialog.show();

            }
        });



        ExpenseCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });

        ExpenseSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkvalidation runs first, so checkamount only sees non-empty text; an empty
                // amount and a non-numeric amount give the same message.
                if (!checkvalidation(ExpenseAmount) || !checkamount(ExpenseAmount))
                {
                    final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("WARNING!!");
                    pDialog.setContentText("Please Enter Amount.");

                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismiss();
                        }
                    }).show();
                }
                else if (!checkvalidation(ExpenseDate))
                {
                    final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("WARNING!!");
                    pDialog.setContentText("Please Choose Date.");

                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismiss();
                        }
                    }).show();
                }
                else if (!checkvalidation(ExpenseTime))
                {
                    final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("WARNING!!");
                    pDialog.setContentText("Please Choose Time.");

                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismiss();
                        }
                    }).show();
                }
                else if (SpinnerExpenseCategory.getSelectedItem().toString().trim().equalsIgnoreCase("Select Category"))
                {
                    final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("WARNING!!");
                    pDialog.setContentText("Please Choose Category.");

                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.dismiss();
                        }
                    }).show();
                }
                else
                {
                    // The checks above ensure the amount is a number.
                    float amount = Float.parseFloat(ExpenseAmount.getText().toString().trim());
                    String adate = ExpenseDate.getText().toString().trim();
                    String atime = ExpenseTime.getText().toString().trim();
                    String aremarks = ExpenseDescription.getText().toString().trim();
                    String aca = SpinnerExpenseCategory.getSelectedItem().toString().trim();

                    // a missing "Activity" extra throws here and falls through to inserting a new transaction
                    try {
                        // Same mode test as in onViewCreated; in add mode getString returns null
                        // or getExtras fails, the call throws, and the catch block below does the
                        // insert.
                        if (getActivity().getIntent().getExtras().getString("Activity").equalsIgnoreCase("Update")) {
                            Adddata.Updatetransaction(amount, adate, atime, aremarks, aca, Expenseid);
                            final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                            pDialog.setTitleText("You must learn to save first and spend afterwards.");
                            pDialog.setContentText("Transaction Updated Successfully");
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    pDialog.dismiss();
                                    // The edit screen closes only once the success dialog is
                                    // confirmed.
                                    getActivity().finish();
                                }
                            }).show();
                            // The fields are cleared immediately, behind the still-open dialog.
                            ExpenseAmount.setText("");
                            ExpenseDate.setText("");
                            ExpenseTime.setText("");
                            ExpenseDescription.setText("");
                            SpinnerExpenseCategory.setSelection(0);
                            imageViews.setImageDrawable(null);
                        }

                    } catch (Exception e) {
                        // New rows are tagged with the type "EXPENSE".
                        Adddata.insertdata(amount, adate, atime, aremarks, aca,"EXPENSE");
                        final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("You must learn to save first and spend afterwards.");
                        pDialog.setContentText("Transaction Saved Successfully");
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // In add mode the screen stays open after confirming, ready for
                                // another entry.
                                pDialog.dismiss();
                            }
                        }).show();

                        ExpenseAmount.setText("");
                        ExpenseDate.setText("");
                        ExpenseTime.setText("");
                        ExpenseDescription.setText("");
                        SpinnerExpenseCategory.setSelection(0);
                        imageViews.setImageDrawable(null);
                    }

                }

            }
        });


        Expensecancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpenseAmount.setText("");
                ExpenseDate.setText("");
                ExpenseTime.setText("");
                ExpenseDescription.setText("");
                SpinnerExpenseCategory.setSelection(0);
                // Cancel clears the fields and then closes the host activity without saving.
                getActivity().finish();
            }
        });

    }


    /**
     * No output file is supplied to the capture intent, so the camera returns only a small
     * thumbnail bitmap in the result.
     */
    public void takePhoto() {
        Intent myIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(myIntent, TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the image unchanged.
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {

            // The thumbnail is carried in the result's "data" extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            imageViews.setImageBitmap(bitmap);
            savePhoto(bitmap);

        }
    }

    public void savePhoto(Bitmap bitmap) {
        // Photos go to an "Expenses" folder under the external storage root, created on first use.
        String imageFolder = Environment.getExternalStorageDirectory().toString() + "/Expenses/";
        File dir = new File(imageFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The current time in milliseconds keeps each file name distinct per capture.
        File croppedImage = new File(dir, "crop_" + Calendar.getInstance().getTimeInMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(croppedImage);
            // JPEG at quality 100, the least lossy setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the trimmed text is non-empty, so input made only of spaces counts as
     * empty.
     */
    public boolean checkvalidation(EditText field) {
        String value = field.getText().toString().trim();
        if (value.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * False for an amount that is not a number, such as a lone decimal point.
     */
    public boolean checkamount(EditText field) {
        // Any text Float.parseFloat accepts passes, including forms such as "1e3" or "NaN".
        try {
            Float.parseFloat(field.getText().toString().trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns the placeholder followed by every CategoryName in ascending order; with an empty
     * table the list holds only the placeholder.
     */
    public List<String> Getmaster() {

        List<String> items = new ArrayList<>();
        items.add("Select Category");
        // Opens its own helper and closes the database afterwards, separate from the Adddata
        // field.
        PersonalData dpd = new PersonalData(getActivity());
        SQLiteDatabase db = dpd.getReadableDatabase();
        String selectQuery = "select * from Category order by CategoryName asc";
        Cursor ExpenseList = db.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty result, which skips the loop.
        if (ExpenseList != null && ExpenseList.moveToFirst()) {
            do {

                items.add(ExpenseList.getString(ExpenseList.getColumnIndex("CategoryName")));
            } while (ExpenseList.moveToNext());
        }
        ExpenseList.close();
        db.close();
        return items;

    }

}
