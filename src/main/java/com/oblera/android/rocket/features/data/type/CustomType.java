/*
 * Maps the GraphQL scalar names used by Apollo onto Java classes, so LatLonFloat values travel as
 * plain Object and ID values as String.
 */
package com.oblera.android.rocket.features.data.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * This class represents Apollo custom type mapping.
 */
public enum CustomType implements ScalarType {
  LATLONFLOAT {
    @Override public String typeName() {
      return "LatLonFloat";
    }

    @Override public Class javaType() {
      return Object.class;
    }
  },
  ID {
    @Override public String typeName() {
      return "ID";
    }

    @Override public Class javaType() {
      return String.class;
    }
  }
}
