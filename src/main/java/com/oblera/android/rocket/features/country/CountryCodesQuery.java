/*
 * Describes the CountryCodes GraphQL query for the Apollo client: the operation text, its name,
 * one optional filter variable, and how the reply maps to typed objects. The client sends
 * queryDocument together with the variables written by Variables.marshaller. It then parses the
 * reply with Data.Mapper, which reads the countries list and hands each element to Country.Mapper.
 * Data and Country are value objects whose fields must be non-null, and they compute toString and
 * hashCode once and cache them in volatile fields.
 */
package com.oblera.android.rocket.features.country;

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
import com.oblera.android.rocket.features.country.type.FilterInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class CountryCodesQuery implements Query<CountryCodesQuery.Data, CountryCodesQuery.Data, CountryCodesQuery.Variables> {
  /**
   * Asks for __typename, code, callingCode and countryName on each country; these names must match
   * the keys in Country.$responseFields, which reads them back by the same names.
   */
  public static final String OPERATION_DEFINITION = "query CountryCodes($filter: FilterInput) {\n"
      + "  countries(filter: $filter) {\n"
      + "    __typename\n"
      + "    code\n"
      + "    callingCode\n"
      + "    countryName\n"
      + "  }\n"
      + "}";

  /**
   * The document is this single operation; no fragments are appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Shared by every instance, since the name does not depend on the variables.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CountryCodes";
    }
  };

  private final CountryCodesQuery.Variables variables;

  /**
   * A null filter is allowed; it is still stored under the key filter in the variable map.
   */
  public CountryCodesQuery(@Nullable FilterInput filter) {
    this.variables = new CountryCodesQuery.Variables(filter);
  }

  @Override
  public String operationId() {
    // A fixed identifier returned for every instance, whatever the filter.
    return "215666ed2489de41d3e193fe40349f2eef00692116d56e3df7f495e539f03a5e";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CountryCodesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CountryCodesQuery.Data> responseFieldMapper() {
    // A new mapper on each call; it holds one Country.Mapper field and nothing tied to a single
    // response.
    return new CountryCodesQuery.Data.Mapper();
  }

  @Override
  public CountryCodesQuery.Data wrapData(CountryCodesQuery.Data data) {
    // Data is both the raw and the wrapped type, so it passes through unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The filter starts as null, so calling build() without filter(...) gives an unfiltered query.
   */
  public static final class Builder {
    @Nullable
    private FilterInput filter;

    Builder() {
    }

    public Builder filter(@Nullable FilterInput filter) {
      this.filter = filter;
      return this;
    }

    public CountryCodesQuery build() {
      return new CountryCodesQuery(filter);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map exposed read-only through valueMap; transient keeps it out of Java
     * serialization, and it holds exactly one entry, filter, put there by the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nullable
    private final FilterInput filter;

    Variables(@Nullable FilterInput filter) {
      this.filter = filter;

      this.valueMap.put("filter", filter);
    }

    @Nullable
    public FilterInput filter() {
      return filter;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes filter as a nested object through FilterInput's own marshaller, or writes null
          // when no filter was given.
          writer.writeObject("filter", filter != null ? filter.marshaller() : null);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single field: countries is an object list marked non-optional by the false flag, and its
     * filter argument points to the query variable named filter rather than to a literal value.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObjectList("countries", "countries", new UnmodifiableMapBuilder<String, Object>(1)
          .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "filter")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final List<Country> countries;

    /**
     * These caches are volatile, so a value filled in by one thread is seen by the others.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull List<Country> countries) {
      // A null list is rejected with the message shown; the elements themselves are not checked
      // here.
      this.countries = Utils.checkNotNull(countries, "countries == null");
    }

    @Nonnull
    public List<Country> countries() {
      return this.countries;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes each country through its own marshaller, in list order, under the countries
          // field.
          writer.writeList($responseFields[0], new ResponseWriter.ListWriter() {
            @Override
            public void write(ResponseWriter.ListItemWriter listItemWriter) {
              for (Country $item : countries) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused after that.
      if ($toString == null) {
        $toString = "Data{"
          + "countries=" + countries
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
        // Equality rests only on the countries list, compared element by element through
        // Country.equals.
        return this.countries.equals(that.countries);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is 1 times 1000003, XORed with the list hash; an empty list has hash 1, giving
      // 1000003 ^ 1 = 1000002. The flag is written after the value, so a thread that sees the flag
      // as true also sees the value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= countries.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One Country.Mapper is reused for every element of the list.
       */
      final Country.Mapper countryFieldMapper = new Country.Mapper();

      @Override
      public CountryCodesQuery.Data map(ResponseReader reader) {
        // readList walks the countries array, and readObject opens each element as a nested reader
        // for the country mapper.
        final List<Country> countries = reader.readList($responseFields[0], new ResponseReader.ListReader<Country>() {
          @Override
          public Country read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Country>() {
              @Override
              public Country read(ResponseReader reader) {
                return countryFieldMapper.map(reader);
              }
            });
          }
        });
        return new CountryCodesQuery.Data(countries);
      }
    }
  }

  public static class Country {
    /**
     * The order matters: the marshaller and the Mapper address these fields by index, 0 to 3, as
     * __typename, code, callingCode and countryName.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("code", "code", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("callingCode", "callingCode", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("countryName", "countryName", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String code;

    @Nonnull
    final String callingCode;

    @Nonnull
    final String countryName;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Country(@Nonnull String __typename, @Nonnull String code, @Nonnull String callingCode,
        @Nonnull String countryName) {
      // Each argument is checked in declaration order, so the first null one decides the message
      // that is thrown.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.code = Utils.checkNotNull(code, "code == null");
      this.callingCode = Utils.checkNotNull(callingCode, "callingCode == null");
      this.countryName = Utils.checkNotNull(countryName, "countryName == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String code() {
      return this.code;
    }

    @Nonnull
    public String callingCode() {
      return this.callingCode;
    }

    @Nonnull
    public String countryName() {
      return this.countryName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes in the same index order as $responseFields.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], code);
          writer.writeString($responseFields[2], callingCode);
          writer.writeString($responseFields[3], countryName);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Country{"
          + "__typename=" + __typename + ", "
          + "code=" + code + ", "
          + "callingCode=" + callingCode + ", "
          + "countryName=" + countryName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Country) {
        Country that = (Country) o;
        // All four strings must match, __typename included.
        return this.__typename.equals(that.__typename)
         && this.code.equals(that.code)
         && this.callingCode.equals(that.callingCode)
         && this.countryName.equals(that.countryName);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds each field's hash in declaration order with the same multiply-then-XOR step used by
      // Data.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= code.hashCode();
        h *= 1000003;
        h ^= callingCode.hashCode();
        h *= 1000003;
        h ^= countryName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Country> {
      @Override
      public Country map(ResponseReader reader) {
        // Each field is read by its index; if readString yields null, the constructor's checks
        // throw.
        final String __typename = reader.readString($responseFields[0]);
        final String code = reader.readString($responseFields[1]);
        final String callingCode = reader.readString($responseFields[2]);
        final String countryName = reader.readString($responseFields[3]);
        return new Country(__typename, code, callingCode, countryName);
      }
    }
  }
}
