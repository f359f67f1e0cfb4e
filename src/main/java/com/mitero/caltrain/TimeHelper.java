/*
 * Formats times kept as four-digit HHMM integers, such as 1320 for 1:20 pm, including values of
 * 2400 and above for the hours after midnight.
 */
package com.mitero.caltrain;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeHelper {
    public static String getString(int time) {
        return getNumber(time) + getAmPm(time);
    }

    public static String getNumber(int time) {
        // Hours wrap modulo 12 with 0 shown as 12: 1320 gives "1:20" and 2405 gives "12:05".
        int hour = time / 100 % 12;
        hour = hour == 0 ? 12 : hour;
        int minute = time % 100;
        return String.format(Locale.US, "%d:%02d", hour, minute);
    }

    public static String getDuration(int startTime, int endTime) {
        int departHour = startTime / 100;
        int departMinute = startTime % 100;

        int arriveHour = endTime / 100;
        int arriveMinute = endTime % 100;

        int diffHour;
        int diffMinute;
        // Borrows an hour when the minutes would go below zero: 1755 to 1810 gives 18-17-1 = 0
        // hours and 10-55+60 = 15 minutes, so "0:15".
        if (arriveMinute < departMinute) {
            diffHour = arriveHour - departHour - 1;
            diffMinute = arriveMinute - departMinute + 60;
        } else {
            diffHour = arriveHour - departHour;
            diffMinute = arriveMinute - departMinute;
        }

        return String.format(Locale.US, "%d:%02d", diffHour, diffMinute);
    }

    public static int getCurrentFourDigitTime() {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("America/Los_Angeles"));
        int time = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);
        // Times from midnight to 2:59 am become 2400 to 2659, so 1:15 am gives 2515 and sorts
        // after late-evening values such as 2330.
        time = (time >= 0 && time < 300) ? time + 2400 : time;
        return time;
    }

    /**
     * Get "pm" or "am".
     * @param time e.g. 1320
     * @return "am" or "pm"
     */
    public static String getAmPm(int time) {
        // Values of 2400 and above count as am, which matches the after-midnight shift above.
        boolean pm = time >= 1200 && time < 2400;
        return pm ? "pm" : "am";
    }
}
