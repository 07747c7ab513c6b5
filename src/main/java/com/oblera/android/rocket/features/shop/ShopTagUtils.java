package com.oblera.android.rocket.features.shop;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.oblera.android.rocket.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the shop benefit tags the app knows to a localized label and an icon. Unknown tags give
 * null and are shown with their raw label.
 */
public class ShopTagUtils {

  private static final Map<String, ShopTagResHolder> TAGS = new HashMap<>();

  static {
    TAGS.put("delivery", new ShopTagResHolder(R.string.shop_tag_delivery, R.drawable.ic_shop_tag_delivery));
    TAGS.put("warranty", new ShopTagResHolder(R.string.shop_tag_warranty, R.drawable.ic_shop_tag_warranty));
    TAGS.put("returns", new ShopTagResHolder(R.string.shop_tag_returns, R.drawable.ic_shop_tag_returns));
  }

  static ShopTagResHolder getShopTagResHolder(String tagLabel) {
    return tagLabel == null ? null : TAGS.get(tagLabel.toLowerCase());
  }

  static class ShopTagResHolder {
    private final int labelRes;
    private final int iconRes;

    ShopTagResHolder(@StringRes int labelRes, @DrawableRes int iconRes) {
      this.labelRes = labelRes;
      this.iconRes = iconRes;
    }

    int getLabelRes() {
      return labelRes;
    }

    int getIconRes() {
      return iconRes;
    }
  }
}
