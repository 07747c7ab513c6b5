/*
 * Holds the five string values sent as the body of the integration auth POST. Gson writes each
 * field under the JSON key given in its @SerializedName. Instances are built through the
 * constructor or through the create factory, which does the same thing, and the fields are only
 * read back through getters, so they never change after construction.
 */
package com.oblera.domain.messaging.repositories.source.integration;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class GetIntegrationAuthTokenRequest {
    @SerializedName("userId")
    @NonNull
    private final String userId;
    @SerializedName("itemId")
    @NonNull
    private final String itemId;
    @SerializedName("itemType")
    @NonNull
    private final String itemType;
    @SerializedName("partnerId")
    @NonNull
    private final String partnerId;
    @SerializedName("integrationName")
    @NonNull
    private final String integrationName;

    public GetIntegrationAuthTokenRequest(@NonNull String userId,
                                          @NonNull String itemId,
                                          @NonNull String itemType,
                                          @NonNull String partnerId,
                                          @NonNull String integrationName) {
        this.userId = userId;
        this.itemId = itemId;
        this.itemType = itemType;
        this.partnerId = partnerId;
        this.integrationName = integrationName;
    }

    public static GetIntegrationAuthTokenRequest create(@NonNull String userId,
                                                        @NonNull String itemId,
                                                        @NonNull String itemType,
                                                        @NonNull String partnerId,
                                                        @NonNull String integrationName) {
        return new GetIntegrationAuthTokenRequest(userId, itemId, itemType, partnerId, integrationName);
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    @NonNull
    public String getItemId() {
        return itemId;
    }

    @NonNull
    public String getItemType() {
        return itemType;
    }

    @NonNull
    public String getPartnerId() {
        return partnerId;
    }

    @NonNull
    public String getIntegrationName() {
        return integrationName;
    }
}
