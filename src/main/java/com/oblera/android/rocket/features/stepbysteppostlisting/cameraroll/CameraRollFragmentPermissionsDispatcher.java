/*
 * Gates two fragment actions behind runtime permissions: capturing a photo needs CAMERA, and
 * showing the gallery needs both storage permissions. Each entry point runs its action at once if
 * every permission is held, or otherwise requests them under its own code.
 * onRequestPermissionsResult maps that code back and runs the action or a denied handler. A denial
 * with no rationale to show is treated as never ask again.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

import permissions.dispatcher.PermissionUtils;

final class CameraRollFragmentPermissionsDispatcher {

  /**
   * The request codes tell the two prompts apart in the result callback, so they must differ.
   */
  private static final int REQUEST_ONCAMERABTNCLICK = 0;

  private static final String[] PERMISSION_ONCAMERABTNCLICK = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_SHOWCAMERAROLL = 1;

  private static final String[] PERMISSION_SHOWCAMERAROLL = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private CameraRollFragmentPermissionsDispatcher() {
  }

  static void onCameraBtnClickWithPermissionCheck(CameraRollFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONCAMERABTNCLICK)) {
      target.onCameraBtnClick();
    } else {
      target.requestPermissions(PERMISSION_ONCAMERABTNCLICK, REQUEST_ONCAMERABTNCLICK);
    }
  }

  static void showCameraRollWithPermissionCheck(CameraRollFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERAROLL)) {
      target.showCameraRoll();
    } else {
      target.requestPermissions(PERMISSION_SHOWCAMERAROLL, REQUEST_SHOWCAMERAROLL);
    }
  }

  /**
   * Every grant result must pass verification, so one denied storage permission counts as a
   * denial. Unknown request codes are ignored.
   */
  static void onRequestPermissionsResult(CameraRollFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCAMERABTNCLICK:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onCameraBtnClick();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONCAMERABTNCLICK)) {
            target.onCameraPermissionDeniedForever();
          } else {
            target.onCameraPermissionDenied();
          }
        }
        break;
      case REQUEST_SHOWCAMERAROLL:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showCameraRoll();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERAROLL)) {
            target.onPermissionDeniedForeverFiles();
          } else {
            target.onPermissionDeniedReadWrite();
          }
        }
        break;
      default:
        break;
    }
  }
}
