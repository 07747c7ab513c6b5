/*
 * Checks DeepLinkResolver with two recording launchers registered under the scheme "sch.example".
 * A link whose host equals a launcher's type is passed, query map included, to that launcher only.
 * Another scheme or an unknown host reaches no launcher at all.
 */
package com.oblera.android.rocket.deeplink;

import com.oblera.android.rocket.deeplink.launchers.DeepLinkLauncher;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeepLinkResolverTest {

    /**
     * Keeps every query map it is launched with, in call order, so a test can compare the exact
     * list of launches.
     */
    private static class RecordingLauncher extends DeepLinkLauncher {
        private final String type;
        final List<Map<String, String>> launches = new ArrayList<>();

        RecordingLauncher(String type) {
            this.type = type;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public void launch(Map<String, String> queryMap) {
            launches.add(queryMap);
        }
    }

    private final RecordingLauncher shop = new RecordingLauncher("shop");
    private final RecordingLauncher profile = new RecordingLauncher("profile");
    /**
     * JUnit creates a new test instance for each test method, so both launchers start every test
     * with empty lists.
     */
    private final DeepLinkResolver resolver = new DeepLinkResolver("sch.example", Arrays.asList(shop, profile));

    @Test
    public void launchesTheLauncherOfTheHostWithTheQuery() {
        Map<String, String> query = Collections.singletonMap("id", "42");

        resolver.resolve("sch.example", "profile", query);

        // Comparing to a one-element list proves exactly one launch, with a map equal to the
        // query.
        assertEquals(Collections.singletonList(query), profile.launches);
        assertTrue(shop.launches.isEmpty());
    }

    @Test
    public void ignoresOtherSchemesAndUnknownHosts() {
        // A known host under a different scheme must be ignored, so the scheme is checked and not
        // only the host.
        resolver.resolve("https", "shop", Collections.<String, String>emptyMap());
        resolver.resolve("sch.example", "unknown", Collections.<String, String>emptyMap());

        assertTrue(shop.launches.isEmpty());
        assertTrue(profile.launches.isEmpty());
    }
}
