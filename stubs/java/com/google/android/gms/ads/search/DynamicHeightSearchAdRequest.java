// Stand-in for com.google.android.gms.ads.search.DynamicHeightSearchAdRequest (play-services-ads / AdSense
// for Search is not served here): the query and styling options of a search ad request.
package com.google.android.gms.ads.search;

import java.util.HashMap;
import java.util.Map;

public final class DynamicHeightSearchAdRequest {
  private final Map<String, Object> options;

  private DynamicHeightSearchAdRequest(Map<String, Object> options) {
    this.options = options;
  }

  public static final class Builder {
    private final Map<String, Object> options = new HashMap<>();

    private Builder put(String key, Object value) {
      options.put(key, value);
      return this;
    }

    public Builder setQuery(String query) { return put("query", query); }
    public Builder setChannel(String channel) { return put("channel", channel); }
    public Builder setAdTest(boolean adTest) { return put("adtest", adTest); }
    public Builder setNumber(int number) { return put("number", number); }
    public Builder setCssWidth(int width) { return put("width", width); }
    public Builder setIsTitleBold(boolean bold) { return put("titleBold", bold); }
    public Builder setFontSizeTitle(int size) { return put("fontSizeTitle", size); }
    public Builder setFontSizeDomainLink(int size) { return put("fontSizeDomainLink", size); }
    public Builder setFontSizeDescription(int size) { return put("fontSizeDescription", size); }
    public Builder setColorTitleLink(String color) { return put("colorTitleLink", color); }
    public Builder setColorDomainLink(String color) { return put("colorDomainLink", color); }
    public Builder setColorText(String color) { return put("colorText", color); }
    public Builder setAdvancedOptionValue(String key, String value) { return put(key, value); }
    public Builder setDetailedAttribution(boolean enabled) { return put("detailedAttribution", enabled); }
    public Builder setIsTitleUnderlined(boolean underlined) { return put("noTitleUnderline", !underlined); }
    public Builder setIsSiteLinksEnabled(boolean enabled) { return put("siteLinks", enabled); }
    public Builder setIsSellerRatingsEnabled(boolean enabled) { return put("sellerRatings", enabled); }
    public Builder setLongerHeadlines(boolean longer) { return put("longerHeadlines", longer); }
    public Builder setIsClickToCallEnabled(boolean enabled) { return put("clickToCall", enabled); }
    public Builder setIsLocationEnabled(boolean enabled) { return put("location", enabled); }
    public Builder setIsPlusOnesEnabled(boolean enabled) { return put("plusOnes", enabled); }

    /**
     * The options are only copied into a map that nothing in this stub reads, while the real
     * request sends them with the ad query.
     */
    public DynamicHeightSearchAdRequest build() {
      return new DynamicHeightSearchAdRequest(new HashMap<>(options));
    }
  }
}
