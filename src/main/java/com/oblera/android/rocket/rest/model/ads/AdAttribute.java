package com.oblera.android.rocket.rest.model.ads;

import org.parceler.Parcel;

/**
 * One metadata entry of an ad. numericValue holds an integer as text. The parcelable wrapper reads
 * the protected fields directly.
 */
@Parcel
public class AdAttribute {

    protected String key;
    protected String label;
    protected String displayValue;
    protected String numericValue;

    public AdAttribute() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getNumericValue() {
        return numericValue;
    }

    public void setNumericValue(String numericValue) {
        this.numericValue = numericValue;
    }
}
