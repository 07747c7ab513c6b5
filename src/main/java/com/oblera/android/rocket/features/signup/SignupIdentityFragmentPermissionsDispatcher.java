/*
 * Gates the fragment's onPhoneOTPAccepted behind the RECEIVE_SMS permission. When the permission
 * is already held it calls the method directly; otherwise it asks the system, then routes the
 * result to the accepted, denied or never-ask method.
 */
package com.oblera.android.rocket.features.signup;

import permissions.dispatcher.PermissionUtils;

final class SignupIdentityFragmentPermissionsDispatcher {
  /**
   * Must match the code checked in onRequestPermissionsResult; results carrying any other code are
   * ignored.
   */
  private static final int REQUEST_ONPHONEOTPACCEPTED = 4;

  private static final String[] PERMISSION_ONPHONEOTPACCEPTED = new String[] {"android.permission.RECEIVE_SMS"};

  private SignupIdentityFragmentPermissionsDispatcher() {
  }

  static void onPhoneOTPAcceptedWithPermissionCheck(SignupIdentityFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPHONEOTPACCEPTED)) {
      target.onPhoneOTPAccepted();
    } else {
      target.requestPermissions(PERMISSION_ONPHONEOTPACCEPTED, REQUEST_ONPHONEOTPACCEPTED);
    }
  }

  static void onRequestPermissionsResult(SignupIdentityFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONPHONEOTPACCEPTED:
        // Every result must be granted. When no rationale should be shown, a refusal counts as
        // never-ask; otherwise it counts as a plain denial.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onPhoneOTPAccepted();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONPHONEOTPACCEPTED)) {
          target.onPhoneOTPNeverAsk();
        } else {
          target.onPhoneOTPDenied();
        }
        break;
      default:
        break;
    }
  }
}
