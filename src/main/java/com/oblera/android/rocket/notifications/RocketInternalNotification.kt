/*
 * Holds the four optional text fields of an in-app notification and writes them to, and reads them
 * back from, a Parcel. It can also be built from a RemoteDataModel.
 */
package com.oblera.android.rocket.notifications

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable written by hand, in the form the @Parcelize compiler plugin would generate (the
 * plugin is not part of this build).
 */
class RocketInternalNotification(val title: String?, val description: String?,
                                 val url: String?, val id: String?) : Parcelable {

    /**
     * Maps sender name to title, message to description, ad image URL to url and conversation id
     * to id.
     */
    constructor(data: RemoteDataModel) : this(title = data.senderName, description = data.message,
        url = data.adImageUrl, id = data.conversationId)

    /**
     * The write order here (title, description, url, id) must match the read order in
     * createFromParcel, or the values come back in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(url)
        parcel.writeString(id)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RocketInternalNotification> {
        override fun createFromParcel(parcel: Parcel): RocketInternalNotification =
            RocketInternalNotification(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<RocketInternalNotification?> = arrayOfNulls(size)
    }
}
