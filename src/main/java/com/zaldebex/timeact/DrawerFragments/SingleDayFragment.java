/*
 * Lets a user book hours for the current day against a client, project and task picked from lists
 * fetched from a remote service, and shows the hours already booked today. onViewCreated reads the
 * service address and auth token from the fragment arguments. It wires each of the three selector
 * texts to a request that fills a cached array and opens a picker, and adds text watchers that
 * reset every selection below the one that changed. It then starts getTodayHours, which totals
 * today's entries, and setDefaults, which replays the last saved client, project and task through
 * chained customer, project and task requests. Finalize turns the displayed names back into ids
 * through the cached customers, projects and tasks arrays, so project and task lists must have
 * been loaded first; on success it saves the names as the new defaults and refreshes the total.
 */
package com.zaldebex.timeact.DrawerFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.zaldebex.timeact.CustomerList.CustomerList;
import com.zaldebex.timeact.CustomerList.CustomerListRequest;
import com.zaldebex.timeact.CustomerList.Items;
import com.zaldebex.timeact.FinalizationList.FinalizationList;
import com.zaldebex.timeact.FinalizationList.FinalizationListJRequest;
import com.zaldebex.timeact.Finalize.Finalize;
import com.zaldebex.timeact.Finalize.FinalizeRequest;
import com.zaldebex.timeact.MainActivity;
import com.zaldebex.timeact.ProjectList.ProjectList;
import com.zaldebex.timeact.ProjectList.ProjectListRequest;
import com.zaldebex.timeact.R;
import com.zaldebex.timeact.RestClient;
import com.zaldebex.timeact.TaskList.TaskList;
import com.zaldebex.timeact.TaskList.TaskListRequest;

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

/**
 * Keeps the last customer, project and task arrays the service returned. The text views hold only
 * names, so every id sent later is found by matching a displayed name against these arrays. When
 * names repeat, the last match wins.
 */
public class SingleDayFragment extends Fragment  {

    /**
     * Inflates the fragment's layout and retitles the host activity. All wiring of the views waits
     * for onViewCreated, which runs after this returns.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_singleday, container, false);
        getActivity().setTitle(R.string.singleday);
        return rootview;
    }


    /**
     * Gets a new RestClient before every request in this class, so no call relies on an instance
     * made for an earlier one.
     */
    RestClient restService;
    /**
     * Auth token read from the fragment arguments; it is sent as the first field of every request
     * body built here.
     */
    String auth="";
    /**
     * Service address read from the fragment arguments and handed to each RestClient service
     * getter.
     */
    String opurl="";
    /**
     * Date label filled once in onViewCreated and never updated afterwards.
     */
    TextView mTodaytxt;

/**
 * Customer list from the latest non-empty customer response, null until one arrives.
 * showProjectDialog and showClientPickerDialog iterate it, so a customer request must have
 * succeeded before either runs.
 */
private Items[] customers;
/**
 * Project list from the latest non-empty project response. Finalize and showTaskDialog iterate it
 * to turn the displayed project name into an id, so a project request must have succeeded first.
 */
private com.zaldebex.timeact.ProjectList.Items[] projects;
/**
 * Task list from the latest non-empty task response, which Finalize needs to turn the displayed
 * task name into an id.
 */
private com.zaldebex.timeact.TaskList.Items[] tasks;

    /**
     * Spinner taken from the activity's layout; only showProgress changes its visibility and
     * alpha.
     */
    private View mProgressView;
    /**
     * Preference file and keys under which Finalize stores the booked client, project and task
     * names and setDefaults reads them back. Names are stored rather than ids, so an entry renamed
     * on the service no longer matches.
     */
    public static final String APP_PREFERENCES = "MyPrefsFile";
    public static final String DEFAULT_CLIENT = "DefClient";
    public static final String DEFAULT_PROJECT = "DefProj";
    public static final String DEFAULT_TASK = "DefTask";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are looked up once the view exists; nothing below can run in onCreateView.
        super.onViewCreated(view, savedInstanceState);



// The fragment must be created with arguments. A missing "opurl" or "auth" key leaves the field
// null, and that null is then passed to every request.
Bundle bundle = this.getArguments();
opurl = bundle.getString("opurl");
auth = bundle.getString("auth");


    //init  today txt
    mTodaytxt = (TextView) getActivity().findViewById(R.id.todaytxt);

    //progress view
        mProgressView = getActivity().findViewById(R.id.main_progress);

    //set current date
    DateFormat df = new SimpleDateFormat("dd/MM/yy");
    // The label shows two-digit day, month and year. getTodayHours formats dates with a four-digit
    // year, so the two formats do not depend on each other.
    Date today = Calendar.getInstance().getTime();
    String reportDate = df.format(today);
    mTodaytxt.setText(reportDate);


    ////////////////////clienttxt button listener///////////////////
    getActivity().findViewById(R.id.clienttxt).setOnClickListener(new View.OnClickListener() {
        // Tapping the client text fetches customers and opens the picker only once the response
        // arrives.
        public void onClick(View view) {
          showClientDialog(view);

        }
    });
    ///////////////////clienttxt text changed listener////////////////////
    ((TextView) getActivity().findViewById(R.id.clienttxt)).addTextChangedListener(new TextWatcher() {

        // Holds the text from just before each change, so onTextChanged can tell a real change
        // from a setText with the same value. Such a setText resets nothing.
        String oldtxt = "";
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captured on every change, including changes made from code by setDefaults and by the
            // other watchers.
            oldtxt = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Only a different client resets the form: the project row shows with its placeholder,
            // the task and finalize rows hide, hours go back to "0" and the notes are cleared.
            // Each setText below synchronously fires the watcher of the next selector. The rows
            // are hidden only after the texts are reset, which undoes what those nested watchers
            // reveal.
            if (!Objects.equals(s.toString(), oldtxt )){

                final RelativeLayout projectlayout = (RelativeLayout) getActivity().findViewById(R.id.relativeLayout);
                if (projectlayout.getVisibility() == View.GONE) {
                    // The project row can only become visible here; the other watchers never show
                    // or hide it.
                    projectlayout.setVisibility(View.VISIBLE);
                }
                ((TextView)getActivity().findViewById(R.id.projecttxt)).setText(R.string.project);

                // Hidden after the project text reset, because that reset fires the project
                // watcher, which makes this row visible.
                final RelativeLayout tasklayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout2);
                if (tasklayout.getVisibility() == View.VISIBLE) {
                    tasklayout.setVisibility(View.GONE);
                }
                ((TextView)getActivity().findViewById(R.id.tasktxt)).setText(R.string.task);

                // Hidden after the task text reset, because that reset can fire the task watcher,
                // which reveals the finalize row.
                final RelativeLayout finalizelayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout3);
                if (finalizelayout.getVisibility() == View.VISIBLE) {
                    finalizelayout.setVisibility(View.GONE);
                }
                ((Button)getActivity().findViewById(R.id.hoursbutton)).setText("0");
                ((Button)getActivity().findViewById(R.id.hoursbutton)).setError(null);
                ((EditText)getActivity().findViewById(R.id.notestxt)).getText().clear();

                // Hides the soft keyboard using the window token of the fragment's root view.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

    ////////////////////projecttxt button listener///////////////////
    getActivity().findViewById(R.id.projecttxt).setOnClickListener(new View.OnClickListener() {
        // Tapping the project text resolves the client name to an id and fetches that client's
        // projects.
        public void onClick(View view) {
            showProjectDialog(view);

        }
    });
    //////////////////projecttxt text changed listener////////////////////
    ((TextView) getActivity().findViewById(R.id.projecttxt)).addTextChangedListener(new TextWatcher() {

        String oldtxt = "";
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            oldtxt = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A new project shows the task row and puts back the task placeholder. That setText
            // can fire the task watcher, which reveals the finalize row, so the finalize row is
            // hidden only afterwards.
            if (!Objects.equals(s.toString(), oldtxt )) {
                final RelativeLayout tasklayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout2);
                if (tasklayout.getVisibility() == View.GONE) {
                    tasklayout.setVisibility(View.VISIBLE);
                }
                ((TextView)getActivity().findViewById(R.id.tasktxt)).setText(R.string.task);

                final RelativeLayout finalizelayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout3);
                if (finalizelayout.getVisibility() == View.VISIBLE) {
                    finalizelayout.setVisibility(View.GONE);
                }
                ((Button)getActivity().findViewById(R.id.hoursbutton)).setText("0");
                ((Button)getActivity().findViewById(R.id.hoursbutton)).setError(null);
                ((EditText)getActivity().findViewById(R.id.notestxt)).getText().clear();

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

    ////////////////////tasktxt button listener///////////////////
    getActivity().findViewById(R.id.tasktxt).setOnClickListener(new View.OnClickListener() {
        // Tapping the task text resolves the project name to an id and fetches that project's
        // tasks.
        public void onClick(View view) {
            showTaskDialog(view);

        }
    });
    //////////////////tasktxt text changed listener////////////////////
    ((TextView) getActivity().findViewById(R.id.tasktxt)).addTextChangedListener(new TextWatcher() {

        String oldtxt = "";
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            oldtxt = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A changed task text is the only place that makes the finalize row visible. Hours and
            // notes start over for each task.
            if (!Objects.equals(s.toString(), oldtxt )) {
                final RelativeLayout finalizelayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout3);
                if (finalizelayout.getVisibility() == View.GONE) {
                    finalizelayout.setVisibility(View.VISIBLE);
                }
                ((Button)getActivity().findViewById(R.id.hoursbutton)).setText("0");
                ((Button)getActivity().findViewById(R.id.hoursbutton)).setError(null);
                ((EditText)getActivity().findViewById(R.id.notestxt)).getText().clear();

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

    ///////////////////////////Finalize action/////////////////
    getActivity().findViewById(R.id.finalizebutton).setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
        // Finalize reads the selectors, the hours button and the notes at the moment of the click.
        Finalize(view);
        }
    });
        //get current hours
        totaltxt = (TextView) getActivity().findViewById(R.id.totaltodaytxt);
        // getTodayHours and setDefaults each start their own request without waiting for the
        // other, so their callbacks can arrive in either order.
        getTodayHours();

        setDefaults();

    }

    /**
     * Total hours label, written only by the getTodayHours callback.
     */
    TextView totaltxt;


    /**
     * Restores the last booked selection. It fetches customers and matches the saved client name,
     * then fetches that client's projects and matches the saved project, then fetches that
     * project's tasks and matches the saved task. Each setText along the way fires the selector
     * watchers, which reveal the next row in turn.
     */
    public void setDefaults(){

        // Reads the same preference file that Finalize writes after a successful booking.
        SharedPreferences prefs = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        String defclient = prefs.getString(DEFAULT_CLIENT, "");
        String defproj = prefs.getString(DEFAULT_PROJECT, "");
        String deftask = prefs.getString(DEFAULT_TASK, "");

        // An empty saved client name skips the whole chain and leaves the placeholders in place.
        // This is the case whenever nothing has been saved yet, because the default value is "".
        if (!defclient.isEmpty()) {

            // Only the customer callback below turns the progress view off again.
            showProgress(true);

            // Calendar months are zero-based, so one is added: the third month reads as 2 and is
            // sent as 3. Every request in this class adds the same one.
            Calendar calendar = Calendar.getInstance();
            restService = new RestClient();
            Call<CustomerList> customersCall = restService.getCustomerListService(opurl)
                    .createCustomerList(new CustomerListRequest(auth,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1
                    ));

            customersCall.enqueue(new Callback<CustomerList>() {
                @Override
                public void onResponse(Call<CustomerList> customersCall, Response<CustomerList> response) {
                    // The response can arrive after the fragment has been detached, when
                    // getActivity could return null. In that case the callback does nothing, not
                    // even hide the progress view.
                    if (!isAdded()) { return; }

                    // A failed HTTP status or an empty body shows no message and falls through to
                    // hiding the progress view.
                    if (response.isSuccess() && response.body() != null) {
                        CustomerList customerslist = response.body();
                        // A null friendly error message marks success. Any non-null value, even an
                        // empty one, takes the error branch.
                        if (customerslist.getGetCustomersListResult().getFriendlyErrorMessage() == null) {

                            // A null or empty item list ends the chain silently, with no toast.
                            if (customerslist.getGetCustomersListResult().getItems() != null) {
                                if (customerslist.getGetCustomersListResult().getItems().length > 0) {
                                    // Fills the shared customers cache, so a later
                                    // showProjectDialog can resolve the restored client.
                                    customers = customerslist.getGetCustomersListResult().getItems();
                                    Boolean hasdefclient = false;
                                    Integer idlo = 0;
                                    // Scans every customer without stopping. Each match sets the
                                    // client text, which fires the client watcher, and with
                                    // duplicate names the last match's id is kept.
                                    for (Items k : customers) {
                                        if (Objects.equals(k.getCustomerName(), defclient)) {
                                            // parseInt throws NumberFormatException if the service
                                            // sends an id that is not a decimal integer.
                                            idlo = Integer.parseInt(k.getIDLegalOffice());
                                            ((TextView) getActivity().findViewById(R.id.clienttxt)).setText(defclient);
                                            hasdefclient = true;
                                        }
                                    }
                                    // Projects are requested only when the saved name matched;
                                    // otherwise the chain ends with a toast.
                                    if (hasdefclient) {


                                        /////////project search/////////
                                        Calendar calendar = Calendar.getInstance();
                                        restService = new RestClient();
                                        // Projects are requested for the matched legal office id,
                                        // after the client text has already been set.
                                        Call<ProjectList> call = restService.getProjectListService(opurl)
                                                .createProjectList(new ProjectListRequest(auth,
                                                        idlo,
                                                        calendar.get(Calendar.YEAR),
                                                        calendar.get(Calendar.MONTH) + 1
                                                ));

                                        call.enqueue(new Callback<ProjectList>() {
                                            @Override
                                            public void onResponse(Call<ProjectList> call, Response<ProjectList> response) {
                                                // Same detach guard as the customer step; this
                                                // callback has no progress call of its own.
                                                if (!isAdded()) { return; }

                                                if (response.isSuccess() && response.body() != null) {
                                                    ProjectList projectslist = response.body();
                                                    // Same success rule as the customer step: only a
                                                    // null friendly message continues the chain.
                                                    if (projectslist.getGetProjectsListResult().getFriendlyErrorMessage() == null) {

                                                        if (projectslist.getGetProjectsListResult().getItems() != null) {
                                                            if (projectslist.getGetProjectsListResult().getItems().length > 0) {
                                                                // Replaces the cached projects, so Finalize and
                                                                // showTaskDialog can resolve the restored project
                                                                // name.
                                                                projects = projectslist.getGetProjectsListResult().getItems();
                                                                Boolean hasdefproj = false;
                                                                Integer idpro = 0;
                                                                // Like the customer scan, this does not break, and
                                                                // the last project with the saved name supplies the
                                                                // id.
                                                                for (com.zaldebex.timeact.ProjectList.Items k : projects) {
                                                                    if (Objects.equals(k.getProjectName(), defproj)) {
                                                                        idpro = Integer.parseInt(k.getIDProject());
                                                                        ((TextView) getActivity().findViewById(R.id.projecttxt)).setText(defproj);
                                                                        hasdefproj = true;
                                                                    }
                                                                }
                                                                // Without a saved project match the chain stops with
                                                                // a toast, and the client stays filled.
                                                                if (hasdefproj) {
                                                                    ///////////////task search///////////////////////
                                                                    Calendar calendar = Calendar.getInstance();
                                                                    restService = new RestClient();
                                                                    // Tasks are requested for the project id matched
                                                                    // just above.
                                                                    Call<TaskList> tasksCall = restService.getTaskListService(opurl)
                                                                            .createTaskList(new TaskListRequest(auth,
                                                                                    idpro,
                                                                                    calendar.get(Calendar.YEAR),
                                                                                    calendar.get(Calendar.MONTH) + 1
                                                                            ));

                                                                    tasksCall.enqueue(new Callback<TaskList>() {
                                                                        @Override
                                                                        public void onResponse(Call<TaskList> call, Response<TaskList> response) {
                                                                            // Detach guard again; when the fragment is gone the
                                                                            // restored task is never applied.
                                                                            if (!isAdded()) { return; }

                                                                            if (response.isSuccess() && response.body() != null) {
                                                                                TaskList taskslist = response.body();
                                                                                if (taskslist.getGetTasksListResult().getFriendlyErrorMessage() == null) {

                                                                                    if (taskslist.getGetTasksListResult().getItems() != null) {
                                                                                        if (taskslist.getGetTasksListResult().getItems().length > 0) {

                                                                                            // Replaces the cached tasks, which Finalize needs to
                                                                                            // resolve the task name into an id.
                                                                                            tasks = taskslist.getGetTasksListResult().getItems();
                                                                                            for (com.zaldebex.timeact.TaskList.Items k : tasks) {
                                                                                                // Setting the task text fires the task watcher,
                                                                                                // which reveals the finalize row. If no task
                                                                                                // matches, the row stays hidden and no message
                                                                                                // appears.
                                                                                                if (Objects.equals(k.getTaskName(), deftask)) {
                                                                                                    ((TextView) getActivity().findViewById(R.id.tasktxt)).setText(deftask);
                                                                                                }
                                                                                            }

                                                                                        }
                                                                                    }

                                                                                } else {

                                                                                    // An empty friendly message falls back to showing
                                                                                    // the raw exception text from the result.
                                                                                    if (!taskslist.getGetTasksListResult().getFriendlyErrorMessage().isEmpty()) {
                                                                                        Toast.makeText(getContext(), taskslist.getGetTasksListResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
                                                                                    } else {
                                                                                        Toast.makeText(getContext(), taskslist.getGetTasksListResult().getException(), Toast.LENGTH_LONG).show();

                                                                                    }
                                                                                    // Boolean.parseBoolean is true only for "true" in
                                                                                    // any letter case. A true value closes the host
                                                                                    // activity; null or any other text keeps it open.
                                                                                    if (Boolean.parseBoolean(taskslist.getGetTasksListResult().getNeedNewLogIn())) {
                                                                                        getActivity().finish();
                                                                                    }
                                                                                }
                                                                            }

                                                                        }

                                                                        @Override
                                                                        public void onFailure(Call<TaskList> call, Throwable t) {
                                                                            if (!isAdded()) { return; }
                                                                            // String.valueOf turns a null exception message into
                                                                            // the text "null" instead of failing.
                                                                            Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                                                                        }
                                                                    });
                                                                    //////////////////////////task search end/////////////////////////
                                                                } else {
                                                                    // Reached when projects arrived but none has the
                                                                    // saved project name.
                                                                    Toast.makeText(getContext(), R.string.nodefpro, Toast.LENGTH_LONG).show();
                                                                }
                                                            }
                                                        }

                                                    } else {

                                                        // Same error pattern as the task step: friendly text
                                                        // if present, else the exception text, then a
                                                        // possible close of the activity.
                                                        if (!projectslist.getGetProjectsListResult().getFriendlyErrorMessage().isEmpty()) {
                                                            Toast.makeText(getContext(), projectslist.getGetProjectsListResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
                                                        } else {
                                                            Toast.makeText(getContext(), projectslist.getGetProjectsListResult().getException(), Toast.LENGTH_LONG).show();
                                                        }
                                                        if (Boolean.parseBoolean(projectslist.getGetProjectsListResult().getNeedNewLogIn())) {
                                                            getActivity().finish();
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ProjectList> call, Throwable t) {
                                                if (!isAdded()) { return; }
                                                // Network or parsing failure of the project step;
                                                // only a toast appears and the client stays
                                                // selected.
                                                Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                                            }
                                        });


                                        //////////////Project search end////////////
                                    } else {
                                        // Reached when customers arrived but none has the saved
                                        // client name.
                                        Toast.makeText(getContext(), R.string.nodefclient, Toast.LENGTH_LONG).show();

                                    }
                                }
                            }
                        } else {
                            // Error result for the customer step: the friendly text when present,
                            // otherwise the exception text.
                            if (!customerslist.getGetCustomersListResult().getFriendlyErrorMessage().isEmpty()) {
                                Toast.makeText(getContext(), customerslist.getGetCustomersListResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getContext(), customerslist.getGetCustomersListResult().getException(), Toast.LENGTH_LONG).show();
                            }

                            // Closes the activity when the service asks for a new log-in.
                            if (Boolean.parseBoolean(customerslist.getGetCustomersListResult().getNeedNewLogIn())) {
                                getActivity().finish();
                            }
                        }
                    }
                    // The project and task requests started above may still be running when this
                    // runs.
                    showProgress(false);

                }

                @Override
                public void onFailure(Call<CustomerList> customersCall, Throwable t) {
                    // Detach guard; a detached fragment skips the toast and the progress reset.
                    if (!isAdded()) { return; }

                    Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                    // A failed customer request ends the chain, so the progress view is hidden
                    // here.
                    showProgress(false);
                }
            });

}



    }


    /**
     * Fetches the current month's booking list and writes into totaltxt the sum of the hours whose
     * date equals today. Whole sums are shown as plain hours, and quarter-hour sums as
     * hours:minutes.
     */
    public void getTodayHours(){

        showProgress(true);

        // One instant supplies the requested year and month and, later in the callback, today's
        // date for the comparison.
        Calendar calendar = Calendar.getInstance();
        restService = new RestClient();
        Call<FinalizationList> call = restService.getFinalizationListService(opurl)
                .createFinalizationList(new FinalizationListJRequest(auth,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1
                ));

        call.enqueue(new Callback<FinalizationList>() {
            @Override
            public void onResponse(Call<FinalizationList> call, Response<FinalizationList> response) {
                if (!isAdded()) { return; }

                if (response.isSuccess() && response.body() != null) {
                    FinalizationList finalizationList = response.body();
                    if (finalizationList.getGetConsListJResult().getFriendlyErrorMessage() == null) {
                        if (finalizationList.getGetConsListJResult().getItems() != null) {
                            // With no items the total text is left as it was.
                            if (finalizationList.getGetConsListJResult().getItems().length > 0) {
                                Double hours = 0.0;
                                // Entry dates must parse as day/month/four-digit year.
                                DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                               // The try wraps the whole loop, so the first unparseable date stops
                               // the summing. The hours counted up to that point are still shown.
                               try {
                                   for (com.zaldebex.timeact.FinalizationList.Items k : finalizationList.getGetConsListJResult().getItems()) {

                                       Date dateofservice = df.parse(k.getDate());
                                       // Today's date is formatted and parsed back to drop the
                                       // time of day, so compareTo returns 0 only for entries on
                                       // the same calendar day.
                                       Date datetoday = df.parse(df.format(calendar.getTime()));

                                       if (dateofservice.compareTo(datetoday) == 0) {
                                           // Each hours text must be a decimal number. Otherwise
                                           // parseDouble throws NumberFormatException, which the
                                           // ParseException handler does not catch.
                                           hours = hours + Double.parseDouble(k.getHours());
                                      }
                                   }
                               }catch (ParseException e) {
                                   e.printStackTrace();
                               }
                                String strhrs="";
                                // Fractional sums are shown as hours:minutes. Double.toString
                                // drops trailing zeros: 7.5 becomes "7.5", splits into "7" and
                                // "5", matches decquarters index 2 and gives "7:30", while 7.25
                                // gives "7:15".
                                if (hours%1!=0) {
                                    String[] parts = hours.toString().split("\\.");

                                    // Only quarter-hour fractions match. Any other fraction leaves
                                    // strhrs empty, so the total shows blank.
                                    String[] quarters = { "", "15", "30", "45" };
                                   String[] decquarters = { "0", "25", "5", "75" };
                                        for (int i = 0; i < decquarters.length; i++) {
                                            if (Objects.equals(parts[1], decquarters[i])) {
                                                strhrs = parts[0] + ":" + quarters[i];
                                            }
                                        }

                                }
                                else{
                                    // Whole sums drop the decimal part, so 8.0 shows as "8".
                                    strhrs = Integer.valueOf(hours.intValue()).toString();
                                }
                                    // Runs for every non-empty list, including one where no entry
                                    // is dated today, which shows "0".
                                    totaltxt.setText(strhrs);
                            }
                        }

                    } else {
                        // Error result: the friendly text when present, otherwise the exception
                        // text.
                        if (!finalizationList.getGetConsListJResult().getFriendlyErrorMessage().isEmpty()) {
                            Toast.makeText(getContext(), finalizationList.getGetConsListJResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), finalizationList.getGetConsListJResult().getException(), Toast.LENGTH_LONG).show();

                        }
                        // Closes the activity when the service asks for a new log-in.
                        if (Boolean.parseBoolean(finalizationList.getGetConsListJResult().getNeedNewLogIn())) {
                            getActivity().finish();
                        }

                    }
                }
                // Also reached for an unsuccessful HTTP response or an empty body, so the progress
                // view is cleared for every response while the fragment is attached.
                showProgress(false);

            }

            @Override
            public void onFailure(Call<FinalizationList> call, Throwable t) {
                if (!isAdded()) { return; }

                // String.valueOf turns a null failure message into the text "null".
                Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                showProgress(false);
            }
        });

    }

    /**
     * Books the displayed selection for today. It maps the project and task names to ids through
     * the cached arrays, converts the hours text to a decimal and sends both with the notes. On
     * success it saves the names as defaults and refreshes today's total.
     */
    public void Finalize(View view){

        showProgress(true);

        // If no project name equals the displayed text, for example the placeholder, idpro stays 0
        // and 0 is sent.
        Integer idpro=0;
        // Needs projects filled by showProjectDialog or setDefaults. With duplicate names, the
        // last match's id is used.
        for (com.zaldebex.timeact.ProjectList.Items k : projects) {
            if (k.getProjectName().compareTo(((TextView)getActivity().findViewById(R.id.projecttxt)).getText().toString())==0 ) {
                idpro=Integer.parseInt(k.getIDProject());
            }
        }
        // Same rule for tasks: no match sends 0, and the tasks array must already have been
        // filled.
        Integer idtsk=0;
        for (com.zaldebex.timeact.TaskList.Items k : tasks) {

            if (k.getTaskName().compareTo(((TextView)getActivity().findViewById(R.id.tasktxt)).getText().toString())==0 ) {
                idtsk=Integer.parseInt(k.getIDTask());
            }
        }

        // Notes text is sent as typed, including an empty string.
        String nt= ((EditText)getActivity().findViewById(R.id.notestxt)).getText().toString();
        Double hrs=0.00;
        Button hoursButton = (Button)getActivity().findViewById(R.id.hoursbutton);
        // The hours text is split on " : " and each part is stripped of whitespace, so "7 : 30"
        // yields "7" and "30".
        String s = hoursButton.getText().toString();
        String[] parts = s.split(" : ");
        for (int i = 0; i < parts.length; i++) {
            parts[i]= parts[i].replaceAll("\\s+", "");

        }
        // Minute labels and their decimal digits share an index, with the empty label at index 0
        // mapping to "0". These digits are appended after a point, so half an hour is "50" here,
        // whereas getTodayHours matches "5".
        String[] quarters = { "", "15", "30", "45" };
        String[] decquarters = { "0", "25", "50", "75" };
        // Stays 0 when there is no minute part or the minute part is not a quarter label.
        int cnt=0;
        if (parts.length > 1 ){

            if (Arrays.asList(quarters).contains(parts[1]))
            {
                cnt = Arrays.asList(quarters).indexOf(parts[1]);

            }
        }


        // Hours text becomes a decimal. For "7 : 30", parts is ["7","30"] and "30" sits at index 2
        // of quarters, so this parses "7.50" to 7.5. The reset value "0" has one part, so cnt
        // stays 0 and this parses "0.0". Minutes not in quarters also leave cnt at 0, so "7 : 20"
        // is sent as 7.0. A non-numeric hour part makes parseDouble throw NumberFormatException.
        hrs = Double.parseDouble(parts[0] + "." + decquarters[cnt]);

        // Read after the hours are parsed; it supplies today's year, month plus one and day, and
        // the request carries that group of three twice.
        Calendar calendar = Calendar.getInstance();

        restService = new RestClient();
        Call<Finalize> call = restService.getFinalizeService(opurl)
                .createFinalize(new FinalizeRequest(auth,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DATE),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DATE),
                        idpro,idtsk,0,
                        nt,hrs
                ));

        // The response handler reuses the clicked view to anchor its snackbars.
        call.enqueue(new Callback<Finalize>() {
            @Override
            public void onResponse(Call<Finalize> call, Response<Finalize> response) {
                // A detached fragment ignores the result, so neither the defaults nor the total
                // are updated.
                if (!isAdded()) { return; }

                if (response.isSuccess() && response.body() != null) {
                    Finalize finalize = response.body();
                    if (finalize.getSetConsResult().getFriendlyErrorMessage() == null) {
                        // The validity flag arrives as a string. Only "true" in any case counts as
                        // inserted; anything else shows the not-inserted message.
                        if (Boolean.parseBoolean(finalize.getSetConsResult().getIsValid())) {
                            // Refreshes the total with a new request, which includes the entry
                            // just booked if the service lists it.
                            getTodayHours();

                            // The names just booked become the defaults that setDefaults restores
                            // next time. apply writes them in the background.
                            SharedPreferences prefs = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putString(DEFAULT_CLIENT, ((TextView) getActivity().findViewById(R.id.clienttxt)).getText().toString());
                            edit.putString(DEFAULT_PROJECT, ((TextView) getActivity().findViewById(R.id.projecttxt)).getText().toString());
                            edit.putString(DEFAULT_TASK, ((TextView) getActivity().findViewById(R.id.tasktxt)).getText().toString());
                            edit.apply();

                            // The OK action's listener is empty; the action is there only as a
                            // button on the confirmation.
                            Snackbar.make(view, R.string.finalizationinserted, Snackbar.LENGTH_LONG)
                                    .setAction(R.string.ok, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .show();



                        } else {
                            // A valid response that was not accepted leaves the defaults and the
                            // total unchanged.
                            Snackbar.make(view, R.string.finalizationnotinserted, Snackbar.LENGTH_LONG)
                                    .setAction(R.string.ok, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .show();
                        }
                    } else {
                        // Error result: the friendly text when present, otherwise the exception
                        // text.
                        if (!finalize.getSetConsResult().getFriendlyErrorMessage().isEmpty()) {
                            Toast.makeText(getContext(), finalize.getSetConsResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), finalize.getSetConsResult().getException(), Toast.LENGTH_LONG).show();
                        }
                        // Closes the activity when the service asks for a new log-in.
                        if (Boolean.parseBoolean(finalize.getSetConsResult().getNeedNewLogIn())) {
                            getActivity().finish();
                        }
                    }
                }
                // Runs for every response that reaches this callback while the fragment is
                // attached.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<Finalize> call, Throwable t) {
                if (!isAdded()) { return; }

                // Failure leaves the form as it was, so the user can press finalize again.
                Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                showProgress(false);
            }
        });


    }

/**
 * Fetches the current month's customers, caches them and opens the client picker. An empty result
 * offers a retry.
 */
public void showClientDialog(View view){


    showProgress(true);

// Year and month of the moment of the tap, with the month plus one.
Calendar calendar = Calendar.getInstance();
restService = new RestClient();
Call<CustomerList> call = restService.getCustomerListService(opurl)
        .createCustomerList(new CustomerListRequest(auth,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1
        ));

        call.enqueue(new Callback<CustomerList>() {
@Override
public void onResponse(Call<CustomerList> call, Response<CustomerList> response) {
        // Detach guard, so no picker is shown on a fragment that is gone.
        if (!isAdded()) { return; }

        if (response.isSuccess() && response.body() != null) {
        CustomerList customerslist = response.body();
        if (customerslist.getGetCustomersListResult().getFriendlyErrorMessage() == null) {

        if (customerslist.getGetCustomersListResult().getItems() != null) {
        if (customerslist.getGetCustomersListResult().getItems().length > 0) {
        // Caches customers before opening the picker; showClientPickerDialog and later
        // showProjectDialog read this array.
        customers = customerslist.getGetCustomersListResult().getItems();
            showClientPickerDialog();
        }
        else{
            // An empty customer list offers a Retry action that calls this method again with the
            // same view. A null list shows nothing at all.
            Snackbar.make(view, R.string.noclients, Snackbar.LENGTH_LONG)
                    .setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showClientDialog(view);
                        }
                    })
                    .show();

        }
        }

        } else {
        // Error result: the friendly text when present, otherwise the exception text.
        if (!customerslist.getGetCustomersListResult().getFriendlyErrorMessage().isEmpty()) {
        Toast.makeText(getContext(), customerslist.getGetCustomersListResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
        } else {
        Toast.makeText(getContext(), customerslist.getGetCustomersListResult().getException(), Toast.LENGTH_LONG).show();
        }

        // Closes the activity when the service asks for a new log-in.
        if (Boolean.parseBoolean(customerslist.getGetCustomersListResult().getNeedNewLogIn())) {
            getActivity().finish();
        }
        }
        }
        // Runs for every attached response, whether or not the picker opened.
        showProgress(false);

        }

@Override
public void onFailure(Call<CustomerList> call, Throwable t) {
        if (!isAdded()) { return; }
        // Network failure: a toast only, and the cached customers stay as they were.
        Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
        showProgress(false);
        }
});
}

/**
 * Builds the picker input from the cached customers, in the order the service returned them. It
 * passes the names under "list" and the client text view's id under "viewid" to
 * MainActivity.PickerFragment.
 */
public void showClientPickerDialog(){
   ArrayList<String> clientnames = new ArrayList<String>();
    for (Items k : customers) {
        clientnames.add(k.getCustomerName());
    }
    Bundle bundle = new Bundle();
    bundle.putStringArrayList("list", clientnames);
    bundle.putInt("viewid", R.id.clienttxt);
    DialogFragment newFragment = new MainActivity.PickerFragment();
    newFragment.setArguments(bundle);
    // Shown through the activity's fragment manager under the tag "clientPicker".
    newFragment.show(getActivity().getSupportFragmentManager(), "clientPicker");

}

    /**
     * Resolves the displayed client name to a legal office id through customers, then requests
     * that client's projects. Customers must already be cached by showClientDialog or setDefaults.
     */
    public void  showProjectDialog(View view){

        showProgress(true);

 // No match, for example while the client placeholder is shown, leaves idlo at 0, and projects are
 // requested for id 0.
 Integer idlo=0;
    for (Items k : customers) {
        if (k.getCustomerName().compareTo(((TextView)getActivity().findViewById(R.id.clienttxt)).getText().toString())==0 ) {
            idlo=Integer.parseInt(k.getIDLegalOffice());
    }
}
Calendar calendar = Calendar.getInstance();
restService = new RestClient();
// Year and month accompany the office id, as in the customer request.
Call<ProjectList> call = restService.getProjectListService(opurl)
        .createProjectList(new ProjectListRequest(auth,
                idlo,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1
        ));

        call.enqueue(new Callback<ProjectList>() {
@Override
public void onResponse(Call<ProjectList> call, Response<ProjectList> response) {
        // Detach guard, as in the other callbacks.
        if (!isAdded()) { return; }

        if (response.isSuccess() && response.body() != null) {
        ProjectList projectslist = response.body();
        if (projectslist.getGetProjectsListResult().getFriendlyErrorMessage() == null) {

        if (projectslist.getGetProjectsListResult().getItems() != null) {
        if (projectslist.getGetProjectsListResult().getItems().length > 0) {
        // Replaces the cached projects, which showTaskDialog and Finalize then use.
        projects = projectslist.getGetProjectsListResult().getItems();
        showProjectPickerDialog();
        }
        else{
            // An empty project list offers a Retry action that repeats this request with the same
            // view. A null list shows nothing.
            Snackbar.make(view, R.string.noprojects, Snackbar.LENGTH_LONG)
                    .setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showProjectDialog(view);
                        }
                    })
                    .show();
        }
        }

        } else {
        // Error result: the friendly text when present, otherwise the exception text.
        if (!projectslist.getGetProjectsListResult().getFriendlyErrorMessage().isEmpty()) {
        Toast.makeText(getContext(), projectslist.getGetProjectsListResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
        } else {
        Toast.makeText(getContext(), projectslist.getGetProjectsListResult().getException(), Toast.LENGTH_LONG).show();
        }
            // Closes the activity when the service asks for a new log-in.
            if (Boolean.parseBoolean(projectslist.getGetProjectsListResult().getNeedNewLogIn())) {
                getActivity().finish();
            }
        }
        }
        // Runs for every attached response, whether or not the picker opened.
        showProgress(false);

        }

@Override
public void onFailure(Call<ProjectList> call, Throwable t) {
        if (!isAdded()) { return; }
        // Network failure: a toast only, and the cached projects stay as they were.
        Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
        showProgress(false);
        }
});
}

/**
 * Passes the cached project names, in service order, under "list" and the project text view's id
 * under "viewid" to the same picker class used for clients.
 */
public void showProjectPickerDialog(){
        ArrayList<String> projectnames = new ArrayList<String>();
        for (com.zaldebex.timeact.ProjectList.Items k : projects) {
        projectnames.add(k.getProjectName());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", projectnames);
        bundle.putInt("viewid", R.id.projecttxt);
        DialogFragment newFragment = new MainActivity.PickerFragment();
        newFragment.setArguments(bundle);
        // Shown under the tag "projectPicker".
        newFragment.show(getActivity().getSupportFragmentManager(), "projectPicker");
        }

/**
 * Resolves the displayed project name to a project id through projects, then requests that
 * project's tasks for the current month.
 */
public void showTaskDialog(View view){

    showProgress(true);

// No match leaves idpro at 0, and tasks are requested for id 0.
Integer idpro=0;
        for (com.zaldebex.timeact.ProjectList.Items k : projects) {
        if (k.getProjectName().compareTo(((TextView)getActivity().findViewById(R.id.projecttxt)).getText().toString())==0 ) {
        idpro=Integer.parseInt(k.getIDProject());
        }
        }

        Calendar calendar = Calendar.getInstance();
        restService = new RestClient();
        Call<TaskList> call = restService.getTaskListService(opurl)
        .createTaskList(new TaskListRequest(auth,
        idpro,
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1
        ));

        call.enqueue(new Callback<TaskList>() {
@Override
public void onResponse(Call<TaskList> call, Response<TaskList> response) {
        // Detach guard, as in the other callbacks.
        if (!isAdded()) { return; }

        if (response.isSuccess() && response.body() != null) {
        TaskList taskslist = response.body();
        if (taskslist.getGetTasksListResult().getFriendlyErrorMessage() == null) {

        if (taskslist.getGetTasksListResult().getItems() != null) {
        if (taskslist.getGetTasksListResult().getItems().length > 0) {
        // Replaces the cached tasks, which Finalize uses to find the task id.
        tasks = taskslist.getGetTasksListResult().getItems();
        showTaskPickerDialog();
        }
            else{
            // An empty task list offers a Retry action that repeats this request with the same
            // view. A null list shows nothing.
            Snackbar.make(view, R.string.notasks, Snackbar.LENGTH_LONG)
                    .setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTaskDialog(view);
                        }
                    })
                    .show();
        }

        }

        } else {
        // Error result: the friendly text when present, otherwise the exception text.
        if (!taskslist.getGetTasksListResult().getFriendlyErrorMessage().isEmpty()) {
        Toast.makeText(getContext(), taskslist.getGetTasksListResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
        } else {
        Toast.makeText(getContext(), taskslist.getGetTasksListResult().getException(), Toast.LENGTH_LONG).show();

        }
            // Closes the activity when the service asks for a new log-in.
            if (Boolean.parseBoolean(taskslist.getGetTasksListResult().getNeedNewLogIn())) {
                getActivity().finish();
            }
        }
        }
        // Runs for every attached response, whether or not the picker opened.
        showProgress(false);

        }

@Override
public void onFailure(Call<TaskList> call, Throwable t) {
        if (!isAdded()) { return; }
        // Network failure: a toast only, and the cached tasks stay as they were.
        Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
        showProgress(false);
        }
});
}

/**
 * Passes the cached task names under "list" and the task text view's id under "viewid" to the
 * picker, in the same way as for clients and projects.
 */
public void showTaskPickerDialog(){
        ArrayList<String> tasknames = new ArrayList<String>();
        for (com.zaldebex.timeact.TaskList.Items k : tasks) {
        tasknames.add(k.getTaskName());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", tasknames);
        bundle.putInt("viewid", R.id.tasktxt);
        DialogFragment newFragment = new MainActivity.PickerFragment();
        newFragment.setArguments(bundle);
        // Shown under the tag "taskPicker".
        newFragment.show(getActivity().getSupportFragmentManager(), "taskPicker");
        }




    /**
     * While show is true, disables the three selector texts and the finalize and hours buttons, so
     * no new request or booking can start from them, and shows the spinner. False reverses both.
     * It looks views up through getView, so it needs the fragment's view to exist.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Length of the fade, taken from the platform's short animation time.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            ((TextView)getView().findViewById(R.id.clienttxt)).setEnabled(!show);
            ((TextView)getView().findViewById(R.id.projecttxt)).setEnabled(!show);
            ((TextView)getView().findViewById(R.id.tasktxt)).setEnabled(!show);
            ((Button)getView().findViewById(R.id.finalizebutton)).setEnabled(!show);
            ((Button)getView().findViewById(R.id.hoursbutton)).setEnabled(!show);

            // Visibility changes at once and then the alpha animates. The end listener applies the
            // same visibility again once the fade finishes.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            ((TextView)getView().findViewById(R.id.clienttxt)).setEnabled(!show);
            ((TextView)getView().findViewById(R.id.projecttxt)).setEnabled(!show);
            ((TextView)getView().findViewById(R.id.tasktxt)).setEnabled(!show);
            ((Button)getView().findViewById(R.id.finalizebutton)).setEnabled(!show);
            ((Button)getView().findViewById(R.id.hoursbutton)).setEnabled(!show);
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

}
