package com.oblera.domain.messaging.repositories.source.blocking;

import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO;
import com.oblera.domain.messaging.usecases.CloseSession;

import io.reactivex.Observable;

/**
 * Remote and local block sources share this contract; closeSession comes from CloseSession.
 */
public interface BlockDataSource extends CloseSession {

    Observable<BlockUserDTO> blockUser(String loggedUserId, String targetUserId);
    Observable<BlockUserDTO> unblockUser(String loggedUserId, String targetUserId);
    Observable<BlockUserDTO> isUserBlocked(String loggedUserId, String targetUserId);
    void populate(BlockUserDTO blockUserDTO);

}
