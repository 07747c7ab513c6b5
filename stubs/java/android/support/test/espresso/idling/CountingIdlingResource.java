// Stand-in for Espresso's android.support.test.espresso.idling.CountingIdlingResource
// (espresso-idling-resource for the support library is not served here): idle while its counter is zero.
package android.support.test.espresso.idling;

import android.support.test.espresso.IdlingResource;
import android.util.Log;
import java.util.concurrent.atomic.AtomicInteger;

public final class CountingIdlingResource implements IdlingResource {
  private static final String TAG = "CountingIdlingResource";

  private final String resourceName;
  private final boolean debugCounting;
  private final AtomicInteger counter = new AtomicInteger(0);
  private volatile ResourceCallback resourceCallback;

  public CountingIdlingResource(String resourceName, boolean debugCounting) {
    if (resourceName == null || resourceName.isEmpty()) {
      throw new IllegalArgumentException("resourceName cannot be empty or null!");
    }
    this.resourceName = resourceName;
    this.debugCounting = debugCounting;
  }

  @Override public String getName() {
    return resourceName;
  }

  @Override public boolean isIdleNow() {
    return counter.get() == 0;
  }

  @Override public void registerIdleTransitionCallback(ResourceCallback resourceCallback) {
    this.resourceCallback = resourceCallback;
  }

  public void increment() {
    int counterVal = counter.getAndIncrement();
    if (debugCounting) {
      Log.i(TAG, "Resource: " + resourceName + " in-use-count incremented to: " + (counterVal + 1));
    }
  }

  /**
   * Unlike Espresso's class, this one keeps no busy and idle times and logs no "went idle" line at
   * zero; a count below zero still throws IllegalStateException.
   */
  public void decrement() {
    int counterVal = counter.decrementAndGet();
    if (counterVal == 0 && resourceCallback != null) {
      resourceCallback.onTransitionToIdle();
    }
    if (counterVal < 0) {
      throw new IllegalStateException("Counter has been corrupted!");
    }
    if (debugCounting) {
      Log.i(TAG, "Resource: " + resourceName + " in-use-count decremented to: " + counterVal);
    }
  }
}
