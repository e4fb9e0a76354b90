/*
 * Drives the absence-days screen inside a signed-in MainActivity and checks both the hours button
 * and the bookings the test server holds under "11". A type with its own hours, or with none so
 * that it takes the daily hours, fixes the button to that value and disables it. A type that shows
 * 0 leaves the button enabled.
 */
package com.zaldebex.timeact.DrawerFragments;

import android.app.DatePickerDialog;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.zaldebex.timeact.MainActivity;
import com.zaldebex.timeact.R;
import com.zaldebex.timeact.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AbsenceFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aFixedHoursAbsenceIsBookedWithThoseHoursUpToTheEndOfTheYear() throws Exception {
        MainActivity main = MultiDayFragmentTest.open(R.id.nav_absencedays);
        // Picks days 1 and 2 of the current month as the range.
        MultiDayFragmentTest.pickDay(main, R.id.pickstart, 1);
        MultiDayFragmentTest.pickDay(main, R.id.pickend, 2);
        Calendar endOfYear = Calendar.getInstance();
        // The end picker's maximum is the last millisecond of 31 December this year, so an absence
        // may run past the current month.
        endOfYear.set(endOfYear.get(Calendar.YEAR), Calendar.DECEMBER, 31, 23, 59, 59);
        endOfYear.set(Calendar.MILLISECOND, 999);
        assertEquals(endOfYear.getTimeInMillis(), ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate());

        StandIn.choose(main, R.id.absencetxt, "Training");
        Button hours = main.findViewById(R.id.hoursbutton);
        // Training carries its own 4 hours, so the button shows them and cannot be changed.
        assertEquals("4", hours.getText().toString());
        assertFalse(hours.isEnabled());
        main.findViewById(R.id.finalizebutton).performClick();
        StandIn.idle(main);
        assertEquals("Finalization inserted", MultiDayFragmentTest.text(main, android.support.design.R.id.snackbar_text));

        // Two picked days give two held rows, each with the type's 4 hours and iConstStatus "0".
        List<JsonObject> held = standIn.server.bookingsOf("11");
        assertEquals(2, held.size());
        for (JsonObject row : held) {
            assertEquals("Training", row.get("Activity").getAsString());
            assertEquals("4", row.get("Hours").getAsString());
            assertEquals("0", row.get("iConstStatus").getAsString());
        }
    }

    @Test
    public void aTypeWithNoHoursTakesTheDailyHoursAndARangedTypeFreesTheButton() throws Exception {
        MainActivity main = MultiDayFragmentTest.open(R.id.nav_absencedays);
        Button hours = main.findViewById(R.id.hoursbutton);
        StandIn.choose(main, R.id.absencetxt, "Holiday");
        // Holiday has no hours of its own, so it shows the daily 8 that sign-in passed as
        // DAILY_HOURS.
        assertEquals("8", hours.getText().toString());
        assertFalse(hours.isEnabled());
        StandIn.choose(main, R.id.absencetxt, "Leave");
        // Leave shows 0 and re-enables the button so hours can be set by hand.
        assertEquals("0", hours.getText().toString());
        assertTrue(hours.isEnabled());
    }

    @Test
    public void aFixedHalfHourTypeIsBookedWithItsHours() throws Exception {
        MainActivity main = MultiDayFragmentTest.open(R.id.nav_absencedays);
        StandIn.choose(main, R.id.absencetxt, "Short day");
        // A half hour shows as a decimal here, and the same 7.5 is what the server holds.
        assertEquals("7.5", MultiDayFragmentTest.text(main, R.id.hoursbutton));
        main.findViewById(R.id.finalizebutton).performClick();
        StandIn.idle(main);
        assertEquals("7.5", standIn.server.bookingsOf("11").get(0).get("Hours").getAsString());
    }
}
