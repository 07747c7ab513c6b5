/*
 * The constructor fills the id, the name and the category; every other field is public and set by
 * the caller.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An ad: "@id" "sdrn:<clientId>:classified:<adId>", name = the ad's title.
 */
public class ClassifiedAd extends BaseContent {
    public String category;
    public AdType adType;
    public String publicationDate;
    public Double price;
    public String currency;
    public Actor publisher;
    public PublisherType publisherType;
    public List<SchemaObjectWithType> items;
    public Location location;
    public List<String> images;
    public String contentId;

    public ClassifiedAd(String clientId, String objectId, String label, String category) {
        super("ClassifiedAd", sdrn(clientId, "classified", objectId), label);
        this.category = category;
    }

    public enum AdType {
        @SerializedName("sell") SELL,
        @SerializedName("buy") BUY,
        @SerializedName("rent") RENT,
        @SerializedName("let") LET
    }

    /**
     * Written as "pro" or "private".
     */
    public enum PublisherType {
        @SerializedName("pro") PRO,
        @SerializedName("private") PRIVATE
    }
}
