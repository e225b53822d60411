/*
 * Seeds the store directly, then reads the pie chart's entries to check its four figures,
 * including after a resume, and taps a slice at a computed point. A second test clicks each part
 * of every tile and checks the screen it starts. It then checks that back finishes only after the
 * exit dialog is confirmed.
 */
package com.zaltatix.expensemanger;

import static com.zaltatix.expensemanger.Screens.idle;
import static com.zaltatix.expensemanger.Screens.next;
import static com.zaltatix.expensemanger.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.zaltatix.expensemanger.Activity.About;
import com.zaltatix.expensemanger.Activity.CategoryActivity;
import com.zaltatix.expensemanger.Activity.Dashboard;
import com.zaltatix.expensemanger.Activity.Remainder;
import com.zaltatix.expensemanger.Activity.Reports;
import com.zaltatix.expensemanger.Activity.SampleRecycler;
import com.zaltatix.expensemanger.Activity.TransactionTab;
import com.zaltatix.expensemanger.Util.PersonalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** J2 the chart of the stored totals, J3 the tiles and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Fails unless the entry x indexes run 0, 1, 2, ..., so the returned values are in slice
     * order.
     */
    private static List<Float> slices(Dashboard dashboard) {
        List<Float> values = new ArrayList<>();
        for (Entry e : ((PieChart) dashboard.findViewById(R.id.piechart)).getData().getDataSet().getYVals()) {
            assertEquals(values.size(), e.getXIndex());
            values.add(e.getVal());
        }
        return values;
    }

    @Test
    public void chartHoldsTotalsAndTodaysFiguresAndReportsTappedSlice() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        PersonalData store = new PersonalData(RuntimeEnvironment.getApplication());
        // Two incomes and two expenses, with one of each dated today and one on an earlier day.
        store.insertdata(100f, today, "9:5", "salary", "GIFT", "INCOME");
        store.insertdata(50f, "2020-01-01", "9:5", "old", "GIFT", "INCOME");
        store.insertdata(30f, today, "9:5", "lunch", "FOOD", "EXPENSE");
        store.insertdata(20f, "2020-01-01", "9:5", "bus", "AUTO", "EXPENSE");

        ActivityController<Dashboard> controller = Robolectric.buildActivity(Dashboard.class).setup();
        Dashboard dashboard = controller.get();
        // The order is total income, total expense, today's income, today's expense: 100+50,
        // 30+20, 100, 30.
        assertEquals(List.of(150f, 50f, 100f, 30f), slices(dashboard));

        // Back from adding a transaction: onResume shows the new figures.
        controller.pause();
        // Stored while paused; onResume must reload it, moving both expense figures up by 5 to 55
        // and 35.
        new PersonalData(dashboard).insertdata(5f, today, "10:0", "tea", "FOOD", "EXPENSE");
        controller.resume();
        assertEquals(List.of(150f, 55f, 100f, 35f), slices(dashboard));

        // A tap in the middle of the first slice (clockwise from the top) selects TOTAL INCOME.
        PieChart chart = dashboard.findViewById(R.id.piechart);
        idle();
        // The slices sum to 150+55+100+35 = 340, so the first spans 360*150/340 ≈ 158.8 degrees.
        // Half of that is ≈ 79.4, and subtracting 90 starts at the top, giving ≈ -10.6 degrees on
        // a y-down screen.
        double angle = Math.toRadians(-90 + 360 * 150 / 340.0 / 2);
        // 80% of half the smaller side lands inside the slice, short of its outer edge.
        float r = Math.min(chart.getWidth(), chart.getHeight()) / 2f * 0.8f;
        float x = chart.getWidth() / 2f + r * (float) Math.cos(angle);
        float y = chart.getHeight() / 2f + r * (float) Math.sin(angle);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time count as a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VAL SELECTED")) {
            // A log under this tag must name the value 150.0 at x index 0, the TOTAL INCOME slice.
            reported |= item.msg.startsWith("Value: 150.0, xIndex: 0");
        }
        assertTrue(reported);
    }

    @Test
    public void eachTileOpensItsScreenAndBackAsksBeforeExit() {
        // Each row holds the card, image and label ids, then the screen any of them must start.
        Object[][] tiles = {
                {R.id.cardtransaction, R.id.imageviewtransaction, R.id.textviewtransaction, TransactionTab.class},
                {R.id.cardviewhistory, R.id.imageviewhistory, R.id.textviewhistory, SampleRecycler.class},
                {R.id.cardviewreports, R.id.imageviewreports, R.id.textviewreports, Reports.class},
                {R.id.cardviewmaster, R.id.imageviewmaster, R.id.textviewmaster, CategoryActivity.class},
                {R.id.cardviewremainder, R.id.imageviewremainder, R.id.textviewremainder, Remainder.class},
                {R.id.cardviewabout, R.id.imageviewabout, R.id.textviewabout, About.class},
        };
        for (Object[] tile : tiles) {
            for (int i = 0; i < 3; i++) {
                // A new Dashboard for each click, so each check sees only the start that click
                // caused.
                Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
                dashboard.findViewById((Integer) tile[i]).performClick();
                assertEquals(((Class<?>) tile[3]).getName(), next(dashboard));
            }
        }

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.onBackPressed();
        // Cancel dismisses the dialog and keeps the Dashboard open; the confirm below finishes it.
        assertFalse(press(cn.pedant.SweetAlert.R.id.cancel_button).isShowing());
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        press(cn.pedant.SweetAlert.R.id.confirm_button);
        assertTrue(dashboard.isFinishing());
    }
}
