/*
 * Turns a banner size string such as "320x50,300x250" into AppNexus AdSize objects. The string is
 * split on commas, each part is split at its first "x" into width and height strings, and those
 * are parsed as ints.
 */
package com.oblera.android.rocket.features.advertising;

import com.appnexus.opensdk.AdSize;
import com.oblera.android.rocket.utils.StringUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public class AppNexusBannerSizeListMaker {

  private static final String BANNER_SIZES_LIST_SEPARATOR = ",";
  private static final String BANNER_SIZE_WIDTH_HEIGHT_SEPARATOR = "x";

  /**
   * Returns null for null or empty input or when no sizes result; a single size is returned twice,
   * so "320x50" yields two 320x50 entries, and the result is a new ArrayList.
   */
  public List<com.appnexus.opensdk.AdSize> makeBannerSizesList(String bannerSizes) {

    if (StringUtils.isNullOrEmpty(bannerSizes)) {
      return null;
    }

    List<AbstractMap.SimpleEntry<String, String>> sizeArray = parseBannerSizesHash(bannerSizes);
    List<com.appnexus.opensdk.AdSize> adSizesList = fillAdSizes(sizeArray);

    if (adSizesList != null && adSizesList.size() > 0) {
      if (adSizesList.size() == 1) {
        // a single size is duplicated
        adSizesList.add(adSizesList.get(0));
      }
      return new ArrayList<>(adSizesList);
    } else {
      return null;
    }
  }

  private List<com.appnexus.opensdk.AdSize> fillAdSizes(
      List<AbstractMap.SimpleEntry<String, String>> sizeArray) {
    List<com.appnexus.opensdk.AdSize> list = new ArrayList<>();

    for (AbstractMap.SimpleEntry<String, String> item : sizeArray) {
      // Integer.parseInt throws NumberFormatException for non-digits, including spaces around a
      // size, as in " 300x250".
      int width = Integer.parseInt(item.getKey().toString());
      int height = Integer.parseInt(item.getValue().toString());
      com.appnexus.opensdk.AdSize sizeObject = new com.appnexus.opensdk.AdSize(width, height);
      list.add(sizeObject);
    }

    return list;
  }

  public List<AbstractMap.SimpleEntry<String, String>> parseBannerSizesHash(String bannerSizes) {

    List<AbstractMap.SimpleEntry<String, String>> parsedData = new ArrayList<>();

    String[] bannerSizesList = bannerSizes.split(BANNER_SIZES_LIST_SEPARATOR);

    for (String item : bannerSizesList) {

      // A part without "x" makes indexOf return -1, and substring(0, -1) then throws
      // StringIndexOutOfBoundsException.
      String widthStr = item.substring(0, item.indexOf(BANNER_SIZE_WIDTH_HEIGHT_SEPARATOR));
      String heightStr = item.substring(item.indexOf(BANNER_SIZE_WIDTH_HEIGHT_SEPARATOR) + 1);

      AbstractMap.SimpleEntry<String, String> keyValue =
          new AbstractMap.SimpleEntry<>(widthStr, heightStr);
      parsedData.add(keyValue);
    }

    return parsedData;
  }

  /**
   * Repeats the size with the list separator, so "320x50" becomes "320x50,320x50".
   */
  public String makeFormattedInListBannerSize(String inListBannerSize) {
    return inListBannerSize + BANNER_SIZES_LIST_SEPARATOR + inListBannerSize;
  }
}
