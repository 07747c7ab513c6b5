/*
 * Sort option holding a key, a display name and a string resource id. It has no setters and can
 * only be built through its nested Builder, because the constructor is private.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

public class SortOrder {

    private String key;
    private String name;
    /**
     * Entries from the local data source set this id and leave name null until
     * GetSortOrderListUseCase resolves it.
     */
    private int nameResId;

    private SortOrder(Builder builder) {
        key = builder.key;
        name = builder.name;
        nameResId = builder.nameResId;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getNameResId() {
        return nameResId;
    }

    /**
     * Fields left unset keep their Java defaults: null strings and a 0 id. Each build copies the
     * current values, so one builder can produce several objects.
     */
    public static class Builder {

        private String key;
        private String name;
        private int nameResId;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder withKey(String key) {
            this.key = key;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withNameResId(int nameResId) {
            this.nameResId = nameResId;
            return this;
        }

        public SortOrder build() {
            return new SortOrder(this);
        }
    }
}
