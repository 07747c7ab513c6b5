// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps 17, the only one served, needs
// AndroidX fragments): a camera move, worked out from the current camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
  interface Move {
    CameraPosition apply(CameraPosition current);
  }

  final Move move;

  CameraUpdate(Move move) {
    this.move = move;
  }
}
