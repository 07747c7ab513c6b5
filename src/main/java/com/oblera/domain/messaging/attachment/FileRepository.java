/*
 * Runs download and upload calls for message attachments across one or more FileDataSource
 * instances through the MessagingRepositoryPattern, passing FileDataSource::populate as the third
 * argument of each query. Both create overloads end in the AutoValue constructor, which throws on
 * a null list or pattern.
 */
package com.oblera.domain.messaging.attachment;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.attachment.download.FileDataSource;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.database.model.MessageModel;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class FileRepository {

    @NonNull
    abstract MessagingRepositoryPattern repositoryPattern();

    @NonNull
    abstract List<FileDataSource> dataSources();

    public static FileRepository create(FileDataSource dataSource, MessagingRepositoryPattern repositoryPattern) {
        // Wraps the single source in an immutable one-element list, so the list held by the
        // repository cannot be added to.
        return create(Collections.singletonList(dataSource), repositoryPattern);
    }

    public static FileRepository create(List<FileDataSource> dataSources, MessagingRepositoryPattern repositoryPattern) {
        return new AutoValue_FileRepository(dataSources, repositoryPattern);
    }

    public Observable<Boolean> fetchFile(String conversationId, MessageModel messageModel, boolean isRequestToBeCached) {
        // Whatever the query emits is replaced by true, so callers of fetchFile receive no
        // MessageModel.
        return repositoryPattern().executeQuery(
            dataSources(),
            dataSource -> dataSource.fetchFile(conversationId, messageModel, isRequestToBeCached),
            FileDataSource::populate)
            .map(it -> true);
    }

    public Observable<MessageModel> uploadFile(CredentialsDTO credentials, MessageModel messageModel) {
        return repositoryPattern().executeQuery(
            dataSources(),
            dataSource -> dataSource.uploadFile(credentials, messageModel),
            FileDataSource::populate);
    }
}
