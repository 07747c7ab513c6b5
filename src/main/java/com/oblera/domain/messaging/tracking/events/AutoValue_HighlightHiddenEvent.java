/*
 * Holds an immutable value for an event with nine properties, built through the nested Builder and
 * read back through accessors that override the abstract HighlightHiddenEvent. Callers set any
 * properties on a Builder in any order, then call build(), which requires viewType and from and
 * hands every stored value to the private constructor. Instances compare by value: equals accepts
 * any HighlightHiddenEvent and reads the other side through its accessors, while hashCode mixes
 * the same nine values in the same order, so equal events give equal hashes.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

final class AutoValue_HighlightHiddenEvent extends HighlightHiddenEvent {

  /**
   * viewType and from are primitive ints, so every built instance holds a number for them; it is
   * the Builder that insists a caller supplied one.
   */
  private final int viewType;
  private final String itemType;
  private final String itemId;
  private final String partnerId;
  private final String conversationId;
  private final String subject;
  /**
   * Boxed Boolean, so three states exist: true, false and null, and equals and hashCode keep null
   * apart from false.
   */
  private final Boolean isNewConversation;
  private final int from;
  private final String extraTrackingData;

  /**
   * Private, so instances come only from Builder.build(), after its required-property check;
   * nullable arguments are stored exactly as given, with no defaults.
   */
  private AutoValue_HighlightHiddenEvent(
      int viewType,
      @Nullable String itemType,
      @Nullable String itemId,
      @Nullable String partnerId,
      @Nullable String conversationId,
      @Nullable String subject,
      @Nullable Boolean isNewConversation,
      int from,
      @Nullable String extraTrackingData) {
    this.viewType = viewType;
    this.itemType = itemType;
    this.itemId = itemId;
    this.partnerId = partnerId;
    this.conversationId = conversationId;
    this.subject = subject;
    this.isNewConversation = isNewConversation;
    this.from = from;
    this.extraTrackingData = extraTrackingData;
  }

  @Override
  public int viewType() {
    return viewType;
  }

  @Nullable
  @Override
  public String itemType() {
    return itemType;
  }

  @Nullable
  @Override
  public String itemId() {
    return itemId;
  }

  @Nullable
  @Override
  public String partnerId() {
    return partnerId;
  }

  @Nullable
  @Override
  public String conversationId() {
    return conversationId;
  }

  @Nullable
  @Override
  public String subject() {
    return subject;
  }

  @Nullable
  @Override
  public Boolean isNewConversation() {
    return isNewConversation;
  }

  @Override
  public int from() {
    return from;
  }

  @Nullable
  @Override
  public String extraTrackingData() {
    return extraTrackingData;
  }

  @Override
  public String toString() {
    // String concatenation prints an unset reference field as the text null, e.g. itemType=null,
    // and ints as their decimal value.
    return "HighlightHiddenEvent{"
        + "viewType=" + viewType + ", "
        + "itemType=" + itemType + ", "
        + "itemId=" + itemId + ", "
        + "partnerId=" + partnerId + ", "
        + "conversationId=" + conversationId + ", "
        + "subject=" + subject + ", "
        + "isNewConversation=" + isNewConversation + ", "
        + "from=" + from + ", "
        + "extraTrackingData=" + extraTrackingData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test is against the abstract type rather than this class, and the other object is read
    // through its accessors, so any HighlightHiddenEvent with matching values counts as equal.
    if (o instanceof HighlightHiddenEvent) {
      HighlightHiddenEvent that = (HighlightHiddenEvent) o;
      // A nullable field matches when both sides are null or when equals holds; the two ints
      // compare with ==, and the && chain stops at the first difference.
      return (this.viewType == that.viewType())
          && ((this.itemType == null) ? (that.itemType() == null) : this.itemType.equals(that.itemType()))
          && ((this.itemId == null) ? (that.itemId() == null) : this.itemId.equals(that.itemId()))
          && ((this.partnerId == null) ? (that.partnerId() == null) : this.partnerId.equals(that.partnerId()))
          && ((this.conversationId == null) ? (that.conversationId() == null) : this.conversationId.equals(that.conversationId()))
          && ((this.subject == null) ? (that.subject() == null) : this.subject.equals(that.subject()))
          && ((this.isNewConversation == null) ? (that.isNewConversation() == null) : this.isNewConversation.equals(that.isNewConversation()))
          && (this.from == that.from())
          && ((this.extraTrackingData == null) ? (that.extraTrackingData() == null) : this.extraTrackingData.equals(that.extraTrackingData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each of the nine fields in declaration order, multiplies by 1000003 and
    // then XORs in the field's hash, with null as 0; int overflow wraps. First step with viewType
    // 2: 1000003 ^ 2 = 1000001.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= viewType;
    h$ *= 1000003;
    h$ ^= (itemType == null) ? 0 : itemType.hashCode();
    h$ *= 1000003;
    h$ ^= (itemId == null) ? 0 : itemId.hashCode();
    h$ *= 1000003;
    h$ ^= (partnerId == null) ? 0 : partnerId.hashCode();
    h$ *= 1000003;
    h$ ^= (conversationId == null) ? 0 : conversationId.hashCode();
    h$ *= 1000003;
    h$ ^= (subject == null) ? 0 : subject.hashCode();
    h$ *= 1000003;
    h$ ^= (isNewConversation == null) ? 0 : isNewConversation.hashCode();
    h$ *= 1000003;
    h$ ^= from;
    h$ *= 1000003;
    h$ ^= (extraTrackingData == null) ? 0 : extraTrackingData.hashCode();
    return h$;
  }

  static final class Builder extends HighlightHiddenEvent.Builder {
    /**
     * Boxed Integer so that null means never set, which build() checks; the other fields also
     * start null, and since null is allowed for them, leaving one unset equals setting it to null.
     */
    private Integer viewType;
    private String itemType;
    private String itemId;
    private String partnerId;
    private String conversationId;
    private String subject;
    private Boolean isNewConversation;
    private Integer from;
    private String extraTrackingData;
    Builder() {
    }
    /**
     * Each setter only stores its argument and returns this for chaining; calling one twice keeps
     * the later value.
     */
    @Override
    public HighlightHiddenEvent.Builder viewType(int viewType) {
      this.viewType = viewType;
      return this;
    }
    @Override
    public HighlightHiddenEvent.Builder itemType(@Nullable String itemType) {
      this.itemType = itemType;
      return this;
    }
    @Override
    public HighlightHiddenEvent.Builder itemId(@Nullable String itemId) {
      this.itemId = itemId;
      return this;
    }
    @Override
    public HighlightHiddenEvent.Builder partnerId(@Nullable String partnerId) {
      this.partnerId = partnerId;
      return this;
    }
    @Override
    public HighlightHiddenEvent.Builder conversationId(@Nullable String conversationId) {
      this.conversationId = conversationId;
      return this;
    }
    @Override
    public HighlightHiddenEvent.Builder subject(@Nullable String subject) {
      this.subject = subject;
      return this;
    }
    @Override
    public HighlightHiddenEvent.Builder isNewConversation(@Nullable Boolean isNewConversation) {
      this.isNewConversation = isNewConversation;
      return this;
    }
    @Override
    public HighlightHiddenEvent.Builder from(int from) {
      this.from = from;
      return this;
    }
    @Override
    public HighlightHiddenEvent.Builder extraTrackingData(@Nullable String extraTrackingData) {
      this.extraTrackingData = extraTrackingData;
      return this;
    }
    @Override
    public HighlightHiddenEvent build() {
      // Appends a space and the name of each required property still null; with neither set the
      // message reads Missing required properties: viewType from.
      String missing = "";
      if (this.viewType == null) {
        missing += " viewType";
      }
      if (this.from == null) {
        missing += " from";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Integer fields unbox to int here, which cannot fail because both were checked above;
      // the Builder keeps its values, so a second build() gives another equal instance.
      return new AutoValue_HighlightHiddenEvent(
          this.viewType,
          this.itemType,
          this.itemId,
          this.partnerId,
          this.conversationId,
          this.subject,
          this.isNewConversation,
          this.from,
          this.extraTrackingData);
    }
  }

}
