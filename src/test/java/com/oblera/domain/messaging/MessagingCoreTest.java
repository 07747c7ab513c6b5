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
    private static volatile String hostUrl;

    private HttpServer server;
    /** "METHOD path?query" -> status and body; a missing entry answers 404. */
    private final Map<String, String[]> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private TestLocator locator;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        hostUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        locator = new TestLocator(RuntimeEnvironment.getApplication());
        long deadline = System.currentTimeMillis() + 10000;
        while (!locator.provideMessagingDatabaseCreator().isDatabaseCreatedNow() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void inboxIsPagedWithThePreviousParamsCursor() {
        answer("GET /api/hal/u1/conversations", 200, inboxPage("pageHash=h2",
                conversation("c1", "p1", "i1", "h1"), conversation("c2", "p2", "i2", "h2")));
        answer("GET /api/hal/u1/conversations#older", 200, inboxPage(null, conversation("c3", "p3", "i3", "h3")));

        InboxUseCase inbox = inboxUseCase(Collections.singletonList(new Ad("i1", "Red bike", "http://img/1")));

        DisplayInbox first = inbox.getConversations().subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(2, first.getConversations().size());
        assertTrue(first.hasPrevious());
        DisplayConversation c1 = first.getConversations().get(0);
        assertEquals("c1", c1.getConversationId());
        // The ad's name and image are merged onto the row about that ad only.
        assertEquals("Red bike", c1.getItemTitle());
        assertTrue(c1.hasAdImage());
        assertFalse(first.getConversations().get(1).hasAdImage());

        String cursor = new SplitParameters().extractPageHash(first.getPreviousParams());
        DisplayInbox older = inbox.getMoreConversations(cursor).subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(1, older.getConversations().size());
        assertEquals("c3", older.getConversations().get(0).getConversationId());
        assertFalse(older.hasPrevious());
        String olderRequest = lastRequest("GET /api/hal/u1/conversations");
        assertTrue(olderRequest, olderRequest.contains("pageHash=h2") && olderRequest.contains("next=false"));

        // Every conversation of both pages is stored.
        assertTrue(locator.conversationAgent().getConversationSingleFromDatabase(ConversationRequest.create("c3"))
                .subscribeOn(Schedulers.io()).blockingGet().isPresent());
    }

    @Test
    public void sendingTheFirstMessageCreatesTheConversationAndRepliesUpdateIt() {
        String created = uuid1(1000);
        answer("POST /api/hal/u1/conversations", 200, "{\"conversationId\":\"c9\",\"itemId\":\"i9\",\"itemType\":\"ad\","
                + "\"partnerId\":\"p9\",\"partnerName\":\"Bo\",\"subject\":\"Lamp\",\"unreadMessages\":0,"
                + "\"lastMessageDate\":\"2019-03-04T10:15:00+0100\",\"lastMessagePreview\":\"Hello\",\"pageHash\":\"h9\","
                + "\"_embedded\":{\"messages\":[" + message(created, "Hello") + "]}}");
        String reply = uuid1(2000);
        answer("POST /api/hal/u1/conversations/c9/messages", 200, message(reply, "Still there?"));

        ConversationRequest aboutItem = ConversationRequest.create("p9", "ad", "i9");
        SendMessage sendMessage = sendMessage();

        MessageModel first = locator.provideGenerateMessage().execute("Hello", null, aboutItem, null)
                .flatMap(generated -> sendMessage.executeAfterDatabase(generated, aboutItem, "Lamp"))
                .subscribeOn(Schedulers.io()).blockingGet().get();
        assertEquals(created, first.getMessageServerId());
        String body = bodies.get("POST /api/hal/u1/conversations");
        assertTrue(body, body.contains("\"partnerId\":\"p9\"") && body.contains("\"text\":\"Hello\""));
        // The local conversation now carries the server's id.
        ConversationModel conversation = locator.conversationAgent().getConversationSingleFromDatabase(aboutItem)
                .subscribeOn(Schedulers.io()).blockingGet().get();
        assertEquals("c9", conversation.getConversationServerId());

        MessageModel second = sendMessage.execute("Still there?", null, "c9")
                .subscribeOn(Schedulers.io()).blockingGet().get();
        assertEquals(reply, second.getMessageServerId());
        List<MessageModel> stored = Single.fromCallable(() -> locator.provideGetMessagesListDAO().executeAtomic("c9").get())
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(2, stored.size());
        for (MessageModel model : stored) {
            assertTrue(model.hasServerId());
        }
    }

    @Test
    public void blockingFollowsTheServerAndMarksTheStoredPartner() {
        answer("GET /api/hal/u1/conversations", 200, inboxPage(null, conversation("c5", "p5", "i5", "h5")));
        answer("PUT /api/hal/u1/blocks/p5", 204, "");
        answer("DELETE /api/hal/u1/blocks/p5", 204, "");
        answer("PUT /api/hal/u1/blocks/p6", 403, "");
        inboxUseCase(Collections.emptyList()).getConversations().subscribeOn(Schedulers.io()).blockingFirst();

        BlockingUseCase blocking = new BlockingUseCase(locator.provideBlockAgent());
        // 404 from the check means not blocked.
        assertFalse(blocking.isBlockedUser("p5").subscribeOn(Schedulers.io()).blockingFirst());

        assertTrue(blocking.blockUser("p5").subscribeOn(Schedulers.io()).blockingFirst());
        assertTrue(storedPartner("c5").isBlock());

        answer("GET /api/hal/u1/blocks/p5", 200, "{\"blockedUserId\":\"p5\",\"isBlockedUser\":true}");
        assertTrue(blocking.isBlockedUser("p5").subscribeOn(Schedulers.io()).blockingFirst());

        // true means no longer blocked.
        assertTrue(blocking.unblockUser("p5").subscribeOn(Schedulers.io()).blockingFirst());
        assertFalse(storedPartner("c5").isBlock());

        try {
            blocking.blockUser("p6").subscribeOn(Schedulers.io()).blockingFirst();
            fail("a 403 must not block");
        } catch (IntegrationOnGoingException expected) {
            // an integration is going on with that partner
        }
    }


    @Test
    public void rtmLogsInAndAPushedNewMessageReachesTheBus() throws Exception {
        SSLContext previous = SSLContext.getDefault();
        SSLContext tls = selfSignedLocalhost();
        // The client opens its TLS socket through the default factory.
        SSLContext.setDefault(tls);
        try (XmppStandIn xmpp = new XmppStandIn(tls, "u1_site", "secret")) {
            answer("POST /api/hal/u1/rtm/credentials", 200, "{\"xmppUser\":{\"id\":\"u1\",\"site\":\"site\","
                    + "\"token\":\"secret\",\"xmppJid\":\"u1_site@localhost\",\"lastModifiedDate\":0,"
                    + "\"connectionDelayInSeconds\":0,\"xmppPort\":" + xmpp.port() + "}}");
            BlockingQueue<RtmNewInMessage> received = new LinkedBlockingQueue<>();
            locator.provideRtmMessageBus().register(RtmNewInMessage.class, received::add, Schedulers.io());

            ConnectToRtm connectToRtm = new ConnectToRtm(locator.rtmObjectLocator().provideRtmConnectionAgent());
            connectToRtm.connect();
            assertTrue("the client never bound a resource", xmpp.awaitBound());

            xmpp.send("<message from='p1_site@localhost/x' to='u1_site@localhost'><body>Hi</body><thread>c1</thread>"
                    + "<direction xmlns='urn:mc:direction:2'>in</direction>"
                    + "<messageUri xmlns='urn:mc:messageURI:2'>uri-1</messageUri></message>");
            RtmNewInMessage message = received.poll(10, TimeUnit.SECONDS);
            assertEquals("c1", message.getConversationId());
            assertEquals("Hi", message.getMessage());
            connectToRtm.disconnect().blockingFirst();
        } finally {
            SSLContext.setDefault(previous);
        }
    }

    // ***** SDK wiring, as the UI locator builds it ***** \\

    private InboxUseCase inboxUseCase(List<ItemDataUi> ads) {
        ItemIdExtractor extractor = ItemIdExtractor.create();
        return InboxUseCase.create(
                locator.messagingAgent(),
                ids -> Observable.just(ads),
                new DisplayInboxMapper(locator.provideDisplayConversationMapper()),
                locator.provideUpdateConversationDAO(),
                ConversationAdsMerger.create(extractor, extractor),
                extractor,
                20);
    }

    private SendMessage sendMessage() {
        FileAgent fileAgent = FileAgent.create(
                locator.provideAuthenticatedAgent(),
                locator.provideUploadFileFactory(),
                locator.provideCredentialsRepository(),
                SimpleFileManager.create(RuntimeEnvironment.getApplication().getCacheDir(),
                        locator.providePermissionResolver(), locator.provideContentTypeProvider()),
                FileRepository.create(new ArrayList<>(), locator.provideRepositoryPattern()),
                locator.provideGetAttachmentRequestFactory(),
                locator.provideUpdateMessageDAO(),
                UploadFileMapper.create(),
                locator.provideSubscriptionPool());
        return SendMessage.create(locator.messagingAgent(), fileAgent, locator.provideGenerateMessage(),
                locator.provideUpdateMessageDAO(), SchedulersTransformer.createIo(),
                DoesConversationExist.create(locator.conversationAgent()));
    }

    private PartnerModel storedPartner(String conversationId) {
        Optional<PartnerModel> partner = locator.providePartnerRepository()
                .getPartnerFromConversationId(conversationId).subscribeOn(Schedulers.io()).blockingFirst();
        return partner.get();
    }

    static class TestLocator extends MessagingObjectLocator {

        TestLocator(Context context) {
            super(context, MessagingAgentConfiguration.builder().build());
        }

        MessagingAgent messagingAgent() {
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
            return ids -> Observable.just(Collections.emptyList());
        }

        @Override
        protected DisplayConversationMapper provideDisplayConversationMapper() {
            return DisplayConversationMapper.create(new MemCacheBulkDeleteConversations());
        }

        @Override
        public String provideHostUrl() {
            return hostUrl;
        }

        @Override
        public String provideLocationHostUrl() {
            return hostUrl;
        }

        @Override
        public Context provideApplicationContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public ImmutableSessionProvider getImmutableSessionProvider() {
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


    // ***** a minimal XMPP server: direct TLS, SASL PLAIN, bind, ping ***** \\

    /** Key and certificate for "localhost", made with the JDK's keytool. */
    private static SSLContext selfSignedLocalhost() throws Exception {
        File store = File.createTempFile("xmpp", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "xmpp", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        readAll(keytool.getInputStream());
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new java.io.FileInputStream(store)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return context;
    }

    static class XmppStandIn implements AutoCloseable {
        private static final String STREAM = "<?xml version='1.0'?><stream:stream xmlns='jabber:client' "
                + "xmlns:stream='http://etherx.jabber.org/streams' id='s1' from='localhost' version='1.0'>";
        private final ServerSocket serverSocket;
        private final String user;
        private final String password;
        private final CountDownLatch bound = new CountDownLatch(1);
        private volatile Writer writer;

        XmppStandIn(SSLContext tls, String user, String password) throws IOException {
            this.user = user;
            this.password = password;
            serverSocket = tls.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
            Thread thread = new Thread(this::serve, "xmpp-stand-in");
            thread.setDaemon(true);
            thread.start();
        }

        int port() {
            return serverSocket.getLocalPort();
        }

        boolean awaitBound() throws InterruptedException {
            return bound.await(15, TimeUnit.SECONDS);
        }

        synchronized void send(String xml) throws IOException {
            writer.write(xml);
            writer.flush();
        }

        private void serve() {
            try (Socket socket = serverSocket.accept()) {
                Reader reader = new java.io.InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
                writer = new java.io.OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                StringBuilder in = new StringBuilder();
                char[] buffer = new char[4096];
                boolean authenticated = false;
                for (int read; (read = reader.read(buffer)) > 0; ) {
                    in.append(buffer, 0, read);
                    String element;
                    while ((element = next(in)) != null) {
                        if (element.startsWith("<stream:stream")) {
                            send(STREAM + (authenticated
                                    ? "<stream:features><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/></stream:features>"
                                    : "<stream:features><mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'>"
                                    + "<mechanism>PLAIN</mechanism></mechanisms></stream:features>"));
                        } else if (element.startsWith("<auth")) {
                            String plain = new String(java.util.Base64.getDecoder().decode(text(element)), StandardCharsets.UTF_8);
                            authenticated = plain.equals("\u0000" + user + "\u0000" + password);
                            send(authenticated ? "<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>"
                                    : "<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
                        } else if (element.startsWith("<iq") && element.contains("xmpp-bind")) {
                            send("<iq type='result' id='" + attribute(element, "id") + "'><bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'>"
                                    + "<jid>" + user + "@localhost/r</jid></bind></iq>");
                            bound.countDown();
                        } else if (element.startsWith("<iq") && element.contains("urn:xmpp:ping")) {
                            send("<iq type='result' id='" + attribute(element, "id") + "'/>");
                        } else if (element.startsWith("<iq") && !element.contains("type='result'") && !element.contains("type=\"result\"")) {
                            send("<iq type='error' id='" + attribute(element, "id") + "'><error type='cancel'>"
                                    + "<service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
                        }
                    }
                }
            } catch (IOException closed) {
                // the client went away or the test closed the server
            }
        }

        /** Cuts the next complete top-level element (or a stream header) off the buffer. */
        private static String next(StringBuilder in) {
            int start = in.indexOf("<");
            if (start < 0) {
                return null;
            }
            if (in.indexOf("<?xml", start) == start) {
                int end = in.indexOf("?>", start);
                if (end < 0) {
                    return null;
                }
                in.delete(0, end + 2);
                return next(in);
            }
            if (in.indexOf("<stream:stream", start) == start || in.indexOf("</stream:stream>", start) == start) {
                int end = in.indexOf(">", start);
                if (end < 0) {
                    return null;
                }
                String header = in.substring(start, end + 1);
                in.delete(0, end + 1);
                return header;
            }
            int nameEnd = start + 1;
            while (nameEnd < in.length() && " />".indexOf(in.charAt(nameEnd)) < 0) {
                nameEnd++;
            }
            String name = in.substring(start + 1, nameEnd);
            int openEnd = in.indexOf(">", start);
            if (openEnd < 0) {
                return null;
            }
            int end = in.charAt(openEnd - 1) == '/' ? openEnd + 1 : in.indexOf("</" + name + ">", openEnd);
            if (end < 0) {
                return null;
            }
            if (in.charAt(openEnd - 1) != '/') {
                end += name.length() + 3;
            }
            String element = in.substring(start, end);
            in.delete(0, end);
            return element;
        }

        private static String text(String element) {
            return element.substring(element.indexOf('>') + 1, element.lastIndexOf('<'));
        }

        private static String attribute(String element, String name) {
            java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(name + "=['\"]([^'\"]*)['\"]").matcher(element);
            return matcher.find() ? matcher.group(1) : "";
        }

        @Override
        public void close() throws IOException {
            serverSocket.close();
        }
    }

    // ***** the HTTP side ***** \\

    private void answer(String key, int status, String body) {
        answers.put(key, new String[]{String.valueOf(status), body});
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String key = exchange.getRequestMethod() + " " + path;
        requests.add(key + "?" + query);
        try (InputStream in = exchange.getRequestBody()) {
            bodies.put(key, new String(readAll(in), StandardCharsets.UTF_8));
        }
        // Older inbox pages are asked for with a cursor and next=false.
        String[] answer = query != null && query.contains("next=false") && answers.containsKey(key + "#older")
                ? answers.get(key + "#older") : answers.get(key);
        int status = answer == null ? 404 : Integer.parseInt(answer[0]);
        byte[] body = answer == null || answer[1].isEmpty() ? new byte[0] : answer[1].getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private String lastRequest(String prefix) {
        String last = null;
        for (String request : requests) {
            if (request.startsWith(prefix)) {
                last = request;
            }
        }
        return last;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static String inboxPage(String previousParams, String... conversations) {
        return "{\"_embedded\":{\"conversations\":[" + String.join(",", conversations) + "]}"
                + (previousParams == null ? "" : ",\"previousParams\":\"" + previousParams + "\"") + "}";
    }

    private static String conversation(String id, String partnerId, String itemId, String pageHash) {
        return "{\"conversationId\":\"" + id + "\",\"itemId\":\"" + itemId + "\",\"itemType\":\"ad\","
                + "\"partnerId\":\"" + partnerId + "\",\"partnerName\":\"Partner " + partnerId + "\","
                + "\"subject\":\"Subject " + id + "\",\"lastMessageDate\":\"2019-03-04T10:15:00+0100\","
                + "\"lastMessagePreview\":\"Hi\",\"lastMessageAttachmentsCount\":0,\"pageHash\":\"" + pageHash + "\","
                + "\"unseenCounter\":1,\"realtimeContext\":{\"presenceStatus\":\"disconnected\","
                + "\"jid\":\"" + partnerId + "_site@localhost\"}}";
    }

    private static String message(String id, String text) {
        return "{\"id\":\"" + id + "\",\"date\":\"2019-03-04T10:15:00+0100\",\"outgoing\":true,"
                + "\"partnerRead\":false,\"read\":true,\"text\":\"" + text + "\",\"type\":\"ApiTextMessage\"}";
    }

    /** A version-1 (time-based) UUID, as the server hands out for messages. */
    private static String uuid1(long timestamp) {
        long msb = ((timestamp & 0xFFFFFFFFL) << 32) | (((timestamp >>> 32) & 0xFFFFL) << 16)
                | 0x1000L | ((timestamp >>> 48) & 0x0FFFL);
        long lsb = 0x8000000000000000L | 0x1234L;
        return new UUID(msb, lsb).toString();
    }
}
