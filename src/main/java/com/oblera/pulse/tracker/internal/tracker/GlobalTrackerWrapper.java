/*
 * Buffers calls to a global tracker until the real tracker has been injected, then replays them
 * and forwards every later call straight through. Before configuration, listener and observer
 * registrations and removals, the tracking choice and tracked events are stored under this
 * object's monitor. configureInternalTracker needs the tracker injected first. It drains the
 * stored state into that tracker in a fixed order (tracking choice, JWE listeners, JWE observers,
 * environment-id observers, then events) and finally sets the volatile flag. From then on each
 * public method takes the fast path and skips the lock.
 */
package com.oblera.pulse.tracker.internal.tracker;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.oblera.pulse.tracker.FeatureToggles;
import com.oblera.shared.events.util.Consumer;
import com.oblera.spt.tracking.sdk.models.TrackingChoice;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

class GlobalTrackerWrapper extends BaseGlobalTracker {

  private static final String TAG = "ST:GlobalTrackerWrapper";

  @NonNull
  private final List<Consumer<String>> jweListeners = new LinkedList<>();

  @NonNull
  private final List<Consumer<String>> jweObservers = new LinkedList<>();

  @NonNull
  private final List<Consumer<String>> envIdObservers = new LinkedList<>();

  /**
   * Events are replayed first-in first-out, because configureInternalTracker removes from index 0.
   */
  @NonNull
  private final List<EventWrapper> queuedEvents = new LinkedList<>();

  /**
   * Only the latest choice set before configuration survives, since each call overwrites the
   * previous one.
   */
  @Nullable
  private TrackingChoice trackingChoice;

  /**
   * Volatile so the unlocked fast-path checks see the write made inside the lock; it becomes true
   * only after every queue has been drained.
   */
  private volatile boolean isConfigured;

  @Nullable
  private BaseGlobalTracker internalTracker;

  GlobalTrackerWrapper(@NonNull String clientId, @NonNull FeatureToggles featureToggles) {
    super(clientId, featureToggles);
  }

  @Inject
  void injectInternalTracker(@NonNull GlobalTrackerImpl internalTracker) {
    // A second injection throws, so the tracker reference is set at most once.
    if (null != this.internalTracker) {
      throw new RuntimeException("Internal tracker has already been injected.");
    }
    this.internalTracker = internalTracker;
  }

  @MainThread
  void configureInternalTracker() {
    // Throws AssertionError if injection has not happened yet; WarmUp injects on its background
    // thread before it calls this.
    assertNonNull(internalTracker);
    synchronized (this) {
      // Applied before any queued event is replayed.
      if (null != trackingChoice) {
        internalTracker.setTrackingChoice(trackingChoice);
      }
      while (!jweListeners.isEmpty()) {
        Consumer<String> listener = jweListeners.remove(0);
        // Null entries are skipped instead of being forwarded.
        if (null == listener) {
          continue;
        }
        internalTracker.addJweListener(listener);
      }
      while (!jweObservers.isEmpty()) {
        Consumer<String> listener = jweObservers.remove(0);
        if (null == listener) {
          continue;
        }
        internalTracker.addJweObserver(listener);
      }
      while (!envIdObservers.isEmpty()) {
        Consumer<String> listener = envIdObservers.remove(0);
        if (null == listener) {
          continue;
        }
        internalTracker.addEnvironmentIdObserver(listener);
      }
      while (!queuedEvents.isEmpty()) {
        EventWrapper e = queuedEvents.remove(0);
        if (null == e) {
          continue;
        }
        internalTracker.buildAndTrack(e.tracker, e.json);
      }
      // Set last and under the lock, so a caller waiting on the monitor re-checks the flag and
      // forwards its call instead of adding to lists that are already drained.
      isConfigured = true;
    }
  }

  @Deprecated
  @Override
  public void addJweListener(@NonNull Consumer<String> listener) {
    // Double-checked pattern: configuration may finish between this unlocked check and taking the
    // lock, so the flag is tested again inside the lock.
    if (isConfigured) {
      assertNonNull(internalTracker);
      internalTracker.addJweListener(listener);
      return;
    }
    synchronized (this) {
      if (isConfigured) {
        assertNonNull(internalTracker);
        internalTracker.addJweListener(listener);
      } else {
        jweListeners.add(listener);
      }
    }
  }

  @Deprecated
  @Override
  public void removeJweListener(@NonNull Consumer<String> listener) {
    if (isConfigured) {
      assertNonNull(internalTracker);
      internalTracker.removeJweListener(listener);
      return;
    }
    synchronized (this) {
      if (isConfigured) {
        assertNonNull(internalTracker);
        internalTracker.removeJweListener(listener);
      } else {
        // LinkedList.remove(Object) drops only the first equal pending entry, so a listener added
        // twice needs two removals.
        jweListeners.remove(listener);
      }
    }
  }

  @Override
  public void addJweObserver(@NonNull Consumer<String> listener) {
    if (isConfigured) {
      assertNonNull(internalTracker);
      internalTracker.addJweObserver(listener);
      return;
    }
    synchronized (this) {
      if (isConfigured) {
        assertNonNull(internalTracker);
        internalTracker.addJweObserver(listener);
      } else {
        jweObservers.add(listener);
      }
    }
  }

  @Override
  public void removeJweObserver(@NonNull Consumer<String> listener) {
    if (isConfigured) {
      assertNonNull(internalTracker);
      internalTracker.removeJweObserver(listener);
      return;
    }
    synchronized (this) {
      if (isConfigured) {
        assertNonNull(internalTracker);
        internalTracker.removeJweObserver(listener);
      } else {
        jweObservers.remove(listener);
      }
    }
  }

  @Override
  public void addEnvironmentIdObserver(@NonNull Consumer<String> observer) {
    if (isConfigured) {
      assertNonNull(internalTracker);
      internalTracker.addEnvironmentIdObserver(observer);
      return;
    }
    synchronized (this) {
      if (isConfigured) {
        assertNonNull(internalTracker);
        internalTracker.addEnvironmentIdObserver(observer);
      } else {
        envIdObservers.add(observer);
      }
    }
  }

  @Override
  public void removeEnvironmentIdObserver(@NonNull Consumer<String> observer) {
    if (isConfigured) {
      assertNonNull(internalTracker);
      internalTracker.removeEnvironmentIdObserver(observer);
      return;
    }
    synchronized (this) {
      if (isConfigured) {
        assertNonNull(internalTracker);
        internalTracker.removeEnvironmentIdObserver(observer);
      } else {
        envIdObservers.remove(observer);
      }
    }
  }

  @Override
  public void buildAndTrack(@NonNull BaseTracker tracker, @NonNull JsonObject json) {
    if (isConfigured) {
      assertNonNull(internalTracker);
      internalTracker.buildAndTrack(tracker, json);
      return;
    }
    synchronized (this) {
      if (isConfigured) {
        assertNonNull(internalTracker);
        internalTracker.buildAndTrack(tracker, json);
      } else {
        // The tracker and JSON are paired so the same buildAndTrack call can be made later.
        queuedEvents.add(new EventWrapper(tracker, json));
      }
    }
  }

  @Override
  public void setTrackingChoice(@NonNull TrackingChoice trackingChoice) {
    if (isConfigured) {
      assertNonNull(internalTracker);
      internalTracker.setTrackingChoice(trackingChoice);
      return;
    }
    synchronized (this) {
      if (isConfigured) {
        assertNonNull(internalTracker);
        internalTracker.setTrackingChoice(trackingChoice);
      } else {
        this.trackingChoice = trackingChoice;
      }
    }
  }

  /**
   * Throws an Error rather than the RuntimeException used for double injection.
   */
  private static void assertNonNull(@Nullable BaseGlobalTracker internalTracker) {
    if (null == internalTracker) {
      throw new AssertionError("Tracker has not been injected.");
    }
  }

  static class EventWrapper {

    @NonNull
    final BaseTracker tracker;

    @NonNull
    final JsonObject json;

    EventWrapper(@NonNull BaseTracker tracker, @NonNull JsonObject json) {
      this.tracker = tracker;
      this.json = json;
    }
  }
}
