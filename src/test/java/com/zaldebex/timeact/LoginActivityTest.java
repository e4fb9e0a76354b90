/*
 * Checks sign-in end to end against the test server. A valid user starts MainActivity with the
 * company's colours, operation URL and daily hours as extras, and MainActivity then shows the
 * user's name, e-mail and logo in the drawer header. A wrong password, or no chosen company, shows
 * the server's message and starts nothing.
 */
package com.zaldebex.timeact;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void signingInOpensMainWithTheUsersDetailsAndLogo() throws Exception {
        // getNextStartedActivity returns the intent that LoginActivity started without running it,
        // so its extras can be read first.
        Intent main = shadowOf(StandIn.signIn("Acme Engineering", "ada", "lovelace")).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("#3F51B5", main.getStringExtra("PRIMARY_COLOR"));
        assertEquals("#303F9F", main.getStringExtra("PRIMARY_COLOR_DARK"));
        assertEquals("http://localhost:8642/1/", main.getStringExtra("OP_URL"));
        // Daily hours arrive as a string extra, not a number.
        assertEquals("8", main.getStringExtra("DAILY_HOURS"));

        // Building MainActivity from that same intent runs it through its whole start-up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Ada Byron", ((TextView) header.findViewById(R.id.username)).getText().toString());
        assertEquals("ada@acme.example", ((TextView) header.findViewById(R.id.email)).getText().toString());
        final ImageView logo = header.findViewById(R.id.imageView);
        // The logo loads asynchronously, so the test waits until the header image has a drawable.
        StandIn.waitFor(() -> logo.getDrawable() != null);
    }

    @Test
    public void refusedSignInShowsTheServersMessageAndOpensNothing() throws Exception {
        LoginActivity login = StandIn.signIn("Acme Engineering", "ada", "wrong");
        assertEquals("Wrong user name or password.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // With no company chosen, the discover reply's own message is what the user sees.
        login = StandIn.signIn(null, "ada", "lovelace");
        assertEquals("This company is not known.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
