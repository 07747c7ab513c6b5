/*
 * An Article content object with two constructors that share the SDRN id and the label but fill
 * different optional fields.
 */
package com.oblera.shared.events.schema.objects;

import java.util.List;

public class Article extends BaseContent {
    public String category;
    public List<String> tags;
    public String version;

    /**
     * Only the tags are set here, so version stays null.
     */
    public Article(String clientId, String objectId, List<String> tags, String label) {
        super("Article", sdrn(clientId, "article", objectId), label);
        this.tags = tags;
    }

    /**
     * A null versionedArticle leaves version null, and tags stay null with this constructor.
     */
    public Article(String clientId, String objectId, VersionedArticle versionedArticle, String label) {
        super("Article", sdrn(clientId, "article", objectId), label);
        this.version = versionedArticle == null ? null : versionedArticle.version;
    }

    /**
     * Names one version of an article.
     */
    public static class VersionedArticle {
        public final String version;

        public VersionedArticle(String version) {
            this.version = version;
        }
    }
}
