/*
 * Lets the UI ask for an optional highlight to show, and defines the int codes a highlight type
 * may take.
 */
package com.oblera.domain.messaging.ui.utils;

import android.support.annotation.IntDef;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.ui.model.HighlightModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MessagingHighlightProvider {

    @Nullable
    HighlightModel getHighlightModel();

    /**
     * Source retention means the IntDef only guides lint checks and leaves nothing at runtime;
     * UNDEFINED lies outside the 0 to 3 range of the other codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HighlightType.UNDEFINED, HighlightType.PHOTOS_AND_DOCUMENTS, HighlightType.LOCATION, HighlightType.CAMERA, HighlightType.INTEGRATION})
    @interface HighlightType {

        int UNDEFINED = -1;

        int PHOTOS_AND_DOCUMENTS = 0;
        int LOCATION = 1;
        int CAMERA = 2;
        int INTEGRATION = 3;
    }

}
