/*
 * Value implementation of DownloadFile that holds one required FileAgent. Equality and hashing
 * depend only on it.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.FileAgent;

final class AutoValue_DownloadFile extends DownloadFile {

    private final FileAgent fileAgent;

    AutoValue_DownloadFile(
            FileAgent fileAgent) {
        // Failing fast on null keeps equals and hashCode free of null checks.
        if (fileAgent == null) {
            throw new NullPointerException("Null fileAgent");
        }
        this.fileAgent = fileAgent;
    }

    @NonNull
    @Override
    FileAgent fileAgent() {
        return fileAgent;
    }

    @Override
    public String toString() {
        return "DownloadFile{"
                + "fileAgent=" + fileAgent
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DownloadFile matches if its fileAgent accessor returns an equal agent.
        if (o instanceof DownloadFile) {
            DownloadFile that = (DownloadFile) o;
            return (this.fileAgent.equals(that.fileAgent()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Gives 1000003 XOR the fileAgent hash.
        int h = 1;
        h *= 1000003;
        h ^= this.fileAgent.hashCode();
        return h;
    }

}
