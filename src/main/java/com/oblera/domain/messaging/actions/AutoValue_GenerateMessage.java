/*
 * Concrete immutable value behind GenerateMessage, holding the four collaborators that its
 * message-building logic reads through the abstract accessors. Construction checks each argument
 * for null in parameter order and throws NullPointerException naming the first null one, so every
 * accessor afterwards returns a non-null reference. Equality, hash and string form all cover the
 * same four fields in the same order.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.action.ConversationExtractor;
import com.oblera.domain.messaging.action.GenerateNewMessageTimestampId;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.database.dao.message.InsertMessageDAO;

final class AutoValue_GenerateMessage extends GenerateMessage {

  private final ContentTypeProvider contentTypeProvider;
  private final InsertMessageDAO insertMessageDAO;
  private final ConversationExtractor conversationExtractor;
  private final GenerateNewMessageTimestampId generateNewMessageTimestampId;

  AutoValue_GenerateMessage(
      ContentTypeProvider contentTypeProvider,
      InsertMessageDAO insertMessageDAO,
      ConversationExtractor conversationExtractor,
      GenerateNewMessageTimestampId generateNewMessageTimestampId) {
    // The checks run one field at a time, so if both contentTypeProvider and insertMessageDAO are
    // null, only the contentTypeProvider message is reported.
    if (contentTypeProvider == null) {
      throw new NullPointerException("Null contentTypeProvider");
    }
    this.contentTypeProvider = contentTypeProvider;
    if (insertMessageDAO == null) {
      throw new NullPointerException("Null insertMessageDAO");
    }
    this.insertMessageDAO = insertMessageDAO;
    if (conversationExtractor == null) {
      throw new NullPointerException("Null conversationExtractor");
    }
    this.conversationExtractor = conversationExtractor;
    if (generateNewMessageTimestampId == null) {
      throw new NullPointerException("Null generateNewMessageTimestampId");
    }
    this.generateNewMessageTimestampId = generateNewMessageTimestampId;
  }

  @NonNull
  @Override
  ContentTypeProvider contentTypeProvider() {
    return contentTypeProvider;
  }

  @NonNull
  @Override
  InsertMessageDAO insertMessageDAO() {
    return insertMessageDAO;
  }

  @NonNull
  @Override
  ConversationExtractor conversationExtractor() {
    return conversationExtractor;
  }

  @NonNull
  @Override
  GenerateNewMessageTimestampId generateNewMessageTimestampId() {
    return generateNewMessageTimestampId;
  }

  @Override
  public String toString() {
    return "GenerateMessage{"
        + "contentTypeProvider=" + contentTypeProvider + ", "
        + "insertMessageDAO=" + insertMessageDAO + ", "
        + "conversationExtractor=" + conversationExtractor + ", "
        + "generateNewMessageTimestampId=" + generateNewMessageTimestampId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // This compares against any GenerateMessage through its accessors, not only against this
    // concrete class; all four fields must be equal, and && stops at the first mismatch.
    if (o instanceof GenerateMessage) {
      GenerateMessage that = (GenerateMessage) o;
      return (this.contentTypeProvider.equals(that.contentTypeProvider()))
           && (this.insertMessageDAO.equals(that.insertMessageDAO()))
           && (this.conversationExtractor.equals(that.conversationExtractor()))
           && (this.generateNewMessageTimestampId.equals(that.generateNewMessageTimestampId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as h = h * 1000003, then XORed with its hash, and int overflow
    // wraps. Because of the multiply between steps, the same four hashes in a different order
    // generally give a different result.
    int h = 1;
    h *= 1000003;
    h ^= this.contentTypeProvider.hashCode();
    h *= 1000003;
    h ^= this.insertMessageDAO.hashCode();
    h *= 1000003;
    h ^= this.conversationExtractor.hashCode();
    h *= 1000003;
    h ^= this.generateNewMessageTimestampId.hashCode();
    return h;
  }

}
