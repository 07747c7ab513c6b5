/*
 * Conversation list entry that carries only an id and a type and can be sent through an Android
 * Parcel. writeToParcel writes the two strings, and the private Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.oblera.android.rocket.messaging.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.model.ConversationItem;

public class ConversationAdModel extends ConversationItem {
    private final String id;
    private final String type;

    public ConversationAdModel(String id, String type){
        this.id = id;
        this.type = type;
    }

    @NonNull
    @Override
    public String id() {
        return id;
    }

    @NonNull
    @Override
    public String type() {
        return type;
    }

    /**
     * Reads id then type, matching the write order in writeToParcel; reordering either side would
     * swap the two fields.
     */
    private ConversationAdModel(Parcel in) {
        id = in.readString();
        type = in.readString();
    }

    public static final Parcelable.Creator<ConversationAdModel> CREATOR = new Parcelable.Creator<ConversationAdModel>() {
        @Override
        public ConversationAdModel createFromParcel(Parcel in) {
            return new ConversationAdModel(in);
        }

        @Override
        public ConversationAdModel[] newArray(int size) {
            return new ConversationAdModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
    }
}
