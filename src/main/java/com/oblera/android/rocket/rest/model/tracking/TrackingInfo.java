/*
 * An immutable holder of five tracking strings, each set once through the constructor and read
 * through a getter. @ParcelConstructor marks that constructor for parceling, which is how the
 * companion reader rebuilds an instance without setters.
 */
package com.oblera.android.rocket.rest.model.tracking;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.BEAN)
public class TrackingInfo {
    private final String transactionId;
    private final String listName;
    private final String recommenderId;
    private final String experimentId;
    private final String variantId;

    /**
     * No argument is checked, so any of them may be null and is stored as given.
     */
    @ParcelConstructor
    public TrackingInfo(String transactionId, String listName, String recommenderId, String experimentId, String variantId) {
        this.transactionId = transactionId;
        this.listName = listName;
        this.recommenderId = recommenderId;
        this.experimentId = experimentId;
        this.variantId = variantId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getListName() {
        return listName;
    }

    public String getRecommenderId() {
        return recommenderId;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public String getVariantId() {
        return variantId;

    }

    @Override
    public String toString() {
        // Each value is joined by string concatenation, so a null field appears as the text null.
        return "ClassPojo [transactionId = " + transactionId + "listName = " + listName + "recommenderId = " + recommenderId + "experimentId = " + experimentId + "variantId = " + variantId;
    }
}
