/*
 * Stores a station's index, name and fare zone, and toString gives the bare name.
 */
package com.mitero.caltrain;

import java.io.Serializable;

public class CaltrainStation implements Serializable {
    private int mStationIndex;
    private String mStationName;
    private int mZone;

    public CaltrainStation(int index, String name, int zone) {
        mStationIndex = index;
        mStationName = name;
        mZone = zone;
    }

    public int getZone() {
        return mZone;
    }

    public int getStationIndex() {
        return mStationIndex;
    }

    @Override
    public String toString() {
        return mStationName;
    }

    @Override
    public int hashCode() {
        // The hash is the index, but equality below is identity, so two distinct objects with the
        // same index are unequal.
        return mStationIndex;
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
