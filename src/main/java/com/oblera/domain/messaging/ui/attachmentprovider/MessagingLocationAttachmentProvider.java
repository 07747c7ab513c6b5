/*
 * Shares a map location as a message instead of a file. The picker is the app's own
 * LocationActivity, extractAttachment always yields null, and generateMessage passes the result
 * intent straight to GenerateLocationDisplayMessage, which builds the message. Two factory methods
 * exist, one taking a LocationExtractor and one creating a default one with
 * LocationExtractor.create().
 */
package com.oblera.domain.messaging.ui.attachmentprovider;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.actions.GenerateLocationDisplayMessage;
import com.oblera.domain.messaging.ui.actions.LocationExtractor;
import com.oblera.domain.messaging.ui.location.LocationActivity;
import com.oblera.domain.messaging.ui.utils.RequestCodes;

import io.reactivex.Single;

import java.io.File;

@AutoValue
public abstract class MessagingLocationAttachmentProvider implements AttachmentProvider {

    abstract LocationExtractor getLocationExtractor();

    abstract GenerateLocationDisplayMessage getGenerateLocationDisplayMessage();

    public static MessagingLocationAttachmentProvider create(@NonNull final LocationExtractor locationExtractor,
                                                             @NonNull final GenerateLocationDisplayMessage generateLocationDisplayMessage) {

        return new AutoValue_MessagingLocationAttachmentProvider(locationExtractor, generateLocationDisplayMessage);
    }

    /**
     * Convenience overload that supplies a LocationExtractor from LocationExtractor.create() and
     * delegates to the two-argument factory.
     */
    public static MessagingLocationAttachmentProvider create(final GenerateLocationDisplayMessage generateLocationDisplayMessage) {
        return create(LocationExtractor.create(), generateLocationDisplayMessage
        );
    }

    @Override
    public String provideOptionToDisplay(@NonNull final Context context) {
        return context.getResources().getString(R.string.mc_location_attachment_provider_message);
    }

    @Override
    @Nullable
    public File extractAttachment(final Context context, final Intent data) {
        // Always null because the location travels in the result intent, which generateMessage
        // reads directly.
        return null;
    }

    @Override
    @NonNull
    public Intent provideIntentToOpenPicker(@NonNull final Activity activity) {
        // Explicit intent to an in-app screen, so no external picker or chooser is involved.
        return new Intent(activity, LocationActivity.class);

    }

    @Override
    @NonNull
    public String[] getRequiredPermissions(@NonNull final Context context) {
        // Both fine and coarse location are requested, with no runtime check deciding between
        // them.
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    @Override
    public Single<Optional<MessageModel>> generateMessage(@NonNull final Intent data, final File file,
                                                          ConversationRequest conversationRequest, @Nullable CreateConversationData createConversationData) {
        // The file argument is ignored; the use case receives the intent along with the
        // conversation request and optional creation data.
        return getGenerateLocationDisplayMessage().execute(data, conversationRequest, createConversationData);
    }

    @Override
    public int getRequestCode() {
        return RequestCodes.LOCATION_ATTACHMENT_REQUEST_CODE;
    }

    @Override
    public boolean needValidation() {
        // The only provider here that skips validation; camera and file both return true.
        return false;
    }

    @Override
    public int getType() {
        return AttachmentType.LOCATION;
    }
}
