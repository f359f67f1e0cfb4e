/*
 * Picks the timetable and train list for a date, day type and direction, then pairs them with the
 * shared station list and a zone-based fare calculator in a CaltrainSchedule. Dates before
 * CUTOFF_DATE take their tables from CaltrainDataLegacy and later dates from CaltrainDataNew.
 * Within each source, the weekday flag and the direction choose one of four table pairs.
 */
package com.mitero.caltrain.data;

import com.mitero.caltrain.CaltrainSchedule;
import com.mitero.caltrain.CaltrainStationCollection;
import com.mitero.caltrain.CaltrainTrainCollection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CaltrainScheduleFactory {
    public static final Date CUTOFF_DATE;
    static {
        // The instant is set to 3:00 am in the Los Angeles zone, and clear() first zeroes the
        // seconds and milliseconds that a new calendar takes from the current time.
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("America/Los_Angeles"));
        c.clear();
        c.set(2019, Calendar.OCTOBER, 7, 3, 0);
        CUTOFF_DATE = c.getTime();
    }

    public static CaltrainSchedule getSchedule(Date currentDate, boolean isWeekday, boolean isNorthbound) {
        ArrayList<ArrayList<Integer>> timetable;
        CaltrainTrainCollection trains;
        FareCalculatorLate17 farec;

        // before is strict, so a date exactly at the cutoff gets the newer tables.
        if (currentDate.before(CUTOFF_DATE)) {
            if (isWeekday) {
                if (isNorthbound) {
                    timetable = CaltrainDataLegacy.scheduleNorthboundWeekday;
                    trains = CaltrainDataLegacy.trainsNorthboundWeekday;
                } else {
                    timetable = CaltrainDataLegacy.scheduleSouthboundWeekday;
                    trains = CaltrainDataLegacy.trainsSouthboundWeekday;
                }
            } else { // Saturday
                if (isNorthbound) {
                    timetable = CaltrainDataLegacy.scheduleNorthboundSaturday;
                    trains = CaltrainDataLegacy.trainsNorthboundSaturday;
                } else {
                    timetable = CaltrainDataLegacy.scheduleSouthboundSaturday;
                    trains = CaltrainDataLegacy.trainsSouthboundSaturday;
                }
            }
            farec = new FareCalculatorLate17();
        } else {
            if (isWeekday) {
                if (isNorthbound) {
                    timetable = CaltrainDataNew.scheduleNorthboundWeekday;
                    trains = CaltrainDataNew.trainsNorthboundWeekday;
                } else {
                    timetable = CaltrainDataNew.scheduleSouthboundWeekday;
                    trains = CaltrainDataNew.trainsSouthboundWeekday;
                }
            } else { // Saturday
                if (isNorthbound) {
                    timetable = CaltrainDataNew.scheduleNorthboundSaturday;
                    trains = CaltrainDataNew.trainsNorthboundSaturday;
                } else {
                    timetable = CaltrainDataNew.scheduleSouthboundSaturday;
                    trains = CaltrainDataNew.trainsSouthboundSaturday;
                }
            }
            farec = new FareCalculatorLate17();
        }

        // Every returned schedule shares the same station collection object, so station indices
        // line up across all timetables.
        return new CaltrainSchedule(timetable, trains, CaltrainData.stations, farec);
    }

    public static CaltrainStationCollection getStations(Date currentDate) {
        return CaltrainData.stations;
    }
}
