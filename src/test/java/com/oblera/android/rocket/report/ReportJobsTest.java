/*
 * Drives reporting end to end while signed in. The test opens an ad from the search tab, reports
 * its seller from the profile toolbar, goes back and reports the ad, and after each report checks
 * what the StubServer recorded. openAd scrolls the feed until the ad's title appears and clicks
 * its row. chooseReason opens the reason dialog and picks an entry by its text. send fills the
 * message, clicks submit and pumps until the report screen is finishing. Activities are followed
 * by class name through AppDriver.
 */
package com.oblera.android.rocket.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.oblera.android.rocket.AppDriver;
import com.oblera.stub.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reporting an ad (ad detail) and a user (public profile) from the start, signed in, against the
 * stand-in server's abuse service.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * Class names are plain strings because AppDriver.follow matches the started activity by name.
     */
    private static final String DETAIL = "com.oblera.android.rocket.features.details.AdvertDetailActivity";
    private static final String PROFILE = "com.oblera.android.rocket.features.profile.ProfileActivity";
    private static final String REPORT = "com.oblera.android.rocket.report.ReportActivity";
    /** An ad of Luis Gómez, who is not a shop; Ana Pérez reports. */
    private static final String AD_TITLE = "Hyundai Elantra 2014 económico";
    /**
     * Ids from the server's seed data that the recorded reports must carry: the ad, the seller and
     * the reporter.
     */
    private static final String AD_UUID = "a1f0c3d2-0b4e-4f6a-9c7d-000000000007";
    private static final String LUIS = "5b1c0a9e-1d2f-4c3b-9a10-000000000002";
    private static final String ANA = "5b1c0a9e-1d2f-4c3b-9a10-000000000001";

    /**
     * A new server for each test, so its lists of recorded reports start empty.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The seller is reported from his profile (refused until a reason is chosen); then his ad, whose
     * report screen is built after that user report library.
     */
    @Test
    public void userAndThenHisAdAreReportedEachWithAReasonOfItsKind() throws Exception {
        Activity detail = openAd();
        detail.findViewById(R.id.user_image).performClick();
        Activity profile = AppDriver.follow(detail, PROFILE, 10_000);
        // Waits for the toolbar before reading its menu, which must exist before the action can
        // fire.
        assertTrue(AppDriver.waitForView(profile, view -> view.getId() == R.id.toolbar, 10_000));
        Toolbar toolbar = profile.findViewById(R.id.toolbar);
        // performIdentifierAction fires the menu item as if it had been tapped.
        toolbar.getMenu().performIdentifierAction(R.id.report_user_action, 0);
        Activity report = AppDriver.follow(profile, REPORT, 10_000);

        EditText message = report.findViewById(R.id.report_describe_edittext);
        message.setText("Pide depósitos por adelantado.");
        View submit = report.findViewById(R.id.report_submit).findViewById(R.id.button);
        // With a message but no reason, submit is disabled; the click below changes nothing and
        // the screen stays open.
        assertFalse(submit.isEnabled());
        submit.performClick();
        AppDriver.pump();
        assertFalse(report.isFinishing());

        chooseReason(report, "Perfil falso");
        send(report, "Pide depósitos por adelantado.");
        AppDriver.finished(report);

        assertTrue(AppDriver.waitForView(profile, AppDriver.hasText(profile.getString(R.string.report_abuse_success_user)), 5_000));
        assertEquals(1, server.userReports().size());
        Map<String, Object> sentUser = server.userReports().get(0);
        // Comparing lists gives a single failure that shows all three values; the reason id is
        // recorded as a string.
        assertEquals(Arrays.asList(ANA, LUIS, "6"), Arrays.asList(sentUser.get("reporter_id"), sentUser.get("user_id"), sentUser.get("reason_id")));

        // Back from the profile returns to the ad detail, which stays under it in the stack.
        profile.onBackPressed();
        AppDriver.pump();
        detail.findViewById(R.id.text_report_ad).performClick();
        report = AppDriver.follow(detail, REPORT, 10_000);
        chooseReason(report, "Anuncio duplicado");
        send(report, "Ya lo publicó dos veces.");
        AppDriver.finished(report);

        assertTrue(AppDriver.waitForView(detail, AppDriver.hasText(detail.getString(R.string.report_abuse_success_ad)), 5_000));
        // Ad reports are recorded apart from user reports, so this list holds only the ad report.
        assertEquals(1, server.adReports().size());
        Map<String, Object> sent = server.adReports().get(0);
        assertEquals(Arrays.asList(ANA, AD_UUID, "2", "Ya lo publicó dos veces."),
                Arrays.asList(sent.get("reporter_id"), sent.get("ad_id"), sent.get("reason_id"), sent.get("message")));
    }

    /** Signs in as Ana and opens Luis's ad from the discovery feed. */
    private Activity openAd() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");
        main.findViewById(R.id.bottomBarItemSearch).performClick();
        View card = null;
        // Up to 40 rounds: pump, look for the title, and scroll 400 px when it is missing, since
        // the list lays out only rows near the screen.
        for (int i = 0; i < 40 && card == null; i++) {
            AppDriver.pump();
            card = AppDriver.find(main.getWindow().getDecorView(), AppDriver.hasText(AD_TITLE));
            View list = AppDriver.find(main.getWindow().getDecorView(), view -> view instanceof RecyclerView);
            if (card == null && list != null) {
                list.scrollBy(0, 400);
            }
        }
        assertTrue(AD_TITLE, card != null);
        // Climbs to the direct child of the RecyclerView, the row that takes the click; this
        // assumes the title sits inside the list.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        Activity detail = AppDriver.follow(main, DETAIL, 10_000);
        // The report link appearing, within up to 20 s, marks the detail as loaded.
        assertTrue(AppDriver.waitForView(detail, view -> view.getId() == R.id.text_report_ad, 20_000));
        return detail;
    }

    /** Opens the reasons the server gives for this kind and picks one. */
    private static void chooseReason(Activity report, String reason) {
        report.findViewById(R.id.report_reason_container).performClick();
        // The reasons come from the server, so the dialog is polled for up to 100 pumps before the
        // assert.
        for (int i = 0; i < 100 && !(AppDriver.shownDialog() instanceof AlertDialog); i++) {
            AppDriver.pump();
        }
        Dialog dialog = AppDriver.shownDialog();
        assertTrue(dialog instanceof AlertDialog);
        ListAdapter reasons = ((AlertDialog) dialog).getListView().getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < reasons.getCount(); i++) {
            // Each item's toString is the text shown in the dialog, which is what the reason is
            // matched by.
            shown.add(reasons.getItem(i).toString());
        }
        assertTrue(shown.toString(), shown.contains(reason));
        ((AlertDialog) dialog).getListView().performItemClick(null, shown.indexOf(reason), shown.indexOf(reason));
        AppDriver.pump();
    }

    private static void send(Activity report, String text) {
        ((EditText) report.findViewById(R.id.report_describe_edittext)).setText(text);
        report.findViewById(R.id.report_submit).findViewById(R.id.button).performClick();
        // Stops pumping once the screen is finishing or after 100 rounds; callers then check the
        // finish with AppDriver.finished.
        for (int i = 0; i < 100 && !report.isFinishing(); i++) {
            AppDriver.pump();
        }
    }
}
