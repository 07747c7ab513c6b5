package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.BlockAgent;

import io.reactivex.Observable;

/**
 * Blocks, unblocks and checks partners of the logged user.
 */
public class BlockingUseCase {

    @NonNull
    private final BlockAgent blockAgent;

    public BlockingUseCase(@NonNull BlockAgent blockAgent) {
        this.blockAgent = blockAgent;
    }

    /**
     * Emits whether the partner is blocked afterwards.
     */
    public Observable<Boolean> blockUser(String partnerId) {
        return blockAgent.blockUser(partnerId);
    }

    /**
     * Emits true when the partner is no longer blocked.
     */
    public Observable<Boolean> unblockUser(String partnerId) {
        return blockAgent.unblockUser(partnerId);
    }

    public Observable<Boolean> isBlockedUser(String partnerId) {
        return blockAgent.isBlocked(partnerId);
    }
}
