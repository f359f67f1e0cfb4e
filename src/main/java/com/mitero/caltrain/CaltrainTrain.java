/*
 * Describes one train: its column index in a timetable grid, its identifier, its service type and
 * whether it is marked Saturday-only.
 */
package com.mitero.caltrain;

import java.io.Serializable;

public class CaltrainTrain implements Serializable {
    public enum TrainType {
        BULLET, LIMITED, LOCAL,
    }

    private final int mIndex;
    private final String mTrainId;
    private final TrainType mTrainType;
    /**
     * Only the four-argument constructor sets this, and the shorter add in CaltrainTrainCollection
     * passes false.
     */
    private final boolean mSatOnly;

    public CaltrainTrain(int index, String trainId, TrainType type, boolean satOnly) {
        mIndex = index;
        mTrainId = trainId;
        mTrainType = type;
        mSatOnly = satOnly;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getTrainId() {
        return mTrainId;
    }

    public TrainType getTrainType() {
        return mTrainType;
    }

    public boolean isSatOnly() {
        return mSatOnly;
    }

    @Override
    public String toString() {
        // An identifier of "101" displays as "#101".
        return "#" + mTrainId;
    }

    @Override
    public int hashCode() {
        // The hash is the index, but equality below is identity, so distinct objects with the same
        // index are unequal.
        return mIndex;
    }

    @Override
    public boolean equals(Object comparedObject) {
        if (comparedObject == null) {
            return false;
        }
        if (getClass() != comparedObject.getClass()) {
            return false;
        }
        return this == comparedObject;
    }
}
