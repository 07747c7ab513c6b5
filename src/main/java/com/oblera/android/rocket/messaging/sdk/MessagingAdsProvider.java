/*
 * Fetches details for a list of ad ids from the ads service through Retrofit on the host's
 * OkHttpClient, and exposes each result as an ItemDataUi. The base URL is read from
 * MessagingSessionProvider's static environment during construction, so that environment must
 * already be set. Prices go through a static LocalizedPriceProvider shared by all Ad objects, and
 * each new instance replaces it.
 */
package com.oblera.android.rocket.messaging.sdk;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.oblera.android.rocket.messaging.LocalizedPriceProvider;
import com.oblera.domain.messaging.AdProvider;
import com.oblera.domain.messaging.model.ItemDataUi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import timber.log.Timber;

@Singleton public class MessagingAdsProvider implements AdProvider<MessagingAdsProvider.Ad> {

  private final OkHttpClient client;
  private Retrofit retrofit;
  /**
   * Static because Ad is a static nested class filled in by Gson and holds no reference to a
   * provider instance.
   */
  private static LocalizedPriceProvider localizedPriceProvider;

  public MessagingAdsProvider(final OkHttpClient client,
      final LocalizedPriceProvider localizedPriceProvider) {
    this.client = client;
    MessagingAdsProvider.localizedPriceProvider = localizedPriceProvider;
    init();
  }

  private void init() {
    // Built once per instance; the RxJava2 call adapter subscribes every request on the IO
    // scheduler.
    this.retrofit = new Retrofit.Builder().client(client)
        .baseUrl(MessagingSessionProvider.getEnvironment().getAdsServiceUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build();
  }

  @Override public Observable<List<Ad>> provideAdsFromList(List<String> list) {
    // Joins the ids with commas. For ["a","b"] the builder holds "a,b," (length 4), index 3 is
    // ',', and deleting it gives "a,b".
    StringBuilder stringBuilder = new StringBuilder("");
    for (String query : list) {
      stringBuilder.append(query);
      stringBuilder.append(",");  // separated by ","
    }
    int length = stringBuilder.length() - 1;
    // For an empty list the length is -1, so the guard skips the delete and an empty ids string is
    // sent.
    if (length >= 0 && stringBuilder.charAt(length) == ',') { // remove last ","
      stringBuilder.deleteCharAt(length);
    }
    String ids = stringBuilder.toString();
    // A new API proxy is created per call; doOnError only logs, and the error still reaches
    // subscribers.
    return retrofit.create(AdsApiRest.class)
        .getAdData(ids)
        .doOnError(this::onErrorWhileFetchingData)
        .map(this::createList);
  }

  private void onErrorWhileFetchingData(final Throwable throwable) {
    Timber.e(throwable);
  }

  private List<Ad> createList(Ads data) {
    // Returns the parsed list as is, which Gson leaves null when the response has no "ads" field.
    return data.ads;
  }

  public interface AdsApiRest {
    @GET("ad_list") Observable<Ads> getAdData(@Query("ids") String ids);
  }

  public static class Ads {

    @SerializedName("status") public String status;

    @SerializedName("ads") public List<Ad> ads;
  }

  public static class Ad implements ItemDataUi {

    @SerializedName("userId") private String owner;

    @SerializedName("id") private String id;

    @SerializedName("image") private String image;

    @SerializedName("subject") private String subject;

    @SerializedName("price") private String price;

    @SerializedName("currency") private String currency;

    @SerializedName("integrations") private ArrayList<String> integrations;

    @Override public String getItemId() {
      return id;
    }

    @Override public String getItemPrice() {
      // Formatting is delegated to the static provider stored by the most recently constructed
      // MessagingAdsProvider.
      return localizedPriceProvider.getItemPrice(price, currency);
    }

    @Nullable @Override public String getItemImage() {
      return image;
    }

    @Override public String getItemName() {
      return subject;
    }

    @Nullable @Override public List<String> getItemIntegrationList() {
      return integrations;
    }
  }
}
