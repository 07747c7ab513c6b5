/*
 * Lets a parent fragment learn that the permissions screen has closed, and which permission type
 * it showed.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

interface PermissionsDialogListener {
  void onPermissionsRequestPerformed(int permissionType);
}
