/*
 * Main screen for planning a train trip: two snapping station wheels and a weekday/weekend spinner
 * in the toolbar decide which routes fill the trip list below. Every input path (a wheel
 * selection, a scroll coming to rest, a tap on a station, the reverse menu item, the schedule
 * spinner and onResume) ends in updateRoutes. updateRoutes builds a CaltrainPlanner for the chosen
 * pair and schedule and binds a fresh TripAdapter that highlights the next train. onCreate pads
 * mStations and wires the wheels, and onResume then attaches adapters and restores the positions
 * that onPause saved to shared preferences. Tapping a trip opens a RouteDialog for that route.
 */
package com.mitero.caltraindroid;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.mitero.caltrain.CaltrainPlanner;
import com.mitero.caltrain.CaltrainRoute;
import com.mitero.caltrain.CaltrainTrain;
import com.mitero.caltrain.TimeHelper;
import com.mitero.caltrain.data.CaltrainScheduleFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CaltrainDroidActivity extends AppCompatActivity {

    public static final String DEBUG_ID = "CaltrainDroid";

    /**
     * Name of the private preferences file that holds the saved station positions and the one-time
     * schedule notice flag.
     */
    private static final String SHARED_PREF_KEY = "caltraindroid";

    /**
     * Indexes into mSchedules and the toolbar spinner; the weekday string is added first in
     * onCreate, so that add order must match these two values.
     */
    private static final int SPINNER_WEEKDAY_SCHEDULE = 0;
    private static final int SPINNER_WEEKEND_SCHEDULE = 1;

    /**
     * Both wheels show mStations, which has two blank rows at each end, so their selected
     * positions are raw list indexes that count the leading blanks.
     */
    private SnapSpinner mArrivingList;
    private SnapSpinner mDepartingList;
    private ListView mTripsPreview;

    private Spinner mSpinner;
    private SpinnerAdapter mSpinnerAdapter;
    private ActionBar mActionBar;
    private LayoutInflater mInflater;
    private View mTripsPreviewHeader;
    private TextView mTripsHeaderHead;
    private TextView mTripsHeaderCost;
    private ArrayList<String> mStations;
    private ArrayList<String> mSchedules;
    /**
     * True when the weekend schedule is shown. It is set from the day of week in onCreate and from
     * the toolbar spinner after that, and it is passed negated to the planner as its weekday flag.
     */
    private boolean mShowWeekend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        mInflater = (LayoutInflater)getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);

        // Set the ActionBar
        setSupportActionBar(findViewById(R.id.toolbar));

        mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);

        mSchedules = new ArrayList<String>();
        mSchedules.add(getResources().getString(R.string.spinner_weekday_schedule));
        mSchedules.add(getResources().getString(R.string.spinner_weekend_schedule));
        // The adapter reads mSchedules, so its item positions follow the add order above.
        mSpinnerAdapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item, mSchedules);

        mSpinner = findViewById(R.id.toolbar_spinner);
        mSpinner.setAdapter(mSpinnerAdapter);

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any position other than the weekend index falls back to the weekday schedule.
                mShowWeekend = (position == SPINNER_WEEKEND_SCHEDULE);
                // The trip list is rebuilt at once for the chosen schedule.
                updateRoutes();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        mTripsPreview = findViewById(R.id.tripsPreview);

        // Inflate the header for the list and then add it to the listview
        mTripsPreviewHeader = mInflater.inflate(R.layout.trips_header, mTripsPreview, false);
        mTripsHeaderHead = mTripsPreviewHeader.findViewById(R.id.trips_header_head);
        mTripsHeaderCost = mTripsPreviewHeader.findViewById(R.id.trips_header_cost);
        // The header takes list position 0, so clicks and selections on this list are offset by
        // one from the adapter's indexes.
        mTripsPreview.addHeaderView(mTripsPreviewHeader);

        // No divider below the header
        mTripsPreview.setHeaderDividersEnabled(false);

        // This view replaces the list whenever the planner returns no routes.
        mTripsPreview.setEmptyView(findViewById(R.id.tripsPreviewEmpty));

        // Determine if today is a weekend day, counting the first three hours of a day as
        // part of the day before
        GregorianCalendar now = new GregorianCalendar();
        // Example: Monday at 01:30 becomes Sunday 22:30, so the weekend schedule is picked;
        // Saturday at 02:00 becomes Friday 23:00, so the weekday one is.
        now.add(Calendar.HOUR, -3);
        int day = now.get(Calendar.DAY_OF_WEEK);
        mShowWeekend = (day == Calendar.SATURDAY || day == Calendar.SUNDAY);

        // This must run here because onResume builds adapters from mStations and uses both wheels.
        setUpStationLists();
    }

    @Override
    public void onPause() {
        super.onPause();

        SharedPreferences sharedPref = getSharedPreferences(SHARED_PREF_KEY, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Saved values are raw indexes into the padded station list, the same kind of index
        // setSelection takes back in onResume.
        editor.putInt("departing", mDepartingList.getSelectedPosition());
        editor.putInt("arriving", mArrivingList.getSelectedPosition());
        // apply writes in the background, so the pause does not wait on storage.
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();

        // New adapters are built on every resume from the same padded mStations list.
        mDepartingList.setAdapter(new ArrayAdapter<String>(this, R.layout.station_row, mStations));
        mArrivingList.setAdapter(new ArrayAdapter<String>(this, R.layout.station_row, mStations));

        SharedPreferences sharedPref = getSharedPreferences(SHARED_PREF_KEY, MODE_PRIVATE);
        if (sharedPref.contains("departing")) {
            // Both keys are written together in onPause, so checking the departing key alone is
            // enough.
            mDepartingList.setSelection(sharedPref.getInt("departing", 0));
            mArrivingList.setSelection(sharedPref.getInt("arriving", 0));
        } else {
            // Indexes 2 and 3 are the first two real stations, just past the two leading blank
            // rows.
            mDepartingList.setSelection(2);
            mArrivingList.setSelection(3);
        }

        // This comes after the station adapters are set, because a host may call the selection
        // listener, and so updateRoutes, at once.
        // If it's currently the weekend select the second item, the weekend schedule
        if (mShowWeekend) {
            mSpinner.setSelection(SPINNER_WEEKEND_SCHEDULE);
        } else {
            mSpinner.setSelection(SPINNER_WEEKDAY_SCHEDULE);
        }

        // Show the new schedule warning once
        GregorianCalendar now = new GregorianCalendar();
        // The notice appears only after the factory's cutoff date. The flag is stored before the
        // dialog opens, so the dialog shows at most once while the preferences are kept.
        if (now.getTime().after(CaltrainScheduleFactory.CUTOFF_DATE)) {
            if (!sharedPref.contains("announce_201903-schedule")) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("announce_201903-schedule", true);
                editor.apply();
                showNewScheduleDialog();
            }
        }

        // This runs even if the spinner already triggered an update, so the list always reflects
        // the restored stations.
        updateRoutes();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void setUpStationLists() {
        // Station names come from the schedule the factory returns for the current date.
        mStations = CaltrainScheduleFactory.getStations(new Date()).toStringList();

        // Add two blank entries at each end of the station list so that the user can scroll
        // all the way but still have actual stations in the middle view position.
        mStations.add(0, "");
        // Inserting at index 0 twice puts two blanks in front. With N stations the list then holds
        // N+4 entries, and real stations sit at indexes 2 through N+1.
        mStations.add(0, "");
        mStations.add("");
        mStations.add("");

        mDepartingList = findViewById(R.id.departingStations);
        mArrivingList = findViewById(R.id.arrivingStations);

        for (SnapSpinner spinner : new SnapSpinner[] {mDepartingList, mArrivingList}) {
            spinner.setFocusable(false);
            spinner.setFocusableInTouchMode(false);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    updateRoutes();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                    // Even with nothing selected, the routes are rebuilt from SnapSpinner's own
                    // recorded position, which its getSelectedItem returns.
                    updateRoutes();
                }
            });

            spinner.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    switch (scrollState) {
                        case SCROLL_STATE_IDLE:
                            Log.d(DEBUG_ID, "scroll state IDLE");
                            ((SnapSpinner)view).snapCenterSelection();
                            updateRoutes();
                            break;
                        case SCROLL_STATE_TOUCH_SCROLL:
                            Log.d(DEBUG_ID, "scroll state TOUCH_SCROLL");
                            break;
                        case SCROLL_STATE_FLING:
                            Log.d(DEBUG_ID, "scroll state FLING");
                            break;
                    }
                }

                @Override
                public void onScroll(AbsListView view,
                                     int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                }
            });

            // Tapping a station (not one of the blank entries) selects it
            spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Log.d(DEBUG_ID, "OnItemClick clicked on position: " + position);
                    // Only indexes 2 through count-3 are real stations; with 34 entries, taps on
                    // 0, 1, 32 and 33 are ignored.
                    if (position > 1 && position < adapterView.getCount() - 2) {
                        Log.d(DEBUG_ID, "OnItemClick setting selection: " + position);
                        // SnapSpinner.setSelection both places the row a third of the way down and
                        // records it as the selected position.
                        adapterView.setSelection(position);
                        updateRoutes();
                    }
                }
            });
        }
    }

    private void updateRoutes() {
        Log.d(DEBUG_ID, "updating routes");
        // Both reads go through SnapSpinner.getSelectedItem, which returns the item at the
        // recorded position rather than the ListView's own selection.
        String from = mDepartingList.getSelectedItem().toString();
        String to = mArrivingList.getSelectedItem().toString();

        long start = System.currentTimeMillis();
        // The planner takes a weekday flag, hence the negation of mShowWeekend.
        CaltrainPlanner planner = CaltrainPlanner.build(!mShowWeekend, from, to);
        long end = System.currentTimeMillis();

        Log.d(DEBUG_ID, "Time spent: " + (end - start) + " us");

        ArrayList<CaltrainRoute> routes = planner.getRoutes();
        int nextTrainIndex = planner.getNextTrainIndex();

        // Only replace the text in the list headers if the new list isn't empty
        if (routes.size() > 0) {
            String tripHeaderHead = from + " to " + to;

            mTripsHeaderHead.setText(tripHeaderHead);
            // The fare is shown with two decimals; for example, 3.5 becomes $3.50.
            mTripsHeaderCost.setText("$" + String.format("%.2f", planner.getFare()));
        }

        // A new adapter is made on each update and carries the next-train index, so that row is
        // drawn highlighted.
        TripAdapter tripAdapter = new TripAdapter(this, R.layout.trips_row, routes,
                nextTrainIndex);
        mTripsPreview.setAdapter(tripAdapter);
        // The listener is set again with each adapter and reads the clicked route through the
        // list, which skips the header.
        mTripsPreview.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clicking on the header row does nothing
                if (position == 0) {
                    return;
                }

                // getItemAtPosition goes through the header-wrapping adapter, so list position 1
                // yields the first route.
                CaltrainRoute route = (CaltrainRoute) adapterView.getItemAtPosition(position);

                if (route.includesTransfer()) {
                    Log.d(DEBUG_ID, String.format(Locale.US,
                            "transfer at %s/%s (%04d-%04d)",
                            route.getLeg0().getEndStation(),
                            route.getLeg1().getStartStation(),
                            route.getLeg0().getEndTime(),
                            route.getLeg1().getStartTime()));
                } else {
                    Log.d(DEBUG_ID, "no transfer");
                }

                FragmentManager fm = getSupportFragmentManager();
                // The route reaches the dialog inside its arguments bundle, which RouteDialog
                // reads back in its onCreate.
                RouteDialog routeDialog = RouteDialog.newInstance(route);

                routeDialog.show(fm, "fragment_route_dialog");
            }
        });

        // Index 0 leaves the list at its top with the header in view. Otherwise, because the
        // header takes position 0, list position nextTrainIndex is the route just before the
        // highlighted one, so the highlighted row stays visible below it.
        if (routes.size() > 0 && nextTrainIndex > 0) {
            mTripsPreview.setSelection(nextTrainIndex);
        }
    }

    /**
     * Binds each route to a trips_row view; the positions it receives are adapter indexes that do
     * not count the list header.
     */
    public class TripAdapter extends ArrayAdapter<CaltrainRoute> {
        private final int mLayoutRes;
        private final LayoutInflater mInflater;

        /**
         * Adapter index of the next train, compared with each row's position in getView.
         */
        private int mNextTrainIndex;

        public TripAdapter(Context context, int resource,
                           ArrayList<CaltrainRoute> routes, int nextTrainIndex) {
            super(context, resource, routes);

            mLayoutRes = resource;
            mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mNextTrainIndex = nextTrainIndex;
        }

        /**
         * Each of the three known train types gets its own text color; any other type keeps the
         * view's current color.
         */
        private void setTrainTextViewColor(CaltrainTrain train, TextView trainTextView) {
            switch (train.getTrainType()) {
                case LOCAL:
                    trainTextView.setTextColor(Color.WHITE);
                    break;
                case LIMITED:
                    trainTextView.setTextColor(Color.parseColor("#EFED6B"));
                    break;
                case BULLET:
                    trainTextView.setTextColor(Color.parseColor("#DF6666"));
                    break;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;

            // Rows are recycled, so every text and visibility below is set on both branches;
            // otherwise a reused view would keep the previous route's state.
            if (convertView == null) {
                view = mInflater.inflate(mLayoutRes, parent, false);
            } else {
                view = convertView;
            }

            view.setFocusable(false);
            view.setFocusableInTouchMode(false);

            CaltrainRoute route = getItem(position);

            TextView departTimeNumber = view.findViewById(R.id.departTimeNumber);
            TextView departTimeAmPm = view.findViewById(R.id.departTimeAmPm);

            TextView arriveTimeNumber = view.findViewById(R.id.arriveTimeNumber);
            TextView arriveTimeAmPm = view.findViewById(R.id.arriveTimeAmPm);
            TextView duration = view.findViewById(R.id.duration);
            TextView train1 = view.findViewById(R.id.trainNumber);
            TextView train2 = view.findViewById(R.id.trainNumber2);
            TextView transferRequired = view.findViewById(R.id.transferRequired);

            // TimeHelper splits each time into its number and its AM/PM part for separate views.
            departTimeNumber.setText(TimeHelper.getNumber(route.getStartTime()));
            departTimeAmPm.setText(TimeHelper.getAmPm(route.getStartTime()));
            arriveTimeNumber.setText(TimeHelper.getNumber(route.getEndTime()));
            arriveTimeAmPm.setText(TimeHelper.getAmPm(route.getEndTime()));
            if (route.isSaturdayOnly()) {
                view.findViewById(R.id.satOnly1).setVisibility(View.VISIBLE);
                view.findViewById(R.id.satOnly2).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.satOnly1).setVisibility(View.GONE);
                view.findViewById(R.id.satOnly2).setVisibility(View.GONE);
            }
            duration.setText(TimeHelper.getDuration(route.getStartTime(), route.getEndTime()));

            CaltrainTrain t1 = route.getLeg0().getTrain();
            train1.setText(t1.toString());
            setTrainTextViewColor(t1, train1);

            // For a one-leg route the second train and the transfer marker are hidden, and getLeg1
            // is read only when a transfer exists.
            if (route.includesTransfer() == false) {
                train2.setVisibility(View.GONE);
                transferRequired.setVisibility(View.GONE);
            } else {
                CaltrainTrain t2 = route.getLeg1().getTrain();
                train2.setText(t2.toString());
                setTrainTextViewColor(t2, train2);
                train2.setVisibility(View.VISIBLE);
                transferRequired.setVisibility(View.VISIBLE);
            }

            // Only the next train's row gets the highlight background; every other row is set back
            // to the default one, which recycled rows need.
            if (position == mNextTrainIndex) {
                view.findViewById(R.id.tripsRowLayout)
                        .setBackgroundColor(Color.parseColor("#186227"));
            } else {
                view.findViewById(R.id.tripsRowLayout)
                        .setBackgroundColor(Color.parseColor("#414042"));
            }

            return view;
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int selected_position;

        switch (item.getItemId()) {
            case R.id.menu_about:
                showAboutDialog();
                break;
            case R.id.menu_reverse:
                // Swapping raw padded indexes keeps both wheels on real stations, and the route
                // list is rebuilt afterwards.
                selected_position = mDepartingList.getSelectedPosition();
                mDepartingList.setSelection(mArrivingList.getSelectedPosition());
                mArrivingList.setSelection(selected_position);
                updateRoutes();
                break;
            case R.id.menu_twitter:
                boolean networkUp = false;
                ConnectivityManager connectivityManager =
                        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                // networkUp ends true if any reported network is connected; if none is, the user
                // sees the network dialog instead of the browser.
                for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
                    networkUp |= networkInfo.isConnected();
                }

                if (networkUp == false) {
                    showNetworkDialog();
                } else {
                    Uri uri = Uri.parse("http://mobile.twitter.com/Caltrain");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showAboutDialog() {
        String msg = "";

        try {
            PackageInfo pinfo =
                    getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the package lookup fails, msg stays empty and the dialog shows only the about
            // text, without a version line.
            msg = "Version " + pinfo.versionName + "\n";
        } catch (PackageManager.NameNotFoundException e) {
            ;
        }

        msg += getString(R.string.about_dialog_message);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.about_dialog_title));
        alert.setMessage(msg);
        // The button's listener does nothing, so pressing it just dismisses the dialog.
        alert.setPositiveButton(R.string.about_dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int whichButton) { ; }
        });

        AlertDialog helpDialog = alert.create();
        helpDialog.show();
    }

    private void showNetworkDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.network_dialog_title));
        alert.setPositiveButton(R.string.network_dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int whichButton) { ; }
        });

        alert.setMessage(getString(R.string.network_dialog_message));

        AlertDialog networkDialog = alert.create();
        networkDialog.show();
    }

    /**
     * onResume calls this at most once, guarded by a preference flag set before the call.
     */
    private void showNewScheduleDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.newschedule_dialog_title));
        alert.setPositiveButton(R.string.newschedule_dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int whichButton) { ; }
        });

        alert.setMessage(getString(R.string.newschedule_dialog_message));

        AlertDialog newScheduleDialog = alert.create();
        newScheduleDialog.show();
    }
}
