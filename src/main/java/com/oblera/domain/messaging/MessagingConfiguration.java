/*
 * Mutable holder for messaging settings: push payload key and value, auth and content-type header
 * names and values, page size, cache lifetime, debug flag and app version. Each field starts with
 * a default and has a getter and setter. Only the icon extension setter checks its argument; the
 * other setters store what they are given.
 */
package com.oblera.domain.messaging;

import com.oblera.domain.messaging.utils.ObjectsUtils;

public class MessagingConfiguration {

    private String integrationIconUrlExtension = "android.png";

    private String messagingPushKey = "push_type";
    private String messagingPushValue = "communication_center";
    /**
     * Defaults to DEFAULT_ITEMS_PER_PAGE (20); the setter does no range check, so zero or negative
     * values are stored as given.
     */
    private int conversationsPerPage = DEFAULT_ITEMS_PER_PAGE;

    /**
     * The header defaults to "Cookie" with the value prefix "s=".
     */
    private String authHeaderName = "Cookie";
    private String authHeaderValuePrefix = "s=";

    private String contentTypeHeaderName = "Content-Type";
    private String contentTypeHeaderValue = "application/json";

    /**
     * 60 * 1000 = 60000 ms, which is one minute.
     */
    private int cacheTtlMilliseconds = 60 * 1000;

    private boolean debugMode = false;

    private String appVersion = "undefined";

    public String getIntegrationIconUrlExtension() {
        return integrationIconUrlExtension;
    }

    public void setIntegrationIconUrlExtension(String integrationIconUrlExtension) {
        // Goes through ObjectsUtils.requireNonNull before assignment, unlike every other setter in
        // this class.
        ObjectsUtils.requireNonNull(integrationIconUrlExtension);
        this.integrationIconUrlExtension = integrationIconUrlExtension;
    }

    public int getConversationsPerPage() {
        return conversationsPerPage;
    }

    public void setConversationsPerPage(int conversationsPerPage) {
        this.conversationsPerPage = conversationsPerPage;
    }

    public String getMessagingPushKey() {
        return messagingPushKey;
    }

    public void setMessagingPushKey(String messagingPushKey) {
        this.messagingPushKey = messagingPushKey;
    }

    public String getMessagingPushValue() {
        return messagingPushValue;
    }

    public void setMessagingPushValue(String messagingPushValue) {
        this.messagingPushValue = messagingPushValue;
    }

    public String getAuthHeaderValuePrefix() {
        return authHeaderValuePrefix;
    }

    public void setAuthHeaderValuePrefix(String authHeaderValuePrefix) {
        this.authHeaderValuePrefix = authHeaderValuePrefix;
    }

    public String getAuthHeaderName() {
        return authHeaderName;
    }

    public void setAuthHeaderName(String authHeaderName) {
        this.authHeaderName = authHeaderName;
    }

    public int getCacheTtlMilliseconds() {
        return cacheTtlMilliseconds;
    }

    public void setCacheTtlMilliseconds(int cacheTtlMilliseconds) {
        this.cacheTtlMilliseconds = cacheTtlMilliseconds;
    }

    /**
     * Private constants with the same values as the instance field defaults above; changing one
     * does not change the other.
     */
    private static final int DEFAULT_CACHE_TTL_MILLISECONDS = 60 * 1000;

    /**
     * Public default page size, also used as the initial value of conversationsPerPage.
     */
    public static final int DEFAULT_ITEMS_PER_PAGE = 20;

    private static final String MESSAGING_COOKIE_HEADER_NAME = "Cookie";
    private static final String CONTENT_TYPE_HEADER_NAME = "Content-Type";
    private static final String CONTENT_TYPE_HEADER_VALUE = "application/json";
    private static final String DEFAULT_PREFIX = "s=";


    private static final String MESSAGING_PUSH_KEY = "push_type";
    private static final String MESSAGING_PUSH_VALUE = "communication_center";
    private static final String INTEGRATION_ICON_URL_EXTENSION = "android.png";

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getContentTypeHeaderName() {
        return contentTypeHeaderName;
    }

    public void setContentTypeHeaderName(String contentTypeHeaderName) {
        this.contentTypeHeaderName = contentTypeHeaderName;
    }

    public String getContentTypeHeaderValue() {
        return contentTypeHeaderValue;
    }

    public void setContentTypeHeaderValue(String contentTypeHeaderValue) {
        this.contentTypeHeaderValue = contentTypeHeaderValue;
    }
}
