/*
 * Pairs the field definitions for an ad's category with its initial field-value map, so the
 * presenter can hand both to the view's showAdvertDetail in one object.
 */
package com.oblera.android.rocket.features.editing;

import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;

import java.util.List;
import java.util.Map;

class FieldValue {
  private final List<FieldDefinition> fields;
  private final Map<String, Object> values;

  FieldValue(List<FieldDefinition> fields, Map<String, Object> values) {
    this.fields = fields;
    this.values = values;
  }

  public List<FieldDefinition> getFields() {
    return fields;
  }

  public Map<String, Object> getValues() {
    return values;
  }
}
