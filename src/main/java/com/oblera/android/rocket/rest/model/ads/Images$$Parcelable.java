/*
 * Turns an Images object into a Parcel record and back. The static write and read take the
 * caller's identity map, so an Images instance reached twice in one parcelled tree is written once
 * and read back as one instance. writeToParcel and the CREATOR start their own maps when this
 * object is the top of the parcel.
 */
package com.oblera.android.rocket.rest.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Images. The layout is an identity int followed by the url string, or just
 * the int for an instance already written.
 */
public class Images$$Parcelable
    implements Parcelable, ParcelWrapper<com.oblera.android.rocket.rest.model.ads.Images>
{

  private com.oblera.android.rocket.rest.model.ads.Images images$$0;

  public Images$$Parcelable(com.oblera.android.rocket.rest.model.ads.Images obleraAndroidRocketRestModelAdsImages$$2) {
    images$$0 = obleraAndroidRocketRestModelAdsImages$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(images$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * getKey gives -1 for an instance not yet in the map. Only then is a new key assigned and the
   * url written after it.
   */
  public static void write(com.oblera.android.rocket.rest.model.ads.Images images$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1.getKey(images$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      parcel$$3.writeInt(identityMap$$1.put(images$$1));
      // The url is written as a plain string, whether it is a remote address or a local path.
      parcel$$3.writeString(images$$1.url);
    }
  }

  @Override
  public com.oblera.android.rocket.rest.model.ads.Images getParcel() {
    return images$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads the identity int. A known key returns the instance read earlier and consumes nothing
   * more; otherwise exactly one string follows.
   */
  public static com.oblera.android.rocket.rest.model.ads.Images read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$1.readInt();
    if (identityMap$$0.containsKey(identity$$0)) {
      if (identityMap$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.oblera.android.rocket.rest.model.ads.Images) identityMap$$0.get(identity$$0));
    } else {
      int key$$0 = identityMap$$0.reserve();
      // Registered under a reserved key before the url is read, then stored under the identity
      // from the parcel at the end.
      com.oblera.android.rocket.rest.model.ads.Images images$$0 = new com.oblera.android.rocket.rest.model.ads.Images();
      identityMap$$0.put(key$$0, images$$0);
      images$$0.url = parcel$$1.readString();
      identityMap$$0.put(identity$$0, images$$0);
      return images$$0;
    }
  }

  public static final Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.Images$$Parcelable> CREATOR = new Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.Images$$Parcelable>() {
    @Override
    public com.oblera.android.rocket.rest.model.ads.Images$$Parcelable createFromParcel(Parcel parcel$$0) {
      // A fresh identity map, so keys from any other parcel never match here.
      return new com.oblera.android.rocket.rest.model.ads.Images$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public com.oblera.android.rocket.rest.model.ads.Images$$Parcelable[] newArray(int size) {
      return new com.oblera.android.rocket.rest.model.ads.Images$$Parcelable[size];
    }
  };
}
