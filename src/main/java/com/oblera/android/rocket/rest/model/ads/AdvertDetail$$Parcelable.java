/*
 * Flattens an AdvertDetail and every object it holds into an Android Parcel, then rebuilds it, one
 * field at a time in a single fixed sequence. writeToParcel and the CREATOR each start a fresh
 * identity map. They hand it to the static write and read, which pass it down to every nested
 * wrapper, so an instance reached more than once in the parcelled tree comes back as one shared
 * instance. A nullable value is preceded by an int flag or size so that the reader knows whether
 * data follows.
 */
package com.oblera.android.rocket.rest.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for AdvertDetail. write() and read() must keep the field order of the class.
 * Nested @Parcel objects go through their own wrappers with the same identity map, so a shared
 * instance is written once; LocationWithPolygon is Serializable. Shop's wrapper takes a non-null
 * instance, so a missing shop is flagged with -1 first.
 */
public class AdvertDetail$$Parcelable
    implements Parcelable, ParcelWrapper<com.oblera.android.rocket.rest.model.ads.AdvertDetail>
{

  /**
   * The wrapped ad, set by the constructor and returned unchanged by getParcel.
   */
  private com.oblera.android.rocket.rest.model.ads.AdvertDetail advertDetail$$0;

  public AdvertDetail$$Parcelable(com.oblera.android.rocket.rest.model.ads.AdvertDetail obleraAndroidRocketRestModelAdsAdvertDetail$$2) {
    advertDetail$$0 = obleraAndroidRocketRestModelAdsAdvertDetail$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // A new identity map for each call means identities are shared only within this one parcel
    // write.
    write(advertDetail$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * Writes the identity int first. If the map already holds this instance, only that int goes out,
   * and the reader returns the instance it built earlier. Otherwise put assigns a new key, which
   * is written before the fields. Adding, removing or moving any field here needs the same change
   * in read, or every later value is read into the wrong field.
   */
  public static void write(com.oblera.android.rocket.rest.model.ads.AdvertDetail advertDetail$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1.getKey(advertDetail$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      parcel$$3.writeInt(identityMap$$1.put(advertDetail$$1));
      parcel$$3.writeString(advertDetail$$1.uuid);
      parcel$$3.writeString(advertDetail$$1.title);
      parcel$$3.writeString(advertDetail$$1.description);
      parcel$$3.writeString(advertDetail$$1.createdAt);
      parcel$$3.writeString(advertDetail$$1.updatedAt);
      parcel$$3.writeString(advertDetail$$1.price);
      parcel$$3.writeString(advertDetail$$1.currency);
      parcel$$3.writeString(advertDetail$$1.state);
      parcel$$3.writeString(advertDetail$$1.source);
      parcel$$3.writeString(advertDetail$$1.thumbnail);
      // distance is a boxed Float, so null needs its own marker: 2.5 writes 1 then 2.5, while null
      // writes only -1.
      if (advertDetail$$1.distance == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeFloat(advertDetail$$1.distance);
      }
      parcel$$3.writeString(advertDetail$$1.categoryId);
      com.oblera.android.rocket.categories.Category$$Parcelable.write(advertDetail$$1.category, parcel$$3, flags, identityMap$$1);
      // A null list is written as -1. An empty list writes 0 and reads back as an empty list, not
      // null. The elements then follow one after another, each starting with its own identity int.
      if (advertDetail$$1.metadata == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(advertDetail$$1.metadata.size());
        for (com.oblera.android.rocket.rest.model.ads.AdAttribute metadata$$1 : advertDetail$$1.metadata) {
          com.oblera.android.rocket.rest.model.ads.AdAttribute$$Parcelable.write(metadata$$1, parcel$$3, flags, identityMap$$1);
        }
      }
      com.oblera.android.rocket.rest.model.ads.SimilarAdListing$$Parcelable.write(advertDetail$$1.similarAds, parcel$$3, flags, identityMap$$1);
      com.oblera.android.rocket.rest.model.ads.User$$Parcelable.write(advertDetail$$1.user, parcel$$3, flags, identityMap$$1);
      if (advertDetail$$1.images == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(advertDetail$$1.images.size());
        for (com.oblera.android.rocket.rest.model.ads.Images images$$1 : advertDetail$$1.images) {
          com.oblera.android.rocket.rest.model.ads.Images$$Parcelable.write(images$$1, parcel$$3, flags, identityMap$$1);
        }
      }
      if (advertDetail$$1.fullsizeImages == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(advertDetail$$1.fullsizeImages.size());
        for (com.oblera.android.rocket.rest.model.ads.Images fullsizeImages$$1 : advertDetail$$1.fullsizeImages) {
          com.oblera.android.rocket.rest.model.ads.Images$$Parcelable.write(fullsizeImages$$1, parcel$$3, flags, identityMap$$1);
        }
      }
      com.oblera.android.rocket.rest.model.ads.PinLocation$$Parcelable.write(advertDetail$$1.location, parcel$$3, flags, identityMap$$1);
      // This goes through Java serialization rather than an identity-tracked wrapper, so it is not
      // matched against instances elsewhere in the tree.
      parcel$$3.writeSerializable(advertDetail$$1.locationWithPolygon);
      if (advertDetail$$1.shop == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        com.oblera.android.rocket.shop.Shop$$Parcelable.write(advertDetail$$1.shop, parcel$$3, flags, identityMap$$1);
      }
      // Stored as 1 or 0; read treats only 1 as true.
      parcel$$3.writeInt((advertDetail$$1.paidAds? 1 : 0));
    }
  }

  @Override
  public com.oblera.android.rocket.rest.model.ads.AdvertDetail getParcel() {
    // Returns the instance held since construction or since createFromParcel.
    return advertDetail$$0;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  /**
   * Mirrors write: reads the identity int, and if that key already holds an instance, returns the
   * one built earlier without consuming any more data.
   */
  public static com.oblera.android.rocket.rest.model.ads.AdvertDetail read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$1.readInt();
    if (identityMap$$0.containsKey(identity$$0)) {
      // A key that is reserved but has no finished instance cannot be resolved, so reading stops
      // with an exception instead of building a second copy.
      if (identityMap$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.oblera.android.rocket.rest.model.ads.AdvertDetail) identityMap$$0.get(identity$$0));
    } else {
      // The new object is registered under a reserved key before any field is read, so a nested
      // object that points back to this ad gets this same instance.
      int key$$0 = identityMap$$0.reserve();
      com.oblera.android.rocket.rest.model.ads.AdvertDetail advertDetail$$0 = new com.oblera.android.rocket.rest.model.ads.AdvertDetail();
      identityMap$$0.put(key$$0, advertDetail$$0);
      advertDetail$$0.uuid = parcel$$1.readString();
      advertDetail$$0.title = parcel$$1.readString();
      advertDetail$$0.description = parcel$$1.readString();
      advertDetail$$0.createdAt = parcel$$1.readString();
      advertDetail$$0.updatedAt = parcel$$1.readString();
      advertDetail$$0.price = parcel$$1.readString();
      advertDetail$$0.currency = parcel$$1.readString();
      advertDetail$$0.state = parcel$$1.readString();
      advertDetail$$0.source = parcel$$1.readString();
      advertDetail$$0.thumbnail = parcel$$1.readString();
      // Any negative flag means no float follows, leaving distance null. A non-negative flag means
      // exactly one float follows.
      int int$$0 = parcel$$1.readInt();
      java.lang.Float float$$0;
      if (int$$0 < 0) {
        float$$0 = null;
      } else {
        float$$0 = parcel$$1.readFloat();
      }
      advertDetail$$0.distance = float$$0;
      advertDetail$$0.categoryId = parcel$$1.readString();
      advertDetail$$0.category = com.oblera.android.rocket.categories.Category$$Parcelable.read(parcel$$1, identityMap$$0);
      // The size decides how many AdAttribute records are read; a negative size leaves metadata
      // null.
      int size$$1 = parcel$$1.readInt();
      List<com.oblera.android.rocket.rest.model.ads.AdAttribute> list$$1;
      if (size$$1 < 0) {
        list$$1 = null;
      } else {
        list$$1 = new ArrayList<com.oblera.android.rocket.rest.model.ads.AdAttribute>(size$$1);
        for (int i$$1 = 0;i$$1 < size$$1;i$$1++) {
          list$$1.add(com.oblera.android.rocket.rest.model.ads.AdAttribute$$Parcelable.read(parcel$$1, identityMap$$0));
        }
      }
      advertDetail$$0.metadata = list$$1;
      advertDetail$$0.similarAds = com.oblera.android.rocket.rest.model.ads.SimilarAdListing$$Parcelable.read(parcel$$1, identityMap$$0);
      advertDetail$$0.user = com.oblera.android.rocket.rest.model.ads.User$$Parcelable.read(parcel$$1, identityMap$$0);
      // images and fullsizeImages share one layout and are read in the order they were written;
      // swapping the two blocks would swap the lists.
      int size$$2 = parcel$$1.readInt();
      List<com.oblera.android.rocket.rest.model.ads.Images> list$$2;
      if (size$$2 < 0) {
        list$$2 = null;
      } else {
        list$$2 = new ArrayList<com.oblera.android.rocket.rest.model.ads.Images>(size$$2);
        for (int i$$2 = 0;i$$2 < size$$2;i$$2++) {
          list$$2.add(com.oblera.android.rocket.rest.model.ads.Images$$Parcelable.read(parcel$$1, identityMap$$0));
        }
      }
      advertDetail$$0.images = list$$2;
      int size$$3 = parcel$$1.readInt();
      List<com.oblera.android.rocket.rest.model.ads.Images> list$$3;
      if (size$$3 < 0) {
        list$$3 = null;
      } else {
        list$$3 = new ArrayList<com.oblera.android.rocket.rest.model.ads.Images>(size$$3);
        for (int i$$3 = 0;i$$3 < size$$3;i$$3++) {
          list$$3.add(com.oblera.android.rocket.rest.model.ads.Images$$Parcelable.read(parcel$$1, identityMap$$0));
        }
      }
      advertDetail$$0.fullsizeImages = list$$3;
      advertDetail$$0.location = com.oblera.android.rocket.rest.model.ads.PinLocation$$Parcelable.read(parcel$$1, identityMap$$0);
      // readSerializable gives back null when null was written, and the cast keeps that null.
      advertDetail$$0.locationWithPolygon = ((com.oblera.android.rocket.rest.model.ads.LocationWithPolygon) parcel$$1.readSerializable());
      com.oblera.android.rocket.shop.Shop shop$$4 = null;
      // Any non-negative flag means a Shop record follows; -1 leaves shop null and reads nothing
      // more for it.
      if (parcel$$1.readInt() >= 0) {
        shop$$4 = com.oblera.android.rocket.shop.Shop$$Parcelable.read(parcel$$1, identityMap$$0);
      }
      advertDetail$$0.shop = shop$$4;
      advertDetail$$0.paidAds = (parcel$$1.readInt() == 1);
      // Once all fields are in, the instance is also stored under the identity read from the
      // parcel, so later references carrying that int return it.
      identityMap$$0.put(identity$$0, advertDetail$$0);
      return advertDetail$$0;
    }
  }

  public static final Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.AdvertDetail$$Parcelable> CREATOR = new Parcelable.Creator<com.oblera.android.rocket.rest.model.ads.AdvertDetail$$Parcelable>() {
    @Override
    public com.oblera.android.rocket.rest.model.ads.AdvertDetail$$Parcelable createFromParcel(Parcel parcel$$0) {
      // Each unparcelling starts its own identity map, matching the fresh map that writeToParcel
      // uses.
      return new com.oblera.android.rocket.rest.model.ads.AdvertDetail$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public com.oblera.android.rocket.rest.model.ads.AdvertDetail$$Parcelable[] newArray(int size) {
      // Part of the Parcelable contract; every slot of the new array starts as null.
      return new com.oblera.android.rocket.rest.model.ads.AdvertDetail$$Parcelable[size];
    }
  };
}
