/*
 * Bundles the four collaborators GenerateLocationDisplayMessage draws on into one immutable value:
 * a location extractor, a conversation extractor, the message insert DAO and a generator for new
 * message timestamp ids. The constructor checks each argument for null in declaration order. The
 * accessors return the stored fields unchanged. toString, equals and hashCode cover all four
 * fields in that same order.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.action.ConversationExtractor;
import com.oblera.domain.messaging.action.GenerateNewMessageTimestampId;
import com.oblera.domain.messaging.database.dao.message.InsertMessageDAO;

final class AutoValue_GenerateLocationDisplayMessage extends GenerateLocationDisplayMessage {

  /**
   * The field keeps the accessor's name getLocationExtractor, so toString prints it as
   * "getLocationExtractor=".
   */
  private final LocationExtractor getLocationExtractor;
  private final ConversationExtractor conversationExtractor;
  private final InsertMessageDAO insertMessageDAO;
  private final GenerateNewMessageTimestampId generateNewMessageTimestampId;

  AutoValue_GenerateLocationDisplayMessage(
      LocationExtractor getLocationExtractor,
      ConversationExtractor conversationExtractor,
      InsertMessageDAO insertMessageDAO,
      GenerateNewMessageTimestampId generateNewMessageTimestampId) {
    // The first null argument stops construction; if both the location extractor and the DAO are
    // null, the message is "Null getLocationExtractor".
    if (getLocationExtractor == null) {
      throw new NullPointerException("Null getLocationExtractor");
    }
    this.getLocationExtractor = getLocationExtractor;
    if (conversationExtractor == null) {
      throw new NullPointerException("Null conversationExtractor");
    }
    this.conversationExtractor = conversationExtractor;
    if (insertMessageDAO == null) {
      throw new NullPointerException("Null insertMessageDAO");
    }
    this.insertMessageDAO = insertMessageDAO;
    if (generateNewMessageTimestampId == null) {
      throw new NullPointerException("Null generateNewMessageTimestampId");
    }
    this.generateNewMessageTimestampId = generateNewMessageTimestampId;
  }

  @NonNull
  @Override
  LocationExtractor getLocationExtractor() {
    return getLocationExtractor;
  }

  @NonNull
  @Override
  ConversationExtractor conversationExtractor() {
    return conversationExtractor;
  }

  @NonNull
  @Override
  InsertMessageDAO insertMessageDAO() {
    return insertMessageDAO;
  }

  @NonNull
  @Override
  GenerateNewMessageTimestampId generateNewMessageTimestampId() {
    return generateNewMessageTimestampId;
  }

  @Override
  public String toString() {
    return "GenerateLocationDisplayMessage{"
        + "getLocationExtractor=" + getLocationExtractor + ", "
        + "conversationExtractor=" + conversationExtractor + ", "
        + "insertMessageDAO=" + insertMessageDAO + ", "
        + "generateNewMessageTimestampId=" + generateNewMessageTimestampId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GenerateLocationDisplayMessage) {
      GenerateLocationDisplayMessage that = (GenerateLocationDisplayMessage) o;
      // Fields are compared in declaration order and the && chain stops at the first unequal pair,
      // so later equals calls may never run.
      return (this.getLocationExtractor.equals(that.getLocationExtractor()))
           && (this.conversationExtractor.equals(that.conversationExtractor()))
           && (this.insertMessageDAO.equals(that.insertMessageDAO()))
           && (this.generateNewMessageTimestampId.equals(that.generateNewMessageTimestampId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The multiply-then-XOR step repeats per field, so the result depends on field order. For
    // field hashes a, b, c and d it is ((((1000003 ^ a) * 1000003 ^ b) * 1000003 ^ c) * 1000003) ^
    // d, wrapping on int overflow.
    int h = 1;
    h *= 1000003;
    h ^= this.getLocationExtractor.hashCode();
    h *= 1000003;
    h ^= this.conversationExtractor.hashCode();
    h *= 1000003;
    h ^= this.insertMessageDAO.hashCode();
    h *= 1000003;
    h ^= this.generateNewMessageTimestampId.hashCode();
    return h;
  }

}
