/*
 * Classifies an attribute type as hierarchical when it is HierarchicalList or
 * HierarchicalListMulti; FilterHolder uses the result to decide whether a category filter row may
 * be greyed out and made unclickable.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.hierarchical;

import com.oblera.android.rocket.rest.model.ads.AttributeType;

public class HierarchicalUtils {

    public static boolean isHierarchicalFilter(AttributeType attributeType) {
        return isHierarchicalListFilter(attributeType) || isHierarchicalMultiListFilter(attributeType);
    }

    public static boolean isHierarchicalListFilter(AttributeType attributeType) {
        // Calling equals on the constant means a null type yields false instead of throwing.
        return AttributeType.HierarchicalList.equals(attributeType);
    }

    public static boolean isHierarchicalMultiListFilter(AttributeType attributeType) {
        return AttributeType.HierarchicalListMulti.equals(attributeType);
    }

}
