/*
 * Loads the edit form's sections for a category over GraphQL, turns them into field definitions,
 * and converts between an AdvertDetail and a flat map of form values keyed by ad property name.
 * initFieldValues stores the ad being edited and seeds that map; updateFieldValues rebuilds a map
 * from the UI fields; getAdvertDetailFromCurrentDraft writes such a map back into the stored ad;
 * updateAd sends an ad to the ads server. The stored AdvertDetail is shared state that
 * updateImages, getDraftImages and getAdvertDetailFromCurrentDraft dereference, so setAdvertDetail
 * or initFieldValues must run before them.
 */
package com.oblera.android.rocket.features.editing;

import android.support.annotation.NonNull;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.rx2.Rx2Apollo;
import com.google.gson.JsonObject;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.features.editad.EditSectionsQuery;
import com.oblera.android.rocket.features.editad.type.FieldType;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldAttribute;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldValidation;
import com.oblera.android.rocket.features.stepbysteppostlisting.ui.Field;
import com.oblera.android.rocket.graphqlutils.GraphQLResponse;
import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.rest.model.ads.AdAttribute;
import com.oblera.android.rocket.rest.model.ads.AdData;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.Images;
import com.oblera.android.rocket.rest.model.ads.PinLocation;
import com.oblera.android.rocket.rest.service.GraphQLServices;
import com.oblera.android.rocket.rest.service.RocketAPIEndpoints;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

class EditAdAgent {

    private final ApolloClient apolloClient;
    private final RocketAPIEndpoints rocketAPIEndpoints;
    private final HoustonValues houstonValues;
    /**
     * The ad being edited; null until setAdvertDetail or initFieldValues runs, and changed in
     * place by getAdvertDetailFromCurrentDraft.
     */
    private AdvertDetail advertDetail;

    @Inject
    EditAdAgent(@Named("editAdApolloClient") ApolloClient apolloClient,
                RocketAPIEndpoints rocketAPIEndpoints,
                HoustonValues houstonValues) {
        this.apolloClient = apolloClient;
        this.rocketAPIEndpoints = rocketAPIEndpoints;
        this.houstonValues = houstonValues;
        advertDetail = null;
    }

    public void setAdvertDetail(AdvertDetail advertDetail) {
        this.advertDetail = advertDetail;
    }

    public AdvertDetail getAdvertDetail() {
        return advertDetail;
    }

    Single<List<EditSectionsQuery.EditSection>> getEditSections(@NonNull String categoryId) {

        // singleOrError turns the query stream into a Single that fails unless exactly one
        // response arrives; doOnError only logs, so the failure still reaches the subscriber, and
        // the map keeps just the sections list from the response data.
        return Rx2Apollo.from(apolloClient.query(EditSectionsQuery.builder().categoryId(categoryId).build()))
                .singleOrError()
                .doOnError(throwable -> {
                    Timber.e(throwable, "Error getting sections values in EditAd query");
                })
                .map(new Function<Response<EditSectionsQuery.Data>, List<EditSectionsQuery.EditSection>>() {
                    @Override
                    public List<EditSectionsQuery.EditSection> apply(Response<EditSectionsQuery.Data> response) throws Exception {
                        return response.data().editSections();
                    }
                });
    }

    Single<GraphQLResponse<AdData>> updateAd(AdvertDetail advertEntity) {
        // Sends the update built from advertEntity to the ads server URL that HoustonValues gives
        // at call time.
        return rocketAPIEndpoints.singleGraphQLQuery(
                houstonValues.getAdsServerUrl(),
                GraphQLServices.updateAd(advertEntity)
        );
    }

    /**
     * Flattens the fields of every section into one list in section order, so sections with 2 and
     * 3 fields yield 5 definitions; null sections give an empty list.
     */
    List<FieldDefinition> getFieldDefinitionsFromSections(List<EditSectionsQuery.EditSection> sections) {
        List<FieldDefinition> fieldDefinitions = new ArrayList<>();

        if (sections != null) {
            for (EditSectionsQuery.EditSection section : sections) {
                fieldDefinitions.addAll(initFieldDefinitions(section.editFields()));
            }
        }
        return fieldDefinitions;

    }

    /**
     * Static, so it uses no agent state; validation() and values() are dereferenced for every
     * header, so both must be non-null.
     */
    static List<FieldDefinition> initFieldDefinitions(List<EditSectionsQuery.EditField> headers) {
        List<FieldDefinition> list = new ArrayList<>();
        for (EditSectionsQuery.EditField header : headers) {

            // The type string comes from entryType().toString(), and setAttributeByType later
            // compares it with the toString() of FieldType values when building metadata.
            FieldDefinition fieldDefinition = new FieldDefinition(header.entryType().toString(), header.adProperty());
            fieldDefinition.setTitle(header.title());
            fieldDefinition.setId(header.id());
            fieldDefinition.setAdPropertyKey(header.adPropertyKey());
            fieldDefinition.setOptional(header.optional());
            fieldDefinition.setParentId(header.parentId());
            fieldDefinition.setEditable(header.editable());
            fieldDefinition.setHint(header.placeholder());

            FieldValidation fieldValidation = new FieldValidation();
            fieldValidation.setRegex(header.validation().validationRule());
            fieldValidation.setErrorMessage(header.validation().errorMessage());

            // Only a present maxLength is copied; otherwise FieldValidation keeps its own default.
            if (header.validation().maxLength() != null) {
                fieldValidation.setMaxLength(header.validation().maxLength());
            }

            fieldDefinition.setValidation(fieldValidation);

            // Each option becomes a FieldAttribute with its name, value and parent value, in the
            // order the server sent them.
            List<FieldAttribute> values = new ArrayList<>();
            for (EditSectionsQuery.Value value : header.values()) {
                FieldAttribute attribute = new FieldAttribute();
                attribute.setName(value.name());
                attribute.setValue(value.value());
                attribute.setParentValue(value.parentValue());
                values.add(attribute);
            }
            fieldDefinition.setAttributesList(values);
            list.add(fieldDefinition);
        }
        return list;
    }

    void updateImages(List<Images> imagesList) {
        // Replaces the images on the stored ad, so an ad must have been set first.
        advertDetail.setImages(imagesList);
    }

    List<Images> getDraftImages() {
        return advertDetail.getImages();
    }

    // Maps each field's ad property name to its value; metadata fields are collected into one list
    Map<String, Object> updateFieldValues(@NonNull List<Field> uiList) {

        // Keys are ad property names, so if two fields share a name the later one overwrites the
        // earlier in the map; metadata fields are the exception and add to one list.
        Map<String, Object> values = new HashMap<>();
        List<FieldAttribute> metadata = new ArrayList<>();

        for (Field filed : uiList) {
            // A switch on a null String throws, so each field needs a definition with a non-null
            // ad property name.
            switch (filed.getFieldDefinition().getAdPropertyName()) {

                case "metadata":
                    FieldAttribute attribute = setAttributeByType(filed);
                    // Fields with no definition, key or value give null and are left out of the
                    // metadata.
                    if (attribute != null) {
                        metadata.add(attribute);
                    }
                    break;

                case "images":
                    values.put(filed.getFieldDefinition().getAdPropertyName(), getImagesList(filed.getValue()));
                    break;

                default:
                    values.put(filed.getFieldDefinition().getAdPropertyName(), filed.getValue());
                    break;
            }
        }

        // The metadata key is written only when at least one attribute was kept, so with no usable
        // metadata fields the map has no metadata entry at all.
        if (metadata.size() > 0) {
            values.put("metadata", metadata);
        }

        return values;
    }

    private List<Images> getImagesList(Object value) {
        List<Images> imagesList = new ArrayList<>();

        // Only a non-empty list whose first element is a String is converted, each path becoming
        // an Images with that URL; any other value, or an empty list, gives an empty list.
        if (value instanceof List && ((List) value).size() > 0) {

            if (((List) value).get(0) instanceof String) {
                List<String> stringList = (List<String>) value;

                for (String path : stringList) {
                    imagesList.add(new Images().withUrl(path));
                }
            }
        }

        return imagesList;
    }

    /**
     * Returns null unless the field has a definition, an ad property key and a value.
     */
    private FieldAttribute setAttributeByType(@Nonnull Field filed) {
        if (filed.getFieldDefinition() != null &&
                filed.getFieldDefinition().getAdPropertyKey() != null &&
                filed.getValue() != null) {
            FieldAttribute attribute = new FieldAttribute();
            attribute.setName(filed.getFieldDefinition().getAdPropertyKey());

            // List and HierarchicalList fields must hold a FieldAttribute, whose value is copied;
            // Numeric fields put their text in numericValue and leave value null, so a Numeric
            // value of 250 gives value null and numericValue "250"; every other type stores its
            // toString() as value.
            if (filed.getFieldDefinition().getType().equals(FieldType.HierarchicalList.toString())
                    || filed.getFieldDefinition().getType().equals(FieldType.List.toString())) {
                attribute.setValue(((FieldAttribute) filed.getValue()).getValue());
                attribute.setNumericValue(null);
            } else if (filed.getFieldDefinition().getType().equals(FieldType.Numeric.toString())) {
                attribute.setValue(null);
                attribute.setNumericValue(filed.getValue().toString());
            } else {
                attribute.setValue(filed.getValue().toString());
                attribute.setNumericValue(null);
            }
            return attribute;
        }
        return null;
    }

    Map<String, Object> initFieldValues(AdvertDetail advertDetail) {

        // Stores the ad first so the later draft and image methods have an ad to work on.
        setAdvertDetail(advertDetail);

        //Set the retrieved data to the values map
        Map<String, Object> values = new HashMap<>();
        values.put("id", this.advertDetail.getUuid());
        values.put("title", this.advertDetail.getTitle());
        values.put("description", this.advertDetail.getDescription());
        values.put("category", this.advertDetail.getCategoryId());
        values.put("price", this.advertDetail.getPrice());
        values.put("currency", this.advertDetail.getCurrency());
        values.put("images", this.advertDetail.getImages());

        List<FieldAttribute> attributes = new ArrayList<>();
        // getMetadata() is iterated directly, so the ad must carry a non-null metadata list; each
        // entry keeps its display value, key, label and numeric value.
        for (AdAttribute adAttribute : this.advertDetail.getMetadata()) {
            FieldAttribute fieldAttribute = new FieldAttribute();
            fieldAttribute.setValue(adAttribute.getDisplayValue());
            fieldAttribute.setName(adAttribute.getKey());
            fieldAttribute.setLabel(adAttribute.getLabel());
            fieldAttribute.setNumericValue(adAttribute.getNumericValue());
            attributes.add(fieldAttribute);
        }
        values.put("metadata", attributes);

        // Location is added only while LOCATION_ENABLED is on, and then the ad's location must be
        // non-null; lat and lon go into a JsonObject, the shape getAdvertDetailFromCurrentDraft
        // reads back.
        if (Constants.LOCATION_ENABLED) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("lat", this.advertDetail.getLocation().getLat());
            jsonObject.addProperty("lon", this.advertDetail.getLocation().getLon());
            values.put("location", jsonObject);
        }

        return values;
    }

    AdvertDetail getAdvertDetailFromCurrentDraft(Map<String, Object> draftValues) {

        // Edits the stored ad itself rather than a copy; title, description, price and category
        // must be present in the map because toString() is called on each.
        AdvertDetail advertDetail = getAdvertDetail();

        advertDetail.setTitle(draftValues.get("title").toString());
        advertDetail.setDescription(draftValues.get("description").toString());
        advertDetail.setPrice(draftValues.get("price").toString());
        advertDetail.setImages((List<Images>) draftValues.get("images"));
        advertDetail.setCategoryId(draftValues.get("category").toString());

        List<FieldAttribute> attributes = (List<FieldAttribute>) draftValues.get("metadata");
        // Existing metadata is replaced only when the map has a metadata entry; otherwise it is
        // kept as is.
        if (attributes != null) {
            List<AdAttribute> adAttributes = new ArrayList<>();

            for (FieldAttribute fieldAttribute : attributes) {
                AdAttribute adAttribute = new AdAttribute();
                adAttribute.setKey(fieldAttribute.getName());
                adAttribute.setLabel(fieldAttribute.getLabel());
                adAttribute.setDisplayValue(fieldAttribute.getValue());
                adAttribute.setNumericValue(fieldAttribute.getNumericValue());
                adAttributes.add(adAttribute);
            }
            advertDetail.setMetadata(adAttributes);
        }

        JsonObject jsonObject = (JsonObject) draftValues.get("location");
        PinLocation pinLocation = new PinLocation();

        // The location is replaced only when both lat and lon are present, and the new pin carries
        // only those two values.
        if (jsonObject != null && jsonObject.getAsJsonPrimitive("lat") != null && jsonObject.getAsJsonPrimitive("lon") != null) {
            pinLocation.setLat(jsonObject.getAsJsonPrimitive("lat").getAsDouble());
            pinLocation.setLon(jsonObject.getAsJsonPrimitive("lon").getAsDouble());
            advertDetail.setLocation(pinLocation);
        }

        setAdvertDetail(advertDetail);

        return this.advertDetail;
    }
}
