/*
 * Drives the user's own profile after AppDriver.signIn. It covers the profile tab, settings, the
 * edit screen with its name, gender, birth date, contact phone and avatar fields, the
 * unsaved-changes prompt, log-out, and another user's public profile reached by a link. Every
 * check of a save reads the profile stored on the StubServer under the account id in ANA.
 * settings() and editProfile() build on each other to reach those screens. menu() taps a toolbar
 * action wherever that toolbar sits in the view tree.
 */
package com.oblera.android.rocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/**
 * The own profile, its settings and editing, and log-out, from the start against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Account id of the signed-in user, the key for server.profile.
     */
    private static final String ANA = "5b1c0a9e-1d2f-4c3b-9a10-000000000001";
    private static final String SETTINGS = "com.oblera.android.rocket.features.profile.settings.ProfileSettingsActivity";
    private static final String EDIT = "com.oblera.android.rocket.features.navigation.profile.edit.EditProfileActivity";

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
    public void profileTabShowsTheUsersOwnAds() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");

        // A listing of the signed-in account appears on the main screen that signIn returns.
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText("Hyundai Tucson 2017"), 10_000));
    }

    @Test
    public void editedNameIsSavedAndReported() throws Exception {
        Activity edit = editProfile();
        ((TextView) edit.findViewById(R.id.name_edit_text)).setText("Ana P. Ruiz");

        // Save sits in the toolbar menu, so it is invoked through menu().
        menu(edit, R.id.save_button);
        assertTrue(AppDriver.waitForView(edit, view -> edit.isFinishing(), 10_000));
        // The edit screen finishes back to settings, which then shows the saved-changes message.
        Activity settings = AppDriver.follow(edit, SETTINGS, 10_000);

        assertTrue(AppDriver.waitForView(settings, AppDriver.hasText(settings.getString(R.string.profile_edit_changes_saved)), 10_000));
        Map<String, Object> profile = server.profile(ANA);
        assertEquals("Ana P. Ruiz", profile.get("displayName"));
        // The name save leaves the contact phone as stored: its national part is still there.
        assertEquals("8095550101", ((Map<?, ?>) profile.get("contactPhone")).get("national"));
    }

    /** Gender from its list and birth date from the date picker, saved together. */
    @Test
    public void genderAndBirthDateAreSaved() throws Exception {
        Activity edit = editProfile();

        SignInJobsTest.tapText(edit, edit.getString(R.string.account_gender));
        android.widget.ListView choices = ((AlertDialog) AppDriver.shownDialog()).getListView();
        // Position 1 is the second choice of the gender list, which the server stores as "female".
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        AppDriver.pump();
        SignInJobsTest.tapText(edit, edit.getString(R.string.account_birth_date));
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) AppDriver.shownDialog();
        // Months count from zero here, so month 4 reaches the server as "05".
        date.updateDate(1990, 4, 17);
        date.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppDriver.pump();
        // Gender and birth date are sent together by this single save.
        menu(edit, R.id.save_button);

        assertTrue(AppDriver.waitForView(edit, view -> edit.isFinishing(), 10_000));
        assertEquals("female", server.profile(ANA).get("gender"));
        assertEquals("1990-05-17", server.profile(ANA).get("birthday"));
    }

    /** The contact phone, its calling code picked from the server's list, saved and shown on ads. */
    @Test
    public void contactPhoneWithAPickedCallingCodeIsSaved() throws Exception {
        Activity edit = editProfile();
        edit.findViewById(R.id.phone_edit_cell).performClick();
        Activity phone = AppDriver.follow(edit, "com.oblera.android.rocket.features.navigation.profile.edit.contactphone.ContactPhoneActivity", 10_000);
        phone.findViewById(R.id.mobile_country_code).performClick();
        Activity picker = AppDriver.follow(phone, "com.oblera.android.rocket.features.country.CountryCodeSelectionActivity", 10_000);
        assertTrue(AppDriver.waitForView(picker, AppDriver.hasText("España (+34)"), 10_000));
        SignInJobsTest.tapText(picker, "España (+34)");
        // The picker finishes back to the same contact phone instance, compared by equality.
        assertEquals(phone, AppDriver.follow(picker, phone.getClass().getName(), 5_000));
        ((TextView) phone.findViewById(R.id.identifier_input)).setText("+34   600123456");
        menu(phone, R.id.save_button);
        assertEquals(edit, AppDriver.follow(phone, EDIT, 5_000));
        // The edit screen shows the number with its spaces dropped.
        assertTrue(AppDriver.waitForView(edit, AppDriver.hasText("+34600123456"), 5_000));

        // The phone screen only hands the number back; the edit screen's own save sends it to the
        // server.
        menu(edit, R.id.save_button);
        assertTrue(AppDriver.waitForView(edit, view -> edit.isFinishing(), 10_000));

        Map<String, Object> profile = server.profile(ANA);
        assertEquals("+34600123456", ((Map<?, ?>) profile.get("contactPhone")).get("e164"));
        // Saving a contact phone also sets showContactPhone to true on the profile.
        assertEquals(true, ((Map<?, ?>) profile.get("preferences")).get("showContactPhone"));
    }

    /** The contact phone screen, turned (recreated), keeps its calling code in the input. */
    @Test
    public void contactPhoneKeepsItsCallingCodeWhenTurned() throws Exception {
        Activity edit = editProfile();
        edit.findViewById(R.id.phone_edit_cell).performClick();
        Activity phone = AppDriver.follow(edit, "com.oblera.android.rocket.features.navigation.profile.edit.contactphone.ContactPhoneActivity", 10_000);

        // recreate runs the destroy-and-create cycle of a configuration change. resumedLike then
        // gives the new resumed instance of the same class.
        phone.recreate();
        AppDriver.pump();

        Activity turned = AppDriver.resumedLike(phone);
        assertNotNull(turned);
        // The new instance still holds the calling-code prefix "+34" and three spaces in the
        // input.
        assertEquals("+34   ", ((TextView) turned.findViewById(R.id.identifier_input)).getText().toString());
    }

    /**
     * A new avatar: camera and storage granted, the picture picked in the chooser comes back as
     * its result, ChangeAvatarService uploads it and the profile gets the address the server
     * serves it from.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs
    public void pickedAvatarIsUploadedAndSetOnTheProfile() throws Exception {
        Activity edit = editProfile();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Permissions are granted first, so the avatar tap goes straight to the chooser rather
        // than to a permission request.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        java.io.File picked = new java.io.File(app.getCacheDir(), "picked.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(picked)) {
            // A 40×30 ARGB bitmap. For PNG the quality 100 is ignored, as the format is lossless.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }

        edit.findViewById(R.id.edit_image_avatar).performClick();
        AppDriver.pump();
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(edit).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's result carries the picked file's URI as its data.
        org.robolectric.Shadows.shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        // Robolectric records a service start without running it, so the test builds
        // ChangeAvatarService with that intent itself and calls startCommand with flags 0 and
        // start id 1.
        android.content.Intent upload = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
        org.robolectric.Robolectric.buildService(com.oblera.android.rocket.features.image.service.ChangeAvatarService.class, upload)
                .create().startCommand(0, 1);

        // The condition ignores the view and polls the server's profile until an avatar is set.
        assertTrue(AppDriver.waitForView(edit, view -> server.profile(ANA).get("avatar") != null, 15_000));
        String url = (String) ((Map<?, ?>) server.profile(ANA).get("avatar")).get("url");
        // uploaded(url) gives what the server holds at that URL; a non-null result shows that the
        // image reached it.
        assertNotNull(server.uploaded(url));
    }

    @Test
    public void backWithUnsavedChangesAsksFirst() throws Exception {
        Activity edit = editProfile();
        ((TextView) edit.findViewById(R.id.name_edit_text)).setText("Ana P. Ruiz");

        // Back is pressed with an unsaved name, which brings up the prompt instead of leaving.
        edit.onBackPressed();
        AppDriver.pump();

        AlertDialog prompt = (AlertDialog) AppDriver.shownDialog();
        assertNotNull(AppDriver.find(prompt.getWindow().getDecorView(),
                AppDriver.hasText(edit.getString(R.string.profile_edit_unsaved_dialogue_body))));
        // The positive button leaves without saving, so the server keeps the old name.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.pump();
        assertTrue(edit.isFinishing());
        assertEquals("Ana Pérez", server.profile(ANA).get("displayName"));
    }

    @Test
    public void logOutAfterConfirmingSignsOutAndRestarts() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.option_cell_logout).performClick();
        AppDriver.pump();
        ((AlertDialog) AppDriver.shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.pump();

        // After log-out the app starts over on the main screen, and settings is finished.
        Activity main = AppDriver.follow(settings, AppDriver.NAVIGATION_ACTIVITY, 20_000);
        assertEquals(AppDriver.NAVIGATION_ACTIVITY, main.getClass().getName());
        assertTrue(settings.isFinishing());
        main.findViewById(R.id.bottomBarItemProfile).performClick();
        // Once signed out, the profile tab leads to sign-up again.
        assertEquals(AppDriver.SIGNUP_ACTIVITY, AppDriver.follow(main, AppDriver.SIGNUP_ACTIVITY, 5_000).getClass().getName());
    }

    /** Another user's public profile, opened by a profile link: name and that user's ads. */
    @Test
    public void profileLinkShowsAnotherUsersProfileAndAds() throws Exception {
        AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        // The receiver activity is built directly with a VIEW intent and set up through create,
        // start and resume, without going through AppDriver.deliver.
        Activity link = org.robolectric.Robolectric.buildActivity(com.oblera.android.rocket.deeplink.DeepLinkReceiverActivity.class,
                new android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse("sch.example://profile?id=5b1c0a9e-1d2f-4c3b-9a10-000000000002"))).setup().get();

        Activity profile = AppDriver.follow(link, "com.oblera.android.rocket.features.profile.ProfileActivity", 10_000);

        assertTrue(AppDriver.waitForView(profile, view -> view instanceof android.support.design.widget.CollapsingToolbarLayout
                && "Luis Gómez".equals(String.valueOf(((android.support.design.widget.CollapsingToolbarLayout) view).getTitle())), 10_000));
        assertTrue(AppDriver.waitForView(profile, AppDriver.hasText("Hyundai Elantra 2014 económico"), 10_000));
        // The packs button shows only on the own profile, so its absence shows the public view;
        // the message names the failing case.
        assertNull("the own profile's packs button shows", AppDriver.find(profile.getWindow().getDecorView(),
                view -> view.getId() == R.id.see_my_packs_button));
    }

    private Activity settings() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");
        // The edit action joins the toolbar menu after the first layout, so the wait checks for
        // the item.
        assertTrue(AppDriver.waitForView(main, view -> view.getId() == R.id.toolbar && view instanceof Toolbar
                && ((Toolbar) view).getMenu().findItem(R.id.profile_edit_action) != null, 10_000));
        menu(main, R.id.profile_edit_action);
        Activity settings = AppDriver.follow(main, SETTINGS, 10_000);
        assertTrue(AppDriver.waitForView(settings, AppDriver.hasText("Ana Pérez"), 10_000));
        return settings;
    }

    private Activity editProfile() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.profile_cell_view).performClick();
        Activity edit = AppDriver.follow(settings, EDIT, 10_000);
        assertTrue(AppDriver.waitForView(edit, view -> view.getId() == R.id.name_edit_text
                && "Ana Pérez".contentEquals(((TextView) view).getText()), 10_000));
        return edit;
    }

    /** Picks a toolbar menu item of the screen. */
    private static void menu(Activity activity, int item) {
        // The whole decor view is searched for a Toolbar whose menu holds the item, because
        // screens place their toolbar differently.
        View toolbar = AppDriver.find(activity.getWindow().getDecorView(),
                view -> view instanceof Toolbar && ((Toolbar) view).getMenu().findItem(item) != null);
        ((Toolbar) toolbar).getMenu().performIdentifierAction(item, 0);
        // Pumping runs the work the action posted, so its effect is there when menu returns.
        AppDriver.pump();
    }
}
