/*
 * Walks sign-up and log-in through the app's screens with AppDriver, against a StubServer started
 * per test whose config keys switch between phone and e-mail identifiers and between open and
 * closed sign-up. identityStep and emailIdentityStep bring the sign-up activity to its identifier
 * field from the profile tab; tests then type an identifier, read the one-time code the server
 * issued with lastCode, or hand it to the app in an SMS broadcast that sms and gsm7 build. Results
 * are checked on views, dialogs, activity state and the server's records.
 */
package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;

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
        // title matches the CollapsingToolbarLayout whose title is the user's name, the profile
        // header after sign-in.
        assertTrue(AppDriver.waitForView(main, title("Ana Pérez"), 10_000));
    }

    @Test
    public void newUserSignsUpByEmailAndGivesTheName() throws Exception {
        // With SMS sign-up off, the identifier step asks for an e-mail.
        server.setConfig("app.signup.sms.enabled", false);
        Activity signup = AppDriver.codeSent(AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000),
                server, "pedro.nuevo@example.com");
        // After the name, the preference categories: one picked, then Done.
        Activity prefs = AppDriver.named(signup, "pedro.nuevo");
        assertTrue(AppDriver.waitForView(prefs, AppDriver.hasText("Electrónica"), 10_000));
        tapText(prefs, "Electrónica");
        // The trailing space belongs to the label, and the later check compares it exactly with
        // contentEquals.
        tapText(prefs, "Celulares ");
        prefs.findViewById(R.id.user_preferences_bottom_button).performClick();
        // The predicate ignores the view it is given and only polls until the preferences activity
        // is finishing.
        assertTrue(AppDriver.waitForView(prefs, view -> prefs.isFinishing(), 10_000));
        Activity main = AppDriver.follow(prefs, AppDriver.NAVIGATION_ACTIVITY, 10_000);

        assertTrue(AppDriver.waitForView(main, title("pedro.nuevo"), 10_000));
        // The pick is kept: the profile settings show it again.
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.profile_edit_action, 0);
        Activity settings = AppDriver.follow(main, "com.oblera.android.rocket.features.profile.settings.ProfileSettingsActivity", 10_000);
        assertTrue(AppDriver.waitForView(settings, view -> view.getId() == R.id.option_cell_preferences, 10_000));
        settings.findViewById(R.id.option_cell_preferences).performClick();
        Activity again = AppDriver.follow(settings, AppDriver.USER_PREFERENCE_ACTIVITY, 10_000);
        assertTrue(AppDriver.waitForView(again, AppDriver.hasText("Electrónica"), 10_000));
        // The same tap as in the first pass, so the subcategory row shows; its CheckedTextView
        // must then be checked.
        tapText(again, "Electrónica");
        assertTrue(AppDriver.waitForView(again, view -> view instanceof CheckedTextView
                && "Celulares ".contentEquals(((CheckedTextView) view).getText()) && ((CheckedTextView) view).isChecked(), 5_000));
    }

    /** Phone sign-up: the calling code picked from the server's list, the SMS code read by itself. */
    @Test
    public void newUserSignsUpByPhoneWithTheCodeReadFromTheSms() throws Exception {
        // The package manager reports telephony, and the SMS config is left at its default, so the
        // phone path is used.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        Activity signup = identityStep();
        signup.findViewById(R.id.ocv_mobile_country_code).performClick();
        Activity picker = AppDriver.follow(signup, "com.oblera.android.rocket.features.country.CountryCodeSelectionActivity", 10_000);
        assertTrue(AppDriver.waitForView(picker, AppDriver.hasText("República Dominicana (+1)"), 10_000));
        tapText(picker, "República Dominicana (+1)");
        // Picking a row finishes the picker and returns to the same sign-up instance, which follow
        // must hand back.
        assertEquals(signup, AppDriver.follow(picker, AppDriver.SIGNUP_ACTIVITY, 5_000));
        assertTrue(AppDriver.waitForView(signup, AppDriver.hasText(String.format("%s %s", "+1", "República Dominicana")), 5_000));
        // The field shows the picked code's prefix; the number follows it.
        ((TextView) signup.findViewById(R.id.identifier_input)).setText("+1   8095550199");
        AppDriver.submit(signup);

        // The primer, then the RECEIVE_SMS grant.
        ((AlertDialog) AppDriver.shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pumping after the primer's positive button lets the app make the permission request read
        // next.
        AppDriver.pump();
        ShadowActivity.PermissionsRequest request = shadowOf(signup).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECEIVE_SMS, request.requestedPermissions[0]);
        // The request started the system permission activity; it is taken off the queue, and the
        // grant and result are delivered by hand below.
        shadowOf(signup).getNextStartedActivity(); // the system's permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        signup.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(AppDriver.waitForView(signup, view -> view.getId() == R.id.input_code, 10_000));
        // The app reads the code from this broadcast and fills it in by itself, with no enterCode
        // call.
        RuntimeEnvironment.getApplication().sendBroadcast(sms("MARKETPLACE",
                "Tu código es " + server.lastCode("+18095550199")));

        Activity main = AppDriver.signedUp(signup, "Pedro Móvil");
        assertTrue(AppDriver.waitForView(main, title("Pedro Móvil"), 10_000));
        // Signing up accepted the terms for the new account, a member since this month.
        assertTrue(server.acceptedTerms("+18095550199"));
        // The expected text is member_since filled with the current month formatted as MMM yyyy in
        // the default locale.
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(String.format(main.getString(R.string.member_since),
                new java.text.SimpleDateFormat("MMM yyyy").format(new java.util.Date()))), 10_000));
    }

    @Test
    public void malformedIdentifiersAreRefusedBeforeAnyCodeIsSent() throws Exception {
        Activity signup = emailIdentityStep();
        TextView input = signup.findViewById(R.id.identifier_input);
        // The submit button is the inner view with id button inside the button_submit container.
        View submit = signup.findViewById(R.id.button_submit).findViewById(R.id.button);
        // Disabled while the field is empty; emptying it again at the end disables it again.
        assertFalse(submit.isEnabled());

        input.setText("ana@example");
        AppDriver.submit(signup);

        assertTrue(AppDriver.waitForView(signup, AppDriver.hasText(signup.getString(R.string.signup_error_not_valid_email)), 5_000));
        // No code is issued for an identifier the app refused.
        assertEquals(null, server.lastCode("ana@example"));
        input.setText("");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void malformedPhoneNumberIsRefused() throws Exception {
        Activity signup = identityStep();

        ((TextView) signup.findViewById(R.id.identifier_input)).setText("+34   abc");
        AppDriver.submit(signup);

        assertTrue(AppDriver.waitForView(signup, AppDriver.hasText(signup.getString(R.string.signup_error_not_valid_mobile)), 5_000));
        // The server would file the code under the identifier with its spaces dropped, +34abc.
        assertEquals(null, server.lastCode("+34abc"));
    }

    @Test
    public void wrongCodeIsRefusedAndTheUserStaysSignedOut() throws Exception {
        Activity signup = emailIdentityStep();
        ((TextView) signup.findViewById(R.id.identifier_input)).setText("ana@example.com");
        AppDriver.submit(signup);
        assertTrue(AppDriver.waitForView(signup, view -> view.getId() == R.id.input_code, 10_000));
        // Picks a code sure to differ from the one issued: 222222 if the server sent 111111,
        // otherwise 111111.
        String wrong = server.lastCode("ana@example.com").equals("111111") ? "222222" : "111111";

        AppDriver.enterCode(signup, wrong);
        AppDriver.submit(signup);

        assertTrue(AppDriver.waitForView(signup, AppDriver.hasText(signup.getString(R.string.signup_error_not_valid_code)), 10_000));
        // The activity stays open, so the user is still on sign-up.
        assertFalse(signup.isFinishing());
    }

    @Test
    public void unreachableServerShowsTheNoConnectionDialog() throws Exception {
        Activity signup = emailIdentityStep();
        ((TextView) signup.findViewById(R.id.identifier_input)).setText("ana@example.com");
        // Stopped only after the identifier step has loaded, so only the submit request fails;
        // tearDown stops it a second time.
        server.stop();

        AppDriver.submit(signup);

        // The longer wait leaves room for the failed connection to end before the dialog appears.
        assertTrue(AppDriver.waitForView(signup, view -> AppDriver.shownDialog() != null, 15_000));
        assertNotNull(AppDriver.find(AppDriver.shownDialog().getWindow().getDecorView(),
                AppDriver.hasText(signup.getString(R.string.no_internet_connection))));
    }

    /** Closed sign-up (also the app's mode until the config arrives) first asks the marketplace. */
    @Test
    public void unreachableServerShowsTheNoConnectionDialogInClosedSignup() throws Exception {
        server.setConfig("app.signup.closed.enabled", true);
        // Reuses the body with closed sign-up set before the app is launched.
        unreachableServerShowsTheNoConnectionDialog();
    }

    /** Closed sign-up lets in only e-mails the marketplace knows. */
    @Test
    public void closedSignupRefusesAnEmailTheMarketplaceDoesNotKnow() throws Exception {
        server.setConfig("app.signup.closed.enabled", true);
        Activity signup = emailIdentityStep();
        ((TextView) signup.findViewById(R.id.identifier_input)).setText("nadie@example.com");

        AppDriver.submit(signup);

        // For the unknown address a dialog shows and no code is sent.
        assertTrue(AppDriver.waitForView(signup, view -> AppDriver.shownDialog() != null, 10_000));
        assertEquals(null, server.lastCode("nadie@example.com"));
        AppDriver.shownDialog().dismiss();
        ((TextView) signup.findViewById(R.id.identifier_input)).setText("luis@example.com");
        // The address the stub server knows passes and reaches the code field.
        AppDriver.submit(signup);
        assertTrue(AppDriver.waitForView(signup, view -> view.getId() == R.id.input_code, 10_000));
    }

    private Activity emailIdentityStep() throws Exception {
        // The config is set before identityStep launches the app.
        server.setConfig("app.signup.sms.enabled", false);
        return identityStep();
    }

    private Activity identityStep() throws Exception {
        // identityStep launches the app, opens the profile tab to reach sign-up, and taps
        // actionButton to reveal the identifier field.
        Activity main = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        main.findViewById(R.id.bottomBarItemProfile).performClick();
        Activity signup = AppDriver.follow(main, AppDriver.SIGNUP_ACTIVITY, 10_000);
        assertTrue(AppDriver.waitForView(signup, view -> view.getId() == R.id.actionButton, 5_000));
        AppDriver.find(signup.getWindow().getDecorView(), view -> view.getId() == R.id.actionButton).performClick();
        assertTrue(AppDriver.waitForView(signup, view -> view.getId() == R.id.identifier_input, 5_000));
        return signup;
    }

    private static java.util.function.Predicate<View> title(String name) {
        return view -> view instanceof CollapsingToolbarLayout
                && name.equals(String.valueOf(((CollapsingToolbarLayout) view).getTitle()));
    }

    /** Taps the row that shows the text (the nearest clickable view around it). */
    static void tapText(Activity activity, String text) {
        // Climbs from the view showing the text up to its first clickable ancestor, clicks it, and
        // pumps so the click takes effect.
        View view = AppDriver.find(activity.getWindow().getDecorView(), AppDriver.hasText(text));
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.pump();
    }

    /** An SMS_RECEIVED broadcast carrying one 3GPP SMS-DELIVER PDU from an alphanumeric sender. */
    private static Intent sms(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // A first octet of 0 gives a zero-length service-centre field.
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        byte[] address = gsm7(sender);
        // The address length counts 4-bit units of the packed name: MARKETPLACE has 11 chars, 77
        // bits, so (77 + 3) / 4 = 20, the 10 bytes gsm7 returns.
        pdu.write((sender.length() * 7 + 3) / 4); // useful semi-octets
        pdu.write(0xD0); // alphanumeric
        pdu.write(address, 0, address.length);
        pdu.write(0x00); // protocol
        pdu.write(0x00); // GSM 7-bit
        // The timestamp takes the seven octets the format fixes.
        byte[] time = {0x52, 0x21, 0x71, 0x01, 0x00, 0x00, 0x00};
        pdu.write(time, 0, time.length);
        // gsm7 keeps only the low 7 bits of each char, so ó is swapped for o before packing.
        byte[] text = gsm7(body.replace('ó', 'o'));
        // The user-data length counts septets, that is chars; the swap keeps body.length() equal
        // to the packed text's length.
        pdu.write(body.length());
        pdu.write(text, 0, text.length);
        // The platform's SMS parsing reads the pdus array and the format extra.
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }

    private static byte[] gsm7(String text) {
        // ceil(7n / 8) bytes: 11 chars give (77 + 7) / 8 = 10.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int septet = text.charAt(i) & 0x7f;
            int bit = i * 7;
            // Septet i starts at bit 7i; its low bits go into byte 7i / 8, shifted by 7i mod 8.
            packed[bit / 8] |= (byte) (septet << (bit % 8));
            // Only at a shift of 2 or more does a septet spill past the byte: for i = 1 the shift
            // is 7, so one bit goes in byte 0 and six bits go in byte 1.
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
            }
        }
        return packed;
    }
}
