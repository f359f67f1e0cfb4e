/*
 * Holds one train's ride between two stations together with its departure and arrival times;
 * CaltrainRoute combines one or two of these.
 */
package com.mitero.caltrain;

import java.io.Serializable;

public class CaltrainRouteLeg implements Serializable{
    private int mStartTime, mEndTime;
    private CaltrainStation mStartStation, mEndStation;
    private CaltrainTrain mTrain;

    /**
     * The Integer times are unboxed into int fields here, so a null time throws a
     * NullPointerException.
     */
    public CaltrainRouteLeg(CaltrainStation startStation, CaltrainStation endStation,
                            CaltrainTrain train, Integer startTime, Integer endTime){
        mStartTime = startTime;
        mEndTime = endTime;
        mStartStation = startStation;
        mEndStation = endStation;
        mTrain = train;
    }

    public CaltrainStation getStartStation(){ return mStartStation; }
    public CaltrainStation getEndStation(){ return mEndStation; }
    public CaltrainTrain getTrain(){ return mTrain; }
    public int getStartTime(){ return mStartTime; }
    public int getEndTime(){ return mEndTime; }
}
