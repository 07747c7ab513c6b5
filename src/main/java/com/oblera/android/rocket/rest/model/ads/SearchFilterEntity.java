/*
 * Describes one search filter: its typename, id, attribute type, ad field, English and display
 * names, optional values and optional parent id. The constructor rejects null for the six required
 * arguments through Apollo's Utils.checkNotNull, while values and parentId may be null. There are
 * no setters, so every field keeps its constructor value.
 */
package com.oblera.android.rocket.rest.model.ads;

import com.apollographql.apollo.api.internal.Utils;
import com.oblera.android.rocket.features.navigation.discovery.filters.Value;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SearchFilterEntity {

    private String typename;
    private String id;
    private AttributeType type;
    private String adField;
    private String engName;
    private String name;
    private List<Value> values;
    private String parentId;

    public SearchFilterEntity(@Nonnull String typename, @Nonnull String id, @Nonnull AttributeType type,
                              @Nonnull String adField, @Nonnull String engName, @Nonnull String name, @Nullable List<Value> values,
                              @Nullable String parentId) {
        // The checks run in parameter order, so when several arguments are null the failure names
        // the first, e.g. "typename == null".
        this.typename = Utils.checkNotNull(typename, "typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.type = Utils.checkNotNull(type, "type == null");
        this.adField = Utils.checkNotNull(adField, "adField == null");
        this.engName = Utils.checkNotNull(engName, "engName == null");
        this.name = Utils.checkNotNull(name, "name == null");
        // The list is stored as passed, without a copy, and may be null, so callers of getValues
        // must handle null.
        this.values = values;
        this.parentId = parentId;
    }

    public String getTypename() {
        return typename;
    }

    /**
     * Returns the id field under a different getter name.
     */
    public String getFilterId() {
        return id;
    }

    public AttributeType getType() {
        return type;
    }

    public String getAdField() {
        return adField;
    }

    public String getEngName() {
        return engName;
    }

    public String getName() {
        return name;
    }

    public List<Value> getValues() {
        return values;
    }

    public String getParentId() {
        return parentId;
    }
}
