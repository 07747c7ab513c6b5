/*
 * Fills Field widgets from an ad's value map and links dependent list fields. A definition whose
 * ad property is "metadata" takes its value from the matching FieldAttribute in the metadata list.
 * Other definitions read the map by property name, and lists of Images become URL strings.
 * subscribeHierarchicalFieldsToListFields wires each hierarchical field to the list field named by
 * its parentId.
 */
package com.oblera.android.rocket.features.editing;

import android.text.TextUtils;

import com.oblera.android.rocket.features.editad.type.FieldType;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldAttribute;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.Field;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.HierarchicalListField;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.ListField;
import com.oblera.android.rocket.rest.model.ads.Images;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

class FieldListHelper {
  static Field initField(Map<String, Object> values,
      @Nonnull FieldDefinition fieldDefinition,
      @Nonnull Field field) {

    // Returns the same field instance it was given, now with its value set.
    if (fieldDefinition.getAdPropertyName().equals("metadata")) {
      setFieldValueFromAttributes(fieldDefinition, field, (List<FieldAttribute>) values.get("metadata"));
    } else {
      setFieldValue(values, fieldDefinition, field);
    }

    return field;
  }

  private static void setFieldValue(Map<String, Object> values,
      @Nonnull FieldDefinition fieldDefinition,
      @Nonnull Field field) {
    Object value = values.get(fieldDefinition.getAdPropertyName());
    // An empty list or a list of non-Images leaves the field untouched; for example, two Images
    // become two URL strings. A missing key passes null to setValue.
    if(value instanceof List){
      // Only image lists are applied, as their URLs
      if(((List) value).size() > 0 && ((List)value).get(0) instanceof Images){
        List<String> images = new ArrayList<>();
        for (Images image : (List<Images>)value) {
          images.add(image.getUrl());
        }
        field.setValue(images);
      }
    }else{
      field.setValue(value);
    }

  }

  @SuppressWarnings("unchecked") private static void setFieldValueFromAttributes(
      @Nonnull FieldDefinition fieldDefinition, @Nonnull Field field, List<FieldAttribute> attributes) {
    if (attributes != null) {
      for (FieldAttribute fieldAttribute : attributes) {
        // Attribute names match the property key ignoring case; if several match, each is applied
        // in turn and the last one wins. List and HierarchicalList fields get the whole attribute;
        // other types get only its value.
        if(fieldAttribute.getName().compareToIgnoreCase(fieldDefinition.getAdPropertyKey()) == 0){
          if(fieldDefinition.getType().equals(FieldType.HierarchicalList.toString()) || fieldDefinition.getType().equals(FieldType.List.toString())){
            field.setValue(fieldAttribute);
          }else {
            field.setValue(fieldAttribute.getValue());
          }
        }
      }
    }
  }

  static void subscribeHierarchicalFieldsToListFields(List<Field> fields){
    for(Field field : fields){
      if(field instanceof HierarchicalListField){
        String parentId = field.getFieldDefinition().getParentId();
        if(!TextUtils.isEmpty(parentId)){
          for(Field possibleFatherField : fields){
            if(parentId.equals(possibleFatherField.getFieldDefinition().getId())){
              if(possibleFatherField instanceof ListField){
                HierarchicalListField hierarchicalField = (HierarchicalListField) field;
                ListField listField = (ListField)possibleFatherField;
                hierarchicalField.subscribeParentField(listField);
                // The parent pushes its current value to its dependants right after subscribing,
                // so the child starts filtered by it. The break stops at the first matching
                // ListField.
                listField.updateDependants((FieldAttribute) possibleFatherField.getValue());
                break;
              }
            }
          }
        }
      }
    }
  }
}
