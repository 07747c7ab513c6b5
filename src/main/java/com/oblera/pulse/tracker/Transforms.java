package com.oblera.pulse.tracker;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.oblera.pulse.tracker.PulseTracker.GTransform;
import com.oblera.pulse.tracker.PulseTracker.Transform;
import com.oblera.pulse.tracker.PulseTracker.TransformElement;
import com.oblera.pulse.tracker.internal.ContextUtils;
import com.oblera.pulse.tracker.internal.SdkGson;
import com.oblera.pulse.tracker.internal.tracker.BaseGlobalTracker;
import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.objects.Actor;
import com.oblera.shared.events.schema.objects.Device;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.spt.tracking.sdk.ObjectBuilder;
import com.oblera.spt.tracking.sdk.log.SPTLogContainer;
import com.oblera.spt.tracking.sdk.models.DefaultLocationProvider;
import com.oblera.spt.tracking.sdk.models.IdentifiedUser;
import com.oblera.spt.tracking.sdk.models.LocationProvider;
import com.oblera.spt.tracking.sdk.models.SDKLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Transformation functions for building tracker events.
 */
public class Transforms {

    private static final String TAG = "Transforms";
    @Nullable private static GoogleApiClient googleApiClientInstance;
    @Nullable private static DefaultLocationProvider defaultLocationProvider;

    private Transforms() {}

    /**
     * Returns a transform that does nothing (return the input itself).
     */
    @NonNull
    public static Transform identity() {
        return new Transform() {
            @Nullable
            @Override
            public JsonObject apply(@Nullable JsonObject element) {
                return element;
            }
        };
    }

    /**
     * Returns a transform that always return the specified constant.
     */
    @NonNull
    public static <T> GTransform<T> constant(@Nullable final T output) {
        return new GTransform<T>() {
            @Nullable
            @Override
            public T apply(@Nullable T input) {
                return output;
            }
        };
    }

    /**
     * Returns a transform that always return a constant Json element
     */
    @NonNull
    public static Transform constant(@Nullable final JsonObject output) {
        return new Transform() {
            @Nullable
            @Override
            public JsonObject apply(@Nullable JsonObject element) {
                return output;
            }
        };
    }

    @NonNull
    static TransformElement constant(@Nullable String value) {
        // The cast selects the JsonElement overload; a bare null would be ambiguous among the
        // constant overloads. The resulting transform yields null, so set removes the property.
        if (value == null) return constant((JsonElement) null);
        return constant(new JsonPrimitive(value));
    }


    @NonNull
    static TransformElement constant(@Nullable Boolean value) {
        if (value == null) return constant((JsonElement) null);
        return constant(new JsonPrimitive(value));
    }


    @NonNull
    static TransformElement constant(@Nullable Number value) {
        if (value == null) return constant((JsonElement) null);
        return constant(new JsonPrimitive(value));
    }

    /**
     * Returns a transform that always return a constant Json element
     */
    @NonNull
    public static TransformElement constant(@Nullable final JsonElement output) {
        return new TransformElement() {
            @Nullable
            @Override
            public JsonElement apply(@Nullable JsonElement element) {
                return output;
            }
        };
    }

    /**
     * Returns a transform that composes the given transforms, applying them from the last one to the first one
     * (the first argument is applied last).
     */
    @NonNull
    public static Transform compose(@NonNull final Transform last, final Transform ... transforms) {
        return new Transform() {
            @Nullable
            @Override
            public JsonObject apply(@Nullable JsonObject data) {
                // Guards against an explicit null array passed as the varargs; with no varargs the
                // array is empty and only the first transform runs.
                if (transforms != null) {
                    // Runs the varargs from the end backwards, then the first argument. compose(a,
                    // b, c) runs c, then b, then a, so a's writes win when the same property is
                    // set twice.
                    for (int i = transforms.length - 1; i >= 0; i--) {
                        data = transforms[i].apply(data);
                    }
                }
                return last.apply(data);
            }
        };
    }

    /**
     * Returns a transform that sets the given property to the value computed by the element transform.
     * Missing intermediate objects of a dotted path are created empty.
     */
    @NonNull
    public static Transform setNullable(@NonNull final String property, @NonNull final TransformElement transform) {
        // Dotted paths are split at the first dot only, so "a.b.c" gives head "a" and tail "b.c",
        // and the tail is handled by recursion.
        int split = property.indexOf('.');
        final String propertyHead = split == -1 ? property : property.substring(0, split);
        final String propertyTail = split == -1 ? null : property.substring(split+1);

        if ( propertyTail != null ) {
            // Only the innermost segment keeps a null value. Intermediate segments go through set,
            // and fromTransformEmpty always hands it an object, so they are never removed.
            return Transforms.set(propertyHead, fromTransformEmpty(setNullable(propertyTail, transform)));
        }

        return new Transform() {
            @NonNull
            @Override
            public JsonObject apply(@Nullable JsonObject data) {
                // The input object is changed in place and returned, so every transform in a
                // compose chain writes into the same instance.
                if (data == null) data = new JsonObject();
                // Unlike set, a null result is not removed. Gson's JsonObject.add stores JsonNull,
                // so the property ends up as an explicit JSON null.
                data.add(property, transform.apply(data.get(propertyHead)));
                return data;
            }
        };
    }

    /**
     * Create a TransformElement from a Transform.
     * Assume the element is always a JsonObject. Return the element as is for other types.
     */
    @NonNull
    public static TransformElement fromTransformSilent(@NonNull final Transform transform) {
        return new TransformElement() {
            @Nullable
            @Override
            public JsonElement apply(@Nullable JsonElement element) {
                // Null and non-object elements pass through unchanged, and the wrapped transform
                // is not called for them.
                if (element != null && element.isJsonObject()) {
                    return transform.apply(element.getAsJsonObject());
                }
                return element;
            }
        };
    }

    /**
     * Create a TransformElement from a Transform.
     * Assume the element is always a JsonObject. Throw an exception if not.
     */
    @NonNull
    public static TransformElement fromTransformThrow(@NonNull final Transform transform) {
        return new TransformElement() {
            @Nullable
            @Override
            public JsonElement apply(@Nullable JsonElement element) {
                // Null is rejected too, not just non-object values.
                if (element != null && element.isJsonObject()) {
                    return transform.apply(element.getAsJsonObject());
                } else {
                    throw new JsonSyntaxException("Not a json object: " + element);
                }
            }
        };
    }

    /**
     * Create a TransformElement from a Transform.
     * Assume the element is always a JsonObject. Create an empty JsonObject if the element is not a JsonObject.
     */
    @NonNull
    public static TransformElement fromTransformEmpty(@NonNull final Transform transform) {
        return new TransformElement() {
            @Nullable
            @Override
            public JsonElement apply(@Nullable JsonElement element) {
                // A missing value or a non-object value (a string, say) is replaced by a fresh
                // empty object. This is what lets set create or overwrite intermediate objects of
                // a dotted path.
                if (element != null && element.isJsonObject()) {
                    return transform.apply(element.getAsJsonObject());
                } else {
                    return transform.apply(new JsonObject());
                }
            }
        };
    }

    /**
     * Returns a transform that sets the given property to the value computed by the element transform.
     * Missing intermediate objects of a dotted path are created empty.
     * If the element transform returns null, the property is removed
     */
    @NonNull
    public static Transform set(@NonNull final String property, @NonNull final TransformElement transform) {
        // Same head/tail split as setNullable: "a.b.c" becomes set("a",
        // fromTransformEmpty(set("b.c", ...))).
        int split = property.indexOf('.');
        final String propertyHead = split == -1 ? property : property.substring(0, split);
        final String propertyTail = split == -1 ? null : property.substring(split+1);

        if ( propertyTail != null ) {
            return Transforms.set(propertyHead, fromTransformEmpty(set(propertyTail, transform)));
        }

        return new Transform() {
            @NonNull
            @Override
            public JsonObject apply(@Nullable JsonObject data) {
                if (data == null) data = new JsonObject();
                // The element transform receives the current value of the property, or null when
                // it is absent, so generators may ignore or reuse it.
                JsonElement value = transform.apply(data.get(propertyHead));
                // A null result removes any existing value instead of writing JSON null. This is
                // how null constants and absent user or location drop a field.
                if (value != null) {
                    data.add(propertyHead, value);
                }
                else {
                    data.remove(propertyHead);
                }
                return data;
            }
        };
    }

    /**
     * Returns a transform that sets the given property to the given value.
     */
    @NonNull
    public static Transform set(@NonNull String property, @Nullable JsonElement value) {
        return Transforms.set(property, constant(value));
    }


    /**
     * Returns a transform that sets the given property to the given String value. If the value is null it is removed.
     */
    @NonNull
    public static Transform set(@NonNull String property, @Nullable String value) {
        return Transforms.set(property, constant(value));
    }

    /**
     * Returns a transform that sets the given property to the given Boolean value. If the value is null it is removed.
     */
    @NonNull
    public static Transform set(@NonNull String property, @Nullable Boolean value) {
        return Transforms.set(property, constant(value));
    }

    /**
     * Returns a transform that sets the given property to the given Number value. If the value is null it is removed.
     */
    @NonNull
    public static Transform set(@NonNull String property, @Nullable Number value) {
        return Transforms.set(property, constant(value));
    }

    /**
     * Returns a transform that wraps the json object with the given property.
     */
    @NonNull
    public static Transform wrap(@NonNull final String property) {
        return new Transform() {
            @NonNull
            @Override
            public JsonObject apply(@Nullable JsonObject data) {
                JsonObject newMessage = new JsonObject();
                // A null input is stored by Gson as JsonNull under the property, not omitted.
                newMessage.add(property, data);
                return newMessage;
            }
        };
    }

    /**
     * Returns a transform that sets the '@id' property of the json object.
     */
    @NonNull
    public static Transform id() {
        // Always writes the fixed string "0"; use id(UUID) to set a real identifier.
        return set("@id", "0");
    }

    @NonNull
    public static Transform id(@NonNull UUID id) {
        return set("@id", id.toString());
    }

    /**
     * Returns a transform that sets the 'schema' property of the json object.
     */
    @NonNull
    public static Transform schema(@NonNull String schemaUrl) {
        return set("schema", schemaUrl);
    }

    /**
     * Returns a transform that sets the '@type' property of the json object.
     */
    @NonNull
    public static Transform type(@NonNull String type) {
        return set("@type", type);
    }


    /**
     * Returns a transform that sets the '@type' property of the json object.
     */
    @NonNull
    public static Transform type(@NonNull EventType eventType) {
        return set("@type", gson().toJsonTree(eventType));
    }

    /**
     * Returns a TransformElement that retrieved the given property (used to retrieve 'sub objects' for further processing.
     */
    @NonNull
    public static TransformElement get(@NonNull final String property) {
        return new TransformElement() {
            @Override
            public JsonElement apply(JsonElement element) {
                if (element == null) return null;
                // Throws Gson's IllegalStateException when the element is not a JSON object; only
                // null input is tolerated.
                return element.getAsJsonObject().get(property);
            }
        };
    }

    /**
     * Returns a transform that sets the 'creationDate' property of the json object to now.
     */
    @NonNull
    public static Transform timestamp() {
        return timestamp("creationDate");
    }

    /**
     * Returns a transform that sets the given property of the json object to now.
     */
    @NonNull
    public static Transform timestamp(@NonNull final String property) {
        TransformElement timestampGenerator = new TransformElement() {
            @NonNull
            @Override
            public JsonElement apply(@Nullable JsonElement input) {
                // A new formatter is built on every call because SimpleDateFormat is not
                // thread-safe. Locale.US keeps ASCII digits whatever the device locale is.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                // The pattern writes a literal 'Z', so the formatter must be in UTC for the suffix
                // to be correct. Precision is whole seconds.
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                String result = formatter.format(new Date());
                return new JsonPrimitive(result);
            }
        };
        // The time is taken each time the transform is applied, not when it is built.
        return set(property, timestampGenerator);
    }

    /**
     * Returns a transform that sets 'deployStage' and 'deployTag' to the provided parameters
     * when non null.
     */
    @NonNull
    public static Transform deployStageAndTag(@Nullable BaseRoutableEvent.DeployStage deployStage, @Nullable String deployTag) {
        // A null stage or tag removes that property, because set with a null String removes it.
        return Transforms.compose(
                Transforms.set("deployStage", deployStage == null ? null : deployStage.toString()),
                Transforms.set("deployTag", deployTag)
        );
    }

    /**
     * Returns a transform that sets 'deployStage' and 'deployTag' from the internal state of the given tracker when non null.
     * The 'pro' stage is not written.
     */
    @NonNull
    public static Transform deployStageAndTag(@NonNull final GlobalPulseTracker tracker) {
        // Toggles are read once, when the transform is built. Later changes to the tracker's stage
        // or tag are not seen by this transform. A tracker that is not a BaseGlobalTracker fails
        // here, at build time.
        FeatureToggles toggles = Transforms.getRootPulseTracker(tracker).getFeatureToggles();
        // Null and 'pro' both leave deployStage untouched; only deployTag is written, and it is
        // removed when null.
        if (toggles.getDeployStage() == null || toggles.getDeployStage().equals(BaseRoutableEvent.DeployStage.pro)) {
            return Transforms.set("deployTag", toggles.getDeployTag());
        }
        return deployStageAndTag(toggles.getDeployStage(), toggles.getDeployTag());
    }

    /**
     * Returns a transform that sets the mandatory fields of a routable event.
     */
    @NonNull
    public static Transform routableEvent(@NonNull final GlobalPulseTracker tracker) {
        // Each step writes a different property, so order does not matter here. Callers that
        // compose this with their own schema must put theirs after it in the argument list, so
        // that it runs later and wins.
        return Transforms.compose(
                Transforms.id(),
                Transforms.schema("http://schema.oblera.com/events/base-routable-event.json/11.json"),
                Transforms.actor(tracker),
                Transforms.provider(tracker),
                Transforms.deployStageAndTag(tracker)
        );
    }

    @NonNull
    public static Transform behaviorMixin(@NonNull String type) {
        // The string form writes @type as a plain string; the EventType overloads serialize the
        // enum through the SDK Gson instance instead.
        return Transforms.compose(
                Transforms.type(type),
                Transforms.timestamp(),
                Transforms.schema("http://schema.oblera.com/events/base-behavior-event.json/11.json"));
    }

    @NonNull
    public static Transform behaviorMixin(@NonNull EventType type) {
        return behaviorMixin(type, "http://schema.oblera.com/events/base-behavior-event.json/11.json");
    }


    @NonNull
    public static Transform behaviorMixin(@NonNull EventType type, @NonNull String schema ) {
        return Transforms.compose(
                Transforms.type(type),
                Transforms.timestamp(),
                Transforms.schema(schema));
    }


    /** @deprecated Use behaviorMixin instead */
    @Deprecated
    @NonNull
    public static Transform behaviorEvent( @NonNull EventType type, @NonNull String schema ) {
        return behaviorMixin(type, schema);
    }

    @Deprecated
    @NonNull
    public static Transform location(@NonNull Context context) {
        // Uses the process-wide provider and Google API client; see buildDefaultLocationProvider.
        return location(buildDefaultLocationProvider(context));
    }

    /**
     * Returns a transform that sets the 'location' property from the given provider.
     */
    @NonNull
    public static Transform location(@Nullable final LocationProvider locationProvider) {
        TransformElement locationGenerator = new TransformElement() {
            @Nullable
            @Override
            public JsonElement apply(@Nullable JsonElement input) {
                // A null provider, or a provider with no current location, removes the location
                // property.
                if (locationProvider == null) {
                    return null;
                }
                SDKLocation location =  locationProvider.getLocation();
                return location != null ? Transforms.gson().toJsonTree(
                        ObjectBuilder.createGeoCoordinatesFromLocation(location)) : null;
            }
        };
        return Transforms.set("location", locationGenerator);
    }

    /**
     * Sets the actor field. Required for routable events. Called when constructing a routable event.
     */
    @NonNull
    public static Transform actor(@NonNull final GlobalPulseTracker tracker) {
        TransformElement iTransformActorObject = new TransformElement() {
            @Override
            public JsonElement apply(JsonElement element) {
                // Resolved on every apply, so a user identified after the transform is built is
                // still picked up. A tracker of the wrong type only fails at this point.
                BaseGlobalTracker baseGlobalTracker = getRootPulseTracker(tracker);
                IdentifiedUser user = baseGlobalTracker.getUser();
                // With no identified user the actor property is removed, not written as null.
                if (user == null) {
                    return null;
                }
                Actor actor = new Actor(null, null);
                // Both fields carry the same URN.
                actor.id = actor.sptUserId = user.toUrn();
                return Transforms.gson().toJsonTree(actor);
            }
        };
        return Transforms.set("actor", iTransformActorObject);
    }

    /**
     * Returns a transform that sets the object field with the provided context. Used to easily prepare application-type events.
     */
    @NonNull
    public static Transform application(@NonNull final Context context) {
        TransformElement iTransformApp = new TransformElement() {
            @NonNull
            @Override
            public JsonElement apply(@Nullable JsonElement input) {
                return Transforms.gson().toJsonTree(
                        ObjectBuilder.currentApplication(context));
            }
        };
        return Transforms.set("object", iTransformApp);
    }

    /** @deprecated Use device(context) instead */
    @Deprecated
    public static Transform device(@Nullable GlobalPulseTracker tracker, @NonNull final Context context) {
        // The tracker argument is ignored.
        return device(context);
    }

    /**
     * Returns a transform that sets the 'device' property of the request.
     */
    public static Transform device(@NonNull final Context context) {
        TransformElement iTransformDevice = new TransformElement() {
            @NonNull
            @Override
            public JsonElement apply(@Nullable JsonElement input) {
                // The device is read from the system each time the transform is applied.
                Device deviceFromSystem = ObjectBuilder.getDeviceFromSystem(context, null);
                return Transforms.gson().toJsonTree(deviceFromSystem);
            }
        };
        return Transforms.set("device", iTransformDevice);
    }

    /**
     * Returns a transform that sets the 'tracker' property with the definition of the SDK automatically.
     */
    public static Transform tracker() {
        TransformElement iTransformTracker = new TransformElement() {
            @NonNull
            @Override
            public JsonElement apply(@Nullable JsonElement input) {
                return Transforms.gson().toJsonTree(ObjectBuilder.prepareTracker());
            }
        };
        return Transforms.set("tracker", iTransformTracker);
    }

    /**
     * Returns a transform that sets the 'provider' property with the definition of the client automatically.
     */
    public static Transform provider(@NonNull final String clientId, final @NonNull String product, final @Nullable String component) {
        TransformElement iTransformProvider = new TransformElement() {
            @NonNull
            @Override
            public JsonElement apply(@Nullable JsonElement input) {
                Provider provider = ObjectBuilder.prepareProvider(clientId, product, component);
                return Transforms.gson().toJsonTree(provider);
            }
        };
        return Transforms.set("provider", iTransformProvider);
    }

    /**
     * Returns a transform that sets the 'provider' property with the definition of the client automatically.
     */
    public static Transform provider(@NonNull final String clientId, final @NonNull String product) {
        return Transforms.provider(clientId, product, null);
    }

    /**
     * Returns a transform that sets the 'provider' property with the definition of the client automatically.
     */
    public static Transform provider(@NonNull final String clientId, final @NonNull Context context, final @Nullable String component) {
        TransformElement iTransformProvider = new TransformElement() {
            @NonNull
            @Override
            public JsonElement apply(@Nullable JsonElement input) {
                Provider provider = ObjectBuilder.prepareProvider(clientId, context, component);
                return Transforms.gson().toJsonTree(provider);
            }
        };
        return Transforms.set("provider", iTransformProvider);
    }

    /**
     * Returns a transform that sets the 'provider' property with the definition of the client automatically.
     */
    public static Transform provider(@NonNull final String clientId, final @NonNull Context context) {
        return Transforms.provider(clientId, context, null);
    }

    /**
     * Returns a transform that sets the 'provider' property with the definition of the client automatically.
     */
    public static Transform provider(final @NonNull GlobalPulseTracker tracker) {
        TransformElement iTransformProvider = new TransformElement() {
            @NonNull
            @Override
            public JsonElement apply(@Nullable JsonElement input) {
                // Client id and application context are read at apply time, not at build time.
                Provider provider = ObjectBuilder.prepareProvider(getRootPulseTracker(tracker).getClientId(), ContextUtils.getApplicationContext());
                return Transforms.gson().toJsonTree(provider);
            }
        };
        return Transforms.set("provider", iTransformProvider);
    }

    /**
     * Returns a transform that sets all the necessary properties to make a tracker event.
     * @param context The Android context (Activity, Application, ...) of the current state.
     * @param tracker The tracker instance.
     * @param locationProvider Use a provider to populate the location field.
     */
    public static Transform trackerEvent(final Context context, final GlobalPulseTracker tracker,
            final LocationProvider locationProvider) {
        // The tracker-event schema is the first argument, so it runs last and overrides the base
        // routable schema set inside routableEvent.
        return compose(
                    Transforms.schema("http://schema.oblera.com/events/tracker-event.json/99.json"),
                    Transforms.device(context),
                    location(locationProvider),
                    Transforms.routableEvent(tracker),
                    timestamp(),
                    tracker() );
    }

    /** @deprecated Use trackerEvent(Context, GlobalPulseTracker, LocationProvider) instead */
    @Deprecated
    public static Transform trackerEvent(final Context context, final GlobalPulseTracker tracker,
            final boolean appendLocation) {
        // Without location, identity leaves any existing location property as it is instead of
        // removing it.
        Transform locationTransform = appendLocation ? location(context) : identity();
        return compose(
                Transforms.schema("http://schema.oblera.com/events/tracker-event.json/99.json"),
                Transforms.device(context),
                locationTransform,
                Transforms.routableEvent(tracker),
                timestamp(),
                tracker() );
    }

    // tools used to access private members of the Tracker
    @NonNull
    static BaseGlobalTracker getRootPulseTracker(@NonNull GlobalPulseTracker tracker) {
        // The routable-event transforms need BaseGlobalTracker accessors, so any other
        // GlobalPulseTracker implementation is rejected with a RuntimeException.
        if (!(tracker instanceof BaseGlobalTracker)) {
            throw new RuntimeException("The global tracker object must inherit from BaseGlobalTracker.");
        }
        return (BaseGlobalTracker) tracker;
    }

    /**
     * Return a default GoogleApiClient instance and build and connect one if it does not already exist.
     */
    @NonNull
    private static synchronized GoogleApiClient buildGoogleApiClient(@NonNull final Context context) {
        // A single client is shared by the whole process. The application context from the first
        // call is kept, and contexts from later calls are ignored.
        if (googleApiClientInstance != null) {
            return googleApiClientInstance;
        }
        // The callbacks only log. A failed or suspended connection is not retried here.
        final GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(@Nullable Bundle bundle) {
                SPTLogContainer.logger.d(TAG, "Connected to Google API client");
            }
            @Override
            public void onConnectionSuspended(int i) {
                SPTLogContainer.logger.d(TAG, "Connection to Google API client suspended");
            }
        };

        GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                SPTLogContainer.logger.d(TAG, "Failed to connect to Google API client: " + connectionResult.toString());
            }
        };

        googleApiClientInstance =
                new GoogleApiClient.Builder(context.getApplicationContext())
                        .addConnectionCallbacks(connectionCallbacks)
                        .addOnConnectionFailedListener(connectionFailedListener)
                        .addApi(LocationServices.API)
                        .build();
        // connect() is asynchronous and runs only once, when the instance is created. A location
        // may not be available until onConnected has fired.
        googleApiClientInstance.connect();
        return googleApiClientInstance;
    }

    /**
     * Return a default DefaultLocationProvider instance and build one if it does not already exist.
     */
    @NonNull
    private static synchronized DefaultLocationProvider buildDefaultLocationProvider(
            @NonNull final Context context) {
        // Created lazily under the class lock so concurrent callers share one provider; later
        // contexts are ignored, as in buildGoogleApiClient.
        if (defaultLocationProvider != null) {
            return defaultLocationProvider;
        }
        defaultLocationProvider = new DefaultLocationProvider(context.getApplicationContext(), buildGoogleApiClient(context));
        return defaultLocationProvider;
    }

    @NonNull
    protected static Gson gson() {
        // All event objects are serialized through the SDK's shared Gson configuration, so field
        // names match those of other SDK events.
        return SdkGson.get();
    }
}
