// Stand-in for Espresso's android.support.test.espresso.IdlingResource (espresso-idling-resource for the
// support library is not served here).
package android.support.test.espresso;

public interface IdlingResource {
  String getName();

  boolean isIdleNow();

  void registerIdleTransitionCallback(ResourceCallback callback);

  interface ResourceCallback {
    void onTransitionToIdle();
  }
}
