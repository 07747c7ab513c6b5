package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.model.rtm.in.RtmNewInMessage;
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus;
import com.oblera.domain.messaging.ui.actions.RegisterToNotificationHandlerPool;
import com.oblera.domain.messaging.ui.base.BasePresenter;
import com.oblera.domain.messaging.ui.base.BasePresenter$$CC;
import com.oblera.domain.messaging.ui.notification.NotificationHandler;
import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;
import com.oblera.domain.messaging.usecases.CountUnreadMessages;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the unread-messages badge of the host screen up to date. The host calls update when it
 * resumes, which starts the polling, and pause when it leaves; a new real-time message or a push
 * asks the server again at once.
 */
@AutoValue
public abstract class CounterPresenter implements BasePresenter<CounterPresenter.Ui>, NotificationHandler {

    @Nullable
    private Disposable counterSubscription;

    public static CounterPresenter create(Ui ui,
                                          CountUnreadMessages countUnreadMessages,
                                          RegisterToNotificationHandlerPool registerToNotificationHandlerPool,
                                          RtmMessageBus rtmMessageBus) {
        return new AutoValue_CounterPresenter(ExecutionContext.createIoMainThread(),
                                              new CompositeDisposable(),
                                              countUnreadMessages,
                                              rtmMessageBus,
                                              registerToNotificationHandlerPool,
                                              ui);
    }

    @NonNull
    abstract CountUnreadMessages countUnreadMessages();

    @NonNull
    abstract RtmMessageBus rtmMessageBus();

    @NonNull
    abstract RegisterToNotificationHandlerPool registerToNotificationHandlerPool();

    @Override
    public void update() {
        registerToNotificationHandlerPool().register(this);
        loadUnreadMessagesCounter();
        addToCompositeDisposable(rtmMessageBus().register(RtmNewInMessage.class,
                                                          message -> refreshCounter(),
                                                          executionContext().getSubscribeScheduler()));
    }

    @Override
    public void pause() {
        registerToNotificationHandlerPool().unregister(this);
        clearPendingSubscriptions();
    }

    @Override
    public void terminate() {
        registerToNotificationHandlerPool().unregister(this);
        BasePresenter$$CC.terminate(this);
    }

    /**
     * Refreshes the counter and leaves the notification to the other handlers.
     */
    @Override
    public boolean notify(MessagingNotification notification) {
        refreshCounter();
        return false;
    }

    private void loadUnreadMessagesCounter() {
        // One polling subscription at a time.
        if (ObjectsUtils.isNull(counterSubscription) || counterSubscription.isDisposed()) {
            counterSubscription = executeUseCase(countUnreadMessages().getScheduledPendingMessages(),
                                                 unreadCount -> ui().newInboxCount(unreadCount));
        }
    }

    /**
     * Drops the cached counter and restarts the polling, so the server is asked right away.
     */
    private void refreshCounter() {
        if (ObjectsUtils.isNonNull(counterSubscription)) {
            counterSubscription.dispose();
        }
        countUnreadMessages().clear();
        loadUnreadMessagesCounter();
    }

    public interface Ui extends BasePresenter.Ui {

        void newInboxCount(long newMessagesCount);
    }
}
