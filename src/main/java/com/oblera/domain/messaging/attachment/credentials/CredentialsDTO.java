/*
 * Holds the upload parameters returned for one file: the content type, the upload URL, a base
 * object path, a uuid and a map of credential fields.
 */
package com.oblera.domain.messaging.attachment.credentials;

import java.util.Map;

public class CredentialsDTO {

    private String contentType;
    private String uploadUrl;
    private String remoteObjectPath;
    private Map<String, String> credentialsDetails;
    private String uuid;

    /**
     * The parameter order differs from the field order: uuid is second, before uploadUrl, and
     * callers that pass positional strings must follow it.
     */
    public CredentialsDTO(String contentType, String uuid, String uploadUrl, String remoteObjectPath, Map<String, String> credentialsDetails) {
        this.contentType = contentType;
        this.uploadUrl = uploadUrl;
        this.remoteObjectPath = remoteObjectPath;
        this.credentialsDetails = credentialsDetails;
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getContentType() {
        return contentType;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    /**
     * Appends the uuid as a final path segment. For base "files" and uuid "abc" it returns
     * "files/abc", and a null part appears as the text "null".
     */
    public String getRemoteObjectPath() {
        return remoteObjectPath+"/"+getUuid();
    }

    public Map<String, String> getCredentialsDetails() {
        return credentialsDetails;
    }
}
