package com.zaldebex.timeact;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs a fresh stand-in server around each test, and does what a user does on the screens. */
public class StandIn extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        server = new StandInServer(Paths.get("stubs"), StandInServer.PORT).start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Lets the main looper run Retrofit's callbacks until done holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /** Taps the view, waits for the list it loads, and sets the named entry. */
    public static void choose(Activity activity, int viewId, String name) throws InterruptedException {
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(viewId).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Chooses client, project and task, each from the server's list. */
    public static void chooseTask(Activity activity, String client, String project, String task) throws InterruptedException {
        choose(activity, R.id.clienttxt, client);
        choose(activity, R.id.projecttxt, project);
        choose(activity, R.id.tasktxt, task);
    }

    /** Sets the hours picker to hours and a quarter (1 whole, 2 ":15", 3 ":30", 4 ":45") and sets it. */
    public static Dialog setHours(Activity activity, int hours, int quarter) {
        activity.findViewById(R.id.hoursbutton).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.numberPicker1)).setValue(hours);
        ((NumberPicker) dialog.findViewById(R.id.numberPicker2)).setValue(quarter);
        dialog.findViewById(R.id.button1).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    /** The sign-in screen after signing in, with the company left unchosen where it is null. */
    public static LoginActivity signIn(String company, String user, String password) throws InterruptedException {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (company != null) {
            choose(login, R.id.companytxt, company);
        }
        ((EditText) login.findViewById(R.id.usernametxt)).setText(user);
        ((EditText) login.findViewById(R.id.passwordtxt)).setText(password);
        login.findViewById(R.id.signinbutton).performClick();
        waitFor(() -> login.findViewById(R.id.signinbutton).isEnabled());
        return login;
    }

    /** MainActivity as signing in as Ada opens it, once its first requests are answered. */
    public static MainActivity main() throws InterruptedException {
        return main("Acme Engineering", "ada", "lovelace");
    }

    /** MainActivity as signing in as that user opens it, once its first requests are answered. */
    public static MainActivity main(String company, String user, String password) throws InterruptedException {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(signIn(company, user, password)).getNextStartedActivity()).setup().get();
        idle(main);
        return main;
    }

    /** Waits until no request of the screen runs. */
    public static void idle(final Activity main) throws InterruptedException {
        waitFor(() -> main.findViewById(R.id.main_progress).getVisibility() == android.view.View.GONE);
    }
}
