/*
 * Drives AnalyticUtils against the tracker SDK under Robolectric and reads the result back from
 * the SDK's event table. Each test begins and ends by clearing the SDK's static singletons through
 * reflection, so a tracker started in one test is not carried into the next within the same JVM.
 * The test sends a screen view and polls until SPTEventTracker reports itself initialized. It then
 * asks AnalyticUtils to log what it kept, polls until a row is stored and checks the page fields
 * in that row's JSON.
 */
package com.oblera.android.rocket.utils.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.pulse.tracker.internal.cis.IdentityService;
import com.oblera.pulse.tracker.internal.cleaner.EventCleaner;
import com.oblera.pulse.tracker.internal.dispatcher.EventDispatcherService;
import com.oblera.spt.tracking.sdk.SPTEventTracker;
import com.oblera.spt.tracking.sdk.database.EventDaoImpl;
import com.oblera.spt.tracking.sdk.database.EventRow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * A screen view the app makes reaches the SPT tracker's event store, also when it was made before
 * the tracker had started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticUtilsTest.TestApplication.class)
public class AnalyticUtilsTest {

    /** The application without its start (graph, SDKs): only AnalyticUtils is under test. */
    public static class TestApplication extends RocketApplication {
        /**
         * The body is left empty and super is not called, so RocketApplication's own start never
         * runs and only the objects this test builds exist.
         */
        @Override
        public void onCreate() {
        }
    }

    private RocketApplication app;

    @Before
    public void setUp() throws Exception {
        // The reset runs before the application is fetched, so the test starts from a tracker that
        // has not been set up.
        resetTrackerSingletons();
        app = (RocketApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        resetTrackerSingletons();
    }

    @Test
    public void screenViewReachesTheTrackerWithTheFieldsTheAppSet() throws Exception {
        // Built by hand from the app's "RocketPreferences" file, a location provider and a plain
        // Gson, which are the four inputs AnalyticUtils takes.
        AnalyticUtils analyticUtils = new AnalyticUtils(app,
                app.getSharedPreferences("RocketPreferences", Context.MODE_PRIVATE),
                new AnalyticsLocationProvider(app), new Gson());
        RegistrationIntroScreenEvent screenEvent = new RegistrationIntroScreenEvent();
        screenEvent.setSignupReferrer("inbox");
        screenEvent.setRegion("EU");

        analyticUtils.sendScreenViewEvent(screenEvent);
        waitFor(SPTEventTracker::isInitialized);
        // An activity start logs what was kept while the tracker started.
        analyticUtils.logSPTEvents();
        // The row is logged from what was kept, so the count is polled only after logSPTEvents has
        // been called.
        waitFor(() -> storedEvents() > 0);

        // Reads the first stored row; its event JSON holds the page under "object", with the
        // fields the app set in "spt:custom".
        EventRow row = new EventDaoImpl(app).findAll().getValue().peek();
        JsonObject page = new JsonParser().parse(row.getEvent()).getAsJsonObject().getAsJsonObject("object");
        assertEquals("Page", page.get("@type").getAsString());
        assertEquals("sdrn:corotosdo:page:login", page.get("@id").getAsString());
        assertEquals("my_account_registration", page.get("name").getAsString());
        JsonObject custom = page.getAsJsonObject("spt:custom");
        assertEquals("inbox", custom.get("signup_referrer").getAsString());
        assertEquals("EU", custom.get("region").getAsString());
    }

    private long storedEvents() {
        Long count = new EventDaoImpl(app).eventCount().getValue();
        // A count that is not yet published reads as null and is treated as zero, so waitFor keeps
        // polling instead of failing on unboxing.
        return count == null ? 0 : count;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Twenty seconds at about 20 ms a round allows roughly a thousand rounds before the
        // assertion reports a timeout.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks posted to the main looper, which under Robolectric do not run on
            // their own while the test thread polls and sleeps here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The tracker SDK keeps process-wide singletons; one JVM runs many tests. */
    private static void resetTrackerSingletons() throws Exception {
        // The reset method is private and is reached by class name, so it is looked up, opened
        // with setAccessible and invoked statically with a null target.
        Method reset = Class.forName("com.oblera.pulse.tracker.internal.ContextUtils").getDeclaredMethod("resetForTesting");
        reset.setAccessible(true);
        reset.invoke(null);
        clearStatic(SPTEventTracker.class, "agent");
        clearStatic(EventDispatcherService.class, "instance");
        clearStatic(EventCleaner.class, "instance");
        clearStatic(IdentityService.class, "instance");
        clearStatic(AnalyticUtils.class, "processPulseTracker");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        // Works only on static fields, because the value is set with a null instance;
        // setAccessible opens private fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
