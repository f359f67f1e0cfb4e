/*
 * Checks how CaltrainScheduleFactory picks a timetable from a date, a day-type flag and a
 * direction flag. It does this by reading the first train that stops at a named station in the
 * returned schedule. One shared station collection supplies every station object looked up.
 */
package com.mitero.caltrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitero.caltrain.data.CaltrainScheduleFactory;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;

public class CaltrainScheduleFactoryTest {
    /**
     * Built once from the current date and shared by every test, including the lookups against a
     * schedule dated before the cutoff.
     */
    private static final CaltrainStationCollection STATIONS = CaltrainScheduleFactory.getStations(new Date());

    /**
     * Takes index 0 of the trains stopping at the station, so an empty list fails with
     * IndexOutOfBoundsException rather than an assertion message.
     */
    private static String firstTrainAt(CaltrainSchedule schedule, String station) {
        return schedule.findTrainsStopAt(STATIONS.get(station)).get(0).getTrainId();
    }

    @Test
    public void cutoffDateSwitchesFromLegacyToNewTables() {
        Date cutoff = CaltrainScheduleFactory.CUTOFF_DATE;
        // One millisecond before CUTOFF_DATE still gives 102, and the cutoff itself gives 152,
        // which pins the switch to that exact instant.
        Date before = new Date(cutoff.getTime() - 1);
        assertEquals("102", firstTrainAt(CaltrainScheduleFactory.getSchedule(before, true, false), "San Francisco"));
        assertEquals("152", firstTrainAt(CaltrainScheduleFactory.getSchedule(cutoff, true, false), "San Francisco"));
    }

    @Test
    public void dayTypeAndDirectionPickTheTable() {
        Date now = new Date();
        // With the second argument false, the third argument alone separates the tables whose
        // first San Francisco train is 442 or 441.
        assertEquals("442", firstTrainAt(CaltrainScheduleFactory.getSchedule(now, false, false), "San Francisco"));
        assertEquals("441", firstTrainAt(CaltrainScheduleFactory.getSchedule(now, false, true), "San Francisco"));
        CaltrainSchedule northbound = CaltrainScheduleFactory.getSchedule(now, true, true);
        CaltrainTrain train = northbound.findTrainsStopAt(STATIONS.get("San Jose Diridon")).get(0);
        // A larger time value at San Francisco than at San Jose Diridon means the train reaches
        // San Francisco later, i.e. runs northbound.
        assertTrue(northbound.getTime(STATIONS.get("San Francisco"), train)
                > northbound.getTime(STATIONS.get("San Jose Diridon"), train));
        // Only some weekday trains run south of Tamien.
        ArrayList<CaltrainTrain> gilroy = northbound.findTrainsStopAt(STATIONS.get("Gilroy"));
        assertTrue(gilroy.size() > 0 && gilroy.size() < northbound.findTrainsStopAt(STATIONS.get("Tamien")).size());
    }
}
