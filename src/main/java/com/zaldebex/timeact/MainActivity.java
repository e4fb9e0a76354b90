/*
 * Hosts the app's main screen: a navigation drawer swaps four content fragments in one frame and
 * passes each the server URL and token received from the launching intent. The intent extras also
 * set the toolbar, status bar and drawer header colours, the header's name and email, and an
 * optional logo that DownloadImageTask fetches off the UI thread. NumberPickerFragment,
 * DatePickerFragment and PickerFragment are dialogs that read and write the text of buttons or
 * text views in this activity, found by view id. The fragments therefore rely on those views
 * existing in the current layout when the dialogs open.
 */
package com.zaldebex.timeact;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zaldebex.timeact.DrawerFragments.AbsenceFragment;
import com.zaldebex.timeact.DrawerFragments.FinalizeListFragment;
import com.zaldebex.timeact.DrawerFragments.MultiDayFragment;
import com.zaldebex.timeact.DrawerFragments.SingleDayFragment;

import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Colour strings go straight to Color.parseColor in onCreate, so they must be in a form that
     * method accepts.
     */
    String primarycolor="0";
    String primarycolordark="0";
    /**
     * Token and base URL of the server, handed to every content fragment through its arguments.
     */
    String auth="";
    String opurl="";
    String user="";
    String email="";
    String logourl="";
    /**
     * Forwarded only to AbsenceFragment.
     */
    String dailyHours="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Each field keeps its default only when there are no extras at all; a missing key inside
        // existing extras leaves the field null.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            primarycolor =  extras.getString("PRIMARY_COLOR");
            primarycolordark =  extras.getString("PRIMARY_COLOR_DARK");
            auth =  extras.getString("AUTH_TOKEN");
            opurl =  extras.getString("OP_URL");
            user =  extras.getString("USER");
            email=  extras.getString("EMAIL");
            logourl=extras.getString("LOGO_URL");
            dailyHours=extras.getString("DAILY_HOURS");
        }





        // Only non-null because setSupportActionBar ran above with the toolbar, so that call must
        // stay first.
        ActionBar mActionBar=getSupportActionBar();

        // Status bar colouring needs API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(primarycolordark));
        }
        mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(primarycolor)));
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(true);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);


        // Draws the toggle icon to match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the first drawer item as selected to match the SingleDayFragment shown below.
        navigationView.getMenu().getItem(0).setChecked(true);
        View vw=navigationView.getHeaderView(0);
        ((TextView)vw.findViewById(R.id.username)).setText(user);
        ((TextView)vw.findViewById(R.id.email)).setText(email);
        ShapeDrawable headerBackground = new ShapeDrawable(new RectShape());
        headerBackground.getPaint().setColor(Color.parseColor(primarycolor));
        vw.findViewById(R.id.headercont).setBackground(headerBackground);
        // The logo is fetched only for a non-empty URL; otherwise the header image keeps its
        // layout default.
        if(logourl!=null&&!logourl.isEmpty())
        new DownloadImageTask((ImageView) vw.findViewById(R.id.imageView)).execute(logourl);
        Bundle bundle = new Bundle();
        bundle.putString("opurl", opurl);
        bundle.putString("auth", auth);
        SingleDayFragment fragment=new SingleDayFragment();
        fragment.setArguments(bundle);
        // Initial content; each drawer choice later replaces this same content_frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();









    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating a menu shows no options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings is consumed without doing anything.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


        if(id==R.id.nav_singleday)
        {

            Bundle bundle = new Bundle();
            bundle.putString("opurl", opurl);
            bundle.putString("auth", auth);
            SingleDayFragment fragment=new SingleDayFragment();
            fragment.setArguments(bundle);
            FragmentManager fragman=  getSupportFragmentManager();
            fragman.beginTransaction().replace(R.id.content_frame, fragment).commit();


        }
        else
        if(id== R.id.nav_multidays)
        {
            Bundle bundle = new Bundle();
            bundle.putString("opurl", opurl);
            bundle.putString("auth", auth);
            MultiDayFragment fragment=new MultiDayFragment();
            fragment.setArguments(bundle);
            FragmentManager fragman=  getSupportFragmentManager();
            fragman.beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
        else
        if(id== R.id.nav_absencedays)
        {
            Bundle bundle = new Bundle();
            bundle.putString("opurl", opurl);
            bundle.putString("auth", auth);
            // Only the absence screen also gets the daily hours value.
            bundle.putString("dailyHours", dailyHours);
            AbsenceFragment fragment=new AbsenceFragment();
            fragment.setArguments(bundle);
            FragmentManager fragman=  getSupportFragmentManager();
            fragman.beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
        else
        if(id== R.id.nav_monthlist)
        {
            Bundle bundle = new Bundle();
            bundle.putString("opurl", opurl);
            bundle.putString("auth", auth);
            FinalizeListFragment fragment=new FinalizeListFragment();
            fragment.setArguments(bundle);
            FragmentManager fragman=  getSupportFragmentManager();
            fragman.beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Takes a View so it has the shape of a click handler; the view itself is not used.
     */
    public void showNumberPickerDialog(View v) {

        DialogFragment newFragment = new NumberPickerFragment();
        newFragment.show(getSupportFragmentManager(), "numberPicker");
    }

    /**
     * Loads the drawer header logo. doInBackground runs on a worker thread and onPostExecute on
     * the UI thread, so the ImageView is touched only from the UI thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try {
                // Any failure (bad URL, network, decode) is logged, and null is returned in its
                // place.
                InputStream in = new URL(urldisplay).openStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            // A null result clears the image.
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Edits the text of the hoursbutton view as hours plus an optional quarter hour. It parses the
     * current text into two pickers and writes the choice back with a warning mark above eight
     * hours.
     */
    public static class NumberPickerFragment extends DialogFragment implements NumberPicker.OnValueChangeListener {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {


            final Dialog d=new Dialog(getContext());
            // The target button lives in the hosting activity's layout, not in this dialog.
            final Button hoursButton=(Button)getActivity().findViewById(R.id.hoursbutton);
            d.setContentView(R.layout.dialog_numpicker);
            final TextView setButton=(TextView) d.findViewById(R.id.button1);
            final TextView cancelButton=(TextView) d.findViewById(R.id.button2);
            final NumberPicker hoursPicker = (NumberPicker)d.findViewById(R.id.numberPicker1);
            final NumberPicker minutesPicker = (NumberPicker)d.findViewById(R.id.numberPicker2);
            String txt=hoursButton.getText().toString();
            // Text comes in as "H" or "H : MM", possibly with a trailing space added by the
            // warning format below. For example, "7 : 30" splits to "7" and "30", and "9 " becomes
            // "9" after whitespace is stripped.
            String[] parts=txt.split(" : ");
            for(int i=0;i<parts.length;i++) {
                parts[i]=parts[i].replaceAll("\\s+","");
            }
            // Hours run from 0 to 24 inclusive.
            hoursPicker.setMaxValue(24);
            hoursPicker.setMinValue(0);
            hoursPicker.setValue(Integer.parseInt(parts[0]));
            // Minutes picker value n shows quarters[n-1]. Value 1 stands for a whole hour and is
            // written without minutes.
            final String[] quarters={"","15","30","45"};
            minutesPicker.setMinValue(1);
            minutesPicker.setDisplayedValues(quarters);
            minutesPicker.setMaxValue(quarters.length);
            // A full 24 hours allows no extra minutes, so the minutes picker is pinned to the
            // whole-hour slot and hidden.
            if(Integer.parseInt(parts[0])==24)
            {
                minutesPicker.setValue(1);
                minutesPicker.setVisibility(View.INVISIBLE);
            }
            else if(parts.length>1)
            {
                // Finds the quarter label matching the text, so "30" at index 2 selects picker
                // value 3. If no label matches, the picker keeps its default.
                for(int i=0;i<quarters.length;i++)
                {
                    if(quarters[i].compareTo(parts[1])==0)
                        minutesPicker.setValue(i+1);
                }
            }
            minutesPicker.setWrapSelectorWheel(false);
            // This fragment listens to both pickers; only the hours picker can ever report 24.
            minutesPicker.setOnValueChangedListener(this);
            hoursPicker.setWrapSelectorWheel(false);
            hoursPicker.setOnValueChangedListener(this);
            setButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whole hour: a warning appears above 8, so 8 is fine and 9 is flagged.
                    if(minutesPicker.getValue()==1) {
                        if(hoursPicker.getValue()>8) {
                            // The trailing space appears only on warned values; the parser above
                            // strips it again.
                            hoursButton.setText(String.format("%s ", String.valueOf(hoursPicker.getValue())));
                            hoursButton.setError("Warning");
                        }
                        else
                        {
                            hoursButton.setText(String.valueOf(hoursPicker.getValue()));
                            hoursButton.setError(null);
                        }
                    }
                    else {
                        // With a quarter, 8 or more hours already exceeds eight in total. For
                        // example, 8 hours with picker value 2 gives "8 : 15 " with a warning.
                        if(hoursPicker.getValue()>7)
                        {
                            hoursButton.setText(String.format("%s : %s ", String.valueOf(hoursPicker.getValue()), quarters[minutesPicker.getValue() - 1]));
                            hoursButton.setError("Warning");
                        }
                        else
                        {
                            hoursButton.setText(String.format("%s : %s", String.valueOf(hoursPicker.getValue()), quarters[minutesPicker.getValue() - 1]));
                            hoursButton.setError(null);
                        }
                    }
                    d.dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                }
            });



            return d;
        }


        /**
         * Runs on every change of either picker, and gives a short 50 ms vibration each time.
         */
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // At 24 hours the minutes picker is reset and hidden
            NumberPicker minutesPicker = (NumberPicker) getDialog().findViewById(R.id.numberPicker2);
            if(newVal==24)
            {
                minutesPicker.setValue(1);
                minutesPicker.setVisibility(View.INVISIBLE);
            }
            else
            {
                // Moving the hours below 24 shows the minutes picker again, which keeps its reset
                // whole-hour value.
                if(minutesPicker.getVisibility()==View.INVISIBLE)
                    minutesPicker.setVisibility(View.VISIBLE);
            }
            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(50);
        }
    }

    /**
     * Date dialog for a button whose id, lower bound date and optional "absence" type come from
     * the arguments. It reads and writes that button's text as dd/MM/yy.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        int id;
        String startdatestring;
        String type=null;
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            id = getArguments().getInt("viewid");
            startdatestring = getArguments().getString("startdate");
            if(getArguments().getString("type")!=null)
                type=getArguments().getString("type");
            // The button text seeds the dialog. If it or the start date fails to parse, the value
            // stays at the current moment.
            final String datestr=((Button)getActivity().findViewById(id)).getText().toString();
            DateFormat df = new SimpleDateFormat("dd/MM/yy");
            Date selecteddate = new Date();
            Date startdate=new Date();
            try {
                selecteddate = df.parse(datestr);
                startdate = df.parse(startdatestring);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            final Calendar c = Calendar.getInstance();
            c.setTime(selecteddate);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dp=new DatePickerDialog(getActivity(), this, year, month, day);
            // The lower bound is the start date itself, parsed at midnight.
            c.setTime(startdate);
            long minimumdate=c.getTimeInMillis();
            dp.getDatePicker().setMinDate(minimumdate);
            // Absence dates may reach the end of the start date's year; other dates only the end
            // of its month.
            if(Objects.equals(type, "absence"))
            {

                c.set(Calendar.MONTH,Calendar.DECEMBER);
                // In December the maximum day is 31, and setting 32 rolls the lenient Calendar
                // into January 1 of the next year. The midnight reset and minus one millisecond
                // below then land on 23:59:59.999 on December 31.
                c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);

            }
            else
            {
            // Last day plus one rolls into the 1st of the next month. For example, in a 30-day
            // month the day becomes 31, which becomes the 1st, and stepping back 1 ms gives the
            // end of the 30th.
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);

            }
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            c.add(Calendar.MILLISECOND, -1);
            long maximumdate=c.getTimeInMillis();
            dp.getDatePicker().setMaxDate(maximumdate);


            return dp;
        }

        /**
         * Month arrives zero-based, hence month+1.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The year is four digits here. When parsing, the "yy" pattern reads a year that is
            // not exactly two digits literally, and format writes it back as two digits.
            String txttodisplay = String.valueOf(day)+"/"+String.valueOf(month+1)+"/"+String.valueOf(year);
            DateFormat df = new SimpleDateFormat("dd/MM/yy");
            Date sd=new Date();
            try {
                sd = df.parse(txttodisplay);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Applies the date only inside the picker's min and max bounds; otherwise the button
            // text is left unchanged.
            if(!sd.before(new Date(view.getMinDate()))&&!sd.after(new Date(view.getMaxDate()))) {
                ((Button) getActivity().findViewById(id)).setText(df.format(sd));
                // After a new start date, the end date is pushed forward to match when it would
                // fall before the start, so start never exceeds end. An unparsable end text is
                // compared as the current moment.
                if(id==R.id.pickstart)
                {
                    Date ed=new Date();
                    try {
                        ed= df.parse(((TextView)getActivity().findViewById(R.id.pickend)).getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if(sd.after(ed))
                        ((TextView)getActivity().findViewById(R.id.pickend)).setText(df.format(sd));
                }
            }
        }
    }
    /**
     * Single-choice list dialog over the "list" argument. It pre-checks the entry equal to the
     * target view's text and writes the checked entry back on Set.
     */
    public static class PickerFragment extends DialogFragment {

        int id;
        /**
         * -1 means no item is pre-checked; this applies when the current text is not in the list.
         */
        int position=-1;
        ArrayList<String> list=new ArrayList<>();

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            list = getArguments().getStringArrayList("list");
            id = getArguments().getInt("viewid");
            final TextView txtview=(TextView)getActivity().findViewById(id);
            if(list.contains(txtview.getText().toString()))
            {
                position=list.indexOf(txtview.getText().toString());
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setSingleChoiceItems(list.toArray(new CharSequence[list.size()]), position, new DialogInterface.OnClickListener() {
                // Tapping an item only moves the check mark; nothing is written until the positive
                // button.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Set with nothing checked leaves the view's text as it was.
                            if(((AlertDialog)dialog).getListView().getCheckedItemPosition()>-1)
                                txtview.setText(list.toArray()[((AlertDialog)dialog).getListView().getCheckedItemPosition()].toString());
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            return builder.create();
        }
    }
}
