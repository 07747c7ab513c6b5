/*
 * Writes and reads one SimilarAdListing.SimilarAd to and from an Android Parcel. It is used either
 * through its own writeToParcel and CREATOR with a fresh IdentityCollection, or from
 * SimilarAdListing$$Parcelable's write and read with the listing's shared collection. For a
 * first-seen ad the block is the identity int, then image, the images count (-1 for null) with one
 * SimilarAdImageUrl block each, then price, currency, title and uuid. read must consume them in
 * exactly that order, because Parcel values carry no names.
 */
package com.oblera.android.rocket.rest.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SimilarAdListing$SimilarAd$$Parcelable
    implements Parcelable, ParcelWrapper<com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAd>
{

  private com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAd similarAd$$0;

  public SimilarAdListing$SimilarAd$$Parcelable(com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAd obleraAndroidRocketRestModelAdsSimilarAdListing$SimilarAd$$2) {
    similarAd$$0 = obleraAndroidRocketRestModelAdsSimilarAdListing$SimilarAd$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(similarAd$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAd similarAd$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
    // A key other than -1 means this ad was already written with this collection, so only the key
    // goes out. The same ad listed twice therefore costs one full block plus one int.
    int identity$$1 = identityMap$$1.getKey(similarAd$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      parcel$$3.writeInt(identityMap$$1.put(similarAd$$1));
      parcel$$3.writeString(similarAd$$1.image);
      // Null and empty image lists stay distinct on the wire: -1 versus 0.
      if (similarAd$$1.images == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(similarAd$$1.images.size());
        for (com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAdImageUrl similarAdImageUrl$$1 : similarAd$$1.images) {
          // Image blocks use the same identityMap, so an image object shared by several ads is
          // written in full only once.
          com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAdImageUrl$$Parcelable.write(similarAdImageUrl$$1, parcel$$3, flags, identityMap$$1);
        }
      }
      parcel$$3.writeString(similarAd$$1.price);
      parcel$$3.writeString(similarAd$$1.currency);
      parcel$$3.writeString(similarAd$$1.title);
      parcel$$3.writeString(similarAd$$1.uuid);
    }
  }

  @Override
  public com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAd getParcel() {
    return similarAd$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAd read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$1.readInt();
    if (identityMap$$0.containsKey(identity$$0)) {
      // A reserved identity raises ParcelerRuntimeException instead of returning the object
      // registered for it.
      if (identityMap$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAd) identityMap$$0.get(identity$$0));
    } else {
      int key$$0 = identityMap$$0.reserve();
      com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAd similarAd$$0 = new com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAd();
      // Registered under the reserved key before the nested image reads, which share identityMap.
      identityMap$$0.put(key$$0, similarAd$$0);
      similarAd$$0.image = parcel$$1.readString();
      int size$$0 = parcel$$1.readInt();
      List<com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAdImageUrl> list$$0;
      // A negative count means the list was null when written; otherwise exactly that many image
      // blocks are read into an ArrayList of that size.
      if (size$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<com.oblera.android.rocket.rest.model.ads.SimilarAdListing.SimilarAdImageUrl>(size$$0);
        for (int i$$0 = 0;i$$0 < size$$0;i$$0++) {
          list$$0.add(com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAdImageUrl$$Parcelable.read(parcel$$1, identityMap$$0));
        }
      }
      similarAd$$0.images = list$$0;
      similarAd$$0.price = parcel$$1.readString();
      similarAd$$0.currency = parcel$$1.readString();
      similarAd$$0.title = parcel$$1.readString();
      similarAd$$0.uuid = parcel$$1.readString();
      // The second registration under the parcel's identity lets any later block carrying that key
      // resolve to this ad.
      identityMap$$0.put(identity$$0, similarAd$$0);
      return similarAd$$0;
    }
  }

  public static final Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAd$$Parcelable> CREATOR = new Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAd$$Parcelable>() {
    @Override
    public com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAd$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAd$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAd$$Parcelable[] newArray(int size) {
      return new com.oblera.android.rocket.rest.model.ads.SimilarAdListing$SimilarAd$$Parcelable[size];
    }
  };
}
