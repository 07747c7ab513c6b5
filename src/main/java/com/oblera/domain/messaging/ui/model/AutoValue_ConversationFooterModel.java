/*
 * Concrete value class for ConversationFooterModel that wraps a single ConversationRequest and
 * refuses null at construction.
 */
package com.oblera.domain.messaging.ui.model;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.repositories.source.ConversationRequest;

final class AutoValue_ConversationFooterModel extends ConversationFooterModel {

  private final ConversationRequest request;

  AutoValue_ConversationFooterModel(
      ConversationRequest request) {
    if (request == null) {
      throw new NullPointerException("Null request");
    }
    this.request = request;
  }

  @NonNull
  @Override
  public ConversationRequest request() {
    return request;
  }

  @Override
  public String toString() {
    return "ConversationFooterModel{"
         + "request=" + request
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConversationFooterModel) {
      ConversationFooterModel that = (ConversationFooterModel) o;
      // Any ConversationFooterModel, not only this class, compares equal when its request is
      // equal.
      return (this.request.equals(that.request()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is the fixed seed XORed with the request's hash, so equal requests give equal
    // hashes, as equals requires.
    int h = 1000003;
    h ^= this.request.hashCode();
    return h;
  }

}
