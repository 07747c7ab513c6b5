/*
 * Wraps the static ExecutionContext.createIoMainThread in an instance method that callers holding
 * a factory object can use.
 */
package com.oblera.domain.messaging.factory;

import com.oblera.domain.messaging.base.ExecutionContext;

public class ExecutionContextFactory {

    public ExecutionContext createIoMainThread() {
        return ExecutionContext.createIoMainThread();
    }
}
