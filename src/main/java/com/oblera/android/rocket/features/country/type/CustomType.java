package com.oblera.android.rocket.features.country.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * Each constant maps a schema scalar to the Java class used for its values.
 */
public enum CustomType implements ScalarType {
  /**
   * The `ID` scalar type, mapped to a Java String.
   */
  ID {
    // Must equal the scalar name in the schema; values of this type are read as String.
    @Override public String typeName() {
      return "ID";
    }

    @Override public Class javaType() {
      return String.class;
    }
  },
}
