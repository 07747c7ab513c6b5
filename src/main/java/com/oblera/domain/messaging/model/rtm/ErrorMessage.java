package com.oblera.domain.messaging.model.rtm;

/**
 * Posted on the real time bus when connecting failed for good.
 */
public class ErrorMessage implements RtmMessage {

    private final Throwable throwable;

    private ErrorMessage(Throwable throwable) {
        this.throwable = throwable;
    }

    public static ErrorMessage create(Throwable throwable) {
        return new ErrorMessage(throwable);
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
