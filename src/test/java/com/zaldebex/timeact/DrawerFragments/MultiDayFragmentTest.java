/*
 * Tests the multiple-days screen and provides helpers that the other screen tests reuse. open
 * reaches a drawer entry from a signed-in MainActivity, and pickDay sets a date button through its
 * DatePickerDialog. day and text format a date or read what the screen shows. The tests check that
 * a range books one held row per day under a single request id, and that the end picker stays
 * between the start day and the end of the month.
 */
package com.zaldebex.timeact.DrawerFragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldebex.timeact.MainActivity;
import com.zaldebex.timeact.R;
import com.zaldebex.timeact.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiDayFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Idles the main looper so the fragment transaction has run before the caller looks up the
     * screen's views.
     */
    static MainActivity open(int entry) throws InterruptedException {
        MainActivity main = StandIn.main();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(entry, 0);
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Picks that day of this month on the date button. */
    static void pickDay(MainActivity main, int button, int day) {
        // The first idle lets the dialog appear, and the one after the positive click lets its
        // listener update the button.
        main.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Formats that day of the current month with a SimpleDateFormat pattern in the default locale.
     */
    static String day(int day, String pattern) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    public static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void aRangeIsBookedOneRowADayAsOneRequest() throws Exception {
        final MainActivity main = open(R.id.nav_multidays);
        // Both date buttons start on today, shown with a two-digit year.
        String today = new SimpleDateFormat("dd/MM/yy").format(new Date());
        assertEquals(today, text(main, R.id.pickstart));
        assertEquals(today, text(main, R.id.pickend));
        pickDay(main, R.id.pickstart, 1);
        pickDay(main, R.id.pickend, 3);
        StandIn.chooseTask(main, "Northwind", "Warehouse", "Analysis");
        // Minute value 4 is held as 45 minutes, giving 6.75 hours, as value 3 gives 30 and value 1
        // gives none in the single-day test.
        StandIn.setHours(main, 6, 4);
        main.findViewById(R.id.finalizebutton).performClick();
        StandIn.idle(main);
        assertEquals("Finalization inserted", text(main, android.support.design.R.id.snackbar_text));

        List<JsonObject> held = standIn.server.bookingsOf("11");
        assertEquals(3, held.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(day(i + 1, "dd/MM/yyyy"), held.get(i).get("Date").getAsString());
            assertEquals("Analysis", held.get(i).get("TaskName").getAsString());
            assertEquals("6.75", held.get(i).get("Hours").getAsString());
            // Every row carries the first row's IDRequest, so the whole range went as one request.
            assertEquals(held.get(0).get("IDRequest").getAsString(), held.get(i).get("IDRequest").getAsString());
        }
    }

    @Test
    public void theEndRunsFromTheStartToTheMonthsEndAndFollowsALaterStart() throws Exception {
        MainActivity main = open(R.id.nav_multidays);
        pickDay(main, R.id.pickstart, 1);
        pickDay(main, R.id.pickend, 2);
        DatePicker end = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        Calendar c = Calendar.getInstance();
        // The end picker's minimum is midnight on the 1st, and its maximum is one millisecond
        // before the next month begins.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        assertEquals(c.getTimeInMillis(), end.getMinDate());
        c.add(Calendar.MONTH, 1);
        assertEquals(c.getTimeInMillis() - 1, end.getMaxDate());
        pickDay(main, R.id.pickstart, 3);
        // Moving the start to day 3, past an end of day 2, pulls the end up to day 3.
        assertEquals(day(3, "dd/MM/yy"), text(main, R.id.pickend));
        pickDay(main, R.id.pickend, 2);
        // Picking day 2 for the end while the start is day 3 leaves the end on day 3.
        assertEquals(day(3, "dd/MM/yy"), text(main, R.id.pickend));
    }
}
