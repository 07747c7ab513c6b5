/*
 * Sends a camera photo in a conversation and checks that the partner can download it unchanged. It
 * also provides the path-extraction and download helpers that FileAttachmentJobTest reuses. No
 * camera app runs, so the test reads the output URI the app put on its capture intent, writes a
 * small PNG to the matching local file and reports success. The partner then lists the messages on
 * the server. attachmentPath takes the last path field from that list, and download fetches the
 * file over HTTP for a byte comparison.
 */
package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.BuildConfig;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/** One messaging job from the app's start (steps and the stand-in server in {@link MessagingJobs}). */
public class ImageAttachmentJobTest extends MessagingJobs {

    @Test
    public void photoIsUploadedShownAndDownloadedByThePartner() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");
        enableAttachments();
        Activity conversation = openConversationWith(main, "AutoCentro Caribe");
        assertTrue(AppDriver.waitForView(conversation, v -> v.getId() == com.oblera.domain.messaging.ui.R.id.mc_add_camera
                && v.isShown() && v.isEnabled(), 20_000));
        conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_add_camera).performClick();
        AppDriver.pump();

        // The camera writes its photo where the app asked, and answers.
        Intent camera = picker(conversation, MediaStore.ACTION_IMAGE_CAPTURE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A new 8×8 RGB image has all pixels zero, so it encodes to a small black PNG with known
        // bytes to compare against the download.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The first path segment names the storage root: cache and files map to the activity's own
        // directories, and any other root maps to external storage.
        String root = photo.getPathSegments().get(0);
        File folder = "cache".equals(root) ? conversation.getCacheDir() : "files".equals(root) ? conversation.getFilesDir()
                : Environment.getExternalStorageDirectory();
        // Skipping the root and its two slashes leaves the relative file path; for the path
        // /cache/photos/x.jpg the root is cache (5 characters), substring(7) gives photos/x.jpg,
        // and the file is written under getCacheDir.
        try (OutputStream out = new FileOutputStream(new File(folder, photo.getPath().substring(root.length() + 2)))) {
            out.write(png.toByteArray());
        }
        // The result intent is empty, so the photo reaches the app only through the file written
        // above.
        shadowOf(conversation).receiveResult(camera, Activity.RESULT_OK, new Intent());

        // Shown as a photo, sent.
        assertTrue(AppDriver.waitForView(conversation, v -> v.getId() == com.oblera.domain.messaging.ui.R.id.mc_message_image, 20_000));
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText(conversation.getString(
                com.oblera.domain.messaging.ui.R.string.mc_sent)), 20_000));

        // The partner finds the photo in the conversation and downloads it.
        assertTrue(poll(() -> call("GET", SELLER, "conversations/conv-0001/messages?reverse=false", null).contains("\"path\"")));
        String path = attachmentPath(call("GET", SELLER, "conversations/conv-0001/messages?reverse=false", null));
        assertArrayEquals(png.toByteArray(), download(SELLER, path));
    }

    /** The path of the last attachment in the messages the server gave. */
    static String attachmentPath(String messages) {
        java.util.regex.Matcher path = java.util.regex.Pattern.compile("\"path\":\"([^\"]*)\"").matcher(messages);
        // Each match overwrites last, so the method returns the final path in the text, or null
        // when the text holds none.
        String last = null;
        while (path.find()) {
            last = path.group(1);
        }
        return last;
    }

    static byte[] download(String user, String path) throws Exception {
        // The path is URL-encoded as a query value and appended to the server base from
        // BuildConfig under the user's api/hal prefix.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(BuildConfig.STUB_SERVER_URL + "api/hal/" + user
                + "/attachments?path=" + java.net.URLEncoder.encode(path, "UTF-8")).openConnection();
        try (java.io.InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The response is copied in 4096-byte chunks until read stops returning data, and the
            // whole body is returned as one array.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }
}
