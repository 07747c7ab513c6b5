/*
 * Carries a ShopTag through Android parcels by hand, using the same identity-key scheme as
 * Shop$$Parcelable, so a tag that appears twice in one collection has its fields written once and
 * is read back as one object. Shop$$Parcelable calls write and read directly with its own
 * collection, while writeToParcel and CREATOR start fresh ones when a tag is parcelled alone.
 */
package com.oblera.android.rocket.shop

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ShopTag$$Parcelable`(private val tag: ShopTag) : Parcelable, ParcelWrapper<ShopTag> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `ShopTag$$Parcelable`.write(tag, parcel, flags, IdentityCollection())
    }

    override fun describeContents() = 0

    override fun getParcel() = tag

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`ShopTag$$Parcelable`> = object : Parcelable.Creator<`ShopTag$$Parcelable`>{
            override fun createFromParcel(source: Parcel) = `ShopTag$$Parcelable`(`ShopTag$$Parcelable`.read(source, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`ShopTag$$Parcelable`>(size)
        }

        // The identity key, then (for a tag new to this collection) its label and icon URL.
        @JvmStatic
        fun write(tag: ShopTag, dest: Parcel, flags: Int, collection: IdentityCollection) {
            val existingId = collection.getKey(tag)
            // A key other than -1 means this tag was already written with this collection, so the
            // key alone stands for it.
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                val id = collection.put(tag)
                dest.writeInt(id)
                dest.writeString(tag.tagLabel)
                dest.writeString(tag.tagIconUrl)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): ShopTag {
            val id = parcel.readInt()

            if (collection.containsKey(id)) {
                // A key that is reserved but not yet filled belongs to a tag still being built,
                // and an ordinary key returns the earlier instance.
                if (collection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return collection.get(id)
            }

            val reservation = collection.reserve()
            // write only writes these two strings from non-null properties, so the !! assertions
            // hold for data that write produced.
            val tag = ShopTag(parcel.readString()!!, parcel.readString()!!)
            collection.put(reservation, tag)
            collection.put(id, tag)

            return tag
        }
    }
}
