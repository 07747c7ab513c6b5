package com.oblera.android.rocket.profile.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * Allows to express some concrete scalar types which are not defined by specification
 * Contains implementation-specific logic how to map GraphQL scalar type on custom java class
 */
public enum CustomType implements ScalarType {
  /**
   * Every scalar maps to String, so values pass through unparsed. typeName must match the scalar
   * name in the schema exactly.
   */
  EMAILADDRESS {
    @Override
    public Class javaType() {
      return String.class;
    }

    @Override
    public String typeName() {
      return "EmailAddress";
    }
  },
  DATE {
    @Override
    public Class javaType() {
      return String.class;
    }

    @Override
    public String typeName() {
      return "Date";
    }
  },
  DATETIME {
    @Override
    public Class javaType() {
      return String.class;
    }

    @Override
    public String typeName() {
      return "DateTime";
    }
  },
  ID {
    @Override
    public Class javaType() {
      return String.class;
    }

    @Override
    public String typeName() {
      return "ID";
    }
  };
}
