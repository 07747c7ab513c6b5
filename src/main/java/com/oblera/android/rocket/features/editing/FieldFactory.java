/*
 * Maps a field definition's type string to the matching Field widget for the edit screen by
 * checking it against each FieldType constant's toString() in turn. Map, Categories and
 * ImageUpload widgets also receive the host fragment. The Boolean type and any type matching no
 * constant give null, so callers must handle a null result.
 */
package com.oblera.android.rocket.features.editing;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.oblera.android.rocket.features.editad.type.FieldType;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.CategoryPickerField;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.EditTextField;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.Field;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.HierarchicalListField;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.ImageField;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.ListField;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.MapPickerField;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.NumericField;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.PriceField;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.SingleLineEditTextField;

class FieldFactory {
  static Field create(Context context, FieldDefinition field, Fragment fragment) {

    // The comparisons are case-sensitive, and a null type throws NullPointerException at the first
    // equals call.
    String fieldType = field.getType();

    if (fieldType.equals(FieldType.SingleLine.toString())) {
      return new SingleLineEditTextField(context, field, null);
    } else if (fieldType.equals(FieldType.Boolean.toString())) {
      // Boolean fields have no view
      return null;
    } else if (fieldType.equals(FieldType.Map.toString())) {
      return new MapPickerField(context, field, fragment);
    } else if (fieldType.equals(FieldType.HierarchicalList.toString())) {
      return new HierarchicalListField(context, field);
    } else if (fieldType.equals(FieldType.List.toString())) {
      return new ListField(context, field);
    } else if (fieldType.equals(FieldType.Categories.toString())) {
      return new CategoryPickerField(context, field, fragment, null);
    } else if (fieldType.equals(FieldType.Text.toString())) {
      return new EditTextField(context, field, null);
    } else if (fieldType.equals(FieldType.ImageUpload.toString())) {
      return new ImageField(context, field, fragment);
    } else if (fieldType.equals(FieldType.Numeric.toString())) {
      return new NumericField(context, field, null);
    } else if (fieldType.equals(FieldType.Price.toString())) {
      return new PriceField(context, field, null);
    }
    // Reached for a type that matches none of the constants, for example one that differs from a
    // constant only in letter case.
    return null;
  }
}
