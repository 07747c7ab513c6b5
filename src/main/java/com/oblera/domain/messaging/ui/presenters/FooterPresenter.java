package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.ui.actions.LoadPartnerFromDatabase;
import com.oblera.domain.messaging.ui.base.BasePresenter;
import com.oblera.domain.messaging.ui.model.ConversationFooterModel;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter of the typing-indicator footer: shows the partner's avatar when avatars are on.
 */
@AutoValue
public abstract class FooterPresenter implements BasePresenter<FooterPresenter.Ui> {

    public static FooterPresenter create(ExecutionContext executionContext,
                                         CompositeDisposable compositeDisposable,
                                         Ui ui,
                                         LoadPartnerFromDatabase loadPartnerFromDatabase,
                                         boolean isAvatarActive) {
        return new AutoValue_FooterPresenter(executionContext, compositeDisposable, ui,
                                             loadPartnerFromDatabase, isAvatarActive);
    }

    @NonNull
    abstract LoadPartnerFromDatabase loadPartnerFromDatabase();

    abstract boolean isAvatarActive();

    /**
     * The avatar stays as it is when the partner is not stored yet or the lookup fails.
     */
    public void render(@NonNull ConversationFooterModel footer) {
        if (isAvatarActive()) {
            executeUseCase(SingleExecutor.paramBuilder(loadPartnerFromDatabase().executeSingle(footer.request()))
                    .onSuccess(optionalPartner -> optionalPartner.ifPresent(
                            partner -> ui().setAvatarUrl(partner.getProfilePictureUrl())))
                    .onError(error -> ObjectsUtils.noOp(error)));
        }
    }

    public interface Ui extends BasePresenter.Ui {

        void setAvatarUrl(String url);
    }
}
