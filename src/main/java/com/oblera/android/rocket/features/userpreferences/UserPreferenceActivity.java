/*
 * Hosts the user-preference category screen. It inflates a layout with a fragment container and,
 * on first creation only, places a new UserPreferenceCategoryFragment there. createIntent gives
 * callers the intent that opens this activity.
 */
package com.oblera.android.rocket.features.userpreferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import com.oblera.android.rocket.R;

public class UserPreferenceActivity extends AppCompatActivity {

  static {
    // Runs once when the class loads, before any layout inflates, so compat widgets on this screen
    // can use vector drawables from resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, UserPreferenceActivity.class);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_preference);
    if (savedInstanceState == null) {
      initializeFragment();
    }
  }

  private void initializeFragment() {
    UserPreferenceCategoryFragment fragment = UserPreferenceCategoryFragment.newInstance();
    // Only called on first creation; on recreation the fragment manager restores the existing
    // fragment.
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
  }
}
