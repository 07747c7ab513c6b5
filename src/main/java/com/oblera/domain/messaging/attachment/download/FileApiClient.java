/*
 * Downloads and uploads attachment files over REST. fetchFile marks the message as downloading,
 * fetches the file from the base URL and the attachment's remote path, saves it through the
 * FileManager and emits the message with the file attached. A failure sets the attachment status
 * to 3 and persists the message, and disposal marks the message idle again on the stored
 * Scheduler. uploadFile builds a client for the upload URL from the credentials, posts the file
 * together with the credential fields as multipart parts, and emits the message with status 2 on
 * success.
 */
package com.oblera.domain.messaging.attachment.download;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.attachment.upload.UploadFileApiRest;
import com.oblera.domain.messaging.base.api.RestBuilder;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.database.model.AttachmentEmbeddedModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.exceptions.LoginRequiredException;
import com.oblera.domain.messaging.exceptions.ServerException;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * This DataSource makes an API request to download an attachment and process it if there is no error
 */
@AutoValue
public abstract class FileApiClient implements FileDataSource {

    public static FileApiClient create(
            DownloadFileApiRest downloadFileApiRest,
            FileManager fileManager,
            UpdateMessageDAO updateMessageDAO,
            Scheduler scheduler
    ) {
        return new AutoValue_FileApiClient(
                downloadFileApiRest,
                fileManager,
                updateMessageDAO,
                scheduler
        );
    }

    @NonNull
    abstract DownloadFileApiRest downloadFileApiRest();

    @NonNull
    abstract FileManager fileManager();

    @NonNull
    abstract UpdateMessageDAO updateMessageDAO();

    @NonNull
    abstract Scheduler scheduler();

    @Override
    public Observable<MessageModel> fetchFile(
            String baseUrl,
            MessageModel messageModel,
            boolean wifiOnly
    ) {
        // The message and its attachment must be present before the chain is built, because the
        // lambdas below capture them.
        ObjectsUtils.requireNonNull(messageModel);
        ObjectsUtils.requireNonNull(messageModel.getAttachment());

        final AttachmentEmbeddedModel messageAttachment = messageModel.getAttachment();
        // The download request is made only after the message has been marked as downloading, so
        // the stored state shows an active download before any network call.
        return updateMessageDAO().markAsDownloadingAttachment(messageModel.getId())
                .flatMapObservable(optionalResult -> downloadFileApiRest().getFile(
                        baseUrl,
                        messageAttachment.getRemotePath()
                ))
                .flatMap(response -> {
                    InputStream inputStream = null;
                    try {
                        // A null stream from the response body is reported as a ServerException
                        // instead of saving an empty file.
                        inputStream = response.byteStream();
                        if (ObjectsUtils.isNonNull(inputStream)) {
                            File file = fileManager().save(
                                    messageAttachment.getRemotePath(),
                                    messageAttachment.getContentType(),
                                    inputStream
                            );
                            // The saved file is set on the attachment, but this path does not
                            // persist the message itself.
                            messageAttachment.configureFile(file);
                            return Observable.just(messageModel);
                        } else {
                            return Observable.error(new ServerException());
                        }

                    } catch (IOException e) {
                        return Observable.error(e);
                    } finally {
                        // The response and the stream are both closed in finally, on success, on
                        // error and on a null stream. A failure while closing the stream is only
                        // logged.
                        response.close();
                        if (ObjectsUtils.isNonNull(inputStream)) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                Timber.e(e, "Error closing the inputStream: %s", inputStream);
                            }
                        }
                    }
                }).doOnError(throwable -> {
                    // Runs only when the attachment is still present. It sets status 3 and
                    // persists the whole message so the stored state reflects the failure.
                    Timber.d(throwable, "Error Fetching file");
                    if (messageModel.hasAttachment()) {
                        messageModel.getAttachment().setStatus(3);
                        updateMessageDAO().executeAtomic(messageModel);
                    }
                })
                .doOnDispose(() -> updateMessageDAO().markAsIdleIfDownloadingAttachment(messageModel.getId())
                        .subscribeOn(scheduler())
                        .subscribe(
                                optional -> {
                                    // The result and any error of the idle update are ignored, so
                                    // a failure there does not reach the original subscriber.
                                    ObjectsUtils.noOp(optional);
                                },
                                throwable -> {
                                    ObjectsUtils.noOp(throwable);
                                }
                        ));
    }

    @Override
    public Observable<MessageModel> uploadFile(
            final CredentialsDTO credentialsDTO,
            final MessageModel messageToSend
    ) {
        // A new REST client is built for each upload, with the credentials' upload URL as the base
        // URL.
        final RestBuilder restBuilder = new RestBuilder(credentialsDTO.getUploadUrl()) {
            @Override
            protected OkHttpClient provideOkHttpClient() {
                return new OkHttpClient.Builder().build();
            }
        };
        final UploadFileApiRest uploadFileApiRest = restBuilder.build(UploadFileApiRest.class);
        return uploadFile(credentialsDTO, messageToSend, uploadFileApiRest);
    }

    private Observable<MessageModel> uploadFile(
            final CredentialsDTO credentialsDTO,
            final MessageModel messageToSend,
            UploadFileApiRest uploadFileApiRest
    ) {
        // The file body uses the content type from the credentials. MediaType.parse returns null
        // for a string it cannot parse, and the body is then created without a media type.
        RequestBody fileBody = RequestBody.create(
                MediaType.parse(credentialsDTO.getContentType()),
                messageToSend.getFile()
        );

        // Because the Observable is cold, each subscription enqueues a new request. The callback
        // runs asynchronously and pushes at most one message.
        return Observable.create(subscriber -> uploadFileApiRest
                .uploadFile(
                        prepareCredentialsAsPartMap(credentialsDTO.getCredentialsDetails()),
                        fileBody
                ).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            final AttachmentEmbeddedModel attachment = messageToSend.getAttachment();
                            // On success the attachment gets status 2 and its remote path is
                            // replaced by the upload URL. This Observable does not persist the
                            // message.
                            attachment.setStatus(2);
                            attachment.setRemotePath(credentialsDTO.getUploadUrl());
                            // Emissions are skipped when the subscriber has already disposed, so a
                            // late callback does not push events after disposal.
                            if (!subscriber.isDisposed()) {
                                subscriber.onNext(messageToSend);
                                subscriber.onComplete();
                            }
                        } else {
                            final int statusCode = response.code();
                            // HTTP 401 and 403 both map to LoginRequiredException, and any other
                            // unsuccessful code becomes a ServerException carrying that code. Both
                            // go through onFailure.
                            switch (statusCode) {
                                case HttpURLConnection.HTTP_UNAUTHORIZED:
                                case HttpURLConnection.HTTP_FORBIDDEN:
                                    onFailure(call, LoginRequiredException.create());
                                    break;
                                default:
                                    onFailure(call, new ServerException(statusCode));
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // Errors are delivered only while the subscriber is still active, so a
                        // failure that arrives after disposal is dropped.
                        if (!subscriber.isDisposed()) {
                            subscriber.onError(t);
                        }
                    }
                })
        );
    }

    private Map<String, RequestBody> prepareCredentialsAsPartMap(Map<String, String> credentialsDetails) {
        Map<String, RequestBody> partMap = new HashMap<>();
        for (Map.Entry<String, String> stringEntry : credentialsDetails.entrySet()) {
            // Each credential value becomes a text/plain part under its own key, in HashMap order.
            // A null detail map would throw here, inside the subscription.
            partMap.put(stringEntry.getKey(), RequestBody.create(
                    MediaType.parse("text/plain"),
                    credentialsDetails.get(stringEntry.getKey())
            ));
        }
        return partMap;
    }

    @Override
    public void populate(MessageModel messageModel) {
        // Uses the shared default, which does nothing.
        FileDataSource$$CC.populate(this, messageModel);
    }
}
