// Stand-in for com.google.android.gms.maps.MapView (play-services-maps is not served in a form usable here):
// an empty view with a stand-in GoogleMap, handed to each getMapAsync callback on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final GoogleMap googleMap = new GoogleMap();

  public MapView(Context context) {
    super(context);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MapView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    handler.post(() -> callback.onMapReady(googleMap));
  }

  public void onCreate(Bundle savedInstanceState) {
  }

  public void onStart() {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onStop() {
  }

  public void onDestroy() {
    handler.removeCallbacksAndMessages(null);
  }

  public void onLowMemory() {
  }

  public void onSaveInstanceState(Bundle outState) {
  }
}
