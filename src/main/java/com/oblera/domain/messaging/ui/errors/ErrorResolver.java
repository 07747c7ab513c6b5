/*
 * Maps failures to UI reactions for presenter screens. The Throwable entry point logs the failure,
 * turns it into a MessagingException and hands it to the subclass's abstract displayError, which
 * decides what the screen shows. Subclasses rely on the shared predicates, which search the whole
 * cause chain so that a wrapped LoginRequiredException or BlockUserException is still found. They
 * also use getStringResource to pick a message resource, and isOnline to branch on network state.
 */
package com.oblera.domain.messaging.ui.errors;

import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.oblera.domain.messaging.MessagingException;
import com.oblera.domain.messaging.attachment.MissingPermissionException;
import com.oblera.domain.messaging.exceptions.BlockUserException;
import com.oblera.domain.messaging.exceptions.DeleteConversationException;
import com.oblera.domain.messaging.exceptions.FileNotSupportedException;
import com.oblera.domain.messaging.exceptions.LoginRequiredException;
import com.oblera.domain.messaging.exceptions.ServerException;
import com.oblera.domain.messaging.exceptions.UnblockUserException;
import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.base.BasePresenter;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import retrofit2.HttpException;

import timber.log.Timber;

public abstract class ErrorResolver<UI extends BasePresenter.Ui> {

    public void displayError(@NonNull final Throwable throwable, @NonNull final UI ui){
        Timber.e(throwable);
        if(throwable instanceof  MessagingException){
            // The cast selects the abstract MessagingException overload; without it the call would
            // resolve to this same method and recurse.
            displayError((MessagingException) throwable, ui);
        } else {
            // Any other failure is wrapped, so subclasses only ever handle MessagingException.
            displayError(new MessagingException(throwable), ui);
        }
    }

    public abstract void displayError(@NonNull final MessagingException throwable, @NonNull final UI uiUpdater);

    @StringRes
    public int getStringResource(final MessagingException throwable){
        if (isBlockingError(throwable)){
            return R.string.mc_error_blocking_user;
        } else if (isUnblockingError(throwable)){
            return R.string.mc_error_unblocking_user;
        } else if (isClassOf(throwable, MissingPermissionException.class)) {
            return R.string.mc_missing_write_permissions;
        } else if (isDeletingError(throwable)){
            return R.string.mc_error_removing_conversation;
        } else if (isConnectivityError(throwable)){
            return R.string.mc_connectivity_error_message;
        }

        return R.string.mc_generic_error_message;
    }

    public boolean isConnectivityError(@NonNull final Throwable throwable){
        return isClassOf(throwable, ServerException.class);
    }

    protected boolean isDeletingError(@NonNull Throwable throwable) {
        return isClassOf(throwable, DeleteConversationException.class);
    }

    /**
     * Walks the cause chain and tests each link with the Throwable overload, so an HttpException
     * with status 401 or 403 counts when nested anywhere, not only at the top.
     */
    public boolean isLoginError(@NonNull MessagingException throwable) {
        Throwable cause = throwable;

        while (ObjectsUtils.isNonNull(cause)){
            if (isLoginError(cause)){
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Login is required when a LoginRequiredException appears anywhere in the chain, or when this
     * exact throwable is an HttpException with status 401 or 403; any other HTTP code returns
     * false.
     */
    public boolean isLoginError(@NonNull Throwable throwable) {
        if(isClassOf(throwable, LoginRequiredException.class)){
            return true;
        }
        if (!(throwable instanceof HttpException)) return false;

        HttpException httpException = (HttpException) throwable;

        return httpException.code() == 401 ||
                httpException.code() == 403;
    }

    public boolean isBlockingError(@NonNull Throwable throwable) {
        return isClassOf(throwable, BlockUserException.class);
    }

    public boolean isUnblockingError(@NonNull Throwable throwable) {
        return isClassOf(throwable, UnblockUserException.class);
    }

    /**
     * Returns true when the throwable or any of its causes is an instance of type, subclasses
     * included. The loop ends once getCause returns null.
     */
    private boolean isClassOf(Throwable throwable, @NonNull Class type) {
        ObjectsUtils.requireNonNull(throwable);
        ObjectsUtils.requireNonNull(type);
        Throwable cause = throwable;

        while (ObjectsUtils.isNonNull(cause)){
            if(type.isInstance(cause)){
                return true;
            }
            cause = cause.getCause();
        }

        return false;
    }

    public boolean isFileNotSupportedError(@NonNull MessagingException throwable) {
        return isClassOf(throwable, FileNotSupportedException.class);
    }

    public boolean isOnline(@Nullable ConnectivityManager connectivityManager){
        // Because && binds before ||, a null manager counts as online; otherwise there must be
        // active network info that is connected or connecting.
        return ObjectsUtils.isNull(connectivityManager) || ObjectsUtils.isNonNull(connectivityManager.getActiveNetworkInfo()) && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    public boolean isOffline(@Nullable ConnectivityManager connectivityManager){
        return !isOnline(connectivityManager);
    }
}
