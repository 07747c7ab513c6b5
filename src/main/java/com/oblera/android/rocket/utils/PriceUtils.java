package com.oblera.android.rocket.utils;

import android.support.annotation.NonNull;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import timber.log.Timber;

public class PriceUtils {

  private PriceUtils() {
    // Hiding default constructor
  }

  /**
   * Localize a price with the current Locale if its supported, otherwise return the amount
   * followed by the currency code
   *
   * @param amount amount to localize
   * @param currencyCode currency to use
   * @return localized price
   */
  public static String getLocalizedPrice(@NonNull String amount, @NonNull String currencyCode) {
    return getLocalizedPrice(amount, currencyCode, Locale.getDefault());
  }

  /**
   * Localize a price for the requested locale, if its supported, otherwise return the amount
   * followed by the currency code
   *
   * @param amount amount to localize
   * @param currencyCode currency to use
   * @param locale locale to localize
   * @return localized price
   */
  public static String getLocalizedPrice(@NonNull String amount, @NonNull String currencyCode,
                                         @NonNull final Locale locale) {
    try {
      NumberFormat format = NumberFormat.getCurrencyInstance(locale);
      DecimalFormat decimalFormat = (DecimalFormat) format;
      DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
      String sign;
      // An unknown code throws IllegalArgumentException, which leads to the plain fallback below.
      Currency currency = Currency.getInstance(currencyCode);

      switch (currencyCode) {
        case "BYR":
          sign = "р.";
          decimalFormatSymbols.setCurrencySymbol(sign);
          decimalFormatSymbols.setGroupingSeparator(' ');
          // The new pattern replaces the locale layout. For example, 1500000 gives "1 500 000р."
          // once the symbols are applied further down.
          decimalFormat = new DecimalFormat("#¤");
          decimalFormat.setGroupingUsed(true);
          decimalFormat.setGroupingSize(3);
          decimalFormatSymbols.setCurrencySymbol(sign);
          break;
        case "DOP":
          // Only the symbol changes; the locale layout is kept.
          sign = "RD$";
          break;
        case "MAD":
          sign = "DH";
          decimalFormatSymbols.setGroupingSeparator(' ');
          // Puts the sign after a space, for example "1 500 000 DH".
          decimalFormat = new DecimalFormat("# ¤");
          decimalFormat.setGroupingUsed(true);
          decimalFormat.setGroupingSize(3);
          decimalFormat.setMinimumFractionDigits(currency.getDefaultFractionDigits());
          decimalFormat.setMaximumFractionDigits(currency.getDefaultFractionDigits());
          break;
        default:
          sign = currency.getSymbol(locale);
          break;
      }
      decimalFormatSymbols.setCurrencySymbol(sign);
      // getDecimalFormatSymbols returned a copy, so the edited symbols take effect only when set
      // back here.
      decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

      // BigDecimal keeps the decimal string exact. A non-numeric amount throws
      // NumberFormatException, which the catch below handles as an IllegalArgumentException.
      BigDecimal bigDecimal = new BigDecimal(amount);

      if (isWholeNumber(bigDecimal)) {
        decimalFormat.setMaximumFractionDigits(0);
      }

      return decimalFormat.format(bigDecimal);
    } catch (IllegalArgumentException | NullPointerException e) {
      Timber.e(e, "Currency exception");
      // No separator is added. "12.5" with "EUR" gives "12.5EUR".
      return amount.concat(currencyCode);
    }
  }

  private static boolean isWholeNumber(BigDecimal bigDecimal) {
    // "12.00" strips to scale 0 and "1E+2" to scale -2, so both count as whole. "1.50" keeps scale
    // 1.
    return bigDecimal.stripTrailingZeros().scale() <= 0;
  }
}
