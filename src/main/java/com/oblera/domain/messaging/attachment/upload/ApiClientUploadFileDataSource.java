/*
 * Uploads a local file as a multipart request, sending each credential entry as a text part and
 * the file as a part typed by the credentials' content type. The Retrofit call is enqueued when
 * the Observable is subscribed, and its callback turns the HTTP outcome into one UploadFileDTO
 * followed by completion, or into an error.
 */
package com.oblera.domain.messaging.attachment.upload;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.exceptions.LoginRequiredException;
import com.oblera.domain.messaging.exceptions.ServerException;

import io.reactivex.Observable;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiClientUploadFileDataSource implements UploadFileDataSource {

    private UploadFileApiRest uploadFileApiRest;

    public ApiClientUploadFileDataSource(UploadFileApiRest uploadFileApiRest) {
        this.uploadFileApiRest = uploadFileApiRest;
    }

    /**
     * Every credential key becomes a text/plain part of the same name carrying its value.
     */
    private static Map<String, RequestBody> prepareCredentialsAsPartMap(Map<String, String> credentials) {
        Map<String, RequestBody> contentBodyMap = new HashMap<>();
        for (String key : credentials.keySet()) {
            contentBodyMap.put(key, RequestBody.create(MediaType.parse("text/plain"), credentials.get(key)));
        }

        return contentBodyMap;
    }

    @Override
    public Observable<UploadFileDTO> uploadFile(CredentialsDTO credentialsDTO, File file) {
        RequestBody filePart = RequestBody.create(MediaType.parse(credentialsDTO.getContentType()), file);

        // The API field is read inside the lambda, so each subscription starts a new call with
        // whatever with() last set.
        return Observable.create(subscriber ->
                uploadFileApiRest.uploadFile(prepareCredentialsAsPartMap(credentialsDTO.getCredentialsDetails()), filePart).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                        if (response.isSuccessful()) {
                            // Emission is skipped once the subscriber has been disposed.
                            if (!subscriber.isDisposed()) {
                                subscriber.onNext(new UploadFileDTO(true, file));
                                subscriber.onComplete();
                            }
                        } else {
                            // 401 and 403 become LoginRequiredException and any other failing code
                            // becomes ServerException carrying that code, both delivered through
                            // onFailure.
                            switch (response.code()) {
                                case HttpURLConnection.HTTP_UNAUTHORIZED:
                                case HttpURLConnection.HTTP_FORBIDDEN:
                                    onFailure(call, LoginRequiredException.create());
                                    break;
                                default:
                                    onFailure(call, new ServerException(response.code()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        if (!subscriber.isDisposed()) {
                            subscriber.onError(t);
                        }
                    }
                }));
    }

    /**
     * Replaces the API used by later subscriptions and returns this for chaining.
     */
    public ApiClientUploadFileDataSource with(UploadFileApiRest uploadFileApiRest) {
        this.uploadFileApiRest = uploadFileApiRest;
        return this;
    }
}
