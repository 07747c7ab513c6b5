/*
 * Stores a conversation header (title, content, show-more text and an update date) as a mutable
 * bean whose four fields may each be null. equals and hashCode both take all four fields in the
 * same order, so they stay consistent.
 */
package com.oblera.domain.messaging.database.model;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.Date;

/**
 * Conversation header (title, content, "show more" text), embedded in the conversations table
 * without a prefix. equals and hashCode use all four fields.
 */
public class HeaderEmbeddedModel {

    @Nullable
    private String title;
    @Nullable
    private String content;
    @Nullable
    private String showMoreText;
    @Nullable
    private Date updatedAt;

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * Each setter changes the hash, so an instance must not be modified while it sits in a
     * hash-based set or map key.
     */
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public String getContent() {
        return content;
    }

    public void setContent(@Nullable String content) {
        this.content = content;
    }

    @Nullable
    public String getShowMoreText() {
        return showMoreText;
    }

    public void setShowMoreText(@Nullable String showMoreText) {
        this.showMoreText = showMoreText;
    }

    @Nullable
    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(@Nullable Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Uses instanceof rather than an exact class check, so a subclass instance can equal a
        // plain HeaderEmbeddedModel.
        if (!(o instanceof HeaderEmbeddedModel)) { return false; }
        HeaderEmbeddedModel that = (HeaderEmbeddedModel) o;
        return ObjectsUtils.areEquals(title, that.title)
                && ObjectsUtils.areEquals(content, that.content)
                && ObjectsUtils.areEquals(showMoreText, that.showMoreText)
                && ObjectsUtils.areEquals(updatedAt, that.updatedAt);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, and each step multiplies the previous result by 31 before
        // adding the next field's hash; with all four fields null the result is 0.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (showMoreText != null ? showMoreText.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
    }
}
