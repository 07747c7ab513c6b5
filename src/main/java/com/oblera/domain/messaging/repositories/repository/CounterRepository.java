package com.oblera.domain.messaging.repositories.repository;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.repositories.source.unreadcounter.UnreadCounterDTO;
import com.oblera.domain.messaging.repositories.source.unreadcounter.UnreadCounterDataSource;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Unread counter of the user: memory cache first, then the server.
 */
public class CounterRepository {

    @NonNull
    private final List<UnreadCounterDataSource> dataSources;
    @NonNull
    private final MessagingRepositoryPattern repositoryPattern;

    private CounterRepository(@NonNull List<UnreadCounterDataSource> dataSources,
                              @NonNull MessagingRepositoryPattern repositoryPattern) {
        this.dataSources = dataSources;
        this.repositoryPattern = repositoryPattern;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Observable<UnreadCounterDTO> getUnreadCounter(String userId) {
        return repositoryPattern.executeQuery(dataSources,
                source -> source.getUnreadCounter(userId),
                UnreadCounterDataSource::populate);
    }

    public void clear() {
        for (UnreadCounterDataSource source : dataSources) {
            source.clear();
        }
    }

    public static class Builder {
        private final List<UnreadCounterDataSource> dataSources = new ArrayList<>();
        private MessagingRepositoryPattern repositoryPattern;

        public Builder addDataSource(@NonNull UnreadCounterDataSource dataSource) {
            dataSources.add(ObjectsUtils.requireNonNull(dataSource, "DataSource cannot be null"));
            return this;
        }

        public Builder repositoryPattern(@NonNull MessagingRepositoryPattern repositoryPattern) {
            this.repositoryPattern = repositoryPattern;
            return this;
        }

        public CounterRepository build() {
            return new CounterRepository(dataSources,
                    ObjectsUtils.requireNonNull(repositoryPattern, "repositoryPattern cannot be null"));
        }
    }
}
