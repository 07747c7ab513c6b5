package com.oblera.domain.messaging.attachment.upload;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Multipart upload to the credentials' upload URL itself (the base URL of the builder).
 */
public interface UploadFileApiRest {

    @Multipart
    @POST(".")
    Call<ResponseBody> uploadFile(@PartMap Map<String, RequestBody> credentials,
                                  @Part("file") RequestBody file);
}
