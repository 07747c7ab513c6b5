/*
 * Keeps the in-progress advert of a step-by-step listing flow in SharedPreferences: the current
 * step index, the step list, local image paths and a draft map of ad property values. The
 * constructor restores the step and the draft, then reconciles them so that a draft never survives
 * without its steps, or the reverse. Step changes and non-map draft values are written through to
 * storage. getDraftAsJsonForPublishing turns the same map into the request body, and
 * getAdvertDraft maps it onto an AdvertDetail. clear wipes every stored key and the in-memory
 * state together.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.Images;
import com.oblera.android.rocket.rest.model.ads.PinLocation;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Class to store all the information about current Advert Draft.
 */
public class DraftDataSource {

  static final int NO_STEP_ID = -1;
  static final int START_STEP_POSITION = 0;
  static final int IMAGES_STEP_POSITION = 0;

  /**
   * Root key of the published body: getDraftAsJsonForPublishing returns {"ad": {...draft...}}.
   */
  private static final String AD_PARAMETER_NAME = "ad";

  // Shared preferences keys
  private static final String KEY_STEPS = "steps";
  private static final String KEY_CURRENT_STEP = "current_step";
  private static final String KEY_LOCAL_IMAGES_PATHS = "local_images_paths";
  /**
   * Holds the draft as one JSON object string whose shape getSerializedDraftForStoring writes and
   * restoreDraft reads back.
   */
  private static final String KEY_AD_DRAFT = "ad_draft";

  /**
   * Zero-based step position, restored from KEY_CURRENT_STEP and saved on every change by the
   * increment and decrease methods.
   */
  private int currentStep;

  // Draft values keyed by ad property name
  private Map<String, Object> draft;

  /**
   * Sole store for all four keys; every write uses apply, so memory is updated at once and the
   * disk write happens asynchronously.
   */
  private SharedPreferences sharedPreferences;

  @Inject DraftDataSource(SharedPreferences sharedPreferences) {
    this.sharedPreferences = sharedPreferences;
    currentStep = restoreCurrentStep();
    draft = restoreDraft();
    // Must run after both restores, because it compares the restored step and draft with the
    // stored step list.
    resolveIllegalStates();
  }

  /**
   * The draft and the stored step list must be both present or both absent. If one is missing, the
   * other is discarded and the step goes back to the start, also in storage. The first branch also
   * removes the stored steps; the second only empties the in-memory draft.
   */
  private void resolveIllegalStates() {

    List<Step> stepsList = restoreStepsList();

    // Example: the stored draft is empty but step 3 or a step list is saved; the step resets to 0
    // and the stored step and steps are removed. Nothing changes only when the step is 0 and the
    // draft and the steps are either both present or both absent.
    if (draft.isEmpty() && (currentStep != START_STEP_POSITION || !stepsList.isEmpty())) {
      currentStep = START_STEP_POSITION;
      clearStoredCurrentStep();
      clearStoredSteps();
    } else if (stepsList.isEmpty() && (currentStep != START_STEP_POSITION || !draft.isEmpty())) {
      currentStep = START_STEP_POSITION;
      clearStoredCurrentStep();
      draft.clear();
    }
  }

  int getCurrentStep() {
    return currentStep;
  }

  /**
   * No upper limit is checked here.
   */
  void incrementCurrentStep() {
    ++currentStep;
    saveCurrentStep(currentStep);
  }

  void decreaseCurrentStep() {
    --currentStep;
    // Clamps at the start, so decreasing from 0 stays at 0 and still writes 0.
    if (currentStep < START_STEP_POSITION) {
      currentStep = START_STEP_POSITION;
    }
    saveCurrentStep(currentStep);
  }

  /**
   * Reads storage on every call and caches nothing, so the result reflects the last
   * saveLocalImagesPaths or clear.
   */
  List<String> getLocalImagesPathsList() {
    return restoreLocalImagesPaths();
  }

  private void clearStoredLocalImagesPathsList() {
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.remove(KEY_LOCAL_IMAGES_PATHS);
    edit.apply();
  }

  @SuppressLint("ApplySharedPref")
  void saveLocalImagesPaths(List<String> localImagesPathList) {
    // Stored as a JSON array string, e.g. ["/a.jpg","/b.jpg"].
    String serializedValue = new Gson().toJson(localImagesPathList);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putString(KEY_LOCAL_IMAGES_PATHS, serializedValue);
    edit.apply();
  }

  private List<String> restoreLocalImagesPaths() {
    String serializedLocalImagesPathList =
        sharedPreferences.getString(KEY_LOCAL_IMAGES_PATHS, "");
    Type listType = new TypeToken<List<String>>() {
    }.getType();
    // A missing key reads as an empty string, which Gson parses to null; the null check turns that
    // into an empty list.
    List<String> restoreLocalImagesPathList = new Gson().fromJson(serializedLocalImagesPathList, listType);
    return restoreLocalImagesPathList == null ? new ArrayList<>() : restoreLocalImagesPathList;
  }

  void saveStepsList(List<Step> stepsList) {
    GsonBuilder gsonBuilder = new GsonBuilder();
    // Only Step fields with @Expose that are not final, transient or static are written; all other
    // fields are dropped on save.
    gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
    String serializedValue =
        gsonBuilder.excludeFieldsWithoutExposeAnnotation().create().toJson(stepsList);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putString(KEY_STEPS, serializedValue);
    edit.apply();
  }

  final List<Step> restoreStepsList() {
    String serializedStepsList = sharedPreferences.getString(KEY_STEPS, "");
    Type listType = new TypeToken<List<Step>>() {
    }.getType();
    // Read back with a plain Gson, so the @Expose filter applies only when saving; an absent key
    // yields an empty list, as in restoreLocalImagesPaths.
    List<Step> restoredStepsList = new Gson().fromJson(serializedStepsList, listType);
    return restoredStepsList == null ? new ArrayList<>() : restoredStepsList;
  }

  private void clearStoredSteps() {
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.remove(KEY_STEPS);
    edit.apply();
  }

  @SuppressLint("ApplySharedPref")
  private void saveCurrentStep(int currentStep) {
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putInt(KEY_CURRENT_STEP, currentStep);
    edit.apply();
  }

  /**
   * The step saveCurrentStep stored, so a left draft resumes at the step the user left; with
   * nothing stored this yields the start step.
   */
  @SuppressWarnings("SameReturnValue") private int restoreCurrentStep() {
    return sharedPreferences.getInt(KEY_CURRENT_STEP, START_STEP_POSITION);
  }

  private void clearStoredCurrentStep() {
    sharedPreferences.edit().remove(KEY_CURRENT_STEP).apply();
  }

  private void clearStoredDraft() {
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.remove(KEY_AD_DRAFT);
    edit.apply();
  }

  /**
   * Replaces the whole stored draft; the caller passes the full map as serialized by
   * getSerializedDraftForStoring.
   */
  private void saveDraft(JsonObject serializedDraft) {
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putString(KEY_AD_DRAFT, serializedDraft.toString());
    edit.apply();
  }

  private Map<String, Object> restoreDraft() {
    Map<String, Object> restoredDraft;
    String serializedAdDraft = sharedPreferences.getString(KEY_AD_DRAFT, null);

    // An absent or empty stored draft gives an empty map, which resolveIllegalStates treats as
    // having no draft.
    if (serializedAdDraft == null || serializedAdDraft.isEmpty()) {
      restoredDraft = new HashMap<>();
    } else {
      Timber.i("restoreDraft: %s", serializedAdDraft);
      restoredDraft = new HashMap<>();
      // Expects the JSON object that saveDraft writes; any other stored text throws here.
      JsonObject rootDraftObject = new JsonParser().parse(serializedAdDraft).getAsJsonObject();

      for (Map.Entry<String, JsonElement> entry : rootDraftObject.entrySet()) {
        if (entry.getValue() instanceof JsonArray) {
          JsonArray jsonArray = (JsonArray) entry.getValue();
          // Arrays are told apart by their first element: objects come from serialized maps and
          // become one attribute map; anything else, including an empty array, is read as a list
          // of strings.
          if (jsonArray.size() > 0 && jsonArray.get(0) instanceof JsonObject) {
            restoredDraft.put(entry.getKey(), restoreAttributesFromJson(jsonArray));
          } else {
            restoredDraft.put(entry.getKey(), restoreImagesFromJson(entry.getValue().getAsJsonArray()));
          }
        } else if (entry.getValue() instanceof JsonPrimitive) {
          // Primitives come back as strings, so a stored number 5 is restored as "5".
          String value = entry.getValue().getAsJsonPrimitive().getAsString();
          restoredDraft.put(entry.getKey(), value);
        } else {
          // Other elements, such as objects, stay as JsonElement; getLocationFromDraft relies on
          // this to cast the location back to JsonObject.
          restoredDraft.put(entry.getKey(), entry.getValue());
        }
      }
    }

    return restoredDraft;
  }

  private List<String> restoreImagesFromJson(JsonArray entryValue) {
    List<String> restoredImages = new ArrayList<>();

    for (JsonElement value : entryValue) {
      restoredImages.add(value.getAsString());
    }

    return restoredImages;
  }

  /**
   * Each element is a one-key object written by getSerializedMapForStoring, and all keys are
   * merged into one map: [{"a":"1"},{"b":{...}}] becomes {a="1", b=FieldAttribute}. A repeated key
   * keeps its last value.
   */
  private Map restoreAttributesFromJson(JsonArray jsonArray) {
    Map<String, Object> restoredAttributes = new HashMap<>();

    for (JsonElement element : jsonArray) {
      JsonObject attributeObject = element.getAsJsonObject();
      for (Map.Entry<String, JsonElement> entry : attributeObject.entrySet()) {
        if (entry.getValue() instanceof JsonObject) {
          restoredAttributes.put(entry.getKey(), parseAttribute(entry.getValue().getAsJsonObject()));
        } else {
          restoredAttributes.put(entry.getKey(), entry.getValue().getAsString());
        }
      }
    }

    return restoredAttributes;
  }

  private FieldAttribute parseAttribute(JsonObject attributeObject) {
    Type type = new TypeToken<FieldAttribute>() {
    }.getType();
    return new Gson().fromJson(attributeObject, type);
  }

  /**
   * A map value is merged into an existing map under the same key, with new entries winning; for
   * example, {colour=red} then {size=L} leaves {colour=red, size=L}. Only the non-map branch
   * writes to storage, so a merged map reaches storage with the next non-map save.
   */
  void saveToDraft(String key, Object value) {
    if (shouldBeSavedToAnArray(value)) {
      if (draft.containsKey(key) && draft.get(key) instanceof Map) {
        Map<String, String> oldMap = (Map<String, String>) draft.get(key);
        oldMap.putAll((Map<String, String>) value);
        draft.put(key, oldMap);
      } else {
        draft.put(key, value);
      }
    } else {
      draft.put(key, value);
      JsonObject serializedDraftForStoring = getSerializedDraftForStoring();
      saveDraft(serializedDraftForStoring);
    }
  }

  private boolean shouldBeSavedToAnArray(Object value) {
    return value instanceof Map;
  }

  /**
   * An empty or null secondLevelKey returns the top-level value. Otherwise the value must be a
   * map, and the entry is found by a linear scan, returning null when the key or the map is
   * missing. Example: with {k={a="1"}}, getFromDraft("k","a") gives "1".
   */
  Object getFromDraft(String key, String secondLevelKey) {
    if (TextUtils.isEmpty(secondLevelKey)) {
      return draft.get(key);
    } else {
      Object valueObject = draft.get(key);

      if (valueObject instanceof Map) {
        Map<String, Object> map = (Map<String, Object>) valueObject;

        for (Map.Entry<String, Object> entry : map.entrySet()) {
          if (entry.getKey().equals(secondLevelKey)) {
            return entry.getValue();
          }
        }
      }
      return null;
    }
  }

  private JsonObject getSerializedDraftForPublishing() {
    JsonObject jsonDraft = new JsonObject();

    // Same walk as getSerializedDraftForStoring except for map values; values of any other type,
    // such as Integer, are skipped.
    for (Map.Entry<String, Object> entry : draft.entrySet()) {
      Object value = entry.getValue();

      if (value instanceof JsonObject) {
        jsonDraft.add(entry.getKey(), (JsonObject) value);
      } else if (value instanceof List) {
        jsonDraft.add(entry.getKey(), parseList((List) value));
      } else if (entry.getValue() instanceof String) {
        jsonDraft.addProperty(entry.getKey(), entry.getValue().toString());
      } else if (entry.getValue() instanceof Map) {
        // Maps go out as an array of key/value objects rather than the one-key objects used in
        // storage.
        jsonDraft.add(entry.getKey(), getSerializedMapForPublishing((Map) entry.getValue()));
      }
    }

    return jsonDraft;
  }

  /**
   * Its output must stay readable by restoreDraft; a new value type needs matching handling in
   * both.
   */
  private JsonObject getSerializedDraftForStoring() {
    JsonObject jsonDraft = new JsonObject();

    for (Map.Entry<String, Object> entry : draft.entrySet()) {
      Object value = entry.getValue();

      if (value instanceof JsonObject) {
        jsonDraft.add(entry.getKey(), (JsonObject) value);
      } else if (value instanceof List) {
        jsonDraft.add(entry.getKey(), parseList((List) value));
      } else if (entry.getValue() instanceof String) {
        jsonDraft.addProperty(entry.getKey(), entry.getValue().toString());
      } else if (entry.getValue() instanceof Map) {
        //noinspection unchecked
        jsonDraft.add(entry.getKey(), getSerializedMapForStoring((Map) entry.getValue()));
      }
    }

    return jsonDraft;
  }

  /**
   * Entries whose value is neither a FieldAttribute nor a String are left out; keys are cast to
   * String.
   */
  private JsonArray getSerializedMapForPublishing(Map map) {
    JsonArray rootJsonArray = new JsonArray();

    //noinspection unchecked
    Set<Map.Entry> entries = map.entrySet();
    for (Map.Entry entry : entries) {
      if (entry.getValue() instanceof FieldAttribute) {
        rootJsonArray.add(
            getFieldAttributeForPublishing((String) entry.getKey(), (FieldAttribute) entry.getValue()));
      } else if (entry.getValue() instanceof String) {
        rootJsonArray.add(
            getStringAttributeForPublishing((String) entry.getKey(), entry.getValue().toString()));
      }
    }

    return rootJsonArray;
  }

  private JsonArray getSerializedMapForStoring(Map map) {
    JsonArray rootJsonArray = new JsonArray();

    //noinspection unchecked
    Set<Map.Entry> entries = map.entrySet();
    for (Map.Entry entry : entries) {
      if (entry.getValue() instanceof FieldAttribute) {
        rootJsonArray.add(
            getFieldAttributeForStoring((String) entry.getKey(), (FieldAttribute) entry.getValue()));
      } else if (entry.getValue() instanceof String) {
        rootJsonArray.add(
            getStringAttributeForStoring((String) entry.getKey(), entry.getValue().toString()));
      }
    }

    return rootJsonArray;
  }

  private JsonObject getStringAttributeForPublishing(String key, String value) {
    JsonObject jsonObject = new JsonObject();

    jsonObject.addProperty("key", key);

    // A parseable value goes out as a number: "1200" gives {"key":k,"numericValue":1200.0}, while
    // "red" gives {"key":k,"value":"red"}.
    Double doubleValue = getNumber(value);
    if (doubleValue != null) {
      jsonObject.addProperty("numericValue", doubleValue);
    } else {
      jsonObject.addProperty("value", value);
    }

    return jsonObject;
  }

  /**
   * Stored as the one-key object {key: value}, the form that restoreAttributesFromJson flattens
   * back.
   */
  private JsonObject getStringAttributeForStoring(String key, String value) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty(key, value);
    return jsonObject;
  }

  private JsonObject getFieldAttributeForPublishing(String adPropertyKey, FieldAttribute attribute) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("key", adPropertyKey);
    // Only the attribute's value is published; the full FieldAttribute is kept only in storage.
    jsonObject.addProperty("value", attribute.getValue());
    return jsonObject;
  }

  private JsonObject getFieldAttributeForStoring(String adPropertyKey, FieldAttribute attribute) {
    JsonObject jsonObject = new JsonObject();
    // Keeps the whole FieldAttribute tree so that parseAttribute can rebuild it on restore.
    jsonObject.add(adPropertyKey, new Gson().toJsonTree(attribute).getAsJsonObject());
    return jsonObject;
  }

  private JsonElement parseList(List value) {
    JsonArray jsonValue = new JsonArray();

    Object[] valueArray = value.toArray();

    for (Object object : valueArray) {
      // Only String elements are kept; other elements are dropped.
      if (object instanceof String) {
        String stringObject = (String) object;
        jsonValue.add(stringObject);
      }
    }

    return jsonValue;
  }

  /**
   * Returns null for text that Double.parseDouble rejects, which the caller reads as not numeric.
   */
  private Double getNumber(String value) {
    Double number = null;

    try {
      number = Double.parseDouble(value);
    } catch (NumberFormatException exception) {
      //Not a number
    }

    return number;
  }

  JsonObject getDraftAsJsonForPublishing() {
    JsonObject adJsonObject = new JsonObject();
    adJsonObject.add(AD_PARAMETER_NAME, getSerializedDraftForPublishing());
    return adJsonObject;
  }

  /**
   * Returns the live map; changes made through it alter the in-memory draft but reach storage only
   * with the next non-map saveToDraft.
   */
  Map<String, Object> getDraftAsMap() {
    return draft;
  }

  /**
   * Missing keys leave the matching AdvertDetail properties null.
   */
  public AdvertDetail getAdvertDraft() {
    AdvertDetail advertDetail = new AdvertDetail();
    advertDetail.setTitle(getStringFromDraft(FieldDefinition.FIELD_PROPERTY_TITLE));
    advertDetail.setDescription(getStringFromDraft(FieldDefinition.FIELD_PROPERTY_DESCRIPTION));
    advertDetail.setCategoryId(getStringFromDraft(FieldDefinition.FIELD_PROPERTY_CATEGORY));
    advertDetail.setCurrency(getStringFromDraft(FieldDefinition.FIELD_PROPERTY_CURRENCY));
    advertDetail.setPrice(getStringFromDraft(FieldDefinition.FIELD_PROPERTY_PRICE));
    advertDetail.setLocation(getLocationFromDraft(FieldDefinition.FIELD_PROPERTY_LOCATION));
    advertDetail.setImages(getImagesFromDraft(FieldDefinition.FIELD_PROPERTY_IMAGES));
    return advertDetail;
  }

  /**
   * Uses toString, so any value type yields text; null stays null.
   */
  private String getStringFromDraft(String key) {
    Object value = draft.get(key);
    return value == null ? null : value.toString();
  }

  private List<Images> getImagesFromDraft(String key) {
    List<Images> imagesList = null;

    Object objectValue = draft.get(key);

    if (objectValue != null) {
      // Casts to a list of strings, as restoreDraft produces for string arrays; an absent key
      // returns null rather than an empty list.
      List<String> stringList = (List<String>) objectValue;
      imagesList = new ArrayList<>(stringList.size());

      for (String string : stringList) {
        imagesList.add(new Images().withUrl(string));
      }
    }

    return imagesList;
  }

  String getCategoryIdFromDraft() {
    return getStringFromDraft(FieldDefinition.FIELD_PROPERTY_CATEGORY);
  }

  private PinLocation getLocationFromDraft(String key) {
    PinLocation pinLocation = null;

    Object value = draft.get(key);
    if (value != null) {
      // The cast requires a JsonObject, which restoreDraft keeps for object values; lat and lon
      // are each set only when present.
      JsonObject locationObject = (JsonObject) value;
      pinLocation = new PinLocation();

      if (locationObject.has(FieldDefinition.FIELD_PROPERTY_LOCATION_LATITUDE)) {
        pinLocation.setLat(locationObject.get(FieldDefinition.FIELD_PROPERTY_LOCATION_LATITUDE).getAsDouble());
      }

      if (locationObject.has(FieldDefinition.FIELD_PROPERTY_LOCATION_LONGITUDE)) {
        pinLocation.setLon(locationObject.get(FieldDefinition.FIELD_PROPERTY_LOCATION_LONGITUDE).getAsDouble());
      }
    }
    return pinLocation;
  }

  /**
   * Unlike resolveIllegalStates, this removes every stored key, including the local image paths,
   * before resetting memory.
   */
  public void clear() {
    clearStoredCurrentStep();
    clearStoredDraft();
    clearStoredSteps();
    clearStoredLocalImagesPathsList();

    draft.clear();
    currentStep = START_STEP_POSITION;
  }
}
