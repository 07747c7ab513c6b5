/*
 * A single form step, deserialized by Gson from the id, fields, name, stepIdentifier and pageInfo
 * keys. buildFields turns each FieldDefinition into a UI Field in the same order and links
 * hierarchical fields to their parent list fields. getValues later reads fields back by index, so
 * buildFields must run first and the definitions must not change in between. The pageInfo flags
 * decide whether a next step exists and whether the user can progress.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.Field;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.FieldBuilder;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.HierarchicalListField;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.ListField;
import com.oblera.android.rocket.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Step {

    @Expose
    @SerializedName("id")
    private int id = -1;

    @Expose
    @SerializedName("fields")
    private List<FieldDefinition> fieldDefinitions;


    /**
     * Not serialized. After buildFields it matches fieldDefinitions index for index, and getValues
     * and clearFields depend on that.
     */
    private List<Field> fieldsList = new ArrayList<>();

    @Expose
    @SerializedName("name")
    private String title = "";

    @Expose
    @SerializedName("stepIdentifier")
    private String stepIdentifier = "";

    @Expose
    @SerializedName("pageInfo")
    private PageInfo pageInfo;

    Step(List<FieldDefinition> fieldDefinitions) {
        this.fieldDefinitions = fieldDefinitions;
    }

    public List<FieldDefinition> getFieldDefinitions() {
        return fieldDefinitions;
    }

    /**
     * Definitions without a property key store their field value under the property name. Keyed
     * definitions are merged into one nested map per name. Example: two definitions named
     * "attributes" with keys "color" and "size" give {"attributes": {"color": v1, "size": v2}}.
     */
    public Map<String, Object> getValues() {
        final Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < fieldDefinitions.size(); i++) {
            if (StringUtils.isNullOrEmpty(fieldDefinitions.get(i).getAdPropertyKey())) {
                values.put(fieldDefinitions.get(i).getAdPropertyName(),
                        fieldsList.get(i).getValue());
            } else {
                values.put(fieldDefinitions.get(i).getAdPropertyName(),
                        getAttributeValues(values, fieldDefinitions.get(i),
                                fieldsList.get(i).getValue()));
            }
        }
        return values;
    }

    /**
     * An existing entry under the name is cast to Map and extended; otherwise a new map is
     * started. A non-map value already stored under that name would make the cast throw.
     */
    private Map getAttributeValues(Map<String, Object> values, FieldDefinition fieldDefinition,
                                   Object value) {
        Map attributesValues;
        if (values.containsKey(fieldDefinition.getAdPropertyName())) {
            attributesValues =
                    (Map) values.get(fieldDefinition.getAdPropertyName());
            attributesValues.put(fieldDefinition.getAdPropertyKey(), value);
        } else {
            attributesValues = new HashMap<>();
            attributesValues.put(fieldDefinition.getAdPropertyKey(), value);
        }
        return attributesValues;
    }

    List<Field> getFieldsList() {
        return fieldsList;
    }

    /**
     * Every definition is marked editable. fieldsList is replaced, not appended to. Hierarchical
     * fields are linked only after all fields exist, so a parent listed after its child can still
     * be found.
     */
    List<Field> buildFields(Fragment fragment) {
        FieldBuilder fieldBuilder = new FieldBuilder(fragment);

        fieldsList = new ArrayList<>();

        List<HierarchicalListField> hierarchicalFields = new ArrayList<>();
        Field field;
        for (FieldDefinition fieldDefinition : fieldDefinitions) {

            fieldDefinition.setEditable(true);

            field = buildField(fieldBuilder, fieldDefinition);
            fieldsList.add(field);
            if (field instanceof HierarchicalListField) {
                hierarchicalFields.add((HierarchicalListField) field);
            }
        }
        subscribeChildFieldsToParentFields(hierarchicalFields);
        hierarchicalFields.clear();
        return fieldsList;
    }

    /**
     * Each child with a parent id searches fieldsList for the first ListField whose definition id
     * matches and subscribes to its value changes. A child with no match stays unsubscribed.
     */
    private void subscribeChildFieldsToParentFields(List<HierarchicalListField> hierarchicalFields) {
        String parentFieldID;
        Field parentField;
        for (HierarchicalListField hierarchicalField : hierarchicalFields) {

            parentFieldID = hierarchicalField.getFieldDefinition().getParentId();
            if (!TextUtils.isEmpty(parentFieldID)) {

                for (Field field : fieldsList) {
                    if (parentFieldID.equals(field.getFieldDefinition().getId())
                            && field instanceof ListField) {
                        parentField = field;
                        hierarchicalField.subscribeParentField(
                                ((ListField) parentField).getValueChangedObservable());
                        break;
                    }
                }
            }
        }
    }

    private Field buildField(FieldBuilder fieldBuilder, FieldDefinition fieldDefinition) {
        return fieldBuilder.build(fieldDefinition);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStepIdentifier() {
        return stepIdentifier;
    }

    public Step setStepIdentifier(String stepIdentifier) {
        this.stepIdentifier = stepIdentifier;
        return this;
    }

    void clearFields() {
        for (Field field : fieldsList) {
            field.clear();
        }
    }

    /**
     * Both flags read false when pageInfo is absent. canProgress defaults to true only once a
     * PageInfo object has been created.
     */
    public boolean hasNext() {
        return pageInfo != null && pageInfo.hasNext;
    }

    boolean canProgress() {
        return pageInfo != null && pageInfo.canProgress;
    }

    /**
     * Creating PageInfo here leaves canProgress at its default of true; setCanProgress likewise
     * leaves hasNext false.
     */
    public Step setHasNext(boolean hasNext) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.hasNext = hasNext;
        return this;
    }

    public Step setCanProgress(boolean canProgress) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.canProgress = canProgress;
        return this;
    }

    /**
     * Null or empty definitions count as empty, and getNextStep treats such a step as not cached.
     */
    public boolean isEmpty() {
        return fieldDefinitions == null || fieldDefinitions.isEmpty();
    }

    /**
     * True as soon as any definition has the type "FreeAdsLimitReached".
     */
    boolean isLimitOfFreeAdsReachedStep() {
        for (FieldDefinition fieldDefinition : fieldDefinitions) {
            if ("FreeAdsLimitReached".equals(fieldDefinition.getType())) {
                return true;
            }
        }
        return false;
    }

    private static class PageInfo {

        @Expose
        @SerializedName("hasNext")
        boolean hasNext;

        @Expose
        @SerializedName("canProgress")
        boolean canProgress = true;

        public PageInfo() {
        }
    }
}
