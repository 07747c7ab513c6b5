// Stand-in for Espresso's android.support.test.espresso.IdlingRegistry (espresso-idling-resource for the
// support library is not served here): the set of registered idling resources.
package android.support.test.espresso;

import java.util.LinkedHashSet;
import java.util.Set;

public final class IdlingRegistry {
  private static final IdlingRegistry instance = new IdlingRegistry();

  private final Set<IdlingResource> resources = new LinkedHashSet<>();

  public static IdlingRegistry getInstance() {
    return instance;
  }

  /** Returns false if any of them was registered already. */
  public synchronized boolean register(IdlingResource... idlingResources) {
    boolean all = true;
    for (IdlingResource resource : idlingResources) {
      all &= resources.add(resource);
    }
    return all;
  }

  /** Returns false if any of them was not registered. */
  public synchronized boolean unregister(IdlingResource... idlingResources) {
    boolean all = true;
    for (IdlingResource resource : idlingResources) {
      all &= resources.remove(resource);
    }
    return all;
  }
}
