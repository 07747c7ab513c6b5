/*
 * Wraps a PinLocation so it can travel through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and delegate to the static write
 * and read, which other wrappers can call with a shared collection. write emits an identity int
 * and then, only for an instance not yet seen in that collection, its five fields. read must
 * consume them in exactly the same order: address, subdivisionId, postcode, lon, lat.
 */
package com.oblera.android.rocket.rest.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PinLocation$$Parcelable
    implements Parcelable, ParcelWrapper<com.oblera.android.rocket.rest.model.ads.PinLocation>
{

  private com.oblera.android.rocket.rest.model.ads.PinLocation pinLocation$$0;

  public PinLocation$$Parcelable(com.oblera.android.rocket.rest.model.ads.PinLocation obleraAndroidRocketRestModelAdsPinLocation$$2) {
    pinLocation$$0 = obleraAndroidRocketRestModelAdsPinLocation$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(pinLocation$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.oblera.android.rocket.rest.model.ads.PinLocation pinLocation$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
    // getKey yields -1 for an instance not yet written with this collection. Any other value means
    // the instance was already written, so only its key is emitted and the reader hands back that
    // same object.
    int identity$$1 = identityMap$$1.getKey(pinLocation$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      parcel$$3.writeInt(identityMap$$1.put(pinLocation$$1));
      // Fields are written raw rather than through getLat and getLon, so a stored 0 goes out as 0,
      // not -181.0; note that lon precedes lat.
      parcel$$3.writeString(pinLocation$$1.address);
      parcel$$3.writeString(pinLocation$$1.subdivisionId);
      parcel$$3.writeString(pinLocation$$1.postcode);
      parcel$$3.writeDouble(pinLocation$$1.lon);
      parcel$$3.writeDouble(pinLocation$$1.lat);
    }
  }

  @Override
  public com.oblera.android.rocket.rest.model.ads.PinLocation getParcel() {
    return pinLocation$$0;
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcel holds no file descriptors.
    return 0;
  }

  public static com.oblera.android.rocket.rest.model.ads.PinLocation read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$1.readInt();
    if (identityMap$$0.containsKey(identity$$0)) {
      // A known identity that is still reserved is not returned; reading stops with
      // ParcelerRuntimeException instead.
      if (identityMap$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.oblera.android.rocket.rest.model.ads.PinLocation) identityMap$$0.get(identity$$0));
    } else {
      // The new instance is registered under a reserved key before its fields are read. It is then
      // registered again under the identity taken from the parcel, so a later reference to that
      // identity resolves to this same object.
      int key$$0 = identityMap$$0.reserve();
      com.oblera.android.rocket.rest.model.ads.PinLocation pinLocation$$0 = new com.oblera.android.rocket.rest.model.ads.PinLocation();
      identityMap$$0.put(key$$0, pinLocation$$0);
      pinLocation$$0.address = parcel$$1.readString();
      pinLocation$$0.subdivisionId = parcel$$1.readString();
      pinLocation$$0.postcode = parcel$$1.readString();
      pinLocation$$0.lon = parcel$$1.readDouble();
      pinLocation$$0.lat = parcel$$1.readDouble();
      identityMap$$0.put(identity$$0, pinLocation$$0);
      return pinLocation$$0;
    }
  }

  public static final Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.PinLocation$$Parcelable> CREATOR = new Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.PinLocation$$Parcelable>() {
    @Override
    public com.oblera.android.rocket.rest.model.ads.PinLocation$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new com.oblera.android.rocket.rest.model.ads.PinLocation$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public com.oblera.android.rocket.rest.model.ads.PinLocation$$Parcelable[] newArray(int size) {
      return new com.oblera.android.rocket.rest.model.ads.PinLocation$$Parcelable[size];
    }
  };
}
