/*
 * Represents a trip as either one train leg or two legs joined by a transfer, and answers start
 * and end station, times and Saturday-only status from whichever leg applies. A null second leg
 * marks a direct trip, so each accessor that needs the final leg uses mLeg1 when a transfer exists
 * and mLeg0 otherwise. The shared comparator sorts routes by arrival time.
 */
package com.mitero.caltrain;

import java.io.Serializable;
import java.util.Comparator;

public class CaltrainRoute implements Serializable {
    private final CaltrainRouteLeg mLeg0;
    /**
     * Null for a direct route; includesTransfer tests exactly this.
     */
    private final CaltrainRouteLeg mLeg1;

    public CaltrainRoute(CaltrainRouteLeg leg0){
        this(leg0, null);
    }

    public CaltrainRoute(CaltrainRouteLeg leg0, CaltrainRouteLeg leg1){
        mLeg0 = leg0;
        mLeg1 = leg1;
    }

    public CaltrainRouteLeg getLeg0(){
        return mLeg0;
    }
    public CaltrainRouteLeg getLeg1(){
        return mLeg1;
    }
    public boolean includesTransfer(){
        return mLeg1 != null;
    }
    public CaltrainStation getStartStation(){
        return mLeg0.getStartStation();
    }
    public CaltrainStation getEndStation(){
        final CaltrainRouteLeg l = includesTransfer() ? mLeg1 : mLeg0;
        return l.getEndStation();
    }
    public boolean isSaturdayOnly(){
        return mLeg0.getTrain().isSatOnly() ||
                (includesTransfer() && mLeg1.getTrain().isSatOnly());
    }
    public int getStartTime(){
        return mLeg0.getStartTime();
    }
    public int getEndTime(){
        return (includesTransfer() ? mLeg1 : mLeg0).getEndTime();
    }
    public static final EndStartTimeComparator END_START_TIME_COMPARATOR = new EndStartTimeComparator();
    /**
     * Orders by end time first and only then by start time.
     */
    public static class EndStartTimeComparator implements Comparator<CaltrainRoute>{
        @Override
        public int compare(CaltrainRoute o1, CaltrainRoute o2) {
            // Equal arrivals fall back to departure, so routes ending at 930 that start at 815 and
            // 840 sort in that order.
            if( o1.getEndTime() == o2.getEndTime() ) {
                return ((Integer) o1.getStartTime()).compareTo(o2.getStartTime());
            }
            return ((Integer) o1.getEndTime()).compareTo(o2.getEndTime());
        }
    }
}
