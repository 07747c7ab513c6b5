/*
 * Holds one page of ad search results: the ads on this page, paging info, the overall total and
 * tracking info. AdData holds it as its search listings. Every field starts null or zero and is
 * filled through the setters or by a parser.
 */
package com.oblera.android.rocket.rest.model.ads;

import com.oblera.android.rocket.rest.model.tracking.TrackingInfo;

import java.util.List;

public class Listings {
    /**
     * Nothing in this class ties items.size() to totalCount, so a caller comparing them must not
     * assume they match.
     */
    private List<AdvertDetail> items;
    private PageInfo pageInfo;
    //total number of ads available
    private int totalCount;
    private TrackingInfo trackingInfo;

    public int getTotalCount() {
        return totalCount;
    }

    public List<AdvertDetail> getItems() {
        return items;
    }

    public void setItems(List<AdvertDetail> items) {
        this.items = items;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTrackingInfo(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    @Override
    public String toString() {
        // Includes every field, so logging a page also prints each AdvertDetail in items.
        return "Listings{" +
                "items=" + items +
                ", pageInfo=" + pageInfo +
                ", totalCount=" + totalCount +
                ", trackingInfo=" + trackingInfo +
                '}';
    }
}
