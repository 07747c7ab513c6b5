package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.utils.ObjectsUtils;

/**
 * Default method bodies for {@link Conversation}.
 */
public abstract class Conversation$$CC {
   public static boolean hasItemType(Conversation _this) {
    // Only null counts as missing here, unlike hasItemImage and hasItemName, which also reject
    // empty strings.
    return ObjectsUtils.isNonNull(_this.getItemType());
  }

   public static boolean hasItemId(Conversation _this) {
    return ObjectsUtils.isNonNull(_this.getItemId());
  }

   public static boolean hasId(Conversation _this) {
    // 0 and negative ids count as no id.
    return _this.getId() > 0;
  }

    /**
     * @return True if there is RealTime data with a non-empty JID
     */

   public static boolean hasJid(Conversation _this) {
    // hasRealTime runs first, so requireNonNull only sees a value already found non-null, as long
    // as getRealTime returns the same value on both calls.
    return _this.hasRealTime() && ObjectsUtils.isNotEmpty(ObjectsUtils.requireNonNull(_this.getRealTime()).getJid());
  }

    /**
     * @return JID if and only if there is a valid RealTime information.
     * Otherwise always return null
     */

   @Nullable public static String getJid(Conversation _this) {
    return _this.hasJid() ? ObjectsUtils.requireNonNull(_this.getRealTime()).getJid() : null;
  }

    /**
     * @return True if the partner is typing. False otherwise (include a no-RealTime value case)
     */

   public static boolean isTyping(Conversation _this) {
    return _this.hasRealTime() && ObjectsUtils.requireNonNull(_this.getRealTime()).isTyping();
  }

    /**
     * @return True if the partner is connected. False otherwise (include a no-RealTime value case)
     */

   public static boolean isConnected(Conversation _this) {
    return _this.hasRealTime() && ObjectsUtils.requireNonNull(_this.getRealTime()).isConnected();
  }

   public static boolean hasItemImage(Conversation _this) {
    return ObjectsUtils.isNotEmpty(_this.getItemImage());
  }

   public static boolean hasUnseenCounter(Conversation _this) {
    // Zero or a negative count reads as nothing unseen.
    return _this.getUnreadMessages() > 0;
  }

    /**
     * @return True if RealTime data is available
     */

   public static boolean hasRealTime(Conversation _this) {
    return ObjectsUtils.isNonNull(_this.getRealTime());
  }

    /**
     * @return True if the item name is not empty.
     */

   public static boolean hasItemName(Conversation _this) {
    return ObjectsUtils.isNotEmpty(_this.getItemName());
  }
}
