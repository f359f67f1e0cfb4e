/*
 * Defines the single station list that every schedule shares, in line order with fare zones 1 to
 * 6, and converts raw timetable arrays into nested lists.
 */
package com.mitero.caltrain.data;

import com.mitero.caltrain.CaltrainStationCollection;

import java.util.ArrayList;
import java.util.Arrays;

class CaltrainData {
    static final CaltrainStationCollection stations;

    static {
        // Stations get indices 0 to 30 in the order listed, so timetable rows must follow this
        // order: San Bruno is index 4 and Millbrae is index 5.
        stations = new CaltrainStationCollection();

        stations.add(1, "San Francisco", "22nd Street", "Bayshore", "So. San Fran.", "San Bruno");
        stations.add(2, "Millbrae", "Broadway", "Burlingame", "San Mateo", "Hayward Park", "Hillsdale", "Belmont", "San Carlos", "Redwood City");
        stations.add(3, "Atherton", "Menlo Park", "Palo Alto", "California Ave", "San Antonio", "Mountain View", "Sunnyvale");
        stations.add(4, "Lawrence", "Santa Clara", "College Park", "San Jose Diridon", "Tamien");
        stations.add(5, "Capitol", "Blossom Hill");
        stations.add(6, "Morgan Hill", "San Martin", "Gilroy");
    }

    /**
     * Turns timetable rows, one per station in the order above, into the form CaltrainSchedule reads.
     */
    static ArrayList<ArrayList<Integer>> toTimetable(Integer[][] rows) {
        ArrayList<ArrayList<Integer>> timetable = new ArrayList<>(rows.length);
        for (Integer[] row : rows) {
            // Copying each row into its own ArrayList keeps the null no-stop entries and separates
            // the row from the source array.
            timetable.add(new ArrayList<>(Arrays.asList(row)));
        }
        return timetable;
    }
}
