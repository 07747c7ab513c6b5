/*
 * Tracker node in which each update call returns a new child carrying one transform, and tracking
 * walks from the receiving node up to the root to build the final JSON payload. The root's
 * buildAndTrack calls build on the receiving node, which applies that node's pre-transform, then
 * its parent's whole build, then its own post-transform. Convenience overloads turn maps and
 * key/value pairs into JsonObjects and funnel them into track(JsonObject). Outside production,
 * input that is not a JSON object or that lacks a provider throws a RuntimeException; in
 * production it is dropped.
 */
package com.oblera.pulse.tracker.internal.tracker;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.oblera.pulse.tracker.GlobalPulseTracker;
import com.oblera.pulse.tracker.PulseTracker;
import com.oblera.pulse.tracker.Transforms;
import com.oblera.pulse.tracker.internal.SdkGson;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.objects.Provider;

import java.util.HashMap;
import java.util.Map;

abstract class BaseTracker implements PulseTracker {

	private static final String TAG = "ST:BaseTracker";

	@Nullable
	private Transform transform;

	@Nullable
	private Transform transformPre;

	static final class Event extends BaseRoutableEvent {

		/**
		 * Static because it must compute the super constructor argument before the instance
		 * exists. It returns null only in production, when the provider is missing, is not an
		 * object, or fails to parse.
		 */
		private static Provider extractProvider(JsonObject object, BaseTracker tracker) {
			Provider provider = null;

			JsonElement providerElement = object.isJsonObject() ? object.getAsJsonObject().get("provider") : null;
			@Nullable
			JsonObject providerPayload = providerElement != null && providerElement.isJsonObject() ? providerElement.getAsJsonObject() : null;
			if (providerPayload != null) {
				try {
					provider = GSON.fromJson(providerPayload, Provider.class);
				} catch (JsonSyntaxException e) {
					// In production a parse failure leaves provider null and falls through to the
					// check below.
					if (!tracker.runsInProduction()) {
						throw new RuntimeException(e);
					}
				}
			}

			// Example: a payload {"type":"View"} with no provider throws outside production, and
			// in production yields an event with a null provider.
			if (provider == null && !tracker.runsInProduction()) {
				throw new RuntimeException(new JsonSyntaxException("No provider property found in: " + object.toString()));
			}

			return provider;
		}

		/**
		 * The full built payload; serialize writes it out as is, so the provider stays in it
		 * alongside every other field.
		 */
		public JsonObject root;

		public Event(JsonObject root, BaseTracker tracker) throws JsonSyntaxException {
			super(extractProvider(root, tracker));
			this.root = root;
		}

		@Override
		public String serialize() {
			return GSON.toJson(root);
		}
	}

	@Override
	@NonNull
	public GlobalPulseTracker global() {
		return getRoot();
	}

	public boolean runsInProduction() {
		// Every node defers to the root, so one deploy stage governs the whole tree.
		return getRoot().runsInProduction();
	}

	@Nullable
	protected JsonObject build(@Nullable JsonObject payload) {
		// Trace for root, then A from update(T), then B from updatePre(P): B.build(x) runs P(x),
		// then A.build, which passes through the root unchanged and applies T, giving T(P(x)).
		// Pre-transforms therefore see the payload before any ancestor does, and post-transforms
		// see it after all of them.
		if (transformPre != null) {
			payload = transformPre.apply(payload);
		}

		BaseTracker parent = getParent();
		if (parent != null)
			payload = parent.build(payload);

		// A transform may return null; buildAndTrack then drops the event.
		return transform == null ? payload : transform.apply(payload);
	}

	@Override
	public void track(@NonNull JsonObject payload) {
		// Passes this node rather than the root, so the build starts at the most specific
		// transforms.
		getRoot().buildAndTrack(this, payload);
	}

	@Override
	public void track() {
		// Tracks only what the transform chain adds to an empty object.
		track(new JsonObject());
	}

	@Override
	public void track(@NonNull Transform transform, @NonNull JsonObject payload) {
		// One-off: the child that holds the transform is not kept.
		update(transform).track(payload);
	}

	@Override
	public void track(@NonNull Map<String, String> properties) {
		// A Map normally serializes to a JSON object; objectOrFail handles anything else.
		JsonElement element = SdkGson.get().toJsonTree(properties);
		JsonObject object = objectOrFail(element);
		if (object != null) {
			track(object);
		}
	}

	@SuppressWarnings("RedundantTypeArguments")
	@Deprecated
	@Override
	public void track(@NonNull String key, @Nullable String value) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		track(map);
	}

	@SuppressWarnings("RedundantTypeArguments")
	@Deprecated
	@Override
	public void track(@NonNull String key1, @Nullable String value1, @NonNull String key2, @Nullable String value2) {
		Map<String, String> map = new HashMap<String, String>();
		// If key2 equals key1, value2 overwrites value1.
		map.put(key1, value1);
		map.put(key2, value2);
		track(map);
	}

	@SuppressWarnings("RedundantTypeArguments")
	@Deprecated
	@Override
	public void track(
			@NonNull String key1, @Nullable String value1, @NonNull String key2, @Nullable String value2, @NonNull String key3, @Nullable String value3) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(key1, value1);
		map.put(key2, value2);
		map.put(key3, value3);
		track(map);
	}

	@SuppressWarnings("RedundantTypeArguments")
	@Deprecated
	@Override
	public void track(
			@NonNull String key1, @Nullable String value1, @NonNull String key2,
			@Nullable String value2, @NonNull String key3, @Nullable String value3, @NonNull String key4, @Nullable String value4) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(key1, value1);
		map.put(key2, value2);
		map.put(key3, value3);
		map.put(key4, value4);
		track(map);
	}

	@Override
	public PulseTracker updatePre(@NonNull Transform transform) {
		// The new node gets only transformPre; its post transform stays null.
		BaseTracker result = createChild();
		result.transformPre = transform;
		return result;
	}

	@Override
	public PulseTracker updatePost(@NonNull Transform transform) {
		// Post is the default, because update already sets the transform applied after the
		// parent's build.
		return update(transform);
	}

	@Override
	public PulseTracker update(@NonNull Transform transform) {
		// This node is left unchanged, so the same base tracker can be specialised in several
		// ways.
		BaseTracker result = createChild();
		result.transform = transform;
		return result;
	}

	@Override
	public PulseTracker update(@NonNull String key, @NonNull TransformElement transform) {
		return update(Transforms.set(key, transform));
	}

	@Override
	public PulseTracker update(@NonNull String key, @Nullable JsonElement value) {
		return update(key, Transforms.constant(value));
	}

	@Override
	public PulseTracker update(@NonNull String key, @NonNull Object value) {
		// Example: update("page", somePojo) becomes an object and is set under page, while
		// update("count", 5) yields a primitive, so it throws outside production and in production
		// returns this tracker with no update.
		JsonElement element = SdkGson.get().toJsonTree(value);
		JsonObject object = objectOrFail(element);
		if (object != null) {
			// JsonObject is a JsonElement, so this calls the constant-value overload rather than
			// this method again.
			return update(key, object);
		}
		return this;
	}

	@Nullable
	private JsonObject objectOrFail(@NonNull JsonElement element) {
		if (element.isJsonObject()) {
			return element.getAsJsonObject();
		}
		if (!runsInProduction()) {
			// The message embeds the offending JSON so the caller can see what was passed.
			throw new RuntimeException(new JsonSyntaxException("Trying to track something that is not a json object: " + element.toString()));
		} else {
			return null;
		}
	}

	/**
	 * Used by every update variant to get the node that will hold the new transform.
	 */
	@NonNull
	protected abstract BaseTracker createChild();

	@NonNull
	protected abstract BaseGlobalTracker getRoot();

	/**
	 * Null ends the upward walk in build.
	 */
	@Nullable
	protected abstract BaseTracker getParent();
}
