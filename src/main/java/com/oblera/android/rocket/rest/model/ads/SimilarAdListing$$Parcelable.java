/*
 * Moves a SimilarAdListing through an Android Parcel. The entry points, writeToParcel and
 * CREATOR.createFromParcel, open a fresh IdentityCollection and call the static write and read.
 * These pass the same collection down to SimilarAdListing$SimilarAd$$Parcelable for every ad, so
 * an ad appearing twice is written once and read back as one shared object. The layout is an
 * identity int, then, for a first-seen listing, the item count (-1 for a null list) followed by
 * each ad's block.
 */
package com.oblera.android.rocket.rest.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SimilarAdListing$$Parcelable
    implements Parcelable, ParcelWrapper<com.oblera.android.rocket.rest.model.ads.SimilarAdListing>
{

  private com.oblera.android.rocket.rest.model.ads.SimilarAdListing similarAdListing$$0;

  public SimilarAdListing$$Parcelable(com.oblera.android.rocket.rest.model.ads.SimilarAdListing obleraAndroidRocketRestModelAdsSimilarAdListing$$2) {
    similarAdListing$$0 = obleraAndroidRocketRestModelAdsSimilarAdListing$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(similarAdListing$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.oblera.android.rocket.rest.model.ads.SimilarAdListing similarAdListing$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1.getKey(similarAdListing$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      parcel$$3.writeInt(identityMap$$1.put(similarAdListing$$1));
      // Writing -1 for null and the size otherwise lets read tell null from empty: a null list
      // gives -1, an empty list gives 0 and no ad blocks.
      if (similarAdListing$$1.items == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(similarAdListing$$1.items.size());
        for (com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAd similarAd : similarAdListing$$1.items) {
          // Passing the same identityMap lets a repeated ad instance be written as just its key.
          com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAd$$Parcelable.write(similarAd, parcel$$3, flags, identityMap$$1);
        }
      }
    }
  }

  @Override
  public com.oblera.android.rocket.rest.model.ads.SimilarAdListing getParcel() {
    return similarAdListing$$0;
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcel holds no file descriptors.
    return 0;
  }

  public static com.oblera.android.rocket.rest.model.ads.SimilarAdListing read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$1.readInt();
    if (identityMap$$0.containsKey(identity$$0)) {
      if (identityMap$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.oblera.android.rocket.rest.model.ads.SimilarAdListing) identityMap$$0.get(identity$$0));
    } else {
      // The listing is registered under a reserved key before its ads are read, since the ad reads
      // share identityMap.
      int key$$0 = identityMap$$0.reserve();
      com.oblera.android.rocket.rest.model.ads.SimilarAdListing similarAdListing$$0 = new com.oblera.android.rocket.rest.model.ads.SimilarAdListing();
      identityMap$$0.put(key$$0, similarAdListing$$0);
      int size$$0 = parcel$$1.readInt();
      List<com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAd> list$$0;
      // Any negative count restores null; a count of 2, for example, reads two ad blocks into an
      // ArrayList presized to 2.
      if (size$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAd>(size$$0);
        for (int i$$0 = 0;i$$0 < size$$0;i$$0++) {
          list$$0.add(com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAd$$Parcelable.read(parcel$$1, identityMap$$0));
        }
      }
      similarAdListing$$0.items = list$$0;
      // Registered again under the identity from the parcel, so later references to that identity
      // return this instance.
      identityMap$$0.put(identity$$0, similarAdListing$$0);
      return similarAdListing$$0;
    }
  }

  public static final Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.SimilarAdListing$$Parcelable> CREATOR = new Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.SimilarAdListing$$Parcelable>() {
    @Override
    public com.oblera.android.rocket.rest.model.ads.SimilarAdListing$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new com.oblera.android.rocket.rest.model.ads.SimilarAdListing$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public com.oblera.android.rocket.rest.model.ads.SimilarAdListing$$Parcelable[] newArray(int size) {
      // Required by Parcelable.Creator to build typed arrays; every slot starts null.
      return new com.oblera.android.rocket.rest.model.ads.SimilarAdListing$$Parcelable[size];
    }
  };
}
