package com.oblera.android.rocket.rest.model.ads;

import android.text.TextUtils;

import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.shop.Shop;
import com.oblera.android.rocket.utils.PriceUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * A listing as the ads GraphQL API returns it (searchAds items, listing, updateListing,
 * postListing). Field names are the JSON keys. shop and paidAds are filled in on the client. The
 * parcelable wrapper reads and writes the protected fields directly.
 */
@Parcel
public class AdvertDetail implements Cloneable {

    protected String uuid;
    protected String title;
    protected String description;
    protected String createdAt;
    protected String updatedAt;
    protected String price;
    protected String currency;
    protected String state;
    protected String source;
    protected String thumbnail;
    protected Float distance;
    // "categoryId" in listing responses; search items only carry category { id }.
    protected String categoryId;
    protected Category category;
    protected List<AdAttribute> metadata;
    protected SimilarAdListing similarAds;
    protected User user;
    protected List<Images> images;
    protected List<Images> fullsizeImages;
    protected PinLocation location;
    protected LocationWithPolygon locationWithPolygon;
    protected Shop shop;
    protected boolean paidAds;

    public AdvertDetail() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getState() {
        return state;
    }

    public String getSource() {
        return source;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Float getDistance() {
        return distance;
    }

    /**
     * The category id of a listing; for a search item, the id of its category object.
     */
    public String getCategoryId() {
        if (categoryId == null && category != null) {
            return category.getId();
        }
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<AdAttribute> getMetadata() {
        return metadata;
    }

    public void setMetadata(List<AdAttribute> metadata) {
        this.metadata = metadata;
    }

    public SimilarAdListing getSimilarAds() {
        return similarAds;
    }

    public User getUser() {
        return user;
    }

    public List<Images> getImages() {
        return images;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public List<Images> getFullsizeImages() {
        return fullsizeImages;
    }

    public PinLocation getLocation() {
        return location;
    }

    public void setLocation(PinLocation location) {
        this.location = location;
    }

    public LocationWithPolygon getLocationWithPolygon() {
        return locationWithPolygon;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public boolean isPaidAds() {
        return paidAds;
    }

    public void setPaidAds(boolean paidAds) {
        this.paidAds = paidAds;
    }

    /**
     * The price formatted for the current locale when both price and currency are set, else the
     * raw price. Never null: a missing price gives "".
     */
    public String getLocalizedPrice() {
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(currency)) {
            return PriceUtils.getLocalizedPrice(price, currency);
        }
        return price != null ? price : "";
    }

    /**
     * Removes from images those that are local files (anything not loaded over http) and returns
     * their paths in order, so that only they get uploaded. The remote images stay in a new,
     * modifiable list.
     */
    public List<String> splitImagesToExtractLocalOnes() {
        List<String> localPaths = new ArrayList<>();
        if (images == null) {
            return localPaths;
        }
        List<Images> remoteImages = new ArrayList<>();
        for (Images image : images) {
            if (image.getUrl() != null && !image.getUrl().startsWith("http")) {
                localPaths.add(image.getUrl());
            } else {
                remoteImages.add(image);
            }
        }
        images = remoteImages;
        return localPaths;
    }

    /**
     * A shallow copy: lists and nested objects are shared with this ad.
     */
    @Override
    public AdvertDetail clone() {
        try {
            return (AdvertDetail) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "AdvertDetail{" +
                "uuid='" + uuid + '\'' +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }
}
