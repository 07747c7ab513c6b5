/*
 * Wraps a ContactPhone so Android can pass it through a Parcel, writing and reading its two string
 * fields in the same order. Both directions go through an IdentityCollection, so an instance
 * already seen in one pass is written as just its integer key and read back as the same object.
 */
package com.oblera.android.rocket.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ContactPhone$$Parcelable implements Parcelable, ParcelWrapper<ContactPhone> {

  private ContactPhone contactPhone$$0;

  public ContactPhone$$Parcelable(ContactPhone contactPhone$$2) {
    contactPhone$$0 = contactPhone$$2;
  }

  @Override public void writeToParcel ( Parcel parcel$$0, int flags ) {
    // Each top-level write starts a fresh identity map; flags are passed on but write does not use
    // them.
    write(contactPhone$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ContactPhone contactPhone$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity = identityMap$$0.getKey(contactPhone$$1);
    if (identity != -1) {
      parcel$$1 . writeInt(identity);
    } else {
      // On first sight, put assigns a new key, which is written before the fields so read can
      // register the instance under it; the e164-then-national order must match read.
      parcel$$1 . writeInt(identityMap$$0.put(contactPhone$$1));
      parcel$$1.writeString(contactPhone$$1.e164);
      parcel$$1.writeString(contactPhone$$1.national);
    }

  }

  @Override public int describeContents () {
    return 0;
  }

  @Override public ContactPhone getParcel () {
    return contactPhone$$0;
  }

  public static final Parcelable.Creator<ContactPhone$$Parcelable> CREATOR = new Creator<ContactPhone$$Parcelable>() {
    @Override public ContactPhone$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new ContactPhone$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override public ContactPhone$$Parcelable[] newArray(int size) {
      return new ContactPhone$$Parcelable[size];
    }
  };

  public static ContactPhone read ( Parcel parcel$$2, IdentityCollection identityMap$$1 ) {
    ContactPhone contactPhone$$2;
    int identity = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity)) {
      // A key that is still reserved belongs to an instance whose fields are still being read, so
      // reaching it again means a reference cycle.
      if (identityMap$$1.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ContactPhone) identityMap$$1 . get(identity);
    } else {
      int key = identityMap$$1.reserve();
      ContactPhone contactPhone$$3 = new ContactPhone();
      identityMap$$1 . put(key, contactPhone$$3);
      contactPhone$$3.e164 = parcel$$2.readString();
      contactPhone$$3.national = parcel$$2.readString();
      contactPhone$$2 = contactPhone$$3;
      identityMap$$1.put(identity, contactPhone$$2);
      return contactPhone$$2;
    }
  }

}
