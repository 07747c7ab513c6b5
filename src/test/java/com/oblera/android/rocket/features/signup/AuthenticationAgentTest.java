/*
 * Tests passwordless sign-in through AuthenticationAgent against an HttpServer on the loopback
 * address. The server answers the start endpoint and the token endpoint by what the posted form
 * contains. The application's own start is skipped, so setUp builds the agent by hand from the
 * application, the login Manager and the app's preferences. A test calls an agent method,
 * subscribes with test(), and await runs the main looper until the result arrives.
 */
package com.oblera.android.rocket.features.signup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.oblera.android.rocket.RocketApplication;
import com.oblera.login.Manager;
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
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import io.reactivex.observers.BaseTestConsumer;

/**
 * Passwordless sign-in through the login SDK against a sign-in stand-in on the address of this
 * build (BuildConfig.LOGIN_URL, http://127.0.0.1:8765/login/).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AuthenticationAgentTest.TestApplication.class)
public class AuthenticationAgentTest {

    /** The application without its start: only the agent is under test. */
    public static class TestApplication extends RocketApplication {
        /**
         * Leaves out super.onCreate(), so none of the application's start-up runs. Only the agent
         * built in setUp is exercised.
         */
        @Override
        public void onCreate() {
        }
    }

    private static final String EMAIL = "user@example.com";
    private static final String CODE = "123456";

    private HttpServer server;
    private SharedPreferences preferences;
    private AuthenticationAgent agent;

    @Before
    public void setUp() throws IOException {
        // Binds a fixed port, so the server must be started before the agent sends anything.
        // Backlog 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/login/passwordless/start", exchange -> {
            String form = read(exchange.getRequestBody());
            // Only a form carrying the URL-encoded e-mail identifier gets a passwordless token.
            // Any other identifier, such as "+1", gets a 400 with an invalid_request error.
            if (form.contains("identifier=user%40example.com")) {
                reply(exchange, 200, "{\"passwordless_token\":\"pt-1\"}");
            } else {
                reply(exchange, 400, "{\"error\":{\"description\":\"Invalid identifier\",\"type\":\"invalid_request\",\"code\":400}}");
            }
        });
        server.createContext("/login/oauth/token", exchange -> {
            String form = read(exchange.getRequestBody());
            // The token endpoint answers in three ways: a client_credentials grant gets a client
            // token; the right code with the passwordless token pt-1 gets user tokens; anything
            // else gets a 401 invalid_grant.
            if (form.contains("grant_type=client_credentials")) {
                reply(exchange, 200, "{\"access_token\":\"client-token\"}");
            } else if (form.contains("password=" + CODE) && form.contains("passwordless_token=pt-1")) {
                // Builds a three-part token whose middle part is the Base64 of a JSON body
                // carrying only the sub claim.
                String idToken = "eyJhbGciOiJub25lIn0." + Base64.getEncoder().encodeToString(
                        "{\"sub\":\"user-uuid-1\"}".getBytes(StandardCharsets.UTF_8)) + ".sig";
                reply(exchange, 200, "{\"access_token\":\"user-token\",\"refresh_token\":\"refresh-1\","
                        + "\"id_token\":\"" + idToken + "\",\"user_id\":\"42\"}");
            } else {
                reply(exchange, 401, "{\"error\":{\"description\":\"Invalid code\",\"type\":\"invalid_grant\",\"code\":401}}");
            }
        });
        server.start();

        // The cast holds because the Config annotation makes TestApplication, a RocketApplication,
        // the running application.
        RocketApplication app = (RocketApplication) RuntimeEnvironment.getApplication();
        // Uses the same preference file name the app uses, handed to the agent.
        preferences = app.getSharedPreferences("RocketPreferences", Context.MODE_PRIVATE);
        agent = AuthenticationAgent.create(app, Manager.getInstance(), preferences);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void rejectedIdentifierIsAnInvalidIdentifier() throws InterruptedException {
        // "+1" is not the accepted identifier, so the start endpoint answers 400, and the agent
        // must turn this into InvalidOrEmptyIdentifierException.
        await(agent.sendCode(LoginMode.MOBILE, "+1").test()).assertError(InvalidOrEmptyIdentifierException.class);
    }

    /** Runs the main looper (the SDK's answers arrive there) until the request has ended. */
    private static <T extends BaseTestConsumer<?, ?>> T await(T observer) throws InterruptedException {
        // Allows up to 10 s; the loop ends once the observer has seen a completion or an error.
        long end = System.currentTimeMillis() + 10_000;
        while (observer.completions() == 0 && observer.errorCount() == 0) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling the main looper delivers any answers posted there; the 20 ms sleep gives the
            // server's threads time to reply.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return observer;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until the stream returns -1, so the whole request body is collected before it is
        // decoded as UTF-8.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // Sends the exact byte length, so the client knows where the body ends. Closing the
        // response stream through try-with-resources then finishes the exchange.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
