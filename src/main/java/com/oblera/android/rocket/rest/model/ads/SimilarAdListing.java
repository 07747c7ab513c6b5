/*
 * Holds a list of similar ads whose items implement AdListingItemInterface. The list and its items
 * can be parcelled through the $$Parcelable wrappers in this package and serialized as
 * Serializable. SimilarAd stores an image string and an images list of SimilarAdImageUrl, and
 * getImage reads from the list. Price display goes through getLocalizedPrice, which returns the
 * raw price unless both price and currency are non-empty.
 */
package com.oblera.android.rocket.rest.model.ads;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.northstarui.components.carousel.AdListingItemInterface;
import com.oblera.android.rocket.utils.PriceUtils;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcel;

@Parcel
public class SimilarAdListing implements Serializable {

    /**
     * Protected rather than private, so that the parcel wrapper in this package can read and
     * assign it directly.
     */
    protected List<SimilarAd> items;

    /**
     * SimilarAdListing$$Parcelable.read uses this package-private no-argument constructor before
     * filling items.
     */
    SimilarAdListing() {
    }

    public List<SimilarAd> getItems() {
        return items;
    }

    public void setItems(List<SimilarAd> items) {
        this.items = items;
    }

    @Parcel
    static class SimilarAdImageUrl implements Serializable {
        public String url;
    }

    @Parcel
    public static class SimilarAd implements AdListingItemInterface, Serializable {
        protected String image;
        protected List<SimilarAdImageUrl> images;
        protected String price;
        protected String currency;
        protected String title;
        protected String uuid;

        @NonNull
        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public List<SimilarAdImageUrl> getImages() {
            return images;
        }

        public void setImages(List<SimilarAdImageUrl> images) {
            this.images = images;
        }

        @NonNull
        @Override
        public String getCurrency() {
            return currency;
        }

        @Override
        public void setCurrency(String currency) {
            this.currency = currency;
        }

        /**
         * Returns the same uuid as getUuid.
         */
        @NonNull
        public String getId() {
            return uuid;
        }

        @NonNull
        @Override
        public String getImage() {
            // Takes the url of the first images entry, so [a, b] gives a's url, and returns an
            // empty string when the list is null or empty.
            if (getImages() != null && !getImages().isEmpty()) {
                return getImages().get(0).url;
            } else {
                return "";
            }
        }

        @NonNull
        @Override
        public String getPrice() {
            return price;
        }

        @NonNull
        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public void setTitle(String title) {
            this.title = title;
        }

        @NotNull
        @Override
        public String getLocalizedPrice() {
            // Localizes only when both price and currency are non-empty; price "100" with currency
            // "" returns "100" unchanged.
            if (!price.isEmpty() && !currency.isEmpty()) {
                return PriceUtils.getLocalizedPrice(price, currency);
            }
            return price;
        }

        @Override
        public void setLocalizedPrice(String s) {

        }
    }
}
