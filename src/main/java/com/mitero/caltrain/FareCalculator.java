/*
 * Gives the fare between two stations as a float amount.
 */
package com.mitero.caltrain;

public interface FareCalculator {
    float getFare(CaltrainStation departureStation, CaltrainStation arrivalStation);
}
