/*
 * Concrete immutable holder for the location provider's two collaborators, built by
 * MessagingLocationAttachmentProvider.create. Construction rejects null for both, and equality,
 * hashing and the string form use them in declared order.
 */
package com.oblera.domain.messaging.ui.attachmentprovider;

import com.oblera.domain.messaging.ui.actions.GenerateLocationDisplayMessage;
import com.oblera.domain.messaging.ui.actions.LocationExtractor;

final class AutoValue_MessagingLocationAttachmentProvider extends MessagingLocationAttachmentProvider {

  private final LocationExtractor locationExtractor;
  private final GenerateLocationDisplayMessage generateLocationDisplayMessage;

  AutoValue_MessagingLocationAttachmentProvider(
      LocationExtractor locationExtractor,
      GenerateLocationDisplayMessage generateLocationDisplayMessage) {
    // These accessors carry no @NonNull annotation, but this check guarantees neither value is
    // ever null.
    if (locationExtractor == null) {
      throw new NullPointerException("Null locationExtractor");
    }
    this.locationExtractor = locationExtractor;
    if (generateLocationDisplayMessage == null) {
      throw new NullPointerException("Null generateLocationDisplayMessage");
    }
    this.generateLocationDisplayMessage = generateLocationDisplayMessage;
  }

  @Override
  LocationExtractor getLocationExtractor() {
    return locationExtractor;
  }

  @Override
  GenerateLocationDisplayMessage getGenerateLocationDisplayMessage() {
    return generateLocationDisplayMessage;
  }

  @Override
  public String toString() {
    return "MessagingLocationAttachmentProvider{"
        + "locationExtractor=" + locationExtractor + ", "
        + "generateLocationDisplayMessage=" + generateLocationDisplayMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any instance of the abstract parent whose two accessor values are equal to these.
    if (o instanceof MessagingLocationAttachmentProvider) {
      MessagingLocationAttachmentProvider that = (MessagingLocationAttachmentProvider) o;
      return (this.locationExtractor.equals(that.getLocationExtractor()))
           && (this.generateLocationDisplayMessage.equals(that.getGenerateLocationDisplayMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the two component hashes with the 1000003 multiplier, in the order equals compares
    // them.
    int h = 1;
    h *= 1000003;
    h ^= locationExtractor.hashCode();
    h *= 1000003;
    h ^= generateLocationDisplayMessage.hashCode();
    return h;
  }

}
