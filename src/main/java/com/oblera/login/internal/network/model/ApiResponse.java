package com.oblera.login.internal.network.model;

/**
 * Envelope of the user API answers: the payload sits under "data".
 */
public class ApiResponse<T> {

    private final T data;

    public ApiResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public T getBody() {
        return data;
    }
}
