/*
 * Takes a photo with the system camera as an attachment. provideIntentToOpenPicker creates a
 * temporary file, stores it in the instance field temporaryFile, and hands the camera a URI for it
 * through EXTRA_OUTPUT. extractAttachment later returns that same file if it exists, so it only
 * works after the picker call on the same instance. generateMessage forwards the file with empty
 * text to the GenerateMessage use case.
 */
package com.oblera.domain.messaging.ui.attachmentprovider;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.actions.GenerateMessage;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.actions.PermissionChecker;
import com.oblera.domain.messaging.ui.utils.RequestCodes;
import com.oblera.domain.messaging.utils.ObjectsUtils;
import com.oblera.domain.messaging.utils.TemporaryFileProvider;
import com.oblera.domain.messaging.utils.UriProvider;

import io.reactivex.Single;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

@AutoValue
public abstract class MessagingCameraAttachmentProvider implements AttachmentProvider {

    @NonNull
    abstract UriProvider getUriProvider();

    @NonNull
    abstract String getAuthority();

    @NonNull
    abstract TemporaryFileProvider getTemporaryFileProvider();

    @NonNull
    abstract String getCameraFileExtension();

    @NonNull
    abstract GenerateMessage generateMessageUseCase();

    @NonNull
    abstract PermissionChecker permissionChecker();

    /**
     * Shared between the picker and extraction calls; it is null before the first picker call or
     * after a failed file creation.
     */
    private File temporaryFile;

    public static MessagingCameraAttachmentProvider create(@NonNull final UriProvider uriProvider,
                                                           @NonNull final String authority,
                                                           @NonNull final TemporaryFileProvider temporaryFileProvider,
                                                           @NonNull final String cameraFileExtension,
                                                           @NonNull final GenerateMessage generateMessageUseCase,
                                                           @NonNull final PermissionChecker permissionChecker) {
        return new AutoValue_MessagingCameraAttachmentProvider(uriProvider, authority, temporaryFileProvider,
                cameraFileExtension, generateMessageUseCase, permissionChecker);
    }

    @Override
    public String provideOptionToDisplay(@NonNull final Context context) {
        return context.getResources().getString(R.string.mc_camera_attachment_provider_message);
    }

    //The camera takes the picture in a file passed in provideIntentToOpenPicker
    @Override
    @Nullable
    public File extractAttachment(@NonNull final Context context, @NonNull final Intent intent) {
        // Returns null when no file was prepared or it no longer exists on disk; the result intent
        // is not consulted.
        if (ObjectsUtils.isNonNull(temporaryFile) && temporaryFile.exists()) {
            return temporaryFile;
        } else {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent provideIntentToOpenPicker(@NonNull final Activity activity) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            // Each picker call replaces the previous file reference, so only the latest capture
            // can be extracted.
            temporaryFile = getTemporaryFileProvider().provideTemporaryFileWithExtension(getCameraFileExtension());
            // The authority is passed so the URI can be granted to the camera app rather than
            // exposing a raw file path.
            final Uri tmpURi = getUriProvider().provideUriForFile(activity, getAuthority(), temporaryFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tmpURi);
        } catch (final IOException exception) {
            // The intent is still returned without EXTRA_OUTPUT, and clearing the field makes a
            // later extractAttachment return null instead of a stale file.
            Timber.e(exception, "provideIntentToOpenPicker(..) IOException ");
            temporaryFile = null;
        }

        return intent;
    }

    @Override
    @NonNull
    public String[] getRequiredPermissions(@NonNull final Context context) {
        // Write storage is always requested; CAMERA is added only when permissionChecker().execute
        // reports true for it.
        return permissionChecker().execute(context, Manifest.permission.CAMERA)
                ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public Single<Optional<MessageModel>> generateMessage(@NonNull final Intent data,
                                                          @Nullable final File file,
                                                          ConversationRequest conversationRequest, @Nullable CreateConversationData createConversationData) {
        // The result intent is ignored; the message carries empty text and the possibly null file.
        return generateMessageUseCase().execute("", file, conversationRequest, createConversationData);
    }

    @Override
    public int getRequestCode() {
        return RequestCodes.CAMERA_ATTACHMENT_REQUEST_CODE;
    }

    @Override
    public boolean needValidation() {
        // Always true for camera, matching the file provider.
        return true;
    }

    @Override
    public int getType() {
        return AttachmentType.CAMERA;
    }
}
