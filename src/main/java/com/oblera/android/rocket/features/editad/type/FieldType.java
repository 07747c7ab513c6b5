/*
 * Names eleven kinds of form field; no behaviour is attached to them.
 */
package com.oblera.android.rocket.features.editad.type;

public enum FieldType {
  Price,
  Boolean,
  Map,
  HierarchicalList,
  Locations,
  Categories,
  SingleLine,
  Text,
  ImageUpload,
  List,
  Numeric
}
