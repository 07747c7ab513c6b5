/*
 * Pairs an integer category id with a probability; the constructor sets both, and the setters
 * replace them without any range check on the probability.
 */
package com.oblera.android.rocket.rest.model;

public class RecognizedCategory {
    private int mId;
    private double mProbability;

    public RecognizedCategory(int id, double probability) {
        mId = id;
        mProbability = probability;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public double getProbability() {
        return mProbability;
    }

    public void setProbability(double probability) {
        this.mProbability = probability;
    }
}
