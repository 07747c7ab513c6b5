package com.oblera.android.rocket.helpcenter.request.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * This enum provides an implementation of {@link ScalarType} which get used
 * when your GraphQL schema defines custom scalar types. You'll need to update
 * this class with the custom types from your GraphQL schema.
 */
public enum CustomType implements ScalarType {
  /**
   * Maps the schema's ID scalar to String, so ID fields are read and written as Java strings.
   */
  ID {
    @Override public String typeName() {
      return "ID";
    }

    @Override public Class javaType() {
      return String.class;
    }
  }
}
