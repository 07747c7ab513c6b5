/*
 * Builds localized titles for discovery listings from string resources, filling them with names
 * from the category and region chosen by the current filters. setFilters must run before any title
 * method that reads filter state, because it resolves the category, its parent, the region and its
 * parent into fields those methods read. The application context comes from a static accessor at
 * construction rather than through injection. The first three keyword titles also embed the ad
 * count, obtained by blocking on the use case's Single.
 */
package com.oblera.android.rocket.appindexing.discovery;

import android.content.Context;
import android.support.annotation.NonNull;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.Filters;
import com.oblera.android.rocket.rest.model.ads.Region;

import javax.inject.Inject;

class GetDiscoveryAppIndexingTitle {

    private final GetNumberOfAdsUseCase getNumberOfAdsUseCase;
    private final FilterMapper filterMapper;
    private final Context context;
    private Filters filters;

    /**
     * Resolved by onFiltersSet. parentCategory stays null for the all-categories entry, and
     * parentRegion stays null when no region matches.
     */
    private Category category;
    private Category parentCategory;
    private Region region;
    private Region parentRegion;

    @Inject GetDiscoveryAppIndexingTitle(FilterMapper filterProvider,
                                                GetNumberOfAdsUseCase getNumberOfAdsUseCase) {
        this.getNumberOfAdsUseCase = getNumberOfAdsUseCase;
        this.filterMapper = filterProvider;
        this.context = RocketApplication.getApplicationContextStatic();
    }

    /**
     * Depends on no filter state, so it is the only title that can be called before setFilters.
     */
    @NonNull String homePageTitle() {
        return context.getString(R.string.seo_homepage_title, "Dominican Republic", "examplemarket");
    }

    @NonNull String keywordTitle() {
        // blockingGet waits for the ad count on the calling thread; an error from the use case is
        // thrown here rather than returned.
        return context.getString(R.string.seo_listing_keyword_without_category_region_title,
                getNumberOfAdsUseCase.getNumberOfAds().blockingGet(), filters.getQueryText(), "examplemarket");
    }

    @NonNull String keywordCategoryTitle() {
        return context.getString(R.string.seo_listing_keyword_category_only_title,
                getNumberOfAdsUseCase.getNumberOfAds().blockingGet(), filters.getQueryText(), category.getName(), "examplemarket");
    }

    @NonNull String keywordSubCategoryTitle() {
        return context.getString(R.string.seo_listing_keyword_subcategory_only_title,
                getNumberOfAdsUseCase.getNumberOfAds().blockingGet(), filters.getQueryText(), category.getName(), parentCategory.getName(), "examplemarket");
    }

    /**
     * Unlike the keyword titles above, the area variants pass no ad count, so their format
     * arguments start with the query text.
     */
    @NonNull String keywordAreaTitle() {
        return context.getString(R.string.seo_listing_keyword_area_only_title,
                filters.getQueryText(), region.getName(), "examplemarket");
    }

    @NonNull String keywordAreaCategoryTitle() {
        return context.getString(R.string.seo_listing_keyword_area_category_title,
                filters.getQueryText(), category.getName(), region.getName(), "examplemarket");
    }

    @NonNull String keywordAreaSubCategoryTitle() {
        return context.getString(R.string.seo_listing_keyword_area_subcategory_title,
                filters.getQueryText(), category.getName(), parentCategory.getName(), region.getName(), "examplemarket");
    }

    @NonNull String keywordSubAreaTitle() {
        return context.getString(R.string.seo_listing_keyword_subarea_title,
                filters.getQueryText(), region.getName(), parentRegion.getName(), "examplemarket");
    }

    @NonNull String keywordSubAreaCategoryTitle() {
        return context.getString(R.string.seo_listing_keyword_subarea_category_title,
                filters.getQueryText(), category.getName(), region.getName(), parentRegion.getName(), "examplemarket");
    }

    @NonNull String keywordSubAreaSubCategoryTitle() {
        return context.getString(R.string.seo_listing_keyword_subarea_subcategory_title,
                filters.getQueryText(), category.getName(), parentCategory.getName(), region.getName(), parentRegion.getName(), "examplemarket");
    }

    @NonNull String categoryTitle() {
        return context.getString(R.string.seo_listing_category_title, category.getName(), "examplemarket");
    }

    /**
     * Reads parentCategory, which onFiltersSet leaves null for the all-categories entry, so this
     * form expects a category that has a parent.
     */
    @NonNull String categorySubcategoryTitle() {
        return context.getString(R.string.seo_listing_category_subcategory_title,
                category.getName(), parentCategory.getName(), "examplemarket");
    }

    /**
     * Area titles read the region resolved from the filters' region id; the sub-area forms also
     * read parentRegion, that region's own parent.
     */
    @NonNull String areaTitle() {
        return context.getString(R.string.seo_listing_area_title, region.getName(), "Dominican Republic", "examplemarket");
    }

    @NonNull String areaCategoryTitle() {
        return context.getString(R.string.seo_listing_area_category_title,
                category.getName(), region.getName(), "examplemarket");
    }

    @NonNull String areaSubCategoryTitle() {
        return context.getString(R.string.seo_listing_area_subcategory_title,
                category.getName(), parentCategory.getName(), region.getName(), "examplemarket");
    }

    @NonNull String areaSubAreaTitle() {
        return context.getString(R.string.seo_listing_area_subarea_title,
                region.getName(), parentRegion.getName(), "examplemarket");
    }

    @NonNull String areaSubAreaCategoryTitle() {
        return context.getString(R.string.seo_listing_area_subarea_category_title,
                category.getName(), region.getName(), "examplemarket");
    }

    /**
     * The four names go in this order: category, parent category, region, parent region.
     */
    @NonNull String areaSubAreaSubCategoryTitle() {
        return context.getString(R.string.seo_listing_area_subarea_subcategory_title,
                category.getName(), parentCategory.getName(), region.getName(), parentRegion.getName(), "examplemarket");
    }

    /**
     * Stores the filters and immediately re-resolves the derived fields, so a later title call
     * reflects these filters rather than earlier ones.
     */
    public void setFilters(Filters filters) {
        this.filters = filters;
        onFiltersSet();
    }

    private void onFiltersSet() {
        category = filterMapper.getCategoryById(filters.getCategoryId());
        // The id check skips the parent lookup for the all-categories entry; any other category
        // takes whatever parent it reports.
        parentCategory = "ALL_CATEGORIES".equals(category.getId()) ? null : category.getParentCategory();
        region = filterMapper.getRegionById(filters.getRegionId());
        // A null region from the mapper leaves both region and parentRegion null instead of being
        // dereferenced.
        parentRegion = region != null ? region.getParentRegion() : null;
    }
}
