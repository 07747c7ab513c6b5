/*
 * Holds the collaborators an integration message presenter needs and builds one presenter for each
 * Ui passed to createPresenter. Each call supplies the stored provider list, request publisher and
 * tracker, an execution context from createIoMainThread, and a new CompositeDisposable, so
 * presenters never share one disposable container.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.factory.ExecutionContextFactory;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.ui.actions.ConversationRequestPublisher;
import com.oblera.domain.messaging.ui.actions.GenerateIntegrationCallbackUrl;
import com.oblera.domain.messaging.ui.actions.IntegrationMessageUtil;
import com.oblera.domain.messaging.ui.presenters.IntegrationMessagePresenter;
import com.oblera.domain.messaging.usecases.IntegrationProviderList;

import io.reactivex.disposables.CompositeDisposable;

@AutoValue
public abstract  class IntegrationMessagePresenterFactory {
    public static IntegrationMessagePresenterFactory create(
            IntegrationMessageUtil integrationMessageUtil,
            ExecutionContextFactory executionContextFactory,
            IntegrationProviderList integrationProviderList,
            GenerateIntegrationCallbackUrl generateIntegrationCallbackUrl,
            TrackerManager trackerManager, ConversationRequestPublisher conversationRequestPublisher) {
        // The AutoValue constructor stores the six values in parameter order and throws if any is
        // null, as every property is marked non-null.
        return new AutoValue_IntegrationMessagePresenterFactory(integrationMessageUtil, executionContextFactory, integrationProviderList,
                generateIntegrationCallbackUrl, trackerManager, conversationRequestPublisher);
    }

    public IntegrationMessagePresenter createPresenter(IntegrationMessagePresenter.Ui ui) {
        // A new execution context and CompositeDisposable are built on every call, so clearing one
        // presenter's container leaves the subscriptions of other presenters in place; the
        // arguments are positional and must follow the presenter constructor's order.
        return new IntegrationMessagePresenter(integrationProviderList(), ui,
                conversationRequestPublisher(), trackerManager(),
                getExecutionContextFactory().createIoMainThread(), new CompositeDisposable());
    }

    @NonNull
    abstract IntegrationMessageUtil getIntegrationMessageUtil();

    @NonNull
    abstract ExecutionContextFactory getExecutionContextFactory();

    @NonNull
    abstract IntegrationProviderList integrationProviderList();

    @NonNull
    abstract GenerateIntegrationCallbackUrl generateIntegrationCallbackUrl();

    @NonNull
    abstract TrackerManager trackerManager();

    @NonNull
    abstract ConversationRequestPublisher conversationRequestPublisher();
}
