/*
 * Builds the targeting keyword maps attached to an AppNexus native ad request from a banner's
 * parameters. makeCustomKeywordsMap returns a single-valued map. It always holds four fixed
 * entries, then adds one entry for each non-empty banner field, each ad metadata pair and each
 * category filter selection. makeCustomKeywordsMultimap gathers the multi-selected filter values
 * of each filter into a list. Every key except the fixed "aa-sch-" ones is built by makeCustomKey
 * from the stored country code and site name, so both must be set before either method is called.
 * Each formatted key and value goes through the same forbidden-character replacement and length
 * cut.
 */
package com.oblera.android.rocket.features.advertising;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppNexusCustomKeywordsMapMaker {

    //fixed keyword keys
    private static final String PUBLISHER_KEY = "aa-sch-publisher";
    private static final String INVENTORY_TYPE_KEY = "aa-sch-inventory_type";
    private static final String SUPPLY_TYPE_KEY = "aa-sch-supply_type";
    private static final String COUNTRY_CODE_KEY = "aa-sch-country_code";
    private static final String PAGE_TYPE_KEY = "aa-sch-page_type";

    //part of custom keyword keys (countrycode-sch-sitename-suffix)
    private static final String SCH = "sch";

    //key suffixes
    private static final String ADFORMAT_KEY_SUFFIX = "adformat";
    private static final String CATEGORY_FIRST_LEVEL_KEY_SUFFIX = "category-level-1";
    private static final String CATEGORY_SECOND_LEVEL_KEY_SUFFIX = "category-level-2";
    private static final String PAGE_NUMBER_KEY_SUFFIX = "pagenumber";
    private static final String PRICE_KEY_SUFFIX = "price";
    private static final String CURRENCY_KEY_SUFFIX = "currency";
    private static final String REGION_FIRST_LEVEL_KEY_SUFFIX = "region-level-1";
    private static final String REGION_SECOND_LEVEL_KEY_SUFFIX = "region-level-2";

    //category filter ad fields have the form metadata.Xxx.value, prefix and suffix are stripped
    //for ranges these suffixes are added to the stripped key (ie YearMin)
    private static final String METADATA_PREFIX = "metadata.";
    private static final String VALUE_SUFFIX = ".value";
    private static final String MIN = "Min";
    private static final String MAX = "Max";

    //custom keywords keys and values max number of characters
    private static final int KEY_MAX_CHARS = 50;
    private static final int VALUE_MAX_CHARS = 100;

    //separators
    private static final String DASH = "-";
    private static final String UNDERSCORE = "_";
    private static final String SPACE = " ";

    //fixed values of custom keywords
    private static final String INVENTORY_TYPE_VALUE = "classified";
    private static final String SUPPLY_TYPE_VALUE = "app_phone_android";

    //some values come from flavor
    private String flavorCountryCode;
    private String flavorSitename;

    /**
     * Regex character class; each matching character becomes a dash, so "a/b&c" turns into
     * "a-b-c". A space is not in the class: keys turn spaces into underscores separately, and
     * values keep them.
     */
    private static final String FORBIDDEN_SPECIAL_CHARS_REGEX = "[\"'=!+#*~;^()<>\\[\\],&@:?%/]";

    /**
     * Both values can be replaced later through the setters, and every build method reads the
     * current fields on each call.
     */
    public AppNexusCustomKeywordsMapMaker(String countryCode, String sitename) {
        flavorCountryCode = countryCode;
        flavorSitename = sitename;
    }

    public void setFlavorCountryCode(String countryCode) {
        flavorCountryCode = countryCode;
    }

    public void setFlavorSitename(String sitename) {
        flavorSitename = sitename;
    }

    public Map<String, String> makeCustomKeywordsMap(AppNexusBannerParams appNexusBannerParams) {

        // Missing flavor values give null rather than an empty map; the view's caller treats null
        // and empty alike through BannerViewsUtils.isMapValid.
        if (StringUtils.isNullOrEmpty(flavorCountryCode) || StringUtils.isNullOrEmpty(flavorSitename)) {
            return null;
        }
        Map<String, String> customKeywordsMap = new HashMap<>();

        //add elements that are always in the map (regardless of ad params)
        customKeywordsMap.put(COUNTRY_CODE_KEY, formatValue(flavorCountryCode));
        customKeywordsMap.put(PUBLISHER_KEY, formatValue(makePusblisherValue()));
        customKeywordsMap.put(INVENTORY_TYPE_KEY, INVENTORY_TYPE_VALUE);
        customKeywordsMap.put(SUPPLY_TYPE_KEY, SUPPLY_TYPE_VALUE);

        // With null params the result holds just the four fixed entries.
        if (appNexusBannerParams != null) {

            if (!StringUtils.isNullOrEmpty(appNexusBannerParams.getMasterCategoryId())) {
                customKeywordsMap.put(makeCustomKey(CATEGORY_FIRST_LEVEL_KEY_SUFFIX), formatValue(appNexusBannerParams.getMasterCategoryId()));
            }
            if (!StringUtils.isNullOrEmpty(appNexusBannerParams.getSubCategoryId())) {
                customKeywordsMap.put(makeCustomKey(CATEGORY_SECOND_LEVEL_KEY_SUFFIX), formatValue(appNexusBannerParams.getSubCategoryId()));
            }
            if (!StringUtils.isNullOrEmpty(appNexusBannerParams.getRegionLevelOneId())) {
                customKeywordsMap.put(makeCustomKey(REGION_FIRST_LEVEL_KEY_SUFFIX), formatValue(appNexusBannerParams.getRegionLevelOneId()));
            }
            if (!StringUtils.isNullOrEmpty(appNexusBannerParams.getRegionLevelTwoId())) {
                customKeywordsMap.put(makeCustomKey(REGION_SECOND_LEVEL_KEY_SUFFIX), formatValue(appNexusBannerParams.getRegionLevelTwoId()));
            }
            if (!StringUtils.isNullOrEmpty(appNexusBannerParams.getBannerTypeCode())) {
                customKeywordsMap.put(PAGE_TYPE_KEY, formatValue(appNexusBannerParams.getBannerTypeCode()));
            }
            if (!StringUtils.isNullOrEmpty(appNexusBannerParams.getBannerTypeName())){
                customKeywordsMap.put(makeCustomKey(ADFORMAT_KEY_SUFFIX), formatValue(appNexusBannerParams.getBannerTypeName()));
            }
            if (!StringUtils.isNullOrEmpty(appNexusBannerParams.getPrice())) {
                customKeywordsMap.put(makeCustomKey(PRICE_KEY_SUFFIX), formatValue(appNexusBannerParams.getPrice()));
            }
            if (!StringUtils.isNullOrEmpty(appNexusBannerParams.getCurrency())) {
                customKeywordsMap.put(makeCustomKey(CURRENCY_KEY_SUFFIX), formatValue(appNexusBannerParams.getCurrency()));
            }
            // Only a positive page number is sent; zero or negative adds no entry.
            if (appNexusBannerParams.getPageNumber() > 0) {
                customKeywordsMap.put(makeCustomKey(PAGE_NUMBER_KEY_SUFFIX), formatValue(Integer.toString(appNexusBannerParams.getPageNumber())));
            }
            //add ad metadata, then selected category filter values and ranges
            if ((appNexusBannerParams.getAdMetadata() != null) && (!appNexusBannerParams.getAdMetadata().isEmpty())) {
                Iterator<Map.Entry<String, String>> it = appNexusBannerParams.getAdMetadata().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pair = it.next();
                    customKeywordsMap.put(makeCustomKey(pair.getKey()), formatValue(pair.getValue()));
                }
            }
            if ((appNexusBannerParams.getCategoryFilters() != null) && (!appNexusBannerParams.getCategoryFilters().isEmpty())) {
                for (CategoryFilter categoryFilter : appNexusBannerParams.getCategoryFilters()) {
                    String key = formatCategoryFilterKey(categoryFilter.getAdField());
                    // A single selected value takes precedence over a range; a range adds two
                    // entries only when both bounds are non-null, so a one-sided range adds
                    // nothing.
                    if (!StringUtils.isNullOrEmpty(categoryFilter.getSelectedValue())) {
                        customKeywordsMap.put(makeCustomKey(key), formatValue(categoryFilter.getSelectedValue()));
                    } else if ((categoryFilter.getSelectedRange() != null) && (categoryFilter.getSelectedRange().getMin() != null) && (categoryFilter.getSelectedRange().getMax() != null)) {
                        // With ad field "metadata.Year.value", country "xx" and site "site", the
                        // keys become "xx-sch-site-YearMin" and "xx-sch-site-YearMax".
                        String keyMin = makeCustomKey(key + MIN);
                        String keyMax = makeCustomKey(key + MAX);
                        String valueMin = formatValue(categoryFilter.getSelectedRange().getMin().toString());
                        String valueMax = formatValue(categoryFilter.getSelectedRange().getMax().toString());
                        customKeywordsMap.put(keyMin, valueMin);
                        customKeywordsMap.put(keyMax, valueMax);
                    }
                }
            }
        }

        return customKeywordsMap;

    }

    /**
     * Expects non-null params, which it reads directly, and does not check the flavor values.
     * Unlike makeCustomKeywordsMap, the values are added unformatted.
     */
    public Map<String, ArrayList<String>> makeCustomKeywordsMultimap(AppNexusBannerParams appNexusBannerParams) {

        Map<String, ArrayList<String>> multimap = new HashMap<>();

        // One list is reused for all filters: it is cleared for each filter and copied when
        // stored, so each key gets its own list rather than every key sharing the last filter's
        // values.
        ArrayList<String> valuesArray = new ArrayList<>();

        if ((appNexusBannerParams.getCategoryFilters() != null) && (!appNexusBannerParams.getCategoryFilters().isEmpty())){
            for (CategoryFilter categoryFilter : appNexusBannerParams.getCategoryFilters()) {
                valuesArray.clear();
                if ((categoryFilter.getSelectedValues() != null) && (!categoryFilter.getSelectedValues().isEmpty())) {
                    for (String value : categoryFilter.getSelectedValues()) {
                        if (!StringUtils.isNullOrEmpty(value)) {
                            valuesArray.add(value);
                        }
                    }
                    // The key is added even if every selected value was null or empty, in which
                    // case it maps to an empty list.
                    String key = makeCustomKey(formatCategoryFilterKey(categoryFilter.getAdField()));
                    multimap.put(key, new ArrayList<>(valuesArray));
                }
            }
        }

        return multimap;

    }

    /**
     * Country "xx" and site "site" give "xx-site".
     */
    private String makePusblisherValue() {
        return flavorCountryCode + DASH + flavorSitename;
    }

    /**
     * Suffix "price" with country "xx" and site "site" gives "xx-sch-site-price", then formatKey
     * cleans it and cuts it to 50 characters.
     */
    private String makeCustomKey(String addedSuffix) {
        return formatKey(flavorCountryCode + DASH + SCH + DASH + flavorSitename + DASH + addedSuffix);
    }

    /**
     * String.replace removes every occurrence, not only a leading prefix or trailing suffix, so
     * "metadata.Year.value" becomes "Year".
     */
    private String formatCategoryFilterKey(String rawKey) {
        //category filter ad fields have the form metadata.Name.value, only Name is kept
        return rawKey.replace(METADATA_PREFIX, "").replace(VALUE_SUFFIX, "");
    }

    /**
     * Each replacement swaps one character for one, so the length is unchanged until truncation. A
     * 60-character key keeps its first 50 characters after cleaning.
     */
    private String formatKey(String rawKey) {

        String key = rawKey;

        //spaces not allowed in keys
        key = key.replaceAll(SPACE, UNDERSCORE);

        //limits on key values beyond special characters
        key = formatSpecialCharacters(key);
        key = truncateLongString(key, KEY_MAX_CHARS);

        return key;

    }

    /**
     * Values keep their spaces; only forbidden characters become dashes before the cut to 100
     * characters.
     */
    private String formatValue(String rawValue) {
        //limits on value values beyond special characters
        String value = rawValue;

        value = formatSpecialCharacters(value);
        value = truncateLongString(value, VALUE_MAX_CHARS);

        return value;

    }

    private String formatSpecialCharacters(String rawString) {
        return rawString.replaceAll(FORBIDDEN_SPECIAL_CHARS_REGEX, DASH);
    }

    /**
     * Strings at or under maxLength come back unchanged; longer ones keep characters 0 to
     * maxLength - 1.
     */
    private String truncateLongString(String rawString, int maxLength) {

        String truncated = rawString;

        if (truncated.length() > maxLength) {
            truncated = truncated.substring(0, maxLength);
        }

        return truncated;

    }

}
