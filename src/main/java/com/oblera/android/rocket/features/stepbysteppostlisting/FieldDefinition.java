/*
 * Gson model of one input field in a listing step, read from JSON whose names differ from the Java
 * fields, such as placeholder, entryType and adProperty. The constants give the entryType strings
 * and the ad property keys under which DraftDataSource stores and reads draft values. Every field
 * except editable carries @Expose, so it is read and written by a Gson built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents a field used to populate the Ad data into US step.
 */
public class FieldDefinition {

  /**
   * Possible values of the entryType field returned by getType.
   */
  public static final String FIELD_TYPE_CATEGORIES = "Categories";
  public static final String FIELD_TYPE_HIERARCHICAL_LIST = "HierarchicalList";
  public static final String FIELD_TYPE_LIST = "List";
  public static final String FIELD_TYPE_PRICE = "Price";
  public static final String FIELD_TYPE_LOCATIONS = "Map";
  public static final String FIELD_TYPE_NUMERIC = "Numeric";
  public static final String FIELD_TYPE_SINGLE_LINE_TEXT = "SingleLine";
  public static final String FIELD_TYPE_TEXT = "Text";
  public static final String FIELD_TYPE_IMAGES = "ImageUpload";
  public static final String FIELD_TYPE_FREE_ADS_LIMIT_REACHED = "FreeAdsLimitReached";

  /**
   * Draft map keys: DraftDataSource reads title, description, category, currency, price, location
   * and images under these names.
   */
  public static final String FIELD_PROPERTY_TITLE = "title";
  public static final String FIELD_PROPERTY_DESCRIPTION = "description";
  public static final String FIELD_PROPERTY_CATEGORY = "category";
  public static final String FIELD_PROPERTY_LOCATION = "location";
  /**
   * Keys inside the location JsonObject, read as doubles by getLocationFromDraft.
   */
  public static final String FIELD_PROPERTY_LOCATION_LATITUDE = "lat";
  public static final String FIELD_PROPERTY_LOCATION_LONGITUDE = "lon";
  public static final String FIELD_PROPERTY_CURRENCY = "currency";
  public static final String FIELD_PROPERTY_PRICE = "price";
  public static final String FIELD_PROPERTY_METADATA = "metadata";
  public static final String FIELD_PROPERTY_IMAGES = "images";
  public static final String FIELD_PROPERTY_ID = "id";

  @Expose @SerializedName("id") private String id;
  @Expose @SerializedName("title") private String title;

  /**
   * JSON name placeholder maps to hint, and entryType maps to type.
   */
  @Expose @SerializedName("placeholder") private String hint;
  @Expose @SerializedName("entryType") private String type;
  @Expose @SerializedName("adProperty") private String adPropertyName;
  /**
   * Choices for this field, each a FieldAttribute; null when the JSON has no values.
   */
  @Expose @SerializedName("values") private List<FieldAttribute> attributesList;
  @Expose @SerializedName("adPropertyKey") private String adPropertyKey;
  @Expose @SerializedName("parentId") private String parentId;
  @Expose @SerializedName("accDataKey") private String accDataKey;
  /**
   * Defaults to false when absent from the JSON.
   */
  @Expose @SerializedName("optional") private boolean optional;
  @Expose @SerializedName("trackingInfo") private FieldTrackingInfo trackingInfo;
  @Expose @SerializedName("validation") private FieldValidation validation;
  /**
   * Sets only type and adPropertyName; every other field starts as null, false or 0 until it is
   * set or filled by Gson.
   */
  public FieldDefinition(String type, String adPropertyName) {
    this.type = type;
    this.adPropertyName = adPropertyName;
  }

  private boolean editable;

  public void setHint(String hint) {
    this.hint = hint;
  }

  public FieldValidation getValidation() {
    return validation;
  }

  public void setValidation(FieldValidation validation) {
    this.validation = validation;
  }

  public void setAdPropertyName(String adPropertyName) {
    this.adPropertyName = adPropertyName;
  }

  public String getAdPropertyName() {
    return adPropertyName;
  }

  public String getAdPropertyKey() {
    return adPropertyKey;
  }

  public void setAdPropertyKey(String adPropertyKey) {
    this.adPropertyKey = adPropertyKey;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getHint() {
    return hint;
  }

  public String getTitle() {
    return title;
  }

  public String getType() {
    return type;
  }

  public List<FieldAttribute> getAttributesList() {
    return attributesList;
  }

  public void setAttributesList(List<FieldAttribute> attributeList) {
    this.attributesList = attributeList;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getParentId() {
    return parentId;
  }

  public void setParentId(String parentId) {
    this.parentId = parentId;
  }

  public String getAccDataKey() {
    return accDataKey;
  }

  public void setAccDataKey(String accDataKey) {
    this.accDataKey = accDataKey;
  }

  public boolean isOptional() {
    return optional;
  }

  public void setOptional(boolean optional) {
    this.optional = optional;
  }

  public FieldTrackingInfo getTrackingInfo() {
    return trackingInfo;
  }

  public void setTrackingInfo(FieldTrackingInfo trackingInfo) {
    this.trackingInfo = trackingInfo;
  }

  public boolean isEditable() {
    return editable;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }
}
