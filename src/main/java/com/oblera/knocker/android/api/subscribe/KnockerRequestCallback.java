/*
 * Receives the result of a subscription request, either as a response carrying the status code and
 * headers or as a throwable when the request failed. The nested classes are plain holders whose
 * fields are set once in their constructors.
 */
package com.oblera.knocker.android.api.subscribe;

import java.util.List;

/**
 * Outcome of a subscribe or unsubscribe request: the HTTP response, or the failure.
 */
public interface KnockerRequestCallback {

    void onResponse(KnockerResponse response);

    void onFailure(Throwable throwable);

    class ResponseHeader {
        private final String name;
        private final String value;

        public ResponseHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    class KnockerResponse {
        private final int code;
        private final List<ResponseHeader> headers;

        /**
         * Keeps the given header list as is, without copying, so a header name may appear in it
         * more than once.
         */
        public KnockerResponse(int code, List<ResponseHeader> headers) {
            this.code = code;
            this.headers = headers;
        }

        public int getCode() {
            return code;
        }

        public List<ResponseHeader> getHeaders() {
            return headers;
        }
    }
}
