package com.oblera.pulse.tracker.internal.dispatcher;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.oblera.pulse.tracker.internal.retrofit2.Retrofit2DataCollectorService;
import com.oblera.pulse.tracker.internal.retrofit2.Retrofit2ServiceFactory;
import com.oblera.spt.tracking.sdk.models.UserAgent;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Dispatches events to Oblera's servers
 */
class DataCollector {
  /**
   * These codes are negative so they never collide with the HTTP status codes postEvent returns
   * otherwise.
   */
  final static int PARSING_ERROR = -1;
  final static int NETWORK_ERROR = -2;
  final static int PERMISSION_ERROR = -3;

  private final static String TAG = "ST:" + DataCollector.class.getSimpleName();

  private static final MediaType APPLICATION_JSON = MediaType.parse("application/json");

  /**
   * Cache {@link Retrofit2DataCollectorService} instance and reuse it if possible. Reuse it
   * means to not create a new (expensive) instance of {@code Retrofit2DataCollectorService} if
   * a new {@code DataCollector} instance is created with the same service url.
   */
  private static Retrofit2DataCollectorService cachedDataCollectorService;
  @Nullable private static String serviceUrl;

  /**
   * The service is static and shared by all instances. It is rebuilt only when the url differs
   * from the last one, so a different userAgent with the same url keeps the old service.
   */
  DataCollector(@NonNull final String url, @NonNull final UserAgent userAgent) {
    if (serviceUrl == null || !serviceUrl.equals(url)) {
      serviceUrl = url;
      cachedDataCollectorService = Retrofit2ServiceFactory.createDataCollectorService(url, userAgent);
    }
  }

  public int postEvent(@NonNull final String eventJsonStr) {
    RequestBody body;
    try {
      body = RequestBody.create(APPLICATION_JSON, eventJsonStr);
    } catch (JsonSyntaxException e) {
      return PARSING_ERROR;
    }
    // Uses whichever service the most recently constructed DataCollector set up.
    Call<JsonObject> call = cachedDataCollectorService.postEvent(body);
    try {
      // execute() blocks until the response arrives. Any HTTP status, success or error, is
      // returned as is.
      Response<JsonObject> response = call.execute();
      return response.code();
    } catch (IOException e) {
      // falls through to NETWORK_ERROR
    } catch (SecurityException e) {
      // Reported apart from network failures so callers can tell the two cases apart.
      return PERMISSION_ERROR;
    }
    return NETWORK_ERROR;
  }
}
