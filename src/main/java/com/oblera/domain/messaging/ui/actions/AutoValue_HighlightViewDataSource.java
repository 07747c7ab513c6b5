/*
 * Pairs a MessagingHighlightProvider with a SparseArrayCompat keyed by int and holding Views, for
 * HighlightViewDataSource. Both arguments must be non-null. The array is stored as passed, so
 * entries put into it later are seen through the accessor. equals and hashCode rely on the array's
 * own equals and hashCode, as they do for the provider's.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.v4.util.SparseArrayCompat;
import android.view.View;

import com.oblera.domain.messaging.ui.utils.MessagingHighlightProvider;

final class AutoValue_HighlightViewDataSource extends HighlightViewDataSource {

  private final MessagingHighlightProvider messagingHighlightProvider;
  private final SparseArrayCompat<View> highlightTypeViewHashMap;

  AutoValue_HighlightViewDataSource(
      MessagingHighlightProvider messagingHighlightProvider,
      SparseArrayCompat<View> highlightTypeViewHashMap) {
    if (messagingHighlightProvider == null) {
      throw new NullPointerException("Null messagingHighlightProvider");
    }
    this.messagingHighlightProvider = messagingHighlightProvider;
    // The provider is checked first, so with both arguments null the message names
    // messagingHighlightProvider.
    if (highlightTypeViewHashMap == null) {
      throw new NullPointerException("Null highlightTypeViewHashMap");
    }
    this.highlightTypeViewHashMap = highlightTypeViewHashMap;
  }

  @Override
  MessagingHighlightProvider messagingHighlightProvider() {
    return messagingHighlightProvider;
  }

  /**
   * Returns the same array instance every time; changes a caller makes to it affect this value's
   * later equals and hashCode results.
   */
  @Override
  SparseArrayCompat<View> highlightTypeViewHashMap() {
    return highlightTypeViewHashMap;
  }

  @Override
  public String toString() {
    return "HighlightViewDataSource{"
        + "messagingHighlightProvider=" + messagingHighlightProvider + ", "
        + "highlightTypeViewHashMap=" + highlightTypeViewHashMap
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HighlightViewDataSource) {
      HighlightViewDataSource that = (HighlightViewDataSource) o;
      // The provider is compared before the array, and the array comparison runs only when the
      // providers are equal.
      return (this.messagingHighlightProvider.equals(that.messagingHighlightProvider()))
           && (this.highlightTypeViewHashMap.equals(that.highlightTypeViewHashMap()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.messagingHighlightProvider.hashCode();
    h *= 1000003;
    // Two-field hash: ((1000003 ^ providerHash) * 1000003) ^ arrayHash, wrapping on int overflow.
    h ^= this.highlightTypeViewHashMap.hashCode();
    return h;
  }

}
