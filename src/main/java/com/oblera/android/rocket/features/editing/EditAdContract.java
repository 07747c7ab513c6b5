/*
 * Pairs the edit-ad presenter with its view: the view hands its list of UI fields to the
 * presenter, which answers with values to render, errors, navigation and the save button's enabled
 * state.
 */
package com.oblera.android.rocket.features.editing;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.features.stepbysteppostlisting.ui.Field;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;

import java.util.List;

public class EditAdContract {

    interface Presenter {

        void start(@NonNull AdvertDetail advertDetail);

        void prepareAdForSaving(List<Field> fieldList);

        void close();

        void updateDraft(List<Field> fieldList);

        void setView(View view);
    }

    public interface View {

        void showAdvertDetail(FieldValue ad);

        void showErrorFetchingSections();

        void navigateToProfileScreen();

        void showErrorSavingAd();

        void setSaveButtonEnabled(boolean isSaveEnabled);
    }
}
