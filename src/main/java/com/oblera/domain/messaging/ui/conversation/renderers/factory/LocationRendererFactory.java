/*
 * Builds the renderer for location messages, which LocationMessageValidator recognises instead of
 * a type string, using render type 6 for incoming and 7 for outgoing. createRenderer inflates a
 * map-view layout for the direction, creates the renderer with the map view Bundle, registers it
 * with the lifecycle binder, then binds a location presenter and a generic message presenter. The
 * message presenter is built through CREATOR, with a click listener that uses the validator,
 * LatLngUtil and UriProviderWrapper.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.actions.LatLngUtil;
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory;
import com.oblera.domain.messaging.ui.conversation.renderers.LocationMessageRenderer;
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi;
import com.oblera.domain.messaging.ui.location.LocationMessageClickListener;
import com.oblera.domain.messaging.ui.location.LocationMessageValidator;
import com.oblera.domain.messaging.ui.presenters.LocationMessagePresenter;
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory;
import com.oblera.domain.messaging.ui.presenters.TextMessagePresenter;
import com.oblera.domain.messaging.ui.utils.BitmapExtractor;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;
import com.oblera.domain.messaging.ui.utils.UriProviderWrapper;
import com.oblera.domain.messaging.usecases.DeleteMessage;

/**
 * CREATOR receives fifteen positional arguments and forwards nine of them to
 * TextMessagePresenter.create in a different order, listener and deleteMessage before
 * canUsePermissionSettings; the six parameters named ignored are not forwarded, but their
 * positions must still match the Creator signature.
 */
@AutoValue
public abstract class LocationRendererFactory implements RendererFactory<LocationMessageRenderer> {
    // Location messages reuse the text message presenter
    private static final MessagePresenterFactory.Creator CREATOR =
            (ui, messageStatusPrinter, messagePresenterBinder, ignoredDownloadPriorityManager, ignoredDownloadFile,
             ignoredPermissionResolver, canUsePermissionSettings, listener,
             ignoredUpdateMessageDAO, deleteMessage, ignoredUpdateAttachmentStatus,
             ignoredValidateAttachmentStatus, messageClickHandler, getPartnerFromConversationId, isNetworkAvailable) ->
                    TextMessagePresenter.create(ui, messageStatusPrinter, messagePresenterBinder,
                            listener,
                            deleteMessage,
                            canUsePermissionSettings,
                            messageClickHandler,
                            getPartnerFromConversationId,
                            isNetworkAvailable);


    public static LocationRendererFactory create(
            Bundle mapViewBundle,
            RequestManager glideRequestManager,
            LocationMessagePresenterFactory locationMessagePresenterFactory,
            MessagingImageResourceProvider messagingImageResourceProvider,
            LocationMessageValidator locationMessageValidator,
            LatLngUtil latLngUtil,
            UriProviderWrapper uriProviderWrapper,
            BitmapExtractor bitmapExtractor,
            DeleteMessage deleteMessage
    ) {
        // The AutoValue constructor accepts a null mapViewBundle, the only property marked
        // Nullable, and throws for a null in any of the other eight.
        return new AutoValue_LocationRendererFactory(
                mapViewBundle,
                glideRequestManager,
                locationMessagePresenterFactory,
                messagingImageResourceProvider,
                locationMessageValidator,
                latLngUtil,
                uriProviderWrapper,
                bitmapExtractor,
                deleteMessage
        );
    }

    @Override
    public boolean isValid(@NonNull Message message) {
        // The same validator instance is later given to LocationMessageClickListener.
        return getLocationMessageValidator().isValid(message);

    }

    @Override
    public int getRenderType(@NonNull Message message) {
        // Incoming gives 6 and outgoing 7; createRenderer picks the incoming layout only for 6.
        return message.isDirectionIn() ?
                6 :
                7;
    }

    @Override
    public LocationMessageRenderer createRenderer(@NonNull LayoutInflater inflater,
                                                  ViewGroup viewGroup,
                                                  int type,
                                                  @NonNull RendererLifeCycleBinder binder,
                                                  MessagePresenterFactory messagePresenterFactory,
                                                  @NonNull IntegrationClickUi clickListener) {
        // Inflating with attachToRoot false returns the new view itself, laid out for viewGroup
        // but not added to it; any type other than 6 gets the outgoing layout.
        LocationMessageRenderer locationMessageRenderer = LocationMessageRenderer.create(
                inflater.inflate(
                        type == 6 ?
                                R.layout.mc_conversation_message_with_map_view_in :
                                R.layout.mc_conversation_message_with_map_view_out,
                        viewGroup,
                        false),
                getMapViewBundle(),
                getGlideRequestManager(),
                getMessagingImageResourceProvider(),
                getBitmapExtractor()
        );
        // The renderer is handed to the lifecycle binder right after creation, before either
        // presenter is bound to it.
        binder.bindToLifeCycle(locationMessageRenderer);

        LocationMessagePresenter locationMessagePresenter = getLocationMessagePresenterFactory().createPresenter(locationMessageRenderer);
        locationMessageRenderer.bind(locationMessagePresenter);
        // Uses the four-argument provideMessagePresenter overload, with a click listener wrapping
        // the renderer itself, CREATOR to build a TextMessagePresenter, and the DeleteMessage use
        // case stored at creation.
        locationMessageRenderer.bind(messagePresenterFactory.provideMessagePresenter(locationMessageRenderer,
                LocationMessageClickListener.create(
                        getLocationMessageValidator(),
                        getLatLngUtil(),
                        getUriProviderWrapper(),
                        locationMessageRenderer), CREATOR, deleteMessage()));
        return locationMessageRenderer;
    }

    @Override
    public boolean isFactoryType(int type) {
        // Accepts the pair getRenderType returns, which lies between the file pair 4 and 5 and the
        // integration type 8.
        return type == 6 ||
                type == 7;
    }


    /**
     * May be null; it goes unchanged to every renderer this factory creates.
     */
    @Nullable
    abstract Bundle getMapViewBundle();

    @NonNull
    abstract RequestManager getGlideRequestManager();

    @NonNull
    abstract LocationMessagePresenterFactory getLocationMessagePresenterFactory();

    @NonNull
    abstract MessagingImageResourceProvider getMessagingImageResourceProvider();

    @NonNull
    abstract LocationMessageValidator getLocationMessageValidator();

    @NonNull
    abstract LatLngUtil getLatLngUtil();

    @NonNull
    abstract UriProviderWrapper getUriProviderWrapper();

    @NonNull
    abstract BitmapExtractor getBitmapExtractor();

    @NonNull
    abstract DeleteMessage deleteMessage();
}
