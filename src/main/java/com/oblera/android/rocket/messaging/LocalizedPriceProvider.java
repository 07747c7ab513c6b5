package com.oblera.android.rocket.messaging;

/**
 * Defines the api for returning localized price string.
 * <p>
 * You should provide a localized currency such as $10.30 instead of 10.30
 * The currency parameter is provided as ISO 4217
 * <p>
 * Implementation example:
 * <pre>
 * {@code
 * public class ExampleLocalizedPriceProvider implements LocalizedPriceProvider {
 *
 *   &#064;Override public String getItemPrice(String price, String currency) {
 *      // return localized currency
 *      // Provided:
 *      // price: "45.30"
 *      // currency: "EUR"
 *      return "€45.30";
 *   }
 * }
 * }
 * </pre>
 */
public interface LocalizedPriceProvider {
  /**
   * Gets the localized price.
   *
   * @param price the price of the item
   * @param currency the currency of the item in ISO 4217
   */
  public String getItemPrice(String price, String currency);
}
