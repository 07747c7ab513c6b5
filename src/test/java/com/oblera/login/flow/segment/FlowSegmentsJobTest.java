package com.oblera.login.flow.segment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.oblera.android.rocket.BuildConfig;
import com.oblera.login.Manager;
import com.oblera.login.flow.callback.FlowCallback;
import com.oblera.login.flow.model.Configuration;
import com.oblera.login.flow.model.FlowError;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The sign-in SDK's flow segments (which the app does not use) against the stand-in sign-in
 * service: passwordless log-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowSegmentsJobTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void passwordlessLogInHasTheServerSendACode() throws Exception {
        // The segments keep their tokens in the SDK's Manager, which the host app initialises.
        Manager.getInstance().init(RuntimeEnvironment.getApplication(), BuildConfig.LOGIN_URL, "rocket-android", "secret",
                new Manager.Options.Builder().build());
        Configuration configuration = new Configuration("rocket-android", "secret", BuildConfig.LOGIN_URL);
        AtomicReference<Object> confirmation = new AtomicReference<>();
        new Login(configuration).passwordless("ana@example.com", "ana@example.com", new Recorder<>(confirmation));
        await(confirmation);
        assertTrue(String.valueOf(confirmation.get()), confirmation.get() instanceof CodeConfirmationFlow);

        // The stand-in sign-in service issued a code to the address.
        assertNotNull(server.lastCode("ana@example.com"));
    }

    private static final class Recorder<T> implements FlowCallback<T> {
        private final AtomicReference<Object> into;

        Recorder(AtomicReference<Object> into) {
            this.into = into;
        }

        @Override public void onSuccess(T result) {
            into.set(result == null ? "done" : result);
        }

        @Override public void onFailure(FlowError error) {
            into.set(error);
        }
    }

    private static void await(AtomicReference<Object> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
