/*
 * Carries a Shop through Android parcels by hand. The companion's write emits an identity key and,
 * only the first time an instance is seen in an IdentityCollection, its fields. It hands tags to
 * ShopTag$$Parcelable and location to Location$$Parcelable with the same collection, and read
 * takes the stream back in that order. writeToParcel and CREATOR each start a fresh collection, so
 * keys mean something only inside one parcel.
 */
package com.oblera.android.rocket.shop

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Shop$$Parcelable`(private val shop: Shop) : Parcelable, ParcelWrapper<Shop> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `Shop$$Parcelable`.write(shop, parcel, flags, IdentityCollection())
    }

    override fun describeContents() = 0

    override fun getParcel() = shop

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`Shop$$Parcelable`> = object : Parcelable.Creator<`Shop$$Parcelable`>{
            override fun createFromParcel(source: Parcel) = `Shop$$Parcelable`(`Shop$$Parcelable`.read(source, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`Shop$$Parcelable`>(size)
        }

        // The identity key, then (for an instance new to this collection) every field in
        // constructor order, which read() takes back in the same order.
        @JvmStatic
        fun write(shop: Shop, dest: Parcel, flags: Int, collection: IdentityCollection) {
            // getKey gives -1 for an instance not yet written; any other value is the key of an
            // earlier copy, so only that key is written and read hands back the same object.
            val existingId = collection.getKey(shop)
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                val id = collection.put(shop)
                dest.writeInt(id)
                listOf(shop.id, shop.accountId, shop.name, shop.region, shop.urlPath, shop.category).forEach { dest.writeString(it) }
                dest.writeInt(shop.tags.size)
                shop.tags.forEach { `ShopTag$$Parcelable`.write(it, dest, flags, collection) }
                listOf(shop.accountEmail, shop.accountPhone, shop.businessId, shop.description, shop.address, shop.zip,
                        shop.city).forEach { dest.writeString(it) }
                // A -1 or 1 marker comes before the location so that null can be told apart: for a
                // null location only -1 is written, and read sees a negative value and passes null
                // without reading further.
                if (shop.location == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    `Location$$Parcelable`.write(shop.location, dest, flags, collection)
                }
                dest.writeString(shop.website)
                dest.writeString(shop.logo)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): Shop {
            val id = parcel.readInt()

            // A key already in the collection refers to a shop met earlier in this parcel; if that
            // key is only reserved, the shop is still being built and cannot be returned.
            if (collection.containsKey(id)) {
                if (collection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return collection.get(id)
            }

            val reservation = collection.reserve()
            // Arguments are evaluated in order, so the fields come back in the order written.
            val shop = Shop(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!,
                    List(parcel.readInt()) { `ShopTag$$Parcelable`.read(parcel, collection) },
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    if (parcel.readInt() >= 0) `Location$$Parcelable`.read(parcel, collection) else null,
                    parcel.readString(), parcel.readString())
            // Storing the finished shop under both the reservation and the written key lets later
            // references to that key return this same instance.
            collection.put(reservation, shop)
            collection.put(id, shop)

            return shop
        }
    }

}
