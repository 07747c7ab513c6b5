package com.oblera.android.rocket;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application named in the manifest starts and its root Dagger graph injects it.
 */
@RunWith(RobolectricTestRunner.class)
public class RocketApplicationTest {

  @Test
  public void startsFromTheManifestAndIsInjected() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof RocketApplication);
    RocketApplication app = (RocketApplication) RuntimeEnvironment.getApplication();

    assertNotNull(app.getComponent());
    assertNotNull(app.houstonSDK);
    assertNotNull(app.rocketAPIEndpoints);
    assertNotNull(app.analyticUtils);
    assertNotNull(app.appsflyerAnalytics);
    assertNotNull(app.appboyAnalytics);
    assertNotNull(app.authenticationAgent);
    // singletons of the root graph are shared with the activities' components
    assertSame(app.houstonSDK, app.getComponent().houstonSDK());
    assertSame(app.authenticationAgent, app.getComponent().authenticationAgent());
  }
}
