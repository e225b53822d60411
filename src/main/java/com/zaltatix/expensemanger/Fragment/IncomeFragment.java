/*
 * Lets the user enter a new income transaction or edit an existing one, and writes it through
 * PersonalData. The hosting activity's intent decides the mode: an Activity extra equal to Update
 * fills the form and makes save call Updatetransaction with the passed id. With no extras or no
 * Activity key, save inserts a new INCOME row. Save checks amount, date, time and category in that
 * order, with date and time filled by picker dialogs and categories loaded from the Category
 * table. A camera button shows a thumbnail photo and writes it as a JPEG under an Expenses folder
 * on external storage.
 */
package com.zaltatix.expensemanger.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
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

public class IncomeFragment extends Fragment {

    ImageView Incomeimageview, IncomeCamera;
    EditText IncomeAmount, IncomeDate, IncomeTime, IncomeDescription;
    Button IncomeSave, Incomecancel;
    Spinner SpinnerIncomeCategory;
    PersonalData Adddata;
    /**
     * Year, 0-based month and day give the date picker its starting value; hour and minute do the
     * same for the time picker.
     */
    int IYear,IMonth,IDate,IHour,Imin;
    Calendar Incomecalender;
    PersonalData StoreIncomeData;
    ImageView imageView;
    /**
     * Row id of the transaction being edited, set only on the update path and passed to
     * Updatetransaction on save.
     */
    int incomeid;
    public IncomeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates without attaching; the fragment framework adds the returned view to container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_income, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Incomeimageview=(ImageView)view.findViewById(R.id.imageview_Incomeimageupload);
        IncomeCamera=(ImageView)view.findViewById(R.id.imageview_Incomecamera);
        IncomeAmount=(EditText)view.findViewById(R.id.edittext_incomeamount);
        IncomeDate=(EditText)view.findViewById(R.id.edittext_IncomeDate);
        IncomeTime=(EditText)view.findViewById(R.id.edittext_IncomeTime);
        IncomeDescription=(EditText)view.findViewById(R.id.edittext_Incomeremarks);
        IncomeSave=(Button)view.findViewById(R.id.button_Incomesave);
        Incomecancel = (Button) view.findViewById(R.id.button_Incomecancel);
        SpinnerIncomeCategory=(Spinner)view.findViewById(R.id.spinner_IncomeCategory);
        // Looks up the same id as Incomeimageview, so both fields refer to one view; imageView is
        // the one the photo and clearing code use.
        imageView=(ImageView)view.findViewById(R.id.imageview_Incomeimageupload);
        // Made here, as getActivity() is still null while the fields are initialised.
        Adddata=new PersonalData(getActivity());
        // Used by the save button for both the update and the insert path.
        StoreIncomeData=new PersonalData(getActivity());
        // Index 0 holds the Select Category placeholder, so real categories start at 1 and indexOf
        // below returns positions that match the adapter.
        List<String> cat=Getmaster();
        ArrayAdapter<String> CategoryAdapter=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_dropdown_item_1line,cat);
        SpinnerIncomeCategory.setAdapter(CategoryAdapter);

        try {

            // getExtras() is null when the activity has no extras, and getString gives null for a
            // missing key; either case throws here and the catch leaves the form empty.
            if (getActivity().getIntent().getExtras().getString("Activity").equalsIgnoreCase("Update"))
            {
                //taking values
                String  Iremarks = getActivity().getIntent().getExtras().getString("Remarks");
                String  Iamount = getActivity().getIntent().getExtras().getString("Amount");
                String  Itime = getActivity().getIntent().getExtras().getString("Time");
                String  Idate = getActivity().getIntent().getExtras().getString("Date");
                String  Icategory=getActivity().getIntent().getExtras().getString("Category");
                // Read with get and cast to Integer, so the id must be an int extra; a missing id
                // unboxes null and throws into the catch before any field is filled.
                incomeid=(Integer)getActivity().getIntent().getExtras().get("id");
                //assigning values to textview and spinner
                IncomeAmount.setText(Iamount);
                IncomeDescription.setText(Iremarks);
                IncomeDate.setText(Idate);
                IncomeTime.setText(Itime);
                // Finds the category by its label; the placeholder at index 0 is counted in the
                // position.
                SpinnerIncomeCategory.setSelection(cat.indexOf(Icategory));

            }
        }
        catch (Exception e)
        {
            // A failure here only skips the pre-filling; the form still works for a new entry.
            e.printStackTrace();
        }
        // create method for take photo from camera
        IncomeCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
//=============================date picker======================================
        Incomecalender=Calendar.getInstance();
        IYear=Incomecalender.get(Calendar.YEAR);
        IMonth=Incomecalender.get(Calendar.MONTH);
        IDate=Incomecalender.get(Calendar.DAY_OF_MONTH);
        IncomeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog=new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is 0-based, so one is added, and months and days
                        // below 10 get a leading zero: month index 2 and day 7 become -03- and
                        // -07.
                        IncomeDate.setText(year+"-"+((month+1 <= 9 ? "0" + (month+1) : (month+1)))+"-"+(dayOfMonth <= 9 ? "0" + (dayOfMonth) : (dayOfMonth)));
                    }
                },IYear,IMonth,IDate);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });
//===============================time picker=======================================
        IncomeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the date picker, the start time is read again on every click, so the
                // dialog opens at the current time.
                Incomecalender=Calendar.getInstance();
                IHour=Incomecalender.get(Calendar.HOUR_OF_DAY);
                Imin=Incomecalender.get(Calendar.MINUTE);
                // The false argument shows a 12-hour dial, but onTimeSet still receives hourOfDay
                // in 0–23, and that value is written.
                TimePickerDialog timePickerDialog=new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Neither part is padded: hour 9 and minute 5 give 9:5, and hour 14 with
                        // minute 30 gives 14:30.
                        IncomeTime.setText(hourOfDay+":"+minute);
                    }
                },IHour,Imin,false);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });


//=================================save income data to database===============================================

         IncomeSave.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // checkvalidation runs first, so empty text stops before the parse; empty and
                 // unparsable amounts show the same message.
                 if (!checkvalidation(IncomeAmount) || !checkamount(IncomeAmount)) {

                     final   SweetAlertDialog alertIAmount=new SweetAlertDialog(getActivity(),SweetAlertDialog.ERROR_TYPE);
                     alertIAmount.setTitleText("WARNING!!");
                     alertIAmount.setContentText("Please Enter Amount.");
                     alertIAmount.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                         @Override
                         public void onClick(SweetAlertDialog sweetAlertDialog) {

                             alertIAmount.dismiss();

                         }
                     }).show();}
                 else 
                 if (!checkvalidation(IncomeDate)) {
                     
                     final   SweetAlertDialog alertdate=new SweetAlertDialog(getActivity(),SweetAlertDialog.ERROR_TYPE);
                     alertdate.setTitleText("WARNING!!");
                     alertdate.setContentText("Please Choose Date.");
                     alertdate.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                         @Override
                         public void onClick(SweetAlertDialog sweetAlertDialog) {

                             alertdate.dismiss();

                         }
                     }).show();
                 }
                 else if (!checkvalidation(IncomeTime)) {
                     
                     final   SweetAlertDialog alerttime=new SweetAlertDialog(getActivity(),SweetAlertDialog.ERROR_TYPE);
                     alerttime.setTitleText("WARNING!!");
                     alerttime.setContentText("Please Choose Time.");
                     alerttime.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                         @Override
                         public void onClick(SweetAlertDialog sweetAlertDialog) {

                             alerttime.dismiss();
                         }
                     }).show();


                 }
                 else if (SpinnerIncomeCategory.getSelectedItem().toString().trim().equalsIgnoreCase("Select Category")) {
                     
                     // Reached when the spinner still shows the placeholder that Getmaster puts
                     // first.
                     final   SweetAlertDialog alertspinner=new SweetAlertDialog(getActivity(),SweetAlertDialog.ERROR_TYPE);
                     alertspinner.setTitleText("WARNING!!");
                     alertspinner.setContentText("Please Choose Category.");
                     alertspinner.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                         @Override
                         public void onClick(SweetAlertDialog sweetAlertDialog) {

                             alertspinner.dismiss();
                         }
                     }).show();

                 }
                 else {


                     // This parse succeeds because checkamount already accepted the same trimmed
                     // text.
                     float      Incomeamount =Float.parseFloat( IncomeAmount.getText().toString().trim());
                     String      Incomedate =IncomeDate.getText().toString().trim();
                     String      Incometime =IncomeTime.getText().toString().trim();
                     String      Incomeremarks =IncomeDescription.getText().toString().trim();
                     String      Incomecategory =SpinnerIncomeCategory.getSelectedItem().toString().trim();
                     try {
                         // Same intent test as in setup: Update edits the row in incomeid, while a
                         // null bundle or missing Activity key throws and the catch inserts
                         // instead.
                         if (getActivity().getIntent().getExtras().getString("Activity").equalsIgnoreCase("Update")) {

                             StoreIncomeData.Updatetransaction(Incomeamount,Incomedate ,Incometime ,Incomeremarks ,Incomecategory ,incomeid);
                             //alert box
                             final   SweetAlertDialog alert1=new SweetAlertDialog(getActivity(),SweetAlertDialog.SUCCESS_TYPE);
                             alert1.setTitleText("The easiest way to save money is to waste less energy.");
                             alert1.setContentText("Transaction Updated Successfully");
                             alert1.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                 @Override
                                 public void onClick(SweetAlertDialog sweetAlertDialog) {

                                     alert1.dismiss();
                                     // Only the update path closes the hosting activity, and it
                                     // does so only when the user confirms the dialog.
                                     getActivity().finish();

                                 }
                             }).show();
                             // The form is cleared right after show(), without waiting for the
                             // user to confirm.
                             IncomeAmount.setText("");
                             IncomeDate.setText("");
                             IncomeTime.setText("");
                             IncomeDescription.setText("");
                             SpinnerIncomeCategory.setSelection(0);
                             imageView.setImageDrawable(null);
                         }
                     }
                     catch (Exception ex) {

                         // no update request in the intent, so store a new transaction
                         StoreIncomeData.insertdata(Incomeamount, Incomedate, Incometime, Incomeremarks, Incomecategory, "INCOME");
                         final SweetAlertDialog alert1 = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                         alert1.setTitleText("The easiest way to save money is to waste less energy.");
                         alert1.setContentText("Transaction Saved Successfully");
                         alert1.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                             @Override
                             public void onClick(SweetAlertDialog sweetAlertDialog) {

                                 alert1.dismiss();
                             }
                         }).show();
                         // After an insert the screen stays open with an empty form, ready for the
                         // next entry.
                         IncomeAmount.setText("");
                         IncomeDate.setText("");
                         IncomeTime.setText("");
                         IncomeDescription.setText("");
                         SpinnerIncomeCategory.setSelection(0);
                         imageView.setImageDrawable(null);
                     }
                 }
             }
         });
//=======================================Cancel button============================================================
        Incomecancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IncomeAmount.setText("");
                IncomeDate.setText("");
                IncomeTime.setText("");
                IncomeDescription.setText("");
                SpinnerIncomeCategory.setSelection(0);
                // Fields are reset before the activity finishes; nothing is saved.
                getActivity().finish();
            }
        });
    }

//=========================Camera code=================================

    private static final int TAKE_PICTURE = 777;
    private Uri imageUri;


    /**
     * No output location is given, so the camera returns a small bitmap inside the result intent;
     * TAKE_PICTURE is the code onActivityResult matches.
     */
    public void takePhoto(){
        startActivityForResult(new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes and cancelled captures leave the image as it is.
        if (requestCode == TAKE_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = intent.getExtras();
                // The data extra carries the thumbnail bitmap that the camera app returns.
                Bitmap bitmap = (Bitmap) extras.get("data");
                imageView.setImageBitmap(bitmap);
                savePhoto(bitmap);
            }
        }
    }

    /**
     * Writes to an Expenses folder under the external storage root, with a name made of Income_,
     * the current time in milliseconds and .jpg.
     */
    public void savePhoto(Bitmap bitmap){

        String ExpenseDirectory = Environment.getExternalStorageDirectory()
                .toString() + "/Expenses/";
        File dir = new File(ExpenseDirectory);
        // mkdirs also creates any missing parent folders on the way.
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir,"Income_" + Calendar.getInstance().getTimeInMillis()+".jpg");

        try{
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, so the compression loses as little as
            // possible.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();

        }catch(Exception e){
            // A failed write is only logged, and the photo stays on screen either way.
            e.printStackTrace();
        }
    }

//=============================== Required filed Check Method ================================
    public boolean checkvalidation(EditText editText) {
        // True only when the text has at least one character besides whitespace.
        if (!editText.getText().toString().trim().isEmpty()) {
            return true;

        } else
            return false;
    }
    /** False for an amount that is not a number, such as a lone decimal point. */
    public boolean checkamount(EditText editText) {
        try {
            // Float.parseFloat also accepts negative values, exponents such as 1e3 and a trailing
            // f, so these all pass.
            Float.parseFloat(editText.getText().toString().trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
// ========================================== Category fill in spinner ====================
    public List<String> Getmaster(){
        List<String> Getlabel=new ArrayList<>();
        Getlabel.add("Select Category");
        // Opens its own PersonalData helper, separate from the two built in onViewCreated, and
        // closes it before returning.
        PersonalData db= new PersonalData(getActivity());
        SQLiteDatabase sqLiteDatabase=db.getReadableDatabase();
        // Ordered by name, so the categories are listed alphabetically after the placeholder.
        Cursor c=sqLiteDatabase.rawQuery("select * from Category order by CategoryName asc", null);
        // moveToFirst is false for an empty table, which leaves only the placeholder in the list.
        if(c!=null && c.moveToFirst())
        {
            do {
                Getlabel.add(c.getString(c.getColumnIndex("CategoryName")));
            }
            while (c.moveToNext());
        }
        c.close();
        // Closing the helper also closes the database it opened above.
        db.close();
        return  Getlabel;
    }


}
