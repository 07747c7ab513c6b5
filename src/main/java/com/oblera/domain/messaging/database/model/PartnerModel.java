/*
 * Stores one remote user as a row of the Room "partners" table, keyed locally by an auto id and
 * unique by `userServerId`. A partner is built either from a server id alone or from
 * CreateConversationUserData plus the id. The profile fields stay null when no such data is given.
 * Block state is held in two flags: `isBlock`, and `isBlockSync`, which starts true.
 */
package com.oblera.domain.messaging.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.model.CreateConversationUserData;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.Date;
import java.util.Locale;

/**
 * The unique index allows only one row per server user id.
 */
@Entity(tableName = "partners",
        indices = {
            @Index(value = "userServerId", unique = true)
        })
public class PartnerModel {

    @PrimaryKey(autoGenerate = true)
    private long    id;
    @NonNull
    private String  userServerId;
    @Nullable
    private String  profilePictureUrl;
    @Nullable
    private String  email;
    @Nullable
    private String  name;
    @Nullable
    private String  locale;
    @Nullable
    private String  timezone;

    private boolean isBlock;
    // New partners start with this flag true and `isBlock` false, so the default state is
    // unblocked.
    private boolean isBlockSync = true;
    @ColumnInfo(name = "user_update_at")
    @NonNull
    private Date    updateAt    = new Date();

    // When `data` is null, the name, email, picture, locale and timezone all stay null, while
    // `userServerId` is still set from `userId`.
    public PartnerModel(CreateConversationUserData data, @NonNull String userId) {
        if (ObjectsUtils.isNonNull(data)) {
            name = data.getName();
            email = data.getEmail();
            profilePictureUrl = data.getProfileUrl();
            locale = data.getLocale();
            timezone = data.getTimezone();
        }
        userServerId = userId;
    }

    // Sets only the server id, leaving all profile fields null.
    public PartnerModel(@NonNull String userServerId) {
        this.userServerId = userServerId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @NonNull
    public String getUserServerId() {
        return userServerId;
    }

    public void setUserServerId(@NonNull String userServerId) {
        this.userServerId = userServerId;
    }

    @Nullable
    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(@Nullable String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    // Always the negation of `isBlock`; there is no separate state behind it.
    public boolean isUnblock() {
        return !isBlock;
    }

    public boolean isBlockSync() {
        return isBlockSync;
    }

    public void setBlockSync(boolean blockSync) {
        isBlockSync = blockSync;
    }

    @NonNull
    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(@NonNull Date updateAt) {
        this.updateAt = updateAt;
    }

    public boolean hasServerId() {
        // The field is annotated non-null, yet an empty string still counts as having no server id
        // here.
        return ObjectsUtils.isNotEmpty(getUserServerId());
    }

    public boolean hasId() {
        // Room fills the id on insert, so 0 means this partner has not been inserted yet.
        return id > 0;
    }

    public boolean nonHasId() {
        return !hasId();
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

    @Override
    public String toString() {
        // `Locale.ROOT` keeps the formatted digits the same on every device locale.
        return String.format(Locale.ROOT, "PartnerModel{id=%d, userServerId='%s', " +
                        "profilePictureUrl='%s', email='%s', getName='%s', " +
                        "locale='%s', timezone='%s', isBlock=%s, isBlockSync=%s, updateAt=%s}",
                id, userServerId, profilePictureUrl, email, name, locale,
                timezone, isBlock, isBlockSync, updateAt);
    }
}
