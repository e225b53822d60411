/*
 * Builds the About screen under Robolectric and walks its view tree to check the texts it shows.
 * It then presses back and checks that Dashboard is started and that About finishes.
 */
package com.zaltatix.expensemanger;

import static com.zaltatix.expensemanger.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatix.expensemanger.Activity.About;
import com.zaltatix.expensemanger.Activity.Dashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J16: the about page, and back to the Dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Depth-first walk that appends the text of every TextView, one per line, with buttons
     * included as subclasses, then descends into each child of a ViewGroup.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsDescriptionAndContactItemsAndBackOpensDashboard() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        StringBuilder shown = new StringBuilder();
        texts(about.findViewById(android.R.id.content), shown);
        String text = shown.toString();
        assertTrue(text, text.contains("Expense Manager App use to Money Manager"));
        assertTrue(text, text.contains("Connect with us"));
        // Both labels come from the about-page library's own strings, so the check follows
        // whatever text that library ships.
        assertTrue(text, text.contains(about.getString(mehdi.sakout.aboutpage.R.string.about_contact_us)));
        assertTrue(text, text.contains(about.getString(mehdi.sakout.aboutpage.R.string.about_play_store)));

        about.onBackPressed();
        assertEquals(Dashboard.class.getName(), next(about));
        assertTrue(about.isFinishing());
    }
}
