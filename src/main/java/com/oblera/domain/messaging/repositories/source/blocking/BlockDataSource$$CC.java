/*
 * Supplies the fallback bodies behind BlockDataSource's default methods. Each static method takes
 * the data source as _this and ignores it and its other arguments. Each returns an empty
 * Observable that completes without emitting, except populate, which does nothing. The results are
 * raw Observables, so the interface's typed defaults return them unchecked.
 */
package com.oblera.domain.messaging.repositories.source.blocking;

import io.reactivex.Observable;

public abstract class BlockDataSource$$CC {
    public static io.reactivex.Observable blockUser (com.oblera.domain.messaging.repositories.source.blocking.BlockDataSource _this, java.lang.String loggedUserId, java.lang.String targetUserId){
        return io.reactivex.Observable.empty();
    }
    public static io.reactivex.Observable unblockUser (com.oblera.domain.messaging.repositories.source.blocking.BlockDataSource _this, java.lang.String loggedUserId, java.lang.String targetUserId){
        return Observable.empty();
    }
    public static io.reactivex.Observable isUserBlocked (com.oblera.domain.messaging.repositories.source.blocking.BlockDataSource _this, java.lang.String loggedUserId, java.lang.String targetUserId){
        return Observable.empty();
    }
    public static void populate (com.oblera.domain.messaging.repositories.source.blocking.BlockDataSource _this, com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO blockUserDTO){
    }
}
