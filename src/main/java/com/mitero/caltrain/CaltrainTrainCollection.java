/*
 * Builds the train list, giving each train the next index so that its index equals its list
 * position and its timetable column.
 */
package com.mitero.caltrain;

import java.util.ArrayList;

public class CaltrainTrainCollection {
    private int mCount;
    private final ArrayList<CaltrainTrain> mTrains;

    public CaltrainTrainCollection() {
        mTrains = new ArrayList<>();
    }

    public void add(String trainId, CaltrainTrain.TrainType type, boolean satOnly) {
        mTrains.add(new CaltrainTrain(mCount++, trainId, type, satOnly));
    }

    public void add(String trainId, CaltrainTrain.TrainType type) {
        // Defaults satOnly to false.
        add(trainId, type, false);
    }

    public int size() {
        return mCount;
    }

    public CaltrainTrain get(int index) {
        return mTrains.get(index);
    }
}
