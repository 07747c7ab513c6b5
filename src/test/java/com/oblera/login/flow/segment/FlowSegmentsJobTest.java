/*
 * Drives the login SDK's segments against a StubServer that is started before each test and
 * stopped after it. Each test initialises the Manager singleton and builds a matching
 * Configuration, then calls one segment at a time. Every callback writes its outcome into an
 * AtomicReference through Recorder or Login_, and await blocks until that reference is set, so
 * each step sees the result of the one before. Codes the server issued are read back with lastCode
 * and fed into the confirmation step.
 */
package com.oblera.login.flow.segment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.oblera.android.rocket.BuildConfig;
import com.oblera.login.Manager;
import com.oblera.login.flow.callback.FlowCallback;
import com.oblera.login.flow.callback.LoginCallback;
import com.oblera.login.flow.model.Configuration;
import com.oblera.login.flow.model.FlowError;
import com.oblera.login.model.SignupStatus;
import com.oblera.login.model.User;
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
 * service: passwordless log-in, code confirmation, terms check, log-out and sign-up.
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
        // The message is the recorded value, so a failure shows the FlowError rather than just
        // false.
        assertTrue(String.valueOf(confirmation.get()), confirmation.get() instanceof CodeConfirmationFlow);

        // The stand-in sign-in service issued a code to the address.
        assertNotNull(server.lastCode("ana@example.com"));
    }

    @Test
    public void confirmedCodeGivesASessionThatAcceptsTermsAndLogsOut() throws Exception {
        Configuration configuration = configuration();
        AtomicReference<Object> confirmation = new AtomicReference<>();
        new Login(configuration).passwordless("ana@example.com", "ana@example.com", new Recorder<>(confirmation));
        await(confirmation);

        AtomicReference<Object> session = new AtomicReference<>();
        ((CodeConfirmationFlow) confirmation.get()).doValidation(server.lastCode("ana@example.com"), null, new Login_(session));
        await(session);
        assertTrue(String.valueOf(session.get()), session.get() instanceof UserSessionFlow);
        User user = ((UserSessionFlow) session.get()).getUser();
        // Kept in user because doLogout later reports this subject id and the test compares the
        // two.
        assertEquals("5b1c0a9e-1d2f-4c3b-9a10-000000000001", user.getSubjectId());

        AtomicReference<Object> accepted = new AtomicReference<>();
        // doAccept takes a LoginCallback, hence Login_ rather than Recorder.
        new TermsCheckFlow(configuration, user).doAccept(new Login_(accepted));
        await(accepted);
        // Had the service asked for new terms again, Login_ would have stored a TermsCheckFlow and
        // this check would fail.
        assertTrue(String.valueOf(accepted.get()), accepted.get() instanceof UserSessionFlow);

        AtomicReference<Object> oneTimeCode = new AtomicReference<>();
        ((UserSessionFlow) accepted.get()).requestOneTimeCode(new Recorder<>(oneTimeCode));
        await(oneTimeCode);
        // The code must be exactly six digits: "042917" matches, while "42917" or a FlowError's
        // text does not.
        assertTrue(String.valueOf(oneTimeCode.get()), String.valueOf(oneTimeCode.get()).matches("\\d{6}"));

        AtomicReference<Object> loggedOut = new AtomicReference<>();
        ((UserSessionFlow) accepted.get()).doLogout(new Recorder<>(loggedOut));
        await(loggedOut);
        // doLogout must report the subject id; a null success would be stored as "done" and fail
        // here.
        assertEquals(user.getSubjectId(), loggedOut.get());
    }

    @Test
    public void signUpCreatesTheAccountAndValidatesIntoASession() throws Exception {
        Configuration configuration = configuration();
        Signup signup = new Signup("nuevo@example.com", configuration);
        AtomicReference<Object> status = new AtomicReference<>();
        signup.doCheckStatus(new Recorder<>(status));
        await(status);
        // Should a FlowError arrive, the cast throws ClassCastException and the test fails without
        // this message.
        assertTrue(String.valueOf(status.get()), ((SignupStatus) status.get()).isAvailable());

        AtomicReference<Object> created = new AtomicReference<>();
        signup.doSignup("Nuevo", "clave-123", new Recorder<>(created));
        await(created);
        AtomicReference<Object> session = new AtomicReference<>();
        ((SignupFlow) created.get()).doSignupValidation("nuevo@example.com", new String[] {"openid"}, new Login_(session));
        await(session);

        assertTrue(String.valueOf(session.get()), session.get() instanceof UserSessionFlow);
        // The new account's subject id is not known beforehand, so only its presence is checked.
        assertNotNull(((UserSessionFlow) session.get()).getUser().getSubjectId());

        // The session's requests carry the new user's token: the service gives no code to a client token.
        AtomicReference<Object> oneTimeCode = new AtomicReference<>();
        ((UserSessionFlow) session.get()).requestOneTimeCode(new Recorder<>(oneTimeCode));
        await(oneTimeCode);
        assertTrue(String.valueOf(oneTimeCode.get()), String.valueOf(oneTimeCode.get()).matches("\\d{6}"));
    }

    private static Configuration configuration() {
        Manager.getInstance().init(RuntimeEnvironment.getApplication(), BuildConfig.LOGIN_URL, "rocket-android", "secret",
                new Manager.Options.Builder().build());
        return new Configuration("rocket-android", "secret", BuildConfig.LOGIN_URL);
    }

    /** A login callback that records the session, the terms flow or the error. */
    private static final class Login_ extends LoginCallback {
        /**
         * Success and failure go through a Recorder. onAgreementUpdate writes into the same
         * reference, so a terms prompt also ends await.
         */
        private final Recorder<UserSessionFlow> recorder;

        Login_(AtomicReference<Object> into) {
            recorder = new Recorder<>(into);
        }

        @Override public void onSuccess(UserSessionFlow result) {
            recorder.onSuccess(result);
        }

        @Override public void onFailure(FlowError error) {
            recorder.onFailure(error);
        }

        @Override public void onAgreementUpdate(TermsCheckFlow termsCheckFlow) {
            recorder.into.set(termsCheckFlow);
        }
    }

    private static final class Recorder<T> implements FlowCallback<T> {
        private final AtomicReference<Object> into;

        Recorder(AtomicReference<Object> into) {
            this.into = into;
        }

        @Override public void onSuccess(T result) {
            // A null result is stored as "done" because await treats null as still waiting;
            // without this, a success with no value would run into the timeout.
            into.set(result == null ? "done" : result);
        }

        @Override public void onFailure(FlowError error) {
            into.set(error);
        }
    }

    /**
     * Polls until the callback has stored anything, a FlowError included, and fails the test after
     * ten seconds.
     */
    private static void await(AtomicReference<Object> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Under Robolectric, tasks posted to the main looper run only when it is idled, so any
            // callback the SDK posts there needs this.
            shadowOf(Looper.getMainLooper()).idle();
            // The pause lets the SDK's background work progress between passes; at 20 ms a pass,
            // at most about 500 passes fit in the ten seconds.
            Thread.sleep(20);
        }
    }
}
