/*
 * Abstract camera attachment provider whose constructor passes its URI provider, file provider
 * authority, temporary file provider, camera file extension, message generator and permission
 * checker to the inherited create method. MessagingLibrary obtains its instance through that same
 * create method.
 */
package com.oblera.android.rocket.messaging.sdk;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.actions.GenerateMessage;
import com.oblera.domain.messaging.ui.actions.PermissionChecker;
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingCameraAttachmentProvider;
import com.oblera.domain.messaging.utils.TemporaryFileProvider;
import com.oblera.domain.messaging.utils.UriProvider;

public abstract class MessagingCameraAttachment extends MessagingCameraAttachmentProvider {

  public MessagingCameraAttachment(@NonNull UriProvider uriProvider, @NonNull String authority,
      @NonNull TemporaryFileProvider temporaryFileProvider,
      @NonNull String fileCameraExtension, @NonNull GenerateMessage generateMessage,
      @NonNull PermissionChecker permissionChecker) {
    create(uriProvider, authority, temporaryFileProvider, fileCameraExtension, generateMessage,
        permissionChecker);
  }
}
