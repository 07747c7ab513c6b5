package com.oblera.domain.messaging.attachment.download;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Raw bytes of an attachment, streamed rather than read into memory.
 */
public interface DownloadFileApiRest {

    @Streaming
    @GET("api/hal/{userId}/attachments")
    Observable<ResponseBody> getFile(@Path("userId") String userId, @Query("path") String remotePath);
}
