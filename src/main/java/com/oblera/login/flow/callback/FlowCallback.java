/*
 * Result callback for flow steps: a FlowError on failure, or typed data on success.
 */
package com.oblera.login.flow.callback;

import com.oblera.login.flow.model.FlowError;

public interface FlowCallback<T> {

    void onFailure(FlowError error);

    void onSuccess(T data);

}
