/*
 * Exercises CaltrainPlanner under Robolectric by building plans for station pairs and picking
 * routes out by train id, then checking times, transfers, ordering, fares and the Saturday-only
 * flag. The expected times match the values in CaltrainDataNew's tables. The last test runs every
 * pair, reads the written file back and counts its plan lines.
 */
package com.mitero.caltrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitero.caltrain.data.CaltrainScheduleFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaltrainPlannerTest {
    /**
     * Returns the first route whose first leg rides train leg0. With leg1 null it accepts only
     * direct routes; otherwise it accepts only transfers whose second leg rides leg1. It returns
     * null when nothing matches, so a caller's chained getter then fails with NullPointerException
     * rather than an assertion message.
     */
    private static CaltrainRoute find(CaltrainPlanner planner, String leg0, String leg1) {
        for (CaltrainRoute route : planner.getRoutes()) {
            if (route.getLeg0().getTrain().getTrainId().equals(leg0) && (leg1 == null
                    ? !route.includesTransfer()
                    : route.includesTransfer() && route.getLeg1().getTrain().getTrainId().equals(leg1))) {
                return route;
            }
        }
        return null;
    }

    @Test
    public void directRouteRunsBetweenTheTwoStations() {
        // Train 152 starts at San Francisco, so the route's start time is its first cell, 610.
        CaltrainRoute route = find(CaltrainPlanner.build(true, "San Francisco", "Palo Alto"), "152", null);
        assertEquals("San Francisco", route.getStartStation().toString());
        assertEquals("Palo Alto", route.getEndStation().toString());
        assertEquals(610, route.getStartTime());
        assertTrue(route.getEndTime() > route.getStartTime());
    }

    @Test
    public void transferIsKeptOnlyWhenItArrivesEarlier() {
        // The local 155 from Santa Clara is overtaken by the bullet 353, which skips Santa Clara.
        CaltrainPlanner planner = CaltrainPlanner.build(true, "Santa Clara", "San Francisco");
        // Leg 0 rides 155 from 746 to Redwood City at 813, and leg 1 rides 353 from 816 to arrive
        // at 840; staying on 155 arrives at 852.
        CaltrainRoute transfer = find(planner, "155", "353");
        assertEquals(840, transfer.getEndTime());
        assertEquals(852, find(planner, "155", null).getEndTime());
        assertEquals("Redwood City", transfer.getLeg0().getEndStation().toString());
        assertEquals(transfer.getLeg0().getEndStation(), transfer.getLeg1().getStartStation());
        // Before the bullet overtakes, changing to it would arrive later than staying on the local.
        planner = CaltrainPlanner.build(true, "Santa Clara", "Mountain View");
        // Only a presence check: 153 runs from Santa Clara at 616 to Mountain View at 625, and no
        // listed route may include a change.
        assertTrue(find(planner, "153", null) != null);
        for (CaltrainRoute route : planner.getRoutes()) {
            assertFalse(route.includesTransfer());
        }
    }

    @Test
    public void transferArrivingWithALaterRouteIsDropped() {
        // From Sunnyvale the bullet 351 itself leaves later and arrives when a change to it would.
        CaltrainPlanner planner = CaltrainPlanner.build(true, "Sunnyvale", "San Francisco");
        // 351 leaves Sunnyvale at 632; a change from 153 at Redwood City also lands at 710, and
        // that transfer must not be listed.
        assertEquals(710, find(planner, "351", null).getEndTime());
        for (CaltrainRoute route : planner.getRoutes()) {
            assertFalse(route.includesTransfer() && route.getEndTime() == 710);
        }
        List<CaltrainRoute> routes = planner.getRoutes();
        // Routes must come back sorted by end time, with ties allowed.
        for (int i = 1; i < routes.size(); i++) {
            assertTrue(routes.get(i - 1).getEndTime() <= routes.get(i).getEndTime());
        }
    }

    @Test
    public void sameStationGivesNoRoute() {
        CaltrainPlanner planner = CaltrainPlanner.build(false, "Menlo Park", "Menlo Park");
        assertTrue(planner.getRoutes().isEmpty());
        // An empty plan still reports next-train index 0.
        assertEquals(0, planner.getNextTrainIndex());
    }

    @Test
    public void fareFollowsTheZonesCrossed() {
        assertEquals(3.75f, CaltrainPlanner.build(true, "San Francisco", "San Bruno").getFare(), 0);
        // Expected fares are exact float constants, hence a delta of 0.
        assertEquals(8.25f, CaltrainPlanner.build(true, "Palo Alto", "San Francisco").getFare(), 0);
        assertEquals(15.00f, CaltrainPlanner.build(true, "San Francisco", "Gilroy").getFare(), 0);
    }

    @Test
    public void weekendSaturdayOnlyTrainsAreMarked() {
        CaltrainPlanner planner = CaltrainPlanner.build(false, "San Francisco", "San Jose Diridon");
        assertTrue(find(planner, "824", null).isSaturdayOnly());
        assertFalse(find(planner, "442", null).isSaturdayOnly());
        // The last train runs on past midnight.
        assertEquals(2437, find(planner, "450", null).getEndTime());
    }

    @Test
    public void allPairsAreWrittenToTheFilesFolder() throws Exception {
        // Output goes to CaltrainPlannerTestOutput.txt under getFilesDir(); only lines starting
        // with "plan: " are counted.
        CaltrainPlanner.testBuildWithAllPossibleParam(RuntimeEnvironment.getApplication());
        File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "CaltrainPlannerTestOutput.txt");
        List<String> plans = new ArrayList<>();
        for (String line : Files.readAllLines(out.toPath())) {
            if (line.startsWith("plan: ")) {
                plans.add(line);
            }
        }
        int stations = CaltrainScheduleFactory.getStations(new Date()).size();
        // Every ordered station pair, same-station pairs included, is planned for both boolean
        // values, so 31 stations, for example, give 31 × 31 × 2 = 1922 lines.
        assertEquals(stations * stations * 2, plans.size());
        assertTrue(plans.contains("plan: false, San Francisco, Gilroy"));
        assertTrue(plans.contains("plan: true, Gilroy, San Francisco"));
    }
}
