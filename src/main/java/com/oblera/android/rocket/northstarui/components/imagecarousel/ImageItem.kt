/*
 * Wraps one image path and lets Android pass it between components as a Parcelable. The parcel
 * holds only the path string, which the Parcel constructor reads back.
 */
package com.oblera.android.rocket.northstarui.components.imagecarousel

import android.os.Parcel
import android.os.Parcelable

open class ImageItem(var path: String) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the CREATOR name when it rebuilds items from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ImageItem> {
        override fun createFromParcel(parcel: Parcel): ImageItem {
            return ImageItem(parcel)
        }

        override fun newArray(size: Int): Array<ImageItem?> {
            return arrayOfNulls(size)
        }
    }
}
