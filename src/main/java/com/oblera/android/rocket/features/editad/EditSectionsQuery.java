/*
 * Defines an Apollo GraphQL query that asks for the edit sections of one category and turns the
 * response into nested, immutable objects. A caller builds the query from a category id, either
 * directly or through Builder, and the id is held in Variables, whose valueMap supplies the
 * $categoryId placeholder in OPERATION_DEFINITION. When a response arrives, Data.Mapper reads the
 * editSections list and hands each item to EditSection.Mapper. That mapper delegates to
 * EditField.Mapper, which uses Value.Mapper and Validation.Mapper, so parsing walks the same tree
 * as the query text. Each response class also has a marshaller that writes its fields back out
 * through the same $responseFields array, and each caches its toString and hashCode after the
 * first call.
 */
package com.oblera.android.rocket.features.editad;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.oblera.android.rocket.features.editad.type.FieldType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Based on a submitted category id, returns the edit sections of that category for the Android
 * platform, with their fields, values and validation rules.
 */
public final class EditSectionsQuery implements Query<EditSectionsQuery.Data, EditSectionsQuery.Data, EditSectionsQuery.Variables> {
  /**
   * GraphQL text for the operation. platform is fixed to Android in the text itself, and only
   * categoryId is a variable. Each field selected here needs a matching ResponseField entry in the
   * response classes below, since the mappers read only what those arrays name.
   */
  public static final String OPERATION_DEFINITION = "query EditSections($categoryId: String!) {\n"
      + "  editSections(platform: Android, contextData: {categoryId: $categoryId}) {\n"
      + "    __typename\n"
      + "    editFields {\n"
      + "      __typename\n"
      + "      id\n"
      + "      title\n"
      + "      adProperty\n"
      + "      adPropertyKey\n"
      + "      entryType\n"
      + "      editable\n"
      + "      parentId\n"
      + "      optional\n"
      + "      placeholder\n"
      + "      values {\n"
      + "        __typename\n"
      + "        name\n"
      + "        value\n"
      + "        parentValue\n"
      + "      }\n"
      + "      validation {\n"
      + "        __typename\n"
      + "        validationRule\n"
      + "        maxLength\n"
      + "        errorMessage\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Identical to the definition, since the query text uses no fragments that would have to be
   * appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Shared by every instance and returned from name(); the string matches the operation name in
   * the query text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "EditSections";
    }
  };

  private final EditSectionsQuery.Variables variables;

  /**
   * Rejects a null id at construction, so a query built here always carries a value for the
   * required $categoryId argument.
   */
  public EditSectionsQuery(@Nonnull String categoryId) {
    Utils.checkNotNull(categoryId, "categoryId == null");
    variables = new EditSectionsQuery.Variables(categoryId);
  }

  @Override
  public String operationId() {
    // Returns one fixed identifier regardless of the category id, so every instance reports the
    // same value.
    return "5d3cdd12f9dd6924f92783414a4dbe98b91b827e8ab0d251a73e56d1e27fa6c6";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public EditSectionsQuery.Data wrapData(EditSectionsQuery.Data data) {
    return data;
  }

  @Override
  public EditSectionsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<EditSectionsQuery.Data> responseFieldMapper() {
    return new EditSectionsQuery.Data.Mapper();
  }

  /**
   * Starts an empty Builder; categoryId must be set before build is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Fluent alternative to the constructor. categoryId stays null until the setter runs, despite
   * its annotation. build therefore checks it again and fails with the message "categoryId ==
   * null" if it was never set or was set to null.
   */
  public static final class Builder {
    @Nonnull private String categoryId;

    Builder() {
    }

    public Builder categoryId(@Nonnull String categoryId) {
      this.categoryId = categoryId;
      return this;
    }

    public EditSectionsQuery build() {
      Utils.checkNotNull(categoryId, "categoryId == null");
      return new EditSectionsQuery(categoryId);
    }
  }

  /**
   * One validation block of an edit field. The type name must be present, while the rule, the
   * maximum length and the message may each be null.
   */
  public static class Validation {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("validationRule", "validationRule", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("maxLength", "maxLength", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("errorMessage", "errorMessage", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nullable final String validationRule;

    @Nullable final Integer maxLength;

    @Nullable final String errorMessage;

    /**
     * Text cache, filled on the first toString call. The fields it reads are final, so building
     * the text again would give the same result.
     */
    private volatile String $toString;

    /**
     * Hash cache. A separate flag marks it as filled, because a computed hash of 0 would otherwise
     * look like an empty cache.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only the type name is required; the other three arguments are stored as given, including
     * null.
     */
    public Validation(@Nonnull String __typename, @Nullable String validationRule,
        @Nullable Integer maxLength, @Nullable String errorMessage) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.validationRule = validationRule;
      this.maxLength = maxLength;
      this.errorMessage = errorMessage;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String validationRule() {
      return this.validationRule;
    }

    @Nullable
    public Integer maxLength() {
      return this.maxLength;
    }

    @Nullable
    public String errorMessage() {
      return this.errorMessage;
    }

    /**
     * Writes the four fields in array order through the same ResponseField entries the Mapper
     * reads, mirroring it field for field.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], validationRule);
          writer.writeInt($responseFields[2], maxLength);
          writer.writeString($responseFields[3], errorMessage);
        }
      };
    }

    @Override
    public String toString() {
      // Builds the text once; null members print as "null", for example maxLength=null.
      if ($toString == null) {
        $toString = "Validation{"
          + "__typename=" + __typename + ", "
          + "validationRule=" + validationRule + ", "
          + "maxLength=" + maxLength + ", "
          + "errorMessage=" + errorMessage
          + "}";
      }
      return $toString;
    }

    /**
     * Nullable members count as equal when both are null; maxLength compares Integer values, not
     * references.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Validation) {
        Validation that = (Validation) o;
        return this.__typename.equals(that.__typename)
         && (this.validationRule == null ? that.validationRule == null : this.validationRule.equals(that.validationRule))
         && (this.maxLength == null ? that.maxLength == null : this.maxLength.equals(that.maxLength))
         && (this.errorMessage == null ? that.errorMessage == null : this.errorMessage.equals(that.errorMessage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds each field into h by multiplying by the odd constant 1000003 and XOR-ing in the
      // field's hash, with null counted as 0. Example: with type-name hash t and the three other
      // fields null, h ends as (((1000003 ^ t) * 1000003) * 1000003) * 1000003, and int overflow
      // simply wraps.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (validationRule == null) ? 0 : this.validationRule.hashCode();
        h *= 1000003;
        h ^= (maxLength == null) ? 0 : this.maxLength.hashCode();
        h *= 1000003;
        h ^= (errorMessage == null) ? 0 : this.errorMessage.hashCode();
        // The hash is stored before the flag is set. Because both fields are volatile, a thread
        // that sees the flag as true also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Validation> {
      @Override
      public Validation map(ResponseReader reader) {
        // Reads values in array order and passes them straight to the constructor, which rejects
        // only a null type name.
        final String __typename = reader.readString($responseFields[0]);
        final String validationRule = reader.readString($responseFields[1]);
        final Integer maxLength = reader.readInt($responseFields[2]);
        final String errorMessage = reader.readString($responseFields[3]);
        return new Validation(__typename, validationRule, maxLength, errorMessage);
      }
    }
  }

  /**
   * One selectable option of an edit field: a required name, plus an optional value and an
   * optional parentValue.
   */
  public static class Value {
    /**
     * name is declared non-null here (fourth argument false), unlike value and parentValue; the
     * constructor enforces the same split.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("parentValue", "parentValue", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String name;

    @Nullable final String value;

    @Nullable final String parentValue;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Value(@Nonnull String __typename, @Nonnull String name, @Nullable String value,
        @Nullable String parentValue) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.value = value;
      this.parentValue = parentValue;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String name() {
      return this.name;
    }

    @Nullable
    public String value() {
      return this.value;
    }

    @Nullable
    public String parentValue() {
      return this.parentValue;
    }

    /**
     * Writes all four strings in array order, mirroring Value.Mapper so a written Value can be
     * read back field for field.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], value);
          writer.writeString($responseFields[3], parentValue);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Value{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "value=" + value + ", "
          + "parentValue=" + parentValue
          + "}";
      }
      return $toString;
    }

    /**
     * __typename and name are non-null by construction, so they are compared directly; the other
     * two use null-aware checks.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Value) {
        Value that = (Value) o;
        return this.__typename.equals(that.__typename)
         && this.name.equals(that.name)
         && (this.value == null ? that.value == null : this.value.equals(that.value))
         && (this.parentValue == null ? that.parentValue == null : this.parentValue.equals(that.parentValue));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same fold as Validation.hashCode. Equal objects must give equal hashes, so this
      // method and equals have to cover the same fields.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : this.value.hashCode();
        h *= 1000003;
        h ^= (parentValue == null) ? 0 : this.parentValue.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Value> {
      @Override
      public Value map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String value = reader.readString($responseFields[2]);
        final String parentValue = reader.readString($responseFields[3]);
        return new Value(__typename, name, value, parentValue);
      }
    }
  }

  /**
   * One field within a section, carrying its display data, its type as a FieldType constant, its
   * options and its validation block.
   */
  public static class EditField {
    /**
     * Twelve entries, in the order of the query's selection. Indexes 10 and 11 are the nested
     * values list and validation object, which are read through nested mappers. The fourth
     * argument says which fields may be null, and the constructor checks the same non-null ones.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("adProperty", "adProperty", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("adPropertyKey", "adPropertyKey", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("entryType", "entryType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("editable", "editable", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("parentId", "parentId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("optional", "optional", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("placeholder", "placeholder", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObjectList("values", "values", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("validation", "validation", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nullable final String id;

    @Nonnull final String title;

    /**
     * Marked deprecated but still required: the query text still selects it, and the constructor
     * rejects null.
     */
    @Deprecated @Nonnull final String adProperty;

    @Deprecated @Nullable final String adPropertyKey;

    @Nonnull final FieldType entryType;

    /**
     * A primitive, because the schema entry for editable is non-null. optional below stays a
     * Boolean, so a missing value can remain null instead of defaulting to false.
     */
    final boolean editable;

    @Nullable final String parentId;

    @Nullable final Boolean optional;

    @Nullable final String placeholder;

    /**
     * Options in the order the server sent them; the list may be empty but not null.
     */
    @Nonnull final List<Value> values;

    @Nonnull final Validation validation;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Six arguments are checked for null: __typename, title, adProperty, entryType, values and
     * validation. The rest may be null, except editable, which its primitive type rules out.
     */
    public EditField(@Nonnull String __typename, @Nullable String id, @Nonnull String title,
        @Deprecated @Nonnull String adProperty, @Deprecated @Nullable String adPropertyKey,
        @Nonnull FieldType entryType, boolean editable, @Nullable String parentId,
        @Nullable Boolean optional, @Nullable String placeholder, @Nonnull List<Value> values,
        @Nonnull Validation validation) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.title = Utils.checkNotNull(title, "title == null");
      this.adProperty = Utils.checkNotNull(adProperty, "adProperty == null");
      this.adPropertyKey = adPropertyKey;
      this.entryType = Utils.checkNotNull(entryType, "entryType == null");
      this.editable = editable;
      this.parentId = parentId;
      this.optional = optional;
      this.placeholder = placeholder;
      this.values = Utils.checkNotNull(values, "values == null");
      this.validation = Utils.checkNotNull(validation, "validation == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String id() {
      return this.id;
    }

    @Nonnull
    public String title() {
      return this.title;
    }

    @Deprecated
    @Nonnull
    public String adProperty() {
      return this.adProperty;
    }

    @Deprecated
    @Nullable
    public String adPropertyKey() {
      return this.adPropertyKey;
    }

    @Nonnull
    public FieldType entryType() {
      return this.entryType;
    }

    public boolean editable() {
      return this.editable;
    }

    @Nullable
    public String parentId() {
      return this.parentId;
    }

    @Nullable
    public Boolean optional() {
      return this.optional;
    }

    @Nullable
    public String placeholder() {
      return this.placeholder;
    }

    @Nonnull
    public List<Value> values() {
      return this.values;
    }

    @Nonnull
    public Validation validation() {
      return this.validation;
    }

    /**
     * Mirrors EditField.Mapper field by field. entryType is written back as its constant name, the
     * form FieldType.valueOf reads, and the nested values and validation delegate to their own
     * marshallers.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          writer.writeString($responseFields[2], title);
          writer.writeString($responseFields[3], adProperty);
          writer.writeString($responseFields[4], adPropertyKey);
          writer.writeString($responseFields[5], entryType.name());
          writer.writeBoolean($responseFields[6], editable);
          writer.writeString($responseFields[7], parentId);
          writer.writeBoolean($responseFields[8], optional);
          writer.writeString($responseFields[9], placeholder);
          // Writes each Value as its own object through its marshaller, keeping list order.
          writer.writeList($responseFields[10], new ResponseWriter.ListWriter() {
            @Override
            public void write(ResponseWriter.ListItemWriter listItemWriter) {
              for (final Value $item : values) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeObject($responseFields[11], validation.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Includes the nested list and validation through their own toString, so the first call
        // also builds and caches the children's text.
        $toString = "EditField{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "title=" + title + ", "
          + "adProperty=" + adProperty + ", "
          + "adPropertyKey=" + adPropertyKey + ", "
          + "entryType=" + entryType + ", "
          + "editable=" + editable + ", "
          + "parentId=" + parentId + ", "
          + "optional=" + optional + ", "
          + "placeholder=" + placeholder + ", "
          + "values=" + values + ", "
          + "validation=" + validation
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof EditField) {
        EditField that = (EditField) o;
        // values is compared with List.equals, which checks element by element in order, so the
        // same options in another order make two fields unequal.
        return this.__typename.equals(that.__typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && this.title.equals(that.title)
         && this.adProperty.equals(that.adProperty)
         && (this.adPropertyKey == null ? that.adPropertyKey == null : this.adPropertyKey.equals(that.adPropertyKey))
         && this.entryType.equals(that.entryType)
         && this.editable == that.editable
         && (this.parentId == null ? that.parentId == null : this.parentId.equals(that.parentId))
         && (this.optional == null ? that.optional == null : this.optional.equals(that.optional))
         && (this.placeholder == null ? that.placeholder == null : this.placeholder.equals(that.placeholder))
         && this.values.equals(that.values)
         && this.validation.equals(that.validation);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Applies the same multiply-and-XOR fold over all twelve fields. editable is boxed, so it
      // contributes Boolean's hash: 1231 for true, 1237 for false.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.adProperty.hashCode();
        h *= 1000003;
        h ^= (adPropertyKey == null) ? 0 : this.adPropertyKey.hashCode();
        h *= 1000003;
        h ^= this.entryType.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.editable).hashCode();
        h *= 1000003;
        h ^= (parentId == null) ? 0 : this.parentId.hashCode();
        h *= 1000003;
        h ^= (optional == null) ? 0 : this.optional.hashCode();
        h *= 1000003;
        h ^= (placeholder == null) ? 0 : this.placeholder.hashCode();
        h *= 1000003;
        h ^= this.values.hashCode();
        h *= 1000003;
        h ^= this.validation.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<EditField> {
      /**
       * Nested mappers are created once per EditField.Mapper and reused for every option and for
       * the validation object.
       */
      final Value.Mapper valueFieldMapper = new Value.Mapper();

      final Validation.Mapper validationFieldMapper = new Validation.Mapper();

      @Override
      public EditField map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        final String title = reader.readString($responseFields[2]);
        final String adProperty = reader.readString($responseFields[3]);
        final String adPropertyKey = reader.readString($responseFields[4]);
        final String entryTypeStr = reader.readString($responseFields[5]);
        // The server string must be the exact name of a FieldType constant, or valueOf throws
        // IllegalArgumentException. A null string yields null, which the constructor then rejects
        // because entryType is required.
        final FieldType entryType = entryTypeStr != null ? FieldType.valueOf(entryTypeStr) : null;
        // Read into a primitive because the field is declared non-null; a null from the reader
        // would throw NullPointerException on unboxing.
        final boolean editable = reader.readBoolean($responseFields[6]);
        final String parentId = reader.readString($responseFields[7]);
        final Boolean optional = reader.readBoolean($responseFields[8]);
        final String placeholder = reader.readString($responseFields[9]);
        // Each list item is read as an object and mapped by the shared valueFieldMapper, producing
        // Values in server order.
        final List<Value> values = reader.readList($responseFields[10], new ResponseReader.ListReader<Value>() {
          @Override
          public Value read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Value>() {
              @Override
              public Value read(ResponseReader reader) {
                return valueFieldMapper.map(reader);
              }
            });
          }
        });
        // validation is a single nested object; a null result makes the constructor fail, since
        // validation is required.
        final Validation validation = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<Validation>() {
          @Override
          public Validation read(ResponseReader reader) {
            return validationFieldMapper.map(reader);
          }
        });
        // Arguments follow the constructor signature, which here happens to match the array order.
        return new EditField(__typename, id, title, adProperty, adPropertyKey, entryType, editable, parentId, optional, placeholder, values, validation);
      }
    }
  }

  /**
   * One section of the edit form, holding only its type name and its ordered list of edit fields.
   */
  public static class EditSection {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObjectList("editFields", "editFields", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final List<EditField> editFields;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public EditSection(@Nonnull String __typename, @Nonnull List<EditField> editFields) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.editFields = Utils.checkNotNull(editFields, "editFields == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public List<EditField> editFields() {
      return this.editFields;
    }

    /**
     * Writes the type name, then each EditField in list order through its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], new ResponseWriter.ListWriter() {
            @Override
            public void write(ResponseWriter.ListItemWriter listItemWriter) {
              for (final EditField $item : editFields) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "EditSection{"
          + "__typename=" + __typename + ", "
          + "editFields=" + editFields
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof EditSection) {
        EditSection that = (EditSection) o;
        // Equality depends on the whole field list, so two sections with the same fields in a
        // different order are unequal.
        return this.__typename.equals(that.__typename)
         && this.editFields.equals(that.editFields);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two-step fold: h = ((1000003 ^ typenameHash) * 1000003) ^ editFieldsHash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.editFields.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<EditSection> {
      /**
       * One EditField.Mapper per section mapper, reused for every field in the list; it carries
       * its own Value and Validation mappers.
       */
      final EditField.Mapper editFieldFieldMapper = new EditField.Mapper();

      @Override
      public EditSection map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final List<EditField> editFields = reader.readList($responseFields[1], new ResponseReader.ListReader<EditField>() {
          @Override
          public EditField read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<EditField>() {
              @Override
              public EditField read(ResponseReader reader) {
                return editFieldFieldMapper.map(reader);
              }
            });
          }
        });
        return new EditSection(__typename, editFields);
      }
    }
  }

  /**
   * Root of the response: the list of edit sections returned for the requested category.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map mirrors the query text. platform is the literal Android, and
     * contextData.categoryId is a variable reference, which Apollo resolves by looking up the
     * variableName "categoryId" in Variables.valueMap. That key must match the one Variables
     * stores.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObjectList("editSections", "editSections", new UnmodifiableMapBuilder<String, Object>(2)
         .put("platform", "Android")
         .put("contextData", new UnmodifiableMapBuilder<String, Object>(1)
            .put("categoryId", new UnmodifiableMapBuilder<String, Object>(2)
               .put("kind", "Variable")
               .put("variableName", "categoryId")
             .build())
         .build())
       .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final List<EditSection> editSections;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull List<EditSection> editSections) {
      // Only null is rejected; an empty list is accepted and gives a Data with no sections.
      this.editSections = Utils.checkNotNull(editSections, "editSections == null");
    }

    @Nonnull
    public List<EditSection> editSections() {
      return this.editSections;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes each section through its own marshaller, in list order, under the same field
          // and arguments used for reading.
          writer.writeList($responseFields[0], new ResponseWriter.ListWriter() {
            @Override
            public void write(ResponseWriter.ListItemWriter listItemWriter) {
              for (final EditSection $item : editSections) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "editSections=" + editSections
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.editSections.equals(that.editSections);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: for an empty editSections list, List.hashCode is 1, so h = 1000003 ^ 1 = 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.editSections.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Top of the mapper chain. Each level holds the next mapper as a field, so a single
       * Data.Mapper builds the whole parse tree.
       */
      final EditSection.Mapper editSectionFieldMapper = new EditSection.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each list item is parsed as an object by editSectionFieldMapper, which in turn parses
        // its fields, options and validation.
        final List<EditSection> editSections = reader.readList($responseFields[0], new ResponseReader.ListReader<EditSection>() {
          @Override
          public EditSection read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<EditSection>() {
              @Override
              public EditSection read(ResponseReader reader) {
                return editSectionFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(editSections);
      }
    }
  }

  /**
   * Holds the query's only variable, both as a typed field and as an ordered name-to-value map.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull private final String categoryId;

    /**
     * A LinkedHashMap, so it keeps insertion order. It is marked transient, so Java serialization
     * skips it while keeping categoryId.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    /**
     * Package-private, so outside callers go through EditSectionsQuery, whose constructor checks
     * for null first. The map key "categoryId" is the name the Data field arguments refer to.
     */
    Variables(@Nonnull String categoryId) {
      this.categoryId = categoryId;
      this.valueMap.put("categoryId", categoryId);
    }

    @Nonnull
    public String categoryId() {
      return categoryId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the variables after the query is built.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the one variable under the name the query text declares, $categoryId.
          writer.writeString("categoryId", categoryId);
        }
      };
    }
  }
}
