/*
 * Answers whether a user is blocked, and blocks or unblocks one, by running repository calls
 * inside the session supplied by AuthenticatedAgent. The session's id is passed as the first
 * argument to each call. Each call returns an Observable of Boolean reduced from a BlockUserDTO.
 * Instances come from builder(), which takes an AuthenticatedAgent and a BlockRepository.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO;
import com.oblera.domain.messaging.repositories.repository.BlockRepository;
import com.oblera.domain.messaging.usecases.CloseSession;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

@AutoValue
public abstract class BlockAgent implements CloseSession {

    /**
     * One mapper shared by isBlocked and blockUser, where true means the DTO reports the user as
     * blocked.
     */
    private final Function<BlockUserDTO, Boolean> isBlockedMapper = BlockUserDTO::isBlockedUser;

    @NonNull
    abstract AuthenticatedAgent authenticatedAgent();

    @NonNull
    abstract BlockRepository blockRepository();

    public Observable<Boolean> isBlocked(String localId) {
        // An empty localId short-circuits to false without opening a session or calling the
        // repository.
        if (ObjectsUtils.isEmpty(localId)) {
            return Observable.just(false);
        }
        return authenticatedAgent().executeWithSession(session ->
                blockRepository().isUserBlocked(session.getId(), localId).map(isBlockedMapper));
    }

    public Observable<Boolean> blockUser(String localId) {
        return authenticatedAgent().executeWithSession(session ->
                blockRepository().blockUser(session.getId(), localId).map(isBlockedMapper));
    }

    public Observable<Boolean> unblockUser(String localId) {
        // Inverts the flag, so true here means the user is no longer blocked after the call.
        return authenticatedAgent().executeWithSession(session ->
                blockRepository().unblockUser(session.getId(), localId).map(
                        blockUserDTO -> !blockUserDTO.isBlockedUser()));
    }

    @Override
    public void closeSession() {
        // Delegates to the repository, which is how this agent meets the CloseSession contract.
        blockRepository().closeSession();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder authenticatedAgent(AuthenticatedAgent authenticatedAgent);

        public abstract Builder blockRepository(BlockRepository blockRepository);

        public abstract BlockAgent build();
    }

    public static Builder builder() {
        return new AutoValue_BlockAgent.Builder();
    }
}
