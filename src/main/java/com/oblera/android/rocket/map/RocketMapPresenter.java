/*
 * Drives the map screen: it reads the saved location filter, tracks the pin position and search
 * radius, looks up the pin's address and asks for the ad count. Lookups run on the io scheduler
 * and deliver results on the main thread. Their disposables go into one composite, so destroy
 * cancels any still running. setView must be called before anything that touches the view, because
 * the field starts null.
 */
package com.oblera.android.rocket.map;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;
import com.oblera.android.rocket.location.LocationAgent;
import com.oblera.android.rocket.rest.model.ads.LocationWithRadius;
import com.oblera.android.rocket.rest.model.ads.PinLocation;
import com.oblera.android.rocket.utils.NullView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

class RocketMapPresenter {

  /**
   * After destroy this replaces the real view, so late calls never reach the destroyed screen.
   */
  private static final View NULL_VIEW = NullView.createFor(View.class);
  private final LocationAgent locationAgent;
  private final GetNumberOfAdsUseCase getNumberOfAdsUseCase;
  private final ReadFilterUseCase readFilterUseCase;
  private final SaveFilterUseCase saveFilterUseCase;

  private CompositeDisposable compositeDisposable;
  /**
   * Changed in place by setSelectedLocation. Address results are matched against it.
   */
  private PinLocation selectedLocation = new PinLocation();
  /**
   * Zero until a radius is set. With zero, Math.log(0) is negative infinity and the zoom becomes
   * positive infinity.
   */
  private double radiusInKms;
  private View view;
  private boolean isBuyer;

  @Inject
  RocketMapPresenter(
      LocationAgent locationAgent,
      GetNumberOfAdsUseCase getNumberOfAdsUseCase,
      SaveFilterUseCase saveFilterUseCase,
      ReadFilterUseCase readFilterUseCase) {
    this.compositeDisposable = new CompositeDisposable();
    this.locationAgent = locationAgent;
    this.getNumberOfAdsUseCase = getNumberOfAdsUseCase;
    this.saveFilterUseCase = saveFilterUseCase;
    this.readFilterUseCase = readFilterUseCase;
  }

  public void setView(@NonNull View view) {
    this.view = view;
  }

  void destroy() {
    // clear, unlike dispose, leaves the composite usable, so the presenter can take new work after
    // destroy.
    compositeDisposable.clear();
    view = NULL_VIEW;
  }

  void loadLocation() {
    LocationWithRadius locationWithRadius = readFilterUseCase.readLocation();
    view.showLocation(locationWithRadius);
  }

  void updateLocationAndFindAddressForLocation(double latitude, double longitude) {
    // The old address is wiped at once, so it never stays paired with the new coordinates.
    setSelectedLocation(latitude, longitude, null);
    Disposable disposable =
        locationAgent
            .getAddressByLocation(latitude, longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::updateAddress, throwable -> {
              throwable.printStackTrace();
              // Handled like a lookup that found no address for these coordinates.
              PinLocation noAddress = new PinLocation();
              noAddress.setLat(latitude);
              noAddress.setLon(longitude);
              updateAddress(noAddress);
            });
    compositeDisposable.add(disposable);
  }

  void setCircleRadiusAndAdjustZoom(double radiusInKms) {
    this.radiusInKms = radiusInKms;
    // The span is the diameter plus a 10% margin. For 5 km, 5·2·1.1 = 11, log2(11) ≈ 3.46, and the
    // zoom is about 11.54.
    float zoomLevel = getZoomLevel((float) (radiusInKms * 2 * 1.1f));
    view.setCircleRadiusAndAdjustZoom(radiusInKms, zoomLevel);
  }

  void adjustZoom() {
    float zoomLevel = getZoomLevel((float) (radiusInKms * 2 * 1.1f));
    view.setCircleRadiusAndAdjustZoom(radiusInKms, zoomLevel);
  }

  private void setSelectedLocation(double latitude, double longitude, String address) {
    selectedLocation.setAddress(address);
    selectedLocation.setLat(latitude);
    selectedLocation.setLon(longitude);
  }

  private float getZoomLevel(float radius) {
    // A span of 1 gives zoom 15. Each doubling of the span lowers the zoom by one level.
    double zoom = 15 - Math.log(radius) / Math.log(2);
    return (float) zoom;
  }

  private void updateAddress(PinLocation tempLocation) {
    // Exact double comparison drops stale results. If the pin moves from A to B and A's lookup
    // finishes late, A's address is ignored.
    if (selectedLocation != null
        && selectedLocation.getLat() == tempLocation.getLat()
        && selectedLocation.getLon() == tempLocation.getLon()) {
      String address = tempLocation.getAddress();
      view.showAddress(address);
      // Only buyers trigger an ad count after an address arrives.
      if (isBuyer) {
        view.loadNumberOfAds();
      }
    }
  }

  void setIsBuyer(boolean isBuyer) {
    this.isBuyer = isBuyer;
  }

  void getNumberOfAds() {
    // The current pin and radius are saved as the filter before the count is requested.
    LocationWithRadius location =
        new LocationWithRadius(selectedLocation.getLat(),
            selectedLocation.getLon(),
            radiusInKms);
    saveFilterUseCase.saveLocationWithRadius(location);
    Disposable disposable = getNumberOfAdsUseCase
        .getNumberOfAds()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(value -> view.showNumberOfItems(value),
            throwable -> throwable.printStackTrace());
    // When called on the main thread, observeOn posts the result after this method returns, so the
    // calculating state is shown before the count replaces it.
    view.setInfoBarToCalculating();
    compositeDisposable.add(disposable);
  }

  void saveLocation(LocationWithRadius location) {
    saveFilterUseCase.saveLocationWithRadius(location);
  }

  void openSettings() {
    view.openSettings();
  }

  /**
   * Screen callbacks the presenter drives. Each is called on the main thread by the presenter's
   * own code.
   */
  interface View {
    void showNumberOfItems(int numberOfItems);

    void setCircleRadiusAndAdjustZoom(double radius, float adjustedZoom);

    void showAddress(String address);

    void setInfoBarToCalculating();

    void showLocation(@NonNull LocationWithRadius location);

    void loadNumberOfAds();

    void openSettings();
  }
}
