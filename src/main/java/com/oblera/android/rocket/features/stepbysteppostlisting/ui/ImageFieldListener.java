/*
 * Implemented by a step fragment to open the camera roll with the images already chosen.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ImageFieldListener {

    /**
     * Start a camera roll fragment
     */
    void startCameraRoll(@NotNull List<String> images);
}
