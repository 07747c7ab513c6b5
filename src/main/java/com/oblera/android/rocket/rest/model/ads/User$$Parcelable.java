/*
 * Writes and reads a User as an identity int, three strings, then the contact phone and the avatar
 * through their own wrappers. Those nested calls share the caller's identity map, so an avatar
 * Images already written earlier in the same parcel becomes just its identity int. The five values
 * must appear in the same sequence in write and read.
 */
package com.oblera.android.rocket.rest.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for User. A null contact phone or avatar is written as the identity of null
 * (0) and read back as null.
 */
public class User$$Parcelable
    implements Parcelable, ParcelWrapper<com.oblera.android.rocket.rest.model.ads.User>
{

  private com.oblera.android.rocket.rest.model.ads.User user$$0;

  public User$$Parcelable(com.oblera.android.rocket.rest.model.ads.User obleraAndroidRocketRestModelAdsUser$$2) {
    user$$0 = obleraAndroidRocketRestModelAdsUser$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(user$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * When this user was already written into the same parcel, only its identity goes out; the
   * reader then returns the instance it built the first time.
   */
  public static void write(com.oblera.android.rocket.rest.model.ads.User user$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1.getKey(user$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      parcel$$3.writeInt(identityMap$$1.put(user$$1));
      parcel$$3.writeString(user$$1.uuid);
      parcel$$3.writeString(user$$1.displayName);
      parcel$$3.writeString(user$$1.memberSince);
      // The nested wrappers write their own identity int ahead of their fields, so each takes part
      // in the same deduplication as the user itself.
      com.oblera.android.rocket.profile.model.ContactPhone$$Parcelable.write(user$$1.contactPhone, parcel$$3, flags, identityMap$$1);
      com.oblera.android.rocket.rest.model.ads.Images$$Parcelable.write(user$$1.avatar, parcel$$3, flags, identityMap$$1);
    }
  }

  @Override
  public com.oblera.android.rocket.rest.model.ads.User getParcel() {
    return user$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.oblera.android.rocket.rest.model.ads.User read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
    // Mirrors write: a known identity returns the earlier instance, and a new one is followed by
    // the user's fields.
    int identity$$0 = parcel$$1.readInt();
    if (identityMap$$0.containsKey(identity$$0)) {
      if (identityMap$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.oblera.android.rocket.rest.model.ads.User) identityMap$$0.get(identity$$0));
    } else {
      // The user is registered under a reserved key before its fields are read, so a nested
      // reference back to it resolves to this instance.
      int key$$0 = identityMap$$0.reserve();
      com.oblera.android.rocket.rest.model.ads.User user$$0 = new com.oblera.android.rocket.rest.model.ads.User();
      identityMap$$0.put(key$$0, user$$0);
      user$$0.uuid = parcel$$1.readString();
      user$$0.displayName = parcel$$1.readString();
      user$$0.memberSince = parcel$$1.readString();
      // contactPhone is read before avatar, the same order write uses; each read consumes its own
      // identity int and fields.
      user$$0.contactPhone = com.oblera.android.rocket.profile.model.ContactPhone$$Parcelable.read(parcel$$1, identityMap$$0);
      user$$0.avatar = com.oblera.android.rocket.rest.model.ads.Images$$Parcelable.read(parcel$$1, identityMap$$0);
      // Also stored under the identity from the parcel, so later references with that int return
      // this user.
      identityMap$$0.put(identity$$0, user$$0);
      return user$$0;
    }
  }

  public static final Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.User$$Parcelable> CREATOR = new Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.User$$Parcelable>() {
    @Override
    public com.oblera.android.rocket.rest.model.ads.User$$Parcelable createFromParcel(Parcel parcel$$0) {
      // Each unparcelling starts its own identity map.
      return new com.oblera.android.rocket.rest.model.ads.User$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public com.oblera.android.rocket.rest.model.ads.User$$Parcelable[] newArray(int size) {
      return new com.oblera.android.rocket.rest.model.ads.User$$Parcelable[size];
    }
  };
}
