/*
 * Answers lookups against one timetable grid, indexed by station index and then by train index,
 * and keeps it with the trains, stations and fare calculator it was built from. A null cell means
 * the train skips that station, and findTrainsStopAt scans one station's row across every train
 * column.
 */
package com.mitero.caltrain;

import java.util.ArrayList;

public class CaltrainSchedule {
    /**
     * Use {@link #getTime} to retrieve the time. null means that the train does not stop at that station.
     */
    private final ArrayList<ArrayList<Integer>> mTimetable;
    private final CaltrainTrainCollection mTrains;
    private final CaltrainStationCollection mStations;
    private final FareCalculator mFarec;

    public CaltrainSchedule(ArrayList<ArrayList<Integer>> timetable, CaltrainTrainCollection trains, CaltrainStationCollection stations, FareCalculator farec) {
        mTimetable = timetable;
        mTrains = trains;
        mStations = stations;
        mFarec = farec;
    }

    Integer getTime(CaltrainStation station, CaltrainTrain train) {
        return getTime(station, train.getIndex());
    }

    /**
     * Both indices must lie inside the grid, or ArrayList.get throws IndexOutOfBoundsException.
     */
    Integer getTime(CaltrainStation station, int trainIdx) {
        int stationIndex = station.getStationIndex();
        return mTimetable.get(stationIndex).get(trainIdx);
    }

    CaltrainStationCollection getStations() {
        return mStations;
    }

    FareCalculator getFareCalculator() {
        return mFarec;
    }

    ArrayList<CaltrainTrain> findTrainsStopAt(CaltrainStation station) {
        ArrayList<CaltrainTrain> listTrain = new ArrayList<>(mTrains.size());
        // The row must have at least one entry for each train, and the result keeps train-index
        // order.
        for (int i = 0; i < mTrains.size(); i++) {
            if (getTime(station, i) != null) {
                listTrain.add(mTrains.get(i));
            }
        }
        return listTrain;
    }
}
