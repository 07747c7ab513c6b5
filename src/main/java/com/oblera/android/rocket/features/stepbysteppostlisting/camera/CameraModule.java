/*
 * Supplies camera-related values to Dagger: whether the device reports a camera, and the folder
 * for captured images.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.camera;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.oblera.android.rocket.RocketApplication;

import dagger.Provides;

import java.io.File;

import javax.inject.Named;

@dagger.Module
public class CameraModule {

    @Provides @Named("hasCameraHardware") boolean providesHasCameraHardware(RocketApplication app) {
        return app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Resolves to the public Pictures folder plus the application label with spaces removed, so a
     * label My App gives Pictures/MyApp.
     */
    @Provides File providesImagesDirectory(RocketApplication app) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + getApplicationName(app).replace(" ", ""));
    }

    private String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A labelRes of 0 means the label is stored as a literal string rather than a resource.
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }
}
