package com.oblera.android.rocket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.Predicate;

/**
 * Drives the app under Robolectric the way a device would: launches the manifest's launcher
 * activity, opens each activity the app starts, and reads what the screen shows.
 */
final class AppDriver {

    static final String NAVIGATION_ACTIVITY = "com.oblera.android.rocket.features.navigation.NavigationActivity";

    private AppDriver() {
    }

    /**
     * Sets what Robolectric leaves unset (the manifest's content providers, which a device
     * installs before the app starts and Chuck's HTTP interceptor writes to; the device id Houston
     * sends) and starts the activity the manifest names for MAIN/LAUNCHER.
     */
    static Activity launch() throws Exception {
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
     * front. Stops early (returning the current activity) when a dialog shows or nothing is
     * started within the timeout.
     */
    static Activity follow(Activity from, String activityClass, long timeoutMillis) {
        Activity current = from;
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!current.getClass().getName().equals(activityClass) && System.currentTimeMillis() < end) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                current = start(next);
            } else if (shownDialog() != null) {
                return current;
            } else {
                pump();
            }
        }
        return current;
    }

    /** Waits until a view under the activity's window matches, or the timeout passes. */
    static boolean waitForView(Activity activity, Predicate<View> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            if (find(activity.getWindow().getDecorView(), condition) != null) {
                return true;
            }
            pump();
        }
        return false;
    }

    static View find(View view, Predicate<View> condition) {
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

    static Predicate<View> hasText(String text) {
        return view -> view instanceof TextView && text.contentEquals(((TextView) view).getText());
    }

    /** The dialog on screen, if any. */
    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** One line per visible view: class, id name, text. */
    static String describe(View root) {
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
    static File screenshot(Activity activity, File file) throws IOException {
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

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity " + intent.getComponent().getClassName() + " is not built", e);
        }
    }

    /** Runs what is due on the main thread, lets frames draw, and gives background work time. */
    static void pump() {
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
