/*
 * Parcelable user that exposes a legacy user id and a subject id.
 */
package com.oblera.login.model;

import android.os.Parcelable;

public interface User extends Parcelable {

    String getLegacyUserId();
    String getSubjectId();
}
