package com.oblera.android.rocket.profile.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

/**
 * To set up information about user\u2019s preferences.
 */
public final class UpdateUserPreferences {
  @Nullable
  private final List<String> categories;

  @Nullable
  private final Boolean showContactPhone;

  /**
   * Package-private, so use builder(). Both fields may be null.
   */
  UpdateUserPreferences(@Nullable List<String> categories, @Nullable Boolean showContactPhone) {
    this.categories = categories;
    this.showContactPhone = showContactPhone;
  }

  /**
   * User\u2019s choices with respect to categories of items and services of interest
   */
  @Nullable
  public List<String> categories() {
    return this.categories;
  }

  /**
   * Whether the user is allowing the owner take his phone number for contacting with respect to the current ad
   */
  @Nullable
  public Boolean showContactPhone() {
    return this.showContactPhone;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // A null list is passed as null, not as an empty list. The list is only walked when
        // marshal runs, so changes made to it before then are sent.
        writer.writeList("categories", categories != null ? new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            for (String $item : categories) {
              listItemWriter.writeString($item);
            }
          }
        } : null);
        // null is passed to the writer unchanged and stays apart from false.
        writer.writeBoolean("showContactPhone", showContactPhone);
      }
    };
  }

  public static final class Builder {
    @Nullable
    private List<String> categories;

    @Nullable
    private Boolean showContactPhone;

    Builder() {
    }

    /**
     * User\u2019s choices with respect to categories of items and services of interest
     */
    public Builder categories(@Nullable List<String> categories) {
      this.categories = categories;
      return this;
    }

    /**
     * Whether the user is allowing the owner take his phone number for contacting with respect to the current ad
     */
    public Builder showContactPhone(@Nullable Boolean showContactPhone) {
      this.showContactPhone = showContactPhone;
      return this;
    }

    /**
     * Nothing is required and nothing defaults; unset fields stay null.
     */
    public UpdateUserPreferences build() {
      return new UpdateUserPreferences(categories, showContactPhone);
    }
  }
}
