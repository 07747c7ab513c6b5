package com.oblera.android.rocket.features.stepbysteppostlisting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;
import com.oblera.stub.StubServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Posting an ad from the Sell tab, step by step, against the stand-in server: the photo from the
 * camera roll, the category, the details with the category's own fields, the place on the map;
 * then the completion dialog, discovery and the profile's ads. Also what the steps rest on: a
 * refused step stays, a next step the server fails can be asked for again, the price can be typed
 * after "Free" is unset, and a draft left mid-way resumes at the step the user left.
 */
@RunWith(RobolectricTestRunner.class)
public class PostAdJobsTest {

    private static final String STEPS = StepsPostListingActivity.class.getName();
    private static final String TITLE = "Toyota Corolla 2016 como nuevo";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // The device: storage and camera allowed, one photo in its camera roll.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = new File(app.getExternalFilesDir(null), "car.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        CameraRoll.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(CameraRoll.class, "media");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sellTabPostsAnAdThatShowsInDiscoveryAndTheProfile() throws Exception {
        server.setConfig("app.signup.sms.enabled", false);
        Activity main = AppDriver.follow(AppDriver.launch(), AppDriver.NAVIGATION_ACTIVITY, 20_000);
        main.findViewById(R.id.bottomBarItemCreate).performClick();
        // The sign-in gate, then the feature intro, then the steps.
        Activity signup = AppDriver.follow(main, AppDriver.SIGNUP_ACTIVITY, 10_000);
        signInOnScreen(signup, "ana@example.com");
        Activity intro = AppDriver.follow(signup, "com.oblera.android.rocket.features.featureintro.FeatureIntroActivity", 15_000);
        intro.findViewById(R.id.actionButton).performClick();
        Activity steps = AppDriver.follow(intro, STEPS, 10_000);

        photoCategoryAndDetails(steps);
        fillDetails(steps);
        next(steps, v -> v.getId() == R.id.noLocationHint);
        tap(steps, R.id.noLocationHint);
        ShadowActivity.IntentForResult map = shadowOf(steps).getNextStartedActivityForResult();
        shadowOf(steps).receiveResult(map.intent, Activity.RESULT_OK,
                new Intent().putExtra("latitude", 18.47).putExtra("longitude", -69.89).putExtra("address", "Gazcue"));
        AppDriver.pump();
        assertEquals(app.getString(R.string.postad_button_publish), ((TextView) find(steps, R.id.next_button)).getText().toString());
        tap(steps, R.id.next_button);
        for (int i = 0; i < 200 && !steps.isFinishing(); i++) {
            AppDriver.pump();
        }
        assertTrue("publish did not finish the steps", steps.isFinishing());

        // Back on the main screen: the completion dialog with the profile's contact phone.
        AppDriver.newIntent(main, shadowOf(steps).getNextStartedActivity());
        assertTrue(waitForDialogText("+18095550101"));
        Dialog completion = AppDriver.shownDialog();
        AppDriver.find(completion.getWindow().getDecorView(), v -> v.getId() == R.id.phone).performClick();
        Intent editProfile = shadowOf(main).getNextStartedActivity();
        assertEquals("com.oblera.android.rocket.features.navigation.profile.edit.EditProfileActivity",
                editProfile.getComponent().getClassName());
        for (int i = 0; i < 40 && AppDriver.shownDialog() != null; i++) {
            AppDriver.pump();
        }
        assertNull("the completion dialog stays", AppDriver.shownDialog());
        assertNull("the draft is kept after the dialog closed", preferences().getString("ad_draft", null));

        // The ad, with its uploaded photo served, in the profile's ads and in discovery.
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(TITLE), 10_000));
        Map<String, Object> posted = server.listingTitled(TITLE);
        assertEquals("toyota", metadata(posted, "brand"));
        assertEquals("corolla", metadata(posted, "model"));
        assertEquals("2016", metadata(posted, "year"));
        assertEquals("720000", posted.get("price"));
        @SuppressWarnings("unchecked")
        String image = ((List<String>) posted.get("images")).get(0);
        HttpURLConnection connection = (HttpURLConnection) new URL(image).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertEquals("image/jpeg", connection.getContentType());
        main.findViewById(R.id.bottomBarItemSearch).performClick();
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(TITLE), 10_000));
    }

    @Test
    public void aRefusedStepStaysAndALeftDraftResumesAtTheStepTheUserLeft() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");
        main.findViewById(R.id.bottomBarItemCreate).performClick();
        Activity steps = AppDriver.follow(main, STEPS, 10_000);
        photoCategoryAndDetails(steps);

        // Next with the required title empty: its error shows and the step stays, unsaved.
        List<EditText> inputs = inputs(steps);
        inputs.get(2).setText("720000");
        tap(steps, R.id.next_button);
        assertTrue(AppDriver.waitForView(steps, AppDriver.hasText("Escribe un título de 3 a 140 letras"), 2_000));
        assertTrue(AppDriver.find(steps.getWindow().getDecorView(), AppDriver.hasText("Marca")) != null);
        assertFalse(preferences().getString("ad_draft", "").contains("720000"));

        // Leaving and coming back: the details step again, with the category chosen before.
        steps.finish();
        main.findViewById(R.id.bottomBarItemCreate).performClick();
        Activity again = AppDriver.follow(main, STEPS, 10_000);
        assertNotNull(again);
        assertTrue("not resumed at the details step",
                AppDriver.waitForView(again, AppDriver.hasText("Marca"), 10_000));
        assertTrue(preferences().getString("ad_draft", "").contains("\"category\":\"1010\""));
    }

    @Test
    public void aFailedNextStepLeavesNextToTapAgain() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");
        main.findViewById(R.id.bottomBarItemCreate).performClick();
        Activity steps = AppDriver.follow(main, STEPS, 10_000);
        photo(steps);

        // The photo uploads, then the server fails the next step: the photos stay and Next takes a tap again.
        server.failNext("core/mercury/graphql", 503);
        tap(steps, R.id.next_button);
        assertTrue("Next stays disabled", AppDriver.waitForView(steps, v -> v.getId() == R.id.next_button && v.isEnabled(), 10_000));
        assertNull(find(steps, R.id.option_cell_category));
        next(steps, v -> v.getId() == R.id.option_cell_category);
    }

    @Test
    public void unsettingFreeLeavesThePriceToType() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");
        main.findViewById(R.id.bottomBarItemCreate).performClick();
        Activity steps = AppDriver.follow(main, STEPS, 10_000);
        photoCategoryAndDetails(steps);

        // "Free" on, then off again: the price can be typed.
        View free = AppDriver.find(find(steps, R.id.step_layout), AppDriver.hasText(app.getString(R.string.postad_price_switch_free)));
        free.performClick();
        AppDriver.pump();
        free.performClick();
        AppDriver.pump();
        assertTrue("the price takes no typing", inputs(steps).get(2).isEnabled());
    }

    // The steps

    /** The photo from the camera roll, then the category Vehículos / Carros: on the details step. */
    private void photoCategoryAndDetails(Activity steps) {
        photo(steps);
        next(steps, v -> v.getId() == R.id.option_cell_category);
        tap(steps, R.id.option_cell_category);
        ExpandableListView list = (ExpandableListView) AppDriver.find(
                AppDriver.shownDialog().getWindow().getDecorView(), v -> v instanceof ExpandableListView);
        tapRow(list, "Vehículos");
        tapRow(list, "Carros");

        next(steps, AppDriver.hasText("Marca"));
    }

    /** The photo from the camera roll, shown in the carousel. */
    private void photo(Activity steps) {
        assertTrue(AppDriver.waitForView(steps, v -> v.getId() == R.id.imagesRecyclerView, 10_000));
        // The carousel's first tile adds photos: the camera roll, where the photo is picked.
        ((RecyclerView) find(steps, R.id.imagesRecyclerView)).getChildAt(0).performClick();
        AppDriver.pump();
        pickPhotoInCameraRoll();
        // The picked photo shows in the carousel's first tile.
        assertTrue("the picked photo does not show", AppDriver.waitForView(steps, v -> v.getId() == R.id.imagesRecyclerView
                && AppDriver.find(v, i -> i.getId() == R.id.image && ((ImageView) i).getDrawable() != null) != null, 10_000));
    }

    /** Title, description, price, then the car's brand, model (offered for that brand) and year. */
    private void fillDetails(Activity steps) {
        List<EditText> inputs = inputs(steps);
        inputs.get(0).setText(TITLE);
        inputs.get(1).setText("Un solo dueño");
        inputs.get(2).setText("720000");
        inputs.get(3).setText("2016");
        pick(steps, "Marca", "Toyota");
        pick(steps, "Modelo", "Corolla");
    }

    /** Taps Next and waits for the next step to show. */
    private static void next(Activity steps, java.util.function.Predicate<View> shown) {
        tap(steps, R.id.next_button);
        assertTrue("the next step did not show:\n" + AppDriver.describe(steps.getWindow().getDecorView()),
                AppDriver.waitForView(steps, shown, 15_000));
    }

    /** Opens a list field's sheet and picks an option. */
    private static void pick(Activity steps, String field, String option) {
        ((View) AppDriver.find(steps.getWindow().getDecorView(), AppDriver.hasText(field)).getParent()).performClick();
        AppDriver.pump();
        View item = AppDriver.find(AppDriver.shownDialog().getWindow().getDecorView(), AppDriver.hasText(option));
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        AppDriver.pump();
    }

    /** In the camera roll shown: the photo's tile, then "Use 1 photo". */
    public static void pickPhotoInCameraRoll() {
        View roll = AppDriver.shownDialog().getWindow().getDecorView();
        ((View) AppDriver.find(roll, v -> v.getId() == R.id.grid_image_view).getParent()).performClick();
        AppDriver.pump();
        View use = AppDriver.find(roll, v -> v.getId() == R.id.use_button);
        // A finger's tap reaches only an enabled button; performClick alone would not tell.
        assertTrue("the use button takes no tap", use.isEnabled());
        use.performClick();
        AppDriver.pump();
    }

    private static void tapRow(ExpandableListView list, String text) {
        View row = AppDriver.find(list, AppDriver.hasText(text));
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
        AppDriver.pump();
    }

    /** The gate's screens for a known user: onboarding, e-mail, the code the server sent. */
    private void signInOnScreen(Activity signup, String email) {
        AppDriver.waitForView(signup, v -> v.getId() == R.id.actionButton, 5_000);
        tap(signup, R.id.actionButton);
        AppDriver.waitForView(signup, v -> v.getId() == R.id.identifier_input, 5_000);
        ((TextView) find(signup, R.id.identifier_input)).setText(email);
        AppDriver.submit(signup);
        assertTrue(AppDriver.waitForView(signup, v -> v.getId() == R.id.input_code, 10_000));
        AppDriver.enterCode(signup, server.lastCode(email));
        AppDriver.submit(signup);
        for (int i = 0; i < 300 && shadowOf(signup).peekNextStartedActivity() == null; i++) {
            AppDriver.pump();
        }
    }

    private boolean waitForDialogText(String text) {
        for (int i = 0; i < 200; i++) {
            Dialog dialog = AppDriver.shownDialog();
            if (dialog != null && AppDriver.find(dialog.getWindow().getDecorView(), AppDriver.hasText(text)) != null) {
                return true;
            }
            AppDriver.pump();
        }
        return false;
    }

    private static View find(Activity activity, int id) {
        return AppDriver.find(activity.getWindow().getDecorView(), v -> v.getId() == id);
    }

    private static void tap(Activity activity, int id) {
        find(activity, id).performClick();
        AppDriver.pump();
    }

    private static List<EditText> inputs(Activity steps) {
        List<EditText> inputs = new ArrayList<>();
        collect(find(steps, R.id.step_layout), inputs);
        return inputs;
    }

    private static void collect(View view, List<EditText> inputs) {
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), inputs);
            }
        }
    }

    private SharedPreferences preferences() {
        return app.getSharedPreferences("RocketPreferences", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    private static Object metadata(Map<String, Object> listing, String key) {
        for (Map<String, Object> entry : (List<Map<String, Object>>) listing.get("metadata")) {
            if (key.equals(entry.get("key"))) {
                return entry.get("value");
            }
        }
        return null;
    }

    /** The device's media store: one photo in the camera roll. */
    public static class CameraRoll extends ContentProvider {
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = "_data".equals(projection[i]) ? path : "1";
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
