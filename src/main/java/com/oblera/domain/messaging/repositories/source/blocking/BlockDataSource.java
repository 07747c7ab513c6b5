/*
 * Declares the blocking operations as default methods that forward to BlockDataSource$$CC. An
 * implementation overrides only what it supports, and every call it leaves alone yields an empty
 * Observable or, for populate, a no-op. The interface also extends CloseSession.
 */
package com.oblera.domain.messaging.repositories.source.blocking;

import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO;
import com.oblera.domain.messaging.usecases.CloseSession;

import io.reactivex.Observable;

public interface BlockDataSource extends CloseSession {

    default Observable<BlockUserDTO> blockUser(String loggedUserId, String targetUserId) {
        return BlockDataSource$$CC.blockUser(this, loggedUserId, targetUserId);
    }
    default Observable<BlockUserDTO> unblockUser(String loggedUserId, String targetUserId) {
        return BlockDataSource$$CC.unblockUser(this, loggedUserId, targetUserId);
    }
    default Observable<BlockUserDTO> isUserBlocked(String loggedUserId, String targetUserId) {
        return BlockDataSource$$CC.isUserBlocked(this, loggedUserId, targetUserId);
    }
    default void populate(BlockUserDTO blockUserDTO) {
        BlockDataSource$$CC.populate(this, blockUserDTO);
    }

}
