/*
 * Reads discovery filters from a deep link that encodes them in path segments, using the marker
 * segments c, sc, l and sl, each followed by one or two slug segments. Category and region slugs
 * become ids through the inherited filterMapper and fall back to ALL_CATEGORIES or ALL_REGIONS
 * when the marker is absent or the slug does not resolve. The query is the last segment when it
 * sits a fixed distance after a marker, otherwise the first segment. This link form carries no
 * prices, so both price bounds are null.
 */
package com.oblera.android.rocket.deeplink.discovery;

import com.oblera.android.rocket.deeplink.DeepLinkHelper;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.NumericRange;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveNumericRangeCategoryFilterUseCase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UniversalDeepLinkToDiscoveryHandler extends BaseDeepLinkToDiscoveryHandler {

    private static final String PATH_CATEGORY = "c";
    private static final String PATH_SUBCATEGORY = "sc";
    private static final String PATH_LOCATION = "l";
    private static final String PATH_SUBLOCATION = "sl";

    /**
     * Number of segments that follow each marker when the query ends the path: one slug plus the
     * query for c and l, two slug segments plus the query for sc and sl.
     */
    private static final int FROM_SUBCATEGORY_TO_QUERY = 3;
    private static final int FROM_SUBLOCATION_TO_QUERY = 3;
    private static final int FROM_CATEGORY_TO_QUERY = 2;
    private static final int FROM_LOCATION_TO_QUERY = 2;

    /**
     * Number of slug segments that follow each marker: one for c and l, two for sc and sl.
     */
    private static final int FROM_CATEGORY_KEY_TO_CATEGORY = 1;
    private static final int FROM_SUBCATEGORY_KEY_TO_SUBCATEGORY = 2;
    private static final int FROM_LOCATION_KEY_TO_LOCATION = 1;
    private static final int FROM_SUBLOCATION_KEY_TO_SUBLOCATION = 2;

    /**
     * Marker-to-offset table tried by queryFromUri. HashMap iteration order is unspecified, but
     * every match returns the same last segment, so the order does not change the result.
     */
    private static final Map<String, Integer> OFFSETS_TO_QUERY = new HashMap<String, Integer>() {{
        put(PATH_CATEGORY, FROM_CATEGORY_TO_QUERY);
        put(PATH_LOCATION, FROM_LOCATION_TO_QUERY);
        put(PATH_SUBCATEGORY, FROM_SUBCATEGORY_TO_QUERY);
        put(PATH_SUBLOCATION, FROM_SUBLOCATION_TO_QUERY);
    }};

    UniversalDeepLinkToDiscoveryHandler(FiltersAgent filtersAgent,
                                        FilterMapper filterMapper,
                                        CategoryFiltersAgent categoryFiltersAgent,
                                        SaveNumericRangeCategoryFilterUseCase rangeCategoryFilterUseCase) {

        super(filtersAgent, filterMapper, categoryFiltersAgent, rangeCategoryFilterUseCase);
    }

    @Override
    public String queryFromUri() {

        for (Map.Entry<String, Integer> entry : OFFSETS_TO_QUERY.entrySet()) {
            String query = queryFromUri(entry.getKey(), entry.getValue());
            if (query != null) {
                return query;
            }
        }

        // No marker sits at its expected distance, so the first segment is taken as a bare query;
        // an empty path gives "".
        String query = queryFromUniquePath();
        return query == null ? "" : query;
    }

    /**
     * Example: /c/cars/golf has 3 segments; for marker c with offset 2, index 3 - 2 - 1 = 0 holds
     * "c", so "golf" is returned. A path that is too short makes the index negative, and List.get
     * throws IndexOutOfBoundsException; that case, a null segment list, and a mismatch all give
     * null.
     */
    String queryFromUri(String routerName, int resultPathOffset) {

        List<String> pathSegments = uri.getPathSegments();
        int resultPathIndex = pathSegments.size() - resultPathOffset;
        try {
            String pathFound = pathSegments.get(resultPathIndex - 1);
            if (pathFound.equals(routerName)) {
                // the query is the last path segment
                return pathSegments.get(pathSegments.size() - 1);
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            return null;
        }

        return null;
    }

    String queryFromUniquePath() {

        try {
            return uri.getPathSegments().get(0);
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public String categoryIdFromUri() {
        // A subcategory marker takes precedence over a plain category marker when both are
        // present.
        if (DeepLinkHelper.hasPath(uri, PATH_SUBCATEGORY)) {
            return categoryIdFromUri(PATH_SUBCATEGORY, FROM_SUBCATEGORY_KEY_TO_SUBCATEGORY);
        }

        return categoryIdFromUri(PATH_CATEGORY, FROM_CATEGORY_KEY_TO_CATEGORY);
    }

    /**
     * Finds the marker, then reads the slug: the single segment right after it for offset 1,
     * otherwise DeepLinkHelper.pathsFromUri builds it from the marker position and offset. A
     * missing marker, or a null from the mapper that makes getId throw NullPointerException, gives
     * ALL_CATEGORIES.
     */
    private String categoryIdFromUri(String key, int offset) {
        try {
            int position = DeepLinkHelper.pathPositionFromUri(uri, key);
            // if position is -1 then the path doesn't exists
            // so we must throw an exception to handle this situation
            if (position == -1) {
                throw new InexistentUriPathException();
            }

            String categorySlug;

            if (offset == 1) {
                categorySlug = DeepLinkHelper.pathFromUri(uri, position + offset);
            } else {
                categorySlug = DeepLinkHelper.pathsFromUri(uri, position, offset);
            }

            return filterMapper.getCategoryBySlug(categorySlug).getId();
        } catch (InexistentUriPathException
                | NullPointerException e
                ) {
            return "ALL_CATEGORIES";
        }
    }

    @Override
    public String regionIdFromUri() {
        // A sublocation marker takes precedence over a location marker, in the same way as in
        // categoryIdFromUri.
        if (DeepLinkHelper.hasPath(uri, PATH_SUBLOCATION)) {
            return regionIdFromUri(PATH_SUBLOCATION, FROM_SUBLOCATION_KEY_TO_SUBLOCATION);
        }

        return regionIdFromUri(PATH_LOCATION, FROM_LOCATION_KEY_TO_LOCATION);
    }

    /**
     * Uses the same lookup as categoryIdFromUri but resolves through getRegionBySlug; a missing
     * marker or an unresolved slug gives ALL_REGIONS.
     */
    private String regionIdFromUri(String key, int offset) {
        try {
            int position = DeepLinkHelper.pathPositionFromUri(uri, key);
            // if position is -1 then the path doesn't exists
            // so we must throw an exception to handle this situation
            if (position == -1) {
                throw new InexistentUriPathException();
            }

            String regionSlug;
            if (offset == 1) {
                regionSlug = DeepLinkHelper.pathFromUri(uri, position + offset);
            } else {
                regionSlug = DeepLinkHelper.pathsFromUri(uri, position, offset);
            }

            return filterMapper.getRegionBySlug(regionSlug).getId();
        } catch (InexistentUriPathException
                | NullPointerException e
                ) {
            return "ALL_REGIONS";
        }
    }

    @Override
    public NumericRange priceRangeFromUri() {
        return new NumericRange(priceMinFromUri(), priceMaxFromUri());
    }

    /**
     * Universal links hold no price, so both bounds are null and priceRangeFromUri builds a range
     * whose two ends are null.
     */
    @Override
    public Integer priceMinFromUri() {
        return null;
    }

    @Override
    public Integer priceMaxFromUri() {
        return null;
    }

    /**
     * Checked exception thrown and caught only inside this class, to jump from a missing marker to
     * the fallback id; because it is used only for that local jump, no stack trace is needed.
     */
    private static class InexistentUriPathException extends Exception {

        @Override
        public synchronized Throwable fillInStackTrace() {
            return this; // don't fill in the stack trace
        }
    }
}
