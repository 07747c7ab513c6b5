// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps 17, the only one served,
// needs AndroidX fragments).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
