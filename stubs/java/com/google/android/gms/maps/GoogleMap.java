// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps 17, the only one served, needs
// AndroidX fragments): draws no tiles, but keeps the camera, shapes and listeners. Camera moves and the
// map-loaded callback are reported on the main thread afterwards, as the real map does.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
  private static final int REASON_DEVELOPER_ANIMATION = 3;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final UiSettings uiSettings = new UiSettings();
  private final List<Circle> circles = new ArrayList<>();
  private final List<Polygon> polygons = new ArrayList<>();
  private final List<Marker> markers = new ArrayList<>();
  private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
  private final int[] padding = new int[4];
  private boolean myLocationEnabled;
  private OnCameraIdleListener onCameraIdleListener;
  private OnCameraMoveListener onCameraMoveListener;
  private OnCameraMoveStartedListener onCameraMoveStartedListener;
  private OnMapClickListener onMapClickListener;
  private OnMyLocationButtonClickListener onMyLocationButtonClickListener;

  GoogleMap() {
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  public void moveCamera(CameraUpdate update) {
    cameraPosition = update.move.apply(cameraPosition);
    handler.post(() -> {
      if (onCameraMoveStartedListener != null) {
        onCameraMoveStartedListener.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION);
      }
      if (onCameraMoveListener != null) {
        onCameraMoveListener.onCameraMove();
      }
      if (onCameraIdleListener != null) {
        onCameraIdleListener.onCameraIdle();
      }
    });
  }

  /**
   * The camera jumps at once, as in moveCamera, so the listeners see one move; the real map
   * animates and calls onCameraMove repeatedly along the way.
   */
  public void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  public Circle addCircle(CircleOptions options) {
    Circle circle = new Circle(circles, options);
    circles.add(circle);
    return circle;
  }

  public Polygon addPolygon(PolygonOptions options) {
    Polygon polygon = new Polygon(polygons, options);
    polygons.add(polygon);
    return polygon;
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(markers, options);
    markers.add(marker);
    return marker;
  }

  public void clear() {
    circles.clear();
    polygons.clear();
    markers.clear();
  }

  public void setPadding(int left, int top, int right, int bottom) {
    padding[0] = left;
    padding[1] = top;
    padding[2] = right;
    padding[3] = bottom;
  }

  /**
   * Only the flag is stored, with no permission check and no location dot; the real map throws
   * SecurityException unless location permission has been granted.
   */
  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
  }

  public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
    if (callback != null) {
      handler.post(callback::onMapLoaded);
    }
  }

  public void setOnCameraIdleListener(OnCameraIdleListener listener) {
    onCameraIdleListener = listener;
  }

  public void setOnCameraMoveListener(OnCameraMoveListener listener) {
    onCameraMoveListener = listener;
  }

  public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
    onCameraMoveStartedListener = listener;
  }

  /**
   * This is kept but never called, because this map handles no taps; the real one calls it with
   * the tapped point.
   */
  public void setOnMapClickListener(OnMapClickListener listener) {
    onMapClickListener = listener;
  }

  public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    onMyLocationButtonClickListener = listener;
  }

  public interface OnMapLoadedCallback {
    void onMapLoaded();
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  public interface OnCameraMoveListener {
    void onCameraMove();
  }

  public interface OnCameraMoveStartedListener {
    void onCameraMoveStarted(int reason);
  }

  public interface OnMapClickListener {
    void onMapClick(LatLng point);
  }

  public interface OnMyLocationButtonClickListener {
    boolean onMyLocationButtonClick();
  }
}
