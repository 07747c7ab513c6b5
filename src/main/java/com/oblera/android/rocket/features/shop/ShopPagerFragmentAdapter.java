/*
 * Supplies the two tabs of the shop pager. Position 0 creates a ShopAdsFragment with the shop id,
 * name and user id, and every other position creates a ShopInfoFragment for the shop id. Titles
 * are read from pageTitles by position, so that list needs at least two entries.
 */
package com.oblera.android.rocket.features.shop;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class ShopPagerFragmentAdapter extends FragmentPagerAdapter {

  private static final int SHOP_PAGER_SIZE = 2;
  private final String shopId;
  private final String shopName;
  private final String userId;
  private final List<String> pageTitles;

  ShopPagerFragmentAdapter(@NonNull String shopId, @NonNull String shopName, @NonNull String userId,
      @NonNull List<String> pageTitles, FragmentManager fm) {
    super(fm);
    this.shopId = shopId;
    this.shopName = shopName;
    this.userId = userId;
    this.pageTitles = pageTitles;
  }

  @Override public Fragment getItem(int position) {
    // Returns a new fragment on each call; FragmentPagerAdapter calls this only when it holds no
    // fragment for the position yet.
    return position == 0
        ? ShopAdsFragment.newInstance(shopId, shopName, userId)
        : ShopInfoFragment.newInstance(shopId);
  }

  @Override public CharSequence getPageTitle(int position) {
    return pageTitles.get(position);
  }

  @Override public int getCount() {
    // Fixed at two whatever the size of pageTitles.
    return SHOP_PAGER_SIZE;
  }
}
