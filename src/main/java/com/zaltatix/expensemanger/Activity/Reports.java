/*
 * Lets the user pick a from date and a to date, then turns the transactions between them into a
 * PDF table under external storage. Each date field has three tap targets (its card, its icon and
 * its text). Each one opens a date picker seeded with the day the screen was created and writes
 * the choice back as zero-padded year-month-day text. The generate button reads those two texts
 * back and rejects an empty one with an alert. It then fetches rows from PersonalData, renders
 * each as an HTML table row and passes the joined rows to Reportsdata, which writes the PDF.
 * Cancel and back both close this screen and open Dashboard.
 */
package com.zaltatix.expensemanger.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.html.simpleparser.HTMLWorker;
import com.itextpdf.text.pdf.PdfWriter;
import com.zaltatix.expensemanger.Model.GetterSetterData;
import com.zaltatix.expensemanger.R;
import com.zaltatix.expensemanger.Util.PersonalData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Calendar;
import java.util.List;

public class Reports extends AppCompatActivity {


    private ImageView imageviewReportsSetFromdate;
    private TextView textviewReportsFromdate;
    private ImageView imageviewReportsSetTodate;
    private TextView textviewReportsTodate;
    private CardView reportcard;
    private CardView reportcard1;
    Calendar Fromcalender;
    /**
     * Day, zero-based month and year captured in onCreate; they seed every from-date picker and
     * are never updated, so a reopened picker starts from that day rather than from the last
     * choice.
     */
    int FDate, FMonth, FYear;
    Calendar Tocalender;
    /**
     * Same role for the to-date pickers, captured separately in onCreate.
     */
    int ToDate, ToMonth, ToYear;
    String fname;
    String fpath = "/sdcard/" + fname + ".pdf";
    /**
     * Set by Reportsdata to the folder it last wrote a report into.
     */
    File newdir;
    String dir;

    /**
     * Built at field initialisation, before onCreate runs, with this activity as its context; it
     * is the source of the report rows.
     */
    PersonalData gettransaction = new PersonalData(this);
    Button Generate, Cancel;
    LinearLayout llayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        reportcard = (CardView) findViewById(R.id.reportcard);
        reportcard1 = (CardView) findViewById(R.id.reportcard1);
        textviewReportsFromdate = (TextView) findViewById(R.id.textview_ReportsFromdate);
        imageviewReportsSetFromdate = (ImageView) findViewById(R.id.Imageview_ReportsSetFromdate);
        textviewReportsTodate = (TextView) findViewById(R.id.textview_ReportsTodate);
        imageviewReportsSetTodate = (ImageView) findViewById(R.id.Imageview_ReportsSetTodate);
        Generate = (Button) findViewById(R.id.button_Generatereport);
        Cancel = (Button) findViewById(R.id.button_Generatereportcancel);
        llayout = (LinearLayout)findViewById(R.id.buttonlayout);
        // One slide-out animation object drives both date cards; the button row gets its own
        // slide-up animation.
        Animation right_to_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_out_left);
        reportcard.startAnimation(right_to_left);
        reportcard1.startAnimation(right_to_left);
        Animation animslideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        llayout.startAnimation(animslideup);


        // Today's date by the device clock, split into picker fields; Calendar.MONTH is
        // zero-based, and only the text formatting below adds one.
        Calendar fromcalender = Calendar.getInstance();
        FDate = fromcalender.get(Calendar.DAY_OF_MONTH);
        FMonth = fromcalender.get(Calendar.MONTH);
        FYear = fromcalender.get(Calendar.YEAR);



        // Cancel drops any chosen dates and returns to Dashboard; finish only marks this activity
        // for closing, so starting the next one afterwards still works.
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cancelreport =  new Intent(Reports.this, Dashboard.class);
                finish();
                startActivity(cancelreport);

            }
        });


        imageviewReportsSetFromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(Reports.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int nyear, int nmonth, int nday) {

                        // Formats as year-month-day with month and day padded to two digits:
                        // picker month index 2 and day 7 give ...-03-07, while month index 11
                        // gives 12 with no pad. With a four-digit year the fixed width makes the
                        // text sort in date order, and Generate hands this exact text on as the
                        // range bound.
                        textviewReportsFromdate.setText(nyear + "-" + (nmonth + 1 <= 9 ? "0" + (nmonth + 1) : (nmonth + 1)) + "-" + (nday <= 9 ? "0" + nday : nday));

                    }

                }, FYear, FMonth, FDate);

                datePickerDialog.show();
            }
        });

        // Tapping the card opens the same picker as the icon, so the whole card acts as a tap
        // target.
        reportcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(Reports.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int nyear, int nmonth, int nday) {

                        textviewReportsFromdate.setText(nyear + "-" + (nmonth + 1 <= 9 ? "0" + (nmonth + 1) : (nmonth + 1)) + "-" + (nday <= 9 ? "0" + nday : nday));

                    }

                }, FYear, FMonth, FDate);

                datePickerDialog.show();
            }
        });

        // Third route to the same from-date picker; all three listeners must keep the same format
        // if it changes.
        textviewReportsFromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(Reports.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int nyear, int nmonth, int nday) {

                        textviewReportsFromdate.setText(nyear + "-" + (nmonth + 1 <= 9 ? "0" + (nmonth + 1) : (nmonth + 1)) + "-" + (nday <= 9 ? "0" + nday : nday));

                    }

                }, FYear, FMonth, FDate);

                datePickerDialog.show();
            }
        });

        // Captured a moment after the from date, so both pickers normally open on the same day.
        Calendar tocalender = Calendar.getInstance();
        ToDate = tocalender.get(Calendar.DAY_OF_MONTH);
        ToMonth = tocalender.get(Calendar.MONTH);
        ToYear = tocalender.get(Calendar.YEAR);

        imageviewReportsSetTodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(Reports.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int nyear, int nmonth, int nday) {

                        // Same format as the from date, so both bounds share one text form.
                        textviewReportsTodate.setText(nyear + "-" + (nmonth + 1 <= 9 ? "0" + (nmonth + 1) : (nmonth + 1)) + "-" + (nday <= 9 ? "0" + nday : nday));

                    }

                }, ToYear, ToMonth, ToDate);

                datePickerDialog.show();
            }
        });

        reportcard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(Reports.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int nyear, int nmonth, int nday) {

                        textviewReportsTodate.setText(nyear + "-" + (nmonth + 1 <= 9 ? "0" + (nmonth + 1) : (nmonth + 1)) + "-" + (nday <= 9 ? "0" + nday : nday));

                    }

                }, ToYear, ToMonth, ToDate);

                datePickerDialog.show();
            }
        });

        textviewReportsTodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(Reports.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int nyear, int nmonth, int nday) {

                        textviewReportsTodate.setText(nyear + "-" + (nmonth + 1 <= 9 ? "0" + (nmonth + 1) : (nmonth + 1)) + "-" + (nday <= 9 ? "0" + nday : nday));

                    }

                }, ToYear, ToMonth, ToDate);

                datePickerDialog.show();
            }
        });





        Generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both bounds are read from the text views rather than from fields, so whatever
                // the views show is what gets queried; only emptiness after trimming is checked,
                // from date first.
                final String fromdate = textviewReportsFromdate.getText().toString().trim();
                final String todate = textviewReportsTodate.getText().toString().trim();
                if (fromdate.isEmpty()) {
                    final SweetAlertDialog alertFromtime = new SweetAlertDialog(Reports.this, SweetAlertDialog.ERROR_TYPE);
                    alertFromtime.setTitleText("WARNING!");
                    alertFromtime.setContentText("Choose From Date");
                    alertFromtime.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            alertFromtime.dismiss();
                        }
                    }).show();
                } else if (todate.isEmpty()) {
                    final SweetAlertDialog alertTotime = new SweetAlertDialog(Reports.this, SweetAlertDialog.ERROR_TYPE);
                    alertTotime.setTitleText("WARNING!");
                    alertTotime.setContentText("Choose To Date");
                    alertTotime.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            alertTotime.dismiss();
                        }
                    }).show();
                } else {
                    try {
                        StringBuilder builder = new StringBuilder();
                        // Running serial number, incremented before each row, so the first row is
                        // 1 and an empty result leaves a table with only the header.
                        int sno = 0;

                            List<GetterSetterData> list = gettransaction.GetPdfdata(fromdate,todate);
                            // This local dir shadows the field of the same name; Reportsdata
                            // copies it into the field.
                            String dir = Environment.getExternalStorageDirectory().toString()+"/Expenses/Reports";

                            for (GetterSetterData cn : list) {
                                sno++;
                                // Remarks, category and type are read as model fields directly,
                                // the rest through getters; the argument order must match
                                // getRowHTML's cell order.
                                builder.append(getRowHTML(String.valueOf(sno), cn.getTransactionamount(), cn.getTransactionDate(), cn.getTransactionTime(), cn.TransactionRemarks,cn.TransactionCategory,cn.TransactionType));
                            }

                        // Called even when the list is empty, so a header-only PDF is still
                        // written.
                        Reportsdata(builder.toString(), dir);
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The super call already closes this screen; Dashboard is then started as the next screen.
        Intent reportback = new Intent(Reports.this,Dashboard.class);
        finish();
        startActivity(reportback);
    }


    /**
     * Wraps the rows in a table with a header row and converts that HTML to PDF with iText's
     * HTMLWorker. Success is told by a toast once the file is written; any exception is only
     * printed.
     */
    private void Reportsdata(String report, String dir) throws DocumentException {
        OutputStream file;
        try {
            // Header cells follow the same seven-column order that getRowHTML fills, so columns
            // line up only while both agree.
            String file_content = "<table border=1 >\n" +
                    "  <tr align=center>\n" +
                    "    <font color=><th>SNO</th>\n" +
                    "    <th>AMOUNT</th>\n" +
                    "    <th>DATE</th>\n" +
                    "    <th>TIME</th>\n" +
                    "    <th>REMARKS</th>\n" +
                    "    <th>CATEGORY</th>\n" +
                    "    <th>TYPE</th>\n" +
                    " </font>  </tr>\n" + report + "</table>";

              // Keeps the output folder in the field as well as using it here.
              this.dir = dir;
              newdir = new File(this.dir);
            // mkdirs also creates missing parent folders; if it cannot, opening the stream below
            // throws and the catch at the end prints it.
            if (!newdir.exists()) {
                newdir.mkdirs();
            }
            // Milliseconds since the epoch in the name give each report its own file instead of
            // replacing the previous one.
            file = new FileOutputStream(new File(newdir,"Expense_Report"+Calendar.getInstance().getTimeInMillis()+".pdf"));
            Document document = new Document();
            // The writer must be attached before open so that parsed content goes into the stream.
            PdfWriter.getInstance(document,file);//itextPdf
            document.open();//Open Document to write
            HTMLWorker worker = new HTMLWorker(document);
            worker.parse(new StringReader(file_content));
            // Closing the document writes the PDF's closing structure into the stream, so the
            // stream is closed only after that.
            document.close();
            file.close();
            // Told only once the file is written.
            Toast.makeText(Reports.this, "Reports Are Generated Successsfully Kindly Check This Path '"+dir,Toast.LENGTH_SHORT).show();

        } catch (Exception e) {

            // Any failure, whether from the PDF or from file I/O, ends here with no message shown
            // to the user.
            e.printStackTrace();

        }

    }

    /**
     * Builds one table row with seven cells in the same order as the header: sno, amount, date,
     * time, remarks, category, type. Remarks and category, typed by the user, are HTML-escaped so
     * that they show as text.
     */
    public String getRowHTML(String sno, String amount,String Date, String transactiontime, String Remarks, String categry, String type) {

        // Every cell uses th, like the header. Sno, amount, date, time and type go in as given.
        // String.valueOf turns a null remark or category into the text null before escaping, so
        // htmlEncode never receives null.
        String rowTemplate = "<tr>\n" +
                "    <th>" + sno + "</th>\n" +
                "    <th>" + amount + "</th>\n" +
                "    <th>" + Date + "</th>\n" +
                "    <th>" + transactiontime + "</th>\n" +
                "    <th>" + TextUtils.htmlEncode(String.valueOf(Remarks)) + "</th>\n" +
                "    <th>" + TextUtils.htmlEncode(String.valueOf(categry)) + "</th>\n" +
                "    <th>" + type + "</th>\n" +
                "  </tr>\n";
        return rowTemplate;
    }


}
