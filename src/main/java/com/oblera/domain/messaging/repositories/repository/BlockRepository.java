package com.oblera.domain.messaging.repositories.repository;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO;
import com.oblera.domain.messaging.repositories.source.blocking.BlockDataSource;
import com.oblera.domain.messaging.usecases.CloseSession;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Block state of partners. The first source that answers wins (database, then API) and every
 * answer is written into the earlier sources, so the stored partner follows the server.
 */
public class BlockRepository implements CloseSession {

    @NonNull
    private final List<BlockDataSource> dataSources;
    @NonNull
    private final MessagingRepositoryPattern repositoryPattern;

    private BlockRepository(@NonNull List<BlockDataSource> dataSources,
                            @NonNull MessagingRepositoryPattern repositoryPattern) {
        this.dataSources = dataSources;
        this.repositoryPattern = repositoryPattern;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Observable<BlockUserDTO> isUserBlocked(String userId, String targetUserId) {
        return repositoryPattern.executeQuery(dataSources,
                source -> source.isUserBlocked(userId, targetUserId),
                BlockDataSource::populate);
    }

    public Observable<BlockUserDTO> blockUser(String userId, String targetUserId) {
        return repositoryPattern.executeQuery(dataSources,
                source -> source.blockUser(userId, targetUserId),
                BlockDataSource::populate);
    }

    public Observable<BlockUserDTO> unblockUser(String userId, String targetUserId) {
        return repositoryPattern.executeQuery(dataSources,
                source -> source.unblockUser(userId, targetUserId),
                BlockDataSource::populate);
    }

    /**
     * A block change pushed in real time; every source stores it.
     */
    public void populateUser(BlockUserDTO blockUserDTO) {
        for (BlockDataSource source : dataSources) {
            source.populate(blockUserDTO);
        }
    }

    @Override
    public void closeSession() {
        for (BlockDataSource source : dataSources) {
            source.closeSession();
        }
    }

    public static class Builder {
        private final List<BlockDataSource> dataSources = new ArrayList<>();
        private MessagingRepositoryPattern repositoryPattern;

        public Builder addDataSource(@NonNull BlockDataSource dataSource) {
            dataSources.add(ObjectsUtils.requireNonNull(dataSource, "DataSource cannot be null"));
            return this;
        }

        public Builder repositoryPattern(@NonNull MessagingRepositoryPattern repositoryPattern) {
            this.repositoryPattern = repositoryPattern;
            return this;
        }

        public BlockRepository build() {
            return new BlockRepository(dataSources,
                    ObjectsUtils.requireNonNull(repositoryPattern, "repositoryPattern cannot be null"));
        }
    }
}
