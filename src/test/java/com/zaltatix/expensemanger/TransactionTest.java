/*
 * Robolectric tests of adding, photographing, listing, deleting and editing transactions, each
 * checked against the rows PersonalData returns. Forms are reached as a user would reach them, by
 * clicking Dashboard's tile and building TransactionTab from the intent it started. One index
 * array per tab lets a single walk-through serve both income and expense. The history tests drive
 * SampleRecycler's rows and its SweetAlertDialog confirmations, then open TransactionTab from the
 * edit intent.
 */
package com.zaltatix.expensemanger;

import static com.zaltatix.expensemanger.Screens.idle;
import static com.zaltatix.expensemanger.Screens.next;
import static com.zaltatix.expensemanger.Screens.pickDate;
import static com.zaltatix.expensemanger.Screens.pickTime;
import static com.zaltatix.expensemanger.Screens.press;
import static com.zaltatix.expensemanger.Screens.sweet;
import static com.zaltatix.expensemanger.Screens.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaltatix.expensemanger.Activity.Dashboard;
import com.zaltatix.expensemanger.Activity.SampleRecycler;
import com.zaltatix.expensemanger.Activity.TransactionTab;
import com.zaltatix.expensemanger.Model.GetterSetterData;
import com.zaltatix.expensemanger.Util.PersonalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

/** J4, J5 adding income and expense, J6 the receipt photo, J7 the history, J8 editing a row. */
@RunWith(RobolectricTestRunner.class)
public class TransactionTest {

    /** The form's views on one tab: amount, date, time, remarks, category, save, cancel, camera, image. */
    private static final int[] INCOME = {R.id.edittext_incomeamount, R.id.edittext_IncomeDate, R.id.edittext_IncomeTime,
            R.id.edittext_Incomeremarks, R.id.spinner_IncomeCategory, R.id.button_Incomesave, R.id.button_Incomecancel,
            R.id.imageview_Incomecamera, R.id.imageview_Incomeimageupload};
    /**
     * Code reads these arrays only by position (form[5] is save, form[7] the camera), so both
     * arrays must keep the same order.
     */
    private static final int[] EXPENSE = {R.id.edittext_expenseamount, R.id.edittext_ExpenseDate, R.id.edittext_ExpenseTime,
            R.id.edittext_Expenseremarks, R.id.spinner_ExpenseCategory, R.id.button_Expensesave, R.id.button_Expensecancel,
            R.id.imageview_Expensecamera, R.id.imageview_Expenseimageupload};

    /**
     * The same database the activities write to; addThroughForm expects it to hold no rows when a
     * test starts.
     */
    private final PersonalData store = new PersonalData(RuntimeEnvironment.getApplication());

    /** TransactionTab as the Dashboard's Transaction tile opens it. */
    private static TransactionTab fromDashboard() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.cardtransaction).performClick();
        // The intent recorded from the tile click carries whatever Dashboard puts in it, so the
        // tab starts exactly as in the app.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        TransactionTab tab = Robolectric.buildActivity(TransactionTab.class, intent).setup().get();
        // Runs work posted to the main looper, such as the ViewPager creating its pages, before
        // views are looked up.
        idle();
        return tab;
    }

    private static String warning() {
        // Presses confirm to dismiss the warning, then reads its text from the same dialog object,
        // leaving the form ready for the next click.
        return ((TextView) press(cn.pedant.SweetAlert.R.id.confirm_button).findViewById(cn.pedant.SweetAlert.R.id.content_text))
                .getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Walks the four warnings in order, then saves a complete form. */
    private void addThroughForm(int tabIndex, int[] form, String type) {
        TransactionTab tab = fromDashboard();
        ((ViewPager) tab.findViewById(R.id.viewpager)).setCurrentItem(tabIndex);
        View save = tab.findViewById(form[5]);
        save.performClick();
        // The warnings come in a fixed order, amount, date, time, category, each fix revealing the
        // next one.
        assertEquals("Please Enter Amount.", warning());
        ((EditText) tab.findViewById(form[0])).setText("250.5");
        save.performClick();
        assertEquals("Please Choose Date.", warning());
        tab.findViewById(form[1]).performClick();
        pickDate(2024, 3, 7);
        save.performClick();
        assertEquals("Please Choose Time.", warning());
        tab.findViewById(form[2]).performClick();
        pickTime(9, 5);
        save.performClick();
        assertEquals("Please Choose Category.", warning());
        // No row may be stored while any warning shows.
        assertEquals(0, store.Getdata().size());

        ((EditText) tab.findViewById(form[3])).setText("market");
        Spinner category = tab.findViewById(form[4]);
        assertEquals("Select Category", category.getItemAtPosition(0));
        // Position 0 is the placeholder, which counts as no category; position 4 is FOOD.
        category.setSelection(4);
        assertEquals("FOOD", category.getSelectedItem());
        ((EditText) tab.findViewById(form[0])).setText(".");
        save.performClick();
        assertEquals("Please Enter Amount.", warning());
        assertEquals(0, store.Getdata().size());
        ((EditText) tab.findViewById(form[0])).setText("250.5");
        save.performClick();
        assertEquals("Transaction Saved Successfully",
                ((TextView) sweet().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());

        List<GetterSetterData> rows = store.Getdata();
        assertEquals(1, rows.size());
        GetterSetterData row = rows.get(0);
        // All fields are joined by spaces; the time is stored as 9:5, hour and minute unpadded.
        assertEquals("250.5 2024-03-07 9:5 market FOOD " + type, row.getTransactionamount() + " " + row.getTransactionDate()
                + " " + row.getTransactionTime() + " " + row.getTransactionRemarks() + " " + row.getTransactionCategory()
                + " " + row.getTransactionType());
        // Only the tab's own total is checked, with a 0.001 tolerance for float rounding.
        assertEquals(250.5f, "INCOME".equals(type) ? store.IncomeTransactionAmount() : store.ExpenseTransactionAmount(), 0.001f);

        // Cancel closes the tab without touching the saved row.
        tab.findViewById(form[6]).performClick();
        assertTrue(tab.isFinishing());
        assertEquals(1, store.Getdata().size());
    }

    @Test
    public void incomeTabStoresIncomeAfterTheWarnings() {
        // Page 0 of the ViewPager is the income form, page 1 the expense form.
        addThroughForm(0, INCOME, "INCOME");
    }

    @Test
    public void expenseTabStoresExpenseAfterTheWarnings() {
        addThroughForm(1, EXPENSE, "EXPENSE");
    }

    @Test
    public void cameraThumbnailShowsAndIsSavedAsJpeg() {
        for (int[] form : new int[][]{INCOME, EXPENSE}) {
            TransactionTab tab = fromDashboard();
            tab.findViewById(form[7]).performClick();
            // The camera is started for a result with ACTION_IMAGE_CAPTURE; its request is
            // replayed below.
            Intent camera = shadowOf(tab).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Bitmap thumbnail = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
            // A 16 by 12 bitmap under the data extra stands where a camera returns its thumbnail.
            shadowOf(tab).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
            assertNotNull(((ImageView) tab.findViewById(form[8])).getDrawable());
        }
        // Each capture must leave one .jpg directly in Expenses, so two after both tabs.
        File[] photos = new File(Environment.getExternalStorageDirectory(), "Expenses").listFiles((d, n) -> n.endsWith(".jpg"));
        assertEquals(2, photos.length);
    }

    private static View row(SampleRecycler history, int position) {
        RecyclerView list = history.findViewById(R.id.samplerecycler);
        // Idling lets the RecyclerView lay out; findViewHolderForAdapterPosition returns null for
        // a position not yet bound.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void historyListsNewestFirstAndDeletesAfterYes() {
        store.insertdata(100f, "2024-03-01", "9:0", "salary", "GIFT", "INCOME");
        store.insertdata(30f, "2024-03-02", "9:0", "lunch", "FOOD", "EXPENSE");
        store.insertdata(7f, "2024-03-03", "9:0", "misc", "SNACKS", "EXPENSE");
        SampleRecycler history = Robolectric.buildActivity(SampleRecycler.class).setup().get();
        assertEquals(3, ((RecyclerView) history.findViewById(R.id.samplerecycler)).getAdapter().getItemCount());
        // Newest date first: misc 03-03, lunch 03-02, salary 03-01. Expenses show a leading "- ",
        // income does not, and the icon follows the category (SNACKS wallet, FOOD restaurant, GIFT
        // gift card).
        Object[][] shown = {{"- Rs 7.0", R.drawable.ic_account_balance_wallet}, {"- Rs 30.0", R.drawable.ic_restaurant},
                {"Rs 100.0", R.drawable.ic_card_giftcard}};
        for (int i = 0; i < 3; i++) {
            View row = row(history, i);
            assertEquals(shown[i][0], ((TextView) row.findViewById(R.id.textview_samount)).getText().toString());
            ImageView icon = row.findViewById(R.id.Imageview_scategory);
            assertEquals(shown[i][1], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        row(history, 1).findViewById(R.id.historydelete).performClick();
        // Cancelling the delete confirmation must keep all three rows.
        press(cn.pedant.SweetAlert.R.id.cancel_button);
        assertEquals(3, store.Getdata().size());
        row(history, 1).findViewById(R.id.historydelete).performClick();
        // Confirming deletes lunch, the row at position 1, so misc and salary remain and salary
        // moves up to position 1.
        yes();
        List<GetterSetterData> left = store.Getdata();
        assertEquals(2, left.size());
        assertEquals("misc", left.get(0).getTransactionRemarks());
        assertEquals("salary", left.get(1).getTransactionRemarks());
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.samplerecycler)).getAdapter().getItemCount());
        assertEquals("Rs 100.0", ((TextView) row(history, 1).findViewById(R.id.textview_samount)).getText().toString());

        history.onBackPressed();
        assertEquals(Dashboard.class.getName(), next(history));
    }

    @Test
    public void editOpensTheRowsTabFilledAndSavesIntoThatRow() {
        store.insertdata(100f, "2024-03-01", "9:0", "salary", "GIFT", "INCOME");
        store.insertdata(30f, "2024-03-02", "8:15", "lunch", "FOOD", "EXPENSE");
        ActivityController<SampleRecycler> controller = Robolectric.buildActivity(SampleRecycler.class).setup();
        SampleRecycler history = controller.get();
        // Row 0 is lunch, the newest; the controller is paused to stand for leaving the history
        // while the edit screen is open.
        row(history, 0).findViewById(R.id.historyedit).performClick();
        Intent edit = shadowOf(history).getNextStartedActivity();
        controller.pause();

        TransactionTab tab = Robolectric.buildActivity(TransactionTab.class, edit).setup().get();
        idle();
        // An EXPENSE row opens the expense page, index 1, with every field filled from the row.
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("30.0|2024-03-02|8:15|lunch|FOOD", text(tab, EXPENSE[0]) + "|" + text(tab, EXPENSE[1]) + "|"
                + text(tab, EXPENSE[2]) + "|" + text(tab, EXPENSE[3]) + "|"
                + ((Spinner) tab.findViewById(EXPENSE[4])).getSelectedItem());

        ((EditText) tab.findViewById(EXPENSE[0])).setText("45");
        ((EditText) tab.findViewById(EXPENSE[3])).setText("dinner");
        tab.findViewById(EXPENSE[5]).performClick();
        // The confirmation wording differs from a new save, and yes must close the tab.
        assertEquals("Transaction Updated Successfully",
                ((TextView) sweet().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        yes();
        assertTrue(tab.isFinishing());

        List<GetterSetterData> rows = store.Getdata();
        // Still two rows: the edit overwrote lunch instead of adding a row, and 45 reads back as
        // 45.0.
        assertEquals(2, rows.size());
        assertEquals("45.0 dinner EXPENSE", rows.get(0).getTransactionamount() + " " + rows.get(0).getTransactionRemarks()
                + " " + rows.get(0).getTransactionType());
        assertEquals("salary", rows.get(1).getTransactionRemarks());

        // After resuming, the history must show the new amount without being rebuilt.
        controller.resume();
        assertEquals("- Rs 45.0", ((TextView) row(history, 0).findViewById(R.id.textview_samount)).getText().toString());
    }
}
