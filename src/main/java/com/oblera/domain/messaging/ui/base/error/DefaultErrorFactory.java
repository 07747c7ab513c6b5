/*
 * Turns any Throwable into a UiError whose message resource is chosen by searching the throwable
 * and its cause chain for known exception types. create builds the UiError from getStringResource,
 * which tests the types in a fixed priority order through isClassOf. The first match wins, and
 * anything unmatched gets the generic message.
 */
package com.oblera.domain.messaging.ui.base.error;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.oblera.domain.messaging.attachment.MissingPermissionException;
import com.oblera.domain.messaging.exceptions.BlockUserException;
import com.oblera.domain.messaging.exceptions.DeleteConversationException;
import com.oblera.domain.messaging.exceptions.ServerException;
import com.oblera.domain.messaging.exceptions.UnblockUserException;
import com.oblera.domain.messaging.ui.R;

/**
 * Maps a failure (anywhere in its cause chain) to the same messages, in the same order, as
 * ErrorResolver; anything else gets the generic message.
 */
public class DefaultErrorFactory implements ErrorFactory {

    public static DefaultErrorFactory create() {
        return new DefaultErrorFactory();
    }

    @NonNull
    @Override
    public UiError create(@NonNull Throwable throwable) {
        return new UiError(getStringResource(throwable), throwable);
    }

    @StringRes
    private int getStringResource(Throwable throwable) {
        // Order matters: a BlockUserException that wraps a ServerException resolves to the
        // blocking message, because the block check runs first.
        if (isClassOf(throwable, BlockUserException.class)) {
            return R.string.mc_error_blocking_user;
        } else if (isClassOf(throwable, UnblockUserException.class)) {
            return R.string.mc_error_unblocking_user;
        } else if (isClassOf(throwable, MissingPermissionException.class)) {
            return R.string.mc_missing_write_permissions;
        } else if (isClassOf(throwable, DeleteConversationException.class)) {
            return R.string.mc_error_removing_conversation;
        } else if (isClassOf(throwable, ServerException.class)) {
            return R.string.mc_connectivity_error_message;
        }
        return R.string.mc_generic_error_message;
    }

    private boolean isClassOf(Throwable throwable, Class<? extends Throwable> type) {
        // Walks from the throwable through each getCause() link until null. isInstance also
        // matches subclasses of the type.
        for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
            if (type.isInstance(cause)) {
                return true;
            }
        }
        return false;
    }
}
