/*
 * Handles the fragment's location-permission request and its result.
 * enableMyLocationWithPermissionCheck calls enableMyLocation at once when both permissions are
 * held, and otherwise asks the system. The answer arrives through onRequestPermissionsResult,
 * which routes it by request code to enableMyLocation or to one of the two denial handlers.
 */
package com.oblera.android.rocket.map;

import android.Manifest;
import android.support.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class RocketMapFragmentPermissionsDispatcher {
  private static final int REQUEST_ENABLEMYLOCATION = 3;

  private static final String[] PERMISSION_ENABLEMYLOCATION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

  private RocketMapFragmentPermissionsDispatcher() {
  }

  static void enableMyLocationWithPermissionCheck(@NonNull RocketMapFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ENABLEMYLOCATION)) {
      target.enableMyLocation();
    } else {
       target.requestPermissions(PERMISSION_ENABLEMYLOCATION, REQUEST_ENABLEMYLOCATION);
    }
  }

  static void onRequestPermissionsResult(@NonNull RocketMapFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ENABLEMYLOCATION: {
        // A grant calls the same enableMyLocation as the direct path.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.enableMyLocation();
        } else {
          // When the system would show no rationale after a denial, the user chose never to be
          // asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ENABLEMYLOCATION)) {
            target.onPermissionDeniedForeverLocation();
          } else {
            target.onPermissionDeniedLocation();
          }
        }
        break;
      }
      default:
        break;
    }
  }
}
