/*
 * Maps the zone difference between two stations to a fixed fare table.
 */
package com.mitero.caltrain.data;

import com.mitero.caltrain.CaltrainStation;
import com.mitero.caltrain.FareCalculator;

/**
 * Fare based on the number of zones travelled.
 */
class FareCalculatorLate17 implements FareCalculator {
    @Override
    public float getFare(CaltrainStation departureStation, CaltrainStation arrivalStation) {
        int depZone = departureStation.getZone();
        int arrZone = arrivalStation.getZone();
        int numZones = Math.abs(arrZone - depZone);

        // Zones are counted inclusively: zone 1 to zone 3 is a difference of 2, which gives case 3
        // and 8.25. A trip within one zone is case 1, and a span beyond six zones falls through to
        // -1.
        switch (numZones + 1) {
            case 1: return 3.75f;
            case 2: return  6.00f;
            case 3: return 8.25f;
            case 4: return 10.50f;
            case 5: return 12.75f;
            case 6: return 15.00f;
        }

        return -1;
    }
}
