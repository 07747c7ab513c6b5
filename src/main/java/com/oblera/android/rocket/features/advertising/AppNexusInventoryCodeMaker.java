/*
 * Builds the AppNexus inventory code for a banner by joining the stored country code and site
 * name, a device code, and the banner type code, category name and type name. The category name is
 * looked up from a "id:name,id:name" list held as a string, which is parsed again on every call,
 * with "default" used for unknown ids.
 */
package com.oblera.android.rocket.features.advertising;

import com.oblera.android.rocket.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AppNexusInventoryCodeMaker {

    private static final String DEVICE_CODE = "apa";
    private static final String DASH = "-";
    private static final String UNDERSCORE = "_";
    private static final String CATEGORY_DEFAULT_NAME = "default";
    private static final String CATEGORIES_LIST_SEPARATOR = ",";
    private static final String CATEGORY_NAME_ID_SEPARATOR = ":";
    private static final int INDEX_BEGIN = 0;
    private String flavorCountryCode;
    private String flavorSiteName;
    private String flavorMasterCategories;

    /**
     * Package-private, so instances come from this package. Each value can be changed later
     * through its setter.
     */
    AppNexusInventoryCodeMaker(String countryCode, String siteName, String masterCategories) {
        flavorCountryCode = countryCode;
        flavorSiteName = siteName;
        flavorMasterCategories = masterCategories;
    }

    public void setFlavorCountryCode(String countryCode) {
        flavorCountryCode = countryCode;
    }

    public void setFlavorSiteName(String siteName) {
        flavorSiteName = siteName;
    }

    public void setFlavorMasterCategories(String masterCategories) {
        flavorMasterCategories = masterCategories;
    }

    public String makeInventoryCode(AppNexusBannerParams appNexusBannerParams) {
        String invCode = null;
        // Any missing flavor value, null params, or an empty banner type code or name leaves the
        // result null, and the view then skips loading.
        if ((appNexusBannerParams != null) && (!StringUtils.isNullOrEmpty(flavorCountryCode)) && (!StringUtils.isNullOrEmpty(flavorSiteName)) && (!StringUtils.isNullOrEmpty(flavorMasterCategories))) {
            String bannerTypeCode = appNexusBannerParams.getBannerTypeCode();
            String bannerTypeName = appNexusBannerParams.getBannerTypeName();
            // Unknown or null category ids fall back to "default", because HashMap lookups accept
            // a null key.
            String categoryName = getCategoryName(appNexusBannerParams.getMasterCategoryId());
            if ((!StringUtils.isNullOrEmpty(bannerTypeCode)) && (!StringUtils.isNullOrEmpty(bannerTypeName)) && (!StringUtils.isNullOrEmpty(categoryName))) {
                // Country "xx", site "site", type code "t1", category "cars" and type name
                // "native" give "xx-site-apa-t1_cars_native".
                invCode = flavorCountryCode + DASH + flavorSiteName + DASH + DEVICE_CODE + DASH + bannerTypeCode + UNDERSCORE + categoryName + UNDERSCORE + bannerTypeName;
            }
        }

        return invCode;
    }

    private String getCategoryName(String categoryId) {
        return getValueFromMapWithKey(getFlavorCategories(), categoryId, CATEGORY_DEFAULT_NAME);
    }

    private Map<String, String> getFlavorCategories() {
        return parseCategoriesHash(flavorMasterCategories);
    }

    /**
     * The default applies only when the key is absent; a key present with a null or empty value
     * returns that value.
     */
    public String getValueFromMapWithKey(Map<String, String> mapWithValues, String key, String defaultValue) {
        return mapWithValues.containsKey(key)? mapWithValues.get(key) : defaultValue;
    }

    /**
     * Each comma-separated entry must contain a colon. The text before the first colon is the id
     * key and the rest is the name, so "1:cars,2:homes" gives {1=cars, 2=homes}. An entry without
     * a colon makes substring throw StringIndexOutOfBoundsException, and a repeated id keeps the
     * last name.
     */
    public Map<String, String> parseCategoriesHash(String hashCategories) {
        Map<String, String> categories = new HashMap<>();
        String[] splittedCategories = hashCategories.split(CATEGORIES_LIST_SEPARATOR);
        for (String category : splittedCategories){
            categories.put(category.substring(INDEX_BEGIN, category.indexOf(CATEGORY_NAME_ID_SEPARATOR)), category.substring(category.indexOf(CATEGORY_NAME_ID_SEPARATOR) + 1));
        }
        return categories;
    }

}
