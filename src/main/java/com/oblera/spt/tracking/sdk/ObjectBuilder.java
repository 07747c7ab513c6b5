package com.oblera.spt.tracking.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.WindowManager;

import com.oblera.shared.events.schema.objects.Application;
import com.oblera.shared.events.schema.objects.Device;
import com.oblera.shared.events.schema.objects.GeoCoordinates;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.Tracker;
import com.oblera.shared.events.util.Preconditions;
import com.oblera.spt.tracking.sdk.models.SDKLocation;
import com.oblera.spt.tracking.sdk.util.ApplicationInfoHelper;
import com.oblera.spt.tracking.sdk.util.ProviderHelper;

/**
 * Static factories for the schema objects that the tracker attaches to events.
 */
public class ObjectBuilder {

    public static Application prepareApplication(@Nullable String applicationName, Context context) {
        return new Application(applicationName, ApplicationInfoHelper.getAppIdVersionName(context), ApplicationInfoHelper.getAppVersion(context));
    }

    public static Application prepareApplication(@Nullable String applicationName, String appIdVersion, String appVersion) {
        return new Application(applicationName, appIdVersion, appVersion);
    }

    @NonNull
    public static Application currentApplication(Context context) {
        // The application name is a fixed literal, while id version and version come from the
        // context.
        return ObjectBuilder.prepareApplication("oblera", context);
    }
    /**
     * Coordinates become strings via Double.toString, so 59.91 gives "59.91" but 0.00001 gives
     * "1.0E-5". Accuracy uses Float.toString the same way, and the timestamp is copied unchanged.
     */
    public static GeoCoordinates createGeoCoordinatesFromLocation(@NonNull SDKLocation location) {
        GeoCoordinates geoCoordinates = new GeoCoordinates();
        geoCoordinates.longitude = Double.toString(location.getLongitude());
        geoCoordinates.latitude = Double.toString(location.getLatitude());
        geoCoordinates.accuracy = Float.toString(location.getAccuracy());
        geoCoordinates.timestamp = location.getTime();
        return geoCoordinates;
    }

    /**
     * Returns "widthxheight" in pixels, e.g. 1080 by 1920 gives "1080x1920". Returns null when no
     * WindowManager or default Display is available. An Activity supplies its own WindowManager,
     * and any other context goes through the system service.
     */
    static String getScreenSizeFromContext(Context context) {
        WindowManager wm;
        if (context instanceof Activity) {
            wm = ((Activity) context).getWindowManager();
        } else {
            wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (wm == null) {
            return null;
        }
        Display display = wm.getDefaultDisplay();
        if (display == null) {
            return null;
        }
        int width, height;
        // Display.getSize is available from API 13. Older releases fall back to the deprecated
        // getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        } else {
            width = display.getWidth();
            height = display.getHeight();
        }
        return Integer.toString(width) + "x" + Integer.toString(height);
    }

    /**
     * Returns a Device object populated from a Context.
     * @param context
     * @return device information populated from the current Context
     */
    public static Device getDeviceFromSystem(Context context, String environmentId) {
        return getDeviceFromSystem(context.getResources(), environmentId, getScreenSizeFromContext(context));
    }

    /**
     * Returns a Device object populated from an application's Resources, including whether the device
     * is a mobile or tablet reported by the app's resources:.
     *
     * If R.bool.is_tablet is true, deviceType is tablet.
     * If is_tablet is false, deviceType is mobile.
     *
     * @param resources
     * @return device information populated from the current Resources
     */
    public static Device getDeviceFromSystem(Resources resources, String environmentId, @Nullable String screenSize) {
        Preconditions.checkNotNull(resources);
        Device.DeviceType deviceType;
        // R.bool.is_tablet is a resource value, so it follows whichever resource qualifiers match
        // the current configuration.
        if (resources.getBoolean(R.bool.is_tablet)) {
            deviceType = Device.DeviceType.tablet;
        } else {
            deviceType = Device.DeviceType.mobile;
        }
        return getDeviceFromSystem(deviceType, environmentId, screenSize);
    }

    /**
     * Returns a Device object populated from a provided device type, as well as from the system.
     *
     * @param deviceType
     * @return device information populated from the Build class
     */
    public static Device getDeviceFromSystem(Device.DeviceType deviceType, String environmentId, @Nullable String screenSize) {
        Device device = new Device(environmentId);
        device.hardware = Build.HARDWARE;
        device.manufacturer = Build.MANUFACTURER;
        device.model = Build.MODEL;
        // osVersion comes from the Java system property, which on Android reports the kernel
        // version. The user-facing Android release goes into release instead.
        device.osVersion = System.getProperty("os.version");
        device.product = Build.PRODUCT;
        device.release = Build.VERSION.RELEASE;
        device.sdkVersion = Integer.toString(Build.VERSION.SDK_INT);
        device.deviceType = deviceType;
        device.screenSize = screenSize;

        return device;
    }

    /**
     * Returns a Tracker object describing this tracker.
     * @return Tracker detailing this tracker's version
     */
    public static Tracker prepareTracker() {
        // The tracker type and version are fixed literals that identify this SDK in every event.
        Tracker tracker = new Tracker(Tracker.TrackerType.Android, "5.2.5-5020599");
        tracker.name = "SPT Android Event Tracker";
        return tracker;
    }

    /**
     * Prepares a Provider object for the client to use when logging events.
     * @param clientId clientId to be injected into every object urn's that are returned by methods in the ObjectBuilderUtil
     * @param product product identifier for this provider
     * @return a Provider object customised with these details, for use in events.
     */
    public static Provider prepareProvider(@NonNull String clientId, @NonNull String product) {
        return prepareProvider(clientId, product, null);
    }

    /**
     * Prepares a Provider object for the client to use when logging events.
     * Uses the android app package as the product identifier.
     * @param clientId clientId to be injected into every object urn's that are returned by methods in the ObjectBuilderUtil
     * @return a Provider object customised with these details, for use in events.
     */
    public static Provider prepareProvider(@NonNull String clientId, @NonNull Context context) {
        return prepareProvider(clientId, context, null);
    }

    /**
     * Prepares a Provider object for the client to use when logging events.
     * Uses the android app package as the product identifier.
     * @param clientId clientId to be injected into every object urn's that are returned by methods in the ObjectBuilderUtil
     * @param component component identifier for this provider
     * @return a Provider object customised with these details, for use in events.
     */
    public static Provider prepareProvider(@NonNull String clientId, @NonNull Context context, @Nullable String component) {
        // The product defaults to what ProviderHelper derives from the context.
        return prepareProvider(clientId, ProviderHelper.getDefaultProduct(context), component);
    }

    /**
     * Prepares a Provider object for the client to use when logging events.
     * @param clientId clientId to be injected into every object urn's that are returned by methods in the ObjectBuilderUtil
     * @param product product identifier for this provider
     * @param component component identifier for this provider
     * @return a Provider object customised with these details, for use in events.
     */
    public static Provider prepareProvider(@NonNull String clientId, @NonNull String product, @Nullable String component) {
        // Every prepareProvider overload ends here. productType is always AndroidApp, and
        // component may be null.
        Provider provider = new Provider(clientId);
        provider.product = product;
        provider.component = component;
        provider.productType = Provider.ProductType.AndroidApp;
        return provider;
    }
}
