package com.oblera.android.rocket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.oblera.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Drives the app under Robolectric the way a device would: launches the manifest's launcher
 * activity, opens each activity the app starts, and reads what the screen shows.
 */
public final class AppDriver {

    public static final String NAVIGATION_ACTIVITY = "com.oblera.android.rocket.features.navigation.NavigationActivity";
    public static final String SIGNUP_ACTIVITY = "com.oblera.android.rocket.features.signup.SignupActivity";
    public static final String USER_PREFERENCE_ACTIVITY = "com.oblera.android.rocket.features.userpreferences.UserPreferenceActivity";

    /** Each activity follow() started: its controller, the activity it was started from, the intent. */
    private static final Map<Activity, Object[]> started = new IdentityHashMap<>();

    private AppDriver() {
    }

    /**
     * Sets what Robolectric leaves unset (the manifest's content providers, which a device
     * installs before the app starts and Chuck's HTTP interceptor writes to; the device id Houston
     * sends) and starts the activity the manifest names for MAIN/LAUNCHER.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ec0de0000000001");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        if (launcher == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return start(main.setClassName(app, launcher.activityInfo.name));
    }

    /**
     * Opens the activities the app starts, one after another, until one of the named class is in
     * front, passing the interests screen by. Stops early (returning the current activity) when a
     * dialog shows over it or nothing is started within the timeout.
     */
    public static Activity follow(Activity from, String activityClass, long timeoutMillis) {
        Activity current = from;
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!current.getClass().getName().equals(activityClass) && System.currentTimeMillis() < end) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                Activity opener = current;
                current = start(next);
                started.get(current)[1] = opener;
                started.get(current)[2] = next;
            } else if (current.isFinishing() && started.containsKey(current) && started.get(current)[1] != null) {
                current = finished(current);
            } else if (current.getClass().getName().equals(USER_PREFERENCE_ACTIVITY)) {
                // The interests screen a first start shows when the config came in time: left with back.
                current.onBackPressed();
                pump();
            } else if (shownDialog() != null && activityOf(shownDialog()) == current) {
                return current;
            } else {
                pump();
            }
        }
        return current;
    }

    /** Waits until a view under the activity's window matches, or the timeout passes. */
    public static boolean waitForView(Activity activity, Predicate<View> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            if (find(activity.getWindow().getDecorView(), condition) != null) {
                return true;
            }
            pump();
        }
        return false;
    }

    public static View find(View view, Predicate<View> condition) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (condition.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), condition);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Predicate<View> hasText(String text) {
        return view -> view instanceof TextView && text.contentEquals(((TextView) view).getText());
    }

    /** The dialog on screen, if any. */
    public static Dialog shownDialog() {
        // Not one left showing over an activity that another started activity now covers.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !covered(activityOf(dialog)) ? dialog : null;
    }

    /** The activity a dialog shows over. */
    private static Context activityOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static boolean covered(Context activity) {
        for (Object[] entry : started.values()) {
            if (entry[1] == activity && !((ActivityController<?>) entry[0]).get().isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** One line per visible view: class, id name, text. */
    public static String describe(View root) {
        StringBuilder out = new StringBuilder();
        describe(root, 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() == View.INVISIBLE) {
            out.append(" (invisible)");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /**
     * Draws the activity's window, and the dialog shown over it (dimmed behind, centred), into a
     * PNG file.
     */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Signs in from the start as a user would: the Profile tab's gate, onboarding, the e-mail, the
     * code the server sent to it, the name when the profile has none (the e-mail's local part),
     * past the preference categories, back on the main screen with the profile tab shown. Serves
     * the remote setting of e-mail (not SMS) sign-in first.
     */
    public static Activity signIn(StubServer server, String email) throws Exception {
        server.setConfig("app.signup.sms.enabled", false);
        Activity signup = codeSent(follow(launch(), NAVIGATION_ACTIVITY, 20_000), server, email);
        return signedUp(signup, email.substring(0, email.indexOf('@')));
    }

    /**
     * From the main screen: the Profile tab's gate, onboarding, the e-mail, and the code the server
     * sent to it, submitted. Gives the sign-up screen.
     */
    static Activity codeSent(Activity main, StubServer server, String email) {
        main.findViewById(R.id.bottomBarItemProfile).performClick();
        Activity signup = follow(main, SIGNUP_ACTIVITY, 10_000);
        waitForView(signup, view -> view.getId() == R.id.actionButton, 5_000);
        find(signup.getWindow().getDecorView(), view -> view.getId() == R.id.actionButton).performClick();
        waitForView(signup, view -> view.getId() == R.id.identifier_input, 5_000);
        ((TextView) signup.findViewById(R.id.identifier_input)).setText(email);
        submit(signup);
        if (!waitForView(signup, view -> view.getId() == R.id.input_code, 10_000)) {
            throw new IllegalStateException("no code step after the e-mail:\n" + describe(signup.getWindow().getDecorView()));
        }
        enterCode(signup, server.lastCode(email));
        submit(signup);
        return signup;
    }

    /**
     * From the code step of sign-up on: gives the name when asked, skips the preference
     * categories, and gives the screen the user comes back to.
     */
    public static Activity signedUp(Activity signup, String name) {
        return follow(named(signup, name), NAVIGATION_ACTIVITY, 10_000);
    }

    /**
     * From the code step of sign-up on: gives the name when asked, and gives the screen that
     * follows (the preference categories, after a sign-up).
     */
    static Activity named(Activity signup, String name) {
        long end = System.currentTimeMillis() + 15_000;
        while (!signup.isFinishing() && shadowOf(signup).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end) {
            if (find(signup.getWindow().getDecorView(), view -> view.getId() == R.id.input_name) != null) {
                ((TextView) signup.findViewById(R.id.input_name)).setText(name);
                submit(signup);
            }
            pump();
        }
        return follow(signup, USER_PREFERENCE_ACTIVITY, 10_000);
    }

    /** Types a code into the six digit fields of the code step. */
    public static void enterCode(Activity activity, String code) {
        ViewGroup digits = activity.findViewById(R.id.input_code);
        for (int i = 0; i < code.length(); i++) {
            ((TextView) digits.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** Taps the shown step's submit button (a LoadingButton, whose inner button takes the tap). */
    public static void submit(Activity activity) {
        activity.findViewById(R.id.button_submit).findViewById(R.id.button).performClick();
        pump();
    }

    /**
     * Hands a finished activity's result to the activity it was started from (as the system does
     * for one started for a result) and gives that activity back.
     */
    public static Activity finished(Activity activity) {
        Object[] entry = started.remove(activity);
        Activity opener = (Activity) entry[1];
        ((ActivityController<?>) entry[0]).pause().stop().destroy();
        try {
            shadowOf(opener).receiveResult((Intent) entry[2], shadowOf(activity).getResultCode(),
                    shadowOf(activity).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without asking for a result
        }
        pump();
        return opener;
    }

    /** The user leaves the app from this activity (the Home button): it pauses and stops. */
    public static void leave(Activity activity) {
        ((ActivityController<?>) started.get(activity)[0]).pause().stop();
        pump();
    }

    /** The resumed activity of the given one's class: after recreate(), the new instance. */
    public static Activity resumedLike(Activity activity) {
        Activity resumed = null;
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (shown.getClass() == activity.getClass()) {
                resumed = shown;
            }
        }
        return resumed;
    }

    /** The user comes back to an activity left before: it restarts and resumes. */
    public static void comeBack(Activity activity) {
        ((ActivityController<?>) started.get(activity)[0]).restart().resume();
        pump();
    }

    /**
     * Hands an intent to an activity that is already running, as the system does for a
     * singleTask activity (onNewIntent), and gives that activity back.
     */
    public static Activity newIntent(Activity running, Intent intent) {
        ReflectionHelpers.callInstanceMethod(Activity.class, running, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        pump();
        return running;
    }

    private static Activity start(Intent intent) {
        if (intent.getComponent() == null) {
            throw new IllegalStateException("the app started " + intent + " outside itself");
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.put(controller.get(), new Object[] {controller, null, null});
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity " + intent.getComponent().getClassName() + " is not built", e);
        }
    }

    /** Runs what is due on the main thread, lets frames draw, and gives background work time. */
    public static void pump() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Delivers an intent the way the system does (a deep link tapped elsewhere), with the app
     * installed as {@link #launch()} leaves it: the activity the manifest's filters pick gets it;
     * one that finishes in onCreate is not resumed.
     */
    static Activity deliver(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ec0de0000000001");
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (target == null) {
            throw new IllegalStateException("no activity of the manifest takes " + intent);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(target.activityInfo.name).asSubclass(Activity.class),
                new Intent(intent).setClassName(app, target.activityInfo.name)).create();
        if (controller.get().isFinishing()) {
            return controller.destroy().get();
        }
        return controller.start().postCreate(null).resume().visible().get();
    }
}
