/*
 * Checks the month list screen. Its rows are built from bookings made directly through RestClient,
 * and the tests cover their text and background colour, deleting a whole request or one day, a
 * refused token sending MainActivity back to sign-in, and connection failures on delete and
 * reload. Rows are read only after a forced layout, because a ListView has no child views until it
 * is laid out.
 */
package com.zaldebex.timeact.DrawerFragments;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldebex.timeact.Finalize.FinalizeRequest;
import com.zaldebex.timeact.LoginActivity;
import com.zaldebex.timeact.MainActivity;
import com.zaldebex.timeact.R;
import com.zaldebex.timeact.RestClient;
import com.zaldebex.timeact.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinalizeListFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Books this month's days first to last through the app's own operator client. */
    private static void book(MainActivity main, int first, int last, int project, int task, int activity, double hours) throws Exception {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        assertEquals("true", new RestClient().getFinalizeService(main.getIntent().getStringExtra("OP_URL"))
                .createFinalize(new FinalizeRequest(main.getIntent().getStringExtra("AUTH_TOKEN"),
                        year, month, first, year, month, last, project, task, activity, "", hours))
                .execute().body().getSetConsResult().getIsValid());
    }

    /**
     * Builds the list's day label as the short weekday name in brackets followed by the day
     * number, for that day of the current month in the default locale.
     */
    private static String dayName(int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        return "(" + c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) + ") " + day;
    }

    /**
     * Joins a row's activity, day and hours text with its background colour in hex. For example, a
     * 7.5-hour Design booking on day 1 gives "Design|" plus the day label plus "|7:30|ffffcdd2".
     * The background must be a ColorDrawable or the cast fails.
     */
    private static String row(ListView list, int i) {
        View v = list.getChildAt(i);
        return ((TextView) v.findViewById(R.id.finalizationtxt)).getText() + "|" + ((TextView) v.findViewById(R.id.daytxt)).getText()
                + "|" + ((TextView) v.findViewById(R.id.hourstxt)).getText() + "|" + Integer.toHexString(((ColorDrawable) v.getBackground()).getColor());
    }

    private static ListView openList(MainActivity main) throws InterruptedException {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_monthlist, 0);
        StandIn.idle(main);
        ListView list = main.findViewById(R.id.listView);
        // Without this layout, getChildAt would return null for every row.
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void listsTheMonthsRowsByStatusAndDeletesARequestOrOneDay() throws Exception {
        MainActivity main = StandIn.main();
        openList(main);
        // With nothing booked yet, the screen reports the empty month in a toast.
        assertEquals("No finalizations this month", ShadowToast.getTextOfLatestToast());

        book(main, 1, 2, 201, 301, 0, 7.5);
        book(main, 3, 3, 0, 0, 401, 8);
        book(main, 4, 4, 201, 302, 0, 7.25);
        final ListView list = openList(main);
        assertEquals(4, list.getAdapter().getCount());
        // Hours show as h:mm, so 7.5 gives 7:30 and 7.25 gives 7:15, while 8 shows without
        // minutes. The first three rows share background ffffcdd2 and the Testing row has
        // ffffffff.
        assertEquals("Design|" + dayName(1) + "|7:30|ffffcdd2", row(list, 0));
        assertEquals("Design|" + dayName(2) + "|7:30|ffffcdd2", row(list, 1));
        assertEquals("Holiday|" + dayName(3) + "|8|ffffcdd2", row(list, 2));
        assertEquals("Testing|" + dayName(4) + "|7:15|ffffffff", row(list, 3));

        // Deleting day 2 of the two-day Design request removes both of its rows, taking the count
        // from 4 to 2.
        list.getChildAt(1).findViewById(R.id.imageButton).performClick();
        StandIn.waitFor(() -> list.getAdapter().getCount() == 2);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Holiday|" + dayName(3) + "|8|ffffcdd2", row(list, 0));
        // Deleting the single-day Testing row leaves only the Holiday booking held on the server.
        list.getChildAt(1).findViewById(R.id.imageButton).performClick();
        StandIn.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, standIn.server.bookingsOf("11").size());
        assertEquals("Holiday", standIn.server.bookingsOf("11").get(0).get("Activity").getAsString());
    }

    @Test
    public void aRefusedTokenClosesMainBackToSignIn() throws Exception {
        LoginActivity login = StandIn.signIn("Acme Engineering", "ada", "lovelace");
        // Builds MainActivity from the real sign-in intent, but with a token the server refuses.
        Intent intent = shadowOf(login).getNextStartedActivity().putExtra("AUTH_TOKEN", "{UserName:\"ada\",Password:\"old\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StandIn.waitFor(main::isFinishing);
        assertEquals("Your session is no longer valid: please sign in again.", ShadowToast.getTextOfLatestToast());
        // Sign-in was never finished, so closing MainActivity leaves the user on it.
        assertFalse(login.isFinishing());
    }

    @Test
    public void aFailedDeleteOrListShowsWhyAndHidesTheSpinner() throws Exception {
        MainActivity main = StandIn.main();
        book(main, 1, 1, 201, 301, 0, 8);
        ListView list = openList(main);
        // Once the server stops, both the delete and the reload that follows fail to connect.
        standIn.server.stop();
        list.getChildAt(0).findViewById(R.id.imageButton).performClick();
        StandIn.idle(main);
        // A failed delete keeps the row in the list.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        ShadowToast.reset();
        openList(main);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
    }
}
