/*
 * Non-root node in a tree of trackers, holding its parent and a root taken from that parent.
 * Children it creates point back to it.
 */
package com.oblera.pulse.tracker.internal.tracker;

import android.support.annotation.NonNull;

class TrackerImpl extends BaseTracker {

  private static final String TAG = "ST:TrackerImpl";

  @NonNull
  private final BaseTracker parent;

  @NonNull
  private final BaseGlobalTracker root;

  TrackerImpl(@NonNull BaseTracker parent) {
    this.parent = parent;
    // Root is resolved once here, so every node in a chain shares the parent's root.
    root = parent.getRoot();
  }

  @NonNull
  @Override
  protected BaseTracker createChild() {
    return new TrackerImpl(this);
  }

  @NonNull
  @Override
  protected BaseTracker getParent() {
    return parent;
  }

  @NonNull
  @Override
  protected BaseGlobalTracker getRoot() {
    return root;
  }
}
