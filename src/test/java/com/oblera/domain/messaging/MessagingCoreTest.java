package com.oblera.domain.messaging;

import android.app.Application;
import android.content.Context;

import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.action.SplitParameters;
import com.oblera.domain.messaging.action.UpdateIntegrationProviderList;
import com.oblera.domain.messaging.actions.DoesConversationExist;
import com.oblera.domain.messaging.attachment.FileRepository;
import com.oblera.domain.messaging.attachment.download.SimpleFileManager;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.base.session.SessionProvider;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.exceptions.IntegrationOnGoingException;
import com.oblera.domain.messaging.model.InboxMapper;
import com.oblera.domain.messaging.model.ItemDataUi;
import com.oblera.domain.messaging.repositories.mapper.UploadFileMapper;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.ImmutableSessionProvider;
import com.oblera.domain.messaging.model.rtm.in.RtmNewInMessage;
import com.oblera.domain.messaging.usecases.ConnectToRtm;
import com.oblera.domain.messaging.usecases.BlockingUseCase;
import com.oblera.domain.messaging.usecases.InboxUseCase;
import com.oblera.domain.messaging.usecases.ItemIdExtractor;
import com.oblera.domain.messaging.usecases.SendMessage;
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The messaging SDK's own use cases against a small HTTP server on 127.0.0.1 that answers the
 * REST contract (stubs/server/API.md) from canned JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagingCoreTest {

    private static final String USER = "u1";
    /**
     * Static so that the static TestLocator can read it; volatile because setUp writes it on the
     * test thread while the SDK may read it on its own threads.
     */
    private static volatile String hostUrl;

    private HttpServer server;
    /** "METHOD path?query" -> status and body; a missing entry answers 404. */
    private final Map<String, String[]> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private TestLocator locator;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress to build
        // hostUrl; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path goes to the one handler under "/", which dispatches on method and path
        // itself.
        server.createContext("/", this::answer);
        server.start();
        hostUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // hostUrl is already set, so whatever the locator builds sees this server's address.
        locator = new TestLocator(RuntimeEnvironment.getApplication());
        // Waits up to 10 seconds, in steps of 20 ms, for the database; on timeout the loop simply
        // ends and the test continues without failing here.
        long deadline = System.currentTimeMillis() + 10000;
        while (!locator.provideMessagingDatabaseCreator().isDatabaseCreatedNow() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void blockingFollowsTheServerAndMarksTheStoredPartner() {
        // The inbox page holds a single conversation, c5, with partner p5. Block and unblock of p5
        // answer 204 with empty bodies, and blocking p6 is refused with 403.
        answer("GET /api/hal/u1/conversations", 200, inboxPage(null, conversation("c5", "p5", "i5", "h5")));
        answer("PUT /api/hal/u1/blocks/p5", 204, "");
        answer("DELETE /api/hal/u1/blocks/p5", 204, "");
        answer("PUT /api/hal/u1/blocks/p6", 403, "");
        // Fetching the inbox first stores conversation c5 and its partner, which storedPartner
        // reads later; blockingFirst waits for the first emission produced on the io scheduler.
        inboxUseCase(Collections.emptyList()).getConversations().subscribeOn(Schedulers.io()).blockingFirst();

        BlockingUseCase blocking = new BlockingUseCase(locator.provideBlockAgent());
        // 404 from the check means not blocked.
        assertFalse(blocking.isBlockedUser("p5").subscribeOn(Schedulers.io()).blockingFirst());

        // A 204 on the PUT yields true, and the stored partner of c5 is then marked as blocked.
        assertTrue(blocking.blockUser("p5").subscribeOn(Schedulers.io()).blockingFirst());
        assertTrue(storedPartner("c5").isBlock());

        // Registering a GET answer now changes the same check from a 404 to blocked.
        answer("GET /api/hal/u1/blocks/p5", 200, "{\"blockedUserId\":\"p5\",\"isBlockedUser\":true}");
        assertTrue(blocking.isBlockedUser("p5").subscribeOn(Schedulers.io()).blockingFirst());

        // true means no longer blocked.
        assertTrue(blocking.unblockUser("p5").subscribeOn(Schedulers.io()).blockingFirst());
        // After the DELETE, the stored partner is no longer marked as blocked.
        assertFalse(storedPartner("c5").isBlock());

        try {
            // p6 has no stored conversation and the server answers 403; the SDK turns that into
            // IntegrationOnGoingException, which reaches the caller through blockingFirst.
            blocking.blockUser("p6").subscribeOn(Schedulers.io()).blockingFirst();
            fail("a 403 must not block");
        } catch (IntegrationOnGoingException expected) {
            // an integration is going on with that partner
        }
    }

    @Test
    public void realTimeMessagesKeepReachingTheirConsumerAfterTheFirst() {
        List<RtmNewInMessage> received = new CopyOnWriteArrayList<>();
        // trampoline runs each delivery on the posting thread, so both messages are already in the
        // list when post returns and before dispose is called.
        Disposable registration = locator.provideRtmMessageBus()
                .register(RtmNewInMessage.class, received::add, Schedulers.trampoline());

        // Both messages go from p5 to u1 in conversation c5, with ids m1 and m2; the second one
        // reaching the list shows that the registration survives its first delivery.
        locator.provideRtmMessageBus().post(RtmNewInMessage.create("p5_site@localhost", "u1_site@localhost", "in", "m1", "Hi", "c5"));
        locator.provideRtmMessageBus().post(RtmNewInMessage.create("p5_site@localhost", "u1_site@localhost", "in", "m2", "Still there?", "c5"));
        // Disposing ends the registration so that it does not outlive the test.
        registration.dispose();

        assertEquals(2, received.size());
        assertEquals("Still there?", received.get(1).getMessage());
    }


    // ***** SDK wiring, as the UI locator builds it ***** \\

    private InboxUseCase inboxUseCase(List<ItemDataUi> ads) {
        ItemIdExtractor extractor = ItemIdExtractor.create();
        // The ad source ignores the requested ids and always emits the given list, so
        // conversations are merged with exactly the ads the test passes in; one ItemIdExtractor
        // instance fills both of the merger's slots and the use case's own.
        return InboxUseCase.create(
                locator.messagingAgent(),
                ids -> Observable.just(ads),
                new DisplayInboxMapper(locator.provideDisplayConversationMapper()),
                locator.provideUpdateConversationDAO(),
                ConversationAdsMerger.create(extractor, extractor),
                extractor,
                20);
    }

    private PartnerModel storedPartner(String conversationId) {
        // Reads the partner stored for a conversation on the io scheduler; get() expects that
        // partner to be present, which holds once the inbox fetch has stored c5.
        Optional<PartnerModel> partner = locator.providePartnerRepository()
                .getPartnerFromConversationId(conversationId).subscribeOn(Schedulers.io()).blockingFirst();
        return partner.get();
    }

    /**
     * Locator subclass that overrides the host URLs and the session and returns null from several
     * providers it leaves unset.
     */
    static class TestLocator extends MessagingObjectLocator {

        TestLocator(Context context) {
            // Uses the default configuration from an empty builder.
            super(context, MessagingAgentConfiguration.builder().build());
        }

        MessagingAgent messagingAgent() {
            // Assembles a MessagingAgent from the locator's own repositories, DAOs and
            // authenticated agent, subscribing on the io scheduler; the inbox use case receives
            // this agent.
            return MessagingAgent.builder()
                    .inboxRepository(provideInboxRepository())
                    .messagesRepository(provideMessagesRepository())
                    .realTimeStatusRepository(provideRealTimeStatusRepository())
                    .authenticatedAgent(provideAuthenticatedAgent())
                    .inboxMapper(new InboxMapper())
                    .getConversationDAO(provideGetConversationDAO())
                    .extractor(provideConversationRequestExtractor())
                    .updateMessageDAO(provideUpdateMessageDAO())
                    .subscribeScheduler(Schedulers.io())
                    .build();
        }

        ConversationAgent conversationAgent() {
            return ConversationAgent.create(provideConversationRepository(), provideAuthenticatedAgent());
        }

        @Override
        public SessionProvider provideSessionProvider() {
            // A session for user "u1", matching the /api/hal/u1 paths the answers are keyed on.
            return ImmutableSessionProvider.create(USER, null);
        }

        @Override
        public MessagingMemCacheSelectedConversation provideMemCacheSelectedConversation() {
            return null;
        }

        @Override
        public UpdateIntegrationProviderList provideIntegrationProviderListGenerator() {
            return null;
        }

        @Override
        public AdProvider createAdsProvider() {
            // Emits an empty ad list for any ids.
            return ids -> Observable.just(Collections.emptyList());
        }

        @Override
        protected DisplayConversationMapper provideDisplayConversationMapper() {
            return DisplayConversationMapper.create(new MemCacheBulkDeleteConversations());
        }

        @Override
        public String provideHostUrl() {
            // Reads the static field on each call, so it returns the current test server's
            // address.
            return hostUrl;
        }

        @Override
        public String provideLocationHostUrl() {
            // Location requests go to the same local server.
            return hostUrl;
        }

        @Override
        public Context provideApplicationContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public ImmutableSessionProvider getImmutableSessionProvider() {
            // A session with no user, unlike provideSessionProvider, which returns one for "u1".
            return ImmutableSessionProvider.create(null, null);
        }

        @Override
        public MessagingElapsedTimeDisplay provideElapsedTimeDisplay(Context context) {
            return null;
        }
    }

    static class Ad implements ItemDataUi {
        private final String id;
        private final String name;
        private final String image;

        Ad(String id, String name, String image) {
            this.id = id;
            this.name = name;
            this.image = image;
        }

        @Override public String getItemName() { return name; }
        @Override public String getItemId() { return id; }
        @Override public String getItemImage() { return image; }
        @Override public String getItemPrice() { return "10"; }
        @Override public List<String> getItemIntegrationList() { return Collections.emptyList(); }
    }


    // ***** the HTTP side ***** \\

    private void answer(String key, int status, String body) {
        // Stores the status and body as strings under the key, replacing any earlier answer; the
        // handler parses the status back with Integer.parseInt.
        answers.put(key, new String[]{String.valueOf(status), body});
    }

    private void answer(HttpExchange exchange) throws IOException {
        // The raw query stays undecoded and is null when the URL has none.
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        // The lookup key leaves out the query, so answers match on method and path only, for
        // example "PUT /api/hal/u1/blocks/p5".
        String key = exchange.getRequestMethod() + " " + path;
        requests.add(key + "?" + query);
        try (InputStream in = exchange.getRequestBody()) {
            bodies.put(key, new String(readAll(in), StandardCharsets.UTF_8));
        }
        // Older inbox pages are asked for with a cursor and next=false.
        String[] answer = query != null && query.contains("next=false") && answers.containsKey(key + "#older")
                ? answers.get(key + "#older") : answers.get(key);
        // A missing entry gives 404 with no body; otherwise the stored status text, such as "204",
        // is parsed.
        int status = answer == null ? 404 : Integer.parseInt(answer[0]);
        // Empty stored bodies become a zero-length array, so a 204 answer sends no body.
        byte[] body = answer == null || answer[1].isEmpty() ? new byte[0] : answer[1].getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // HttpServer reads a length of -1 as no body and 0 as a chunked body of unknown length, so
        // empty answers must pass -1.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        // Closing ends the exchange even when no body stream was opened.
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies 4 KB at a time until read returns -1 at the end of the stream.
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static String inboxPage(String previousParams, String... conversations) {
        // With previousParams null the page is {"_embedded":{"conversations":[...]}}; a value such
        // as "pageHash=h1" adds a "previousParams" field after the list.
        return "{\"_embedded\":{\"conversations\":[" + String.join(",", conversations) + "]}"
                + (previousParams == null ? "" : ",\"previousParams\":\"" + previousParams + "\"") + "}";
    }

    private static String conversation(String id, String partnerId, String itemId, String pageHash) {
        // Builds one conversation JSON with a fixed date, the preview "Hi", one unseen message and
        // a disconnected presence; the partner's jid is the partner id plus "_site@localhost", the
        // same form as the real-time test's sender addresses.
        return "{\"conversationId\":\"" + id + "\",\"itemId\":\"" + itemId + "\",\"itemType\":\"ad\","
                + "\"partnerId\":\"" + partnerId + "\",\"partnerName\":\"Partner " + partnerId + "\","
                + "\"subject\":\"Subject " + id + "\",\"lastMessageDate\":\"2019-03-04T10:15:00+0100\","
                + "\"lastMessagePreview\":\"Hi\",\"lastMessageAttachmentsCount\":0,\"pageHash\":\"" + pageHash + "\","
                + "\"unseenCounter\":1,\"realtimeContext\":{\"presenceStatus\":\"disconnected\","
                + "\"jid\":\"" + partnerId + "_site@localhost\"}}";
    }

}
