/*
 * Holds one attribute filter entry and turns it into a JSON object for a search request. Instances
 * are made only through the nested Builder, whose setters chain and whose build() copies each
 * field into a new AttributeFilter.
 */
package com.oblera.android.rocket.rest.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AttributeFilter {
    private static final String AD_FIELD = "adField";
    private static final String TYPE = "type";
    private static final String VALUE = "value";
    private static final String VALUE_MIN = "valueMin";
    private static final String VALUE_MAX = "valueMax";

    private String adField;
    private String type;
    private String value;
    /**
     * Integer boxes let an unset bound be told apart from zero.
     */
    private Integer valueMin;
    private Integer valueMax;

    /**
     * Builder fields that are never set stay null, which toJsonObject treats as absent for value,
     * valueMin and valueMax.
     */
    static class Builder {
        private String adField;
        private String type;
        private String value;
        private Integer valueMin;
        private Integer valueMax;

        private Builder() {}

        static AttributeFilter.Builder create() {
            return new AttributeFilter.Builder();
        }

        AttributeFilter.Builder setAdField(String adField) {
            this.adField = adField;
            return this;
        }

        AttributeFilter.Builder setType(String type) {
            this.type = type;
            return this;
        }

        AttributeFilter.Builder setValue(String value) {
            this.value = value;
            return this;
        }

        AttributeFilter.Builder setValueMin(Integer valueMin) {
            this.valueMin = valueMin;
            return this;
        }

        AttributeFilter.Builder setValueMax(Integer valueMax) {
            this.valueMax = valueMax;
            return this;
        }

        public AttributeFilter build() {
            return new AttributeFilter(this);
        }
    }

    private AttributeFilter(Builder builder) {
        adField = builder.adField;
        type = builder.type;
        value = builder.value;
        valueMin = builder.valueMin;
        valueMax = builder.valueMax;
    }

    /**
     * adField and type are always written, while value, valueMin and valueMax appear only when
     * non-null. For example, adField "price", type Numeric, min 100 and no max gives
     * {"adField":"price","type":"Numeric","valueMin":100}.
     */
    JsonElement toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(AD_FIELD, adField);
        jsonObject.addProperty(TYPE, type);

        if (value != null)
            jsonObject.addProperty(VALUE, value);
        if (valueMin != null)
            jsonObject.addProperty(VALUE_MIN, valueMin);
        if (valueMax != null)
            jsonObject.addProperty(VALUE_MAX, valueMax);

        return jsonObject;
    }
}
