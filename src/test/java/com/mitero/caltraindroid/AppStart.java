/*
 * Launches whichever activity the manifest names as the launcher, idles the main looper and then
 * prints the selected schedule, both stations and the visible texts of every trip-list row. It
 * ends by drawing the window into a bitmap and writing it out as a PNG. All reads happen after the
 * looper is drained, so values set by posted work are shown.
 */
package com.mitero.caltraindroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way a launcher would, inside Robolectric (the app's host here), prints what
 * the screen shows and saves a picture of it as target/screen.png. Not part of the test run:
 * start it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The activity class comes from the launcher intent, not from a name in this code; without
        // a launcher entry, launch is null and the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mitero.caltraindroid");
        // setup() runs create, start, post-create, resume and visibility, and asSubclass throws if
        // the launcher class is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs posted main-looper work, so spinner selections and the trip list are filled before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Schedule: " + ((Spinner) activity.findViewById(R.id.toolbar_spinner)).getSelectedItem());
        System.out.println("From: " + ((SnapSpinner) activity.findViewById(R.id.departingStations)).getSelectedItem()
                + "   To: " + ((SnapSpinner) activity.findViewById(R.id.arrivingStations)).getSelectedItem());
        ListView trips = activity.findViewById(R.id.tripsPreview);
        for (int i = 0; i < trips.getAdapter().getCount(); i++) {
            // Passing null as convertView inflates a fresh row each time; position 0 is the
            // header, which is why header ids appear in the id list below.
            View row = trips.getAdapter().getView(i, null, trips);
            StringBuilder line = new StringBuilder();
            for (int id : new int[] {R.id.trips_header_head, R.id.trips_header_cost, R.id.departTimeNumber,
                    R.id.departTimeAmPm, R.id.arriveTimeNumber, R.id.arriveTimeAmPm, R.id.duration,
                    R.id.trainNumber, R.id.satOnly1, R.id.transferRequired, R.id.trainNumber2, R.id.satOnly2}) {
                TextView text = row.findViewById(id);
                // Ids missing from a row's layout return null and hidden views are skipped, so
                // header and route rows can share one id list.
                if (text != null && text.getVisibility() == View.VISIBLE) {
                    line.append(text.getText()).append(' ');
                }
            }
            System.out.println(line);
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this relies on setup() having laid out
        // the decor view; native graphics mode makes draw() produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality argument of 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/screen.png");
    }
}
