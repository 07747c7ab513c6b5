/*
 * Carries one SimilarAdListing.SimilarAdImageUrl, whose only field is url, through an Android
 * Parcel. Its static write and read are called from the SimilarAd wrapper with that wrapper's
 * IdentityCollection, or through writeToParcel and CREATOR with a new one. A first-seen object is
 * written as its identity int followed by the url string. An object already in the collection is
 * written as the identity int alone.
 */
package com.oblera.android.rocket.rest.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SimilarAdListing$SimilarAdImageUrl$$Parcelable
    implements Parcelable, ParcelWrapper<com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAdImageUrl>
{

  private com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAdImageUrl similarAdImageUrl$$0;

  public SimilarAdListing$SimilarAdImageUrl$$Parcelable(com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAdImageUrl obleraAndroidRocketRestModelAdsSimilarAdListing$SimilarAdImageUrl$$2) {
    similarAdImageUrl$$0 = obleraAndroidRocketRestModelAdsSimilarAdListing$SimilarAdImageUrl$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(similarAdImageUrl$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAdImageUrl similarAdImageUrl$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
    // getKey returns -1 for an object not yet written with this collection; any other value is
    // reused as a back-reference.
    int identity$$1 = identityMap$$1.getKey(similarAdImageUrl$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      // The key returned by put is written before url, and read takes that int as the identity
      // under which it registers the rebuilt object.
      parcel$$3.writeInt(identityMap$$1.put(similarAdImageUrl$$1));
      parcel$$3.writeString(similarAdImageUrl$$1.url);
    }
  }

  @Override
  public com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAdImageUrl getParcel() {
    return similarAdImageUrl$$0;
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcel holds no file descriptors.
    return 0;
  }

  public static com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAdImageUrl read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$1.readInt();
    // A key seen before returns the object already built, so two ads sharing one image object get
    // the same instance back.
    if (identityMap$$0.containsKey(identity$$0)) {
      if (identityMap$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAdImageUrl) identityMap$$0.get(identity$$0));
    } else {
      // Reserving a key first means a reference to this identity seen while url is read hits the
      // reserved check instead of a missing entry.
      int key$$0 = identityMap$$0.reserve();
      com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAdImageUrl similarAdImageUrl$$0 = new com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAdImageUrl();
      identityMap$$0.put(key$$0, similarAdImageUrl$$0);
      similarAdImageUrl$$0.url = parcel$$1.readString();
      identityMap$$0.put(identity$$0, similarAdImageUrl$$0);
      return similarAdImageUrl$$0;
    }
  }

  public static final Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAdImageUrl$$Parcelable> CREATOR = new Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAdImageUrl$$Parcelable>() {
    @Override
    public com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAdImageUrl$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAdImageUrl$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAdImageUrl$$Parcelable[] newArray(int size) {
      // Required by Parcelable.Creator to build typed arrays; every slot starts null.
      return new com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAdImageUrl$$Parcelable[size];
    }
  };
}
