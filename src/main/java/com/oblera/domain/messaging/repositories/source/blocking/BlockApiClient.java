/*
 * Sends block, unblock and is-blocked requests through BlockingApiRest and turns each HTTP outcome
 * into a BlockUserDTO stream. blockUser and unblockUser both pass their raw Response through
 * internalProcess. On a successful status it emits the target id with the new blocked flag, and
 * 401, 403 or any other status each become a different error. isUserBlocked maps the reply body
 * with IsBlockedDTOMapper and treats a 404 HttpException as "not blocked". populate forwards to a
 * helper whose body is empty, so on this client it does nothing.
 */
package com.oblera.domain.messaging.repositories.source.blocking;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.exceptions.IntegrationOnGoingException;
import com.oblera.domain.messaging.exceptions.LoginRequiredException;
import com.oblera.domain.messaging.repositories.mapper.IsBlockedDTOMapper;
import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO;
import com.oblera.domain.messaging.usecases.CloseSession$$CC;

import io.reactivex.Observable;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

import retrofit2.HttpException;
import retrofit2.Response;

@AutoValue
public abstract class BlockApiClient implements BlockDataSource {

    /**
     * Appears only in the error message of internalProcess; success itself is decided by
     * Response.isSuccessful, so any 2xx status passes.
     */
    public static final int BLOCK_USER_OK_RESULT_STATUS = 200;

    public static BlockApiClient create(BlockingApiRest blockingApiRest) {
        return new AutoValue_BlockApiClient(blockingApiRest);
    }

    @Override
    public Observable<BlockUserDTO> blockUser(String loggedUserId, String targetUserId) {
        Observable<Response<Void>> conversations = blockingApiRest().blockUser(loggedUserId, targetUserId);
        return internalProcess(conversations, targetUserId, true);
    }

    @Override
    public Observable<BlockUserDTO> unblockUser(String loggedUserId, String targetUserId) {
        Observable<Response<Void>> conversations = blockingApiRest().unblockUser(loggedUserId, targetUserId);
        return internalProcess(conversations, targetUserId, false);
    }

    /**
     * The blocked flag comes from the caller (true for blockUser, false for unblockUser), not from
     * the server. Because the call yields Response<Void>, Retrofit emits non-2xx statuses as
     * values, so they are checked by hand here: a 403, for example, becomes
     * IntegrationOnGoingException rather than a ProtocolException.
     */
    private Observable<BlockUserDTO> internalProcess(Observable<Response<Void>> call, String targetUserId, boolean blocked){
        return call.flatMap(response -> {
            if (response.isSuccessful()) {
                return Observable.just(BlockUserDTO.create(targetUserId, blocked));
            }
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED /*401*/) {
                return Observable.error(LoginRequiredException.create());
            }
            if (response.code() == HttpURLConnection.HTTP_FORBIDDEN /*403*/) {
                return Observable.error(IntegrationOnGoingException.create());
            }
            return Observable.error(new ProtocolException("Invalid status. expected " + BLOCK_USER_OK_RESULT_STATUS + ". get: " +
                    response.code()));
        });
    }

    public static final int CHECK_USER_BLOCKED_NOT_FOUND_STATUS = 404;

    @Override
    public Observable<BlockUserDTO> isUserBlocked(String loggedUserId, String targetUserId) {
        return blockingApiRest().isBlocked(loggedUserId, targetUserId)
                .map(new IsBlockedDTOMapper())
                .onErrorResumeNext(throwable -> {

                    // Only a throwable that is itself an HttpException is inspected; any other
                    // throwable, or an HttpException with another status, is re-emitted unchanged.
                    boolean isHttpExceptionInThrowableChain = throwable instanceof HttpException;
                    boolean isUserNotFoundStatusError = isHttpExceptionInThrowableChain &&
                            ((HttpException) throwable).code() == CHECK_USER_BLOCKED_NOT_FOUND_STATUS;

                    if (isUserNotFoundStatusError) {
                        // A 404 is turned into a "not blocked" result for targetUserId, so the
                        // stream emits that DTO and completes instead of failing.
                        return Observable.just(BlockUserDTO.create(targetUserId, false));
                    }
                    return Observable.error(throwable);
                });
    }

    abstract BlockingApiRest blockingApiRest();

    @Override
    public void closeSession() {
        CloseSession$$CC.closeSession(this);
    }

    @Override
    public void populate(BlockUserDTO blockUserDTO) {
        BlockDataSource$$CC.populate(this, blockUserDTO);
    }
}
