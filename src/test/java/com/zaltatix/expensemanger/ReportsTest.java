/*
 * Robolectric tests of the Reports screen that seed transactions through PersonalData, drive its
 * date pickers and buttons as a user would through the Screens helpers, then inspect the emulated
 * external storage. The first test reads the generated PDF back with iText to check which rows
 * fall inside the chosen range. The second checks each refusal path: no from date, no to date, a
 * folder that cannot be created. It then checks that both cancel and back lead to Dashboard.
 */
package com.zaltatix.expensemanger;

import static com.zaltatix.expensemanger.Screens.next;
import static com.zaltatix.expensemanger.Screens.pickDate;
import static com.zaltatix.expensemanger.Screens.sweet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.zaltatix.expensemanger.Activity.Dashboard;
import com.zaltatix.expensemanger.Activity.Reports;
import com.zaltatix.expensemanger.Util.PersonalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J12: a PDF of the transactions dated from the from date to the to date. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * listFiles gives null when Expenses/Reports does not exist, so an empty array is returned
     * instead, letting callers count zero reports without a null check.
     */
    private static File[] reports() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Expenses/Reports").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void generateWritesThePdfOfTheRangeBothEndsIncluded() throws Exception {
        // The five rows straddle the range: 03-04 and 03-10 lie one day outside each end, 03-05
        // and 03-09 lie on the ends, so the PDF proves both ends are included and their neighbours
        // are not.
        PersonalData store = new PersonalData(RuntimeEnvironment.getApplication());
        store.insertdata(11f, "2024-03-04", "9:0", "before", "FOOD", "EXPENSE");
        store.insertdata(22f, "2024-03-05", "9:0", "first", "FOOD", "EXPENSE");
        store.insertdata(33f, "2024-03-07", "9:0", "middle", "GIFT", "INCOME");
        store.insertdata(44f, "2024-03-09", "9:0", "last", "AUTO", "EXPENSE");
        store.insertdata(55f, "2024-03-10", "9:0", "after", "AUTO", "EXPENSE");

        Reports reports = Robolectric.buildActivity(Reports.class).setup().get();
        // The from date is opened by tapping its text view, the to date by a separate image view;
        // pickDate takes a 1-based month, so 3 means March.
        reports.findViewById(R.id.textview_ReportsFromdate).performClick();
        pickDate(2024, 3, 5);
        reports.findViewById(R.id.Imageview_ReportsSetTodate).performClick();
        pickDate(2024, 3, 9);
        assertEquals("2024-03-05", ((TextView) reports.findViewById(R.id.textview_ReportsFromdate)).getText().toString());
        reports.findViewById(R.id.button_Generatereport).performClick();

        // Exactly one toast means the success message only; the failure case later expects none.
        assertEquals(1, ShadowToast.shownToastCount());
        File[] files = reports();
        assertEquals(1, files.length);
        // The name must be Expense_Report followed by at least one digit and .pdf, for example
        // Expense_Report1709.pdf.
        assertTrue(files[0].getName().matches("Expense_Report\\d+\\.pdf"));
        PdfReader pdf = new PdfReader(files[0].getPath());
        // Only page 1 is read; the three expected rows are looked for there.
        String text = PdfTextExtractor.getTextFromPage(pdf, 1);
        pdf.close();
        assertTrue(text, text.contains("first") && text.contains("middle") && text.contains("last"));
        assertFalse(text, text.contains("before") || text.contains("after"));
    }

    @Test
    public void missingDateOrUnwritableStorageWritesNothingAndCancelLeadsHome() throws Exception {
        new PersonalData(RuntimeEnvironment.getApplication()).insertdata(22f, "2024-03-05", "9:0", "first", "FOOD", "EXPENSE");
        Reports reports = Robolectric.buildActivity(Reports.class).setup().get();
        // With no date chosen, generating shows a SweetAlertDialog whose text is read from the
        // library's content_text view.
        reports.findViewById(R.id.button_Generatereport).performClick();
        assertEquals("Choose From Date", ((TextView) sweet().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText());

        // reportcard opens the from-date picker as well, so the date reaches the same field either
        // way.
        reports.findViewById(R.id.reportcard).performClick();
        pickDate(2024, 3, 5);
        reports.findViewById(R.id.button_Generatereport).performClick();
        assertEquals("Choose To Date", ((TextView) sweet().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText());
        // Neither warning path may have written a PDF.
        assertEquals(0, reports().length);

        // A file where the Expenses folder belongs: no PDF can be written, so no success is told.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Expenses").createNewFile());
        // reportcard1 opens the to-date picker, completing both dates so only the blocked folder
        // can stop the report.
        reports.findViewById(R.id.reportcard1).performClick();
        pickDate(2024, 3, 9);
        reports.findViewById(R.id.button_Generatereport).performClick();
        assertEquals(0, ShadowToast.shownToastCount());

        reports.findViewById(R.id.button_Generatereportcancel).performClick();
        // next reads the intent the activity started, so cancel must both start Dashboard and
        // finish.
        assertEquals(Dashboard.class.getName(), next(reports));
        assertTrue(reports.isFinishing());

        // A fresh activity is built because the first one is finishing; back must also start
        // Dashboard.
        Reports back = Robolectric.buildActivity(Reports.class).setup().get();
        back.onBackPressed();
        assertEquals(Dashboard.class.getName(), next(back));
    }
}
