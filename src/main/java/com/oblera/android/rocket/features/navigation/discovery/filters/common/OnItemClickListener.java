/*
 * Callback that reports a clicked item together with its list position.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.common;

public interface OnItemClickListener<T> {

  void onItemClick(T item, int position);
}
