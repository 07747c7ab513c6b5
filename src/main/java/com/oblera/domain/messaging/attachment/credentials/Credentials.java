package com.oblera.domain.messaging.attachment.credentials;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Where and how to upload one file: every credentialsDetail entry is sent as a form field next to
 * the file, and the stored file is found at objectPath/uuid.
 */
public class Credentials {

    @SerializedName("uploadUrl")
    private final String uploadUrl;
    @SerializedName("objectPath")
    private final String objectPath;
    @SerializedName("uuid")
    private final String uuid;
    @SerializedName("objectContentType")
    private final String objectContentType;
    @SerializedName("credentialsDetail")
    private final Map<String, String> credentialsDetail;

    public Credentials(String uploadUrl, String objectPath, String uuid, String objectContentType,
                       Map<String, String> credentialsDetail) {
        this.uploadUrl = uploadUrl;
        this.objectPath = objectPath;
        this.uuid = uuid;
        this.objectContentType = objectContentType;
        this.credentialsDetail = credentialsDetail;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getObjectPath() {
        return objectPath;
    }

    public String getUuid() {
        return uuid;
    }

    public String getObjectContentType() {
        return objectContentType;
    }

    public Map<String, String> getCredentialsDetail() {
        return credentialsDetail;
    }
}
