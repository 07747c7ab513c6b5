/*
 * Shared base for the messaging tests, which run the app under Robolectric against a StubServer
 * that is started before each test and stopped after it. Static steps drive the UI: they find
 * views by text in the activity's decor view tree, climb to the RecyclerView row, open popups and
 * dialogs, and pump the looper through AppDriver so queued work runs before the next step. call()
 * plays the other party by calling the server's messaging REST under any user's id. poll() repeats
 * a check while pumping until it holds or 20 seconds pass. enableAttachments() has to run before a
 * conversation opens.
 */
package com.oblera.android.rocket.features.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oblera.android.rocket.AppDriver;
import com.oblera.android.rocket.BuildConfig;
import com.oblera.android.rocket.R;
import com.oblera.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Messaging from the app's start, signed in as Ana, against the stand-in server; the other user
 * (the seller AutoCentro Caribe) acts through the server's messaging REST and real time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MessagingJobs {

    /**
     * Fully qualified class names, compared as strings with the class name of the activity that
     * AppDriver.follow returns.
     */
    static final String DETAIL = "com.oblera.android.rocket.features.details.AdvertDetailActivity";
    static final String CONVERSATION_ACTIVITY = "com.oblera.domain.messaging.ui.conversation.ConversationActivity";
    /**
     * User ids as they appear in REST paths built by call(). USER and AD are shared prefixes: USER
     * lacks the last digit and AD the last two. CAR completes AD with "01" into one listing id,
     * which is used as the item of a typing event.
     */
    static final String ANA = "5b1c0a9e-1d2f-4c3b-9a10-000000000001";
    static final String SELLER = "5b1c0a9e-1d2f-4c3b-9a10-000000000003";
    static final String USER = "5b1c0a9e-1d2f-4c3b-9a10-00000000000";
    static final String AD = "a1f0c3d2-0b4e-4f6a-9c7d-0000000000";
    static final String CAR = AD + "01";

    /**
     * Started in setUp and stopped in tearDown around each test; subclasses set config and act as
     * the other user through it.
     */
    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Steps

    /** The list row (a RecyclerView child) showing this text. */
    static View rowOf(Activity activity, String text) {
        // Takes the first view in the decor tree with this text, then climbs parents until it
        // reaches the direct child of a RecyclerView, so the result is the list item rather than
        // the text view. The text must sit inside a RecyclerView row.
        View row = AppDriver.find(activity.getWindow().getDecorView(), AppDriver.hasText(text));
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    static void tapRow(Activity activity, String text) {
        // Clicks the whole row found by rowOf, not the matched text view.
        rowOf(activity, text).performClick();
    }

    /** The inbox row's "more" menu, then one of its buttons. */
    static void rowMenu(Activity main, String partner, int button) {
        // Opens the row's expand-more control; the pump lets the popup show before it is fetched.
        rowOf(main, partner).findViewById(com.oblera.domain.messaging.ui.R.id.mc_item_view_expand_more).performClick();
        AppDriver.pump();
        // Robolectric records the latest popup window shown for the application. The button id is
        // looked up in that popup's content view, so it must belong to the popup's layout.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
        // Pumps again so the menu action runs, for example showing a question that confirm()
        // answers.
        AppDriver.pump();
    }

    /** Answers yes in the question last shown. */
    static void confirm() {
        // Pumps up to 100 times until a showing AlertDialog exists. Among all dialogs shown so
        // far, the last one that is still showing wins; the ternary keeps the earlier pick when a
        // dialog does not match. Once a question is found, the outer loop stops.
        AlertDialog question = null;
        for (int i = 0; i < 100 && question == null; i++) {
            AppDriver.pump();
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                question = dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : question;
            }
        }
        // Clicks the positive button, then pumps so the dialog's action has run before the caller
        // goes on.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.pump();
    }

    /**
     * Returns every matching view in the decor tree, in pre-order: a parent before its children,
     * and children in index order.
     */
    static List<View> views(Activity activity, Predicate<View> condition) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), condition, found);
        return found;
    }

    /**
     * Tests the view itself, then recurses only into ViewGroups; a group with no children ends
     * that branch.
     */
    private static void collect(View view, Predicate<View> condition, List<View> found) {
        if (condition.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), condition, found);
            }
        }
    }

    /** The Inbox tab, then the conversation row with that partner. */
    static Activity openConversationWith(Activity main, String partner) {
        // Switches to the Inbox tab and waits up to 20 s for a row with the partner's name while
        // the inbox loads from the server.
        main.findViewById(R.id.bottomBarItemInbox).performClick();
        assertTrue(AppDriver.waitForView(main, AppDriver.hasText(partner), 20_000));
        tapRow(main, partner);
        // Tapping the row starts the conversation screen. follow waits up to 10 s for it, and the
        // name check fails the test if another activity came up instead.
        Activity conversation = AppDriver.follow(main, CONVERSATION_ACTIVITY, 10_000);
        assertEquals(CONVERSATION_ACTIVITY, conversation.getClass().getName());
        return conversation;
    }

    /**
     * Turns on attachments and location messages the way a caller of the messaging SDK does: its
     * agent configuration, here put in place of the app's (which turns them off) before a
     * conversation opens; grants the pickers' permissions and lets the pickers resolve.
     */
    static void enableAttachments() throws Exception {
        // Reads the app's current agent configuration so every flag except attachments and
        // location carries over unchanged.
        com.oblera.domain.messaging.MessagingObjectLocator locator =
                com.oblera.domain.messaging.ui.MessagingUI.getInstance().getObjectLocator();
        com.oblera.domain.messaging.MessagingAgentConfiguration app = locator.provideMessagingAgentConfiguration();
        com.oblera.domain.messaging.MessagingAgentConfiguration enabled = com.oblera.domain.messaging.MessagingAgentConfiguration.builder()
                .setActiveUserTypingIndicator(app.isActiveUserTypingIndicator())
                .setActiveUserPresenceIndicator(app.isActiveUserPresenceIndicator())
                .setActiveSendMessageAttachments(true)
                .setActiveDisplayAvatars(app.isActiveDisplayAvatars())
                .setActiveDisplayMessageStatus(app.isActiveDisplayMessageStatus())
                .setActiveLocationMessage(true)
                .setActiveItemTypeIdAdInfo(app.isActiveItemTypeIdAdInfo())
                .build();
        // Walks the locator's class and each superclass up to Object. Every field whose declared
        // type is exactly MessagingAgentConfiguration is overwritten with the new configuration.
        // getDeclaredFields includes private fields, hence setAccessible.
        for (Class<?> type = locator.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (field.getType() == com.oblera.domain.messaging.MessagingAgentConfiguration.class) {
                    field.setAccessible(true);
                    field.set(locator, enabled);
                }
            }
        }
        // Grants storage, camera and location permissions, so the app's permission checks for them
        // succeed.
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Registers a fake activity for the image-capture intent and for the any-type openable
        // GET_CONTENT intent. The package manager then resolves both, so the app can start them
        // for a result, and picker() reads them back.
        for (android.content.Intent intent : new android.content.Intent[] {new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE),
                new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(android.content.Intent.CATEGORY_OPENABLE)}) {
            android.content.pm.ResolveInfo picker = new android.content.pm.ResolveInfo();
            picker.activityInfo = new android.content.pm.ActivityInfo();
            picker.activityInfo.packageName = "com.example.picker";
            picker.activityInfo.name = "com.example.picker.Picker";
            shadowOf(application.getPackageManager()).addResolveInfoForIntent(intent, picker);
        }
    }

    /** The picker the activity started for a result, with this action. */
    static android.content.Intent picker(Activity activity, String action) {
        // Drains the activity's queue of intents started for a result, in order, and returns the
        // first one with this action. Intents taken before the match are consumed, so a later call
        // no longer sees them; an empty queue ends in the assertion error.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (action.equals(started.intent.getAction())) {
                return started.intent;
            }
        }
        throw new AssertionError("no " + action + " started");
    }

    /** The messaging REST as {@code user}'s own client calls it. */
    static String call(String method, String user, String path, String body) throws Exception {
        // The URL is the base URL, then "api/hal/", the user id, "/" and the path. For example,
        // PUT with SELLER and "blocks/" + ANA addresses …/api/hal/<SELLER>/blocks/<ANA>. A body is
        // sent as UTF-8 JSON only when it is non-null.
        HttpURLConnection connection = (HttpURLConnection) new URL(BuildConfig.STUB_SERVER_URL + "api/hal/" + user + "/" + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // For status 400 and above the body comes from the error stream, so a failure returns its
        // text instead of throwing. When the stream is null, the loop reads nothing and the result
        // is empty.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
        }
        // The status code itself is not returned; callers inspect only the text.
        return new String(answer.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * A condition that may throw, so checks can use call(), which throws on I/O errors.
     */
    interface Check {
        boolean holds() throws Exception;
    }

    /** Lets the app run until the check holds (at most 20 s). */
    static boolean poll(Check check) throws Exception {
        // The deadline is wall-clock time. A timeout returns false rather than failing, so callers
        // wrap poll in assertTrue.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            if (check.holds()) {
                return true;
            }
            AppDriver.pump();
        }
        return false;
    }
}
