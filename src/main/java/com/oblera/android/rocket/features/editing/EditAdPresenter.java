/*
 * Drives the edit-ad screen: it loads field definitions for the ad's category, keeps the agent's
 * AdvertDetail in step with the user's field values, and saves the ad. Saving validates the
 * fields, then either updates the ad at once or first compresses the local images, uploads them,
 * adds the returned URLs to the draft images and only then updates. All Rx subscriptions go into
 * one CompositeDisposable that close() clears. close() also swaps the view back to NULL_VIEW.
 */
package com.oblera.android.rocket.features.editing;

import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.stepbysteppostlisting.camera.CameraAgent;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.Field;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.Images;
import com.oblera.android.rocket.utils.NullView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class EditAdPresenter implements EditAdContract.Presenter {
  /**
   * Used as the view before setView and after close(), so callbacks reach this object instead of a
   * null reference.
   */
  private static final EditAdContract.View NULL_VIEW =
      NullView.createFor(EditAdContract.View.class);

  private final CompositeDisposable compositeDisposable;
  private final EditAdAgent editAdAgent;
  private final CameraAgent cameraAgent;

  private EditAdContract.View view = NULL_VIEW;

  @Inject
  EditAdPresenter(final EditAdAgent editAdAgent, final CameraAgent cameraAgent) {
    this.compositeDisposable = new CompositeDisposable();
    this.editAdAgent = editAdAgent;
    this.cameraAgent = cameraAgent;
  }

  @Override
  public void setView(EditAdContract.View view) {
    this.view = view;
  }

  @Override
  public void start(@NonNull final AdvertDetail advertDetail) {
    // When the agent already holds an AdvertDetail, only its field values are re-initialised;
    // nothing is fetched and the view is not called. Otherwise sections for the passed ad's
    // category are fetched on the io scheduler and handled on the main thread.
    if (editAdAgent.getAdvertDetail() != null) {
      editAdAgent.initFieldValues(editAdAgent.getAdvertDetail());
    } else {
      Disposable disposable = editAdAgent.getEditSections(advertDetail.getCategoryId())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(sectionResponse -> {
            // Definitions come from the fetched sections and initial values from the passed ad;
            // both travel together in a FieldValue.
            List<FieldDefinition>
                definitions = editAdAgent.getFieldDefinitionsFromSections(sectionResponse);
            final Map<String, Object> fieldValues =
                editAdAgent.initFieldValues(advertDetail);
            FieldValue fieldValue = new FieldValue(definitions, fieldValues);
            initFields(fieldValue);
          }, error -> view.showErrorFetchingSections());
      compositeDisposable.add(disposable);
    }
  }

  @Override
  public void close() {
    // Clearing the stored AdvertDetail makes the next start() fetch sections again instead of
    // reusing this one.
    editAdAgent.setAdvertDetail(null);
    compositeDisposable.clear();
    view = NULL_VIEW;
  }

  @Override
  public void prepareAdForSaving(@NonNull List<Field> fields) {
    // Disabled at once so a second tap cannot start another save; each failure path re-enables it,
    // while a successful update navigates away.
    view.setSaveButtonEnabled(false);
    if (checkFieldsAreValid(fields)) {
      // Any local path returned here sends the save through compression and upload first; an empty
      // list goes straight to updateAd.
      List<String> imagesPaths = editAdAgent.getAdvertDetail().splitImagesToExtractLocalOnes();
      if (imagesPaths.size() > 0) {
        uploadImages(imagesPaths);
      } else {
        updateAd();
      }
    } else {
      view.setSaveButtonEnabled(true);
    }
  }

  /**
   * Every field is visited, even after the first invalid one, so all errors show together.
   */
  private boolean checkFieldsAreValid(@NonNull List<Field> fields) {
    boolean isValid = true;
    for (Field field : fields) {
      if (!field.isValid()) {
        isValid = false;
        field.showError();
      } else {
        field.hideError();
      }
    }

    return isValid;
  }

  private void updateAd() {
    Disposable disposable = editAdAgent.updateAd(editAdAgent.getAdvertDetail())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(__ -> view.navigateToProfileScreen(), throwable -> {
          view.showErrorSavingAd();
          view.setSaveButtonEnabled(true);
        });
    compositeDisposable.add(disposable);
  }

  private void uploadImages(List<String> images) {
    List<String> compressedImages = new ArrayList<>();

    // Each compressed path is collected after it is emitted; only when the stream completes does
    // upload start with the full list, so the update waits for every image.
    Disposable disposable = cameraAgent.compressImages(images)
        .subscribeOn(Schedulers.computation())
        .doAfterNext(compressedImages::add)
        .doOnComplete(() -> upload(compressedImages))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(s -> {

        }, throwable -> {
          Timber.e(throwable, "compressImages error");
          view.showErrorSavingAd();
          view.setSaveButtonEnabled(true);
        });

    compositeDisposable.add(disposable);
  }

  private void upload(List<String> images) {
    // On success the response body is parsed into URLs and handed to onSuccess; a parse failure is
    // reported inside parseUploadingResults.
    Disposable disposable = cameraAgent.uploadImages(images)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseBody -> onSuccess(parseUploadingResults(responseBody)), throwable -> {
          Timber.e(throwable, "Images uploading error");
          view.showErrorSavingAd();
          view.setSaveButtonEnabled(true);
        });

    compositeDisposable.add(disposable);
  }

  /**
   * Returns the list half of the agent's parsed pair. On a read or parse failure it reports the
   * error, re-enables saving and returns null.
   */
  private List<String> parseUploadingResults(ResponseBody responseBody) {
    List<String> imagesUrlsWithCategory = null;

    try {
      String response = responseBody.string();
      imagesUrlsWithCategory = (List<String>) cameraAgent.parseToGetImagesUrlsWithCategory(response).first;
    } catch (IOException | JsonParseException | NullPointerException e) {
      Timber.e(e, "Images uploading - result parsing error");
      view.showErrorSavingAd();
      view.setSaveButtonEnabled(true);
    }

    return imagesUrlsWithCategory;
  }

  private void onSuccess(List<String> images) {
    // Null means a parse failure was already reported, so no update is sent.
    if (images == null) {
      return;
    }

    // The uploaded URLs are appended to the draft images, and the full list replaces the ad's
    // images before updateAd runs.
    List<Images> draftImages = editAdAgent.getDraftImages();

    if (images != null) {
      for (String url : images) {
        draftImages.add(new Images().withUrl(url));
      }
    }

    editAdAgent.updateImages(draftImages);
    updateAd();
  }

  private void setAdvertDetailFromDraft(Map<String, Object> draft) {
    editAdAgent.setAdvertDetail(editAdAgent.getAdvertDetailFromCurrentDraft(draft));
  }

  @Override
  public void updateDraft(@NonNull List<Field> fields) {
    setAdvertDetailFromDraft(editAdAgent.updateFieldValues(fields));
  }

  /**
   * The AdvertDetail is set before the view gets the fields, so later updateDraft and save calls
   * find it.
   */
  private void initFields(FieldValue fieldValue) {
    setAdvertDetailFromDraft(fieldValue.getValues());
    view.showAdvertDetail(fieldValue);
  }
}
