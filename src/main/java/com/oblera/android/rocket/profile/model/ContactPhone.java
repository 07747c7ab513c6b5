/*
 * Value type for a contact phone held in two forms, e164 and national, with equality, hashing and
 * a builder. The no-argument constructor and protected fields let ContactPhone$$Parcelable create
 * an instance and fill its fields directly.
 */
package com.oblera.android.rocket.profile.model;

import org.parceler.Parcel;

@Parcel public class ContactPhone {

  protected String e164;
  protected String national;

  @SuppressWarnings("unused") // Required by Parceler
  public ContactPhone() {
  }

  public ContactPhone(String e164, String national) {
    this.e164 = e164;
    this.national = national;
  }

  public String getE164() {
    return e164;
  }

  public String getNational() {
    return national;
  }

  @Override public String toString() {
    return
        "ContactPhone{"
            + "e164='"
            + e164
            + '\''
            + ", national='"
            + national
            + '\''
            + '}';
  }

  @SuppressWarnings("SimplifiableIfStatement") @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ContactPhone that = (ContactPhone) o;

    // Null-aware comparison: two null fields are equal, while a null and a non-null field are not.
    if (e164 != null ? !e164.equals(that.e164) : that.e164 != null) return false;
    return national != null ? national.equals(that.national) : that.national == null;
  }

  @Override public int hashCode() {
    // Uses the same fields as equals, so equal phones hash alike; a null field counts as 0.
    int result = e164 != null ? e164.hashCode() : 0;
    result = 31 * result + (national != null ? national.hashCode() : 0);
    return result;
  }

  public static class Builder {

    private String e164;
    private String national;

    public Builder setE164(String e164) {
      this.e164 = e164;
      return this;
    }

    public Builder setNational(String national) {
      this.national = national;
      return this;
    }

    /**
     * Any field the builder never set stays null in the built phone.
     */
    public ContactPhone build() {
      return new ContactPhone(e164, national);
    }
  }

}
