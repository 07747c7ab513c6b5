/*
 * Signs in, turns on attachments, opens a conversation and sends a small PDF through the app's
 * document picker. It then confirms that the partner can fetch the same bytes from the server. No
 * real picker runs, so the test writes the file into the activity's cache directory and hands its
 * file URI back as the picker result. The attachment path is found and downloaded with the static
 * helpers of ImageAttachmentJobTest.
 */
package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.oblera.android.rocket.AppDriver;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** One messaging job from the app's start (steps and the stand-in server in {@link MessagingJobs}). */
public class FileAttachmentJobTest extends MessagingJobs {

    @Test
    public void documentIsUploadedShownAndDownloadedByThePartner() throws Exception {
        Activity main = AppDriver.signIn(server, "ana@example.com");
        enableAttachments();
        Activity conversation = openConversationWith(main, "AutoCentro Caribe");
        // The add button must be both shown and enabled before it is clicked.
        assertTrue(AppDriver.waitForView(conversation, v -> v.getId() == com.oblera.domain.messaging.ui.R.id.mc_add_photos_and_documents
                && v.isShown() && v.isEnabled(), 20_000));
        conversation.findViewById(com.oblera.domain.messaging.ui.R.id.mc_add_photos_and_documents).performClick();
        AppDriver.pump();

        // The user picks a document.
        Intent picker = picker(conversation, Intent.ACTION_GET_CONTENT);
        // A minimal PDF body kept as ASCII bytes, so the download can be compared byte for byte.
        byte[] pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
        File document = new File(conversation.getCacheDir(), "factura.pdf");
        Files.write(document.toPath(), pdf);
        // receiveResult answers the intent the activity started, carrying the document's URI and
        // MIME type as a picker would.
        shadowOf(conversation).receiveResult(picker, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(document), "application/pdf"));

        // Shown as a file, sent; the partner downloads it.
        assertTrue(AppDriver.waitForView(conversation, AppDriver.hasText(conversation.getString(
                com.oblera.domain.messaging.ui.R.string.mc_sent)), 20_000));
        // The partner's messages are polled until they mention the PDF type, then fetched again to
        // extract the attachment path.
        assertTrue(poll(() -> call("GET", SELLER, "conversations/conv-0001/messages?reverse=false", null).contains("application/pdf")));
        String path = ImageAttachmentJobTest.attachmentPath(call("GET", SELLER, "conversations/conv-0001/messages?reverse=false", null));
        assertArrayEquals(pdf, ImageAttachmentJobTest.download(SELLER, path));
    }
}
