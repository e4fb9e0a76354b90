/*
 * Screen for entering an absence: the user picks start and end dates, chooses an absence type
 * fetched from the server, sets hours and notes, and submits the result as a finalization.
 * onViewCreated reads opurl, auth and dailyHours from the arguments and wires the buttons. Tapping
 * the absence field calls showAbsenceDialog, which loads the current month's list into activities
 * and opens a picker. A text watcher on that field uses activities to fix or free the hours
 * button. Finalize reads every field back, converts the hours to a decimal and posts the request,
 * while showProgress locks the inputs during each call.
 */
package com.zaldebex.timeact.DrawerFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldebex.timeact.ActivitiesList.ActivitiesList;
import com.zaldebex.timeact.ActivitiesList.ActivitiesListRequest;
import com.zaldebex.timeact.ActivitiesList.Items;
import com.zaldebex.timeact.Finalize.Finalize;
import com.zaldebex.timeact.Finalize.FinalizeRequest;
import com.zaldebex.timeact.MainActivity;
import com.zaldebex.timeact.R;
import com.zaldebex.timeact.RestClient;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AbsenceFragment extends Fragment {
    /**
     * Looked up in the host activity's layout in onViewCreated, not in this fragment's view; it is
     * null before that, so showProgress must not run earlier.
     */
    private View mProgressView;

    /**
     * A new RestClient is created for each request and stored here.
     */
    RestClient restService;

    /**
     * Copied from the arguments in onViewCreated. auth goes into every request body, and opurl is
     * passed to RestClient for each service.
     */
    String auth="";
    String opurl="";
    /**
     * Shown on the hours button when the chosen type has equal minimum and maximum hours and that
     * maximum is zero or less.
     */
    String dailyHours="";

    /**
     * Absence types from the last successful list fetch. It stays null until showAbsenceDialog
     * succeeds, and both the text watcher and Finalize loop over it, so a fetch must have happened
     * first.
     */
    private Items[] activities;


    public AbsenceFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_absence, container, false);

        getActivity().setTitle(R.string.absencedays);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing key yields null here, and a missing arguments bundle throws at this line.
        this.opurl = getArguments().getString("opurl");
        this.auth = getArguments().getString("auth");
        this.dailyHours = getArguments().getString("dailyHours");


        this.mProgressView = getActivity().findViewById(R.id.main_progress);

        // Both date buttons start on today's date in dd/MM/yy, the same pattern Finalize parses
        // back. Changing one pattern without the other breaks that parsing.
        DateFormat df = new SimpleDateFormat("dd/MM/yy");
          Date today = Calendar.getInstance().getTime();
          String reportDate = df.format(today);

        ((Button) getActivity().findViewById(R.id.pickstart)).setText(reportDate);
        getActivity().findViewById(R.id.pickstart).setOnClickListener(new View.OnClickListener() { public void onClick(View view) { showFirstDatePickerDialog(view); } });
        ((Button) getActivity().findViewById(R.id.pickend)).setText(reportDate);
        getActivity().findViewById(R.id.pickend).setOnClickListener(new View.OnClickListener() { public void onClick(View view) { showSecondDatePickerDialog(view); } });

        // A tap does not open a picker directly: it first fetches the list, and the picker opens
        // from the callback.
        getActivity().findViewById(R.id.absencetxt).setOnClickListener(new View.OnClickListener() { public void onClick(View view) {  showAbsenceDialog(view); } });
        ((TextView) getActivity().findViewById(R.id.absencetxt)).addTextChangedListener(new TextWatcher() {
            // Holds the text as it was before each edit, so onTextChanged can ignore events that
            // leave the value unchanged, such as picking the type already shown.
            String oldtxt="";
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { oldtxt=s.toString(); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On a real change the hours button is set below; then its error is cleared, the
                // notes are emptied and the soft keyboard is hidden.
                if(!Objects.equals(s.toString(), oldtxt)) {
                    // The finalize section is made visible on the first real change, and nothing
                    // in this class hides it again.
                    RelativeLayout finalizelayout = (RelativeLayout) getActivity().findViewById(R.id.relativeLayout3);
                    if (finalizelayout.getVisibility() == View.GONE) {
                    finalizelayout.setVisibility(View.VISIBLE);
                    }

                    // Compares the text with every loaded type by exact name. If two types share a
                    // name the last one decides, and with no match the hours button keeps its
                    // previous text.
                    for (Items k : activities) {
                        if (k.getActivityName().compareTo(s.toString()) == 0) {
                            // Minimum and maximum are compared as text, so "8" and "8.0" count as
                            // different and leave the hours editable. Equal values fix the hours:
                            // a positive maximum is shown, otherwise dailyHours, and the button is
                            // disabled either way. Unequal values reset the button to "0" and
                            // enable it.
                            if (Objects.equals(k.getMinHours(), k.getMaxHours())) {
                                // A fractional maximum such as "7.5" is shown as it is.
                                if (Double.parseDouble(k.getMaxHours()) > 0) {
                                    ((Button) getActivity().findViewById(R.id.hoursbutton)).setText(k.getMaxHours());
                                }
                                else { //there are no min and max hours defined
                                    ((Button) getActivity().findViewById(R.id.hoursbutton)).setText(dailyHours);
                                }
                                ((Button) getActivity().findViewById(R.id.hoursbutton)).setEnabled(false);
                            } else {
                                ((Button) getActivity().findViewById(R.id.hoursbutton)).setText("0");
                                ((Button) getActivity().findViewById(R.id.hoursbutton)).setEnabled(true);
                            }
                        }
                    }

                    ((Button) getActivity().findViewById(R.id.hoursbutton)).setError(null);
                    ((EditText) getActivity().findViewById(R.id.notestxt)).getText().clear();
                    ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
            }
            @Override public void afterTextChanged(Editable s) { } });

        getActivity().findViewById(R.id.finalizebutton).setOnClickListener(new View.OnClickListener() { public void onClick(View view) { Finalize(view); } });

    }

    /**
     * Collects the form and posts it as a FinalizeRequest. showProgress(true) runs first, and each
     * callback turns the progress off again unless the fragment is no longer added.
     */
    public void Finalize(final View view) {
        showProgress(true);

        // Takes the ID of the last type whose name equals the absence field, or stays 0 if none
        // matches. Integer.parseInt throws if that ID is not numeric.
        Integer idabs = 0;
        for (Items k : activities) {
            if (k.getActivityName().compareTo(((TextView) getActivity().findViewById(R.id.absencetxt)).getText().toString()) == 0) {
                idabs = Integer.parseInt(k.getIDActivity());
            }
        }

        // The notes are sent exactly as typed, possibly empty.
        String nt = ((EditText) getActivity().findViewById(R.id.notestxt)).getText().toString();

        Double hrs = 0.0;


        Button hoursButton = ((Button) getActivity().findViewById(R.id.hoursbutton));

        String delimiter = " : ";
        // split treats " : " as a regular expression without special characters, so only that
        // literal text separates parts. "7:30" written without spaces stays one part, and
        // parseDouble below then throws.
        String[] parts = hoursButton.getText().toString().split(delimiter);
        for (int i=0; i<parts.length; i++)
        {
            parts[i] = parts[i].replaceAll("\\s+", "");
        }

        // minute values of the hours picker and their decimal counterparts
        String[] fractions = new String[4];
        // Index 0 stands for no minutes and pairs with the decimal "0".
        fractions[0] = "";
        fractions[1] = "15";
        fractions[2] = "30";
        fractions[3] = "45";

        // Each entry is the minutes at the same index as hundredths of an hour: 15 minutes is 25,
        // meaning 0.25 hours.
        String[] decimals = new String[4];
        decimals[0] = "0";
        decimals[1] = "25";
        decimals[2] = "50";
        decimals[3] = "75";

        // Minutes map to decimals by index; anything unrecognised counts as zero. Example: "7 :
        // 30" gives parts ["7","30"], index 2, so hrs is 7.50. "8" gives 8.0, and "7 : 20" also
        // gives 7.0. A fixed "7.5" from the absence type gives 7.5.
        int cnt = 0;
        if (parts.length > 1) {
            if (Arrays.asList(fractions).contains(parts[1])) {
                cnt = Arrays.asList(fractions).indexOf(parts[1]);
            }
        }

        // The fraction is built as text: "0." + "75" parses to 0.75 and is added to the whole
        // hours. parts[0] must be numeric, or parseDouble throws before any request is sent.
        hrs = Double.parseDouble(parts[0]) + Double.parseDouble("0." + decimals[cnt]);

        // Separate calendars for the start and end dates; each starts at the current time and is
        // overwritten with its parsed date.
        Calendar calendar = Calendar.getInstance();
        Calendar ecalendar = Calendar.getInstance();

        DateFormat df = new SimpleDateFormat("dd/MM/yy");
        Date sd = new Date();
        Date ed = new Date();
        // On a parse failure the trace is printed and any date not yet parsed keeps the current
        // time. So unreadable start text sends today for both dates.
        try {
            sd = df.parse(((Button) getActivity().findViewById(R.id.pickstart)).getText().toString());
            ed = df.parse(((Button) getActivity().findViewById(R.id.pickend)).getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(sd);
        ecalendar.setTime(ed);

        restService = new RestClient();
        // Calendar.MONTH counts from 0, hence the +1 on both months. The two zeros between the end
        // date and idabs are passed as constants.
        Call<Finalize> call = restService.getFinalizeService(opurl).createFinalize(new FinalizeRequest(auth,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,
                calendar.get(Calendar.DAY_OF_MONTH),ecalendar.get(Calendar.YEAR),ecalendar.get(Calendar.MONTH)+1,ecalendar.get(Calendar.DAY_OF_MONTH),0,0,idabs,nt,hrs));

        call.enqueue(new Callback<Finalize>() {
            @Override public void onResponse(Call<Finalize> call, Response<Finalize> response) {
                // Callbacks can arrive after the fragment is detached; returning early avoids
                // using getActivity() and getContext() while they may be null.
                if (!isAdded()) { return; }
                // A non-success status or a null body shows nothing and only hides the progress.
                if (response.isSuccess()) {
                    if(response.body()!=null) {
                        Finalize finalize = response.body();
                        // A null friendlyErrorMessage is the success path. isValid is text, so any
                        // value other than "true" gives the not-inserted message.
                        if (finalize.getSetConsResult().getFriendlyErrorMessage() == null) {
                            if (Boolean.parseBoolean(finalize.getSetConsResult().getIsValid())) {
                                Snackbar.make(view, R.string.finalizationinserted, Snackbar.LENGTH_LONG).setAction(R.string.ok, new View.OnClickListener() { @Override public void onClick(View view) { } }).show();
                            } else {
                                Snackbar.make(view, R.string.finalizationnotinserted, Snackbar.LENGTH_LONG).setAction(R.string.ok, new View.OnClickListener() { @Override public void onClick(View view) { } }).show();
                            }
                        } else {
                            // An empty friendly message falls back to the Exception text. When
                            // getNeedNewLogIn parses as true, the host activity is closed.
                            if (!finalize.getSetConsResult().getFriendlyErrorMessage().isEmpty()) {
                                Toast.makeText(getContext(), finalize.getSetConsResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getContext(), finalize.getSetConsResult().getException(), Toast.LENGTH_LONG).show();
                            }
                            if (Boolean.parseBoolean(finalize.getSetConsResult().getNeedNewLogIn())) {
                                getActivity().finish();
                            }
                        }
                    }
                }
                showProgress(false);
            }
            // String.valueOf gives the Toast the text "null" when the failure has no message.
            @Override public void onFailure(Call<Finalize> call, Throwable t) { if (!isAdded()) { return; } Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show(); showProgress(false); }
        });
    }

    /**
     * Opens the shared date picker for the start button. startdate is day 1 of the current month,
     * because getActualMinimum(DAY_OF_MONTH) returns 1, and it keeps the current time of day,
     * formatted dd/MM/yy.
     */
    public void showFirstDatePickerDialog(View v) {
        DialogFragment newFragment = new MainActivity.DatePickerFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("viewid",R.id.pickstart);
        bundle.putString("type", "absence");
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.getActualMinimum(Calendar.DAY_OF_MONTH));
        DateFormat df = new SimpleDateFormat("dd/MM/yy");
        bundle.putString("startdate", df.format(c.getTime()));
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "startDatePicker");
    }

    /**
     * The end picker receives whatever the start button shows as its startdate, so choosing a
     * start first changes what this picker is given.
     */
    public void showSecondDatePickerDialog(View v) {
        DialogFragment newFragment = new MainActivity.DatePickerFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("viewid",R.id.pickend);
        bundle.putString("type", "absence");
        bundle.putString("startdate", ((TextView) getActivity().findViewById(R.id.pickstart)).getText().toString());
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "endDatePicker");
    }

    /**
     * Fetches the activity list for the current year and month, with Calendar.MONTH + 1, on every
     * tap, and replaces activities when the fetch succeeds.
     */
    public void showAbsenceDialog(final View view) {
        showProgress(true);
        Calendar calendar = Calendar.getInstance();

        restService = new RestClient();
        Call<ActivitiesList> call = restService.getActivitiesListService(opurl).createActivitiesList(new ActivitiesListRequest(auth, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) +1));

        call.enqueue(new Callback<ActivitiesList>() {
            @Override public void onResponse(Call<ActivitiesList> call, Response<ActivitiesList> response) {
                if (!isAdded()) { return; }
                if (response.isSuccess()) {
                    if(response.body()!=null) {
                        ActivitiesList activitieslist = response.body();
                        if (activitieslist.getGetActivitiesListResult().getFriendlyErrorMessage() == null) {
                            // A null item array shows nothing and only hides the progress. An
                            // empty one offers a retry that repeats this whole request with the
                            // same view.
                            if (activitieslist.getGetActivitiesListResult().getItems() != null) {
                                    if (activitieslist.getGetActivitiesListResult().getItems().length > 0) {
                                        activities = activitieslist.getGetActivitiesListResult().getItems();
                                        // activities is assigned before the picker opens, so the
                                        // text watcher can find the chosen name when the field
                                        // changes.
                                        showAbsencePickerDialog();

                                    } else {
                                        Snackbar.make(view, R.string.noabsences, Snackbar.LENGTH_LONG).setAction(R.string.retry, new View.OnClickListener() { @Override public void onClick(View v) { showAbsenceDialog(view); } }).show();
                                    }
                                }
                        } else {
                            if (!activitieslist.getGetActivitiesListResult().getFriendlyErrorMessage().isEmpty()) {
                                Toast.makeText(getContext(), activitieslist.getGetActivitiesListResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getContext(), activitieslist.getGetActivitiesListResult().getException(), Toast.LENGTH_LONG).show();
                            }
                            // Same error handling as Finalize: the friendly text, else the
                            // Exception text, then close the activity if getNeedNewLogIn parses as
                            // true.
                            if (Boolean.parseBoolean(activitieslist.getGetActivitiesListResult().getNeedNewLogIn())) { getActivity().finish(); }
                        }
                    }
                }
                showProgress(false);
            }
            @Override public void onFailure(Call<ActivitiesList> call, Throwable t) { if (!isAdded()) { return; } Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show(); showProgress(false); }
        });
    }

    /**
     * Names are passed in the order of activities, together with absencetxt's id as viewid; the
     * watcher on that field reacts when its text changes.
     */
    public void showAbsencePickerDialog() {
        ArrayList<String> absencenames = new ArrayList<>();

        for (Items k : activities) {
            absencenames.add(k.getActivityName());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", absencenames);
        bundle.putInt("viewid", R.id.absencetxt);
        DialogFragment newFragment = new MainActivity.PickerFragment();
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "absencePicker");
    }

    /**
     * Enables or disables the two date buttons, the absence field and the finalize button together
     * with the spinner. getView() must be non-null, so this only works while the fragment's view
     * exists.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            (getView().findViewById(R.id.pickstart)).setEnabled(!show);
            (getView().findViewById(R.id.pickend)).setEnabled(!show);
            (getView().findViewById(R.id.absencetxt)).setEnabled(!show);
            (getView().findViewById(R.id.finalizebutton)).setEnabled(!show);
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime)
                    .alpha(show ? 1 : 0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override public void onAnimationEnd(Animator animation) {
                            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                    });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            (getView().findViewById(R.id.pickstart)).setEnabled(!show);
            (getView().findViewById(R.id.pickend)).setEnabled(!show);
            (getView().findViewById(R.id.absencetxt)).setEnabled(!show);
            (getView().findViewById(R.id.finalizebutton)).setEnabled(!show);
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


}
