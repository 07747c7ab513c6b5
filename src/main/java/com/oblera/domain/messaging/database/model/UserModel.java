/*
 * Describes the logged user as a Room entity stored in the user table, with a long primary key and
 * nullable profile fields. Room builds instances through the public no-argument constructor. The
 * constructor marked Ignore copies profile data from a CreateConversationUserData and is meant for
 * application code.
 */
package com.oblera.domain.messaging.database.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.model.CreateConversationUserData;

/**
 * The logged user. The id is not generated, so every write replaces the single row with id 0.
 */
@Entity(tableName = "user")
public class UserModel {

    @PrimaryKey
    private long id;
    @Nullable
    private String name;
    @Nullable
    private String email;
    @Nullable
    private Boolean receiveEmail;
    @Nullable
    private String profilePictureUrl;
    @Nullable
    private String locale;
    @Nullable
    private String timezone;
    @Nullable
    private String oldestConversationId;

    /**
     * The constructor Room uses, since the other one is marked Ignore; fields are filled
     * afterwards through the setters.
     */
    public UserModel() {
    }

    /**
     * Copies six profile fields from data; data must not be null, and id stays 0 and
     * oldestConversationId stays null until set separately.
     */
    @Ignore
    public UserModel(CreateConversationUserData data) {
        name = data.getName();
        email = data.getEmail();
        receiveEmail = data.getReceiveEmail();
        // The source getter is getProfileUrl while the field is profilePictureUrl; both hold the
        // same value.
        profilePictureUrl = data.getProfileUrl();
        locale = data.getLocale();
        timezone = data.getTimezone();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    @Nullable
    public Boolean getReceiveEmail() {
        return receiveEmail;
    }

    public void setReceiveEmail(@Nullable Boolean receiveEmail) {
        this.receiveEmail = receiveEmail;
    }

    @Nullable
    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(@Nullable String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    @Nullable
    public String getLocale() {
        return locale;
    }

    public void setLocale(@Nullable String locale) {
        this.locale = locale;
    }

    @Nullable
    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(@Nullable String timezone) {
        this.timezone = timezone;
    }

    @Nullable
    public String getOldestConversationId() {
        return oldestConversationId;
    }

    public void setOldestConversationId(@Nullable String oldestConversationId) {
        this.oldestConversationId = oldestConversationId;
    }
}
