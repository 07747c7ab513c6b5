package com.oblera.domain.messaging;

/**
 * Unchecked messaging error that carries a flag saying whether to show it while offline; the flag
 * is true unless the two-argument constructor sets it otherwise.
 */
public class MessagingException extends RuntimeException {

    private final boolean showErrorOffline;

    public MessagingException() {
        showErrorOffline = true;
    }

    public MessagingException(Throwable throwable) {
        super(throwable);
        this.showErrorOffline = true;
    }

    public MessagingException(Throwable throwable,
                              boolean showErrorOffline) {
        super(throwable);
        this.showErrorOffline = showErrorOffline;
    }

    public boolean isShowErrorOffline() {
        return showErrorOffline;
    }
}
