/*
 * Loads the current month's finalization entries from a REST service into a list of rows. It lets
 * a row's delete button remove an entry on the server and then from the list, and it sizes the
 * list to the screen. onViewCreated reads the service URL and auth token from the arguments, then
 * populateList sends an asynchronous request for the current year and month and builds ListItem
 * rows and a FinalizationAdapter from the reply. The URL, token, progress view, row list, list
 * view and adapter are static, so the static deleteFin, called from ListItem, works on whatever
 * state the last created fragment set up; it must run only after onViewCreated and a successful
 * populateList. Server errors show as toasts, and the activity is closed when the reply asks for a
 * new login.
 */
package com.zaldebex.timeact.DrawerFragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.zaldebex.timeact.DeleteFinalization.DeleteFinalization;
import com.zaldebex.timeact.DeleteFinalization.DeleteFinalizationRequest;
import com.zaldebex.timeact.FinalizationList.FinalizationList;
import com.zaldebex.timeact.FinalizationList.FinalizationListJRequest;
import com.zaldebex.timeact.FinalizationList.Items;
import com.zaldebex.timeact.R;
import com.zaldebex.timeact.RestClient;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinalizeListFragment extends Fragment
{
    /**
     * Created afresh on each populateList call; deleteFin builds its own local instance instead.
     */
    RestClient restService;
    /**
     * Static so deleteFin can reach it without an instance; set only when populateList receives a
     * non-empty list.
     */
    public static ListView listView;
    /**
     * Holds the rows shown by adapter; deleteFin removes entries from this same list and then
     * notifies the adapter.
     */
    public static List<FinalizationModel> items;
    /**
     * Looked up in the activity's layout in onViewCreated; showProgress dereferences it, so it
     * must be set before any call there.
     */
    private static View mProgressView;

    /**
     * Auth token and service URL are copied from the fragment arguments in onViewCreated and
     * shared with the static deleteFin for its request.
     */
    static String auth="";
    static String opurl="";


    /**
     * Replaced on each successful load; deleteFin calls notifyDataSetChanged on it after removing
     * rows from items.
     */
    public static FinalizationAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container adds the returned view itself, so attachToRoot is false.
        View rootview = inflater.inflate(R.layout.fragment_finalizelist, container, false);

        getActivity().setTitle(R.string.monthlist);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The arguments bundle must carry "opurl" and "auth"; with no bundle at all getArguments
        // returns null and this line throws.
        opurl=this.getArguments().getString("opurl");
        auth=this.getArguments().getString("auth");

        // Must be set before populateList, which calls showProgress(true) at once.
        mProgressView = getActivity().findViewById(R.id.main_progress);
        // Starts the asynchronous load; the sizing below runs without waiting for the reply.
        populateList();

        //Dynamic dimensions
        boolean tabletSize = getResources().getBoolean(R.bool.isTablet);

        // Pixel height of the default display, used as the base for the list height.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int h=metrics.heightPixels;
        // Density is divided in and then multiplied back out, so it cancels and the height is just
        // h divided by the case's factor.
        float d = getResources().getDisplayMetrics().density;

        // Factors are tablet landscape 1.4, tablet portrait 1.25, phone landscape 1.7 and phone
        // portrait 1.4; any other orientation value leaves the height unchanged.
        if(tabletSize)
        {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                //landscape tablet
                ViewGroup.LayoutParams mlvParams = ((ListView)getActivity().findViewById(R.id.listView)).getLayoutParams();

                // For example h = 1600 gives 1600 / 1.4 = 1142.86, rounded to 1143 pixels.
                mlvParams.height = (int)java.lang.Math.round(h/(1.4d*d)*d);//TabletLandscape

                ((ListView)getActivity().findViewById(R.id.listView)).setLayoutParams(mlvParams);
            }
            else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                //portrait tablet
                ViewGroup.LayoutParams mlvParams = ((ListView)getActivity().findViewById(R.id.listView)).getLayoutParams();

                // For example h = 2000 gives 2000 / 1.25 = 1600 pixels.
                mlvParams.height = (int)java.lang.Math.round(h/(1.25d*d)*d);//TabletPortrait

                ((ListView)getActivity().findViewById(R.id.listView)).setLayoutParams(mlvParams);
            }
        }
        else
        {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                //landscape phone
                ViewGroup.LayoutParams mlvParams = ((ListView)getActivity().findViewById(R.id.listView)).getLayoutParams();

                // For example h = 1080 gives 1080 / 1.7 = 635.29, rounded to 635 pixels.
                mlvParams.height = (int)java.lang.Math.round(h/(1.7d*d)*d);//PhoneLandscape

                ((ListView)getActivity().findViewById(R.id.listView)).setLayoutParams(mlvParams);
            }
            else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                //portrait phone
                ViewGroup.LayoutParams mlvParams = ((ListView)getActivity().findViewById(R.id.listView)).getLayoutParams();

                // For example h = 1920 gives 1920 / 1.4 = 1371.43, rounded to 1371 pixels.
                mlvParams.height = (int)java.lang.Math.round(h/(1.4d*d)*d);//PhonePortrait

                ((ListView)getActivity().findViewById(R.id.listView)).setLayoutParams(mlvParams);
            }
        }
    }

    /**
     * Repeats the sizing from onViewCreated, taking the orientation from newConfig rather than the
     * resources, so its factors must be kept in step with those above. Android calls this only
     * when the activity handles the change itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        DisplayMetrics metrics = new DisplayMetrics();
        // Metrics are read again because the display height changes with rotation.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int h=metrics.heightPixels;
        float d = getResources().getDisplayMetrics().density;
        boolean tabletSize = getResources().getBoolean(R.bool.isTablet);

        if(tabletSize)
        {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                //landscape tablet
                ViewGroup.LayoutParams mlvParams = ((ListView)getActivity().findViewById(R.id.listView)).getLayoutParams();

                mlvParams.height = (int)java.lang.Math.round(h/(1.4d*d)*d);//TabletLandscape

                ((ListView)getActivity().findViewById(R.id.listView)).setLayoutParams(mlvParams);
            }
            else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                //portrait tablet
                ViewGroup.LayoutParams mlvParams = ((ListView)getActivity().findViewById(R.id.listView)).getLayoutParams();

                mlvParams.height = (int)java.lang.Math.round(h/(1.25d*d)*d);//TabletPortrait

                ((ListView)getActivity().findViewById(R.id.listView)).setLayoutParams(mlvParams);
            }
        }
        else
        {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                //landscape phone
                ViewGroup.LayoutParams mlvParams = ((ListView)getActivity().findViewById(R.id.listView)).getLayoutParams();

                mlvParams.height = (int)java.lang.Math.round(h/(1.7d*d)*d);//PhoneLandscape

                ((ListView)getActivity().findViewById(R.id.listView)).setLayoutParams(mlvParams);
            }
            else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                //portrait phone
                ViewGroup.LayoutParams mlvParams = ((ListView)getActivity().findViewById(R.id.listView)).getLayoutParams();

                mlvParams.height = (int)java.lang.Math.round(h/(1.4d*d)*d);//PhonePortrait

                ((ListView)getActivity().findViewById(R.id.listView)).setLayoutParams(mlvParams);
            }
        }
    }

    /**
     * Requests the list for the current year and month and, on a successful reply with at least
     * one item, replaces items, adapter and the list view's adapter. The progress view is shown
     * first and hidden when the callback finishes.
     */
    public void populateList()
    {
        showProgress(true);

        Calendar calendar = Calendar.getInstance();

        restService=new RestClient();

        // Calendar.MONTH is zero-based, so one is added: January is sent as 1.
        Call<FinalizationList> call = restService.getFinalizationListService(opurl).createFinalizationList(new FinalizationListJRequest(auth,calendar.get(Calendar.YEAR),(calendar.get(Calendar.MONTH)+1)));
        // enqueue runs the call in the background, and Retrofit delivers the callbacks on the main
        // thread on Android, so views can be touched inside them.
        call.enqueue(new Callback<FinalizationList>() {
            @Override
            public void onResponse(retrofit2.Call<FinalizationList> call, Response<FinalizationList> response)
            {
                // A reply may arrive after the fragment is detached; returning here avoids a null
                // activity or context, and the progress view is then left as it is.
                if(!isAdded()) { return; }
                // An unsuccessful HTTP status or an empty body shows no message and only hides the
                // progress view.
                if (response.isSuccess() && response.body() != null)
                {
                    FinalizationList finalizationList = response.body();

                    // A null FriendlyErrorMessage marks success; any non-null value, even an empty
                    // one, goes to the error branch.
                    if(finalizationList.getGetConsListJResult().getFriendlyErrorMessage()==null) //Operation successful
                    {
                        // A null items array shows no message and leaves the previous list in
                        // place.
                        if(finalizationList.getGetConsListJResult().getItems()!= null) //verify that list is not null
                        {
                            if (finalizationList.getGetConsListJResult().getItems().length > 0)
                            {
                                // Each item's date must be day, month and four-digit year
                                // separated by slashes.
                                DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                                Date date;

                                try {
                                    // Looked up in the activity, so the list view must be part of
                                    // the activity's current layout.
                                    listView = (ListView) getActivity().findViewById(R.id.listView);
                                    // A new list each time, so a reload never appends to old rows.
                                    items = new ArrayList<>();

                                    for(Items k :finalizationList.getGetConsListJResult().getItems())
                                    {

                                        // A date that fails to parse jumps to the catch below
                                        // before the adapter is built, so the list view keeps its
                                        // old content.
                                        date = df.parse(k.getDate());
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(date);

                                        String name;
                                        // Rows with no task name fall back to the activity name.
                                        if(k.getTaskName()==null)
                                        {
                                            name = k.getActivity();
                                        }
                                        else
                                        {
                                            name = k.getTaskName();
                                        }

                                        // Builds a label like "(Mon) 5": the short weekday name in
                                        // the device locale, then the day of the month without
                                        // padding.
                                        String dayname = "("+cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())+") "+String.valueOf(cal.get(Calendar.DAY_OF_MONTH));

                                        // Hours must parse as a double and the consuntivation id
                                        // as an int, otherwise a NumberFormatException is thrown,
                                        // which the ParseException catch does not take. An empty
                                        // request id becomes 0 inside ListItem.
                                        ListItem li = new ListItem(name, dayname, Double.parseDouble(k.getHours()), Integer.parseInt(k.getIDConsuntivation()),k.getIDRequest(),k.getIConstStatus());
                                        items.add(li);
                                    }
                                    // getContext is non-null here because isAdded was checked at
                                    // the top of the callback.
                                    adapter = new FinalizationAdapter(getContext(), items);

                                    listView.setAdapter(adapter);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            else
                            {
                                // Shown when the server returns an empty array; the old list
                                // stays.
                                Toast.makeText(getContext(), R.string.nofinalizations, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else //Operation fails
                    {
                        // An empty friendly message falls back to the raw exception text from the
                        // result.
                        if(!finalizationList.getGetConsListJResult().getFriendlyErrorMessage().isEmpty())
                        {
                            Toast.makeText(getContext(), finalizationList.getGetConsListJResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            Toast.makeText(getContext(), finalizationList.getGetConsListJResult().getException(), Toast.LENGTH_LONG).show();
                        }
                        // parseBoolean is true only for the text "true" in any letter case, so
                        // null or any other text keeps the activity open.
                        if(Boolean.parseBoolean(finalizationList.getGetConsListJResult().getNeedNewLogIn()))
                        {
                            getActivity().finish();
                        }
                    }
                }
                // Reached on every path after the isAdded check, so the progress view is hidden on
                // success, on a server error and on a bad HTTP reply alike.
                showProgress(false);
            }

            @Override
            public void onFailure(retrofit2.Call<FinalizationList> call, Throwable t)
            {
                // Same detach guard as in onResponse.
                if(!isAdded()) { return; }
                // String.valueOf turns a null message into the text "null" instead of throwing.
                Toast.makeText(getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                showProgress(false);
            }
        });
    }

    /**
     * Asks the server to delete the finalization idcons, then on success removes the matching rows
     * from the shared items list. Only idcons is sent; idreq decides which local rows go, so one
     * delete can clear several rows that share a request. It relies on the static state set by
     * onViewCreated and populateList, and it uses the context of v for messages because it has no
     * fragment instance.
     */
    public static void deleteFin(final View v, final Integer idcons, final Integer idreq)
    {
        showProgress(true);


        RestClient restService=new RestClient();

        Call<DeleteFinalization> call = restService.getDeleteFinalizationService(opurl).createDeleteFinalization(new DeleteFinalizationRequest(auth,idcons));
        call.enqueue(new Callback<DeleteFinalization>()
        {
            @Override
            public void onResponse(retrofit2.Call<DeleteFinalization> call, Response<DeleteFinalization> response)
            {
                if (response.isSuccess() && response.body() != null)
                {
                    DeleteFinalization deletefinalization = response.body();

                    if(deletefinalization.getDelConsResult().getFriendlyErrorMessage()==null) //Operation successful
                    {
                        // Rows are removed only when IsValid parses as true; a false value shows
                        // nothing.
                        if(Boolean.parseBoolean(deletefinalization.getDelConsResult().getIsValid()))
                        {
                            Snackbar.make(v, R.string.finalizationdeleted, Snackbar.LENGTH_LONG)
                                    .setAction(R.string.ok, new View.OnClickListener() {
                                        // The OK action does nothing beyond dismissing the
                                        // snackbar.
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    })
                                    .show();

                            // Matches are gathered first and removed after the loop, because
                            // removing from items while iterating it would throw
                            // ConcurrentModificationException.
                            Collection<FinalizationModel> matches = new ArrayList<>();

                            for (FinalizationModel k : items) {
                                // Only LIST_ITEM rows are compared; Header rows return null ids
                                // and are skipped.
                                if(k.getViewType()==FinalizationAdapter.RowType.LIST_ITEM.ordinal())
                                {
                                    // For example, deleting a row with idcons 12 and idreq 0
                                    // removes only rows whose idcons is 12, while idreq 7 removes
                                    // every row whose idreq is 7, whatever their idcons.
                                    if(idreq==0)
                                    {
                                        if(Objects.equals(k.getIdcons(), idcons))
                                        {
                                            matches.add(k);
                                        }
                                    }
                                    else //if has request Id
                                    {
                                        if(Objects.equals(k.getIdreq(), idreq))
                                        {
                                            matches.add(k);
                                        }
                                    }
                                }
                            }
                            items.removeAll(matches);
                            // Makes the list view redraw from the shortened items list.
                            adapter.notifyDataSetChanged();
                        }
                    }
                    else //Operation fails
                    {
                        if(!deletefinalization.getDelConsResult().getFriendlyErrorMessage().isEmpty())
                        {
                            Toast.makeText(v.getContext(), deletefinalization.getDelConsResult().getFriendlyErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            Toast.makeText(v.getContext(), deletefinalization.getDelConsResult().getException(), Toast.LENGTH_LONG).show();
                        }
                        // The button's context is cast to Activity in order to close it, which
                        // requires the view to sit in an activity context.
                        if(Boolean.parseBoolean(deletefinalization.getDelConsResult().getNeedNewLogIn()))
                        {
                            ((Activity)v.getContext()).finish();
                        }
                    }
                }
                // Hides the progress view on every reply path, including a bad HTTP status.
                showProgress(false);
            }

            @Override
            public void onFailure(retrofit2.Call<DeleteFinalization> call, Throwable t)
            {
                Toast.makeText(v.getContext(), String.valueOf(t.getMessage()), Toast.LENGTH_LONG).show();
                showProgress(false);
            }
        });
    }

    /**
     * Shows or hides the shared progress view; both branches switch between VISIBLE and GONE, so a
     * hidden spinner takes no layout space.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static void showProgress(final boolean show)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        else
        {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
