package com.oblera.android.rocket.rest.model.ads;

/**
 * Paging state of a searchAds page. The end cursor is sent back as the offset of the next page.
 */
public class PageInfo {
    private String startCursor;
    private String endCursor;
    private boolean hasNextPage;
    private boolean hasPreviousPage;

    public String getEndCursor() {
        return endCursor;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "startCursor='" + startCursor + '\'' +
                ", endCursor='" + endCursor + '\'' +
                ", hasNextPage=" + hasNextPage +
                ", hasPreviousPage=" + hasPreviousPage +
                '}';
    }
}
