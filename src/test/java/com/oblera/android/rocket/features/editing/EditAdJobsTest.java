/*
 * Signs in, opens an own ad from the main activity, chooses edit in the manage dialog, and checks
 * that the editor is pre-filled from the ad. It changes the title, adds a camera-roll photo and
 * saves. The intent started by the save is handed back to the main activity, and the test checks
 * the server's stored listing and the edited detail screen. setUp grants permissions and points
 * PostAdJobsTest's camera-roll provider at a freshly written JPEG before each test.
 */
package com.oblera.android.rocket.features.editing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.stepbysteppostlisting.PostAdJobsTest;
import com.oblera.stub.StubServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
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

/**
 * Editing an own ad from its detail screen against the stand-in server: the category's fields
 * pre-filled from the ad, a changed title and an added photo saved, back on the profile tab, and
 * the detail screen showing the change.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAdJobsTest {

    /**
     * A private copy of AdDetailJobsTest.DETAIL, which is package-private in another package.
     */
    private static final String DETAIL = "com.oblera.android.rocket.features.details.AdvertDetailActivity";
    private static final String TITLE = "Hyundai Tucson 2017";
    private static final String NEW_TITLE = "Hyundai Tucson 2017 full extras";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Storage and camera permissions are granted up front, so the photo picker gets no
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = new File(app.getExternalFilesDir(null), "tucson.jpg");
        // A 64 x 48 all-black JPEG written into the app's external files directory is the photo
        // that gets picked.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // CameraRoll.path is static and is set again in every setUp, before the provider is
        // registered under the authority "media".
        PostAdJobsTest.CameraRoll.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(PostAdJobsTest.CameraRoll.class, "media");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ownAdEditedFromItsDetailShowsTheChange() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");
        // The main activity returned by signIn must list this own ad; openFromProfile waits for
        // its title there.
        Activity detail = openFromProfile(main, TITLE);
        assertTrue(AppDriver.waitForView(detail, v -> v.getId() == R.id.btn_manage_ad, 20_000));
        detail.findViewById(R.id.btn_manage_ad).performClick();
        // One pump lets the manage dialog show before shownDialog is read.
        AppDriver.pump();
        tapText(AppDriver.shownDialog().getWindow().getDecorView(), detail.getString(R.string.manage_ad_edit_button));
        Activity edit = AppDriver.follow(detail, EditAdActivity.class.getName(), 10_000);

        // The car's sections, pre-filled from the ad.
        assertTrue(AppDriver.waitForView(edit, v -> v instanceof EditText && TITLE.equals(((EditText) v).getText().toString()), 15_000));
        assertNotNull(AppDriver.find(edit.getWindow().getDecorView(), AppDriver.hasText("Hyundai")));
        assertNotNull(AppDriver.find(edit.getWindow().getDecorView(), AppDriver.hasText("Tucson")));
        // The title field is found by its pre-filled text, so this must happen before setText
        // changes it.
        EditText title = (EditText) AppDriver.find(edit.getWindow().getDecorView(),
                v -> v instanceof EditText && TITLE.equals(((EditText) v).getText().toString()));
        title.setText(NEW_TITLE);
        // A photo added from the camera roll, after the ad's two.
        View add = AppDriver.find(edit.getWindow().getDecorView(), v -> v.getId() == R.id.plus);
        // Climbs to the RecyclerView row holding the plus icon, so the click reaches the row's
        // handler.
        while (!(add.getParent() instanceof RecyclerView)) {
            add = (View) add.getParent();
        }
        add.performClick();
        AppDriver.pump();
        PostAdJobsTest.pickPhotoInCameraRoll();

        AppDriver.find(edit.getWindow().getDecorView(), v -> v.getId() == R.id.save_button).performClick();
        Intent profile = null;
        // The assignment inside the condition keeps the first started intent. Up to 200 pump
        // rounds are allowed for the save to finish and start the profile.
        for (int i = 0; i < 200 && (profile = shadowOf(edit).getNextStartedActivity()) == null; i++) {
            AppDriver.pump();
        }
        assertNotNull("saving did not go back to the profile", profile);
        // The intent is delivered to the existing main activity as a new intent, so the later
        // openFromProfile works on the same activity.
        AppDriver.newIntent(main, profile);

        // Kept by the server: the new title, the brand, the ad's photos plus the uploaded one.
        Map<String, Object> saved = server.listingTitled(NEW_TITLE);
        assertNotNull(saved);
        @SuppressWarnings("unchecked")
        List<String> images = (List<String>) saved.get("images");
        // Three images: the ad's two plus the uploaded one, which is expected last.
        assertEquals(3, images.size());
        // getContentType makes a real HTTP request to the third image URL, so the upload must be
        // retrievable and stored as a JPEG.
        HttpURLConnection connection = (HttpURLConnection) new URL(images.get(2)).openConnection();
        assertEquals("image/jpeg", connection.getContentType());
        // The profile tab lists it, and its detail shows the change.
        Activity changed = openFromProfile(main, NEW_TITLE);
        assertTrue(AppDriver.waitForView(changed, v -> v.getId() == R.id.detail_product_title
                && AppDriver.hasText(NEW_TITLE).test(v), 20_000));
    }

    private static Activity openFromProfile(Activity main, String title) {
        // Waits up to 20 s for the title, then climbs from its text to the list row before
        // clicking.
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(title), 20_000));
        View card = AppDriver.find(main.getWindow().getDecorView(), AppDriver.hasText(title));
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        return AppDriver.follow(main, DETAIL, 10_000);
    }

    /**
     * Like AdDetailJobsTest.tapInDialog but without polling: the root and the text must already be
     * on screen.
     */
    private static void tapText(View root, String text) {
        View item = AppDriver.find(root, AppDriver.hasText(text));
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        AppDriver.pump();
    }
}
