/*
 * Turns a list of CategoryFilter selections into the attributeFilters array of a search filter
 * object. addAttributeFilters dispatches each non-null filter, by its type, to one of three
 * builders: numeric range, single list value or multi list values. Each builder returns a JSON
 * object, a JSON array, or null when nothing is selected. Arrays are flattened into the shared
 * output array, and the key is added to the given object only when something was produced.
 */
package com.oblera.android.rocket.rest.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.utils.ListUtils;
import com.oblera.android.rocket.utils.StringUtils;

import java.util.List;

class AttributeFiltersMaker {
    private static final String ATTRIBUTE_FILTERS = "attributeFilters";
    private static final String HIERARCHICAL_LIST = "HierarchicalList";
    private static final String HIERARCHICAL_LIST_MULTI = "HierarchicalListMulti";
    private static final String LIST = "List";
    private static final String LIST_MULTI = "ListMulti";
    private static final String NUMERIC = "Numeric";

    /**
     * Mutates rootObject and returns the same instance, so callers may reassign or ignore the
     * result. A list that is empty or has nothing selected leaves rootObject unchanged rather than
     * adding an empty array.
     */
    static JsonObject addAttributeFilters(JsonObject rootObject, List<CategoryFilter> filters) {
        JsonArray attributeFilters = new JsonArray();
        for (CategoryFilter filter : filters) {
            if (filter != null) {
                JsonElement jsonElement = makeAttributeFilter(filter);
                if (jsonElement != null) {
                    // Multi-value filters yield an array of per-value objects. These are spliced
                    // in one by one so the result stays a flat array of filter objects.
                    if (jsonElement instanceof JsonArray) {
                        for (JsonElement arrayElement : (JsonArray) jsonElement) {
                            attributeFilters.add(arrayElement);
                        }
                    } else {
                        attributeFilters.add(jsonElement);
                    }
                }
            }
        }

        if (attributeFilters.size() > 0) {
            rootObject.add(ATTRIBUTE_FILTERS, attributeFilters);
        }

        return rootObject;
    }

    private static JsonElement makeAttributeFilter(CategoryFilter filter) {
        switch (filter.getType()) {
            case Numeric:
                return makeNumericRangeAttributeFilter(filter);
            case List:
                return makeSingleListAttributeFilter(filter, LIST);
            case HierarchicalList:
                return makeSingleListAttributeFilter(filter, HIERARCHICAL_LIST);
            case ListMulti:
                return makeMultiListAttributeFilter(filter, LIST_MULTI);
            case HierarchicalListMulti:
                return makeMultiListAttributeFilter(filter, HIERARCHICAL_LIST_MULTI);
            // Filter types outside these five produce no entry.
            default:
                return null;
        }
    }

    private static JsonElement makeNumericRangeAttributeFilter(CategoryFilter filter) {
        Integer valueMin = null, valueMax = null;
        if (filter.getSelectedRange() != null) {
            valueMin = filter.getSelectedRange().getMin();
            valueMax = filter.getSelectedRange().getMax();
        }

        // One bound is enough: a range with only min 5 yields valueMin 5 and no valueMax. A
        // missing range, or one with two null bounds, yields nothing.
        if (valueMin != null || valueMax != null) {
            AttributeFilter attributeFilter = AttributeFilter.Builder.create()
                    .setAdField(filter.getAdField())
                    .setType(NUMERIC)
                    .setValueMin(valueMin)
                    .setValueMax(valueMax)
                    .build();
            return attributeFilter.toJsonObject();
        }
        return null;
    }

    private static JsonElement makeSingleListAttributeFilter(CategoryFilter filter, String type) {
        // An empty selection or the literal "metadata.any" counts as no choice and yields null.
        if (!StringUtils.isNullOrEmpty(filter.getSelectedValue()) && !"metadata.any".equals(filter.getSelectedValue())) {
            AttributeFilter attributeFilter = AttributeFilter.Builder.create()
                    .setAdField(filter.getAdField())
                    .setType(type)
                    .setValue(filter.getSelectedValue())
                    .build();
            return attributeFilter.toJsonObject();
        }
        return null;
    }

    private static JsonElement makeMultiListAttributeFilter(CategoryFilter filter, String type) {
        List<String> selectedValues = filter.getSelectedValues();
        // Only the first selected value is checked against "metadata.any". Otherwise each value
        // becomes its own object with the same adField and type, so ["a","b"] gives two entries.
        if (!ListUtils.isListNullOrEmpty(selectedValues) && !"metadata.any".equals(selectedValues.get(0))) {
            JsonArray attributeFilters = new JsonArray();
            for (String value : selectedValues) {
                AttributeFilter attributeFilter = AttributeFilter.Builder.create()
                        .setAdField(filter.getAdField())
                        .setType(type)
                        .setValue(value)
                        .build();
                attributeFilters.add(attributeFilter.toJsonObject());
            }
            return attributeFilters;
        }
        return null;
    }
}
