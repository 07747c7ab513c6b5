/*
 * Builds the real-time messaging agent once from the services of a MessagingObjectLocator and
 * hands out that same instance. When the XMPP connection agent class is found at runtime, that
 * agent is assembled with credentials, an event bus, repositories, a retry policy and an IO
 * executor; otherwise a NullRtmAgent is used. XMPP credentials come from a repository over two
 * ordered sources: a REST source built from the messaging REST builder and a source backed by
 * shared preferences.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.rtm.XmppConnectionAgent;
import com.oblera.domain.messaging.rtm.repository.XmppCredentialsRepository;
import com.oblera.domain.messaging.rtm.source.ApiXmppCredentialsDataSource;
import com.oblera.domain.messaging.rtm.source.InternalXmppCredentialsDataSource;
import com.oblera.domain.messaging.rtm.source.XmppCredentialsApiRest;
import com.oblera.domain.messaging.rtm.source.XmppCredentialsDataSource;
import com.oblera.domain.messaging.rtm.utils.ContextForegroundChecker;
import com.oblera.domain.messaging.rtm.utils.RetryPolicy;
import com.oblera.domain.messaging.utils.ClassChecker;

import java.util.Arrays;
import java.util.List;

@AutoValue
public abstract class McRtmObjectLocator implements RtmObjectLocator {
    /**
     * Checked by name so the choice is made at runtime; this string must match the class's full
     * name, or the check fails and the null agent is chosen.
     */
    private static final String RTM_AGENT_CLASSPATH = "com.oblera.domain.messaging.rtm.XmppConnectionAgent";

    public static McRtmObjectLocator create(@NonNull MessagingObjectLocator messagingObjectLocator) {

        RtmAgent rtmAgent;

        // provideXmppConnectionAgent is reached only inside this branch, after the class was
        // reported present.
        if (new ClassChecker().isPresent(RTM_AGENT_CLASSPATH)) {
            rtmAgent = provideXmppConnectionAgent(messagingObjectLocator);
        } else {
            rtmAgent = new RtmAgent.NullRtmAgent();
        }

        return new AutoValue_McRtmObjectLocator(rtmAgent);
    }

    /**
     * Returns the agent stored by create, so every call gives the same instance.
     */
    @Override
    @NonNull
    abstract public RtmAgent provideRtmConnectionAgent();

    private static XmppConnectionAgent provideXmppConnectionAgent(MessagingObjectLocator messagingObjectLocator) {
        return XmppConnectionAgent
                .builder()
                .credentialsRepository(provideXmppRepository(messagingObjectLocator))
                .xmppEventBus(messagingObjectLocator.provideRtmMessageBus())
                .foregroundChecker(new ContextForegroundChecker(messagingObjectLocator.provideApplicationContext()))
                .messagesRepository(messagingObjectLocator.provideMessagesRepository())
                .inboxRepository(messagingObjectLocator.provideInboxRepository())
                .blockRepository(messagingObjectLocator.provideBlockRepository())
                .realTimeStatusRepository(messagingObjectLocator.provideRealTimeStatusRepository())
                .authenticatedAgent(messagingObjectLocator.provideAuthenticatedAgent())
                .retryPolicy(new RetryPolicy())
                .observableExecutor(ObservableExecutor.Companion.create(SchedulersTransformer.createIo()))
                .registerToRtmEvents(messagingObjectLocator.provideRegisterToRtmEvents())
                .conversationRepository(messagingObjectLocator.provideConversationRepository())
                .partnerRepository(messagingObjectLocator.providePartnerRepository())
                .build();
    }

    private static XmppCredentialsRepository provideXmppRepository(MessagingObjectLocator messagingObjectLocator) {
        // The API source comes first and the shared-preferences source second; how the repository
        // uses this order depends on the repository pattern passed with it.
        List<XmppCredentialsDataSource> xmppCredentialsDataSourceList = Arrays.asList(
                new ApiXmppCredentialsDataSource(provideXmppRest(messagingObjectLocator)),
                new InternalXmppCredentialsDataSource(messagingObjectLocator.provideSharedPreferences()));
        return new XmppCredentialsRepository(
                xmppCredentialsDataSourceList,
                messagingObjectLocator.provideRepositoryPattern());
    }

    private static XmppCredentialsApiRest provideXmppRest(MessagingObjectLocator messagingObjectLocator) {
        // The REST client is built with the locator's request interceptor and bound to the
        // XmppCredentialsApiRest interface.
        return messagingObjectLocator
                .provideMessagingRestBuilder(messagingObjectLocator.provideRequestInterceptor())
                .build(XmppCredentialsApiRest.class);
    }
}
