/*
 * Drives a chain of three asynchronous Retrofit calls, each built on a fresh RestClient: the
 * company list fills a picker dialog, the picked name is matched back to an id for the discover
 * call, and a valid discovery hands its result to the login call. The companies array is the only
 * state the steps share. The list call fills it and signIn reads it, so signing in before any list
 * has loaded sends an empty company id. Each step disables the form through showProgress(true),
 * and every callback path turns it back on except a valid discovery, which leaves that to logIn's
 * callbacks.
 */
package com.zaldebex.timeact;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldebex.timeact.Authentication.AuthLogin;
import com.zaldebex.timeact.Authentication.AuthRequest;
import com.zaldebex.timeact.Authentication.LogInResult;
import com.zaldebex.timeact.CompanyList.CompanyList;
import com.zaldebex.timeact.CompanyList.CompanyListRequest;
import com.zaldebex.timeact.CompanyList.Items;
import com.zaldebex.timeact.Discover.CompanydiscoverResult;
import com.zaldebex.timeact.Discover.Discover;
import com.zaldebex.timeact.Discover.DiscoverRequest;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher screen. The user picks a company, types user name and password and signs in: the
 * company is discovered at the discover_url setting, the user logs in at its authentication URL,
 * and MainActivity opens on top of this screen, which a needNewLogIn reply returns to.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Replaced by a new client before each request, so it only ever holds the client of the latest
     * call.
     */
    RestClient restService;
    /**
     * Companies from the latest list reply that had items. It stays null until then, and signIn
     * maps the shown name back to an id through it.
     */
    private Items[] companies;
    /**
     * Sent as the terminal type in both the discover and login requests, next to the device's
     * ANDROID_ID.
     */
    private static final String TERMINAL_TYPE = "android";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Each tap fetches the list afresh rather than reusing companies.
        findViewById(R.id.companytxt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showCompanyDialog();
            }
        });
        findViewById(R.id.signinbutton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                signIn();
            }
        });
    }

    /**
     * Fetches companies for the default locale and hands their names, with the company field's id,
     * to MainActivity's picker fragment.
     */
    public void showCompanyDialog() {
        showProgress(true);
        restService = new RestClient();
        Call<CompanyList> call = restService.getCompanyListService(getString(R.string.discover_url))
                .createCompanyList(new CompanyListRequest(Locale.getDefault().toString()));
        call.enqueue(new Callback<CompanyList>() {
            @Override
            public void onResponse(Call<CompanyList> call, Response<CompanyList> response) {
                // A non-success reply or an empty body shows no message and only re-enables the
                // form.
                if (response.isSuccess() && response.body() != null) {
                    CompanyList companylist = response.body();
                    // A null friendly message means success. Any non-null message, even an empty
                    // one, goes to showError.
                    if (companylist.getGetCompanyListResult().getFriendlyErrorMessage() == null) {
                        // A success with no items shows no dialog and leaves companies unchanged.
                        if (companylist.getGetCompanyListResult().getItems() != null) {
                            companies = companylist.getGetCompanyListResult().getItems();
                            ArrayList<String> companynames = new ArrayList<>();
                            for (Items k : companies) {
                                companynames.add(k.getCompanyName());
                            }
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("list", companynames);
                            bundle.putInt("viewid", R.id.companytxt);
                            // The picker is reused from MainActivity: "list" carries the names in
                            // server order and "viewid" carries the field the picker is opened
                            // for.
                            DialogFragment newFragment = new MainActivity.PickerFragment();
                            newFragment.setArguments(bundle);
                            newFragment.show(getSupportFragmentManager(), "companyPicker");
                        }
                    } else {
                        showError(companylist.getGetCompanyListResult().getFriendlyErrorMessage(), companylist.getGetCompanyListResult().getException());
                    }
                }
                showProgress(false);
            }

            @Override
            public void onFailure(Call<CompanyList> call, Throwable t) {
                // String.valueOf turns a null failure message into the text "null" instead of
                // passing null to makeText.
                Toast.makeText(LoginActivity.this, String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                showProgress(false);
            }
        });
    }

    /**
     * Discovers the chosen company, then logs in at its authentication URL. With no company
     * chosen, the empty id is sent and the server's refusal is shown.
     */
    public void signIn() {
        // Stays empty when no list has loaded or no name matches the field's text.
        String idcompany = "";
        String companyname = ((TextView) findViewById(R.id.companytxt)).getText().toString();
        if (companies != null) {
            // The loop has no break, so if two companies share a name, the last one's id is used.
            for (Items k : companies) {
                if (k.getCompanyName().equals(companyname)) {
                    idcompany = String.valueOf(k.getIdcompany());
                }
            }
        }
        showProgress(true);
        restService = new RestClient();
        Call<Discover> call = restService.getDiscoverService(getString(R.string.discover_url))
                .createCompanyDiscover(new DiscoverRequest(Locale.getDefault().toString(), idcompany, TERMINAL_TYPE, terminalId()));
        call.enqueue(new Callback<Discover>() {
            @Override
            public void onResponse(Call<Discover> call, Response<Discover> response) {
                if (response.isSuccess() && response.body() != null) {
                    CompanydiscoverResult company = response.body().getCompanydiscoverResult();
                    if (company.getFriendlyErrorMessage() == null) {
                        // isValid arrives as a string. parseBoolean gives false for anything but
                        // "true" in any case, so an invalid reply with no message only re-enables
                        // the form.
                        if (Boolean.parseBoolean(company.getIsValid())) {
                            // The return skips showProgress(false), so the form stays disabled
                            // across the login request, whose callbacks re-enable it.
                            logIn(company);
                            return;
                        }
                    } else {
                        showError(company.getFriendlyErrorMessage(), company.getException());
                    }
                }
                showProgress(false);
            }

            @Override
            public void onFailure(Call<Discover> call, Throwable t) {
                Toast.makeText(LoginActivity.this, String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                showProgress(false);
            }
        });
    }

    /**
     * Second step, reached only from a valid discovery. It logs in at the company's authentication
     * URL with the typed user name and password and, when the login is valid, starts MainActivity
     * with the company's and user's details as extras.
     */
    private void logIn(final CompanydiscoverResult company) {
        restService = new RestClient();
        Call<AuthLogin> call = restService.getAuthLogin(company.getUrluthentication())
                .createAuthenticationLogin(new AuthRequest(Locale.getDefault().toString(), TERMINAL_TYPE, terminalId(),
                        ((EditText) findViewById(R.id.usernametxt)).getText().toString(),
                        ((EditText) findViewById(R.id.passwordtxt)).getText().toString()));
        call.enqueue(new Callback<AuthLogin>() {
            @Override
            public void onResponse(Call<AuthLogin> call, Response<AuthLogin> response) {
                if (response.isSuccess() && response.body() != null) {
                    LogInResult login = response.body().getLogInResult();
                    if (login.getFriendlyErrorMessage() == null) {
                        if (Boolean.parseBoolean(login.getIsValid())) {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("PRIMARY_COLOR", company.getPrimaryColor());
                            // The company's secondary colour is passed under the dark primary
                            // colour key.
                            intent.putExtra("PRIMARY_COLOR_DARK", company.getSecondaryColor());
                            // The token handed on is the whole login result's toString(), not one
                            // of its fields.
                            intent.putExtra("AUTH_TOKEN", login.toString());
                            intent.putExtra("OP_URL", company.getUrloperation());
                            // Name and surname are joined with one space, and a null part shows as
                            // "null".
                            intent.putExtra("USER", login.getName() + " " + login.getSurname());
                            intent.putExtra("EMAIL", login.getEMail());
                            intent.putExtra("LOGO_URL", company.getUrllogo());
                            intent.putExtra("DAILY_HOURS", login.getDailyHours());
                            startActivity(intent);
                        }
                    } else {
                        showError(login.getFriendlyErrorMessage(), login.getException());
                    }
                }
                showProgress(false);
            }

            @Override
            public void onFailure(Call<AuthLogin> call, Throwable t) {
                Toast.makeText(LoginActivity.this, String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                showProgress(false);
            }
        });
    }

    private String terminalId() {
        // The device's ANDROID_ID is sent as the terminal id in both the discover and login
        // requests.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The server's friendly message, or its exception text where the message is empty. */
    private void showError(String friendlyErrorMessage, String exception) {
        // Callers only reach this after checking that friendlyErrorMessage is non-null. An empty
        // message falls back to the exception text.
        Toast.makeText(this, friendlyErrorMessage.isEmpty() ? exception : friendlyErrorMessage, Toast.LENGTH_LONG).show();
    }

    /** Disables the controls while a request runs. */
    private void showProgress(boolean show) {
        findViewById(R.id.companytxt).setEnabled(!show);
        findViewById(R.id.usernametxt).setEnabled(!show);
        findViewById(R.id.passwordtxt).setEnabled(!show);
        findViewById(R.id.signinbutton).setEnabled(!show);
        // The spinner shows while the controls are disabled and is removed from layout once they
        // are enabled again.
        findViewById(R.id.login_progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
