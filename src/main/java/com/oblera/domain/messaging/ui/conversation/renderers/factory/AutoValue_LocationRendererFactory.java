/*
 * Holds everything a location renderer factory exposes as one immutable value. That is an optional
 * map-view bundle plus eight required collaborators: Glide request manager, presenter factory,
 * image-resource provider, location validator, lat/lng utility, URI provider wrapper, bitmap
 * extractor and message deleter. Only the bundle may be null. The constructor stores it unchecked
 * and rejects null for every other argument. equals, hashCode and toString each treat the bundle
 * null-safely while relying on the other eight being present, which is why the constructor's
 * checks must stay in step with those three methods.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.ui.actions.LatLngUtil;
import com.oblera.domain.messaging.ui.location.LocationMessageValidator;
import com.oblera.domain.messaging.ui.utils.BitmapExtractor;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.ui.utils.UriProviderWrapper;
import com.oblera.domain.messaging.usecases.DeleteMessage;

final class AutoValue_LocationRendererFactory extends LocationRendererFactory {

  /**
   * The only field allowed to be null. Every place that reads it directly, namely equals, hashCode
   * and toString, guards or tolerates that case.
   */
  private final Bundle getMapViewBundle;

  private final RequestManager getGlideRequestManager;

  private final LocationMessagePresenterFactory getLocationMessagePresenterFactory;

  private final MessagingImageResourceProvider getMessagingImageResourceProvider;

  private final LocationMessageValidator getLocationMessageValidator;

  private final LatLngUtil getLatLngUtil;

  private final UriProviderWrapper getUriProviderWrapper;

  private final BitmapExtractor getBitmapExtractor;

  private final DeleteMessage deleteMessage;

  AutoValue_LocationRendererFactory(
      @Nullable Bundle getMapViewBundle,
      RequestManager getGlideRequestManager,
      LocationMessagePresenterFactory getLocationMessagePresenterFactory,
      MessagingImageResourceProvider getMessagingImageResourceProvider,
      LocationMessageValidator getLocationMessageValidator,
      LatLngUtil getLatLngUtil,
      UriProviderWrapper getUriProviderWrapper,
      BitmapExtractor getBitmapExtractor,
      DeleteMessage deleteMessage) {
    this.getMapViewBundle = getMapViewBundle;
    if (getGlideRequestManager == null) {
      throw new NullPointerException("Null getGlideRequestManager");
    }
    this.getGlideRequestManager = getGlideRequestManager;
    if (getLocationMessagePresenterFactory == null) {
      throw new NullPointerException("Null getLocationMessagePresenterFactory");
    }
    this.getLocationMessagePresenterFactory = getLocationMessagePresenterFactory;
    if (getMessagingImageResourceProvider == null) {
      throw new NullPointerException("Null getMessagingImageResourceProvider");
    }
    this.getMessagingImageResourceProvider = getMessagingImageResourceProvider;
    if (getLocationMessageValidator == null) {
      throw new NullPointerException("Null getLocationMessageValidator");
    }
    this.getLocationMessageValidator = getLocationMessageValidator;
    if (getLatLngUtil == null) {
      throw new NullPointerException("Null getLatLngUtil");
    }
    this.getLatLngUtil = getLatLngUtil;
    if (getUriProviderWrapper == null) {
      throw new NullPointerException("Null getUriProviderWrapper");
    }
    this.getUriProviderWrapper = getUriProviderWrapper;
    if (getBitmapExtractor == null) {
      throw new NullPointerException("Null getBitmapExtractor");
    }
    this.getBitmapExtractor = getBitmapExtractor;
    if (deleteMessage == null) {
      throw new NullPointerException("Null deleteMessage");
    }
    this.deleteMessage = deleteMessage;
  }

  /**
   * May return null when the factory was built without a map-view bundle. Callers must handle that
   * case, unlike the other accessors here.
   */
  @Nullable
  @Override
  Bundle getMapViewBundle() {
    return getMapViewBundle;
  }

  @NonNull
  @Override
  RequestManager getGlideRequestManager() {
    return getGlideRequestManager;
  }

  @NonNull
  @Override
  LocationMessagePresenterFactory getLocationMessagePresenterFactory() {
    return getLocationMessagePresenterFactory;
  }

  @NonNull
  @Override
  MessagingImageResourceProvider getMessagingImageResourceProvider() {
    return getMessagingImageResourceProvider;
  }

  @NonNull
  @Override
  LocationMessageValidator getLocationMessageValidator() {
    return getLocationMessageValidator;
  }

  @NonNull
  @Override
  LatLngUtil getLatLngUtil() {
    return getLatLngUtil;
  }

  @NonNull
  @Override
  UriProviderWrapper getUriProviderWrapper() {
    return getUriProviderWrapper;
  }

  @NonNull
  @Override
  BitmapExtractor getBitmapExtractor() {
    return getBitmapExtractor;
  }

  @NonNull
  @Override
  DeleteMessage deleteMessage() {
    // Unlike the other accessors, this name has no get prefix, but it pairs with the deleteMessage
    // field in the same way and is the one equals calls on the other object.
    return deleteMessage;
  }

  @Override
  public String toString() {
    // A null bundle prints as the text null through string concatenation rather than throwing. The
    // other eight fields are never null here, so each prints via its own toString.
    return "LocationRendererFactory{"
        + "getMapViewBundle=" + getMapViewBundle + ", "
        + "getGlideRequestManager=" + getGlideRequestManager + ", "
        + "getLocationMessagePresenterFactory=" + getLocationMessagePresenterFactory + ", "
        + "getMessagingImageResourceProvider=" + getMessagingImageResourceProvider + ", "
        + "getLocationMessageValidator=" + getLocationMessageValidator + ", "
        + "getLatLngUtil=" + getLatLngUtil + ", "
        + "getUriProviderWrapper=" + getUriProviderWrapper + ", "
        + "getBitmapExtractor=" + getBitmapExtractor + ", "
        + "deleteMessage=" + deleteMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LocationRendererFactory can match, with values read through its accessors.
    if (o instanceof LocationRendererFactory) {
      LocationRendererFactory that = (LocationRendererFactory) o;
      // The bundle comparison is null-safe: two null bundles are equal, and a null on only one
      // side is unequal. When this side is non-null, the bundle's own equals decides. The eight
      // remaining fields are compared directly because the constructor guarantees they are
      // non-null.
      return ((this.getMapViewBundle == null) ? (that.getMapViewBundle() == null) : this.getMapViewBundle.equals(that.getMapViewBundle()))
           && (this.getGlideRequestManager.equals(that.getGlideRequestManager()))
           && (this.getLocationMessagePresenterFactory.equals(that.getLocationMessagePresenterFactory()))
           && (this.getMessagingImageResourceProvider.equals(that.getMessagingImageResourceProvider()))
           && (this.getLocationMessageValidator.equals(that.getLocationMessageValidator()))
           && (this.getLatLngUtil.equals(that.getLatLngUtil()))
           && (this.getUriProviderWrapper.equals(that.getUriProviderWrapper()))
           && (this.getBitmapExtractor.equals(that.getBitmapExtractor()))
           && (this.deleteMessage.equals(that.deleteMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Nine rounds of multiply-by-1000003 then XOR, in the same field order as equals.
    int h = 1;
    h *= 1000003;
    // A null bundle contributes 0, the same way two null bundles count as equal in equals. After
    // the first round, h is therefore 1000003 XOR 0, which is 1000003, before the request manager
    // is mixed in.
    h ^= (this.getMapViewBundle == null) ? 0 : this.getMapViewBundle.hashCode();
    h *= 1000003;
    h ^= this.getGlideRequestManager.hashCode();
    h *= 1000003;
    h ^= this.getLocationMessagePresenterFactory.hashCode();
    h *= 1000003;
    h ^= this.getMessagingImageResourceProvider.hashCode();
    h *= 1000003;
    h ^= this.getLocationMessageValidator.hashCode();
    h *= 1000003;
    h ^= this.getLatLngUtil.hashCode();
    h *= 1000003;
    h ^= this.getUriProviderWrapper.hashCode();
    h *= 1000003;
    h ^= this.getBitmapExtractor.hashCode();
    h *= 1000003;
    h ^= this.deleteMessage.hashCode();
    return h;
  }

}
