/*
 * Declares a single callback for requesting that a picture be taken.
 */
package com.oblera.android.rocket.chat.objects;

public interface GalleryAndCameraController {

    void takePicture();
}
