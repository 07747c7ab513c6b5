/*
 * Writes an AdAttribute to an Android Parcel and rebuilds it, tracking instances in an
 * IdentityCollection so an object that was already written is sent as its id only. writeToParcel
 * and the CREATOR each start a fresh collection, so ids mean something only inside one parcel.
 */
package com.oblera.android.rocket.rest.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for AdAttribute. write() and read() keep the same order: identity, key,
 * label, displayValue, numericValue.
 */
public class AdAttribute$$Parcelable
    implements Parcelable, ParcelWrapper<com.oblera.android.rocket.rest.model.ads.AdAttribute>
{

  private com.oblera.android.rocket.rest.model.ads.AdAttribute adAttribute$$0;

  public AdAttribute$$Parcelable(com.oblera.android.rocket.rest.model.ads.AdAttribute obleraAndroidRocketRestModelAdsAdAttribute$$2) {
    adAttribute$$0 = obleraAndroidRocketRestModelAdsAdAttribute$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(adAttribute$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.oblera.android.rocket.rest.model.ads.AdAttribute adAttribute$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
    // getKey returns -1 for an instance not yet written; a known instance writes only its id, so a
    // shared reference comes back as the same object on read.
    int identity$$1 = identityMap$$1.getKey(adAttribute$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      // put assigns a new id, which is written first so read() can register the object under it
      // before the four strings follow.
      parcel$$3.writeInt(identityMap$$1.put(adAttribute$$1));
      parcel$$3.writeString(adAttribute$$1.key);
      parcel$$3.writeString(adAttribute$$1.label);
      parcel$$3.writeString(adAttribute$$1.displayValue);
      parcel$$3.writeString(adAttribute$$1.numericValue);
    }
  }

  @Override
  public com.oblera.android.rocket.rest.model.ads.AdAttribute getParcel() {
    return adAttribute$$0;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }

  public static com.oblera.android.rocket.rest.model.ads.AdAttribute read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$1.readInt();
    if (identityMap$$0.containsKey(identity$$0)) {
      // An id that is reserved but not yet filled means the parcel refers back to an object still
      // being built, and reading cannot continue.
      if (identityMap$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.oblera.android.rocket.rest.model.ads.AdAttribute) identityMap$$0.get(identity$$0));
    } else {
      // A slot is reserved and filled with the empty instance before any field is read. After the
      // strings are read in write order, the instance is also stored under the id from the parcel,
      // so later references to that id resolve to it.
      int key$$0 = identityMap$$0.reserve();
      com.oblera.android.rocket.rest.model.ads.AdAttribute adAttribute$$0 = new com.oblera.android.rocket.rest.model.ads.AdAttribute();
      identityMap$$0.put(key$$0, adAttribute$$0);
      adAttribute$$0.key = parcel$$1.readString();
      adAttribute$$0.label = parcel$$1.readString();
      adAttribute$$0.displayValue = parcel$$1.readString();
      adAttribute$$0.numericValue = parcel$$1.readString();
      identityMap$$0.put(identity$$0, adAttribute$$0);
      return adAttribute$$0;
    }
  }

  public static final Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.AdAttribute$$Parcelable> CREATOR = new Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.AdAttribute$$Parcelable>() {
    @Override
    public com.oblera.android.rocket.rest.model.ads.AdAttribute$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new com.oblera.android.rocket.rest.model.ads.AdAttribute$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public com.oblera.android.rocket.rest.model.ads.AdAttribute$$Parcelable[] newArray(int size) {
      return new com.oblera.android.rocket.rest.model.ads.AdAttribute$$Parcelable[size];
    }
  };
}
