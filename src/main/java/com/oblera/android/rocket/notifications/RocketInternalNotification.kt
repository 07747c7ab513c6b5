package com.oblera.android.rocket.notifications

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class RocketInternalNotification(val title: String?, val description: String?,
                                 val url: String?, val id: String?) : Parcelable {

    constructor(data: RemoteDataModel) : this(title = data.senderName, description = data.message,
        url = data.adImageUrl, id = data.conversationId)

}
