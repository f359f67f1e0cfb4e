/*
 * Builds the ordered station list, giving each added station the next index and recording its name
 * for lookup by name.
 */
package com.mitero.caltrain;

import java.util.ArrayList;
import java.util.HashMap;

public class CaltrainStationCollection {
    private int mCount;
    private final HashMap<String, Integer> mStationNameToIndexMap;
    private final ArrayList<CaltrainStation> mStations;

    public CaltrainStationCollection() {
        mStations = new ArrayList<>();
        mStationNameToIndexMap = new HashMap<>();
    }

    /**
     * All names in one call share a zone, and indices keep counting across calls, so call order
     * fixes each station's index. A repeated name stays in the list twice while the map points to
     * the later one.
     */
    public void add(int stationZone, String... stationNames) {
        for (String name : stationNames) {
            mStationNameToIndexMap.put(name, mCount);
            mStations.add(new CaltrainStation(mCount, name, stationZone));
            mCount++;
        }
    }

    public int size() {
        return mCount;
    }

    public CaltrainStation get(int index) {
        return mStations.get(index);
    }

    public CaltrainStation get(String stationName) {
        // For an unknown name the map returns null, and unboxing that null to int throws
        // NullPointerException.
        int stationIndex = mStationNameToIndexMap.get(stationName);
        return mStations.get(stationIndex);
    }

    public ArrayList<String> toStringList() {
        ArrayList<String> stationNames = new ArrayList<>(mCount);
        for (CaltrainStation station : mStations) {
            stationNames.add(station.toString());
        }
        return stationNames;
    }
}
