/*
 * Drives the Help tab end to end under Robolectric, against a StubServer that is started before
 * each test and stopped after it. Each test sets server config before launching the app. Without
 * the native help centre flag, the tab shows a WebView with a help page from the server. With it,
 * the tab shows a native list the tests step through. The helpers do the driving: openHelpTab
 * reaches the navigation activity and opens the tab, tap waits for a text and clicks the nearest
 * clickable ancestor, and type focuses a field and fills it. Assertions read both the screen and
 * what the server recorded.
 */
package com.oblera.android.rocket.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;
import com.oblera.stub.StubServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Help tab from the start: the help web page, the native help centre's levels and its
 * contact form, against the stand-in server's help content and abuse service.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    /**
     * A new server for each test, so config flags and recorded help requests never carry over
     * between tests.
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

    @Test
    public void helpTabLoadsTheConfiguredHelpPage() throws Exception {
        Activity main = openHelpTab();

        // Waits before finding, because the WebView appears only once the tab has loaded; find
        // alone would see nothing yet.
        assertTrue(AppDriver.waitForView(main, view -> view instanceof WebView, 10_000));
        WebView page = (WebView) AppDriver.find(main.getWindow().getDecorView(), view -> view instanceof WebView);
        // The loaded URL is the failure message, so a mismatch shows what was actually loaded;
        // startsWith accepts anything after the path, such as a query string.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "site/help.html"));
    }

    @Test
    public void helpCentreOpensItsThreeLevelsAndStepsBack() throws Exception {
        // The flag is set before openHelpTab launches the app, so the Help tab comes up as the
        // native help centre instead of the web page.
        server.setConfig("app.native.help.center.enabled", true);
        Activity main = openHelpTab();

        // Category, then question: after these two taps the third level, the answer text, should
        // show.
        tap(main, "Comprar");
        tap(main, "¿Dónde me encuentro con el vendedor?");
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText("Quede en un lugar público y con luz, y revise el artículo antes de pagar."), 5_000));
        // The answer screen also shows the question and request prompts, read from string
        // resources so the test follows the app's own texts.
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(main.getString(R.string.help_center_question)), 5_000));
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(main.getString(R.string.help_center_request)), 5_000));
        // Each back press climbs one level, first to the section list ("Compra segura"), then to
        // the top list ("Vender"), instead of leaving the activity.
        main.onBackPressed();
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText("Compra segura"), 5_000));
        main.onBackPressed();
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText("Vender"), 5_000));
    }

    @Test
    public void backAfterTheBlockedCreateTabStillStepsBackInTheHelpCentre() throws Exception {
        server.setConfig("app.native.help.center.enabled", true);
        Activity main = AppDriver.signIn(server, "ana@example.com");
        main.findViewById(R.id.bottomBarItemHelp).performClick();
        tap(main, "Comprar");
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText("Compra segura"), 5_000));

        // The Create tab starts another activity; the lifecycle is walked by hand (main leaves,
        // the new screen finishes, main comes back) before back is pressed.
        main.findViewById(R.id.bottomBarItemCreate).performClick();
        Activity steps = AppDriver.follow(main, "com.oblera.android.rocket.features.stepbysteppostlisting.StepsPostListingActivity", 10_000);
        AppDriver.leave(main);
        steps.finish();
        AppDriver.finished(steps);
        AppDriver.comeBack(main);
        main.onBackPressed();

        assertTrue(AppDriver.waitForView(main, AppDriver.hasText("Vender"), 5_000));
        // Not finishing shows the help centre took the back press rather than letting it close the
        // activity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void contactFormSendsTheRequestOnceEveryFieldIsFilled() throws Exception {
        server.setConfig("app.native.help.center.enabled", true);
        Activity main = openHelpTab();
        tap(main, "Mi cuenta");
        tap(main, "No me llega el código");
        tap(main, main.getString(R.string.help_center_request));
        Activity form = AppDriver.follow(main, "com.oblera.android.rocket.helpcenter.request.RequestActivity", 5_000);
        // The clickable view is the inner button of the form_submit layout; its enabled state is
        // what the form drives.
        View submit = form.findViewById(R.id.form_submit).findViewById(R.id.button);

        type(form, R.id.form_email_input, "ana@example.com");
        // A subject of only spaces counts as empty: submit stays disabled even though all three
        // fields hold characters.
        type(form, R.id.form_subject_input, "   ");
        type(form, R.id.form_description_input, "Pedí el código tres veces.");
        assertFalse(submit.isEnabled());
        type(form, R.id.form_subject_input, "Sin código");
        submit.performClick();
        // Up to 100 pumps while the request is sent and the form closes; the loop stops as soon as
        // the form is finishing.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            AppDriver.pump();
        }
        AppDriver.finished(form);

        // One click, one recorded request, and each field arrives as typed.
        assertEquals(1, server.helpRequests().size());
        Map<String, Object> request = server.helpRequests().get(0);
        assertEquals("ana@example.com", request.get("email"));
        assertEquals("Sin código", request.get("subject"));
        assertEquals("Pedí el código tres veces.", request.get("message"));
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(main.getString(R.string.help_center_form_successful_request)), 5_000));
    }

    private Activity openHelpTab() throws Exception {
        // Launches, then follows to the navigation activity within 20 s; the assert confirms the
        // activity reached is that class.
        Activity main = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        assertEquals(AppDriver.NAVIGATION_ACTIVITY, main.getClass().getName());
        main.findViewById(R.id.bottomBarItemHelp).performClick();
        // Lets the tab's content build before the caller looks for it.
        AppDriver.pump();
        return main;
    }

    /** A tap on the field, which takes the focus (Robolectric's activity keeps its own), then the text. */
    private static void type(Activity activity, int field, String text) {
        EditText input = activity.findViewById(field);
        input.requestFocus();
        shadowOf(activity).setCurrentFocus(input);
        input.setText(text);
    }

    private static void tap(Activity activity, String text) {
        // The text doubles as the failure message, naming what never appeared.
        assertTrue(text, AppDriver.waitForView(activity, AppDriver.hasText(text), 10_000));
        View view = AppDriver.find(activity.getWindow().getDecorView(), AppDriver.hasText(text));
        // The matched view is usually a label inside a clickable row, so parents are climbed until
        // one is clickable; the loop relies on such an ancestor existing.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.pump();
    }
}
