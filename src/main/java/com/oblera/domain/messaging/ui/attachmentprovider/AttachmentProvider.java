/*
 * The contract each attachment source implements, covering the chooser label, the intent that
 * opens its picker, the permissions and request code, and the conversion of the returned result
 * into a message. Callers launch provideIntentToOpenPicker and pass the resulting intent to
 * extractAttachment and then generateMessage. The camera implementation keeps state between those
 * calls, so the same instance must serve all of them.
 */
package com.oblera.domain.messaging.ui.attachmentprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Single;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface AttachmentProvider {

    String provideOptionToDisplay(@NonNull Context context);

    /**
     * Annotated to run off the main thread because an implementation may copy content to disk;
     * null means nothing usable came back.
     */
    @Nullable
    @WorkerThread File extractAttachment(final Context context, final Intent data);

    @NonNull
    Intent provideIntentToOpenPicker(@NonNull final Activity activity)
            throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException;

    @NonNull
    String[] getRequiredPermissions(@NonNull final Context context);

    /**
     * The file may be null, for example when extraction failed or the source, like location, reads
     * everything from the intent.
     */
    Single<Optional<MessageModel>> generateMessage(@NonNull final Intent data, @Nullable final File file,
                                                   ConversationRequest type, @Nullable CreateConversationData createConversationData);

    int getRequestCode();

    boolean needValidation();

    @AttachmentType
    int getType();

    /**
     * Source-only IntDef that lint uses to restrict getType to these four constants; UNDEFINED is
     * -1 so it cannot collide with a real source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AttachmentType.UNDEFINED, AttachmentType.PHOTOS_AND_DOCUMENTS,
            AttachmentType.LOCATION, AttachmentType.CAMERA})
    @interface AttachmentType {
        int UNDEFINED = -1;
        int PHOTOS_AND_DOCUMENTS = 1;
        int LOCATION = 2;
        int CAMERA = 3;
    }
}
