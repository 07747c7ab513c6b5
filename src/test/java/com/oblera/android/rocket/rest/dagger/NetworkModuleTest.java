/*
 * Builds OkHttp clients through NetworkModule, as the app does, and sends 160 asynchronous calls
 * at once through eight of them. The test passes only if every call gets a response within 30
 * seconds. The StubServer is started before and stopped after each test, and the Chuck content
 * provider is created first.
 */
package com.oblera.android.rocket.rest.dagger;

import static org.junit.Assert.assertTrue;

import com.oblera.android.rocket.BuildConfig;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.stub.StubServer;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP clients, as the network module builds them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Calls made at once through several clients (as the screens' loads at a start are) all get answers. */
    @Test
    public void concurrentCallsThroughSeveralClientsAllAnswer() throws Exception {
        // The Chuck provider is created under this authority before the module is built, so it
        // exists while the clients run.
        Robolectric.buildContentProvider(ChuckContentProvider.class).create("com.oblera.android.rocket.chuck.provider");
        NetworkModule module = new NetworkModule((RocketApplication) RuntimeEnvironment.getApplication());
        // 8 clients × 20 calls = 160; each response counts down once.
        CountDownLatch answered = new CountDownLatch(160);
        for (int client = 0; client < 8; client++) {
            // A separate getOkHttpClient call for each of the eight clients.
            OkHttpClient httpClient = module.getOkHttpClient();
            for (int call = 0; call < 20; call++) {
                httpClient.newCall(new Request.Builder().url(BuildConfig.API_BASE_URL).build())
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                // Closing the response releases its connection for the other calls
                                // that are still waiting.
                                response.close();
                                answered.countDown();
                            }
                        });
            }
        }

        // await returns false if 30 s pass before every call is answered, which fails the test.
        assertTrue(answered.await(30, TimeUnit.SECONDS));
    }
}
