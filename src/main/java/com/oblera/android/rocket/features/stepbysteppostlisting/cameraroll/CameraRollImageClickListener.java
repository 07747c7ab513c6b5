/*
 * Lets the grid report image taps and reaching the selection limit.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

interface CameraRollImageClickListener {
    void onImageClick(int numOfSelectedItems);
    void onSelectedImagesLimitReached();
}
