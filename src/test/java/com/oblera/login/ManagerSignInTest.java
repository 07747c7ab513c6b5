/*
 * Runs Manager's email code sign-in against an in-process HTTP server that serves
 * /passwordless/start and /oauth/token and records every decoded form in forms. setUp initializes
 * Manager and waits for its callback; whatever request init sends is recorded first.
 * requestCodeByEmail then posts to /passwordless/start and gets back passwordless_token pt-1.
 * requestToken posts the code together with that token and receives an id token built from
 * idTokenPayload. Each callback is a Recorder, whose await drains the main looper until a success
 * or a failure arrives.
 */
package com.oblera.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.oblera.login.internal.util.TokenStore;
import com.oblera.login.model.User;
import com.oblera.login.network.callback.RequestCallback;
import com.oblera.login.network.json.RequestError;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The passwordless sign-in through Manager against a local sign-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManagerSignInTest {

    /**
     * The only code /oauth/token accepts; any other gets 401 invalid_grant.
     */
    private static final String CODE = "123456";

    /**
     * Decoded forms in arrival order; copy-on-write because server threads append while the test
     * reads.
     */
    private final List<Map<String, String>> forms = new CopyOnWriteArrayList<>();
    /**
     * volatile because a server thread reads it while building the id token, after a test may have
     * replaced it.
     */
    private volatile String idTokenPayload = "{\"sub\":\"user-sub-1\"}";
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the OS pick any free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/passwordless/start", exchange -> {
            // Records the form and always hands back passwordless token pt-1, whatever identifier
            // was sent.
            forms.add(form(exchange));
            reply(exchange, 200, "{\"passwordless_token\":\"pt-1\"}");
        });
        server.createContext("/oauth/token", exchange -> {
            Map<String, String> form = form(exchange);
            forms.add(form);
            // A client_credentials grant gets a client token with no code check.
            if ("client_credentials".equals(form.get("grant_type"))) {
                reply(exchange, 200, "{\"access_token\":\"client-token\"}");
            } else if (CODE.equals(form.get("password")) && "pt-1".equals(form.get("passwordless_token"))) {
                // Three dot-separated segments; only the middle one carries idTokenPayload,
                // base64url-encoded with padding kept, and the last is fixed text.
                String idToken = "eyJhbGciOiJub25lIn0." + Base64.getUrlEncoder().encodeToString(
                        idTokenPayload.getBytes(StandardCharsets.UTF_8)) + ".sig";
                // user_id 42 is what getLegacyUserId is expected to report.
                reply(exchange, 200, "{\"access_token\":\"user-token\",\"refresh_token\":\"refresh-1\","
                        + "\"id_token\":\"" + idToken + "\",\"user_id\":\"42\"}");
            } else {
                // A wrong code or token gets a 401 with an error object.
                reply(exchange, 401, "{\"error\":{\"description\":\"Invalid code\",\"type\":\"invalid_grant\",\"code\":401}}");
            }
        });
        server.start();

        Recorder<Void> init = new Recorder<>();
        Manager.getInstance().init(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/", "client-1", "secret-1",
                new Manager.Options.Builder().initializationCallback(init).build());
        // Blocks until init's callback fires; a failure leaves succeeded false, which the
        // assertion below catches.
        init.await();
        assertTrue(init.succeeded);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void codeRequestAndConfirmationSignTheUserIn() {
        Recorder<Void> sent = new Recorder<>();
        Manager.getInstance().requestCodeByEmail("user@example.com", sent);
        sent.await();
        assertTrue(sent.succeeded);
        // Index 1 because init's own request was recorded at index 0.
        assertEquals("user@example.com", forms.get(1).get("identifier"));
        assertEquals("email", forms.get(1).get("connection"));

        Recorder<User> signedIn = new Recorder<>();
        Manager.getInstance().requestToken("user@example.com", CODE, null, signedIn);
        signedIn.await();

        // The subject id comes from the sub claim inside the id token's middle segment.
        assertEquals("user-sub-1", signedIn.result.getSubjectId());
        // The token request, recorded third, asks for the openid scope.
        assertEquals("openid", forms.get(2).get("scope"));
        assertEquals("user-sub-1", Manager.getInstance().getAuthenticatedUser().getSubjectId());
        assertEquals("42", Manager.getInstance().getAuthenticatedUser().getLegacyUserId());
        // A fresh TokenStore on the same app reads back the access token, so sign-in stored it.
        assertEquals("user-token", new TokenStore(app).getToken().getAccessToken());
    }

    @Test
    public void subjectIdIsReadFromAnIdTokenWithUrlSafeCharacters() {
        // Encoded base64url, as id tokens are, this payload has a "_".
        idTokenPayload = "{\"sub\":\"user-sub-1\",\"picture\":\"https://img.example.com/u/1.png?size=96\"}";
        Recorder<Void> sent = new Recorder<>();
        Manager.getInstance().requestCodeByEmail("user@example.com", sent);
        sent.await();

        Recorder<User> signedIn = new Recorder<>();
        // Runs the same code request and token exchange as the first test, but with the longer
        // payload.
        Manager.getInstance().requestToken("user@example.com", CODE, null, signedIn);
        signedIn.await();

        assertEquals("user-sub-1", signedIn.result.getSubjectId());
    }

    private static final class Recorder<T> implements RequestCallback<T> {
        /**
         * The only synchronization: result, code and error are written before done, so the
         * volatile write makes them visible to the thread that sees done become true.
         */
        volatile boolean done;
        boolean succeeded;
        T result;
        int code;
        RequestError error;

        @Override
        public void onSuccess(T result) {
            this.result = result;
            succeeded = true;
            done = true;
        }

        @Override
        public void onFailure(int code, RequestError error) {
            this.code = code;
            this.error = error;
            done = true;
        }

        @Override
        public void onException(Throwable throwable) {
            // An exception fails the test from whichever thread delivers the callback.
            throw new AssertionError(throwable);
        }

        /**
         * Checks the 10 s deadline before each pass, then idles the main looper to run callbacks
         * posted there and sleeps 20 ms; a failure callback also ends the wait, leaving succeeded
         * false.
         */
        void await() {
            long end = System.currentTimeMillis() + 10_000;
            while (!done) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * Splits a form-encoded body on & and on the first =; a pair with no = or an empty name is
     * dropped, and for a=1&a=2 the map keeps 2.
     */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /**
     * Decodes only after all bytes are in, so multi-byte characters split across reads survive.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Content-Length is the UTF-8 byte count rather than the character count, so non-ASCII bodies
     * get the right length.
     */
    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
