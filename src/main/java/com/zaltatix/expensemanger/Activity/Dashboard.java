/*
 * Shows a home screen with a pie chart of income and expense figures and six tiles that each open
 * another screen. Each tile is made of a card, an icon and a label, and all three start the same
 * activity when tapped. Every tile except the transaction tile finishes this activity before
 * starting its target, so only the transaction screen can return here by going back. loadChart
 * rebuilds the chart from PersonalData in onCreate and again in every onResume, so the figures are
 * read fresh whenever the screen comes back into view. Pressing back asks for confirmation before
 * the whole task is closed.
 */
package com.zaltatix.expensemanger.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.DefaultValueFormatter;
import com.github.mikephil.charting.utils.Highlight;
import com.zaltatix.expensemanger.R;
import com.zaltatix.expensemanger.Util.PersonalData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Dashboard extends AppCompatActivity implements OnChartValueSelectedListener {
    private LinearLayout linerlayoutgraph, linerlayoutdashboarditems;
    PieChart piechart;
    CardView cardtransaction, cardviewhistory, cardviewreports, cardviewremainder, cardviewabout,cardviewmaster;
    TextView textviewtransaction, textviewhistory, textviewreports, textviewremainder, textviewabout,textviewmaster;
    ImageView imageviewtransaction, imageviewhistory, imageviewreports, imageviewremainder, imageviewabout,imageviewmaster;
    /**
     * Today's date as text, set again on each loadChart call and passed as the key for today's
     * income and expense queries.
     */
    String Mydate;
    Calendar Incomecalender;
    /**
     * Color resource IDs, not color values; loadChart resolves them through getResources. The
     * chart's four entries take the first four colors by position, so TOTAL INCOME gets Income,
     * TOTAL EXPENSE gets Expense, and the two today slices get Transaction and Transaction3.
     */
    int[] Graphcolor={R.color.Income,R.color.Expense,R.color.Transaction,R.color.Transaction3,R.color.Transaction1,R.color.Transaction2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        linerlayoutgraph = findViewById(R.id.linerlayoutgraph);
        linerlayoutdashboarditems = findViewById(R.id.linerlayoutdashboarditems);

        piechart = findViewById(R.id.piechart);

        cardtransaction = findViewById(R.id.cardtransaction);
        imageviewtransaction = findViewById(R.id.imageviewtransaction);
        textviewtransaction = findViewById(R.id.textviewtransaction);

        cardviewhistory = findViewById(R.id.cardviewhistory);
        imageviewhistory = findViewById(R.id.imageviewhistory);
        textviewhistory = findViewById(R.id.textviewhistory);

        cardviewreports = findViewById(R.id.cardviewreports);
        imageviewreports = findViewById(R.id.imageviewreports);
        textviewreports = findViewById(R.id.textviewreports);

        cardviewmaster = findViewById(R.id.cardviewmaster);
        imageviewmaster = findViewById(R.id.imageviewmaster);
        textviewmaster = findViewById(R.id.textviewmaster);

        cardviewremainder = findViewById(R.id.cardviewremainder);
        imageviewremainder = findViewById(R.id.imageviewremainder);
        textviewremainder = findViewById(R.id.textviewremainder);

        cardviewabout = findViewById(R.id.cardviewabout);
        imageviewabout = findViewById(R.id.imageviewabout);
        textviewabout = findViewById(R.id.textviewabout);


        // The tile container slides up when the screen is created; onResume does not replay this
        // animation.
        final Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        linerlayoutdashboarditems.startAnimation(animFadein);

        linerlayoutdashboarditems.startAnimation(animFadein);

        // The transaction tile starts TransactionTab without calling finish, so this activity
        // stays on the back stack and onResume reloads the chart when the user returns.
        cardtransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, TransactionTab.class);
                startActivity(intent);
            }
        });
        imageviewtransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, TransactionTab.class);
                startActivity(intent);
            }
        });
        textviewtransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, TransactionTab.class);
                startActivity(intent);
            }
        });

        // From here on, each tile calls finish before startActivity, which removes this screen
        // from the back stack; getting back means starting a new Dashboard, which runs onCreate
        // and loadChart again.
        cardviewhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, SampleRecycler.class);
                finish();
                startActivity(intent);
            }
        });
        imageviewhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, SampleRecycler.class);
                finish();
                startActivity(intent);
            }
        });
        textviewhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, SampleRecycler.class);
                finish();
                startActivity(intent);
            }
        });

        cardviewreports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, Reports.class);
                finish();
                startActivity(intent);
            }
        });
        imageviewreports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, Reports.class);
                finish();
                startActivity(intent);
            }
        });
        textviewreports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, Reports.class);
                finish();
                startActivity(intent);
            }
        });


        cardviewmaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, CategoryActivity.class);
                finish();
                startActivity(intent);
            }
        });
        imageviewmaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, CategoryActivity.class);
                finish();
                startActivity(intent);
            }
        });
        textviewmaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, CategoryActivity.class);
                finish();
                startActivity(intent);
            }
        });

        cardviewremainder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, Remainder.class);
                finish();
                startActivity(intent);
            }
        });
        imageviewremainder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, Remainder.class);
                finish();
                startActivity(intent);
            }
        });
        textviewremainder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, Remainder.class);
                finish();
                startActivity(intent);
            }
        });


        cardviewabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, About.class);
                finish();
                startActivity(intent);
            }
        });
        imageviewabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, About.class);
                finish();
                startActivity(intent);
            }
        });
        textviewabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, About.class);
                finish();
                startActivity(intent);
            }
        });

        // Along with the call in onResume, this means the chart is built twice on first launch,
        // once here and once when the activity resumes.
        loadChart();

    }//oncreate


    /**
     * Builds a four-slice pie from PersonalData: total income and expense over all records, plus
     * income and expense for today's date. The entry order, the label order and the color order
     * must stay aligned, because the library matches them by index.
     */
    private void loadChart() {

        // The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens, so today's queries only match records whose stored date uses that same layout.
        Mydate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

        PersonalData todaydexpense =new PersonalData(this);
        todaydexpense.DatewisedetaisIncome(Mydate);
        todaydexpense.DatewisedetaisExpense(Mydate);



        // The X animation runs for 1000 ms and the Y animation for 10 ms, so the slices sweep
        // around the circle while their size appears almost at once.
        piechart.animateXY(1000, 10);
        PersonalData currentexpense = new PersonalData(Dashboard.this);
        Float TotalIncome = currentexpense.IncomeTransactionAmount();
        Float TotalExpense = currentexpense.ExpenseTransactionAmount();

        // Today's figures come from the same PersonalData instance as the totals, using Mydate as
        // the key.
        Float todaysincome=currentexpense.DatewisedetaisIncome(Mydate);
        Float todaysexpense=currentexpense.DatewisedetaisExpense(Mydate);


        ArrayList<Entry> yvalues = new ArrayList<Entry>();

        // The second Entry argument is the x index, and it links each value to the label at the
        // same position in xVals, so index 0 pairs with TOTAL INCOME.
        yvalues.add(new Entry(TotalIncome, 0));
        yvalues.add(new Entry(TotalExpense, 1));

        yvalues.add(new Entry(todaysincome, 2));
        yvalues.add(new Entry(todaysexpense, 3));

        PieDataSet dataSet = new PieDataSet(yvalues, "Expense Results");

        ArrayList<String> xVals = new ArrayList<String>();


        xVals.add("TOTAL INCOME");
        xVals.add("TOTAL EXPENSE");

        xVals.add("TODAY'S INCOME");
        xVals.add("TODAY'S EXPENSE");



        // PieData pairs xVals with the data set by position, so adding a slice means adding both
        // an entry and a label at the same index.
        PieData data = new PieData(xVals, dataSet);
        // Zero decimal digits, so a value of 250.75 is drawn on its slice as 251.
        data.setValueFormatter(new DefaultValueFormatter(0));
        piechart.setData(data);
        // A single space replaces the library's default description text, leaving that corner of
        // the chart visually blank.
        piechart.setDescription(" ");

        piechart.setCenterText("Expense Chart");
        piechart.setDrawHoleEnabled(true);

// Both radii are percentages of the pie radius. Setting the transparent circle equal to the hole
// at 60 gives the translucent ring around the hole no visible width.
Float CircleRadius=60.0f;
Float HoleRadius=60.0f;
        piechart.setTransparentCircleRadius(CircleRadius);
        piechart.setHoleRadius(HoleRadius);


        // createColors turns the resource IDs into color ints, and the data set then applies them
        // to slices by index.
        dataSet.setColors(ColorTemplate.createColors(getResources(),Graphcolor));
        data.setValueTextSize(10f);

        data.setValueTextColor(Color.parseColor("#FFFFFF"));

        // Selection callbacks go to this activity, which only logs them.
        piechart.setOnChartValueSelectedListener(this);

    }


    /**
     * Does not call the default back handling, so back never closes the screen directly; the user
     * has to confirm in the dialog.
     */
    public void onBackPressed() {
        final SweetAlertDialog alert = new SweetAlertDialog(Dashboard.this, SweetAlertDialog.WARNING_TYPE);
        alert.setTitleText("Have a nice day");
        alert.setContentText("Are You Want Exit!!!!");
        alert.setCancelText("No!");
        alert.setConfirmText("Yes");
        alert.showCancelButton(true);
        alert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                         @Override
                                         public void onClick(SweetAlertDialog sweetAlertDialog) {
                                             // Cancel only closes the dialog and leaves the
                                             // dashboard as it was.
                                             sweetAlertDialog.cancel();
                                         }
                                     }
        );

        //confirm second button
        alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                          @Override
                                          public void onClick(SweetAlertDialog sDialog) {

                                              // finishAffinity finishes this activity and the
                                              // activities below it in the task that share its
                                              // affinity, which exits the app's stack in one step.
                                              Dashboard.this.finishAffinity();

                                              alert.dismiss();


                                          }
                                      }

        ).show();
    }


    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // The x index reported here follows the entry order set in loadChart, 0 to 3, from total
        // income to today's expense.
        Log.i("VAL SELECTED",
                "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                        + ", DataSet index: " + dataSetIndex);
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    @Override
    protected void onResume() {

// Reloading here picks up transactions added on TransactionTab, which keeps this activity alive
// while it is open.
loadChart();

        super.onResume();
    }

}
