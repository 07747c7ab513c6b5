/*
 * Static helpers that run the dialog's systemEnableLocation only when both location permissions
 * are held. They request the permissions when needed and map the system's answer to the granted,
 * denied or never-ask-again handler.
 */
package com.oblera.android.rocket.features.ui;

import android.support.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class PrimeLocationPermissionDialogPermissionsDispatcher {
  private static final String[] PERMISSION_SYSTEMENABLELOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  /**
   * Request code that ties the system result back to this request. Results with any other code
   * fall to the default branch and are ignored.
   */
  private static final int REQUEST_SYSTEMENABLELOCATION = 2;

  private PrimeLocationPermissionDialogPermissionsDispatcher() {
  }

  static void systemEnableLocationWithPermissionCheck(@NonNull PrimeLocationPermissionDialog target) {
    // hasSelfPermissions requires every listed permission, so holding only coarse location still
    // triggers a request.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SYSTEMENABLELOCATION)) {
      target.systemEnableLocation();
    } else {
      target.requestPermissions(PERMISSION_SYSTEMENABLELOCATION, REQUEST_SYSTEMENABLELOCATION);
    }
  }

  static void onRequestPermissionsResult(@NonNull PrimeLocationPermissionDialog target,
      int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SYSTEMENABLELOCATION:
      // Counts as granted only when every entry in grantResults is granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.systemEnableLocation();
        } else {
          // After a denial, if the system would show a rationale for neither permission, the
          // never-ask-again handler runs instead of the plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SYSTEMENABLELOCATION)) {
              target.systemEnableLocationDeclinedForever();
            } else {
              target.systemEnableLocationDeclined();
            }
        }
      break;
      default:
      break;
    }
  }
}
