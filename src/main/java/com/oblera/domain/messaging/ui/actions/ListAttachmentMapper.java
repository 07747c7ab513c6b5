/*
 * Maps a Configuration to the ordered list of attachment providers to offer. The camera is
 * included when images are supported and the file provider when documents or images are, followed
 * by any extra providers given at creation. As an Rx Function it can be passed straight to map on
 * a stream of configurations. A null configuration yields only the extras.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.Configuration;
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class ListAttachmentMapper implements Function<Configuration, List<AttachmentProvider>> {

    @Override
    public List<AttachmentProvider> apply(Configuration configuration) {
        // A new list is built on every call, so changing the result does not affect later calls.
        List<AttachmentProvider> listItems = new ArrayList<>();

        if (ObjectsUtils.isNonNull(configuration) && configuration.isSupportImages()) {
            listItems.add(getCameraProvider());
        }

        // Images also enable the file provider: images only gives [camera, file], documents only
        // gives [file], and neither gives just the extras.
        if (ObjectsUtils.isNonNull(configuration) && (configuration.isSupportDocuments() || configuration.isSupportImages())) {
            listItems.add(getFileProvider());
        }

        // Extra providers always come last, in their given order; the null that the two-argument
        // factory passes means there are none.
        if (ObjectsUtils.isNonNull(getOtherProviders())) {
            listItems.addAll(getOtherProviders());
        }
        return listItems;
    }

    public static ListAttachmentMapper create(@NonNull AttachmentProvider cameraProvider,
                                              @NonNull AttachmentProvider fileProvider) {
        // Passes null for the extras, which apply treats as none.
        return create(cameraProvider, fileProvider, null);
    }

    /**
     * Create the ListAttachmentMapper.
     *
     * @param cameraProvider the cameraProvider.
     * @param fileProvider   the fileProvider.
     * @param otherProviders a list of other providers added after the camera and file providers.
     * @return ListAttachmentMapper
     */
    public static ListAttachmentMapper create(@NonNull AttachmentProvider cameraProvider,
                                              @NonNull AttachmentProvider fileProvider,
                                              @Nullable List<AttachmentProvider> otherProviders) {
        return new AutoValue_ListAttachmentMapper(cameraProvider, fileProvider, otherProviders);
    }

    @NonNull
    protected abstract AttachmentProvider getCameraProvider();

    @NonNull
    protected abstract AttachmentProvider getFileProvider();

    @Nullable
    protected abstract List<AttachmentProvider> getOtherProviders();
}
