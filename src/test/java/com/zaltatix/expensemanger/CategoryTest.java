/*
 * Drives the category screens under Robolectric and checks each action twice: in the rows the
 * screen lists and in what the store holds. Helpers read the list by walking its view holders,
 * find a row by its text, and type into whichever dialog was shown last. Saves, renames and
 * deletes end in a SweetAlert dialog, which the tests read or confirm before looking again.
 */
package com.zaltatix.expensemanger;

import static com.zaltatix.expensemanger.Screens.idle;
import static com.zaltatix.expensemanger.Screens.next;
import static com.zaltatix.expensemanger.Screens.sweet;
import static com.zaltatix.expensemanger.Screens.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaltatix.expensemanger.Activity.CategoryActivity;
import com.zaltatix.expensemanger.Activity.CategoryRow;
import com.zaltatix.expensemanger.Activity.Dashboard;
import com.zaltatix.expensemanger.Activity.Master;
import com.zaltatix.expensemanger.Activity.TransactionTab;
import com.zaltatix.expensemanger.Model.GetterSetterData;
import com.zaltatix.expensemanger.Util.PersonalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J9 the category list and add dialog, J10 rename and delete, J11 the Master screen, J18 CategoryRow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CategoryTest {

    /**
     * Robolectric gives each test a fresh application, so every test starts from the eight seeded
     * categories.
     */
    private final PersonalData store = new PersonalData(RuntimeEnvironment.getApplication());

    /**
     * Reads names straight from the store, so a check does not depend on the screen refreshing.
     */
    private List<String> stored() {
        List<String> names = new ArrayList<>();
        for (GetterSetterData row : store.Getcategorydata()) {
            names.add(row.getCategoryitems());
        }
        return names;
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out; the tall h1600dp screen
     * set on the class keeps all of them on screen, and idle lets layout run first.
     */
    private static List<String> listed(CategoryActivity screen) {
        RecyclerView list = screen.findViewById(R.id.categoryrecycler);
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            names.add(((TextView) holder.itemView.findViewById(R.id.textview_categoryvalues)).getText().toString());
        }
        return names;
    }

    private static View row(CategoryActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.categoryrecycler);
        idle();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) item.findViewById(R.id.textview_categoryvalues)).getText().toString())) {
                return item;
            }
        }
        // A missing row fails with its name instead of a NullPointerException.
        throw new AssertionError(name + " not listed");
    }

    /** Types a name into the dialog the last click opened and presses its save button. */
    private static Dialog type(String name) {
        // Idling first lets the click that opens the dialog finish; idling after lets the save's
        // posted work run.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_category)).setText(name);
        dialog.findViewById(R.id.button_Categorysave).performClick();
        idle();
        return dialog;
    }

    private static String sweetText() {
        return ((TextView) sweet().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    @Test
    public void addDialogStoresTrimmedUpperCaseNamesAndRefusesEmptyAndTaken() {
        List<String> seeds = List.of("AUTO", "CLOTH", "ENTERTAINMENT", "FOOD", "GIFT", "MEDICAL", "STATIONARY", "TRAVEL");
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertEquals(seeds, listed(screen));

        screen.findViewById(R.id.floatingActionButton).performClick();
        // Add trims and upper-cases: " snacks " is stored as SNACKS.
        Dialog dialog = type(" snacks ");
        assertEquals("Category Saved Successfully", sweetText());
        yes();
        assertTrue(listed(screen).contains("SNACKS"));
        assertTrue(stored().contains("SNACKS"));

        screen.findViewById(R.id.floatingActionButton).performClick();
        // Blank input sets an error on the field and stores nothing.
        dialog = type("   ");
        assertNotNull(((EditText) dialog.findViewById(R.id.edittext_category)).getError());
        // food clashes with the seeded FOOD, so the match ignores case.
        dialog = type("food");
        assertEquals("Category is already Exist!!!!\n Enter Different Category Name",
                ((TextView) sweet().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        // Eight seeds plus SNACKS: neither the blank nor the duplicate was stored.
        assertEquals(9, stored().size());

        // New names reach both spinners.
        TransactionTab tab = Robolectric.buildActivity(TransactionTab.class).setup().get();
        idle();
        for (int spinner : new int[]{R.id.spinner_IncomeCategory, R.id.spinner_ExpenseCategory}) {
            Spinner categories = tab.findViewById(spinner);
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < categories.getCount(); i++) {
                items.add(categories.getItemAtPosition(i));
            }
            assertTrue(items.contains("SNACKS"));
        }
    }

    @Test
    public void renameAndDeleteActOnTheStoredRowAlsoForOneAddedHere() {
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        row(screen, "CLOTH").findViewById(R.id.edit).performClick();
        // A blank rename changes nothing: still eight rows.
        type("  ");
        assertEquals(8, stored().size());
        // Rename trims but keeps case, unlike add: " Clothes " is stored as Clothes.
        type(" Clothes ");
        yes();
        assertTrue(stored().contains("Clothes"));
        assertTrue(listed(screen).contains("Clothes"));

        row(screen, "GIFT").findViewById(R.id.delete).performClick();
        yes();
        assertTrue(!stored().contains("GIFT") && !listed(screen).contains("GIFT"));

        // FUEL is added during this screen's lifetime, so its edit and delete must reach the row
        // just stored, not only seeded ones.
        screen.findViewById(R.id.floatingActionButton).performClick();
        type("fuel");
        yes();
        row(screen, "FUEL").findViewById(R.id.edit).performClick();
        type("PETROL");
        yes();
        assertTrue(stored().contains("PETROL"));
        row(screen, "PETROL").findViewById(R.id.delete).performClick();
        yes();
        // Neither the new nor the old name is left after the delete.
        assertTrue(!stored().contains("PETROL") && !stored().contains("FUEL"));

        screen.onBackPressed();
        assertEquals(Dashboard.class.getName(), next(screen));
    }

    @Test
    public void masterScreenAddsByTheSameRules() {
        Master master = Robolectric.buildActivity(Master.class).setup().get();
        EditText name = master.findViewById(R.id.edittext_category);
        View save = master.findViewById(R.id.button_Categorysave);
        save.performClick();
        assertNotNull(name.getError());
        // A duplicate here shows a different text than on the list screen and stores nothing: the
        // count below is eight plus RENT.
        name.setText(" Food ");
        save.performClick();
        assertEquals("The more you learn, the more you earn", sweetText());
        yes();
        name.setText(" rent ");
        save.performClick();
        assertEquals("Category Saved Successfully", sweetText());
        yes();
        assertEquals(9, stored().size());
        assertTrue(stored().contains("RENT"));
        // A successful save moves on to Dashboard and closes Master.
        assertEquals(Dashboard.class.getName(), next(master));
        assertTrue(master.isFinishing());

        Master cancelled = Robolectric.buildActivity(Master.class).setup().get();
        // Cancel goes to the category list instead.
        cancelled.findViewById(R.id.button_Categorycancel).performClick();
        assertEquals(CategoryActivity.class.getName(), next(cancelled));
    }

    @Test
    public void categoryRowShowsItsLayout() {
        // CategoryRow runs as an activity only to inflate the row layout.
        Activity row = Robolectric.buildActivity(CategoryRow.class).setup().get();
        assertNotNull(row.findViewById(R.id.swipeLayout));
        assertNotNull(row.findViewById(R.id.Imageview_category));
        assertNotNull(row.findViewById(R.id.textview_categoryvalues));
    }
}
