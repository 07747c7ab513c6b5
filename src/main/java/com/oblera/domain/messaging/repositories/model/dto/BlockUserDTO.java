/*
 * Immutable pair of a user id and a blocked flag, created only through create because the
 * constructor is private; neither value is checked.
 */
package com.oblera.domain.messaging.repositories.model.dto;

/**
 * Block state of one user as seen by the logged user.
 */
public class BlockUserDTO {

    private final String blockedUserId;
    /**
     * Primitive, so it is always true or false and never unset.
     */
    private final boolean blockedUser;

    private BlockUserDTO(String blockedUserId, boolean blockedUser) {
        this.blockedUserId = blockedUserId;
        this.blockedUser = blockedUser;
    }

    public static BlockUserDTO create(String blockedUserId, boolean blockedUser) {
        return new BlockUserDTO(blockedUserId, blockedUser);
    }

    public String blockedUserId() {
        return blockedUserId;
    }

    public boolean isBlockedUser() {
        return blockedUser;
    }
}
