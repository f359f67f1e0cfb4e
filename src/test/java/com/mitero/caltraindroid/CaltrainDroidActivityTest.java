/*
 * Drives CaltrainDroidActivity under Robolectric through its station pickers, toolbar spinner,
 * menu items, route list and dialogs. It checks the header, fare, rows and dialog contents that
 * result. Each test starts from a freshly set-up activity whose views start() binds to fields.
 * Helpers select stations by name, flip the day type, and idle the main looper after each action,
 * so posted updates land before the assertions. Route indexes used by the helpers leave out the
 * list header, which sits at adapter position 0.
 */
package com.mitero.caltraindroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mitero.caltrain.CaltrainPlanner;
import com.mitero.caltrain.CaltrainRoute;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class CaltrainDroidActivityTest {
    /**
     * Kept so tests can drive pause, resume, stop and destroy on the same activity instance.
     */
    private ActivityController<CaltrainDroidActivity> controller;
    private CaltrainDroidActivity activity;
    private SnapSpinner departing;
    private SnapSpinner arriving;
    private ListView trips;

    @Before
    public void setUp() {
        // setUp delegates to start() so selectionsSurvivePauseAndResume can build a second
        // activity and rebind every view field after destroying the first.
        start();
    }

    private void start() {
        controller = Robolectric.buildActivity(CaltrainDroidActivity.class).setup();
        activity = controller.get();
        // Drains work posted during creation before any test reads the screen.
        idle();
        departing = activity.findViewById(R.id.departingStations);
        arriving = activity.findViewById(R.id.arrivingStations);
        trips = activity.findViewById(R.id.tripsPreview);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A missing id gives a NullPointerException and a view that is not a TextView gives a
     * ClassCastException, so a wrong id fails at the lookup.
     */
    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Goes through the window's decor view, so the same id lookup serves the activity here and
     * dialogs in the next overload.
     */
    private String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private void pick(SnapSpinner picker, String station) {
        // Resolves the station's position through the adapter so blank padding entries never need
        // counting; a name not in the list gives position -1.
        picker.performItemClick(null, ((ArrayAdapter<String>) picker.getAdapter()).getPosition(station), 0);
        idle();
    }

    private void weekend(boolean weekend) {
        ((Spinner) activity.findViewById(R.id.toolbar_spinner)).setSelection(weekend ? 1 : 0);
        idle();
    }

    /** The route list's rows, header left out. */
    private View row(int route) {
        // Adapter position 0 holds the header, so route i is at i + 1; for example, row(0)
        // inflates adapter position 1.
        return trips.getAdapter().getView(route + 1, null, trips);
    }

    private int rowColor(int route) {
        // Assumes the row background is a plain ColorDrawable; the tests use its color to tell the
        // next train's row from the rest.
        return ((ColorDrawable) row(route).findViewById(R.id.tripsRowLayout).getBackground()).getColor();
    }

    /**
     * Scans routes in list order and returns the index, header excluded, of the first that matches
     * both flags; getCount() - 1 is the number of routes.
     */
    private int findRoute(boolean transfer, boolean saturdayOnly) {
        for (int i = 0; i < trips.getAdapter().getCount() - 1; i++) {
            CaltrainRoute route = (CaltrainRoute) trips.getItemAtPosition(i + 1);
            if (route.includesTransfer() == transfer && route.isSaturdayOnly() == saturdayOnly) {
                return i;
            }
        }
        // A schedule without such a route fails the test here rather than with a wrong row later.
        throw new AssertionError("no such route");
    }

    @Test
    public void screenOpensWithStationsAndRoutes() {
        GregorianCalendar now = new GregorianCalendar();
        // The expected day type uses the clock moved back three hours, so between midnight and 3am
        // the previous calendar day decides Weekday or Weekend.
        now.add(Calendar.HOUR, -3);
        int day = now.get(Calendar.DAY_OF_WEEK);
        boolean weekend = day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        assertEquals(weekend ? "Weekend" : "Weekday",
                ((Spinner) activity.findViewById(R.id.toolbar_spinner)).getSelectedItem());

        // Thirty-five entries, with blanks at positions 1 and 33;
        // tappingAStationReplansButABlankRowDoesNot also taps positions 0 and getCount() - 1 and
        // expects no change.
        assertEquals(35, departing.getCount());
        assertEquals("", departing.getItemAtPosition(1));
        assertEquals("", departing.getItemAtPosition(33));
        assertEquals("San Francisco", departing.getSelectedItem());
        assertEquals("22nd Street", arriving.getSelectedItem());
        assertEquals("San Francisco to 22nd Street", text(activity, R.id.trips_header_head));
        assertEquals("$3.75", text(activity, R.id.trips_header_cost));

        // Forces the weekday timetable so the row values below do not depend on today's date.
        weekend(false);
        View first = row(0);
        assertEquals("6:10", text(first, R.id.departTimeNumber));
        assertEquals("am", text(first, R.id.departTimeAmPm));
        assertEquals("0:03", text(first, R.id.duration));
        assertEquals("#152", text(first, R.id.trainNumber));
        assertEquals(Color.WHITE, ((TextView) first.findViewById(R.id.trainNumber)).getCurrentTextColor());
        assertEquals(View.GONE, first.findViewById(R.id.trainNumber2).getVisibility());
        // Recomputes the next-train index with the planner for the same stations, with true for
        // weekday, so the highlight check follows the current time; the row compared against it is
        // 1 when next is 0, else 0.
        int next = CaltrainPlanner.build(true, "San Francisco", "22nd Street").getNextTrainIndex();
        assertEquals(Color.parseColor("#186227"), rowColor(next));
        assertEquals(Color.parseColor("#414042"), rowColor(next == 0 ? 1 : 0));
    }

    @Test
    public void rowsMarkTransfersAndSaturdayOnlyTrains() {
        weekend(false);
        pick(departing, "Santa Clara");
        pick(arriving, "San Francisco");
        // On weekdays from Santa Clara to San Francisco, the list must hold a transfer route whose
        // second leg is train 351, drawn in #DF6666 text.
        View transfer = row(findRoute(true, false));
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.transferRequired).getVisibility());
        assertEquals("#351", text(transfer, R.id.trainNumber2));
        assertEquals(Color.parseColor("#DF6666"), ((TextView) transfer.findViewById(R.id.trainNumber2)).getCurrentTextColor());

        // The weekend table from San Francisco to San Jose Diridon must contain both a
        // Saturday-only direct route and one that is not; only the first shows satOnly1.
        weekend(true);
        pick(departing, "San Francisco");
        pick(arriving, "San Jose Diridon");
        assertEquals(View.VISIBLE, row(findRoute(false, true)).findViewById(R.id.satOnly1).getVisibility());
        assertEquals(View.GONE, row(findRoute(false, false)).findViewById(R.id.satOnly1).getVisibility());
    }

    @Test
    public void tappingAStationReplansButABlankRowDoesNot() {
        pick(departing, "Palo Alto");
        assertEquals("Palo Alto to 22nd Street", text(activity, R.id.trips_header_head));
        assertEquals("$8.25", text(activity, R.id.trips_header_cost));

        // Taps the first and last entries, which are blank; the selection and header must stay on
        // 22nd Street.
        arriving.performItemClick(null, 0, 0);
        arriving.performItemClick(null, arriving.getCount() - 1, 0);
        idle();
        assertEquals("22nd Street", arriving.getSelectedItem());
        assertEquals("Palo Alto to 22nd Street", text(activity, R.id.trips_header_head));
    }

    private void touch(SnapSpinner picker, int action, long time, float y) {
        // Touches at the horizontal centre with a down time of 0 and the event time given, then
        // recycles the pooled event.
        MotionEvent event = MotionEvent.obtain(0, time, action, picker.getWidth() / 2f, y, 0);
        picker.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragSnapsThePickerOntoAStation() {
        // Two drags, each over the full height: first from the bottom edge to the top (to = 0),
        // then from the top back to the bottom.
        for (float to : new float[] {0, departing.getHeight()}) {
            float from = departing.getHeight() - to;
            long time = SystemClock.uptimeMillis();
            touch(departing, MotionEvent.ACTION_DOWN, time, from);
            for (int step = 1; step <= 4; step++) {
                // Four moves 500 ms apart, each a quarter of the way, then the lift at 3000 ms; a
                // drag from 100 to 0, for example, passes 75, 50, 25 and 0.
                touch(departing, MotionEvent.ACTION_MOVE, time + 500 * step, from + (to - from) * step / 4);
            }
            touch(departing, MotionEvent.ACTION_UP, time + 3000, to);
            idle();
            // The upward drag must report isGoingUp, and the snap must land on a named station,
            // never a blank entry, with the header replanned.
            assertEquals(to < from, departing.isGoingUp());
            String station = (String) departing.getSelectedItem();
            assertFalse(station.isEmpty());
            assertEquals(station + " to 22nd Street", text(activity, R.id.trips_header_head));
            assertEquals(to < from ? "So. San Fran." : "San Francisco", station);
        }
    }

    @Test
    public void toolbarToggleSwitchesTimetables() {
        weekend(true);
        // Row 0 is train 442 in the weekend table and 152 in the weekday table, the same first
        // trains CaltrainScheduleFactoryTest expects at San Francisco.
        assertEquals("#442", text(row(0), R.id.trainNumber));
        weekend(false);
        assertEquals("#152", text(row(0), R.id.trainNumber));
    }

    @Test
    public void reverseSwapsTheStations() {
        shadowOf(activity).clickMenuItem(R.id.menu_reverse);
        idle();
        assertEquals("22nd Street", departing.getSelectedItem());
        assertEquals("San Francisco", arriving.getSelectedItem());
        assertEquals("22nd Street to San Francisco", text(activity, R.id.trips_header_head));
    }

    private Dialog openRoute(int route) {
        // Passes the row view and its adapter position, header counted, as a real list tap would,
        // then reads back the newest alert dialog.
        trips.performItemClick(row(route), route + 1, 0);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void tappingARouteShowsItsLegs() {
        weekend(false);
        Dialog direct = openRoute(0);
        assertEquals("San Francisco", text(direct, R.id.depart_from));
        assertEquals("22nd Street", text(direct, R.id.arrive_at));
        assertEquals("6:10", text(direct.findViewById(R.id.first_row), R.id.departTimeNumber));
        // A direct route keeps the transfer section hidden.
        assertEquals(View.GONE, direct.findViewById(R.id.transfer).getVisibility());
        direct.dismiss();

        pick(departing, "Santa Clara");
        pick(arriving, "San Francisco");
        Dialog transfer = openRoute(findRoute(true, false));
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.transfer).getVisibility());
        assertEquals("Mountain View", text(transfer, R.id.transfer_at));
        // At Mountain View the wait between the two legs is 0:01.
        assertEquals("0:01", text(transfer, R.id.transfer_duration));
        assertEquals("#351", text(transfer.findViewById(R.id.second_row), R.id.trainNumber));
        assertEquals("San Francisco", text(transfer, R.id.arrive_at));
    }

    private String latestDialogMessage() {
        return text(ShadowDialog.getLatestDialog(), android.R.id.message);
    }

    @Test
    public void aboutShowsTheVersion() {
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        idle();
        // Only the first line of the about message is checked.
        assertTrue(latestDialogMessage().startsWith("Version 1.0\n"));
    }

    @Test
    public void caltrainPageNeedsANetwork() {
        shadowOf(activity).clickMenuItem(R.id.menu_twitter);
        // getNextStartedActivity removes the recorded intent, so the later null check sees only
        // what the second tap started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://mobile.twitter.com/Caltrain", intent.getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks every network the connectivity manager reports as disconnected, so the same menu
        // item must then show the network dialog instead of starting an activity.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        shadowOf(activity).clickMenuItem(R.id.menu_twitter);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.network_dialog_message), latestDialogMessage());
    }

    @Test
    public void newScheduleNoticeShowsOnce() {
        // The new-schedule notice is already the latest dialog after setup, and a pause-resume
        // cycle must not add another shown dialog.
        assertEquals(activity.getString(R.string.newschedule_dialog_message), latestDialogMessage());
        int shown = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void selectionsSurvivePauseAndResume() {
        pick(departing, "Hillsdale");
        pick(arriving, "Tamien");
        // Destroys the activity and builds a new one with no saved state passed in, so the picks
        // must be kept somewhere that outlives the activity instance.
        controller.pause().stop().destroy();
        start();
        assertEquals("Hillsdale", departing.getSelectedItem());
        assertEquals("Tamien", arriving.getSelectedItem());
        assertEquals("Hillsdale to Tamien", text(activity, R.id.trips_header_head));
    }
}
