/*
 * Collects a start and end date, a client, a project, a task, an hours value and notes, and
 * submits them as one multi-day entry to a REST service. The client, project and task lists are
 * fetched one after another with asynchronous Retrofit calls, each kept in a field and offered
 * through MainActivity.PickerFragment. Each later lookup maps the chosen name back to an id using
 * the list before it, so the calls must run client, then project, then task, and Finalize needs
 * the project and task lists too. Text watchers on the three selection rows reveal the next row
 * and reset everything below it when a choice changes. Every request disables the inputs and shows
 * the progress view, and its callback re-enables them if the fragment is still added.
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

import com.zaldebex.timeact.CustomerList.CustomerList;
import com.zaldebex.timeact.CustomerList.CustomerListRequest;
import com.zaldebex.timeact.CustomerList.Items;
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

public class MultiDayFragment extends Fragment {
    /**
     * Session token and service base address, overwritten from the fragment arguments in
     * onViewCreated and passed to every request built here.
     */
    String auth = "";
    String opurl = "";
    /**
     * Last non-empty customer list, filled only by showClientDialog; showProjectDialog iterates it
     * to turn the shown client name into a legal office id, so it must be loaded first.
     */
    private Items[] customers;
    /**
     * Last non-empty project list, filled by showProjectDialog and iterated by showTaskDialog and
     * Finalize to turn the shown project name into a project id.
     */
    private com.zaldebex.timeact.ProjectList.Items[] projects;
    /**
     * Last non-empty task list, filled by showTaskDialog and iterated by Finalize to turn the
     * shown task name into a task id.
     */
    private com.zaldebex.timeact.TaskList.Items[] tasks;

    /**
     * Replaced with a new RestClient before each of the four requests; only the request that just
     * created it reads it.
     */
    RestClient restService;
    /**
     * Progress indicator looked up through the activity rather than the fragment view; only
     * showProgress changes it.
     */
    private View mProgressView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View rootview = inflater.inflate(R.layout.fragment_multiday, container, false);
        getActivity().setTitle(R.string.multidays);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Overwrites the empty defaults with the values supplied in the fragment arguments.
        opurl = getArguments().getString("opurl");
        auth = getArguments().getString("auth");

        mProgressView = getActivity().findViewById(R.id.main_progress);
        // Both date buttons start on today's date in dd/MM/yy, the same pattern Finalize uses to
        // parse them back, so the two patterns must stay identical.
        DateFormat df = new SimpleDateFormat("dd/MM/yy");
        Date today = Calendar.getInstance().getTime();
        String reportDate = df.format(today);
        ((Button)getActivity().findViewById(R.id.pickstart)).setText(reportDate);
        getActivity().findViewById(R.id.pickstart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFirstDatePickerDialog(view);
            }
        });
        ((Button)getActivity().findViewById(R.id.pickend)).setText(reportDate);
        getActivity().findViewById(R.id.pickend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSecondDatePickerDialog(view);
            }
        });
        getActivity().findViewById(R.id.clienttxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClientDialog(view);
            }
        });
        ((TextView) getActivity().findViewById(R.id.clienttxt)).addTextChangedListener(new TextWatcher() {
            // Text seen just before each change; onTextChanged compares against it, so setting the
            // same text again changes nothing below.
            String oldtxt = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldtxt = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new client reveals the project row, puts the project and task labels back to
                // their placeholders, hides the task and finalize rows, sets hours back to "0",
                // clears the hours error and the notes, and closes the soft keyboard.
                if (!Objects.equals(s.toString(), oldtxt)) {
                    RelativeLayout projectlayout = (RelativeLayout) getActivity().findViewById(R.id.relativeLayout);
                    if (projectlayout.getVisibility() == View.GONE) {
                        projectlayout.setVisibility(View.VISIBLE);
                    }
                    ((TextView) getActivity().findViewById(R.id.projecttxt)).setText(R.string.project);
                    // Hidden after the project reset, not before, because the nested project
                    // watcher has just shown the task row; after a client change only the project
                    // row stays open.
                    RelativeLayout tasklayout = (RelativeLayout) getActivity().findViewById(R.id.relativeLayout2);
                    if (tasklayout.getVisibility() == View.VISIBLE) {
                        tasklayout.setVisibility(View.GONE);
                    }
                    ((TextView) getActivity().findViewById(R.id.tasktxt)).setText(R.string.task);
                    RelativeLayout finalizelayout = (RelativeLayout) getActivity().findViewById(R.id.relativeLayout3);
                    if (finalizelayout.getVisibility() == View.VISIBLE) {
                        finalizelayout.setVisibility(View.GONE);
                    }
                    ((Button) getActivity().findViewById(R.id.hoursbutton)).setText("0");
                    ((Button)getActivity().findViewById(R.id.hoursbutton)).setError(null);
                    ((EditText) getActivity().findViewById(R.id.notestxt)).getText().clear();
                    // Uses the fragment view's window token, so this runs only while the fragment
                    // view exists.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getActivity().findViewById(R.id.projecttxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProjectDialog(view);
            }
        });
        ((TextView) getActivity().findViewById(R.id.projecttxt)).addTextChangedListener(new TextWatcher() {
            String oldtxt = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldtxt = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new project reveals the task row and resets the task label, hours and notes;
                // the client and project rows are left as they are.
                if (!Objects.equals(s.toString(), oldtxt)) {
                    RelativeLayout tasklayout = (RelativeLayout) getActivity().findViewById(R.id.relativeLayout2);
                    if (tasklayout.getVisibility() == View.GONE) {
                        tasklayout.setVisibility(View.VISIBLE);
                    }
                    ((TextView) getActivity().findViewById(R.id.tasktxt)).setText(R.string.task);
                    RelativeLayout finalizelayout = (RelativeLayout) getActivity().findViewById(R.id.relativeLayout3);
                    if (finalizelayout.getVisibility() == View.VISIBLE) {
                        finalizelayout.setVisibility(View.GONE);
                    }
                    ((Button) getActivity().findViewById(R.id.hoursbutton)).setText("0");
                    ((Button)getActivity().findViewById(R.id.hoursbutton)).setError(null);
                    ((EditText) getActivity().findViewById(R.id.notestxt)).getText().clear();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getActivity().findViewById(R.id.tasktxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTaskDialog(view);
            }
        });
        ((TextView) getActivity().findViewById(R.id.tasktxt)).addTextChangedListener(new TextWatcher() {
            String oldtxt = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldtxt = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new task reveals the finalize row with hours back to "0" and notes empty, so
                // each submission starts from fresh values.
                if (!Objects.equals(s.toString(), oldtxt)) {
                    RelativeLayout finalizelayout = (RelativeLayout) getActivity().findViewById(R.id.relativeLayout3);
                    if (finalizelayout.getVisibility() == View.GONE) {
                        finalizelayout.setVisibility(View.VISIBLE);
                    }
                    ((Button) getActivity().findViewById(R.id.hoursbutton)).setText("0");
                    ((Button)getActivity().findViewById(R.id.hoursbutton)).setError(null);
                    ((EditText) getActivity().findViewById(R.id.notestxt)).getText().clear();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getActivity().findViewById(R.id.finalizebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Finalize(view);
            }
        });
    }

    /**
     * Builds one entry from the screen and sends it asynchronously. Project and task names are
     * compared exactly against the saved lists, so both lists must be loaded. When a name appears
     * twice the later entry wins, and no match leaves the id at 0. Hours text such as "7 : 30"
     * becomes 7.5, and the two date buttons are parsed back into year, month and day. The result
     * shows as a snackbar, or as a toast on error or failure.
     */
    public void Finalize(final View view) {
        showProgress(true);

        Integer idpro = 0;
        for (com.zaldebex.timeact.ProjectList.Items k : projects) {
            if (k.getProjectName().compareTo(((TextView) getActivity().findViewById(R.id.projecttxt)).getText().toString()) == 0) {
                idpro = Integer.parseInt(k.getIDProject());
            }
        }
        Integer idtsk = 0;
        for (com.zaldebex.timeact.TaskList.Items k : tasks) {
            if (k.getTaskName().compareTo(((TextView) getActivity().findViewById(R.id.tasktxt)).getText().toString()) == 0) {
                idtsk = Integer.parseInt(k.getIDTask());
            }
        }
        String nt = ((EditText) getActivity().findViewById(R.id.notestxt)).getText().toString();
        Double hrs = 0.0;
        Button hoursButton = ((Button) getActivity().findViewById(R.id.hoursbutton));
        // Splits the hours text on " : " and strips spaces, so "7 : 30" gives ["7","30"] and the
        // reset value "0" gives ["0"].
        String parts[] = hoursButton.getText().toString().split(" : ");
        for (int i=0; i<parts.length; i++) {
            parts[i] = parts[i].replaceAll("\\s+","");
        }
        // The minute labels and their decimal fractions are paired by index; the empty label sits
        // at index 0 next to fraction "0".
        String quarters[] = new String[]{"","15","30","45"};
        String decquarters[] = new String[]{"0","25","50","75"};
        int quartidx = 0;
        // Only an exact quarter label moves the index, so "8 : 45" picks index 3, while "8" or an
        // unlisted minute part stays at 0.
        if (parts.length > 1 && Arrays.asList(quarters).contains(parts[1])) {
            quartidx = Arrays.asList(quarters).indexOf(parts[1]);
        }
        // Joins whole hours and fraction as text before parsing: "7"+"."+"50" gives 7.5,
        // "8"+"."+"75" gives 8.75 and "0"+"."+"0" gives 0.0.
        hrs = Double.parseDouble(parts[0]+"."+decquarters[quartidx]);

        Calendar calendar = Calendar.getInstance();
        Calendar ecalendar = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("dd/MM/yy");
        // Fallbacks: if parsing throws, the stack trace is printed and any date not yet parsed
        // stays at the current time.
        Date sd = new Date();
        Date ed = new Date();
        try {
            sd = df.parse(((Button) getActivity().findViewById(R.id.pickstart)).getText().toString());
            ed = df.parse(((Button) getActivity().findViewById(R.id.pickend)).getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(sd);
        ecalendar.setTime(ed);
        restService = new RestClient();
        // Calendar months are zero-based, hence the +1: a March date has MONTH 2 and is sent as 3.
        // The literal 0 between the task id and the notes is always sent unchanged.
        Call<Finalize> call = restService.getFinalizeService(opurl).createFinalize(
                new FinalizeRequest(
                        auth,
                        calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DAY_OF_MONTH),
                        ecalendar.get(Calendar.YEAR),ecalendar.get(Calendar.MONTH)+1,ecalendar.get(Calendar.DAY_OF_MONTH),
                        idpro,idtsk,0,nt,hrs
                )
        );
        call.enqueue(new Callback<Finalize>() {
            @Override
            public void onResponse(Call<Finalize> call, Response<Finalize> response) {
                // Returns before touching the UI once the fragment has left its activity, because
                // getActivity would then return null; the progress view is left as it was on this
                // path.
                if (!isAdded()) { return; }
                if (response.isSuccess() && response.body()!=null) {
                    final Finalize finalize = response.body();
                    // A null friendly message means the server reported no error; IsValid, a
                    // string read with Boolean.parseBoolean, then picks the inserted or
                    // not-inserted snackbar.
                    if (finalize.getSetConsResult().getFriendlyErrorMessage() == null) {
                        if (Boolean.parseBoolean(finalize.getSetConsResult().getIsValid())) {
                            Snackbar.make(view, R.string.finalizationinserted, Snackbar.LENGTH_LONG)
                                    .setAction(R.string.ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                        } else {
                            Snackbar.make(view, R.string.finalizationnotinserted, Snackbar.LENGTH_LONG)
                                    .setAction(R.string.ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                        }
                    } else {
                        // An empty friendly message falls back to the raw exception text from the
                        // same result.
                        if (!finalize.getSetConsResult().getFriendlyErrorMessage().isEmpty()) {
                            Toast.makeText(getContext(), finalize.getSetConsResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), finalize.getSetConsResult().getException(), Toast.LENGTH_LONG).show();
                        }
                        // Only a NeedNewLogIn value of "true", in any letter case, closes the
                        // hosting activity.
                        if (Boolean.parseBoolean(finalize.getSetConsResult().getNeedNewLogIn())) {
                            getActivity().finish();
                        }
                    }
                }
                // Reached on every added response, so unsuccessful HTTP codes and null bodies end
                // here with the inputs re-enabled and no message.
                showProgress(false);
            }
            @Override
            public void onFailure(Call<Finalize> call, Throwable t) {
                if (!isAdded()) { return; }
                // String.valueOf turns a null message into the text "null" instead of passing null
                // to makeText.
                Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                showProgress(false);
            }
        });

    }

    /**
     * Opens the start picker tagged with pickstart as viewid, passing the first day of the current
     * month in dd/MM/yy as startdate.
     */
    public void showFirstDatePickerDialog(View v) {
        DialogFragment newFragment = new MainActivity.DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("viewid", R.id.pickstart);
        Calendar c = Calendar.getInstance();
        // getActualMinimum of DAY_OF_MONTH is 1, so only the day moves, to the first of the
        // current year and month.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.getActualMinimum(Calendar.DAY_OF_MONTH));
        DateFormat df = new SimpleDateFormat("dd/MM/yy");
        bundle.putString("startdate", df.format(c.getTime()));
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "startDatePicker");
    }

    /**
     * The end picker receives the start button's current text as startdate, already in the
     * dd/MM/yy form the start picker wrote.
     */
    public void showSecondDatePickerDialog(View v) {
        DialogFragment newFragment = new MainActivity.DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("viewid", R.id.pickend);
        bundle.putString("startdate", ((TextView) getActivity().findViewById(R.id.pickstart)).getText().toString());
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "endDatePicker");
    }

    /**
     * Fetches the clients for the current year and month. A non-empty list replaces customers and
     * opens the picker, an empty one shows a retry snackbar, and an error shows a toast. Any other
     * result only re-enables the inputs.
     */
    public void showClientDialog(final View view) {
        showProgress(true);

        Calendar calendar = Calendar.getInstance();
        restService = new RestClient();
        Call<CustomerList> call = restService.getCustomerListService(opurl).createCustomerList(
                new CustomerListRequest(auth,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1)
        );
        call.enqueue(new Callback<CustomerList>() {
            @Override
            public void onResponse(Call<CustomerList> call, Response<CustomerList> response) {
                if (!isAdded()) { return; }
                if (response.isSuccess() && response.body()!=null) {
                    final CustomerList customerslist = response.body();
                    if (customerslist.getGetCustomersListResult().getFriendlyErrorMessage() == null) {
                        // A null items array ends without any message, only the progress reset
                        // below.
                        if (customerslist.getGetCustomersListResult().getItems() != null) {
                            if (customerslist.getGetCustomersListResult().getItems().length > 0) {
                                // Stored before the picker opens, because a later
                                // showProjectDialog looks the chosen name up in this array.
                                customers = customerslist.getGetCustomersListResult().getItems();
                                showClientPickerDialog();
                            } else {
                                Snackbar.make(view, R.string.noclients, Snackbar.LENGTH_LONG)
                                        .setAction(R.string.retry, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Retry reruns the whole request, anchored to the
                                                // same view as this snackbar.
                                                showClientDialog(view);
                                            }
                                        }).show();
                            }
                        }
                    } else {
                        if (!customerslist.getGetCustomersListResult().getFriendlyErrorMessage().isEmpty()) {
                            Toast.makeText(getContext(), customerslist.getGetCustomersListResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), customerslist.getGetCustomersListResult().getException(), Toast.LENGTH_LONG).show();
                        }
                        if (Boolean.parseBoolean(customerslist.getGetCustomersListResult().getNeedNewLogIn())) {
                            getActivity().finish();
                        }
                    }
                }
                showProgress(false);
            }
            @Override
            public void onFailure(Call<CustomerList> call, Throwable t) {
                if (!isAdded()) { return; }
                Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                showProgress(false);
            }
        });

    }

    /**
     * Sends only the names, in list order, under "list", with the client row's id as "viewid"; the
     * choice is matched back by name later, so duplicate names resolve to the last entry.
     */
    public void showClientPickerDialog() {
        ArrayList<String> clientnames = new ArrayList<>();
        for (Items k : customers) {
            clientnames.add(k.getCustomerName());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", clientnames);
        bundle.putInt("viewid", R.id.clienttxt);
        DialogFragment newFragment = new MainActivity.PickerFragment();
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "clientPicker");
    }

    /**
     * Resolves the client row's text to a legal office id through customers, 0 when no name
     * matches, and requests that client's projects for the current year and month. A non-empty
     * list replaces projects and opens the picker; the empty, error and login handling match
     * showClientDialog.
     */
    public void showProjectDialog(final View view) {
        showProgress(true);

        Integer idlo = 0;
        // Scans the whole array without stopping, so a duplicate client name yields the later
        // entry's id.
        for (Items k : customers) {
            if (k.getCustomerName().compareTo(((TextView) getActivity().findViewById(R.id.clienttxt)).getText().toString()) == 0) {
                idlo = Integer.parseInt(k.getIDLegalOffice());
            }
        }
        Calendar calendar = Calendar.getInstance();
        restService = new RestClient();
        Call<ProjectList> call = restService.getProjectListService(opurl).createProjectList(
                new ProjectListRequest(auth,idlo,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1)
        );
        call.enqueue(new Callback<ProjectList>() {
            @Override
            public void onResponse(Call<ProjectList> call, Response<ProjectList> response) {
                if (!isAdded()) { return; }
                if (response.isSuccess() && response.body()!=null) {
                    final ProjectList projectslist = response.body();
                    if (projectslist.getGetProjectsListResult().getFriendlyErrorMessage() == null) {
                        if (projectslist.getGetProjectsListResult().getItems() != null) {
                            if (projectslist.getGetProjectsListResult().getItems().length > 0) {
                                // Only a non-empty list replaces projects, so an empty or failed
                                // fetch keeps the previous array for Finalize.
                                projects = projectslist.getGetProjectsListResult().getItems();
                                showProjectPickerDialog();
                            } else {
                                Snackbar.make(view, R.string.noprojects, Snackbar.LENGTH_LONG)
                                        .setAction(R.string.retry, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showProjectDialog(view);
                                            }
                                        }).show();
                            }
                        }
                    } else {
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
                showProgress(false);
            }
            @Override
            public void onFailure(Call<ProjectList> call, Throwable t) {
                if (!isAdded()) { return; }
                Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                showProgress(false);
            }
        });

    }

    /**
     * Same bundle layout as the client picker, with the project names and the project row's id.
     */
    public void showProjectPickerDialog() {
        ArrayList<String> projectnames = new ArrayList<>();
        for (com.zaldebex.timeact.ProjectList.Items k : projects) {
            projectnames.add(k.getProjectName());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", projectnames);
        bundle.putInt("viewid", R.id.projecttxt);
        DialogFragment newFragment = new MainActivity.PickerFragment();
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "projectPicker");
    }

    /**
     * Same flow one level down: maps the project name to its id through projects, fetches that
     * project's tasks for the current year and month, and keeps them for Finalize. The retry
     * action reruns this whole method anchored to the same view.
     */
    public void showTaskDialog(final View view) {
        showProgress(true);

        Integer idpro = 0;
        // Requires projects from an earlier showProjectDialog; no match sends project id 0.
        for (com.zaldebex.timeact.ProjectList.Items k : projects) {
            if (k.getProjectName().compareTo(((TextView) getActivity().findViewById(R.id.projecttxt)).getText().toString()) == 0) {
                idpro = Integer.parseInt(k.getIDProject());
            }
        }
        Calendar calendar = Calendar.getInstance();
        restService = new RestClient();
        Call<TaskList> call = restService.getTaskListService(opurl).createTaskList(
                new TaskListRequest(auth,idpro,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1)
        );
        call.enqueue(new Callback<TaskList>() {
            @Override
            public void onResponse(Call<TaskList> call, Response<TaskList> response) {
                if (!isAdded()) { return; }
                if (response.isSuccess() && response.body()!=null) {
                    final TaskList taskslist = response.body();
                    if (taskslist.getGetTasksListResult().getFriendlyErrorMessage() == null) {
                        if (taskslist.getGetTasksListResult().getItems() != null) {
                            if (taskslist.getGetTasksListResult().getItems().length > 0) {
                                // Only a non-empty list replaces tasks; an empty, failed or error
                                // response keeps the previous array.
                                tasks = taskslist.getGetTasksListResult().getItems();
                                showTaskPickerDialog();
                            } else {
                                Snackbar.make(view, R.string.notasks, Snackbar.LENGTH_LONG)
                                        .setAction(R.string.retry, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showTaskDialog(view);
                                            }
                                        }).show();
                            }
                        }
                    } else {
                        if (!taskslist.getGetTasksListResult().getFriendlyErrorMessage().isEmpty()) {
                            Toast.makeText(getContext(), taskslist.getGetTasksListResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), taskslist.getGetTasksListResult().getException(), Toast.LENGTH_LONG).show();
                        }
                        if (Boolean.parseBoolean(taskslist.getGetTasksListResult().getNeedNewLogIn())) {
                            getActivity().finish();
                        }
                    }
                }
                showProgress(false);
            }
            @Override
            public void onFailure(Call<TaskList> call, Throwable t) {
                if (!isAdded()) { return; }
                Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                showProgress(false);
            }
        });

    }

    /**
     * Same bundle layout as the other pickers, with the task names and the task row's id.
     */
    public void showTaskPickerDialog() {
        ArrayList<String> tasknames = new ArrayList<>();
        for (com.zaldebex.timeact.TaskList.Items k : tasks) {
            tasknames.add(k.getTaskName());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", tasknames);
        bundle.putInt("viewid", R.id.tasktxt);
        DialogFragment newFragment = new MainActivity.PickerFragment();
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "taskPicker");
    }

    /**
     * Enables or disables the date buttons, the three selection rows, the hours button and the
     * finalize button together, so no new request or change of choice can start while one is
     * pending. It also shows or hides the progress view. It reads getView, so callers must run
     * while the fragment view exists, which the isAdded checks in the callbacks are there for.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On API 13 and later the progress view also fades over the platform's short animation
        // time; older versions only toggle its visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            ((Button) getView().findViewById(R.id.pickstart)).setEnabled(!show);
            ((Button) getView().findViewById(R.id.pickend)).setEnabled(!show);
            ((TextView) getView().findViewById(R.id.clienttxt)).setEnabled(!show);
            ((TextView) getView().findViewById(R.id.projecttxt)).setEnabled(!show);
            ((TextView) getView().findViewById(R.id.tasktxt)).setEnabled(!show);
            ((Button) getView().findViewById(R.id.finalizebutton)).setEnabled(!show);
            ((Button) getView().findViewById(R.id.hoursbutton)).setEnabled(!show);
            // Visibility is set before the fade and set again in onAnimationEnd to the same value,
            // so the view keeps that state once the alpha animation finishes.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            ((Button) getView().findViewById(R.id.pickstart)).setEnabled(!show);
            ((Button) getView().findViewById(R.id.pickend)).setEnabled(!show);
            ((TextView) getView().findViewById(R.id.clienttxt)).setEnabled(!show);
            ((TextView) getView().findViewById(R.id.projecttxt)).setEnabled(!show);
            ((TextView) getView().findViewById(R.id.tasktxt)).setEnabled(!show);
            ((Button) getView().findViewById(R.id.finalizebutton)).setEnabled(!show);
            ((Button) getView().findViewById(R.id.hoursbutton)).setEnabled(!show);
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

}
