package com.oblera.shared.events.schema.objects;

import java.util.List;

/**
 * A list of items as shown to the user, with the filters that produced it.
 */
public class Listing<T extends SchemaObjectWithType> extends BaseContent {
    public String category;
    public Filters filters;
    public List<T> items;
    public Integer numItems;

    public Listing(String clientId, String objectId) {
        super("Listing", sdrn(clientId, "listing", objectId), null);
    }

    public static class Filters {
        public String query;
        public SortingType sorting;
        public String region;
        public String minPrice;
        public String maxPrice;
    }

    public enum SortingType {
        PublishedTime,
        DistanceAsc,
        PriceAsc,
        PriceDesc,
        Relevance
    }
}
