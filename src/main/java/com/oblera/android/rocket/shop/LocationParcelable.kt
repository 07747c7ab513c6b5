/*
 * Wraps a Location as an Android Parcelable, sending its two doubles through a shared
 * IdentityCollection. writeToParcel and CREATOR each start a fresh collection and delegate to the
 * static write and read helpers. Each record begins with an int key. A key already seen stands
 * alone as a back-reference; otherwise lat and lon follow it, and read must consume them in that
 * same order.
 */
package com.oblera.android.rocket.shop

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Location$$Parcelable`(private val location: Location) : Parcelable, ParcelWrapper<Location> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(location, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Location {
        return location
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`Location$$Parcelable`> = object : Parcelable.Creator<`Location$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Location$$Parcelable` {
                return `Location$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Location$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: Location, dest: Parcel, flags: Int, collection: IdentityCollection) {
            val key = collection.getKey(`object`)
            // An instance already written is encoded as its key alone, so the reader resolves it
            // from its own collection instead of reading doubles.
            if (key != -1) {
                dest.writeInt(key)
                return
            }

            val newKey = collection.put(`object`)
            dest.writeInt(newKey)
            dest.writeDouble(`object`.lat)
            dest.writeDouble(`object`.lon)
        }

        @JvmStatic
        fun read(source: Parcel, collection: IdentityCollection): Location {
            val `object`: Location
            val key: Int
            key = source.readInt()
            if (collection.containsKey(key)) {
                if (collection.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(key) as Location
            }
            // The reservation marks an object still under construction, which is the case the
            // reserved-key check above rejects as a loop.
            val reservation = collection.reserve()
            // Kotlin evaluates arguments left to right, so the first double read becomes lat and
            // the second lon, matching the write order.
            `object` = Location(source.readDouble(), source.readDouble())
            collection.put(reservation, `object`)
            collection.put(key, `object`)
            return `object`
        }
    }
}
