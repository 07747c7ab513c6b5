/*
 * Handles the image side of step-by-step listing. It writes captured JPEG bytes to files with an
 * EXIF orientation, compresses them using the rotation read back from that tag, uploads them as
 * multipart parts and deletes them. It also turns the image server's JSON reply into the uploaded
 * URLs plus one suggested category id. File work is wrapped in RxJava Callables, so it runs only
 * when subscribed. Category parsing gathers every image's recognition results into one TreeMap
 * keyed by id, sums repeats, then picks the highest total, with thresholds, weighting, server URL
 * and the recognition switch all read from HoustonValues.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.camera;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.model.postlisting.RecognisedCategory;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;
import com.oblera.android.rocket.utils.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import timber.log.Timber;

public class CameraAgent {

    /**
     * Restricts ints to the ORIENTATION_ constants below; with SOURCE retention it only guides
     * lint and leaves nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ORIENTATION_UNDEFINED, ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE_LEFT, ORIENTATION_LANDSCAPE_RIGHT, ORIENTATION_PORTRAIT_UPSIDEDOWN})
    @interface OrientationMode {
    }

    /**
     * Undefined device orientation.
     */
    static final int ORIENTATION_UNDEFINED = 0;

    /**
     * Portrait device orientation.
     */
    static final int ORIENTATION_PORTRAIT = 1;

    /**
     * Landscape left device orientation.
     */
    static final int ORIENTATION_LANDSCAPE_LEFT = 2;

    /**
     * Landscape right device orientation.
     */
    static final int ORIENTATION_LANDSCAPE_RIGHT = 3;

    /**
     * Upside-down portrait device orientation.
     */
    static final int ORIENTATION_PORTRAIT_UPSIDEDOWN = 4;

    /**
     * Replaces each space in the path returned by compress.
     */
    private static final String SPACE_URL_ENCODED = "%20";
    /**
     * Sentinel meaning no category was chosen; getSuggestedCategory turns it into a null result.
     */
    private static final int NO_CATEGORY = -1;

    private RocketAPIEndpoints rocketAPIEndpoints;
    private HoustonValues houstonValues;
    private File imagesDirectory;
    /**
     * Receives suggestion success and failure events from the category parsing methods.
     */
    StepByStepPostListingEventTracker tracker;

    @Inject public CameraAgent(final RocketAPIEndpoints rocketAPIEndpoints, final HoustonValues houstonValues,
                               final File imagesDirectory, final StepByStepPostListingEventTracker tracker) {
        this.rocketAPIEndpoints = rocketAPIEndpoints;
        this.houstonValues = houstonValues;
        this.imagesDirectory = imagesDirectory;
        this.tracker = tracker;
    }

    private File createFile() throws IOException {
        return ImageUtils.createImageFile(imagesDirectory);
    }

    public Observable<Boolean> deleteFiles(List<String> paths) {
        // Emits one Boolean per path; a failed delete yields false rather than an error, so the
        // stream carries on. An empty list completes with no items.
        return Observable.fromIterable(paths).flatMap(path -> deleteFile(path));
    }

    Observable<Boolean> deleteFile(String path) {
        return Observable.fromCallable(delete(path));
    }

    private Callable<Boolean> delete(String path) {
        return () -> {
            // File.delete returns false when the file is missing or cannot be removed; both cases
            // log and emit false.
            boolean fileDeleted = new File(path).delete();
            if (!fileDeleted) {
                Timber.e("File %s was NOT deleted", path);
                return false;
            } else {
                Timber.i("File %s was deleted", path);
                return true;
            }
        };
    }

    /**
     * Stores the data into a new file in the images directory
     *
     * @param data     JPEG
     * @param rotation Is for exif information that needs to be updated accordingly!
     * @return The path of the created file.
     */
    private Callable<String> save(final byte[] data, int rotation) {

        return () -> {
            File outFile;

            Timber.i("start saving");
            outFile = createFile();
            // Bytes are written and the stream closed in finally, even if write throws, before
            // EXIF is touched, since ExifInterface reopens the file by its path. EXIF failures are
            // only logged, so the path is still returned.
            FileOutputStream fos = new FileOutputStream(outFile);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
            Timber.i("File saved successfully to %s", outFile);
            // save info to exif
            saveRotationInfoToExif(outFile, rotation);
            Timber.i("file saved file.getPath()=%s", outFile.getPath());
            return outFile.getPath();
        };
    }

    /**
     * Nothing is written until the Single is subscribed, and each subscription writes a new file.
     * Orientations outside OrientationMode map to an undefined EXIF tag.
     */
    Single<String> saveToImageFile(final byte[] data, int orientation) {
        return Single.fromCallable(save(data, orientation));
    }

    private void saveRotationInfoToExif(File imageFile, int rotation) {
        ExifInterface exif;
        try {
            exif = new ExifInterface(imageFile.getAbsolutePath());
            int defaultExifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Timber.i("defaultExifOrientation = %s, rotation=%s", defaultExifOrientation, rotation);
            int exifOrientationAttr;
            // An absent tag reads as ORIENTATION_NORMAL through the default above and so takes the
            // second branch; only an explicitly undefined tag uses the direct mapping. Example:
            // ORIENTATION_PORTRAIT gives ORIENTATION_NORMAL here but ORIENTATION_ROTATE_90 in the
            // other branch.
            if (defaultExifOrientation == ExifInterface.ORIENTATION_UNDEFINED) {
                exifOrientationAttr = getExifOrientation(rotation);
                Timber.i("saveRotationInfoToExif (undefined) %s, exifOrientationAttr = %s", rotation, exifOrientationAttr);
            } else {
                exifOrientationAttr = getExifOrientationFor90Rotation(rotation);
                Timber.i("saveRotationInfoToExif (rotate_90) %s, exifOrientationAttr = %s", rotation, exifOrientationAttr);
            }
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientationAttr));
            // Rewrites the file in place; an IOException here or from the constructor is only
            // logged, leaving the image saved without the new tag.
            exif.saveAttributes();
        } catch (IOException e1) {
            Timber.e(e1, "Cannot create ExifInterface");
        }
    }

    public Single<ResponseBody> uploadImages(List<String> urls) {
        // One part per input path at the same index; a path whose file does not exist leaves its
        // slot null.
        MultipartBody.Part[] multipartBodies = new MultipartBody.Part[urls.size()];
        for (int index = 0; index < urls.size(); index++) {
            Timber.i("Url to add %s", urls.get(index));
            File file = new File(urls.get(index));
            if (file.exists()) {
                Timber.i("File exists");
                // Each part uses the form field image, the full local path as filename and the
                // image/jpeg type.
                MultipartBody.Part body = MultipartBody.Part.createFormData("image", urls.get(index), RequestBody.create(MediaType.parse("image/jpeg"), file));
                multipartBodies[index] = body;
            }
        }
        Timber.i("isImageRecognitionEnabled %s", houstonValues.isImageRecognitionEnabled());
        // When recognition is enabled the query string asks the server to classify the images;
        // otherwise the bare image server URL is used.
        return rocketAPIEndpoints.singleUploadImages(houstonValues.getImageServerUrl() + (houstonValues.isImageRecognitionEnabled() ? "?classify=true&level=all" : ""), multipartBodies);
    }

    public Observable<String> compressImages(List<String> paths) {
        // Emits one compressed file path per input; an unreadable file errors the stream because
        // the Callable does not catch its exception.
        return Observable.fromIterable(paths).flatMap(path -> compressImageToFile(path));
    }

    private Observable<String> compressImageToFile(String imageFilePath) {
        Timber.i("compressImageToFile imageFilePath =  %s", imageFilePath);
        return Observable.fromCallable(compress(imageFilePath));
    }

    private Callable<String> compress(String imageFilePath) {
        return () -> {
            // Reads the stored orientation tag so the compressed output can be turned upright; an
            // absent tag means 0 degrees.
            ExifInterface exif = new ExifInterface(imageFilePath);
            int defaultOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // The source path, 720, JPEG format, 65 and the rotation angle are handed to
            // ImageUtils.compress; a tag of ORIENTATION_ROTATE_90, for example, gives an angle of
            // 90.
            File outFile = ImageUtils.compress(imageFilePath, 720, Bitmap.CompressFormat.JPEG, 65, getRotationAngle(defaultOrientation));
            // Only spaces are encoded; other characters stay as they are, so /a b/c.jpg becomes
            // /a%20b/c.jpg.
            return outFile.getAbsolutePath().replaceAll(" ", SPACE_URL_ENCODED);
        };
    }

    /**
     * Returns the uploaded URLs in response order and a suggested category id as a string, or null
     * when none qualifies. A body with errors throws JsonIOException carrying the raw body, and
     * one with neither key throws JsonParseException. JsonIOException extends JsonParseException,
     * so one catch covers both.
     */
    public Pair<List<String>, String> parseToGetImagesUrlsWithCategory(String responseJson) throws JsonParseException {
        Timber.w("response is %s", responseJson);
        JsonObject jsonObject = new JsonParser().parse(responseJson).getAsJsonObject();
        if (jsonObject.has("results")) {
            JsonArray resultsArray = jsonObject.get("results").getAsJsonArray();
            List<String> urls = new ArrayList<>();
            // Keyed by category id, so iteration runs in ascending id order, which decides ties in
            // getMostProbableCategory.
            Map<Integer, RecognisedCategory> categories = new TreeMap<>();
            parseResults(resultsArray, urls, categories);
            String suggestedCategory = null;
            if (categories.size() > 0) {
                suggestedCategory = getSuggestedCategory(categories);
            }

            return new Pair<>(urls, suggestedCategory);
        } else if (jsonObject.has("errors")) {
            throw new JsonIOException(responseJson);
        } else {
            throw new JsonParseException("Unknown error parsing response " + responseJson);
        }
    }

    private void parseResults(JsonArray resultsArray, List<String> urls, Map<Integer, RecognisedCategory> categories) {
        // Only the first element of results counts as the first image, even if it is skipped;
        // every later one is unweighted.
        boolean isFirstReceivedImage = true;
        for (JsonElement result : resultsArray) {
            JsonObject imageObject = result.getAsJsonObject();
            if (imageObject != null) {
                parseUrl(urls, imageObject);
                parseCategory(categories, imageObject, isFirstReceivedImage);
            }
            isFirstReceivedImage = false;
        }
    }

    /**
     * Adds one image's categories to the shared map. Each must reach the minimum probability
     * first; a first-image category is then weighted, an id already in the map is merged, and a
     * new id is stored after its children are filtered.
     */
    private void parseCategory(Map<Integer, RecognisedCategory> categories, JsonObject imageObject, boolean isFirstReceivedImage) {
        if (imageObject.has("categories") && !imageObject.get("categories").isJsonNull()) {
            JsonArray categoriesArray = imageObject.get("categories").getAsJsonArray();
            Type categoryType = new TypeToken<RecognisedCategory>() {}.getType();
            Gson gson = new Gson();
            for (JsonElement categoryJson : categoriesArray) {
                RecognisedCategory category = gson.fromJson(categoryJson, categoryType);
                // The threshold is checked against the raw server probability, before first-image
                // weighting.
                if (isProbabilityEnough(category, houstonValues.getImageRecognitionMinProbability())) {
                    if (isFirstReceivedImage) {
                        // Example: with a coefficient of 1.5, a first-image category at 0.6 is
                        // stored as 0.9; the same id at 0.5 on a later image brings the total to
                        // 1.4. Child probabilities are not weighted.
                        multiplyFirstCategoryProbability(category);
                    }
                    if (categories.containsKey(category.getId())) {
                        categories.put(category.getId(), mergeCategory(categories.get(category.getId()), category));
                    } else {
                        // A new entry whose children all fall below the child threshold is
                        // dropped; one with no children list is kept without children.
                        RecognisedCategory categoryWithChildrenFiltered = getCategoryWithChildrenFiltered(category, houstonValues.getImageRecognitionChildrenMinProbability());
                        if (categoryWithChildrenFiltered != null) {
                            categories.put(categoryWithChildrenFiltered.getId(), categoryWithChildrenFiltered);
                        }
                    }
                }
            }
            // The map is shared across images, so a failure is reported for each image processed
            // while nothing has been kept yet.
            if (categories.isEmpty()) {
                tracker.categorySuggestionFailed(true);
            }
        } else if (houstonValues.isImageRecognitionEnabled()) {
            // An image without categories counts as a failure only when recognition is enabled.
            tracker.categorySuggestionFailed(false);
        }
    }

    /**
     * Mutates and returns the stored instance: its matching children gain the new child
     * probabilities and its own probability becomes the sum, for example 0.9 + 0.5 = 1.4.
     */
    private RecognisedCategory mergeCategory(RecognisedCategory fromStorage, RecognisedCategory newCategory) {
        fromStorage.setChildren(getCategoryWithChildrenFilteredAndMerged(newCategory, fromStorage, houstonValues.getImageRecognitionChildrenMinProbability()));
        fromStorage.setProbability(fromStorage.getProbability() + newCategory.getProbability());

        return fromStorage;
    }

    private void parseUrl(List<String> urls, JsonObject imageObject) {
        // A missing or JSON null url is skipped, so the URL list can be shorter than the results
        // array.
        if (isUrlExist(imageObject)) {
            urls.add(imageObject.get("url").getAsString());
        }
    }

    private boolean isUrlExist(JsonObject imageObject) {
        return imageObject.has("url") && !imageObject.get("url").isJsonNull();
    }

    private boolean isProbabilityEnough(RecognisedCategory category, double probability) {
        return category.getProbability() >= probability;
    }

    /**
     * Takes the category with the highest summed probability; if it has children, the suggestion
     * is the last child in RecognisedCategory's own ordering, otherwise the top category itself.
     * The choice is reported to the tracker before the id is returned as a string.
     */
    @Nullable private String getSuggestedCategory(Map<Integer, RecognisedCategory> categories) {
        int categoryId = NO_CATEGORY;
        RecognisedCategory topCategory = getMostProbableCategory(categories);
        if (topCategory != null) {
            if (topCategory.getChildren() != null && topCategory.getChildren().size() > 0) {
                // Copying into a TreeSet makes last() follow RecognisedCategory's compareTo rather
                // than the stored set's order.
                RecognisedCategory child = new TreeSet<>(topCategory.getChildren()).last();
                if (child != null) {
                    categoryId = child.getId();
                    tracker.categorySuggested(child, true);
                }
            } else {
                categoryId = topCategory.getId();
                tracker.categorySuggested(topCategory, true);
            }
        }

        return categoryId == NO_CATEGORY ? null : String.valueOf(categoryId);
    }

    private RecognisedCategory getMostProbableCategory(Map<Integer, RecognisedCategory> categories) {
        RecognisedCategory topCategory = null;
        // Starting at 0.0 with a strict comparison means a total of 0 or less is never chosen, and
        // on equal totals the lowest id wins. An empty map gives null.
        double max = 0.0;
        for (Map.Entry<Integer, RecognisedCategory> entry : categories.entrySet()) {
            if (entry.getValue().getProbability() > max) {
                max = entry.getValue().getProbability();
                topCategory = entry.getValue();
            }
        }

        return topCategory;
    }

    /**
     * Merges the new category's children into toUpdate's existing set and returns that same set;
     * with no new children the set comes back unchanged.
     */
    private Set<RecognisedCategory> getCategoryWithChildrenFilteredAndMerged(RecognisedCategory category, RecognisedCategory toUpdate, double probability) {
        Set<RecognisedCategory> childrenCategories = category.getChildren();
        if (childrenCategories != null) {
            mergeCategories(toUpdate, childrenCategories, probability);
        }
        return toUpdate.getChildren();
    }

    /**
     * Only children already present in updateTo are updated, each matched by equals and gaining
     * the incoming probability if it reaches the child threshold. Incoming children without a
     * match are not added, and nothing happens when updateTo has no children.
     */
    private void mergeCategories(RecognisedCategory updateTo, Set<RecognisedCategory> updateFrom, double probability) {
        if (updateTo.getChildren() == null) return;

        for (RecognisedCategory from : updateFrom) {
            // Iterates over a copy because the body removes and re-adds entries of the live set.
            for (RecognisedCategory to : new ArrayList<>(updateTo.getChildren())) {
                if (to.equals(from) && from.getProbability() >= probability) {
                    // The child is removed before its probability changes and added back after, so
                    // the set takes it in again with the updated value.
                    updateTo.getChildren().remove(to);
                    to.setProbability(to.getProbability() + from.getProbability());
                    updateTo.getChildren().add(to);
                }
            }
        }
    }

    @Nullable private RecognisedCategory getCategoryWithChildrenFiltered(RecognisedCategory category, double probability) {
        // Builds a fresh copy holding only id and probability, then adds back each child that
        // reaches the threshold.
        RecognisedCategory categoryWithChildren = new RecognisedCategory(category.getId(), category.getProbability());
        Set<RecognisedCategory> childrenCategories = category.getChildren();
        if (childrenCategories != null) {
            for (RecognisedCategory childCategory : childrenCategories) {
                if (childCategory.getProbability() >= probability) {
                    categoryWithChildren.addChild(childCategory);
                }
            }
            // Example: with a child threshold of 0.3, children at 0.2 and 0.1 leave none, so the
            // whole category is dropped; a null children list skips this check.
            if (categoryWithChildren.getChildren() == null || categoryWithChildren.getChildren().isEmpty()) {
                return null;
            }
        }

        return categoryWithChildren;
    }

    private void multiplyFirstCategoryProbability(RecognisedCategory category) {
        category.setProbability(category.getProbability() * houstonValues.getImageRecognitionMultiplyingCoefficient());
    }

    /**
     * Direct mapping from device orientation to EXIF tag, used when the saved file carries an
     * explicitly undefined tag; unknown values map to undefined.
     */
    private int getExifOrientation(final int orientation) {
        switch (orientation) {
            case ORIENTATION_UNDEFINED:
                return ExifInterface.ORIENTATION_UNDEFINED;
            case ORIENTATION_PORTRAIT:
                return ExifInterface.ORIENTATION_NORMAL;
            case ORIENTATION_LANDSCAPE_LEFT:
                return ExifInterface.ORIENTATION_ROTATE_90;
            case ORIENTATION_LANDSCAPE_RIGHT:
                return ExifInterface.ORIENTATION_ROTATE_270;
            case ORIENTATION_PORTRAIT_UPSIDEDOWN:
                return ExifInterface.ORIENTATION_ROTATE_180;
            default:
                return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }

    /**
     * The same mapping shifted a quarter turn, used when the file's tag is defined or absent, so
     * landscape right becomes normal and portrait becomes 90.
     */
    private int getExifOrientationFor90Rotation(final int orientation) {
        switch (orientation) {
            case ORIENTATION_UNDEFINED:
                return ExifInterface.ORIENTATION_UNDEFINED;
            case ORIENTATION_PORTRAIT:
                return ExifInterface.ORIENTATION_ROTATE_90;
            case ORIENTATION_LANDSCAPE_LEFT:
                return ExifInterface.ORIENTATION_ROTATE_180;
            case ORIENTATION_LANDSCAPE_RIGHT:
                return ExifInterface.ORIENTATION_NORMAL;
            case ORIENTATION_PORTRAIT_UPSIDEDOWN:
                return ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }

    /**
     * Converts an EXIF tag back to degrees for compression; flipped, transposed and undefined tags
     * all give 0.
     */
    private int getRotationAngle(final int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                return 0;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
