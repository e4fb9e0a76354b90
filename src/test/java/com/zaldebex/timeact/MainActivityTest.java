package com.zaldebex.timeact;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsSingleDayAndSwitchesScreensFromTheDrawer() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, StandIn.mainIntent("ada", "lovelace")).setup().get();
        assertEquals("Single day", activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.todaytxt));
        View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Ada Byron", ((TextView) header.findViewById(R.id.username)).getText().toString());
        assertEquals("ada@acme.example", ((TextView) header.findViewById(R.id.email)).getText().toString());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(Color.parseColor("#3F51B5"), ((ColorDrawable) toolbar.getBackground()).getColor());

        int[] entries = {R.id.nav_multidays, R.id.nav_absencedays, R.id.nav_monthlist, R.id.nav_singleday};
        String[] titles = {"Multiple days", "Absence days", "Month list", "Single day"};
        int[] views = {R.id.pickstart, R.id.absencetxt, R.id.listView, R.id.todaytxt};
        NavigationView nav = activity.findViewById(R.id.nav_view);
        for (int i = 0; i < entries.length; i++) {
            nav.getMenu().performIdentifierAction(entries[i], 0);
            StandIn.waitFor(() -> activity.findViewById(R.id.main_progress).getVisibility() == View.GONE);
            assertEquals(titles[i], activity.getTitle().toString());
            assertNotNull(activity.findViewById(views[i]));
        }
    }
}
