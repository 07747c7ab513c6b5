/*
 * Holds a fixed set of notification settings (icons, colors, strings, channel details, importance
 * and priority) and returns them through the getters that MessagingNotificationResourceProvider
 * declares. Instances are made only through the nested Builder: callers chain setters, then call
 * build, which checks that every int and boolean property was set and passes all seventeen values
 * to the private constructor. Four object-valued properties may stay null: channel name, channel
 * id, sound and audio attributes. equals, hashCode and toString cover all seventeen properties, so
 * two providers built from the same values compare equal and hash alike.
 */
package com.oblera.domain.messaging.ui.notification;

import android.media.AudioAttributes;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

/**
 * Final and package-private, so code outside this package sees instances only as
 * MessagingNotificationResourceProvider.
 */
final class AutoValue_MessagingNotificationResourceProvider extends MessagingNotificationResourceProvider {

  /**
   * Every field is final and set once in the constructor, so a built provider never changes. The
   * int and boolean fields hold values that build has already unboxed from the Builder.
   */
  private final int notificationLargeIcon;
  private final int notificationSmallIcon;
  private final int notificationInlineReplyHint;
  private final String notificationChannelName;
  private final String notificationChannelId;
  private final int notificationColor;
  private final int notificationChannelColor;
  /**
   * Plain booleans here: the Builder's boxed Boolean tells "never set" apart from false, so by
   * this point both flags are real values.
   */
  private final boolean vibrationChannelEnable;
  private final boolean lightsChannelEnable;
  private final int lightsColor;
  private final int notificationChannelImportance;
  /**
   * Like channel name and id, sound and audio attributes may be null. Every method below that
   * reads them handles null.
   */
  private final Uri notificationChannelSound;
  private final AudioAttributes notificationChannelAudioAttributes;
  private final int notificationDefaultTitle;
  private final int notificationIdErrorSuffix;
  private final int notificationErrorContent;
  private final int notificationPriority;

  /**
   * Private, with no checks of its own. The only caller is Builder.build, which has already
   * rejected any unset required property.
   */
  private AutoValue_MessagingNotificationResourceProvider(
      int notificationLargeIcon,
      int notificationSmallIcon,
      int notificationInlineReplyHint,
      @Nullable String notificationChannelName,
      @Nullable String notificationChannelId,
      int notificationColor,
      int notificationChannelColor,
      boolean vibrationChannelEnable,
      boolean lightsChannelEnable,
      int lightsColor,
      int notificationChannelImportance,
      @Nullable Uri notificationChannelSound,
      @Nullable AudioAttributes notificationChannelAudioAttributes,
      int notificationDefaultTitle,
      int notificationIdErrorSuffix,
      int notificationErrorContent,
      int notificationPriority) {
    this.notificationLargeIcon = notificationLargeIcon;
    this.notificationSmallIcon = notificationSmallIcon;
    this.notificationInlineReplyHint = notificationInlineReplyHint;
    this.notificationChannelName = notificationChannelName;
    this.notificationChannelId = notificationChannelId;
    this.notificationColor = notificationColor;
    this.notificationChannelColor = notificationChannelColor;
    this.vibrationChannelEnable = vibrationChannelEnable;
    this.lightsChannelEnable = lightsChannelEnable;
    this.lightsColor = lightsColor;
    this.notificationChannelImportance = notificationChannelImportance;
    this.notificationChannelSound = notificationChannelSound;
    this.notificationChannelAudioAttributes = notificationChannelAudioAttributes;
    this.notificationDefaultTitle = notificationDefaultTitle;
    this.notificationIdErrorSuffix = notificationIdErrorSuffix;
    this.notificationErrorContent = notificationErrorContent;
    this.notificationPriority = notificationPriority;
  }

  @DrawableRes
  @Override
  public int getNotificationLargeIcon() {
    return notificationLargeIcon;
  }

  @DrawableRes
  @Override
  public int getNotificationSmallIcon() {
    return notificationSmallIcon;
  }

  @StringRes
  @Override
  public int getNotificationInlineReplyHint() {
    return notificationInlineReplyHint;
  }

  /**
   * May return null whenever the Builder left the channel name unset or set it to null. Callers
   * must handle that case.
   */
  @Nullable
  @Override
  public String getNotificationChannelName() {
    return notificationChannelName;
  }

  @Nullable
  @Override
  public String getNotificationChannelId() {
    return notificationChannelId;
  }

  @ColorRes
  @Override
  public int getNotificationColor() {
    return notificationColor;
  }

  @ColorRes
  @Override
  public int getNotificationChannelColor() {
    return notificationChannelColor;
  }

  @Override
  public boolean getVibrationChannelEnable() {
    return vibrationChannelEnable;
  }

  @Override
  public boolean getLightsChannelEnable() {
    return lightsChannelEnable;
  }

  @ColorRes
  @Override
  public int getLightsColor() {
    return lightsColor;
  }

  /**
   * Unlike most getters, this one carries no resource annotation, so any int passes through
   * unchecked.
   */
  @Override
  public int getNotificationChannelImportance() {
    return notificationChannelImportance;
  }

  @Nullable
  @Override
  public Uri getNotificationChannelSound() {
    return notificationChannelSound;
  }

  @Nullable
  @Override
  public AudioAttributes getNotificationChannelAudioAttributes() {
    return notificationChannelAudioAttributes;
  }

  @StringRes
  @Override
  public int getNotificationDefaultTitle() {
    return notificationDefaultTitle;
  }

  @StringRes
  @Override
  public int getNotificationIdErrorSuffix() {
    return notificationIdErrorSuffix;
  }

  @StringRes
  @Override
  public int getNotificationErrorContent() {
    return notificationErrorContent;
  }

  @Override
  public int getNotificationPriority() {
    return notificationPriority;
  }

  /**
   * Lists every property in declaration order. Null references appear as the text "null", and
   * resource ids appear as raw ints.
   */
  @Override
  public String toString() {
    return "MessagingNotificationResourceProvider{"
        + "notificationLargeIcon=" + notificationLargeIcon + ", "
        + "notificationSmallIcon=" + notificationSmallIcon + ", "
        + "notificationInlineReplyHint=" + notificationInlineReplyHint + ", "
        + "notificationChannelName=" + notificationChannelName + ", "
        + "notificationChannelId=" + notificationChannelId + ", "
        + "notificationColor=" + notificationColor + ", "
        + "notificationChannelColor=" + notificationChannelColor + ", "
        + "vibrationChannelEnable=" + vibrationChannelEnable + ", "
        + "lightsChannelEnable=" + lightsChannelEnable + ", "
        + "lightsColor=" + lightsColor + ", "
        + "notificationChannelImportance=" + notificationChannelImportance + ", "
        + "notificationChannelSound=" + notificationChannelSound + ", "
        + "notificationChannelAudioAttributes=" + notificationChannelAudioAttributes + ", "
        + "notificationDefaultTitle=" + notificationDefaultTitle + ", "
        + "notificationIdErrorSuffix=" + notificationIdErrorSuffix + ", "
        + "notificationErrorContent=" + notificationErrorContent + ", "
        + "notificationPriority=" + notificationPriority
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any MessagingNotificationResourceProvider, not only this class, and reads the other
    // side through its getters. Another implementation holding equal values therefore also
    // compares equal.
    if (o instanceof MessagingNotificationResourceProvider) {
      MessagingNotificationResourceProvider that = (MessagingNotificationResourceProvider) o;
      // Ints and booleans compare with ==. Each nullable reference counts as equal when both sides
      // are null or when equals holds, so a null on this side never throws.
      return (this.notificationLargeIcon == that.getNotificationLargeIcon())
          && (this.notificationSmallIcon == that.getNotificationSmallIcon())
          && (this.notificationInlineReplyHint == that.getNotificationInlineReplyHint())
          && ((this.notificationChannelName == null) ? (that.getNotificationChannelName() == null) : this.notificationChannelName.equals(that.getNotificationChannelName()))
          && ((this.notificationChannelId == null) ? (that.getNotificationChannelId() == null) : this.notificationChannelId.equals(that.getNotificationChannelId()))
          && (this.notificationColor == that.getNotificationColor())
          && (this.notificationChannelColor == that.getNotificationChannelColor())
          && (this.vibrationChannelEnable == that.getVibrationChannelEnable())
          && (this.lightsChannelEnable == that.getLightsChannelEnable())
          && (this.lightsColor == that.getLightsColor())
          && (this.notificationChannelImportance == that.getNotificationChannelImportance())
          && ((this.notificationChannelSound == null) ? (that.getNotificationChannelSound() == null) : this.notificationChannelSound.equals(that.getNotificationChannelSound()))
          && ((this.notificationChannelAudioAttributes == null) ? (that.getNotificationChannelAudioAttributes() == null) : this.notificationChannelAudioAttributes.equals(that.getNotificationChannelAudioAttributes()))
          && (this.notificationDefaultTitle == that.getNotificationDefaultTitle())
          && (this.notificationIdErrorSuffix == that.getNotificationIdErrorSuffix())
          && (this.notificationErrorContent == that.getNotificationErrorContent())
          && (this.notificationPriority == that.getNotificationPriority());
    }
    // Anything that is not a MessagingNotificationResourceProvider, including null, is unequal.
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property in declaration order multiplies by 1000003 and XORs in
    // that property's hash. Int overflow simply wraps. For example, the first step gives 1 *
    // 1000003 = 1000003, and a large icon id of 0 leaves that value unchanged after the XOR.
    int h = 1;
    h *= 1000003;
    h ^= notificationLargeIcon;
    h *= 1000003;
    h ^= notificationSmallIcon;
    h *= 1000003;
    h ^= notificationInlineReplyHint;
    h *= 1000003;
    // A null reference contributes 0 here. This matches equals, which treats two nulls as equal,
    // so equal providers always get equal hashes.
    h ^= (notificationChannelName == null) ? 0 : notificationChannelName.hashCode();
    h *= 1000003;
    h ^= (notificationChannelId == null) ? 0 : notificationChannelId.hashCode();
    h *= 1000003;
    h ^= notificationColor;
    h *= 1000003;
    h ^= notificationChannelColor;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so flipping either
    // flag changes the hash.
    h ^= vibrationChannelEnable ? 1231 : 1237;
    h *= 1000003;
    h ^= lightsChannelEnable ? 1231 : 1237;
    h *= 1000003;
    h ^= lightsColor;
    h *= 1000003;
    h ^= notificationChannelImportance;
    h *= 1000003;
    h ^= (notificationChannelSound == null) ? 0 : notificationChannelSound.hashCode();
    h *= 1000003;
    h ^= (notificationChannelAudioAttributes == null) ? 0 : notificationChannelAudioAttributes.hashCode();
    h *= 1000003;
    h ^= notificationDefaultTitle;
    h *= 1000003;
    h ^= notificationIdErrorSuffix;
    h *= 1000003;
    h ^= notificationErrorContent;
    h *= 1000003;
    h ^= notificationPriority;
    return h;
  }

  /**
   * Keeps values in boxed fields so that null means "never set". A primitive default of 0 or false
   * could not be told apart from a value the caller really passed.
   */
  static final class Builder extends MessagingNotificationResourceProvider.Builder {
    private Integer notificationLargeIcon;
    private Integer notificationSmallIcon;
    private Integer notificationInlineReplyHint;
    private String notificationChannelName;
    private String notificationChannelId;
    private Integer notificationColor;
    private Integer notificationChannelColor;
    private Boolean vibrationChannelEnable;
    private Boolean lightsChannelEnable;
    private Integer lightsColor;
    private Integer notificationChannelImportance;
    private Uri notificationChannelSound;
    private AudioAttributes notificationChannelAudioAttributes;
    private Integer notificationDefaultTitle;
    private Integer notificationIdErrorSuffix;
    private Integer notificationErrorContent;
    private Integer notificationPriority;
    /**
     * Package-private, so builders can only be created from inside this package.
     */
    Builder() {
    }
    /**
     * Each setter stores its value, overwrites any earlier call for the same property and returns
     * this. Calls can therefore be chained in any order.
     */
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationLargeIcon(int notificationLargeIcon) {
      this.notificationLargeIcon = notificationLargeIcon;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationSmallIcon(int notificationSmallIcon) {
      this.notificationSmallIcon = notificationSmallIcon;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationInlineReplyHint(int notificationInlineReplyHint) {
      this.notificationInlineReplyHint = notificationInlineReplyHint;
      return this;
    }
    /**
     * Nullable setters accept null, which also clears a value set earlier. build does not require
     * any of the four nullable properties.
     */
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationChannelName(@Nullable String notificationChannelName) {
      this.notificationChannelName = notificationChannelName;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationChannelId(@Nullable String notificationChannelId) {
      this.notificationChannelId = notificationChannelId;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationColor(int notificationColor) {
      this.notificationColor = notificationColor;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationChannelColor(int notificationChannelColor) {
      this.notificationChannelColor = notificationChannelColor;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setVibrationChannelEnable(boolean vibrationChannelEnable) {
      this.vibrationChannelEnable = vibrationChannelEnable;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setLightsChannelEnable(boolean lightsChannelEnable) {
      this.lightsChannelEnable = lightsChannelEnable;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setLightsColor(int lightsColor) {
      this.lightsColor = lightsColor;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationChannelImportance(int notificationChannelImportance) {
      this.notificationChannelImportance = notificationChannelImportance;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationChannelSound(@Nullable Uri notificationChannelSound) {
      this.notificationChannelSound = notificationChannelSound;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationChannelAudioAttributes(@Nullable AudioAttributes notificationChannelAudioAttributes) {
      this.notificationChannelAudioAttributes = notificationChannelAudioAttributes;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationDefaultTitle(int notificationDefaultTitle) {
      this.notificationDefaultTitle = notificationDefaultTitle;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationIdErrorSuffix(int notificationIdErrorSuffix) {
      this.notificationIdErrorSuffix = notificationIdErrorSuffix;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationErrorContent(int notificationErrorContent) {
      this.notificationErrorContent = notificationErrorContent;
      return this;
    }
    @Override
    public MessagingNotificationResourceProvider.Builder setNotificationPriority(int notificationPriority) {
      this.notificationPriority = notificationPriority;
      return this;
    }
    /**
     * If build throws, the builder is left unchanged, so the caller can set the missing values and
     * call build again.
     */
    @Override
    public MessagingNotificationResourceProvider build() {
      // Gathers the name of every unset required property before failing, so a single exception
      // lists them all. For example, if only notificationLargeIcon and notificationPriority were
      // never set, the message is "Missing required properties: notificationLargeIcon
      // notificationPriority", with each name carrying its own leading space.
      String missing = "";
      if (this.notificationLargeIcon == null) {
        missing += " notificationLargeIcon";
      }
      if (this.notificationSmallIcon == null) {
        missing += " notificationSmallIcon";
      }
      if (this.notificationInlineReplyHint == null) {
        missing += " notificationInlineReplyHint";
      }
      // Channel name and channel id get no check because both are allowed to stay null.
      if (this.notificationColor == null) {
        missing += " notificationColor";
      }
      if (this.notificationChannelColor == null) {
        missing += " notificationChannelColor";
      }
      if (this.vibrationChannelEnable == null) {
        missing += " vibrationChannelEnable";
      }
      if (this.lightsChannelEnable == null) {
        missing += " lightsChannelEnable";
      }
      if (this.lightsColor == null) {
        missing += " lightsColor";
      }
      if (this.notificationChannelImportance == null) {
        missing += " notificationChannelImportance";
      }
      // Sound and audio attributes are skipped for the same reason: they are optional.
      if (this.notificationDefaultTitle == null) {
        missing += " notificationDefaultTitle";
      }
      if (this.notificationIdErrorSuffix == null) {
        missing += " notificationIdErrorSuffix";
      }
      if (this.notificationErrorContent == null) {
        missing += " notificationErrorContent";
      }
      if (this.notificationPriority == null) {
        missing += " notificationPriority";
      }
      // missing is still empty only when every check above passed.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing here cannot throw a NullPointerException because each boxed argument passed a
      // null check above. Calling build again creates a new, separate instance with the same
      // values.
      return new AutoValue_MessagingNotificationResourceProvider(
          this.notificationLargeIcon,
          this.notificationSmallIcon,
          this.notificationInlineReplyHint,
          this.notificationChannelName,
          this.notificationChannelId,
          this.notificationColor,
          this.notificationChannelColor,
          this.vibrationChannelEnable,
          this.lightsChannelEnable,
          this.lightsColor,
          this.notificationChannelImportance,
          this.notificationChannelSound,
          this.notificationChannelAudioAttributes,
          this.notificationDefaultTitle,
          this.notificationIdErrorSuffix,
          this.notificationErrorContent,
          this.notificationPriority);
    }
  }

}
