/*
 * Lets the adapter report item clicks and the selection limit to the grid.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

interface CameraRollItemSelectedListener {
    void onItemClicked(int item);

    void onSelectedImagesLimitReached();
}
