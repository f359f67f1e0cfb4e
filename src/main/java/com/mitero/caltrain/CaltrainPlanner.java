package com.mitero.caltrain;

import android.content.Context;
import android.util.Log;

import com.mitero.caltrain.data.CaltrainScheduleFactory;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.ListIterator;

/**
 * Plans every route between two stations on one schedule. A route is either a direct ride or a
 * ride with one transfer. The planner also holds the fare and the index of the next departure.
 */
public class CaltrainPlanner {
    private final ArrayList<CaltrainRoute> mRoutes;
    private final int mNextTrainIndex;
    private final float mFare;
    private static final String DEBUG_ID = "CaltrainPlanner";
    private CaltrainPlanner(ArrayList<CaltrainRoute> routes, float fare, int nextIndex){
        mRoutes = routes;
        mFare = fare;
        mNextTrainIndex = nextIndex;
    }

    /**
     * Trains are taken latest-departing first. curEarliestEndTime holds the arrival of the last
     * transfer route chosen, so each earlier train skips any transfer that would arrive later. A
     * direct route is always kept; a transfer route is kept only if it arrives strictly earlier.
     * The same start and end station gives an empty list.
     */
    private static ArrayList<CaltrainRoute> buildRoutes(final CaltrainSchedule schedule,
                                                        final CaltrainStation startStation,
                                                        final CaltrainStation endStation){

        //search for all valid routes between startStation and endStation in the schedule
        ArrayList<CaltrainRoute> routes = new ArrayList<>();
        if( startStation.equals(endStation) ){
            return routes;
        }
        ArrayList<CaltrainTrain> startTrains = schedule.findTrainsStopAt(startStation);
        ArrayList<CaltrainTrain> endTrains = schedule.findTrainsStopAt(endStation);
        //sort the start trains in descending order based on their start times at the
        //given start station.
        Collections.sort(startTrains, new Comparator<CaltrainTrain>() {
            @Override
            public int compare(CaltrainTrain o1, CaltrainTrain o2) {
                int t1 = schedule.getTime(startStation, o1);
                int t2 = schedule.getTime(startStation, o2);
                // Negating the comparison sorts start times in descending order.
                return -((Integer)t1).compareTo(t2);
            }
        });

        // Never rises, because every chosen transfer already passed the <= curEarliestEndTime
        // filter below. Direct routes never update it. Example: a later train's transfer arrives
        // at 900; an earlier train's t2 arriving at 915 is skipped, but one arriving at 900 is
        // still tried.
        int curEarliestEndTime = Integer.MAX_VALUE;
        for(CaltrainTrain t1 : startTrains){
            ArrayList<Transfer> possibleTransfers = new ArrayList<>();
            for(CaltrainTrain t2 : endTrains){
                //skip t2 if it is t1, if it arrives at the end station before t1 leaves
                //the start station, or if it arrives later than the transfer route
                //found for a later-departing train.
                if( t1.equals(t2) ||
                        schedule.getTime(endStation, t2) < schedule.getTime(startStation, t1) ||
                        schedule.getTime(endStation, t2) > curEarliestEndTime ){
                    continue;
                }
                //find the station in the transfer possibility
                // where t1 and t2 has the shortest wait time:
                // wt = t2.time - t1.time
                // min("wait time" for all possible transferring stations)
                int s = startStation.getStationIndex(), e = endStation.getStationIndex();
                // Indices are ordered low to high so the scan covers the stations strictly between
                // start and end in either direction. The start and end stations are never transfer
                // points.
                if(s > e){
                    int swap = s; s = e; e = swap;
                }
                CaltrainStation bestT = null;
                int bestTWT = Integer.MAX_VALUE;

                for(int i = s + 1; i < e; i++){
                    CaltrainStation ts = schedule.getStations().get(i);
                    Integer st1 = schedule.getTime(ts, t1);
                    Integer st2 = schedule.getTime(ts, t2);
                    //if t1 and t2 both stop at the station and t1 arrives the station earlier
                    if(st1 != null && st2 != null && st1 < st2) {
                        // A zero wait fails the strict st1 < st2 test. On equal waits the first
                        // station scanned is kept.
                        int wt = st2 - st1;
                        if( wt < bestTWT ){
                            bestT = ts;
                            bestTWT = wt;
                        }
                    }
                }

                //if t1 can transfer to t2 at any station, remember it as an possibility
                if(bestT != null){
                    possibleTransfers.add(new Transfer(t2, bestT));
                }
            }
            //Find the Transfer that would arrive the end station earliest
            //as this possible transfer. If it doesn't have any possible transfer,
            // set it to null for later.
            CaltrainRoute rwt = null;
            if( !possibleTransfers.isEmpty() ) {
                // On equal arrival times the earlier candidate in endTrains order is kept.
                Transfer bestTransfer = possibleTransfers.get(0);
                for(Transfer t: possibleTransfers){
                    if(schedule.getTime(endStation,t.train) < schedule.getTime(endStation, bestTransfer.train) ){
                        bestTransfer = t;
                    }
                }
                CaltrainTrain t2 = bestTransfer.train;
                int startTS = schedule.getTime(startStation,t1),
                        endTS = schedule.getTime(bestTransfer.station, t1),
                        startT2 = schedule.getTime(bestTransfer.station,t2);
                curEarliestEndTime = schedule.getTime(endStation, t2);
                rwt = new CaltrainRoute(
                        new CaltrainRouteLeg(startStation, bestTransfer.station, t1, startTS, endTS),
                        new CaltrainRouteLeg(bestTransfer.station, endStation, t2, startT2, curEarliestEndTime));
            }

            //look for a direct route
            Integer endT1 = schedule.getTime(endStation, t1);
            // A null time means t1 does not stop at the end station, so there is no direct route.
            CaltrainRoute rwot = endT1 != null ?
                    new CaltrainRoute(
                            new CaltrainRouteLeg(startStation, endStation, t1, schedule.getTime(startStation, t1), endT1)
                    ) : null;

            if(rwot != null){
                routes.add(rwot);
                //Add the route with transfer only when it arrives earlier than the direct route
                if( rwt != null && rwt.getEndTime() < rwot.getEndTime() ){
                    routes.add(rwt);
                }
            }else if( rwt != null ){
                //no direct route
                routes.add(rwt);
            }
        }
        return routes;
    }

    public ArrayList<CaltrainRoute> getRoutes(){
        return mRoutes;
    }
    public float getFare(){
        return mFare;
    }
    public int getNextTrainIndex(){
        return mNextTrainIndex;
    }

    /**
     * Returns the first route in list order that departs strictly after currentTime. Returns 0
     * when none does or the list is empty. Relies on the order set in build.
     */
    private static int buildNextTrainIndex(ArrayList<CaltrainRoute> routes, int currentTime){
        int nextTrain = 0;
        for(int i = 0; i < routes.size(); i++){
            if(routes.get(i).getStartTime() > currentTime){
                nextTrain = i;
                break;
            }
        }
        return nextTrain;
    }

    //removes routes with a transfer that arrive at the same time as the route following them
    private static void removeWorthlessRoutes(ArrayList<CaltrainRoute> routes){
        if(routes.size() < 2){
            return;
        }
        // Walks backwards with i1 as the nearest surviving later route. A removal does not move
        // i1, so a run of transfer routes sharing one arrival is all checked against the same kept
        // route. Needs routes sorted by end time. Example: two routes end at 830, a transfer
        // starting 700 and a direct starting 715; the transfer is removed.
        ListIterator<CaltrainRoute> it = routes.listIterator(routes.size());

        CaltrainRoute i1 = it.previous();
        while( it.hasPrevious() ){
            CaltrainRoute i0 = it.previous();
            if( i0.getEndTime() == i1.getEndTime() && i0.includesTransfer() ){
                it.remove();
            }else{
                i1 = i0;
            }
        }
    }

    public static CaltrainPlanner build(boolean isWeekday,
                                        String startStationName,
                                        String endStationName){
        // One Date is passed to both factory calls, so stations and schedule are requested for the
        // same moment.
        Date now = new Date();
        CaltrainStationCollection caltrainStations = CaltrainScheduleFactory.getStations(now);
        CaltrainStation startStation = caltrainStations.get(startStationName);
        CaltrainStation endStation = caltrainStations.get(endStationName);

        // The last argument is true when the start station's index is above the end's.
        CaltrainSchedule schedule = CaltrainScheduleFactory.getSchedule(
                now, isWeekday, startStation.getStationIndex() > endStation.getStationIndex());
        float fare = schedule.getFareCalculator().getFare(startStation, endStation);
        // Compared with route start times, so it must use the same time encoding as the schedule.
        int now4dt = TimeHelper.getCurrentFourDigitTime();
        ArrayList<CaltrainRoute> routes = buildRoutes(schedule, startStation, endStation);
        // Sorting must come first, because both steps below rely on routes ordered by end time and
        // then start time.
        Collections.sort(routes, CaltrainRoute.END_START_TIME_COMPARATOR);
        // remove the routes with a transfer if the following route
        // arrives at the same time
        removeWorthlessRoutes(routes);
        int nextTrainIndex = buildNextTrainIndex(routes, now4dt );
        return new CaltrainPlanner( routes, fare, nextTrainIndex );
    }

    /**
     * A candidate second train, paired with the intermediate station where the first train reaches
     * it with the least wait.
     */
    private static class Transfer {
        final CaltrainTrain train;
        final CaltrainStation station;
        Transfer(CaltrainTrain train, CaltrainStation station){
            this.train = train;
            this.station = station;
        }
    }
    /**
     * Plans every start/end pair, identical ones included, for both day types. For each route it
     * writes the train ids, as "a-b" for a transfer, to a file in the app files directory. The two
     * timestamps bracket the run.
     */
    public static void testBuildWithAllPossibleParam(Context context){
        PrintWriter writer = null;
        try {
            // Only this constructor chain can raise the caught IOException, because PrintWriter
            // records later write errors instead of throwing them.
            writer = new PrintWriter(new BufferedWriter(new FileWriter(context.getFilesDir() + "/CaltrainPlannerTestOutput.txt")));
            Log.d(DEBUG_ID, "Caltrain Planner test writing to " + context.getFilesDir());
            writer.println("Current time: " + System.currentTimeMillis());

            CaltrainStationCollection stations = CaltrainScheduleFactory.getStations(new Date());
            boolean weekdayFlags[] = {true, false};
            for(int s = 0; s < stations.size(); s++){
                Log.d(DEBUG_ID, "Caltrain Planner test: " + s + "/" + stations.size());
                CaltrainStation startStation = stations.get(s);
                for(int e = 0; e < stations.size(); e++){
                    CaltrainStation endStation = stations.get(e);

                    for(boolean isWeekday : weekdayFlags){
                        writer.format("plan: %s, %s, %s%n", isWeekday, startStation.toString(), endStation.toString());
                        CaltrainPlanner planner = CaltrainPlanner.build(isWeekday, startStation.toString(), endStation.toString());
                        for(CaltrainRoute route: planner.getRoutes()){
                            if(route.includesTransfer()){
                                writer.format("%s-%s ",route.getLeg0().getTrain().getTrainId(), route.getLeg1().getTrain().getTrainId());
                            }else{
                                writer.format("%s ",route.getLeg0().getTrain().getTrainId());
                            }
                        }
                        writer.println();
                    }
                }
            }
            writer.println("Current time: " + System.currentTimeMillis());

        } catch (IOException e) {
            Log.e(DEBUG_ID, "CaltrainPlanner test failed", e);
        }finally {
            if( writer != null ){
                writer.close();
            }
        }
        Log.d(DEBUG_ID, "Caltrain Planner test finished");
    }
}
