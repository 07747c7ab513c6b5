/*
 * Kinds of filter attribute that SearchFilterEntity carries as its type.
 */
package com.oblera.android.rocket.rest.model.ads;

public enum AttributeType {
    Numeric,
    NumericListMulti,
    List,
    ListMulti,
    HierarchicalList,
    HierarchicalListMulti,
    Boolean
}
