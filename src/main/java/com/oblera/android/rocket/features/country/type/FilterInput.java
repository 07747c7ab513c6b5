/*
 * Carries the single stage value used as a GraphQL input object. The builder collects a Stage,
 * build() rejects a missing one, and marshaller() writes it under the key "stage" as the enum
 * constant's name, so Stage.login goes out as the string "login".
 */
package com.oblera.android.rocket.features.country.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * Input holding the stage to filter by
 */
@SuppressWarnings({"WeakerAccess", "unused", "NullableProblems"})
public final class FilterInput {
  private final @Nonnull Stage stage;

  FilterInput(@Nonnull Stage stage) {
    this.stage = stage;
  }

  public @Nonnull Stage stage() {
    return this.stage;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("stage", stage.name());
      }
    };
  }

  public static final class Builder {
    private @Nonnull Stage stage;

    Builder() {
    }

    public Builder stage(@Nonnull Stage stage) {
      this.stage = stage;
      return this;
    }

    public FilterInput build() {
      // Fails here rather than at marshal time, where stage.name() on null would throw.
      Utils.checkNotNull(stage, "stage == null");
      return new FilterInput(stage);
    }
  }
}
