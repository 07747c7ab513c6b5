/*
 * Uploads a message's local file and downloads attachment files, running each step with the
 * current session from AuthenticatedAgent. An upload fetches credentials for the file's content
 * type, sends the file to the upload URL found in those credentials, merges the uploaded
 * attachment back into the message and saves it through UpdateMessageDAO. Downloads are shared per
 * remote path through a SubscriptionPool, so repeated requests for one file reuse a single
 * observable unless forced. All collaborators are AutoValue properties fixed at creation.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.action.GetAttachmentRequestFactory;
import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.attachment.CredentialsRepository;
import com.oblera.domain.messaging.attachment.FileRepository;
import com.oblera.domain.messaging.attachment.UploadFileFactory;
import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.attachment.download.FileManager;
import com.oblera.domain.messaging.attachment.upload.UploadDTOAttachmentDTOMapper;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.base.session.SessionMessaging;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.GetAttachmentRequest;
import com.oblera.domain.messaging.repositories.mapper.AttachmentDTOMapper;
import com.oblera.domain.messaging.repositories.mapper.UploadFileMapper;
import com.oblera.domain.messaging.repositories.model.dto.AttachmentDTO;
import com.oblera.domain.messaging.utils.ObjectsUtils;
import com.oblera.domain.messaging.utils.SubscriptionPool;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;

@AutoValue
public abstract class FileAgent {

    @NonNull
    abstract UploadFileFactory uploadFileFactory();

    @NonNull
    abstract CredentialsRepository credentialsRepository();

    @NonNull
    abstract FileManager fileManager();

    @NonNull
    abstract FileRepository downloadFileRepository();

    @NonNull
    abstract AttachmentDTOMapper attachmentDTOMapper();

    @NonNull
    abstract UploadFileMapper uploadFileMapper();

    @NonNull
    abstract UploadDTOAttachmentDTOMapper uploadDTOAttachmentDTOMapper();

    @NonNull
    abstract AuthenticatedAgent authenticatedAgent();

    @NonNull
    abstract GetAttachmentRequestFactory attachmentRequestFactory();

    @NonNull
    abstract UpdateMessageDAO updateMessageDAO();

    @NonNull
    abstract SubscriptionPool<Boolean> subscriptionPool();

    @NonNull
    abstract SchedulersTransformer transformer();


    /**
     * Public entry point: supplies the default attachment mappers and the SchedulersTransformer
     * from createIo, then delegates to the full factory.
     */
    public static FileAgent create(
            AuthenticatedAgent authenticatedAgent,
            UploadFileFactory uploadFileFactory,
            CredentialsRepository credentialsRepository,
            FileManager fileManager,
            FileRepository downloadFileRepository,
            @NonNull GetAttachmentRequestFactory attachmentRequestFactory,
            @NonNull UpdateMessageDAO updateMessageDAO,
            UploadFileMapper uploadFileMapper,
            SubscriptionPool<Boolean> subscriptionPool
    ) {
        return FileAgent.create(
                uploadFileFactory,
                credentialsRepository,
                fileManager,
                downloadFileRepository,
                new AttachmentDTOMapper(),
                uploadFileMapper,
                UploadDTOAttachmentDTOMapper.create(),
                authenticatedAgent,
                attachmentRequestFactory,
                updateMessageDAO,
                subscriptionPool,
                SchedulersTransformer.createIo()
        );
    }

    /**
     * Takes every collaborator; the generated constructor's argument order follows the order of
     * the abstract accessors above, so reordering either one means keeping the other in step.
     */
    static FileAgent create(
            @NonNull UploadFileFactory uploadFileFactory,
            @NonNull CredentialsRepository credentialsRepository,
            @NonNull FileManager fileManager,
            @NonNull FileRepository downloadFileRepository,
            @NonNull AttachmentDTOMapper attachmentDTOMapper,
            UploadFileMapper uploadFileMapper,
            UploadDTOAttachmentDTOMapper uploadDTOAttachmentDTOMapper,
            @NonNull AuthenticatedAgent authenticatedAgent,
            @NonNull GetAttachmentRequestFactory attachmentRequestFactory,
            @NonNull UpdateMessageDAO updateMessageDAO,
            SubscriptionPool<Boolean> subscriptionPool,
            SchedulersTransformer transformer
    ) {

        return new AutoValue_FileAgent(
                uploadFileFactory,
                credentialsRepository,
                fileManager,
                downloadFileRepository,
                attachmentDTOMapper,
                uploadFileMapper,
                uploadDTOAttachmentDTOMapper,
                authenticatedAgent,
                attachmentRequestFactory,
                updateMessageDAO,
                subscriptionPool,
                transformer
        );
    }


    /**
     * Returns the message unchanged, wrapped by Optional.ofNullableSingle, unless it has a file
     * with an empty remote path and the request factory reports that file as not uploaded with a
     * non-null file.
     */
    public Single<Optional<MessageModel>> uploadFile(@Nullable MessageModel message) {
        if (ObjectsUtils.isNonNull(message) &&
                message.hasFile() &&
                ObjectsUtils.isEmpty(message.getAttachment().getRemotePath())) {

            GetAttachmentRequest request = attachmentRequestFactory().execute(message.getFile());
            if (ObjectsUtils.isNonNull(request) && request.isNotUploaded() && ObjectsUtils.isNonNull(request.getFile())) {
                // The credentials feed the upload, whose AttachmentDTO is paired with the original
                // message by uploadFileMapper to form the updated MessageModel.
                return fetchCredentials(request.getContentType())
                        .flatMap(uploadFile(request.getFile()))
                        .zipWith(Single.just(message), uploadFileMapper())
                        .onErrorResumeNext(throwable -> {
                            // Any failure in credentials, upload or mapping becomes a message with
                            // status -1 that is still saved below; the status is set on the
                            // caller's own object. Errors from the save step itself are not caught
                            // here.
                            message.setStatus(-1);
                            return Single.just(message);
                        })
                        .flatMap(messageModel -> updateMessageDAO().executeSingle(messageModel));
            }
        }
        return Optional.ofNullableSingle(message);
    }

    /**
     * Builds the upload step as a function of the credentials because the uploader is created for
     * the upload URL they hold; the call runs through the configured transformer, and the returned
     * file is mapped with the same credentials into an AttachmentDTO.
     */
    private Function<CredentialsDTO, Single<AttachmentDTO>> uploadFile(@NonNull File attachmentFile) {
        return credentialsDTO -> transformer()
                .execute(
                        uploadFileFactory()
                                .build(credentialsDTO.getUploadUrl())
                                .uploadFile(credentialsDTO, attachmentFile)
                )
                .map(uploadFileDTO -> uploadDTOAttachmentDTOMapper().apply(credentialsDTO, uploadFileDTO.getFile()));
    }

    /**
     * Fetches the attachment through the download file repository. Only one download per file is
     * kept in the subscription pool. If another call to fetchFile is placed while the file is
     * already downloading and not forced, that call returns the observable already in progress.
     *
     * @param messageModel Chat message holding file
     * @param force        Flag to force downloading the file
     * @return {@link Observable} for downloading the file, or one emitting false when the message
     * has no attachment.
     */
    public Observable<Boolean> fetchFile(MessageModel messageModel, boolean force) {
        if (ObjectsUtils.isNull(messageModel) || messageModel.nonHasAttachment()) {
            return Observable.just(false);
        }

        // The remote path is the pool key, so two messages pointing at the same path share one
        // download.
        String pathToRequest = messageModel.getAttachment().getRemotePath();
        // Example: a first non-forced call for path P starts a download and stores it; a second
        // non-forced call while P is in the pool gets the stored observable; a forced call always
        // starts a new fetch and passes force on to the repository.
        if (force || !subscriptionPool().contains(pathToRequest)) {
            Observable<Boolean> downloadFileFromUrlObservable = authenticatedAgent().executeWithSession(
                    session ->
                            downloadFileRepository().fetchFile(session.getId(), messageModel, force));

            return subscriptionPool().add(pathToRequest, downloadFileFromUrlObservable);

        } else {
            return subscriptionPool().getObservable(pathToRequest);
        }
    }

    /**
     * Runs the credentials request with the current session id, through getCredentialsAsUser.
     */
    private Single<CredentialsDTO> fetchCredentials(String contentType) {
        return authenticatedAgent().executeSingleWithSession(getCredentialsAsUser(contentType));
    }

    private Function<SessionMessaging, Single<CredentialsDTO>> getCredentialsAsUser(String contentType) {
        return session -> credentialsRepository().getCredentials(session.getId(), contentType);
    }
}
