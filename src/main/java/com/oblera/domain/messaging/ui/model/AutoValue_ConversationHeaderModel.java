/*
 * Concrete value class behind ConversationHeaderModel: six nullable fields set once through the
 * nested Builder, with equals, hashCode and toString covering all six. The constructor is private,
 * so the Builder's build method is the only way to create one. Nothing is checked, so any field
 * left unset stays null.
 */
package com.oblera.domain.messaging.ui.model;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.model.ConversationItem;

final class AutoValue_ConversationHeaderModel extends ConversationHeaderModel {

  private final String title;
  private final String content;
  private final String showMoreText;
  private final ConversationItem conversationItem;
  private final String conversationId;
  private final String partnerId;

  private AutoValue_ConversationHeaderModel(
      @Nullable String title,
      @Nullable String content,
      @Nullable String showMoreText,
      @Nullable ConversationItem conversationItem,
      @Nullable String conversationId,
      @Nullable String partnerId) {
    this.title = title;
    this.content = content;
    this.showMoreText = showMoreText;
    this.conversationItem = conversationItem;
    this.conversationId = conversationId;
    this.partnerId = partnerId;
  }

  @Nullable
  @Override
  public String getTitle() {
    return title;
  }

  @Nullable
  @Override
  public String getContent() {
    return content;
  }

  @Nullable
  @Override
  public String getShowMoreText() {
    return showMoreText;
  }

  @Nullable
  @Override
  public ConversationItem getConversationItem() {
    return conversationItem;
  }

  @Nullable
  @Override
  public String getConversationId() {
    return conversationId;
  }

  @Nullable
  @Override
  public String getPartnerId() {
    return partnerId;
  }

  @Override
  public String toString() {
    // Null fields print as the text null.
    return "ConversationHeaderModel{"
         + "title=" + title + ", "
         + "content=" + content + ", "
         + "showMoreText=" + showMoreText + ", "
         + "conversationItem=" + conversationItem + ", "
         + "conversationId=" + conversationId + ", "
         + "partnerId=" + partnerId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConversationHeaderModel) {
      ConversationHeaderModel that = (ConversationHeaderModel) o;
      // Each field is compared null-aware: two nulls match, a null and a non-null do not, and
      // otherwise equals decides. The other side is read through its getters, so any
      // ConversationHeaderModel subclass can compare equal.
      return ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && ((this.content == null) ? (that.getContent() == null) : this.content.equals(that.getContent()))
           && ((this.showMoreText == null) ? (that.getShowMoreText() == null) : this.showMoreText.equals(that.getShowMoreText()))
           && ((this.conversationItem == null) ? (that.getConversationItem() == null) : this.conversationItem.equals(that.getConversationItem()))
           && ((this.conversationId == null) ? (that.getConversationId() == null) : this.conversationId.equals(that.getConversationId()))
           && ((this.partnerId == null) ? (that.getPartnerId() == null) : this.partnerId.equals(that.getPartnerId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in declaration order: XOR in the field's hash, using 0 for null, then
    // multiply by the seed before the next field, with int overflow wrapping. With every field
    // null, h starts at 1000003, each XOR with 0 leaves it unchanged, and it is multiplied by
    // 1000003 five times. Reordering the steps would change the result even though equals stays
    // the same.
    int h = 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (content == null) ? 0 : this.content.hashCode();
    h *= 1000003;
    h ^= (showMoreText == null) ? 0 : this.showMoreText.hashCode();
    h *= 1000003;
    h ^= (conversationItem == null) ? 0 : this.conversationItem.hashCode();
    h *= 1000003;
    h ^= (conversationId == null) ? 0 : this.conversationId.hashCode();
    h *= 1000003;
    h ^= (partnerId == null) ? 0 : this.partnerId.hashCode();
    return h;
  }

  static final class Builder extends ConversationHeaderModel.Builder {
    /**
     * Each builder field starts null and holds whatever the last setter call gave it, so calling a
     * setter twice keeps only the second value.
     */
    private String title;
    private String content;
    private String showMoreText;
    private ConversationItem conversationItem;
    private String conversationId;
    private String partnerId;
    @Override
    public ConversationHeaderModel.Builder setTitle(@Nullable String title) {
      this.title = title;
      return this;
    }
    @Override
    public ConversationHeaderModel.Builder setContent(@Nullable String content) {
      this.content = content;
      return this;
    }
    @Override
    public ConversationHeaderModel.Builder setShowMoreText(@Nullable String showMoreText) {
      this.showMoreText = showMoreText;
      return this;
    }
    @Override
    public ConversationHeaderModel.Builder setConversationItem(@Nullable ConversationItem conversationItem) {
      this.conversationItem = conversationItem;
      return this;
    }
    @Override
    public ConversationHeaderModel.Builder setConversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public ConversationHeaderModel.Builder setPartnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public ConversationHeaderModel build() {
      // Copies the builder's current values into a new instance; the builder can be changed and
      // built again without affecting instances already built.
      return new AutoValue_ConversationHeaderModel(
          this.title,
          this.content,
          this.showMoreText,
          this.conversationItem,
          this.conversationId,
          this.partnerId);
    }
  }

}
