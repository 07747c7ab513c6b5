/*
 * Describes a failed flow step with final fields: a category, a message, and optional details,
 * request text and throwable. Instances are made directly or through the Builder, whose build
 * checks the type and message before constructing. toString renders the five fields on separate
 * lines and expands the throwable into its full stack trace.
 */
package com.oblera.login.flow.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.oblera.login.internal.util.Preconditions;

public class FlowError {
    @NonNull
    public final ErrorType type;
    @NonNull
    public final String message;
    @Nullable
    public final String details;
    @Nullable
    public final String request;
    @Nullable
    public final Throwable stacktrace;

    public FlowError(@NonNull ErrorType type, @NonNull String message) {
        this(type, message, null, null, null);
    }

    public FlowError(@NonNull ErrorType type, @NonNull String message, @Nullable String details,
            @Nullable String request, @Nullable Throwable stacktrace) {
        this.type = type;
        this.message = message;
        this.details = details;
        this.request = request;
        this.stacktrace = stacktrace;
    }

    @Override
    public String toString() {
        // Null fields print as "null"; the throwable is turned into stack-trace text only when
        // present.
        return "FlowError { \n" +
                "type: " + type + "\n" +
                "message: " + message + "\n" +
                "details: " + details + "\n" +
                "request: " + request + "\n" +
                "stacktrace: " + ((stacktrace != null) ? Log.getStackTraceString(stacktrace) : null) + " }";
    }

    /**
     * Each setter returns the builder for chaining; optional fields left unset stay null.
     */
    public static class Builder {
        private ErrorType errorType;
        private String message;
        private String details;
        private String request;
        private Throwable stacktrace;

        public FlowError build() {
            // Only type and message are checked; details, request and stacktrace may be null.
            Preconditions.checkNotNull(errorType, message);
            return new FlowError(errorType, message, details, request, stacktrace);
        }

        public Builder details(String details) {
            this.details = details;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder request(String request) {
            this.request = request;
            return this;
        }

        public Builder stacktrace(Throwable stacktrace) {
            this.stacktrace = stacktrace;
            return this;
        }

        public Builder type(ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

    }

    /**
     * CallbackAdapter uses REQUEST_FAILED for non-success HTTP codes, REQUEST_EXCEPTION for
     * transport failures and PARSE_EXCEPTION when the error body cannot be read.
     */
    public enum ErrorType {
        UNKNOWN_ERROR, INITIALIZATION_ERROR, REQUEST_FAILED, REQUEST_EXCEPTION, PARSE_EXCEPTION, PRECONDITION_FAILED
    }
}
