/*
 * Declares a package-private IOException subtype with no fields or constructors of its own.
 */
package com.oblera.android.rocket.features.image;

import java.io.IOException;

class UploadImageException extends IOException {
}
