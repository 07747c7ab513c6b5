/*
 * Models the user-profile GraphQL fragment for the Apollo client. Mapper reads it from a response
 * and marshaller() writes it back. Both walk $responseFields by index, so the array order, the
 * reads in map and the writes in marshal must stay in step. The nested Preferences, Avatar and
 * ContactPhone types follow the same pattern, each with its own field array, and the outer Mapper
 * and marshaller delegate to them. All data fields are final, which is why toString and hashCode
 * can build their result once and cache it.
 */
package com.oblera.android.rocket.profile.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.oblera.android.rocket.profile.type.CustomType;
import com.oblera.android.rocket.profile.type.Gender;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ProfileFragment implements GraphqlFragment {
  /**
   * Query text for this fragment; categories is requested only when the request's
   * categoryPreferencesEnabled variable is true, matching the condition attached to that field in
   * Preferences.$responseFields.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ProfileFragment on UserProfile {\n"
      + "  __typename\n"
      + "  uuid\n"
      + "  displayName\n"
      + "  email\n"
      + "  gender\n"
      + "  phoneNumber\n"
      + "  birthday\n"
      + "  preferences {\n"
      + "    __typename\n"
      + "    categories @include(if: $categoryPreferencesEnabled)\n"
      + "    showContactPhone\n"
      + "  }\n"
      + "  avatar {\n"
      + "    __typename\n"
      + "    url\n"
      + "  }\n"
      + "  memberSince\n"
      + "  contactPhone {\n"
      + "    __typename\n"
      + "    e164\n"
      + "    national\n"
      + "  }\n"
      + "}";

  /**
   * Positions are significant: index 0 is __typename through index 10 contactPhone, and map and
   * marshal address fields only by these indexes. The fourth argument is the optional flag, false
   * only for __typename and uuid, the same two fields the constructor rejects as null; email,
   * birthday and memberSince go through the CustomType scalar adapters.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("uuid", "uuid", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("displayName", "displayName", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("email", "email", null, true, CustomType.EMAILADDRESS, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("birthday", "birthday", null, true, CustomType.DATE, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("preferences", "preferences", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("avatar", "avatar", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("memberSince", "memberSince", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("contactPhone", "contactPhone", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The only __typename this fragment can be applied to.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(
      Arrays.asList("UserProfile"));

  @Nonnull final String __typename;

  @Nonnull final String uuid;

  @Nullable final String displayName;

  @Nullable final String email;

  /**
   * Held as an enum, but travels as a plain string holding the constant's name; map and marshal
   * convert between the two.
   */
  @Nullable final Gender gender;

  @Nullable final String phoneNumber;

  @Nullable final String birthday;

  @Nullable final Preferences preferences;

  @Nullable final Avatar avatar;

  @Nullable final String memberSince;

  @Nullable final ContactPhone contactPhone;

  /**
   * Cached toString result; volatile so a string built on one thread is seen by others, and two
   * threads racing on the first call just build equal strings.
   */
  private volatile String $toString;

  private volatile int $hashCode;

  /**
   * Written after $hashCode, so a thread that reads true here also sees the stored hash through
   * volatile ordering.
   */
  private volatile boolean $hashCodeMemoized;

  public ProfileFragment(@Nonnull String __typename, @Nonnull String uuid,
      @Nullable String displayName, @Nullable String email, @Nullable Gender gender,
      @Nullable String phoneNumber, @Nullable String birthday, @Nullable Preferences preferences,
      @Nullable Avatar avatar, @Nullable String memberSince, @Nullable ContactPhone contactPhone) {
    // Only __typename and uuid are checked; a null for either is rejected with the given message,
    // while the other fields accept null.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.uuid = Utils.checkNotNull(uuid, "uuid == null");
    this.displayName = displayName;
    this.email = email;
    this.gender = gender;
    this.phoneNumber = phoneNumber;
    this.birthday = birthday;
    this.preferences = preferences;
    this.avatar = avatar;
    this.memberSince = memberSince;
    this.contactPhone = contactPhone;
  }

  @Nonnull
  public String __typename() {
    return this.__typename;
  }

  @Nonnull
  public String uuid() {
    return this.uuid;
  }

  @Nullable
  public String displayName() {
    return this.displayName;
  }

  @Nullable
  public String email() {
    return this.email;
  }

  @Nullable
  public Gender gender() {
    return this.gender;
  }

  @Nullable
  public String phoneNumber() {
    return this.phoneNumber;
  }

  @Nullable
  public String birthday() {
    return this.birthday;
  }

  @Nullable
  public Preferences preferences() {
    return this.preferences;
  }

  @Nullable
  public Avatar avatar() {
    return this.avatar;
  }

  @Nullable
  public String memberSince() {
    return this.memberSince;
  }

  @Nullable
  public ContactPhone contactPhone() {
    return this.contactPhone;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Each call returns a fresh marshaller that writes the current field values in $responseFields
    // order.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], uuid);
        writer.writeString($responseFields[2], displayName);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], email);
        // Writes the constant's name(), the inverse of Gender.valueOf in Mapper.map, so a written
        // and re-read profile gets the same constant back.
        writer.writeString($responseFields[4], gender != null ? gender.name() : null);
        writer.writeString($responseFields[5], phoneNumber);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], birthday);
        // A null nested object is passed as a null marshaller so the field is written as null;
        // otherwise the nested type's own marshaller writes its fields.
        writer.writeObject($responseFields[7], preferences != null ? preferences.marshaller() : null);
        writer.writeObject($responseFields[8], avatar != null ? avatar.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], memberSince);
        writer.writeObject($responseFields[10], contactPhone != null ? contactPhone.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Built on first call and reused; nested objects appear through their own cached toString.
    if ($toString == null) {
      $toString = "ProfileFragment{"
        + "__typename=" + __typename + ", "
        + "uuid=" + uuid + ", "
        + "displayName=" + displayName + ", "
        + "email=" + email + ", "
        + "gender=" + gender + ", "
        + "phoneNumber=" + phoneNumber + ", "
        + "birthday=" + birthday + ", "
        + "preferences=" + preferences + ", "
        + "avatar=" + avatar + ", "
        + "memberSince=" + memberSince + ", "
        + "contactPhone=" + contactPhone
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so a null argument returns false; nullable fields compare
    // null-safely, while __typename and uuid use equals directly because the constructor never
    // lets them be null.
    if (o instanceof ProfileFragment) {
      ProfileFragment that = (ProfileFragment) o;
      return this.__typename.equals(that.__typename)
       && this.uuid.equals(that.uuid)
       && (this.displayName == null ? that.displayName == null : this.displayName.equals(that.displayName))
       && (this.email == null ? that.email == null : this.email.equals(that.email))
       && (this.gender == null ? that.gender == null : this.gender.equals(that.gender))
       && (this.phoneNumber == null ? that.phoneNumber == null : this.phoneNumber.equals(that.phoneNumber))
       && (this.birthday == null ? that.birthday == null : this.birthday.equals(that.birthday))
       && (this.preferences == null ? that.preferences == null : this.preferences.equals(that.preferences))
       && (this.avatar == null ? that.avatar == null : this.avatar.equals(that.avatar))
       && (this.memberSince == null ? that.memberSince == null : this.memberSince.equals(that.memberSince))
       && (this.contactPhone == null ? that.contactPhone == null : this.contactPhone.equals(that.contactPhone));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from h = 1, each field multiplies h by 1000003 and then xors in the field's hash,
    // or 0 for null; int overflow simply wraps. For example, if __typename.hashCode() were 5, h
    // would become 1000003 ^ 5 = 1000006 before uuid is folded in. It uses the same fields as
    // equals, so equal objects hash equally, and because the fields are final the result is cached
    // after the first call.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= uuid.hashCode();
      h *= 1000003;
      h ^= (displayName == null) ? 0 : displayName.hashCode();
      h *= 1000003;
      h ^= (email == null) ? 0 : email.hashCode();
      h *= 1000003;
      h ^= (gender == null) ? 0 : gender.hashCode();
      h *= 1000003;
      h ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
      h *= 1000003;
      h ^= (birthday == null) ? 0 : birthday.hashCode();
      h *= 1000003;
      h ^= (preferences == null) ? 0 : preferences.hashCode();
      h *= 1000003;
      h ^= (avatar == null) ? 0 : avatar.hashCode();
      h *= 1000003;
      h ^= (memberSince == null) ? 0 : memberSince.hashCode();
      h *= 1000003;
      h ^= (contactPhone == null) ? 0 : contactPhone.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a ProfileFragment from a response reader, reading fields in $responseFields order. The
   * three nested mappers are created once per Mapper and reused for every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<ProfileFragment> {
    final Preferences.Mapper preferencesFieldMapper = new Preferences.Mapper();

    final Avatar.Mapper avatarFieldMapper = new Avatar.Mapper();

    final ContactPhone.Mapper contactPhoneFieldMapper = new ContactPhone.Mapper();

    @Override
    public ProfileFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String uuid = reader.readString($responseFields[1]);
      final String displayName = reader.readString($responseFields[2]);
      // The EMAILADDRESS adapter's result is cast to String, so an adapter returning another type
      // fails here with ClassCastException; birthday and memberSince rely on the same cast.
      final String email = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
      final String genderStr = reader.readString($responseFields[4]);
      // The string must exactly match a Gender constant name, otherwise Enum.valueOf throws
      // IllegalArgumentException and mapping fails; a null string maps to a null gender.
      final Gender gender = genderStr != null ? Gender.valueOf(genderStr) : null;
      final String phoneNumber = reader.readString($responseFields[5]);
      final String birthday = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
      // The anonymous reader hands the nested object to the shared preferencesFieldMapper; avatar
      // and contactPhone below follow the same pattern.
      final Preferences preferences = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Preferences>() {
        @Override
        public Preferences read(ResponseReader reader) {
          return preferencesFieldMapper.map(reader);
        }
      });
      final Avatar avatar = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Avatar>() {
        @Override
        public Avatar read(ResponseReader reader) {
          return avatarFieldMapper.map(reader);
        }
      });
      final String memberSince = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
      final ContactPhone contactPhone = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<ContactPhone>() {
        @Override
        public ContactPhone read(ResponseReader reader) {
          return contactPhoneFieldMapper.map(reader);
        }
      });
      // A null __typename or uuid from the response is rejected here by the constructor's checks
      // rather than when it is read.
      return new ProfileFragment(__typename, uuid, displayName, email, gender, phoneNumber, birthday, preferences, avatar, memberSince, contactPhone);
    }
  }

  /**
   * Nested preferences object. Its categories are present only when the fragment's conditional
   * include applied, and it has the same marshal, equality and cached-hash scheme as the outer
   * type.
   */
  public static class Preferences {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forScalarList("categories", "categories", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("categoryPreferencesEnabled", false))),
      ResponseField.forBoolean("showContactPhone", "showContactPhone", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    /**
     * Null when the response carries no categories, for example when the include variable was
     * false.
     */
    @Nullable final List<String> categories;

    @Nullable final Boolean showContactPhone;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Preferences(@Nonnull String __typename, @Nullable List<String> categories,
        @Nullable Boolean showContactPhone) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.categories = categories;
      this.showContactPhone = showContactPhone;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public List<String> categories() {
      return this.categories;
    }

    @Nullable
    public Boolean showContactPhone() {
      return this.showContactPhone;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null list is written as null; otherwise each item is written as a string in list
          // order.
          writer.writeList($responseFields[1], categories != null ? new ResponseWriter.ListWriter() {
            @Override
            public void write(ResponseWriter.ListItemWriter listItemWriter) {
              for (String $item : categories) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
          writer.writeBoolean($responseFields[2], showContactPhone);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Preferences{"
          + "__typename=" + __typename + ", "
          + "categories=" + categories + ", "
          + "showContactPhone=" + showContactPhone
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Preferences) {
        Preferences that = (Preferences) o;
        // List.equals compares element by element in order, so the same categories in a different
        // order are not equal.
        return this.__typename.equals(that.__typename)
         && (this.categories == null ? that.categories == null : this.categories.equals(that.categories))
         && (this.showContactPhone == null ? that.showContactPhone == null : this.showContactPhone.equals(that.showContactPhone));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-xor scheme as the outer type; the categories term is the List hash of
      // its elements in order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (categories == null) ? 0 : categories.hashCode();
        h *= 1000003;
        h ^= (showContactPhone == null) ? 0 : showContactPhone.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Preferences> {
      @Override
      public Preferences map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list element is read as a plain string.
        final List<String> categories = reader.readList($responseFields[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        // Boxed Boolean, so an absent or null value stays null rather than defaulting to false.
        final Boolean showContactPhone = reader.readBoolean($responseFields[2]);
        return new Preferences(__typename, categories, showContactPhone);
      }
    }
  }

  /**
   * Nested avatar object. Unlike the outer fields, its url is required and the constructor rejects
   * a null one.
   */
  public static class Avatar {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String url;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both values are required; a null for either is rejected with the named message.
     */
    public Avatar(@Nonnull String __typename, @Nonnull String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Avatar{"
          + "__typename=" + __typename + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Avatar) {
        Avatar that = (Avatar) o;
        // No null handling is needed because the constructor guarantees both fields are non-null.
        return this.__typename.equals(that.__typename)
         && this.url.equals(that.url);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same hash scheme over two fields; neither can be null, so there are no zero
        // substitutions.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename and url in array order; a missing url fails in the Avatar constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Avatar> {
      @Override
      public Avatar map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        return new Avatar(__typename, url);
      }
    }
  }

  /**
   * Nested contact phone. It carries two forms of the number, e164 and national, and the
   * constructor requires both, along with __typename.
   */
  public static class ContactPhone {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("e164", "e164", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("national", "national", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String e164;

    @Nonnull final String national;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * All three arguments are required and checked in declaration order, so the first null found
     * is the one reported.
     */
    public ContactPhone(@Nonnull String __typename, @Nonnull String e164,
        @Nonnull String national) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.e164 = Utils.checkNotNull(e164, "e164 == null");
      this.national = Utils.checkNotNull(national, "national == null");
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String e164() {
      return this.e164;
    }

    @Nonnull
    public String national() {
      return this.national;
    }

    /**
     * Writes the three fields in $responseFields order; ProfileFragment's marshaller calls this
     * only when contactPhone is non-null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], e164);
          writer.writeString($responseFields[2], national);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ContactPhone{"
          + "__typename=" + __typename + ", "
          + "e164=" + e164 + ", "
          + "national=" + national
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContactPhone) {
        ContactPhone that = (ContactPhone) o;
        // Plain equals on all three fields, since none can be null.
        return this.__typename.equals(that.__typename)
         && this.e164.equals(that.e164)
         && this.national.equals(that.national);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds __typename, e164 and national in that order with the 1000003 multiply-xor step;
      // reordering the steps changes the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= e164.hashCode();
        h *= 1000003;
        h ^= national.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three strings in array order; a null e164 or national in the response is rejected
     * by the ContactPhone constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<ContactPhone> {
      @Override
      public ContactPhone map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String e164 = reader.readString($responseFields[1]);
        final String national = reader.readString($responseFields[2]);
        return new ContactPhone(__typename, e164, national);
      }
    }
  }
}
