/*
 * Checks TimeHelper on hhmm integers, where hours of 24 and up mean after midnight: 2405 prints as
 * 12:05am, and 2350 to 2437 spans 0:47.
 */
package com.mitero.caltrain;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeHelperTest {
    @Test
    public void timesPastMidnightAndDurationsFormat() {
        assertEquals("1:20pm", TimeHelper.getString(1320));
        assertEquals("12:05am", TimeHelper.getString(2405));
        assertEquals("1:25", TimeHelper.getDuration(850, 1015));
        assertEquals("0:47", TimeHelper.getDuration(2350, 2437));
    }
}
