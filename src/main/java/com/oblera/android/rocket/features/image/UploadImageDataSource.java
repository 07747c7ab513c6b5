/*
 * Uploads an image file as a multipart form POST to Constants.IMAGE_UPLOAD_URL with OkHttp and
 * returns the first URL in the JSON reply. uploadImage runs the blocking call on the io scheduler,
 * parses the body with Gson into UploadImageResponse, collects the non-null result URLs and takes
 * the first one. An empty body, a reply with errors or no results, or a reply where no result has
 * a URL ends the Single with an error.
 */
package com.oblera.android.rocket.features.image;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.oblera.android.rocket.Constants;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadImageDataSource {

  private OkHttpClient okHttpClient;

  @Inject public UploadImageDataSource(OkHttpClient okHttpClient) {
    this.okHttpClient = okHttpClient;
  }

  public Single<String> uploadImage(final File file) {
    // fromCallable waits until subscription to make the call, and an IOException from the request
    // or from parsing becomes the Single's error. The filter turns the chain into a Maybe that
    // completes empty when there is no URL, and toSingle then signals NoSuchElementException.
    return Single.fromCallable(() -> executeUploadImage(file))
        .map(this::toUrls)
        .filter(list -> list.size() > 0)
        .map(list -> list.get(0))
        .toSingle()
        .subscribeOn(Schedulers.io());
  }

  private Response executeUploadImage(@NonNull File file) throws IOException {
    RequestBody body = createMultiPartBody(file).build();
    Request request = createRequest(body);

    return okHttpClient.newCall(request).execute();
  }

  private Request createRequest(@NonNull RequestBody body) {
    return new Request.Builder().method("POST", body).url(Constants.IMAGE_UPLOAD_URL).build();
  }

  @NonNull private MultipartBody.Builder createMultiPartBody(@NonNull File file) {
    MultipartBody.Builder builder = new MultipartBody.Builder();
    builder.setType(MultipartBody.FORM);

    // When the file is missing, no part is added, and OkHttp's MultipartBody.Builder.build rejects
    // a body with no parts, so executeUploadImage throws.
    if (file.exists()) {
      // The part is named "image", uses the file's own name and has a fixed image/jpeg type,
      // matching the JPEG format requested in CompressImageDataSource.
      RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
      builder.addFormDataPart("image", file.getName(), imageBody);
    }

    return builder;
  }

  private List<String> toUrls(Response response) throws IOException {
    // string() reads the whole body; success is judged by the JSON content, not by the HTTP status
    // code.
    String responseString = response.body().string();

    if (isEmpty(responseString)) {
      throw new IOException("Empty body");
    }
    else {
      UploadImageResponse imageUploadResponse = new Gson().fromJson(responseString, UploadImageResponse.class);

      // UploadImageException is thrown for a reply that carries errors or has no results.
      if (!isValidResponse(imageUploadResponse)) throw new UploadImageException();
      else {
        List<String> urls = new ArrayList<>();

        for (UploadImageResultResponse result : imageUploadResponse.getResults()) {
          // Results without a URL are skipped; if every result is skipped, the list is empty and
          // the filter in uploadImage drops it.
          if (result.getUrl() != null) {
            urls.add(result.getUrl());
          }
        }
        return urls;
      }
    }
  }

  private boolean isValidResponse(UploadImageResponse imageUploadResponse) {
    // A reply is valid when its errors are absent or empty and its results are present and
    // non-empty; Gson leaves a missing JSON field as null.
    return (imageUploadResponse.getErrors() == null || imageUploadResponse.getErrors().isEmpty()) &&
        imageUploadResponse.getResults() != null &&
        !imageUploadResponse.getResults().isEmpty();
  }

  private static boolean isEmpty(String string) {
    return string == null || string.length() == 0;
  }
}
