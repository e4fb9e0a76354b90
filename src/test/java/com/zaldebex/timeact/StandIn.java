package com.zaldebex.timeact;

import android.content.Intent;

import com.zaldebex.timeact.Authentication.Authorizations;
import com.zaldebex.timeact.Authentication.LogInResult;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs a fresh stand-in server around each test, and waits for the app's callbacks. */
public class StandIn extends ExternalResource {
    public static final String OP_URL = "http://localhost:" + StandInServer.PORT + "/1/";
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

    /** The extras that signing in as this company-1 user gives MainActivity. */
    public static Intent mainIntent(String user, String password) {
        LogInResult login = new LogInResult();
        login.setUserName(user);
        login.setPassword(password);
        login.setAuthorizations(new Authorizations());
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("PRIMARY_COLOR", "#3F51B5")
                .putExtra("PRIMARY_COLOR_DARK", "#303F9F")
                .putExtra("AUTH_TOKEN", login.toString())
                .putExtra("OP_URL", OP_URL)
                .putExtra("USER", "Ada Byron")
                .putExtra("EMAIL", "ada@acme.example")
                .putExtra("LOGO_URL", "")
                .putExtra("DAILY_HOURS", "8");
    }
}
