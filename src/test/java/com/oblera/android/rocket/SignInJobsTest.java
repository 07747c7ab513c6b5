package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.CollapsingToolbarLayout;

import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up and log-in from the start, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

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
    public void knownUserSignsInByEmailFromTheProfileTab() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");

        assertEquals(AppDriver.NAVIGATION_ACTIVITY, main.getClass().getName());
        assertTrue(AppDriver.waitForView(main, view -> view instanceof CollapsingToolbarLayout
                && "Ana Pérez".equals(String.valueOf(((CollapsingToolbarLayout) view).getTitle())), 10_000));
    }
}
