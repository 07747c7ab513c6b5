/*
 * Maps a string id to an int notification id through String.hashCode, returning 0 when
 * ObjectsUtils reports the id empty, so equal strings always map to the same id.
 */
package com.oblera.domain.messaging.ui.actions;

import com.oblera.domain.messaging.utils.ObjectsUtils;

public class NotificationIdProvider {


    public NotificationIdProvider() {
    }

    public int execute(String stringId) {
        return ObjectsUtils.isNotEmpty(stringId) ? stringId.hashCode() : 0;
    }
}
