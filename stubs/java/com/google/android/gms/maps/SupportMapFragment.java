// Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps 17, the only one served,
// extends the AndroidX Fragment; the app uses the support library's). An empty view with a stand-in
// GoogleMap, handed to each getMapAsync callback on the main thread.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final GoogleMap googleMap = new GoogleMap();

  public static SupportMapFragment newInstance() {
    return new SupportMapFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return new FrameLayout(inflater.getContext());
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    handler.post(() -> callback.onMapReady(googleMap));
  }
}
