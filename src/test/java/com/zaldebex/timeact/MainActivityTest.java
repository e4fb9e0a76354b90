/*
 * Tests MainActivity's frame around its screens. It covers the colours taken from the sign-in
 * extras and drawer navigation across all four screens with their titles. It also checks that back
 * closes the drawer before the activity, that replies arriving after their screen was left change
 * nothing, and that the retry action on an empty list's snackbar works on each screen that has
 * one.
 */
package com.zaldebex.timeact;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.accessibility.AccessibilityManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zaldebex.timeact.DrawerFragments.MultiDayFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsSingleDayAndSwitchesScreensFromTheDrawer() throws Exception {
        MainActivity activity = StandIn.main();
        assertEquals("Single day", activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.todaytxt));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar and status bar take the PRIMARY_COLOR and PRIMARY_COLOR_DARK extras.
        assertEquals(Color.parseColor("#3F51B5"), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(Color.parseColor("#303F9F"), activity.getWindow().getStatusBarColor());

        // The three arrays run in step: entry i must set title i and show view i.
        int[] entries = {R.id.nav_multidays, R.id.nav_absencedays, R.id.nav_monthlist, R.id.nav_singleday};
        String[] titles = {"Multiple days", "Absence days", "Month list", "Single day"};
        int[] views = {R.id.pickstart, R.id.absencetxt, R.id.listView, R.id.todaytxt};
        NavigationView nav = activity.findViewById(R.id.nav_view);
        for (int i = 0; i < entries.length; i++) {
            nav.getMenu().performIdentifierAction(entries[i], 0);
            StandIn.idle(activity);
            assertEquals(titles[i], activity.getTitle().toString());
            assertNotNull(activity.findViewById(views[i]));
        }

        final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // With the drawer open, back closes the drawer and the activity keeps running.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Taps the view whose request is sent, and opens the drawer entry before the answer comes. */
    private static void leave(MainActivity activity, int view, int entry) {
        if (view != 0) {
            activity.findViewById(view).performClick();
        }
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(entry, 0);
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void answersForAScreenThatWasLeftAreDropped() throws Exception {
        MainActivity activity = StandIn.main();
        leave(activity, R.id.clienttxt, R.id.nav_monthlist);
        leave(activity, 0, R.id.nav_absencedays);
        leave(activity, R.id.absencetxt, R.id.nav_multidays);
        leave(activity, R.id.clienttxt, R.id.nav_singleday);
        // Gives the server time to answer the abandoned requests. The main looper then runs their
        // callbacks, and the title shows that they did not move the screen.
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idle();
        assertEquals("Single day", activity.getTitle().toString());
    }

    /** Taps the view, finds its list empty, retries, and finds the message again. */
    private static void retry(MainActivity activity, int view, String empty) throws InterruptedException {
        activity.findViewById(view).performClick();
        StandIn.idle(activity);
        assertEquals(empty, text(activity, android.support.design.R.id.snackbar_text));
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        StandIn.idle(activity);
        assertEquals(empty, text(activity, android.support.design.R.id.snackbar_text));
    }

    @Test
    public void anEmptyListCanBeRetriedOnEveryScreen() throws Exception {
        // Signs in as a user whose lists come back empty, so every screen shows its empty message.
        MainActivity activity = StandIn.main("Hooli", "linus", "kernel");
        // With accessibility on, a dismissed bar leaves at once, as it does before a slower server answers.
        shadowOf((AccessibilityManager) activity.getSystemService(android.content.Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        retry(activity, R.id.clienttxt, "No clients found");
        // The multiple-days screen lists clients as well, so it gets the same empty message.
        leave(activity, 0, R.id.nav_multidays);
        retry(activity, R.id.clienttxt, "No clients found");
        leave(activity, 0, R.id.nav_absencedays);
        // The absence screen lists absence types instead, and has its own empty message.
        retry(activity, R.id.absencetxt, "No absence types found");
    }
}
