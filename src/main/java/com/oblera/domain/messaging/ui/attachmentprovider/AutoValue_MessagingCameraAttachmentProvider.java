/*
 * Concrete immutable holder for the six collaborators of the camera provider, built by
 * MessagingCameraAttachmentProvider.create. The constructor checks each argument for null, the
 * accessors hand them back, and equals, hashCode and toString all use exactly these six values in
 * the same order.
 */
package com.oblera.domain.messaging.ui.attachmentprovider;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.actions.GenerateMessage;
import com.oblera.domain.messaging.ui.actions.PermissionChecker;
import com.oblera.domain.messaging.utils.TemporaryFileProvider;
import com.oblera.domain.messaging.utils.UriProvider;

/**
 * Value semantics cover only the six constructor arguments; the parent's private temporaryFile is
 * mutable and is not part of equality or hashing.
 */
final class AutoValue_MessagingCameraAttachmentProvider extends MessagingCameraAttachmentProvider {

  private final UriProvider getUriProvider;
  private final String getAuthority;
  private final TemporaryFileProvider getTemporaryFileProvider;
  private final String getCameraFileExtension;
  private final GenerateMessage generateMessageUseCase;
  private final PermissionChecker permissionChecker;

  AutoValue_MessagingCameraAttachmentProvider(
      UriProvider getUriProvider,
      String getAuthority,
      TemporaryFileProvider getTemporaryFileProvider,
      String getCameraFileExtension,
      GenerateMessage generateMessageUseCase,
      PermissionChecker permissionChecker) {
    // Each argument is checked in declaration order, so the first null one gets its name in the
    // NullPointerException message and the @NonNull accessors always hold.
    if (getUriProvider == null) {
      throw new NullPointerException("Null getUriProvider");
    }
    this.getUriProvider = getUriProvider;
    if (getAuthority == null) {
      throw new NullPointerException("Null getAuthority");
    }
    this.getAuthority = getAuthority;
    if (getTemporaryFileProvider == null) {
      throw new NullPointerException("Null getTemporaryFileProvider");
    }
    this.getTemporaryFileProvider = getTemporaryFileProvider;
    if (getCameraFileExtension == null) {
      throw new NullPointerException("Null getCameraFileExtension");
    }
    this.getCameraFileExtension = getCameraFileExtension;
    if (generateMessageUseCase == null) {
      throw new NullPointerException("Null generateMessageUseCase");
    }
    this.generateMessageUseCase = generateMessageUseCase;
    if (permissionChecker == null) {
      throw new NullPointerException("Null permissionChecker");
    }
    this.permissionChecker = permissionChecker;
  }

  @Override
  @NonNull
  UriProvider getUriProvider() {
    return getUriProvider;
  }

  @Override
  @NonNull
  String getAuthority() {
    return getAuthority;
  }

  @Override
  @NonNull
  TemporaryFileProvider getTemporaryFileProvider() {
    return getTemporaryFileProvider;
  }

  @Override
  @NonNull
  String getCameraFileExtension() {
    return getCameraFileExtension;
  }

  @Override
  @NonNull
  GenerateMessage generateMessageUseCase() {
    return generateMessageUseCase;
  }

  @Override
  @NonNull
  PermissionChecker permissionChecker() {
    return permissionChecker;
  }

  @Override
  public String toString() {
    return "MessagingCameraAttachmentProvider{"
        + "getUriProvider=" + getUriProvider + ", "
        + "getAuthority=" + getAuthority + ", "
        + "getTemporaryFileProvider=" + getTemporaryFileProvider + ", "
        + "getCameraFileExtension=" + getCameraFileExtension + ", "
        + "generateMessageUseCase=" + generateMessageUseCase + ", "
        + "permissionChecker=" + permissionChecker
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against the abstract parent type and reads the other side through its accessors, so
    // any instance of the parent with equal components counts as equal.
    if (o instanceof MessagingCameraAttachmentProvider) {
      MessagingCameraAttachmentProvider that = (MessagingCameraAttachmentProvider) o;
      return (this.getUriProvider.equals(that.getUriProvider()))
           && (this.getAuthority.equals(that.getAuthority()))
           && (this.getTemporaryFileProvider.equals(that.getTemporaryFileProvider()))
           && (this.getCameraFileExtension.equals(that.getCameraFileExtension()))
           && (this.generateMessageUseCase.equals(that.generateMessageUseCase()))
           && (this.permissionChecker.equals(that.permissionChecker()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each component in the order equals checks them, multiplies by 1000003
    // and XORs in its hash; int overflow simply wraps. For example, after the first component h is
    // 1000003 ^ getUriProvider.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= getUriProvider.hashCode();
    h *= 1000003;
    h ^= getAuthority.hashCode();
    h *= 1000003;
    h ^= getTemporaryFileProvider.hashCode();
    h *= 1000003;
    h ^= getCameraFileExtension.hashCode();
    h *= 1000003;
    h ^= generateMessageUseCase.hashCode();
    h *= 1000003;
    h ^= permissionChecker.hashCode();
    return h;
  }

}
