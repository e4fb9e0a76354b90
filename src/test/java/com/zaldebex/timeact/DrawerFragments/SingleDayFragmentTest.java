/*
 * Tests the single-day screen that MainActivity opens on. The tests cover booking a task for today
 * and seeing it in the day's total, and restoring the last client, project and task on the next
 * start. They also check that a new client clears the choices below it, that the hours picker
 * warns above eight hours and hides minutes at twenty-four, and that a failed request shows its
 * reason and leaves the form usable.
 */
package com.zaldebex.timeact.DrawerFragments;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.zaldebex.timeact.MainActivity;
import com.zaldebex.timeact.R;
import com.zaldebex.timeact.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.zaldebex.timeact.DrawerFragments.MultiDayFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleDayFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void bookingTodayIsHeldShownInTheTotalAndRestoredAsDefaults() throws Exception {
        final MainActivity main = StandIn.main();
        // The screen shows today with a two-digit year, while the held row uses a four-digit year.
        assertEquals(new SimpleDateFormat("dd/MM/yy").format(new Date()), text(main, R.id.todaytxt));
        StandIn.chooseTask(main, "Northwind", "Web shop", "Testing");
        StandIn.setHours(main, 7, 3);
        // Hour 7 with minute value 3 shows "7 : 30" and is held as 7.5 hours.
        assertEquals("7 : 30", text(main, R.id.hoursbutton));
        ((EditText) main.findViewById(R.id.notestxt)).setText("release");
        main.findViewById(R.id.finalizebutton).performClick();
        // The total only updates after the reply arrives, so the test waits for it instead of
        // idling once.
        StandIn.waitFor(() -> text(main, R.id.totaltodaytxt).equals("7:30"));
        assertEquals("Finalization inserted", text(main, android.support.design.R.id.snackbar_text));

        List<JsonObject> held = standIn.server.bookingsOf("11");
        assertEquals(1, held.size());
        assertEquals("Testing", held.get(0).get("TaskName").getAsString());
        assertEquals("7.5", held.get(0).get("Hours").getAsString());
        assertEquals("release", held.get(0).get("Note").getAsString());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), held.get(0).get("Date").getAsString());

        // A fresh MainActivity restores the booked client, project and task once its lists load,
        // and shows the row beneath the project again.
        final MainActivity again = StandIn.main();
        StandIn.waitFor(() -> text(again, R.id.tasktxt).equals("Testing"));
        assertEquals("Northwind", text(again, R.id.clienttxt));
        assertEquals("Web shop", text(again, R.id.projecttxt));
        assertEquals(View.VISIBLE, again.findViewById(R.id.relativeLayout3).getVisibility());
    }

    @Test
    public void anotherClientResetsTheRowsBelow() throws Exception {
        MainActivity main = StandIn.main();
        StandIn.chooseTask(main, "Northwind", "Web shop", "Design");
        // Picking another client resets the project text to "Project" and hides both rows beneath
        // it.
        StandIn.choose(main, R.id.clienttxt, "Contoso");
        assertEquals("Project", text(main, R.id.projecttxt));
        assertEquals(View.GONE, main.findViewById(R.id.relativeLayout2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.relativeLayout3).getVisibility());
    }

    @Test
    public void hoursPickerWarnsAboveEightAndHidesMinutesAtTwentyFour() throws Exception {
        MainActivity main = StandIn.main();
        StandIn.chooseTask(main, "Northwind", "Web shop", "Design");
        Button hours = main.findViewById(R.id.hoursbutton);

        // Exactly eight hours shows with no minutes and no warning. Eight and a quarter, or nine
        // hours, sets the "Warning" error on the button.
        StandIn.setHours(main, 8, 1);
        assertEquals("8", hours.getText().toString());
        assertNull(hours.getError());
        StandIn.setHours(main, 8, 2);
        assertEquals("8 : 15 ", hours.getText().toString());
        assertEquals("Warning", hours.getError().toString());
        StandIn.setHours(main, 9, 1);
        assertEquals("Warning", hours.getError().toString());

        // At 24 hours the minute picker is still visible in the dialog that set it, but hidden
        // when the dialog is opened again.
        NumberPicker minutes = StandIn.setHours(main, 24, 1).findViewById(R.id.numberPicker2);
        assertEquals(View.VISIBLE, minutes.getVisibility());
        main.findViewById(R.id.hoursbutton).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog reopened = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, reopened.findViewById(R.id.numberPicker2).getVisibility());
        MainActivity.NumberPickerFragment picker = (MainActivity.NumberPickerFragment) main.getSupportFragmentManager().findFragmentByTag("numberPicker");
        NumberPicker hourPicker = reopened.findViewById(R.id.numberPicker1);
        // onValueChange is called directly: moving away from 24 shows the minutes again and moving
        // back to 24 hides them.
        picker.onValueChange(hourPicker, 24, 23);
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.numberPicker2).getVisibility());
        picker.onValueChange(hourPicker, 23, 24);
        assertEquals(View.INVISIBLE, reopened.findViewById(R.id.numberPicker2).getVisibility());
    }

    @Test
    public void aRequestThatFailsShowsWhyAndFreesTheForm() throws Exception {
        MainActivity main = StandIn.main();
        // With the server stopped, opening the client list fails to connect.
        standIn.server.stop();
        main.findViewById(R.id.clienttxt).performClick();
        StandIn.idle(main);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        // The failure re-enables the client field, so the form is usable again.
        assertTrue(main.findViewById(R.id.clienttxt).isEnabled());
    }
}
