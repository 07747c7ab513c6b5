/*
 * Concrete immutable MessageTypeApiMapper wrapping one ContentTypeProvider, with equality, hashing
 * and text form taken from that field.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.attachment.ContentTypeProvider;

final class AutoValue_MessageTypeApiMapper extends MessageTypeApiMapper {

  private final ContentTypeProvider contentTypeProvider;

  AutoValue_MessageTypeApiMapper(
      ContentTypeProvider contentTypeProvider) {
    if (contentTypeProvider == null) {
      throw new NullPointerException("Null contentTypeProvider");
    }
    this.contentTypeProvider = contentTypeProvider;
  }

  /**
   * Carries no non-null annotation, but the constructor rejects null, so this never returns null.
   */
  @Override
  ContentTypeProvider contentTypeProvider() {
    return contentTypeProvider;
  }

  @Override
  public String toString() {
    return "MessageTypeApiMapper{"
        + "contentTypeProvider=" + contentTypeProvider
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MessageTypeApiMapper with an equal provider is equal to this one.
    if (o instanceof MessageTypeApiMapper) {
      MessageTypeApiMapper that = (MessageTypeApiMapper) o;
      return (this.contentTypeProvider.equals(that.contentTypeProvider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Reduces to 1000003 XOR the provider's hash, for example 1000004 for a hash of 7.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= contentTypeProvider.hashCode();
    return h$;
  }

}
