package com.zaldebex.timeact;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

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
        assertEquals(Color.parseColor("#3F51B5"), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(Color.parseColor("#303F9F"), activity.getWindow().getStatusBarColor());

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
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
